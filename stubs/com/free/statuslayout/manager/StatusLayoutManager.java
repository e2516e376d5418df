/*
 * Stand-in for the statuslayout library's StatusLayoutManager (not served). A screen's content and
 * its status pages (empty, error, loading, network error) share one frame, getRootLayout();
 * showContent() shows the content, showLoading() the loading page. newBuilder(context) starts a
 * builder: contentView, emptyDataView, errorView, loadingView, netWorkErrorView layouts,
 * retryViewId, onShowHideViewListener, onRetryListener, build().
 */
package com.free.statuslayout.manager;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Each page is inflated once, on first use, added to the shared frame and kept by its layout id.
 * show then makes only the target page visible. Only the content and loading pages are ever shown
 * here, while the library also has calls that show the empty, error and network error pages.
 */
public class StatusLayoutManager {

    public static class Builder {
        private final Context context;
        private int contentLayoutId, emptyLayoutId, errorLayoutId, loadingLayoutId, netErrorLayoutId, retryViewId;
        private OnShowHideViewListener showHideListener;
        private OnRetryListener retryListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutId) { contentLayoutId = layoutId; return this; }

        public Builder emptyDataView(int layoutId) { emptyLayoutId = layoutId; return this; }

        public Builder errorView(int layoutId) { errorLayoutId = layoutId; return this; }

        public Builder loadingView(int layoutId) { loadingLayoutId = layoutId; return this; }

        public Builder netWorkErrorView(int layoutId) { netErrorLayoutId = layoutId; return this; }

        public Builder retryViewId(int viewId) { retryViewId = viewId; return this; }

        public Builder onShowHideViewListener(OnShowHideViewListener listener) { showHideListener = listener; return this; }

        public Builder onRetryListener(OnRetryListener listener) { retryListener = listener; return this; }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private final Builder spec;
    private final FrameLayout root;
    private final SparseArray<View> pages = new SparseArray<>();
    private int shownLayoutId;

    private StatusLayoutManager(Builder spec) {
        this.spec = spec;
        this.root = new FrameLayout(spec.context);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        page(spec.contentLayoutId);
    }

    /** The frame holding the content and the status pages. */
    public View getRootLayout() {
        return root;
    }

    /** Shows the content. */
    public void showContent() {
        show(spec.contentLayoutId);
    }

    /** Shows the loading page. */
    public void showLoading() {
        show(spec.loadingLayoutId);
    }

    /** Another name the code calls for showing the content. */
    public void hideLoading() {
        showContent();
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
                            spec.retryListener.onRetry();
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
        // The listener hears only a change of page. shownLayoutId starts at 0, so the first
        // showContent reports onShowView with no onHideView.
        if (spec.showHideListener != null && layoutId != shownLayoutId) {
            View previous = pages.get(shownLayoutId);
            if (previous != null) {
                spec.showHideListener.onHideView(previous, shownLayoutId);
            }
            if (target != null) {
                spec.showHideListener.onShowView(target, layoutId);
            }
        }
        shownLayoutId = layoutId;
    }
}
