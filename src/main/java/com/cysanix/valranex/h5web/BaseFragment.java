package com.cysanix.valranex.h5web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Base of the fragments of the device screens (shower, laundry, locker): the app's BaseFragment
 * with the names these fragments use: hostActivity, the layout as getLayoutResId, the arguments
 * handed to initExtras before set-up, the set-up hooks onInitState and onLazyInit after it,
 * dismissLoading and isInvalidInput.
 */
public abstract class BaseFragment extends com.cysanix.valranex.common.base.BaseFragment {
    public Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = mActivity;
    }

    /** The fragment's layout, for the fragments that name it so. */
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void onViewReady(@Nullable Bundle savedInstanceState) {
        initExtras(getArguments() == null ? new Bundle() : getArguments());
        super.onViewReady(savedInstanceState);
        onInitState(savedInstanceState);
        onLazyInit(savedInstanceState);
    }

    public void initExtras(Bundle extras) {
    }

    public void onInitState(@Nullable Bundle savedInstanceState) {
    }

    public void onLazyInit(@Nullable Bundle savedInstanceState) {
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /** True when the text holds a character that may not be typed (see containsInvalidChar). */
    public boolean isInvalidInput(String text) {
        return containsInvalidChar(text);
    }
}
