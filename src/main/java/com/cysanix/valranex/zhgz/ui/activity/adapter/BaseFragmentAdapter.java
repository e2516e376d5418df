/*
 * Hands a fixed list of fragments to a view pager by position, paired with the title at the same
 * index of a parallel array. Only the page on screen is resumed; the others are held at started.
 */
package com.cysanix.valranex.zhgz.ui.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the locker home: one fragment per tab, titled by the same index.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;
    public final String[] titles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, because getCount counts only the
        // fragment list.
        return titles[position];
    }
}
