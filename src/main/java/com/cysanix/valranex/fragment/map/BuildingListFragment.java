/*
 * Shows building groups from the shared BuildingsConfig as a vertical list with one item view per
 * group whose data is non-null. onCreateView finds the container, sets up the config, asks it for
 * building types by the user's campus id, and then draws once. The mBnotify callback, returned by
 * getbuildinglistFragment, lets other code redraw the list after data arrives. A tap in an item
 * view reports the group type and cell index. onClickDoThing maps these back to a building entry
 * and opens one of two detail activities with the entry's id, type and name.
 */
package com.cysanix.valranex.fragment.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.selectebuilds.BuildingsConfig;
import com.cysanix.valranex.activity.showbuildinginfo.SelectDomitoryInfoActivity;
import com.cysanix.valranex.activity.showbuildinginfo.ShowOrganizationActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.customview.otherview.BuildingsScrolItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:建筑基本信息显示列表界面
 */

public class BuildingListFragment extends Fragment {

    private View rootView = null;
    private LinearLayout mLayout;
    private int mClickNumber;
    /**
     * Set in onCreateView from the singleton accessor. getDataBuilding and onClickDoThing both
     * read its builds list, so neither may run before onCreateView.
     */
    private BuildingsConfig mBuildingsConfig;//建筑基类
    /**
     * Every group type is appended to this list on each getDataBuilding call, including groups
     * whose data is null.
     */
    private List<String> builtypeList = new ArrayList<>();//存放cell中的所有type名字
    /**
     * Captured in onAttach so that onClickDoThing can build its Intent from it.
     */
    private Context mContext;
    Intent mIntent;
    /**
     * Held as a field so getbuildinglistFragment returns the same callback instance every time;
     * onSuccess rebuilds the list from the current config.
     */
    BuildingListFragment.Ibuildinglistnotify mBnotify = new BuildingListFragment.Ibuildinglistnotify() {
        @Override
        public void onSuccess() {
            getDataBuilding();
        }
    };

    /***************回调接口***************/
    public interface Ibuildinglistnotify {
        void onSuccess();

    }

    /**
     * Rebuilds the list from mBuildingsConfig.builds and does nothing when that list is empty, so
     * an earlier list stays on screen. Example: a group "教学楼" with data [A, B] and a group "寝室楼"
     * with null data yield one item view with names [A, B], while both types still go into
     * builtypeList.
     */
    void getDataBuilding() {
        //显示数据
        if (mBuildingsConfig.builds.size() != 0) {
            // Clearing first keeps a redraw from stacking a second copy of every item view.
            mLayout.removeAllViews();
            // Created once per call and shared by all item views, so each item receives the map
            // holding the entries of earlier groups as well as its own.
            Map builds = new HashMap();
            for (int i = 0; i < mBuildingsConfig.builds.size(); i++) {
                builtypeList.add(mBuildingsConfig.builds.get(i).getType());
                if (mBuildingsConfig.builds.get(i).getData() != null) {
                    List<String> nameList = new ArrayList<String>();
                    List<String> typeIdlist = new ArrayList<String>();
                    for (int j = 0; j < mBuildingsConfig.builds.get(i).getData().size(); j++) {
                        nameList.add(mBuildingsConfig.builds.get(i).getData().get(j).getName());
                        typeIdlist.add(mBuildingsConfig.builds.get(i).getData().get(j).getType());
                    }
                    // The anonymous subclass routes the view's tap callback into this fragment
                    // with the group type and the tapped cell index.
                    BuildingsScrolItemView userInfoItemView = new BuildingsScrolItemView(getActivity()) {
                        @Override
                        public void onClickitemNumberCallback(String typeName, int number) {
                            onClickDoThing(typeName, number);
                        }
                    };
                    // Only these two literal type names get their own map key and icon; every
                    // other type falls back to the "其他" key.
                    if (mBuildingsConfig.builds.get(i).getType().equals("教学楼")) {
                        builds.put("教学楼", 2130838267);
                        userInfoItemView.setTypeIcon(2130838266);
                    } else if (mBuildingsConfig.builds.get(i).getType().equals("寝室楼")) {
                        builds.put("寝室楼", 2130837667);
                        userInfoItemView.setTypeIcon(2130837626);
                    } else {
                        builds.put("其他", 2130838007);
                        userInfoItemView.setTypeIcon(2130838016);
                    }
                    userInfoItemView.setTypeName(mBuildingsConfig.builds.get(i).getType());
                    userInfoItemView.setGridViewData(builds, nameList);
                    mLayout.addView(userInfoItemView);
                    Log.i("app", "楼栋的图片信息" + builds.toString());
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        mLayout = (LinearLayout) view.findViewById(R.id.buildinglistl_scrollviewl_listl);
    }

    public BuildingListFragment.Ibuildinglistnotify getbuildinglistFragment() {
        return mBnotify;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    /**
     * Finds the group whose type equals mtype and takes that group's entry at index mNumber. If
     * several groups share the type, the last one scanned wins. The chosen entry's type then picks
     * the target activity.
     */
    public void onClickDoThing(String mtype, int mNumber) {
        String buildingId = null;
        String buildingType = null;
        String buildingName = null;
        for (int i = 0; i < mBuildingsConfig.builds.size(); i++) {
            if (mBuildingsConfig.builds.get(i).getType().equals(mtype)) {
                for (int j = 0; j < mBuildingsConfig.builds.get(i).getData().size(); j++) {
                    // With entries [A, B, C], a cell index of 1 selects B.
                    if (j == mNumber) {//当前被点击的cell的索引值
                        buildingId = mBuildingsConfig.builds.get(i).getData().get(j).getId();
                        buildingType = mBuildingsConfig.builds.get(i).getData().get(j).getType();
                        buildingName = mBuildingsConfig.builds.get(i).getData().get(j).getName();
                    }
                }
            }
        }
        // The test uses the entry's own type string, not the group type passed in as mtype.
        if (buildingType.equals("34")) {//寝室
            mIntent = new Intent(mContext, SelectDomitoryInfoActivity.class);
        } else {
            mIntent = new Intent(mContext, ShowOrganizationActivity.class);
        }
        mIntent.putExtra("building_id", buildingId);
        mIntent.putExtra("building_type", buildingType);
        mIntent.putExtra("building_name", buildingName);
        startActivity(mIntent);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2130903230, container, false);
        initViews(rootView);
        // The steps run in order: set up the config, fetch it, request the types, then draw.
        // builds may still be empty at the draw, and in that case getDataBuilding leaves the
        // layout untouched.
        BuildingsConfig.newInstancesSchool(getActivity());
        mBuildingsConfig = BuildingsConfig.getBuildingsConfig();
        // Dereferences BaseApplication.baseInfoOfUserBean, so the user info must be set before
        // this view is created.
        mBuildingsConfig.getBuildsTypesBeanslist(BuildingListFragment.this, BaseApplication.baseInfoOfUserBean.getCampusinfoid());
        getDataBuilding();//显示数据
        return rootView;
    }
}
