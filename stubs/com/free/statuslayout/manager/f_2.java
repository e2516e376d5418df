/*
 * Stand-in for the statuslayout library's StatusLayoutManager (not served), under the short names
 * the code uses. A screen's content and its status pages (empty, error, loading, network error)
 * share one frame, a(); c() shows the content, j() the loading page. b(context) starts a builder:
 * t content, y empty, D error, E loading, G network-error layout, J retry view id, I show/hide
 * listener, H retry listener, s() build.
 */
package com.free.statuslayout.manager;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class f_2 {

    public static class Builder {
        private final Context context;
        private int contentLayoutId, emptyLayoutId, errorLayoutId, loadingLayoutId, netErrorLayoutId, retryViewId;
        private d_2 showHideListener;
        private c_2 retryListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder t(int layoutId) { contentLayoutId = layoutId; return this; }

        public Builder y(int layoutId) { emptyLayoutId = layoutId; return this; }

        public Builder D(int layoutId) { errorLayoutId = layoutId; return this; }

        public Builder E(int layoutId) { loadingLayoutId = layoutId; return this; }

        public Builder G(int layoutId) { netErrorLayoutId = layoutId; return this; }

        public Builder J(int viewId) { retryViewId = viewId; return this; }

        public Builder I(d_2 listener) { showHideListener = listener; return this; }

        public Builder H(c_2 listener) { retryListener = listener; return this; }

        public f_2 s() {
            return new f_2(this);
        }
    }

    public static Builder b(Context context) {
        return new Builder(context);
    }

    private final Builder spec;
    private final FrameLayout root;
    private final SparseArray<View> pages = new SparseArray<>();
    private int shownLayoutId;

    private f_2(Builder spec) {
        this.spec = spec;
        this.root = new FrameLayout(spec.context);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        page(spec.contentLayoutId);
    }

    /** The frame holding the content and the status pages. */
    public View a() {
        return root;
    }

    /** Shows the content. */
    public void c() {
        show(spec.contentLayoutId);
    }

    /** Shows the loading page. */
    public void j() {
        show(spec.loadingLayoutId);
    }

    /** The library's names that the code also calls: the content (showContent, hideLoading) and the loading page (showLoading). */
    public void showContent() {
        c();
    }

    public void showLoading() {
        j();
    }

    public void hideLoading() {
        c();
    }

    private View page(int layoutId) {
        View view = pages.get(layoutId);
        if (view == null && layoutId != 0) {
            view = LayoutInflater.from(spec.context).inflate(layoutId, root, false);
            View retry = spec.retryViewId != 0 ? view.findViewById(spec.retryViewId) : null;
            if (retry != null && (layoutId == spec.errorLayoutId || layoutId == spec.netErrorLayoutId)) {
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (spec.retryListener != null) {
                            spec.retryListener.a();
                        }
                    }
                });
            }
            root.addView(view);
            pages.put(layoutId, view);
        }
        return view;
    }

    private void show(int layoutId) {
        View target = page(layoutId);
        for (int i = 0; i < pages.size(); i++) {
            View view = pages.valueAt(i);
            view.setVisibility(view == target ? View.VISIBLE : View.GONE);
        }
        if (spec.showHideListener != null && layoutId != shownLayoutId) {
            View previous = pages.get(shownLayoutId);
            if (previous != null) {
                spec.showHideListener.b(previous, shownLayoutId);
            }
            if (target != null) {
                spec.showHideListener.a(target, layoutId);
            }
        }
        shownLayoutId = layoutId;
    }
}
