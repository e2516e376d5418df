/*
 * Holds the text and checkbox views of one report row so recycled rows skip view lookups.
 */
package com.cysanix.valranex.adapter.other;

import android.widget.CheckBox;
import android.widget.TextView;

class ReportViewHorlder {
	 TextView mContentTv;
	 CheckBox mchbox;
	final ReportAdapter adapter;
	ReportViewHorlder(ReportAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
