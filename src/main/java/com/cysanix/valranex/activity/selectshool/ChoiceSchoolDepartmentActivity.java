/*
 * Lets the user drill down through up to three nested levels of the mYardNames tree held by the
 * shared ChoiceSchoolAllConfig, and records each pick in that config's result arrays. mStateNumber
 * holds the current depth (0, 1 or 2). A list tap stores the item in slot depth+2. If the item has
 * children, MyNextTask builds the next level's parallel lists and raises the depth. The back
 * button clears the current depth's slot and rebuilds the previous level, or closes the screen at
 * depth 0. The finish button, shown after a leaf is tapped, clears deeper slots and returns result
 * code 1025 with the depth as "status".
 */
package com.cysanix.valranex.activity.selectshool;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.been.schoolbean.SchoolMajornameBean;
import com.cysanix.valranex.been.schoolbean.SchoolXiNameBean;

import java.util.ArrayList;
import java.util.List;

public class ChoiceSchoolDepartmentActivity extends Activity {

    /**
     * Index in mYardNames of the top-level row last opened; the back button at depth 2 uses it to
     * rebuild the depth-1 list.
     */
    public int mNumber = 0;
    /**
     * Stays 0 to 2 while the list is browsed; MyNextTask raises it only after the new rows are in
     * place, and the back button lowers it.
     */
    int mStateNumber = 0;    //判断当前状态
    /**
     * True while MyNextTask runs; row taps are ignored until it clears, so a second tap cannot
     * start another load against lists that are being swapped.
     */
    boolean mTaskRunning = false;
    private ImageButton mBackButton;
    Button mFinishButton;
    private ListView mContentListView;
    /**
     * Children of the opened top-level item, kept so the depth-1 load and the back step from depth
     * 2 can index into them.
     */
    List<SchoolXiNameBean> mXiNamesBean;
    ChoiceSchoolAdapter mYardadapter;
    /**
     * mNamesList, mIdsList, mLeverlList and mIsHaschilds are parallel: index i in each describes
     * the i-th row shown, so they are always cleared and refilled together.
     */
    List<String> mNamesList;
    List<String> mIdsList;
    List<String> mLeverlList;
    /**
     * Holds 294 for a row whose item has a non-null child list and 295 for one without; the row
     * click handler branches on exactly these two values.
     */
    List<Integer> mIsHaschilds;
    List<SchoolMajornameBean> mMajorNames;
    ChoiceSchoolAllConfig mschoolconfig;

//    分id  名字  levelid   是否子节点

    private void initData() {
        mIsHaschilds = new ArrayList();
        mNamesList = new ArrayList<>();
        mIdsList = new ArrayList<>();
        mLeverlList = new ArrayList<>();
        mXiNamesBean = new ArrayList<>();
        mMajorNames = new ArrayList<>();
        // The lists above are created first so that getMajor or the mmajor callback can fill them.
        mschoolconfig = ChoiceSchoolAllConfig.getChoiceSchoolConfig();
        mschoolconfig.getYardInfoByHttp(ChoiceSchoolDepartmentActivity.this);
        // If the yard tree is already present the top-level list is built at once; otherwise it
        // stays empty until mmajor's onSuccess runs.
        if (mschoolconfig.mYardNames != null) {
            getMajor();
        }
    }

    private void initView() {
        mBackButton = (ImageButton) findViewById(R.id.select_menu_school_back);
        mFinishButton = (Button) findViewById(R.id.select_menu_shool_department);
        mContentListView = (ListView) findViewById(R.id.select_menu_shool_ListView);
        mBackButton.setOnClickListener(listener);
        mFinishButton.setOnClickListener(listener);
    }

