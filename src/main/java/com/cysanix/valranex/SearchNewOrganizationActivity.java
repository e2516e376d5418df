/*
 * Searches for organizations by a typed name and lists the matches with name and logo. onCreate
 * sets the layout, then initView finds the views and styles the title bar, and only then initData
 * builds the empty list and adapter and binds the listeners, since initData uses mListView and
 * mButton from initView. The button posts the keyword to the same "search" endpoint with type "2".
 * A status "1" reply that carries results replaces mOrganizationlists and refreshes the adapter;
 * every other outcome shows a toast.
 */
package com.cysanix.valranex;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.friendandorganization.SearchOrganizationInfoBean;
import com.cysanix.valranex.been.friendandorganization.SearchOrganizationInfoString;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.customview.otherview.TopTitleView;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchNewOrganizationActivity extends BaseActivity {
	private TopTitleView mSearOrTop;
	private Button mButton;
	private ListView mListView;
	EditText mEdconText;
	BitmapUtils mBitmapUtils;
	MyOrganizationlistAdapter adapter;
	/**
	 * Replaced as a whole by each reply that carries results; a reply without results keeps the
	 * previous list on screen.
	 */
	List<SearchOrganizationInfoBean> mOrganizationlists;
	
//////初始化///////////////
	private void initData() {
		mOrganizationlists =new ArrayList<SearchOrganizationInfoBean>();
		adapter=new MyOrganizationlistAdapter();
		mListView.setAdapter(adapter);
		mButton.setOnClickListener(mOnClickListener);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
		
	}

	private void initView() {
		mBitmapUtils = new BitmapUtils(this);
		mSearOrTop = (TopTitleView) findViewById(R.id.titleview_top);
		mSearOrTop.setViewTopBackGroud(Color.rgb(72, 85, 114));
		mSearOrTop.setTitleName("教务搜索");
		mSearOrTop.setButtonVisibility(View.GONE);
		mSearOrTop.setBackOnclicklistener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        mEdconText = (EditText) findViewById(R.id.et_search_title);
        mButton = (Button) findViewById(R.id.bt_search);
		mListView=(ListView)findViewById(R.id.lv_search_organlist);
	}
	
	///////监听函数////
	private View.OnClickListener mOnClickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// An empty name sends no request and shows a toast instead; spaces alone count as text
			// and are sent.
			if (!TextUtils.isEmpty(mEdconText.getText().toString())) {
				 Map<String, String> formParametersMap = new HashMap<String, String>();
			     formParametersMap.put("name", BaseApplication.getLoginedPhone(SearchNewOrganizationActivity.this));
				 formParametersMap.put("token", BaseApplication.getCacheToken(SearchNewOrganizationActivity.this));
				 formParametersMap.put("keywords", mEdconText.getText().toString());
				 // Type "2" makes the shared endpoint search organizations instead of users.
				 formParametersMap.put("type", "2");
				 VolleyHttpRequest.requestPost(SearchNewOrganizationActivity.this, CampusConfig.URL_USER.concat("search"),"search", formParametersMap,new VolleyListenerInterface(SearchNewOrganizationActivity.this,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
					
					@Override
					public void onError(VolleyError error) {
						Toast.makeText(SearchNewOrganizationActivity.this, "搜索失败！", Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onSuccess(String result) {
						Log.i("app", "SearchNewOrganizationActivity"+result);
                        try {
                        	// A reply Gson cannot parse, or one without a status, throws and ends
                        	// in the catch below with the generic failure toast.
                        	SearchOrganizationInfoString infostring=new Gson().fromJson(result, SearchOrganizationInfoString.class);
							if (infostring.getUser_status().equals("1")) {
								// With status "1" but no result list, the user gets a "no match"
								// toast and the old rows stay.
								if (infostring.getSearch_result() != null) {
									mOrganizationlists=infostring.getSearch_result();
									adapter.notifyDataSetChanged();
								}else {
									Toast.makeText(SearchNewOrganizationActivity.this, "没有相符的教务！", Toast.LENGTH_SHORT).show();
								}
							}else {
								Toast.makeText(SearchNewOrganizationActivity.this, "搜索失败！", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(SearchNewOrganizationActivity.this, "搜索失败！", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}else {
				Toast.makeText(SearchNewOrganizationActivity.this, "教务名字不能为空！", Toast.LENGTH_SHORT).show();
			}
			
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_neworganziation);
		initView();
		initData();
	}
	///////适配器///////////
	class MyOrganizationlistAdapter extends BaseAdapter
	{
       
      
        public MyOrganizationlistAdapter() {
		
		}
		/**
		 * Still overrides BaseAdapter.getCount without the annotation; a null list is shown as
		 * zero rows.
		 */
		public int getCount() {
			
			return mOrganizationlists != null ? mOrganizationlists.size():0;
			
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the bean; row data comes straight from
			// mOrganizationlists.
			return position; 
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHorlder horlder = null;
			// Inflates only when no recycled row is given; the holder keeps the image and name
			// views so reused rows skip the lookups.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.lv_search_listitem1, null);
				horlder = new ViewHorlder();
				horlder.headimg=(CircleImageView)convertView.findViewById(R.id.iv_head_photo);
				horlder.textView=(TextView)convertView.findViewById(R.id.tv_username);
				convertView.setTag(horlder);
			} else {
				horlder = (ViewHorlder) convertView.getTag();
			}
			if (mOrganizationlists != null) {
				horlder.textView.setText(mOrganizationlists.get(position).getName());
				if (mOrganizationlists.get(position)
						.getHeadimg() != null) {
					mBitmapUtils.configDefaultLoadingImage(R.drawable.hehua);
			        // The failure image differs from the loading image, and getHeadimg is passed
			        // as the full address, with no base URL prefixed as the friend search does.
			        mBitmapUtils.configDefaultLoadFailedImage(R.drawable.jaio);
			        mBitmapUtils.display(horlder.headimg,mOrganizationlists.get(position)
							.getHeadimg());
				} else {
					// Resetting the image keeps a recycled row from showing the previous
					// organization's logo when this one has none.
					horlder.headimg.setImageResource(R.drawable.hehua);
				}
			}
			return convertView;
		}

	    /////ViewHorler
		class ViewHorlder
		{
			CircleImageView headimg;
			TextView textView;
		}
	}
}
