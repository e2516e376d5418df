/*
 * Runs when the school request succeeds: it copies every school name and id from the shared config
 * into the activity's aligned lists and hands the name list back to the adapter to redraw.
 */
package com.cysanix.valranex.activity.selectshool;

class SchoolNotifyListener implements  ChoiceSchoolActivity.IchoiceSchoolnotify{

	 private final ChoiceSchoolActivity activity;


	SchoolNotifyListener(ChoiceSchoolActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onSuccess() {
		//刷新适配器
		for (int i = 0; i < activity.mSchoolAconfig.mSchoolNames.size(); i++) {
			activity.mSchoolNameslist.add(activity.mSchoolAconfig.mSchoolNames.get(i).getName());
			activity.mSchoolIdlist.add(activity.mSchoolAconfig.mSchoolNames.get(i).getId());
		}
		activity.mSnameAdapter.changeDataList(activity.mSchoolNameslist);
	}

}
