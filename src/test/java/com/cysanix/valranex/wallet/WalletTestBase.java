package com.cysanix.valranex.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysanix.valranex.home.HomeTestBase;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.cysanix.valranex.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The wallet's tests start as the user does: signed in, on the personal centre's menu. */
public abstract class WalletTestBase extends HomeTestBase {

    /** Taps the personal centre's menu entry of that name and returns the screen it opens. */
    public Activity fromPersonalCentre(String entry) {
        tapCentreEntry(home(MainFragment.TAB_PERSONAL), entry);
        return phone.top();
    }

    /** Lets time pass on the screen (an animation, a delayed refresh), then lets it settle. */
    public void waitFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        phone.settle();
    }

    /** WeChat calls the app's entry with its answer, as its SDK's channel does. */
    public void fromWeChat(BaseResp resp) {
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        int version = Build.SDK_INT;
        phone.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName())
                .putExtras(answer).putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_mmessage_content", "")
                .putExtra("_mmessage_checksum", a.a("", version, "com.tencent.mm"))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
    }

    public String text(int id) {
        return phone.<TextView>view(id).getText().toString();
    }

    /** The first row of the list that shows a view of that id. */
    public static View row(ViewGroup list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View v = row.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return row;
            }
        }
        throw new AssertionError("no such row in " + list);
    }
}
