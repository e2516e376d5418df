/*
 * Adapter that shows a list of strings, one per row, using the admin_house_item layout and its
 * name_tv text view. A holder is stored in each row's tag so the view lookup happens only once per
 * row.
 */
package com.cysanix.valranex.activity.selectshool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanix.valranex.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceSchoolAdapter extends BaseAdapter{
	
    private Context mBcontext;
    private LayoutInflater mBInflater;
    private List<String> mListStrings=new ArrayList<String>();
  
    public ChoiceSchoolAdapter(Context context, List<String> listStrings) {
      super();
      mBcontext = context;
      mListStrings = listStrings;
      //带填充的类型是有一个List对象构成
      mBInflater = LayoutInflater.from(mBcontext);
    }
    /**
     *对已经放入到adapter中的集合，即listview列表进行改变
     */
  public void changeDataList(List<String> newDataList) {
		// Keeps the caller's list reference, so later changes to that list show up on the next
		// refresh.
		this.mListStrings = newDataList;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mListStrings != null ? mListStrings.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the string; callers read names from their own
		// lists.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoiceSchoolHolder holdr = null;
		//判断是否已存入在view容器中
		if(convertView == null){
			convertView = mBInflater.inflate(R.layout.admin_house_item, null);
			holdr = new ChoiceSchoolHolder(this);
			holdr._nametv = (TextView) convertView.findViewById(R.id.name_tv);;
			convertView.setTag(holdr);
		}else{
			holdr = (ChoiceSchoolHolder) convertView.getTag();
		}
		//判断只有在list集合里面有数据的情况下才来填入到控制中去
		if(mListStrings != null){
			holdr._nametv.setText(mListStrings.get(position));
		}
		return convertView;
	}

}
