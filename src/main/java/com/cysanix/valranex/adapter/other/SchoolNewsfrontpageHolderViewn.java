/*
 * Caches the image and two text views of one news cell so reused cells skip view lookups.
 */
package com.cysanix.valranex.adapter.other;

import android.widget.ImageView;
import android.widget.TextView;

class SchoolNewsfrontpageHolderViewn {
	 ImageView frontimageview_;
	 TextView titletv_ ;
	 TextView contentTv_ ;
	final SchoolNewsfrontpageAdapter adapter;
	SchoolNewsfrontpageHolderViewn(SchoolNewsfrontpageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
