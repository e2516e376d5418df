package com.cysanix.valranex.adapter;

import android.view.View;

import com.cysanix.valranex.customview.chatview.JazzyViewPager;
import com.valranex.imtengxunyun.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * The face pages of a JazzyViewPager: the page views as the chat's ViewPagerAdapter holds them.
 */
public class FacePagerAdapter extends ViewPagerAdapter {

    private final JazzyViewPager mJazzy;

    public FacePagerAdapter(List<View> pageViews, JazzyViewPager jazzy) {
        super(pageViews);
        this.mJazzy = jazzy;
    }

    public JazzyViewPager getViewPager() {
        return mJazzy;
    }
}
