/*
 * Stand-in for FlycoDialog's BaseDialog (not served): a title-less dialog whose content view the
 * subclass builds (onCreateView) and fills before it shows (setUiBeforShow or
 * setUiBeforeShow). Its width and height are fractions of the screen (widthScale,
 * heightScale), and it plays an enter animation when shown and an exit animation before it is
 * dismissed (showAnim, dismissAnim). The context is kept as mContext.
 */
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import transition.ViewTransition;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    protected float mWidthScale = 1f;
    protected float mHeightScale;
    protected ViewTransition mShowAnim;
    protected ViewTransition mDismissAnim;
    protected LinearLayout mLlControlHeight;
    private boolean mDismissing;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Builds the content view; subclasses override it. */
    public View onCreateView() {
        return null;
    }

    /** Fills the views just before the dialog shows; subclasses override one of these names. */
    public void setUiBeforeShow() {
    }

    public void setUiBeforShow() {
        setUiBeforeShow();
    }

    /** Width as a fraction of the screen width (0 = as wide as the content). */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    /** Height as a fraction of the screen height (0 = as high as the content). */
    @SuppressWarnings("unchecked")
    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(ViewTransition showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(ViewTransition dismissAnim) {
        mDismissAnim = dismissAnim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mLlControlHeight = new LinearLayout(mContext);
        mLlControlHeight.setOrientation(LinearLayout.VERTICAL);
        View content = onCreateView();
        if (content != null) {
            mLlControlHeight.addView(content);
        }
        FrameLayout top = new FrameLayout(mContext);
        top.addView(mLlControlHeight, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(top);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUiBeforShow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.widthPixels * mWidthScale);
        int height = mHeightScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.heightPixels * mHeightScale);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLlControlHeight.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mLlControlHeight.setLayoutParams(lp);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (mShowAnim != null) {
            mShowAnim.listener(null).playOn(mLlControlHeight);
        }
    }

    /** Plays the exit animation first, when one is set, then dismisses. */
    @Override
    public void dismiss() {
        if (mDismissAnim == null || mLlControlHeight == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        mDismissAnim.listener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDismissing = false;
                superDismiss();
            }
        }).playOn(mLlControlHeight);
    }

    public void superDismiss() {
        super.dismiss();
    }
}
