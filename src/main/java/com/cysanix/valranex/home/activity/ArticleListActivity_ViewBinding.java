/*
 * Binds the article list screen's views. The constructors let the base binding bind its views
 * first, then find the list's RecyclerView and the refresh layout in a source view and store them
 * on the activity. unbind clears both fields and then hands off to the base unbind.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class ArticleListActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ArticleListActivity target;

    @UiThread
    public ArticleListActivity_ViewBinding(ArticleListActivity target) {
        // With no source view given, the window's decor view is searched, so the lookups cover the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleListActivity_ViewBinding(ArticleListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mArticleListRv = Utils.findOptionalViewAsType(source, R.id.article_list_rv, "field 'mArticleListRv'", RecyclerView.class);
        target.mRefresh = Utils.findOptionalViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ArticleListActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mArticleListRv = null;
        target.mRefresh = null;

        super.unbind();
    }
}
