package com.cysanix.valranex.fragment.mainactivity;

import android.text.TextUtils;

import com.cysanix.valranex.common.base.BaseApplication;

/**
 * Drives the ad carousel by reposting itself through BaseApplication. The fragment's flag field
 * records whether a callback is scheduled, so start() and stop() can be called repeatedly without
 * stacking callbacks.
 */
public class MainFragmentOne$AuToRunTask implements Runnable {

	public MainFragmentOne$AuToRunTask(MainFragmentOne mainfragmentone) {
		this.atuFragmentOne = mainfragmentone;
	}
	MainFragmentOne atuFragmentOne;

	@Override
	public void run() {
		// A cleared flag ends the loop: a callback that is already queued advances nothing and
		// does not reschedule.
		if (atuFragmentOne.flag) {
			// Cancel before reposting so that at most one callback is ever pending.
			BaseApplication.cancel(this);
			int index = atuFragmentOne.mImgeViewPager.getCurrentItem();
			atuFragmentOne.mImgeViewPager.setCurrentItem(1 + index);
			if (TextUtils.isEmpty(atuFragmentOne.mAdtime)) {
				BaseApplication.postDelayed(this, 3000);
			} else {
				// mAdtime holds seconds. For example, "5" gives 5000 ms. An empty value, zero or a
				// negative value falls back to 3000 ms.
				int time = Integer.valueOf(atuFragmentOne.mAdtime);
				if (time > 0) {
					BaseApplication.postDelayed(this, time * 1000);
				} else {
					BaseApplication.postDelayed(this, 3000);
				}
			}
		}
	}

	public void start() {
		// Calling start() while the flag is already set does nothing, so touch and scroll events
		// can call it freely.
		if (!atuFragmentOne.flag) {
			BaseApplication.cancel(this);
			atuFragmentOne.flag = true;
			if (TextUtils.isEmpty(atuFragmentOne.mAdtime)) {
				BaseApplication.postDelayed(this, 3000);
			} else {
				int time = Integer.valueOf(atuFragmentOne.mAdtime);
				if (time > 0) {
					BaseApplication.postDelayed(this, time * 1000);
				} else {
					BaseApplication.postDelayed(this, 3000);
				}
			}
		}
	}

	public void stop() {
		if (atuFragmentOne.flag) {
			atuFragmentOne.flag = false;
			BaseApplication.cancel(this);
		}
	}
}
