/*
 * Lets the user pick a school from the shared ChoiceSchoolAllConfig list, narrowed by a search
 * box. The pick is written into slot 0 of the config's result arrays, and result code 769 is set
 * on the launching intent without extras, so the choice travels through the config. Schools are
 * fetched over HTTP only when the shared list is empty. SchoolNotifyListener refills the lists
 * when the load reports success.
 */
package com.cysanix.valranex.activity.selectshool;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChoiceSchoolActivity extends BaseActivity{


	private ImageButton mBackimgButton;
	private ListView mSchooListView;
	/**
	 * mSchoolNameslist and mSchoolIdlist are aligned by position and hold the schools currently
	 * shown, which may be a filtered subset.
	 */
	List<String> mSchoolNameslist;
	List<String> mLeverlIdlist;
	List<String> mSchoolIdlist;
	ChoiceSchoolAdapter mSnameAdapter;
	ChoiceSchoolAllConfig mSchoolAconfig;
	EditText mEditText;
	//监听器
	private View.OnClickListener mBlistener = new SchoolBackClickListener(this);
	IchoiceSchoolnotify mSnotify = new SchoolNotifyListener(this);


	private void getData() {
		for (int i = 0; i < mSchoolAconfig.mSchoolNames.size(); i++) {
			mSchoolNameslist.add(mSchoolAconfig.mSchoolNames.get(i).getName());
			mSchoolIdlist.add(mSchoolAconfig.mSchoolNames.get(i).getId());
		}
		mSnameAdapter = new ChoiceSchoolAdapter(this, mSchoolNameslist);
		mSchooListView.setAdapter(mSnameAdapter);
		mSchooListView.setOnItemClickListener(new SchoolItemClickListener(this));
		// The watcher and the item listener share the same two lists, so filtering changes which
		// id a tapped row returns.
		mEditText.addTextChangedListener(new SchoolTextWatcher(this));
		mBackimgButton.setOnClickListener(mBlistener);
	}

	private void initData() {
		//初始化集合
		mSchoolNameslist = new ArrayList<>();
		mSchoolIdlist = new ArrayList<>();
		//初始化数据
		mSchoolAconfig = ChoiceSchoolAllConfig.getChoiceSchoolConfig();
		//判断数据是否为空
		if(mSchoolAconfig.mSchoolNames.size() == 0){
			mSchoolAconfig.getSchoolNamesByHttp(this);
		}
		//得到数据
		getData();
	}

	/**
	 * 绑定控件
	 */
	private void initView() {
		mBackimgButton = (ImageButton)findViewById(R.id.choice_button_bi);
		mEditText = (EditText) findViewById(R.id.choice_school_ed);
		mSchooListView = (ListView) findViewById(R.id.choice_school_listview);
	}

	/**
	 * 设置返回结果
	 */
	public void finiAcityRsulte() {
		setResult(769,getIntent());
	}
	public IchoiceSchoolnotify getNotifyActivity() {
		return mSnotify;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_school);
		// Creates the shared config before initData reads its school list.
		if(ChoiceSchoolAllConfig.getChoiceSchoolConfig() == null){

			ChoiceSchoolAllConfig.newInstancesSchool(this);
		}

		initView();
		initData();

	}

	public interface IchoiceSchoolnotify {
	
		public void onSuccess();
	
	}
}
