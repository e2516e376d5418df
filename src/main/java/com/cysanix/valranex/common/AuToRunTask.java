package com.cysanix.valranex.common;

import android.support.v4.view.ViewPager;

import com.cysanix.valranex.common.base.BaseApplication;

/**
 * Turns a banner pager one page on every few seconds, posted through BaseApplication; the same
 * loop as MainFragmentOne.AuToRunTask for a pager outside that fragment.
 */
public class AuToRunTask implements Runnable {

    private final ViewPager viewPager;
    /** Seconds between pages; zero or less falls back to 3 s. */
    private final int time;
    private boolean flag;

    public AuToRunTask(ViewPager viewPager, int time) {
        this.viewPager = viewPager;
        this.time = time;
    }

    private long delay() {
        return time > 0 ? time * 1000L : 3000L;
    }

    @Override
    public void run() {
        if (flag) {
            BaseApplication.cancel(this);
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            BaseApplication.postDelayed(this, delay());
        }
    }

    public void start() {
        if (!flag) {
            BaseApplication.cancel(this);
            flag = true;
            BaseApplication.postDelayed(this, delay());
        }
    }

    public void stop() {
        if (flag) {
            flag = false;
            BaseApplication.cancel(this);
        }
    }
}
