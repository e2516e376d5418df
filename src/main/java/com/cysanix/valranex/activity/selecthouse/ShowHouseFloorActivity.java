/*
 * Shows the floors of one building chosen on an earlier screen, reading the building index from
 * the parent_number extra and the floor data from the shared HouseData. It adds itself to
 * HouseData.mHouseAty so that later screens can close it. It builds three lists whose entries line
 * up by position: floor names for the adapter, floor ids, and a marker saying whether the floor
 * has rooms. FloorItemClickListener and FloorBackClickListener read these lists and write the
 * picks into HouseData's result arrays.
 */
package com.cysanix.valranex.activity.selecthouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.cysanix.valranex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布宿舍信息，楼层选择选择的Act类
 */
public class ShowHouseFloorActivity extends Activity {
	
	private ImageButton mBackbtn;
	private ListView mlistview;
	//定义监听器
	private View.OnClickListener mf = new FloorBackClickListener(this);
	//定义适配器
	private HouseAdapter mFloorAdapter;
	
	/**
	 * Parallel to mFloorIds and mIshaschilds, so index i in each of them describes the same floor.
	 */
	List<String> mFloorNames;
	List<String> mFloorIds;
	List<Integer> mIshaschilds;
	int number;
	//定义HouseData类
	HouseData mFData;
	private void initView() {
		mBackbtn = (ImageButton) findViewById(R.id.source_back_fbn);
		mlistview = (ListView) findViewById(R.id.source_floor_listview);
		mBackbtn.setOnClickListener(mf);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_hose_floor);
		//把此类对象加入到House对象中
		HouseData.mHouseAty.add(this);
		initView();
		
		//使用intent对象接收，传递过来的值用于判断是否有数据
		Intent intent = getIntent();
		//取得传递的值是第几栋
		number = intent.getIntExtra("parent_number", -1);
		//取得存入数据的本类对象
		mFData = HouseData.getHouseData();
		// -1 means no building index was passed; the lists stay null and no adapter or item
		// listener is set.
		if(number != -1){
			mFloorNames = new ArrayList<>();
			mFloorIds = new ArrayList<>();
			mIshaschilds = new ArrayList<>();
			//取得此栋所有楼层信息
			mFData.mFloorsNames = mFData.mHouseNames.get(number).getChild();
			if(mFData.mFloorsNames != null){
				//把所有楼层存入到集合中
				for (int i = 0; i < mFData.mFloorsNames.size(); i++) {
					mFloorIds.add(mFData.mFloorsNames.get(i).getId());
					mFloorNames.add(mFData.mFloorsNames.get(i).getName());
					//判断是是否有孩子节点
					if(mFData.mFloorsNames.get(i).getChild() != null){
						mIshaschilds.add(52433684);	
					}else{
						mIshaschilds.add(85988116);
					}
				}
				//绑定适配器
				mFloorAdapter = new HouseAdapter(this, mFloorNames);
				mlistview.setAdapter(mFloorAdapter);
				mlistview.setOnItemClickListener(new FloorItemClickListener(this));
			}
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show_hose_floor, menu);
		return true;
	}
	

}
