/*
 * Searches for other users by a typed keyword, lists the matches with name, profile text and
 * photo, and opens a detail screen for a tapped row. onCreate inflates the layout and calls
 * initView before anything else, because the adapter and both listeners attach to the views it
 * looks up. The button posts the keyword to the shared "search" endpoint with type "1". A
 * successful reply replaces mFriendInfoBeanslists and refreshes the adapter. The adapter and the
 * row listener read that same field, so a row position always maps to the bean drawn in that row.
 */
package com.cysanix.valranex;

import android.content.Intent;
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
import com.cysanix.valranex.activity.FriendDetailActivity;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.friendandorganization.SearchFriendInfoBean;
import com.cysanix.valranex.been.friendandorganization.SearchFriendInfoString;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.customview.otherview.TopTitleView;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchNewFriendActivity extends BaseActivity {
	private TopTitleView mSearNewTop;
	EditText mEdconText;
	private Button mButton;
	private ListView mListView;
	MylistAdapter adapter;
	/**
	 * Replaced as a whole by each accepted reply rather than appended to, so the list only ever
	 * shows the latest search.
	 */
	List<SearchFriendInfoBean> mFriendInfoBeanslists;
	BitmapUtils mBitmapUtils;
	//////加载初始化////////////
	private void initView() {
		// One BitmapUtils per activity, reused by every row that loads a photo.
		mBitmapUtils = new BitmapUtils(this);
		mSearNewTop = (TopTitleView) findViewById(R.id.selectview_title);
		mSearNewTop.setTitleName("搜索好友");
		mSearNewTop.setViewTopBackGroud(Color.rgb(72, 85, 114));
		mSearNewTop.setButtonVisibility(View.GONE);
		mSearNewTop.setBackOnclicklistener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        mEdconText = (EditText) findViewById(R.id.et_neirong);
        mButton = (Button) findViewById(R.id.bt_querding);
		mListView=(ListView)findViewById(R.id.lv_search_friendlist);
	}
    /////监听函数//////////////
	private AdapterView.OnItemClickListener listviewListener =new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			try {
				Intent intent=new Intent(SearchNewFriendActivity.this,FriendDetailActivity.class);
				// The tapped position indexes the same list the adapter drew, so tapping row 2
				// opens the user at index 2 of the last reply; any exception while building or
				// starting the intent is caught and the tap is ignored.
				intent.putExtra("user_id", mFriendInfoBeanslists.get(position).getId());
				startActivity(intent);
			} catch (Exception e) {

			}

		}
	};
	
	private View.OnClickListener mBtnlistener =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Log.i("app", "neirong_---->>>"+mEdconText.getText().toString());
			// An empty field sends no request and asks for a phone number instead; text made only
			// of spaces is not empty to TextUtils.isEmpty and is sent as typed.
			if (!TextUtils.isEmpty(mEdconText.getText().toString())) {
				 Map<String, String> formParametersMap = new HashMap<String, String>();
			     // The logged-in phone and cached token identify the caller; type "1" asks the
			     // shared endpoint for users, while the organization screen sends "2".
			     formParametersMap.put("name", BaseApplication.getLoginedPhone(SearchNewFriendActivity.this));
				 formParametersMap.put("token", BaseApplication.getCacheToken(SearchNewFriendActivity.this));
				 formParametersMap.put("keywords", mEdconText.getText().toString());
				 formParametersMap.put("type", "1");
				 VolleyHttpRequest.requestPost(SearchNewFriendActivity.this, CampusConfig.URL_USER.concat("search"),"search", formParametersMap,new VolleyListenerInterface(SearchNewFriendActivity.this,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
					
					@Override
					public void onError(VolleyError error) {
						Toast.makeText(SearchNewFriendActivity.this, "网络访问失败！", Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onSuccess(String result) {
						Log.i("app", "SearchNewFriendActivity---->>"+result);
                        try {
                        	SearchFriendInfoString infostring=new Gson().fromJson(result, SearchFriendInfoString.class);
							// Only a status of "1" counts as success. A reply Gson cannot parse,
							// or one with no status, throws and is caught below, which shows
							// the failure message.
							if (infostring.getUser_status().equals("1")) {
								// A status "1" reply with no search_result leaves this field null,
								// which getCount turns into an empty list.
								mFriendInfoBeanslists=infostring.getSearch_result();
								adapter.notifyDataSetChanged();
							}else {
								Toast.makeText(SearchNewFriendActivity.this, "搜索失败！", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(SearchNewFriendActivity.this, "搜索失败！", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}else {
				Toast.makeText(SearchNewFriendActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
				
			}
			
		}
	};
	
	////////生命周期/////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_newfriend);
		initView();
		mFriendInfoBeanslists=new ArrayList<SearchFriendInfoBean>();
		adapter=new MylistAdapter();
		mListView.setAdapter(adapter);
		mButton.setOnClickListener(mBtnlistener);
		mListView.setOnItemClickListener(listviewListener);
	}
    //////AdapterView////
	class MylistAdapter extends BaseAdapter
	{

		public MylistAdapter() {
			
		}
		
		@Override
		public int getCount() {
			
			// A null list counts as zero rows, so the list can be drawn before any search or after
			// an empty result.
			return mFriendInfoBeanslists != null ? mFriendInfoBeanslists.size():0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the bean; code that needs the data reads
			// mFriendInfoBeanslists directly, as the row listener does.
			return position; 
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHorlder horlder = null;
			// A row is inflated only when ListView has none to recycle; the holder caches the
			// three view lookups through setTag so reused rows skip findViewById.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.lv_search_listitem, null);
				horlder = new ViewHorlder();
				horlder.headimg=(CircleImageView)convertView.findViewById(R.id.iv_head_photo);
				horlder.textView=(TextView)convertView.findViewById(R.id.tv_username);
				horlder.persontextView=(TextView)convertView.findViewById(R.id.tv_people);
				convertView.setTag(horlder);
			} else {
				horlder = (ViewHorlder) convertView.getTag();
			}
			if (mFriendInfoBeanslists != null) {
				horlder.textView.setText(mFriendInfoBeanslists.get(position)
						.getNickname());
				horlder.persontextView.setText(mFriendInfoBeanslists.get(position).getPersonalprofile());
				if (mFriendInfoBeanslists.get(position)
						.getHeadimgsrc() != null) {
					// The same drawable serves as loading and failure image, and the stored
					// headimgsrc is appended to URL_SEARCH_IMAGE, so it is treated as a path under
					// that base.
					mBitmapUtils.configDefaultLoadingImage(R.drawable.hehua);
			        mBitmapUtils.configDefaultLoadFailedImage(R.drawable.hehua);
			        mBitmapUtils.display(horlder.headimg,CampusConfig.URL_SEARCH_IMAGE.concat(mFriendInfoBeanslists.get(position)
							.getHeadimgsrc()));
				} else {
					// Resetting the image here stops a recycled row from keeping the previous
					// user's photo when this user has none.
					horlder.headimg.setImageResource(R.drawable.hehua);
				}
			}
			return convertView;
		}

	     //////ViewHorlder///////
		class ViewHorlder
		{
			CircleImageView headimg;
			TextView textView;
			TextView persontextView;
		}
	}
}
