package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.EditPersonalInfoActivity;
import com.cysanix.valranex.activity.selecthometown.SelecteProvinceNameActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolAllConfig;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolCampusNamesActivity;

import org.junit.Test;

/** Job 11: the pickers of the profile edit screen (school and campus, hometown). */
public class PickersTest extends SocialTestBase {

    private void editProfile() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout5);
        phone.click(R.id.check_personal_info);
        phone.click(R.id.check_info_edit);
        top(EditPersonalInfoActivity.class);
    }

    @Test
    public void pickTheSchoolThenItsCampus() throws Exception {
        editProfile();
        phone.click(R.id.personal_info_school_name);
        ListView schools = (ListView) top(ChoiceSchoolActivity.class).findViewById(R.id.choice_school_listview);
        until(() -> schools.getAdapter().getCount() == 2);
        org.robolectric.Shadows.shadowOf(schools).performItemClick(0);
        top(EditPersonalInfoActivity.class);
        assertEquals("瓦兰大学", ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[0]);

        phone.click(R.id.personal_info_campus);
        ListView campuses = (ListView) top(ChoiceSchoolCampusNamesActivity.class).findViewById(R.id.list_province);
        until(() -> campuses.getAdapter().getCount() == 2);
    }

    @Test
    public void hometownProvincesComeFromTheRegionList() throws Exception {
        editProfile();
        phone.click(R.id.my_hometown_tv);
        ListView list = (ListView) top(SelecteProvinceNameActivity.class).findViewById(R.id.listv);
        assertEquals(4, list.getAdapter().getCount());
    }
}
