package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.CheckAndRevisePersonalInfoActivity;
import com.cysanix.valranex.activity.PersonalStatusActivity;
import com.cysanix.valranex.activity.SettingActivity;
import com.tengsen.zxing.CaptureActivity;

import org.junit.Test;

/** Job 9: the personal-center tab shows the user and opens the personal screens. */
public class PersonalCenterTabTest extends SocialTestBase {

    @Test
    public void showsTheUserAndOpensItsScreens() throws Exception {
        loginAs(XIAOMING);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.radio_layout5).performClick();
        TextView name = (TextView) main.findViewById(R.id.tv_personal_name);
        waitFor(() -> "小明".equals(name.getText().toString()));

        int[] buttons = {R.id.setting, R.id.check_personal_info, R.id.layout_wordnumber, R.id.search_friend};
        Class<?>[] screens = {SettingActivity.class, CheckAndRevisePersonalInfoActivity.class,
                PersonalStatusActivity.class, CaptureActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
