package com.cysanix.valranex.h5web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The base of the device, washer and locker tabs: the app's fragment base with the hooks and
 * names these fragments use. Once the view is ready initData runs (the arguments go to
 * initExtras first, then onInitState), and after it, whether or not a tab's initData calls its
 * super, initView, initViews, init and onLazyInit, each once. A tab may give its layout as
 * getLayoutId or getLayoutResId.
 */
public abstract class BaseFragment extends com.cysanix.valranex.common.base.BaseFragment {

    /** The app's base reads the arguments on each transition, so a tab starts with empty ones (newInstance may replace them). */
    public BaseFragment() {
        setArguments(new Bundle());
    }

    /** The host activity, set on attach. */
    public Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initExtras(getArguments());
        onInitState(savedInstanceState);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        try {
            initView(savedInstanceState);
            initViews(savedInstanceState);
            init(savedInstanceState);
            onLazyInit(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The fragment's arguments (may be null). */
    public void initExtras(Bundle extras) {
    }

    public void onInitState(Bundle savedInstanceState) {
    }

    public void onLazyInit(Bundle savedInstanceState) {
    }

    /** Hides the loading dialog. */
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /** Whether the text holds characters a search field refuses. */
    public boolean isInvalidInput(String text) {
        return containsInvalidChar(text);
    }
}