    // 得到院落名
    public void getMajor() {
        mNamesList.clear();
        mIdsList.clear();
        mLeverlList.clear();
        mIsHaschilds.clear();
        if (mschoolconfig.mYardNames != null) {
            for (int i = 0; i < mschoolconfig.mYardNames.size(); i++) {
                mNamesList.add(mschoolconfig.mYardNames.get(i).getLevelname());
                mIdsList.add(mschoolconfig.mYardNames.get(i).getId());
                mLeverlList.add(mschoolconfig.mYardNames.get(i).getLeveltype());
                if (mschoolconfig.mYardNames.get(i).getChild() != null){
                    mIsHaschilds.add(294);
                }else {
                    mIsHaschilds.add(295);
                }
            }
            mYardadapter = new ChoiceSchoolAdapter(ChoiceSchoolDepartmentActivity.this, mNamesList);
            mContentListView.setAdapter(mYardadapter);
            mContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mTaskRunning) {
                        return;
                    }
                    // Item with children: store its name and id in the slot for this depth (2, 3
                    // or 4 for depth 0, 1 or 2) and its level type in mleveStrings[depth], then
                    // load the next level. For example, tapping row 3 at depth 0 sets slot 2 to
                    // mNamesList.get(3) and mNumber to 3, and the task loads
                    // mYardNames.get(3).getChild().
                    if(mIsHaschilds.get(position) == 294){      // 有子节点
                        switch (mStateNumber) {
                            case 0:
                                // Only depth 0 records mNumber, since only the top-level choice is
                                // needed to rebuild the depth-1 list later.
                                mNumber = position;
                                mschoolconfig.mSchoolResultAllnames[2] = mNamesList.get(position);
                                mschoolconfig.mSchoolResultAllID[2] = mIdsList.get(position);
                                mschoolconfig.mleveStrings[0] = mLeverlList.get(position);
                                mschoolconfig.mLeveltype = mLeverlList.get(position);
                                new MyNextTask(ChoiceSchoolDepartmentActivity.this).execute(position);
                                break;
                            case 1:
                                mschoolconfig.mSchoolResultAllnames[3] = mNamesList.get(position);
                                mschoolconfig.mSchoolResultAllID[3] = mIdsList.get(position);
                                mschoolconfig.mleveStrings[1] = mLeverlList.get(position);
                                mschoolconfig.mLeveltype = mLeverlList.get(position);
                                new MyNextTask(ChoiceSchoolDepartmentActivity.this).execute(position);
                                break;
                            case 2:
                                mschoolconfig.mSchoolResultAllnames[4] = mNamesList.get(position);
                                mschoolconfig.mSchoolResultAllID[4] = mIdsList.get(position);;
                                mschoolconfig.mleveStrings[2] = mLeverlList.get(position);
                                mschoolconfig.mLeveltype = mLeverlList.get(position);
                                new MyNextTask(ChoiceSchoolDepartmentActivity.this).execute(position);
                                break;
                        }
                        // Finish is hidden because the level being opened has no leaf chosen yet.
                        if (mFinishButton.getVisibility() == View.VISIBLE){
                            mFinishButton.setVisibility(View.GONE);
                        }
                    }else if (mIsHaschilds.get(position) == 295){     // 没子节点
                        switch (mStateNumber) {
                            case 0:
                                mschoolconfig.mSchoolResultAllnames[2] = mNamesList.get(position);
                                mschoolconfig.mSchoolResultAllID[2] = mIdsList.get(position);
                                mschoolconfig.mleveStrings[0] = mLeverlList.get(position);
                                mschoolconfig.mLeveltype = mLeverlList.get(position);
                                break;
                            case 1:
                                mschoolconfig.mSchoolResultAllnames[3] = mNamesList.get(position);
                                mschoolconfig.mSchoolResultAllID[3] = mIdsList.get(position);
                                mschoolconfig.mleveStrings[1] = mLeverlList.get(position);
                                mschoolconfig.mLeveltype = mLeverlList.get(position);
                                break;
                            case 2:
                                mschoolconfig.mSchoolResultAllnames[4] = mNamesList.get(position);
                                mschoolconfig.mSchoolResultAllID[4] = mIdsList.get(position);
                                mschoolconfig.mleveStrings[2] = mLeverlList.get(position);
                                mschoolconfig.mLeveltype = mLeverlList.get(position);
                                break;
                        }

                        mFinishButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Builds the next level's rows into its own lists, then copies them into the activity's lists
     * in onPostExecute on the UI thread. The tapped position arrives as params[0].
     */
    class MyNextTask extends AsyncTask<Integer, Void, Void> {
        final ChoiceSchoolDepartmentActivity owner;
        final List<String> names = new ArrayList<>();
        final List<String> ids = new ArrayList<>();
        final List<String> levels = new ArrayList<>();
        final List<Integer> hasChilds = new ArrayList<>();

        MyNextTask(ChoiceSchoolDepartmentActivity activity) {
            owner = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            owner.mTaskRunning = true;
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // Branches on the depth before it is raised: depth 0 reads the children of the tapped
            // top-level item, depth 1 the children of the tapped depth-1 item; any other depth
            // leaves the four lists empty.
            switch (owner.mStateNumber) {
                case 0://获取系列表
                    // Stored on the activity so later depth-1 taps and the back step from depth 2
                    // can index into it.
                    owner.mXiNamesBean = owner.mschoolconfig.mYardNames.get(params[0]).getChild();
                    names.clear();
                    ids.clear();
                    levels.clear();
                    hasChilds.clear();
                    for(int i=0;i<owner.mXiNamesBean.size();i++){
                        names.add(owner.mXiNamesBean.get(i).getLevelname());
                        ids.add(owner.mXiNamesBean.get(i).getId());
                        levels.add(owner.mXiNamesBean.get(i).getLeveltype());
                        if (owner.mXiNamesBean.get(i).getChild() != null){
                            hasChilds.add(294);
                        }else {
                            hasChilds.add(295);
                        }
                    }
                    break;
                case 1:  //获取专业列表
                    owner.mMajorNames = owner.mXiNamesBean.get(params[0]).getChild();
                    names.clear();
                    ids.clear();
                    levels.clear();
                    hasChilds.clear();
                    for (int i = 0; i < owner.mMajorNames.size(); i++) {
                        names.add(owner.mMajorNames.get(i).getLevelname());
                        ids.add(owner.mMajorNames.get(i).getId());
                        levels.add(owner.mMajorNames.get(i).getLeveltype());
                        // Third-level rows are always marked as leaves, whatever their own child
                        // lists hold.
                        hasChilds.add(295);
                    }
                    break;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            owner.mNamesList.clear();
            owner.mNamesList.addAll(names);
            owner.mIdsList.clear();
            owner.mIdsList.addAll(ids);
            owner.mLeverlList.clear();
            owner.mLeverlList.addAll(levels);
            owner.mIsHaschilds.clear();
            owner.mIsHaschilds.addAll(hasChilds);
            // The depth is raised only after the new rows are copied in, which keeps mStateNumber
            // in step with what the list shows; taps are then re-enabled and the adapter is
            // refreshed.
            owner.mStateNumber++;
            owner.mTaskRunning = false;
            owner.mYardadapter.changeDataList(owner.mNamesList);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.select_menu_school_back) {
                // Whatever level is shown next has no confirmed leaf, so finish is hidden.
                mFinishButton.setVisibility(View.GONE);
                Intent intent = null;
                switch (mStateNumber) {
                    case 0:
                        // Depth 0: clears slot 2 and returns status "4" with code 1025; the finish
                        // button sends only the depth 0, 1 or 2, so "4" tells the caller the user
                        // backed out.
                        mStateNumber--;
                        mschoolconfig.mSchoolResultAllnames[2] = null;
                        mschoolconfig.mSchoolResultAllID[2] = null;
                        mschoolconfig.mleveStrings[0] = null;
                        intent = getIntent();
                        intent.putExtra("status", String.valueOf(4));
                        setResult(1025, intent);
                        finish();
                        break;
                    case 1://获取学院名称
                        // Depth 1: clears the slot 3 pick and rebuilds the top level from
                        // mYardNames; slot 2 keeps its value until a new top-level tap overwrites
                        // it.
                        mschoolconfig.mSchoolResultAllnames[3] = null;
                        mschoolconfig.mSchoolResultAllID[3] = null;
                        mschoolconfig.mleveStrings[1] = null;
                        mNamesList.clear();
                        mIdsList.clear();
                        mLeverlList.clear();
                        mIsHaschilds.clear();
                        for (int i = 0; i < mschoolconfig.mYardNames.size(); i++) {
                            mNamesList.add(mschoolconfig.mYardNames.get(i).getLevelname());
                            mIdsList.add(mschoolconfig.mYardNames.get(i).getId());
                            mLeverlList.add(mschoolconfig.mYardNames.get(i).getLeveltype());
                            if (mschoolconfig.mYardNames.get(i).getChild() != null){
                                mIsHaschilds.add(294);
                            }else {
                                mIsHaschilds.add(295);
                            }
                        }
                        mYardadapter.changeDataList(mNamesList);
                        mStateNumber--;
                        break;
                    case 2:
                        mschoolconfig.mSchoolResultAllnames[4] = null;
                        mschoolconfig.mSchoolResultAllID[4] = null;
                        mschoolconfig.mleveStrings[2] = null;
                        // Depth 2: rebuilds the depth-1 list from the children of the top-level
                        // row at mNumber, the one opened earlier.
                        mXiNamesBean = mschoolconfig.mYardNames.get(mNumber).getChild();
                        mNamesList.clear();
                        mIdsList.clear();
                        mLeverlList.clear();
                        mIsHaschilds.clear();
                        for (int i = 0; i < mXiNamesBean.size(); i++) {
                            mNamesList.add(mXiNamesBean.get(i).getLevelname());
                            mIdsList.add(mXiNamesBean.get(i).getId());
                            mLeverlList.add(mXiNamesBean.get(i).getLeveltype());
                            if (mXiNamesBean.get(i).getChild() != null){
                                mIsHaschilds.add(294);
                            }else {
                                mIsHaschilds.add(295);
                            }
                        }
                        mYardadapter.changeDataList(mNamesList);
                        mStateNumber--;
                        break;
                }
            } else if (v.getId() == R.id.select_menu_shool_department) {
                // Returns the depth at which the leaf was picked as "status" and clears every slot
                // deeper than it, so only picks along the confirmed path remain. For example, at
                // depth 1 slots 2 and 3 stay, while slot 4 and mleveStrings[2] are cleared.
                Intent intent = getIntent();
                switch (mStateNumber) {
                    case 0:
                        mschoolconfig.mSchoolResultAllnames[3] = null;
                        mschoolconfig.mSchoolResultAllID[3] = null;
                        mschoolconfig.mSchoolResultAllnames[4] = null;
                        mschoolconfig.mSchoolResultAllID[4] = null;
                        mschoolconfig.mleveStrings[1] = null;
                        mschoolconfig.mleveStrings[2] = null;
                        intent.putExtra("status", String.valueOf(mStateNumber));
                        setResult(1025, intent);
                        finish();
                        break;
                    case 1:
                        mschoolconfig.mSchoolResultAllnames[4] = null;
                        mschoolconfig.mSchoolResultAllID[4] = null;
                        mschoolconfig.mleveStrings[2] = null;
                        intent.putExtra("status", String.valueOf(mStateNumber));
                        setResult(1025, intent);
                        finish();
                        break;
                    case 2:
                        intent.putExtra("status", String.valueOf(mStateNumber));
                        setResult(1025, intent);
                        finish();
                        break;
                }
            }
        }
    };

    /**
     * Single callback with no arguments; the activity's implementation is mmajor, handed out by
     * getNotifyMajor.
     */
    public interface IchoiceMajornotify {
        void onSuccess();
    }

    /**
     * Refills the parallel lists with the top level without changing mStateNumber. With no adapter
     * yet it calls getMajor, which refills them again and installs the adapter and click handler;
     * otherwise it only pushes the new rows to the existing adapter.
     */
    IchoiceMajornotify mmajor = new IchoiceMajornotify() {
        @Override
        public void onSuccess() {
            mNamesList.clear();
            mIdsList.clear();
            mLeverlList.clear();
            mIsHaschilds.clear();
            if (mschoolconfig.mYardNames != null) {
                for (int i = 0; i < mschoolconfig.mYardNames.size(); i++) {
                    mNamesList.add(mschoolconfig.mYardNames.get(i).getLevelname());
                    mIdsList.add(mschoolconfig.mYardNames.get(i).getId());
                    mLeverlList.add(mschoolconfig.mYardNames.get(i).getLeveltype());
                    if (mschoolconfig.mYardNames.get(i).getChild() != null){
                        mIsHaschilds.add(294);
                    }else {
                        mIsHaschilds.add(295);
                    }
                }
                if (mYardadapter == null) {
                    getMajor();
                } else {
                    mYardadapter.changeDataList(mNamesList);
                }
            }
        }
    };

    /**
     * Returns the same mmajor instance on every call.
     */
    public IchoiceMajornotify getNotifyMajor() {
        return mmajor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_school_department);
        // A new shared config is created only when none exists, so an existing instance is kept.
        if (ChoiceSchoolAllConfig.getChoiceSchoolConfig() == null) {//说明销毁了才可以
            ChoiceSchoolAllConfig.newInstancesSchool(ChoiceSchoolDepartmentActivity.this);
        }
        // initView must run before initData, because getMajor sets the adapter on mContentListView
        // and needs the finish button for its click handler.
        initView();
        initData();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_choice_school_department, menu);
        return true;
    }
}
