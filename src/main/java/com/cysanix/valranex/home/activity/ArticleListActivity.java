/*
 * An article list screen: getLayoutId supplies the layout resource to BaseActivity, and the
 * @BindView fields name the TwinklingRefreshLayout and the RecyclerView within that layout.
 */
package com.cysanix.valranex.home.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;

/**
 * 文章列表页面
 */
public class ArticleListActivity extends BaseActivity {


    @BindView(R.id.refresh)
    public TwinklingRefreshLayout mRefresh;
    @BindView(R.id.article_list_rv)
    public RecyclerView mArticleListRv;

    @Override
    public int getLayoutId() {
        return R.layout.article_list_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

}
