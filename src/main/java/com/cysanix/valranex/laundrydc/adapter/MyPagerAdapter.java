package com.cysanix.valranex.laundrydc.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The pages of the washer record tabs; the laundry record pager.
 */
public class MyPagerAdapter extends com.cysanix.valranex.laundry.adapter.MyPagerAdapter {

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
