package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.selecthometown.SelecteProvinceNameActivity;
import com.cysanix.valranex.activity.selecthometown.SelecthometownAllConfig;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolAllConfig;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolCampusNamesActivity;

import org.junit.Test;

/** Job 11: the school, campus and hometown pickers. */
public class PickersTest extends SocialTestBase {

    @Test
    public void pickTheSchoolThenItsCampus() throws Exception {
        loginAs(XIAOMING);
        ChoiceSchoolActivity school = open(ChoiceSchoolActivity.class);
        ListView schools = (ListView) school.findViewById(R.id.choice_school_listview);
        waitFor(() -> schools.getAdapter().getCount() == 2);
        shadowOf(schools).performItemClick(0);
        assertTrue(school.isFinishing());
        assertEquals("瓦兰大学", ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[0]);

        ChoiceSchoolCampusNamesActivity campus = open(ChoiceSchoolCampusNamesActivity.class);
        ListView campuses = (ListView) campus.findViewById(R.id.list_province);
        waitFor(() -> campuses.getAdapter().getCount() == 2);
    }

    @Test
    public void hometownProvincesComeFromTheRegionList() {
        SelecthometownAllConfig.newInstances(app());
        SelecteProvinceNameActivity province = open(SelecteProvinceNameActivity.class);
        ListView list = (ListView) province.findViewById(R.id.listv);
        assertEquals(4, list.getAdapter().getCount());
    }
}
