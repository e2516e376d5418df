/*
 * Shows a screen with a styled top bar and a button that opens SearchNewFriendActivity. onCreate
 * inflates the layout and lets initView look up the bar and the button. Only then does it attach
 * the button's click listener, because mSearchFriendBtn is still null before initView runs.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cysanix.valranex.R;
import com.cysanix.valranex.SearchNewFriendActivity;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.customview.otherview.TopTitleView;

public class SeachFriendActivity extends BaseActivity {
    private TopTitleView mTopTitleView;
    private Button mSearchFriendBtn ;
    private RelativeLayout mRelativeLayout;
    /**
     * Reassigned with a fresh Intent on every tap, so it carries nothing over between taps.
     */
    Intent intent;
    private void initView() {

        /**获取控件*/
        mTopTitleView = (TopTitleView) findViewById(R.id.search_friend_toptitle);
        // Back finishes this activity and returns to whatever launched it.
        mTopTitleView.setBackOnclicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTopTitleView.setViewTopBackGroud(Color.rgb(72, 85, 114));
        mTopTitleView.setTitleName("添加朋友");
        mTopTitleView.setButtonVisibility(View.GONE);
        mSearchFriendBtn = (Button) findViewById(R.id.search_friend);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new_friend);
        initView();
        mSearchFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new instance of the search screen, with no extras passed.
                intent = new Intent(SeachFriendActivity.this,SearchNewFriendActivity.class);
                startActivity(intent);
            }
        });
    }
}
