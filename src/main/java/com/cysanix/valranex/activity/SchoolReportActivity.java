/*
 * Shows a screen with a fixed title and a back arrow in its top bar that finishes the activity.
 * onCreate must inflate the layout before initView, because initView looks up the bar by id and
 * initTop then calls its setters; before setContentView that lookup would return null.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.cysanix.valranex.R;
import com.cysanix.valranex.customview.otherview.TopTitleView;

public class SchoolReportActivity extends Activity {

    private TopTitleView mshopTopview;
    //状态初始化
    private  void  initTop(){
        mshopTopview.setTitleName("保修登记");
        mshopTopview.setViewTopBackImg(R.drawable.img_back_arrow);
        mshopTopview.setBackOnclicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void  initView(){
        mshopTopview = (TopTitleView)findViewById(R.id.pro_credit_top_view);
        initTop();

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_report);
        initView();
    }
}
