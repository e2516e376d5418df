/*
 * Shows a list of classes taken from the shared ChoiceSchoolAllConfig and returns the picked class
 * name and id to its caller. On creation it makes sure the config exists, empties its class list,
 * asks it to load classes over HTTP, and binds whatever the list holds at that moment.
 * ClassNotifyListener, exposed through getNotifyClass, appends the loaded classes and refreshes
 * the adapter on success.
 */
package com.cysanix.valranex.activity.selectshool;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.cysanix.valranex.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceClassActivity extends Activity {

  private ImageButton mBackButton;
  private ListView mListView;
  private View.OnClickListener mListener = new ClassBackClickListener(this);
  IchoiceClassnotify mclass = new ClassNotifyListener(this);
  List<String> mClassnamesList;
  List<String> mClassIdslist;
  ChoiceSchoolAdapter mClassAdapter;
  ChoiceSchoolAllConfig mAllConfig;
  
	private void initData() {
  	mClassnamesList = new ArrayList<String>();
  	mClassIdslist = new ArrayList<String>();
  	
  	//判断，数据是否为初始化
  	if(ChoiceSchoolAllConfig.getChoiceSchoolConfig() == null){
  		ChoiceSchoolAllConfig.newInstancesSchool(this);
  	}
  	//得到数据
  	mAllConfig = ChoiceSchoolAllConfig.getChoiceSchoolConfig();
  	// Cleared before the request so that classes from an earlier load are not bound again.
  	mAllConfig.mClassNames.clear();
  	mAllConfig.getClassInfoByHttp(this);
  	
  	getClassData();
  }


  private void initView() {
    mBackButton = (ImageButton) findViewById(R.id.school_button_bi);
    mListView = (ListView) findViewById(R.id.school_listview_class);
    mBackButton.setOnClickListener(mListener);
  }


	public void getClassData() {
  	for (int i = 0; i < mAllConfig.mClassNames.size(); i++) {
  		mClassnamesList.add(mAllConfig.mClassNames.get(i).getName());
  		mClassIdslist.add(mAllConfig.mClassNames.get(i).getId());
		}
  	mClassAdapter = new ChoiceSchoolAdapter(this,mClassnamesList);
  	mListView.setAdapter(mClassAdapter);
  	mListView.setOnItemClickListener(new ClassItemClickListener(this));
	}


	public IchoiceClassnotify getNotifyClass() {
		return this.mclass;
	}


	@Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_class_choice);
    // initView must run first, because getClassData sets the adapter and the item listener on
    // mListView.
    initView();
    initData();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.choice_class, menu);
    return true;
  }

  /**
   * Callback for the class request; onSuccess needs mClassAdapter to exist already, since
   * ClassNotifyListener calls changeDataList on it.
   */
  public interface IchoiceClassnotify {
	
	public void onSuccess();

  }
}
