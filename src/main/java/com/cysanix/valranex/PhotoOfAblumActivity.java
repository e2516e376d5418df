/*
 * Shows one photo album: its name and cover come from Intent extras, and its photos fill a grid
 * from the galleryImages endpoint. onCreate reads the extras, sets placeholder images on
 * BitmapUtils, attaches the adapter, and then starts the request. A successful response with
 * user_status "1" hands the photo list to the adapter through changePhotoData. The more button
 * opens EditAlbumPopupWindow for this album's gid and position.
 */
package com.cysanix.valranex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.adapter.other.AblumImgGridAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.AlbumPhotoStrings;
import com.cysanix.valranex.bean.PhotoAblumBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.custompopwindow.EditAlbumPopupWindow;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoOfAblumActivity extends BaseActivity {

    /**
     * Album id; it is sent to the server and to the edit popup.
     */
    String gid;
    /**
     * Album position, forwarded to the popup; it defaults to 0 when the extra is absent.
     */
    int position;
    private ImageView back,cover_img;
    ImageView check_more;
    private GridView photo_grid;
    private TextView name;
    private BitmapUtils bu;
    private String cover_path, album_name;
    AblumImgGridAdapter adapter;
    /**
     * Photo list; it stays null until the first successful response assigns it.
     */
    List<PhotoAblumBean> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ablum_photo);
        gid=getIntent().getStringExtra("gid");
        position=getIntent().getIntExtra("position",0);
        cover_path=getIntent().getStringExtra("cover");
        album_name=getIntent().getStringExtra("album_name");
        bu=new BitmapUtils(getApplicationContext());
        initViews();
        name.setText(album_name);
        bindListener();
        // The placeholder images are configured before display, so the cover shows them while
        // loading and when loading fails.
        bu.configDefaultLoadFailedImage(R.drawable.default_image);
        bu.configDefaultLoadingImage(R.drawable.default_image);
        bu.display(cover_img, CampusConfig.URL_SEARCH_IMAGE+cover_path);
        // data is still unassigned at this point, so the adapter starts with null and receives the
        // real list later through changePhotoData.
        adapter=new AblumImgGridAdapter(this,data);
        photo_grid.setAdapter(adapter);
        getPhotoData();
    }

    private void bindListener() {
        back.setOnClickListener(mListener);
        check_more.setOnClickListener(mListener);
    }

    private void initViews() {
        back= (ImageView) findViewById(R.id.ablum_back);
        photo_grid= (GridView) findViewById(R.id.ablum_photo_grid);
        cover_img= (ImageView) findViewById(R.id.ablum_cover_img);
        check_more= (ImageView) findViewById(R.id.ablum_check_more);
        name= (TextView) findViewById(R.id.album_name);
    }

    private void getPhotoData() {
        Map<String, String>map=new HashMap<String, String>();
        map.put("name", BaseApplication.getLoginedPhone(PhotoOfAblumActivity.this));
        // This request sends the token under the literal key "token".
        map.put("token",BaseApplication.getCacheToken(PhotoOfAblumActivity.this));
        map.put("gid",gid);
        VolleyHttpRequest.requestPost(PhotoOfAblumActivity.this, CampusConfig.URL_USER.concat("galleryImages"), "galleryImages", map, new VolleyListenerInterface(PhotoOfAblumActivity.this, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                // On a network failure the grid keeps its initial empty state.
                Toast.makeText(PhotoOfAblumActivity.this, "网络访问失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                Log.i("app","Photo---->>"+result);
                try {
                    Gson gson = new Gson();
                    // For an empty body Gson returns null; the resulting NullPointerException
                    // falls into the same catch as malformed JSON and shows the load-failure
                    // toast.
                    AlbumPhotoStrings albumPhoto=gson.fromJson(result, AlbumPhotoStrings.class);
                        // Any status other than "1" is treated as an album with no photos.
                        if (albumPhoto.getUser_status().equals("1")) {
                            data = albumPhoto.getImg_list();
                            adapter.changePhotoData(data);
                        }else {
                            Toast.makeText(PhotoOfAblumActivity.this,"好像还没有照片诶",Toast.LENGTH_SHORT).show();
                        }
                }catch (Exception e){
                    Log.e("app", "Photo parse failed", e);
                    Toast.makeText(PhotoOfAblumActivity.this, "加载照片失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private View.OnClickListener mListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ablum_back:
                    finish();
                    break;
                case R.id.ablum_check_more:
                    // The popup is anchored to the more icon and acts on this album's gid and
                    // position.
                    EditAlbumPopupWindow.ShowPopuWindow(PhotoOfAblumActivity.this,
                            check_more,gid,position);
                    break;
            }
        }
    };
}
