/*
 * Backs a list or grid of group members, where each row shows a round avatar and a nickname loaded
 * through one BitmapUtils instance owned by the adapter. Two reserved name values turn a row into
 * an action tile that shows an invite or delete icon with no text. ChangeListData swaps in a whole
 * new list and triggers a redraw. clearCache walks the current list and drops each member's cached
 * avatar, keyed by the image base URL followed by the member's head image path.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.GroupsInfoHasPersonBeanString.GroupMemberBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;

import java.util.List;

public class GroupShowFriendsall extends BaseAdapter {
    private List<GroupMemberBean> listMemeber;
    private LayoutInflater inflater;
	private BitmapUtils mBitmapUtils;
    /**
     * The list is stored by reference rather than copied, and a null list is accepted, giving zero
     * rows through getCount.
     */
    public GroupShowFriendsall(Context context ,List<GroupMemberBean> listMemeber){
        this.listMemeber = listMemeber;
        inflater = LayoutInflater.from(context);
        mBitmapUtils = new BitmapUtils(context);
    }
    public void ChangeListData(List<GroupMemberBean> listMemeber){
        this.listMemeber = listMemeber;
        notifyDataSetChanged();
    }
		/**
		 * Cache keys must match the ones built in getView, so both join
		 * CampusConfig.URL_SEARCH_IMAGE with the same head image path. Members without a path are
		 * skipped, and any exception thrown during the loop is caught and ignored.
		 */
		public void clearCache(){
			try{
				if(mBitmapUtils!=null){
					for (int i = 0; i < listMemeber.size(); i++) {
					if (listMemeber.get(i).getHeadimgsrc() == null) continue;
					mBitmapUtils.clearCache(CampusConfig.URL_SEARCH_IMAGE.concat(listMemeber.get(i).getHeadimgsrc()));
					}
				}
			}catch (Exception e){

			}
	}
    @Override
    public int getCount() {
        return listMemeber!=null?listMemeber.size():0;
    }

    @Override
    public GroupMemberBean getItem(int position) {
        return listMemeber.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and its views cached in a ViewHolder tag only when the list supplies
        // no recycled row; otherwise the stored holder is read back from the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_group_show_friends,null);
            viewHolder = new ViewHolder();
            viewHolder.userName = (TextView)convertView.findViewById(R.id.group_show_friendName);
            viewHolder.avatar = (CircleImageView)convertView.findViewById(R.id.group_show_friendHead);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(listMemeber!=null&&listMemeber.size()!=0) {
            String mMemberName = listMemeber.get(position).getName();
            if("system_invite_friend_to_group".equals(mMemberName)){//多功能校园系统功能，邀请好友才用到，姓名不显示
                viewHolder.avatar.setImageResource(R.drawable.ic_group_invite_icon);
                viewHolder.userName.setText("");
            }else if ("system_delete_group_member".equals(mMemberName)){
                viewHolder.avatar.setImageResource(R.drawable.ic_group_delete_icon);
                viewHolder.userName.setText("");
            }else{
                viewHolder.userName.setVisibility(View.VISIBLE);
                viewHolder.userName.setText(listMemeber.get(position).getNickname());
                // A null avatar path skips loading and shows the default head image.
                if (listMemeber.get(position).getHeadimgsrc() != null) {
                    // Each bind drops the cached copy for this URL first, so display loads the
                    // avatar again instead of serving it from cache. The defaults are set before
                    // display so that both the loading state and a failed load show defaulthead.
                    mBitmapUtils.clearCache(CampusConfig.URL_SEARCH_IMAGE.concat(listMemeber.get(position).getHeadimgsrc()));
                    mBitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
                    mBitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
                    mBitmapUtils.display(viewHolder.avatar, CampusConfig.URL_SEARCH_IMAGE.concat(listMemeber.get(position).getHeadimgsrc()));
                } else {
                    viewHolder.avatar.setImageResource(R.drawable.defaulthead);
                }
            }
        }

        return convertView;
    }
    /**
     * Holds a row's two child views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    static class ViewHolder{
        TextView userName;
        CircleImageView avatar;
    }
}
