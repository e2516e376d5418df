package com.pribefen.android.model;

import android.view.View;
import android.view.ViewGroup;

import com.pribefen.ads.uw.common.util.ViewHelper;

/**
 * One rendered ad of a banner request, with its position in the request.
 */
public class ExpView {
    private final View view;
    private final int viewIndex;

    public ExpView(View view, int viewIndex) {
        this.view = view;
        this.viewIndex = viewIndex;
    }

    public View getView() {
        return view;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    /**
     * Puts the ad alone into the container.
     */
    public void render(ViewGroup container) {
        if (view == null || container == null) {
            return;
        }
        ViewHelper.removeParent(view);
        container.removeAllViews();
        container.addView(view);
    }
}
