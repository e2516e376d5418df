package com.cysanix.valranex.wallet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.HomeTestBase;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.cysanix.valranex.home.fragment.NewPersonalCenterFragment;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

/** The wallet part's tests start as the user does: signed in, on the personal centre's menu. */
public abstract class WalletTestBase extends HomeTestBase {

    /** The tap debounce keeps its last tap across tests, whose clocks start alike: each test starts afresh. */
    @Before
    public void freshTaps() {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClick", 0L);
    }

    /** Taps the personal centre's menu entry of that name and returns the screen it opens. */
    public Activity fromPersonalCentre(String entry) {
        MainFragment main = home(MainFragment.TAB_PERSONAL);
        NewPersonalCenterFragment centre = (NewPersonalCenterFragment) main.fragments[MainFragment.TAB_PERSONAL];
        GridView menu = centre.gridView;
        for (int i = 0; i < centre.models.size(); i++) {
            if (entry.equals(centre.models.get(i).getName())) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                phone.settle();
                return phone.top();
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    public String text(int id) {
        return phone.<TextView>view(id).getText().toString();
    }

    /** The first row of the list that holds a visible view of that id (or that text, when id is 0). */
    public static View row(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View v = id == 0 ? findText(row, text) : row.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return row;
            }
        }
        throw new AssertionError("no such row in " + list);
    }
}
