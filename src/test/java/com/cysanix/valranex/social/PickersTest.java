/*
 * Tests the pickers of the profile edit screen. One chain runs school, then that school's campus,
 * a three-level faculty menu, and the class list. The other runs the hometown province list and
 * its cities. editProfile is the shared route from sign-in to EditPersonalInfoActivity. Each
 * picker returns to that screen, and the school choice is read back from the ChoiceSchoolAllConfig
 * object. The last test opens hometown screens straight from intents, with no earlier picks, to
 * check that they still start and load.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.EditPersonalInfoActivity;
import com.cysanix.valranex.activity.selecthometown.SelecteCityNameActivity;
import com.cysanix.valranex.activity.selecthometown.SelecteCountyNameActivity;
import com.cysanix.valranex.activity.selecthometown.SelecteProvinceNameActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceClassActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolAllConfig;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolCampusNamesActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolDepartmentActivity;

import org.junit.Test;

/** Job 11: the pickers of the profile edit screen (school, campus, faculty and class, hometown). */
public class PickersTest extends SocialTestBase {

    /**
     * Reaches the edit screen through the fifth tab, the profile check screen and its edit button.
     */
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
        // Picking row 0 returns to the edit screen, and the picked name is stored first in the
        // config's result names.
        org.robolectric.Shadows.shadowOf(schools).performItemClick(0);
        top(EditPersonalInfoActivity.class);
        assertEquals("瓦兰大学", ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[0]);

        phone.click(R.id.personal_info_campus);
        ListView campuses = (ListView) top(ChoiceSchoolCampusNamesActivity.class).findViewById(R.id.list_province);
        until(() -> campuses.getAdapter().getCount() == 2);
        org.robolectric.Shadows.shadowOf(campuses).performItemClick(0);
        top(EditPersonalInfoActivity.class);
        // Robolectric's paused AsyncTask executor is replaced with one that runs each task at once
        // on the calling thread.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // each level built before the next tap
        phone.click(R.id.personal_info_faculty);
        ListView levels = (ListView) top(ChoiceSchoolDepartmentActivity.class).findViewById(R.id.select_menu_shool_ListView);
        // Each pass waits for the level's row count, 1 then 2 then 2, and picks the first row. The
        // three picks are joined with tabs into the faculty text checked below.
        for (int rows : new int[]{1, 2, 2}) { // 本科生院, 计算机学院, 软件工程
            until(() -> levels.getAdapter().getCount() == rows);
            org.robolectric.Shadows.shadowOf(levels).performItemClick(0);
        }
        // The confirm control is waited on until it shows, and only then clicked.
        until(() -> phone.view(R.id.select_menu_shool_department).isShown());
        phone.click(R.id.select_menu_shool_department);
        top(EditPersonalInfoActivity.class);
        assertEquals("本科生院\t计算机学院\t软件工程", phone.<TextView>view(R.id.personal_info_faculty).getText().toString());
        phone.click(R.id.personal_info_class);
        ListView classes = (ListView) top(ChoiceClassActivity.class).findViewById(R.id.school_listview_class);
        until(() -> classes.getAdapter().getCount() == 2);
    }

    @Test
    public void hometownProvincesComeFromTheRegionList() throws Exception {
        editProfile();
        phone.click(R.id.my_hometown_tv);
        ListView list = (ListView) top(SelecteProvinceNameActivity.class).findViewById(R.id.listv);
        until(() -> list.getAdapter().getCount() == 4); // the region file is read on a thread
        org.robolectric.Shadows.shadowOf(list).performItemClick(0);
        ListView cities = (ListView) top(SelecteCityNameActivity.class).findViewById(R.id.list_selcity);
        // The city list is checked without waiting: picking a province fills it with its one city
        // straight away.
        assertEquals(1, cities.getAdapter().getCount());
    }

    /** Hometown steps that the phone creates again after the app's process ended (no picker data held) open. */
    @Test
    public void hometownStepsOpenAgainAfterTheProcessEnded() throws Exception {
        signIn(XIAOMING);
        // The county screen is opened straight from an intent with only a city_id. It must still
        // come to the top, and the province list opened after it must still load its four rows.
        phone.open(new Intent(app(), SelecteCountyNameActivity.class).putExtra("city_id", "52"));
        top(SelecteCountyNameActivity.class);
        phone.open(new Intent(app(), SelecteProvinceNameActivity.class));
        ListView list = (ListView) top(SelecteProvinceNameActivity.class).findViewById(R.id.listv);
        until(() -> list.getAdapter().getCount() == 4);
    }
}
