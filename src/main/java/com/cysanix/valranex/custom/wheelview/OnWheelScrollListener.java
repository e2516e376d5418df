/*
 * Callbacks a wheel sends when a scroll begins and when it ends.
 */
package com.cysanix.valranex.custom.wheelview;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);
	
	void onScrollingFinished(WheelView wheel);
}
