/*
 * List adapter that shows each string of a supplied list in one text row. It reuses rows through a
 * holder kept in the view's tag.
 */
package com.cysanix.valranex.activity.selecthometown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanix.valranex.R;

import java.util.ArrayList;
import java.util.List;

public class SelectHomAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	Context mContext;
	List<String> mNameslis = new ArrayList<String>();
	
	public SelectHomAdapter(Context c,List<String> mNames){
		mContext = c;
		mNameslis=mNames;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Takes the new list reference rather than a copy and redraws; a null list shows zero rows.
	 */
	public void ChangHomeList(List<String> list) {
		
		mNameslis = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {

		return this.mNameslis != null ? this.mNameslis.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		// Returns the position, not the string, so callers read names from their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A new row is inflated and its TextView found once; a recycled row gets its holder back
		// from the tag.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.item_listview, null);
			holder = new Holder();
			holder._TextView = (TextView) convertView.findViewById(R.id.textname);
			convertView.setTag(holder);
		} else {

			holder = (Holder) convertView.getTag();
		}
		if(this.mNameslis != null){
			
			holder._TextView.setText(mNameslis.get(position));
		}

		return convertView;
	}

	static class Holder {
		TextView _TextView;
	}

}
