/*
 * Shows SelecteModel entries as rows of text, each with a checkbox that mirrors the entry's
 * selected flag. Rows are reused through a ReportViewHorlder kept as the view's tag.
 * changelistdatas swaps the list and triggers a redraw. Nothing here writes checkbox changes back
 * to the models.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.SelecteModel;

import java.util.List;

public class ReportAdapter extends BaseAdapter {
	
	  private LayoutInflater inflater; 
	  private Context context;
	  private  List<SelecteModel> mlistdatas;

	
	public ReportAdapter(Context context,List<SelecteModel> listdatas) {
		super();
		this.context=context;
		this.inflater=LayoutInflater.from(this.context);
		this.mlistdatas=listdatas;
	}
	
	public void changelistdatas(List<SelecteModel> list){
		this.mlistdatas=list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows empty instead of failing.
		return mlistdatas != null? mlistdatas.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		return mlistdatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportViewHorlder Horlder = null ;
		// A row is inflated only when there is no recycled one, and its holder then becomes the
		// tag that later binds read.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.report_message_item, null);
			Horlder = new ReportViewHorlder(this);
			Horlder.mContentTv = (TextView) convertView.findViewById(R.id.report_content_tv);
			Horlder.mchbox= (CheckBox) convertView.findViewById(R.id.report_content_ch);
			convertView.setTag(Horlder);
		}else{
			Horlder = (ReportViewHorlder) convertView.getTag();
		}
		if (null != mlistdatas ) {
			// Any exception while binding is swallowed, and the row then keeps whatever text and
			// check state it last held.
			try {
				Horlder.mContentTv.setText(mlistdatas.get(position).getContent());
				Horlder.mchbox.setChecked(mlistdatas.get(position).isIsselect());
			} catch (Exception e) {
			}

		}
		
		return convertView;
	}

}
