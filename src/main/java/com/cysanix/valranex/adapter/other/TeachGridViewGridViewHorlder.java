/*
 * Caches the thumbnail ImageView of one grid cell so reused cells skip view lookups.
 */
package com.cysanix.valranex.adapter.other;

import android.widget.ImageView;

class TeachGridViewGridViewHorlder {
	 ImageView imageView_;
	final TeachGridViewAdapter adapter;
	TeachGridViewGridViewHorlder(TeachGridViewAdapter adapter) {
		super();
		this.adapter = adapter;
	}


}
