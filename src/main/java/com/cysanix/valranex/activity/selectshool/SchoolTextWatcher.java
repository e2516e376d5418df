/*
 * Filters the school list as the search text changes, rebuilding the shown names and ids from the
 * full shared list.
 */
package com.cysanix.valranex.activity.selectshool;

import android.text.Editable;
import android.text.TextWatcher;

class SchoolTextWatcher implements TextWatcher{

  private final ChoiceSchoolActivity activity;
  
  SchoolTextWatcher(ChoiceSchoolActivity activity) {
    this.activity = activity;
  }
	@Override
	public void afterTextChanged(Editable s) {
		//获取关键字
		activity.mSchoolNameslist.clear();
		activity.mSchoolIdlist.clear();
		String 输入的关键字;
		
		输入的关键字 = activity.mEditText.getText().toString();
		for (int i = 0; i < activity.mSchoolAconfig.mSchoolNames.size(); i++) {
			// Plain case-sensitive substring match: typing "ab" keeps "Cabin" but not "ABC", and
			// an empty box matches every school, which restores the full list.
			if(activity.mSchoolAconfig.mSchoolNames.get(i).getName().contains(输入的关键字)){
				activity.mSchoolNameslist.add(activity.mSchoolAconfig.mSchoolNames.get(i).getName());
				activity.mSchoolIdlist.add(activity.mSchoolAconfig.mSchoolNames.get(i).getId());
			} 
		}
		activity.mSnameAdapter.changeDataList(activity.mSchoolNameslist);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
				
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
