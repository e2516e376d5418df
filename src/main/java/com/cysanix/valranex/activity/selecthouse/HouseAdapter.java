/*
 * Adapts a list of strings to a ListView, one TextView row per string inflated from listemptem.
 * changeDataNotify swaps the backing list and refreshes the view; a null list shows no rows.
 */
package com.cysanix.valranex.activity.selecthouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanix.valranex.R;

import java.util.ArrayList;
import java.util.List;

public class HouseAdapter extends BaseAdapter {
	private List<String> mListStrings = new ArrayList<String>();
	private Context mHstext;
	private LayoutInflater mHInflater;

	public HouseAdapter(Context mcontext, List<String> listname) {
		mHstext = mcontext;
		mListStrings = listname;
		mHInflater = LayoutInflater.from(mHstext);
	}

	public void changeDataNotify(List<String> listname) {
		// Keeps the caller's list reference, so later changes to that list also appear after the
		// next refresh.
		mListStrings = listname;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (mListStrings != null) {
			return mListStrings.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the string; callers read the text from their own
		// list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Rows are recycled: a view is inflated only when none is passed in, and its TextView is
		// cached in a Holder tag so later binds skip findViewById.
		if (convertView == null) {
			convertView = mHInflater.inflate(R.layout.listemptem, null);
			holder = new Holder();
			holder._tv = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		if (mListStrings != null) {
			holder._tv.setText(mListStrings.get(position));
		}
		return convertView;
	}

	class Holder {
		TextView _tv;
	}

}
