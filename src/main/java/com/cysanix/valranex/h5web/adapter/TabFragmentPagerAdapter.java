/*
 * Serves a list of fragments to a ViewPager, one page per list entry, in list order.
 */
package com.cysanix.valranex.h5web.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public FragmentManager fragmentManager;
    public TabFragmentPagerAdapter(FragmentManager fm,List<Fragment> list) {
        super(fm);
        // The caller's list is kept as given, so later changes to it change the pages, which the
        // pager sees only after notifyDataSetChanged.
        fragments = list;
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
