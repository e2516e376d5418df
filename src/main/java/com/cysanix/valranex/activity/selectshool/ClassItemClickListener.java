/*
 * Returns the tapped class to the caller: the name and the id at the same position of the
 * activity's parallel lists go into class_name and class_id on the launching intent, with result
 * code 1569, before the screen closes.
 */
package com.cysanix.valranex.activity.selectshool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClassItemClickListener implements AdapterView.OnItemClickListener{

	private final ChoiceClassActivity activity;


	ClassItemClickListener(ChoiceClassActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = activity.getIntent();
		intent.putExtra("class_name", activity.mClassnamesList.get(position));
		intent.putExtra("class_id", activity.mClassIdslist.get(position));
		activity.setResult(1569, intent);
		activity.finish();

	}

}
