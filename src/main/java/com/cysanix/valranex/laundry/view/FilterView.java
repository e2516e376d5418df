/*
 * A tab bar of three text views, inflated into this LinearLayout and bound by ButterKnife. Each
 * tap passes a shared click throttle and then goes to whichever of three optional callbacks
 * matches the tab. The callbacks are registered through the setters at the end of the class, and a
 * tab with no callback does nothing. Two static helpers turn an arrow ImageView by 180 degrees in
 * either direction. Callers can use them to mark a tab as open or closed.
 */
package com.cysanix.valranex.laundry.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;

public class FilterView extends LinearLayout implements View.OnClickListener {

    
    /**
     * Filled by ButterKnife.bind in init; stays null until that call returns.
     */
    @BindView(R.id.kongxian)
    public TextView kongxian;
    @BindView(R.id.jiangjiesu)
    public TextView jiangjiesu;

    @BindView(R.id.saixuan)
    public TextView saixuan;
    private boolean isShowing = false;

    public TextView getJiangjiesu() {
        return jiangjiesu;
    }

    public TextView getKongxian() {
        return kongxian;
    }


    public static final int POSITION_CATEGORY = 0;
    public static final int POSITION_SORT = 1;
    public static final int POSITION_FILTER = 2;

    private Context mContext;

    /**
     * Both constructors run init right after super, so all three fields are bound before any click
     * can arrive.
     */
    public FilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //初始化
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children straight to this view. The
     * bind call must come before the setOnClickListener calls, or those calls would hit null
     * fields. Only the first two tabs get fake-bold text, drawn through their Paint rather than
     * through a typeface.
     */
    private void init(Context context) {
        mContext = context;
        View v = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        ButterKnife.bind(this,v);
        kongxian.setOnClickListener(this);
       jiangjiesu .setOnClickListener(this);
        kongxian.getPaint().setFakeBoldText(true);
        jiangjiesu.getPaint().setFakeBoldText(true);
        saixuan .setOnClickListener(this);

    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化
        init(context);
    }

    private void rotateArrowUp(int position) {}

    private void rotateArrowDown(int position) {}

    /**
     * Turns the arrow from 0 to 180 degrees about its own centre (0.5, 0.5 relative to self) over
     * 200 ms. setFillAfter keeps the final angle after the animation ends. A null view returns
     * without doing anything.
     */
    public static void rotateArrowUpAnimation(ImageView imageView) {
        if (imageView == null) return;
        RotateAnimation animation = new RotateAnimation(
                0, 180, 
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    /**
     * Mirrors rotateArrowUpAnimation, going from 180 back to 0 degrees. Calling up and then down
     * returns the arrow to where it started.
     */
    public static void rotateArrowDownAnimation(ImageView imageView) {
        if (imageView == null) return;
        RotateAnimation animation = new RotateAnimation(
                180, 0, 
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    public boolean isShowing() {
        return isShowing;
    }


    @Override
    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        // When the throttle refuses the tap, it is dropped entirely and no callback fires.
        if (!ClickUtils.canClick()) {
            return;
        }
        // Dispatch by view id: kongxian goes to OnFilterClickListener, jiangjiesu to
        // OnItemCategoryClickListener, and saixuan to OnItemFilterClickListener.
        if (v.getId() == R.id.kongxian) {
            if (onFilterClickListener != null) {
                onFilterClickListener.onFilterClick();
            }

        } else if (v.getId() == R.id.jiangjiesu) {
            if (onItemCategoryClickListener != null) {
                onItemCategoryClickListener.onItemCategoryClick();
            }
        } else if (v.getId() == R.id.saixuan) {
            if (onItemFilterClickListener != null) {
                onItemFilterClickListener.onItemFilterClick();
            }
        }

    }

    private Activity mActivity;

    public void setFilterData(Activity activity ) {
        mActivity = activity;
    }
    
    // Callback interfaces
    private OnFilterClickListener onFilterClickListener;

    private OnItemCategoryClickListener onItemCategoryClickListener;

    private OnItemFilterClickListener onItemFilterClickListener;

    public interface OnFilterClickListener {
        void onFilterClick();
    }

    public interface OnItemCategoryClickListener {
        void onItemCategoryClick();
    }

    public interface OnItemFilterClickListener {
        void onItemFilterClick();
    }

    // Setter methods for listeners
    public void setOnFilterClickListener(OnFilterClickListener listener) {
        // Only one listener is kept per tab. A later call replaces the earlier one, and passing
        // null silences that tab.
        this.onFilterClickListener = listener;
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener listener) {
        this.onItemCategoryClickListener = listener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener listener) {
        this.onItemFilterClickListener = listener;
    }
}
