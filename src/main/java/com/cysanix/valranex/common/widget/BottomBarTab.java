/*
 * Builds one bottom-bar tab in code as a vertical stack of a 24dp square icon and an 11sp title.
 * The tab is clickable. BottomBar.addItem gives the tab its index and a click listener, and calls
 * setSelected. The override keeps the icon's state and the title colour in step with the tab.
 */
package com.cysanix.valranex.common.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the home screen's bottom bar: an icon over a title; selected tabs show the icon's
 * selected state and a highlighted title.
 */
public class BottomBarTab extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFFC2410C;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final ImageView mIcon;
    private final TextView mImTitle;
    /**
     * The index stays -1 until BottomBar.addItem sets it to the tab's place in the bar.
     */
    private int tabPosition = -1;

    public BottomBarTab(Context context, int iconRes, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        mIcon = new ImageView(context);
        mIcon.setImageResource(iconRes);
        // Converts dp to pixels by truncation. At density 3 the icon is 72 pixels square.
        int size = (int) (24 * density);
        addView(mIcon, new LayoutParams(size, size));
        mImTitle = new TextView(context);
        mImTitle.setText(title);
        mImTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mImTitle.setTextColor(COLOR_NORMAL);
        addView(mImTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }

    /**
     * Passing the state to the icon lets a state-list drawable switch to its selected image. The
     * title colour switches between the two constants.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mIcon.setSelected(selected);
        mImTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    /**
     * Exposes the title view so that callers can change its text or style directly.
     */
    public TextView getmImTitle() {
        return mImTitle;
    }

    public String getTitle() {
        return mImTitle.getText().toString();
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int position) {
        tabPosition = position;
    }
}
