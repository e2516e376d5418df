/*
 * Stores the tapped school's name and id in slot 0 of the config's result arrays, taking both from
 * the same position of the possibly filtered lists, then sets result code 769 and closes.
 */
package com.cysanix.valranex.activity.selectshool;

import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener{

	 private final ChoiceSchoolActivity activity;
	  
	  SchoolItemClickListener(ChoiceSchoolActivity activity) {
	    this.activity = activity;
	  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.mSchoolAconfig.mSchoolResultAllnames[0] = activity.mSchoolNameslist.get(position);
		activity.mSchoolAconfig.mSchoolResultAllID[0] = activity.mSchoolIdlist.get(position);
	
		activity.finiAcityRsulte();
		activity.finish();
	}

}
