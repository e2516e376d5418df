package com.cysanix.valranex.customview.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.cysanix.valranex.photo.zoom.PhotoView;

/**
 * The zoomable picture of the friend-photo screen; it zooms and drags as PhotoView does.
 */
public class MatrixImageView extends PhotoView {

    public MatrixImageView(Context context) {
        super(context);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
