/*
 * Runs when the class request succeeds: it appends every class in the shared config to the
 * activity's name and id lists, keeping them aligned, and tells the adapter to redraw.
 */
package com.cysanix.valranex.activity.selectshool;

class ClassNotifyListener implements ChoiceClassActivity.IchoiceClassnotify{

	private final ChoiceClassActivity activity;

	ClassNotifyListener(ChoiceClassActivity activity) {
		this.activity = activity;
	}



	@Override
	public void onSuccess() {
		for (int i = 0; i < activity.mAllConfig.mClassNames.size(); i++) {
			activity.mClassnamesList.add(activity.mAllConfig.mClassNames.get(i).getName());
			activity.mClassIdslist.add(activity.mAllConfig.mClassNames.get(i).getId());
		}
		activity.mClassAdapter.changeDataList(activity.mClassnamesList);


	}

}
