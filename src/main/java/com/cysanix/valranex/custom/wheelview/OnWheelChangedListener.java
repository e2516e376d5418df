/*
 * Callback for a wheel whose value moves from oldValue to newValue.
 */
package com.cysanix.valranex.custom.wheelview;

public interface OnWheelChangedListener {
	
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
