package com.cysanix.valranex.common.utils;

import android.view.View;

/**
 * Where a popup menu goes beside the view that opened it: below the view when the popup fits
 * under it on the screen, else above it.
 */
public class PopupPositionUtils {

    /**
     * The popup's window position {x, y} for the anchor view.
     */
    public static int[] calculatePopupPosition(View anchor, View popup) {
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int anchorHeight = anchor.getHeight();
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        popup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popup.getMeasuredHeight();
        boolean above = screenHeight - anchorLocation[1] - anchorHeight < popupHeight;
        int[] position = new int[2];
        position[0] = anchorLocation[0];
        position[1] = above ? anchorLocation[1] - popupHeight : anchorLocation[1] + anchorHeight;
        return position;
    }
}
