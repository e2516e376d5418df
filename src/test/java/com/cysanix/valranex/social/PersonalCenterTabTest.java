/*
 * Signs in, opens the fifth tab and waits for the user's name to load. It then checks that tapping
 * the statement count opens PersonalStatusActivity.
 */
package com.cysanix.valranex.social;

import android.widget.TextView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.PersonalStatusActivity;

import org.junit.Test;

/** Job 9: the personal-center tab shows the user and opens the user's own statements. */
public class PersonalCenterTabTest extends SocialTestBase {

    @Test
    public void showsTheUserAndOpensItsStatements() throws Exception {
        MainActivity main = signIn(XIAOMING);
        phone.click(R.id.radio_layout5);
        TextView name = (TextView) main.findViewById(R.id.tv_personal_name);
        until(() -> "小明".equals(name.getText().toString()));
        phone.click(R.id.layout_wordnumber);
        top(PersonalStatusActivity.class);
    }
}
