/*
 * Lists the logged-in user's photo albums. onCreate builds the views, binds the back and add-album
 * handlers, attaches a PhotoAlbumAdapter over album_info and then posts a getGalleries request. A
 * successful reply is parsed by Gson into GalleryStrings and its gallery list is handed to the
 * adapter. change_album_data lets other code drop one album by index and refresh the list.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.adapter.other.PhotoAlbumAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.AlbumBean;
import com.cysanix.valranex.bean.GalleryStrings;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoAlbumActivity extends BaseActivity {
	/**
	 * Backing list for the adapter; starts empty in initViews and is replaced by the server's list
	 * after a successful load.
	 */
	List<AlbumBean> album_info;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_album_layout);
		// initViews must run first, because it creates the list, the adapter and the view fields
		// that bindListener and setAdapter use.
		initViews();
		bindListener();
		photo_album_listview.setAdapter(m_Adapter);
		getAlbumInfo();
	}

	private View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.photo_album_back:
				finish();
				break;
			case R.id.add_new_album:
				// Opens AddNewAblumActivity with no extras.
				Intent intent = new Intent(getApplicationContext(),
						AddNewAblumActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	private void bindListener() {
		photo_album_back.setOnClickListener(mListener);
		add_new_album.setOnClickListener(mListener);
	}

	private void initViews() {
		album_info = new ArrayList<AlbumBean>();
		m_Adapter = new PhotoAlbumAdapter(this, album_info);
		photo_album_back = (ImageView) findViewById(R.id.photo_album_back);
		photo_album_listview = (ListView) findViewById(R.id.album_listview);
		add_new_album = (TextView) findViewById(R.id.add_new_album);
	}

	private ListView photo_album_listview;
	private TextView add_new_album;
	private ImageView photo_album_back;
	PhotoAlbumAdapter m_Adapter;
	/**
	 * Removes the album at index and redraws; index must be in 0..size-1 or remove throws
	 * IndexOutOfBoundsException. For example, with three albums, index 1 drops the middle entry
	 * and the remaining two shift to positions 0 and 1.
	 */
	public void change_album_data(int index){
		Log.i("logcat", "是否执行刷新");
		album_info.remove(index);
		m_Adapter.notifyDataSetChanged();
	}
	public void getAlbumInfo() {
		String url_prepare = CampusConfig.URL_USER + "getGalleries";
		Map<String, String> albumMaps = new HashMap<String, String>();
		albumMaps.put("name",BaseApplication.getLoginedPhone(PhotoAlbumActivity.this));
		albumMaps.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(PhotoAlbumActivity.this));
		VolleyHttpRequest.requestPost(PhotoAlbumActivity.this, url_prepare,"getGalleries", albumMaps, new VolleyListenerInterface(
				PhotoAlbumActivity.this,VolleyListenerInterface.mListener,
				VolleyListenerInterface.mErrorListener) {

			@Override
			public void onSuccess(String result) {
				Log.i("app", "相册列表数据"+result);
				try {
					Gson gson = new Gson();
					GalleryStrings galleryStrings = gson.fromJson(result,
							GalleryStrings.class);
					// Albums are taken only when user_status is "1" and the list is present;
					// otherwise the adapter keeps its current data. A null user_status throws here
					// and lands in the catch, which only prints the trace.
					if (galleryStrings.getUser_status().equals("1")) {
						if (galleryStrings.getGallery_list() != null) {
							// album_info is pointed at the new list so that later
							// change_album_data calls remove from the same list just handed to the
							// adapter.
							album_info = galleryStrings.getGallery_list();
							m_Adapter.changeAlbumData(album_info);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(VolleyError error) {

			}
		});
	}
}
