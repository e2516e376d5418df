/*
 * Handles the class screen's back button by returning result code 1569 with empty class_name and
 * class_id extras. A real pick uses the same code, so this result differs from a pick only by the
 * empty strings.
 */
package com.cysanix.valranex.activity.selectshool;

import android.content.Intent;
import android.view.View;

import com.cysanix.valranex.R;

class ClassBackClickListener implements View.OnClickListener{

  private final ChoiceClassActivity activity;
  
  ClassBackClickListener(ChoiceClassActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.school_button_bi:
			Intent intent = activity.getIntent();
			intent.putExtra("class_name", "");
			intent.putExtra("class_id", "");
			activity.setResult(1569, intent);
			activity.finish();
			break;
		default:
			break;
		}
	}

}
