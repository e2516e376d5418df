package com.cysanix.valranex.customview.chatview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A TextView that shows face codes (f000..f106, as ChatFaceTextUtils turns the "[name]" keys
 * into) as their face images.
 */
public class GifTextView extends TextView {

    private final Hashtable<Integer, GifDrawalbe> mGifHashtable = new Hashtable<Integer, GifDrawalbe>();
    private final Vector<GifDrawalbe> mGifDrawalbes = new Vector<GifDrawalbe>();

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void insertGif(CharSequence text) {
        if (text == null) {
            setText(null);
            return;
        }
        setText(GifExpressionUtil.getExpressionString(getContext(), text.toString(),
                mGifHashtable, mGifDrawalbes));
    }

    /** Shows the faces in the smaller size of the comment lists, after the names the caller set. */
    public void insertGif(CharSequence text, Boolean small) {
        if (text == null) {
            return;
        }
        append(GifExpressionUtil.getExpressionString(getContext(), text.toString(),
                mGifHashtable, mGifDrawalbes, small));
    }
}
