/*
 * Flattens RegisterActivity.schoolMap into one list; each row shows the map key followed by the
 * school's area name. A tap posts the chosen school on the application bus and closes the screen.
 * The row texts and schools are filled in the same loop, so a row's position indexes the matching
 * school.
 */
package com.cysanix.valranex.home.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.home.model.NewSchoolIdModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Picks the school in the sign-up screen: lists the schools that RegisterActivity loaded (by index
 * letter) and tells it the choice by a "newShcool" event: content is the school's area id, index
 * its name and id its id.
 */
public class NewShcoolActivity extends BaseActivity {
    public static final String EVENT_SCHOOL = "newShcool";

    public ListView schoolList;
    public final List<NewSchoolIdModel.DataBean> schools = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.new_school_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(true, true, "选择学校", null, 0, 0);
        schoolList = findViewById(R.id.school_list);
        List<String> names = new ArrayList<>();
        // With no map loaded, the list stays empty.
        if (RegisterActivity.schoolMap != null) {
            for (Map.Entry<String, List<NewSchoolIdModel.DataBean>> e : RegisterActivity.schoolMap.entrySet()) {
                for (NewSchoolIdModel.DataBean school : e.getValue()) {
                    schools.add(school);
                    names.add(e.getKey() + "  " + school.getAreaName());
                }
            }
        }
        schoolList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        schoolList.setOnItemClickListener((parent, view, position, id) -> choose(schools.get(position)));
    }

    /**
     * The screen finishes right after posting. The receiver gets the school only through the
     * event; nothing is returned as an activity result.
     */
    public void choose(NewSchoolIdModel.DataBean school) {
        BusEventData event = new BusEventData(EVENT_SCHOOL, school.getAreaId());
        event.setIndex(school.getAreaName());
        event.setId(school.getId());
        BaseApplication.bus.post(event);
        finish();
    }
}
