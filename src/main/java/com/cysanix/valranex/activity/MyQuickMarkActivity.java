/*
 * Shows the logged-in user's QR code image, fetched from the server. onCreate first sizes the
 * image view to a square based on the screen width. It then posts the stored phone and token to
 * the user service's getQrCode endpoint. A reply whose user_status is "1" passes its qrcode_url
 * value to disPlayImg, which loads it into the view through BitmapUtils. initView runs before the
 * request because it creates the BitmapUtils instance that disPlayImg needs.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.TopTitleView;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户自己的二维码信息
 *
 */

public class MyQuickMarkActivity extends Activity{

    private TopTitleView mTopview;
    private ImageView myQuickMarkimg;

    /**
     * Filled with the default display's metrics in initView; only widthPixels is read from it.
     */
    private DisplayMetrics dm;
    private BitmapUtils mbitmapUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_quick_mark);

        initView();
        getMyquimarkFromnet();
    }

    /**
     * 初始化view
     */
    private void initView(){
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mbitmapUtils = new BitmapUtils(this);

        myQuickMarkimg = (ImageView) findViewById(R.id.image_myquickmark);

        mTopview = (TopTitleView) findViewById(R.id.topview);
        mTopview.setViewTopBackImg(R.drawable.btn_back_selector);
        mTopview.setTitleName("我的二维码");
        mTopview.setButtonVisibility(View.GONE);

        mTopview.setBackOnclicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The square side is four fifths of the screen width in pixels, so a 1080-pixel-wide
        // screen gives 864 by 864. The cast below requires the image view's parent in the layout
        // to be a RelativeLayout.
        final int screenWidth =  dm.widthPixels;
        if(screenWidth>0){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)myQuickMarkimg.getLayoutParams();
            lp.width = screenWidth*4/5;
            lp.height = screenWidth*4/5;
            myQuickMarkimg.setLayoutParams(lp);
        }
    }

    public void disPlayImg(String qrCodeImg){
        Log.i("hehe", "获取到的数据为—二维码—disPlayImg——16—>" + qrCodeImg);

        // A null or empty URL is ignored, and the view keeps whatever image the layout gave it.
        if(!TextUtils.isEmpty(qrCodeImg)) {
            Log.i("hehe", "获取到的数据为—二维码———16—>" + qrCodeImg);
            if (mbitmapUtils != null) {

                Log.i("hehe", "获取到的数据为—二维码———6—>" + qrCodeImg);
                // The same drawable serves while loading and after a failed load, so an
                // unreachable URL still shows the placeholder.
                mbitmapUtils.configDefaultLoadingImage(R.drawable.bg_two_code);
                mbitmapUtils.configDefaultLoadFailedImage(R.drawable.bg_two_code);
                mbitmapUtils.display(myQuickMarkimg, qrCodeImg.toString());
            }
        }
    }

    /**
     * 从网络获取二维码的信息
     */
    public void getMyquimarkFromnet(){
        Map<String,String> map= new HashMap<String,String>();
        // The request carries the logged-in phone number as "name", plus the cached token under
        // the key named by VOLLY_TOKEN.
        map.put("name", BaseApplication.getLoginedPhone(MyQuickMarkActivity.this));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(MyQuickMarkActivity.this));
        VolleyHttpRequest.requestPost(MyQuickMarkActivity.this,CampusConfig.URL_USER+"getQrCode","getQrCode",map,new VolleyListenerInterface(MyQuickMarkActivity.this,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("hehe","获取到的数据为—二维码—————>"+result);

                try{
                    JSONObject jsonAll = new JSONObject(result);
                    // qrcode_url is read before user_status is checked, so a reply lacking it
                    // throws here and falls into the catch, and nothing is displayed.
                    Log.i("hehe", "获取到的数据为—二维码———1——>" + jsonAll.getString("qrcode_url"));

                    // Only user_status "1" leads to display; any other status is dropped without
                    // notice.
                    if(jsonAll.getString("user_status").equals("1")){
                        disPlayImg(jsonAll.getString("qrcode_url"));
                    }
                }catch (Exception e){
                    Log.i("hehe","获取到的数据为—二维码———e——>"+e.toString());
                }
            }

            // Network failures are ignored, so the image view stays as it was.
            @Override
            public void onError(VolleyError error) {

            }
        });
    }
}
