/*
 * Serves a fixed list of fragments as ViewPager pages, in list order. The page count follows the
 * list's size.
 */
package com.cysanix.valranex.laundry.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the laundry record tabs, one fragment each.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour only the page on screen is resumed; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
