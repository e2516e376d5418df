/*
 * Sets up a screen with a fixed title and a back arrow in its top bar that finishes the activity.
 * The order in onCreate matters: the layout is set first, then initView finds the bar by id, and
 * only after that does initTop style it, so the field is non-null when it is used.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.cysanix.valranex.R;
import com.cysanix.valranex.customview.otherview.TopTitleView;

public class SchoolShopCityActivity extends Activity{

    private TopTitleView mshopTopview;
    //状态初始化
    private  void  initTop(){
        mshopTopview.setTitleName("校园商城");
        mshopTopview.setViewTopBackImg(R.drawable.img_back_arrow);
        mshopTopview.setBackOnclicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void  initView(){
        mshopTopview = (TopTitleView)findViewById(R.id.school_shop_city_top_view);
        initTop();

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_shop_city);
        initView();

    }

}
