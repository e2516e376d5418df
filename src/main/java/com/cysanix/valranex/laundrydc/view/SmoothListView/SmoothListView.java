package com.cysanix.valranex.laundrydc.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list of the washer screens; the laundry screens' list.
 */
public class SmoothListView extends com.cysanix.valranex.laundry.view.SmoothListView.SmoothListView {

    public SmoothListView(Context context) {
        super(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
