/*
 * Backs a list of organizations with one row per OrganizationInfoBean, showing only its name and
 * opening a detail screen when the row block is tapped. Rows are recycled through a ViewHorlder
 * stored as the view tag. The list reference can be swapped at any time through
 * changeOrganizationinfo, which redraws the list. A single highlighted row is tracked by index in
 * selectitem, which is set from outside and painted during getView.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.EducationalAdministrationActivity;
import com.cysanix.valranex.activity.TeamNewsMainActivity;
import com.cysanix.valranex.been.buildinginfo.OrganizationInfoBean;

import java.util.List;

public class ShowOrganizationListAdapter extends BaseAdapter{
	List<OrganizationInfoBean> mOrganizationlists;
	private LayoutInflater mSinInflater;
	/**
	 * Index of the highlighted row; -1 matches no position, so by default nothing is highlighted.
	 */
	private int selectitem = -1;
	private BitmapUtils mBitmapUtils;
	Context context;
	
	public ShowOrganizationListAdapter(Context context,List<OrganizationInfoBean> mOrganizationlists){
		mBitmapUtils = new BitmapUtils(context);
		this.context = context;
		this.mSinInflater = LayoutInflater.from(context);
		this.mOrganizationlists = mOrganizationlists;
	}
	
	/**
	 * Replaces the backing list reference, not its contents, and asks the list view to rebind the
	 * visible rows; passing null empties the list because getCount then returns 0.
	 */
	public void changeOrganizationinfo(List<OrganizationInfoBean> mOrganizationlists){
		this.mOrganizationlists = mOrganizationlists;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mOrganizationlists!=null?mOrganizationlists.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, boxed as an Integer, not the bean; callers wanting the data
		// must read mOrganizationlists.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHorlder{
		TextView tvName;
		ImageView agency_item_head_img;
		TextView agency_item_profile;//委员会类型
		RelativeLayout agency_item_block;//item布局
	}
	
	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		ViewHorlder mHolder;
		if (convertview==null) {
			convertview = mSinInflater.inflate(R.layout.layout_ssis_show_agencylist, null);
			mHolder = new ViewHorlder();
			mHolder.tvName = convertview.findViewById(R.id.agency_item_name);
			mHolder.agency_item_head_img = convertview.findViewById(R.id.agency_item_head_img);
			mHolder.agency_item_profile = convertview.findViewById(R.id.agency_item_profile);
			mHolder.agency_item_block = convertview.findViewById(R.id.agency_item_block);
			// Keeping the holder as the tag lets a recycled row skip the findViewById lookups.
			convertview.setTag(mHolder);
		}else {
			mHolder = (ViewHorlder) convertview.getTag();
		}
		if (mOrganizationlists!=null) {
			mHolder.tvName.setText(mOrganizationlists.get(position).getName());
		}
		
		// A new listener is set on every bind because a recycled row would otherwise keep the one
		// for its previous position; it reads the list at click time, so a list swapped after
		// binding is indexed by the same position.
		mHolder.agency_item_block.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any failure, such as a null type giving a NullPointerException or a position
				// past the end of a replaced list, is logged and the tap does nothing.
				try {
					//教务处或者团委的跳转
					if (mOrganizationlists.get(position).getType().equals("41")) {
						Intent intent=new Intent(context,EducationalAdministrationActivity.class);
						intent.putExtra("agtype", mOrganizationlists.get(position).getType());
						intent.putExtra("sid", mOrganizationlists.get(position).getId());
						context.startActivity(intent);
					}else {//其余类型跳转到委员会页面
						Intent intent=new Intent(context,TeamNewsMainActivity.class);
						intent.putExtra("sid", mOrganizationlists.get(position).getId());
						intent.putExtra("agtype", mOrganizationlists.get(position).getType());
						context.startActivity(intent);
					}
				} catch (Exception e) {
					Log.e("ShowOrganizationListAdapter", "Failed to open organization item at position " + position, e);
				}
			}
		});
		
		// Recycled rows keep their old background, so every non-selected row must be reset or an
		// earlier highlight would reappear on another row.
		if (position == selectitem) {
            convertview.setBackgroundColor(Color.rgb(243, 162, 162));
        } else {
        	convertview.setBackgroundColor(Color.TRANSPARENT);//当是其余的将颜色设为透明的
        }
		return convertview;
	}
	
	/**
	 * Only stores the index; the highlight shows on the next getView pass, such as after
	 * notifyDataSetChanged.
	 */
	public void setSelectitem(int selectitem){
        this.selectitem = selectitem;
    }
}
