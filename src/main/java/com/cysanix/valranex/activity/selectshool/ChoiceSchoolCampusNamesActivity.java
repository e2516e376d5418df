/*
 * Shows the campuses of the university already picked and writes the tapped campus into slot 1 of
 * the shared ChoiceSchoolAllConfig. onCreate makes sure the shared config exists, clears its old
 * campus list, starts the campusList request and binds an adapter to the still-empty local list.
 * When the request ends, the notify callback copies the names and IDs into local lists and
 * refreshes the adapter. A tap or the back button then stores or clears the pick and finishes with
 * result 817.
 */
package com.cysanix.valranex.activity.selectshool;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/*
* 说明:校区
* */
public class ChoiceSchoolCampusNamesActivity extends BaseActivity{
    private ImageButton mCampusBackBt;
    private ListView mCampusListView;
    List<String> mCampusNameslist;
    List<String> mCampusIdlist;
    List<String> mLeverlist;
    ChoiceSchoolAllConfig mCampusAconfig;
    ChoiceSchoolAdapter mCampusAdapter;

    private View.OnClickListener mListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back clears only the campus slot; the university slot and the deeper slots are left
            // as they are.
            mCampusAconfig.mSchoolResultAllnames[1]=null;
            mCampusAconfig.mSchoolResultAllID[1]=null;
            finiAcityRsulte();
        }
    };
    /**
     * Runs right after the shared list is cleared and the request is queued. Volley delivers
     * replies on the main thread, so no reply can arrive before this returns; the loop normally
     * adds nothing, and the callback fills the lists later.
     */
    private void getCampus(){
        for(int i=0;i<mCampusAconfig.mCampusNames.size();i++){
            mCampusNameslist.add(mCampusAconfig.mCampusNames.get(i).getLevelname());
            mCampusIdlist.add(mCampusAconfig.mCampusNames.get(i).getId());
        }
        mCampusAdapter=new ChoiceSchoolAdapter(this, mCampusNameslist);
        mCampusListView.setAdapter(mCampusAdapter);
        mCampusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCampusAconfig.mSchoolResultAllnames[1]=mCampusNameslist.get(position);
                mCampusAconfig.mSchoolResultAllID[1]=mCampusIdlist.get(position);
                // mLeverlist holds the campus IDs, so the level type becomes the tapped campus's
                // ID, which lets the class fetch run.
                mCampusAconfig.mLeveltype=mLeverlist.get(position);
                finiAcityRsulte();
            }
        });
    }
    private void initDatac(){
        mCampusNameslist =new ArrayList<String>();
        mCampusIdlist =new ArrayList<String>();
        mLeverlist=new ArrayList<String>();
        mCampusAconfig= ChoiceSchoolAllConfig.getChoiceSchoolConfig();
        // Clears the shared list so campuses from an earlier university are not shown while the
        // new request runs.
        mCampusAconfig.mCampusNames.clear();
        mCampusAconfig.getCampusNamesByHttp(this);
        getCampus();
        mCampusBackBt.setOnClickListener(mListener);
    }
    private void initViewc(){
        mCampusBackBt=(ImageButton)findViewById(R.id.imgCampusbtn);
        mCampusListView=(ListView)findViewById(R.id.list_province);
    }
    IchoiceCampusnotify mcampus= new IchoiceCampusnotify() {
        @Override
        public void onSuccess() {
            // Appends to the local lists without clearing them first. After an error or a non-"1"
            // status the shared list is still empty from initDatac, so nothing is added.
            for(int i=0;i<mCampusAconfig.mCampusNames.size();i++){
                mCampusNameslist.add(mCampusAconfig.mCampusNames.get(i).getLevelname());
                mCampusIdlist.add(mCampusAconfig.mCampusNames.get(i).getId());
                mLeverlist.add(mCampusAconfig.mCampusNames.get(i).getId());
            }
            mCampusAdapter.changeDataList(mCampusNameslist);
        }

    };
    public IchoiceCampusnotify getNotifyCampus(){
        return mcampus;
    }
    /*
    * 说明:校区监听
    * */
    public interface IchoiceCampusnotify {
        public void onSuccess();
    }
    /**
     * Returns code 817 with the launching intent as is; the pick itself reaches the caller through
     * the shared config, not through the intent.
     */
    final void finiAcityRsulte(){
        setResult(817,getIntent());
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_address);
        // Creates the shared config if it was never made or was dropped by clearAllData, since
        // initDatac dereferences it at once.
        if(ChoiceSchoolAllConfig.getChoiceSchoolConfig()==null){
            ChoiceSchoolAllConfig.newInstancesSchool(this);
        }
        initViewc();
        initDatac();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_choice_school_campus_names, menu);
        return true;
    }
}
