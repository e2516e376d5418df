/*
 * Row holder for ChoiceSchoolAdapter that keeps the name text view of one list row.
 */
package com.cysanix.valranex.activity.selectshool;

import android.widget.TextView;

class ChoiceSchoolHolder{
	
	TextView _nametv;
	private final ChoiceSchoolAdapter adapter;
  
  ChoiceSchoolHolder(ChoiceSchoolAdapter adapter) {
    this.adapter = adapter;
  }

}
