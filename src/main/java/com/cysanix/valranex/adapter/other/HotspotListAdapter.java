package com.cysanix.valranex.adapter.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.HotSpotModel;
import com.cysanix.valranex.bean.campushotspot.HotSpotBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.db.HotSpotDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists hotspots. Rows whose id is in unreadhotspotids get a white background, all others grey.
 * Unread ids come from HotSpotDao on a background thread.
 */
public class HotspotListAdapter extends BaseAdapter {
    private List<HotSpotBean> hotspot_data;
    private LayoutInflater inflater;
    List<String> unreadhotspotids;
    private BitmapUtils hot_bitmapUtils;
    Context context;
    public HotspotListAdapter(Context context,List<HotSpotBean> hotspot_data){
        this.context = context;

        // Must exist before selectHotspotlist starts, because the worker thread fills this list.
        this.unreadhotspotids = new ArrayList<String>();
        this.inflater = LayoutInflater.from(context);
        this.hotspot_data = hotspot_data;
        hot_bitmapUtils = new BitmapUtils(context);
        // context must be an Activity: the result is posted through a cast to Activity. Otherwise
        // the cast throws, the exception is logged, and no refresh happens.
        selectHotspotlist();
    }
    public void changeHotsoptData(List<HotSpotBean> hotspot_data){
        this.hotspot_data = hotspot_data;
        //每当数据被刷新的时候，多查询一遍该用户为读取的本地热点数据
        selectHotspotlist();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return hotspot_data==null? 0: hotspot_data.size();
    }

    @Override
    public Object getItem(int position) {
        return  hotspot_data.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Position 0 is type 1 and all others are type 0. Both inflate the same layout, so the split
     * only stops row 0's view from being recycled into other positions.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        return position>0?0:1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HsViewHolder viewHolder=null;
        if (convertView==null){
            viewHolder=new HsViewHolder(this);
            convertView=inflater.inflate(R.layout.item_hotspot_list,null);
            viewHolder.hotspot_img = (ImageView)convertView.findViewById(R.id.hs_item_logo_imgv);
            viewHolder.hotspot_title = (TextView)convertView.findViewById(R.id.hs_item_title_tv);
            viewHolder.hotspot_keyword = (TextView)convertView.findViewById(R.id.hs_item_keyword_tv);
            viewHolder.hotspot_created_time = (TextView)convertView.findViewById(R.id.hs_item_created_time_tv);
            viewHolder.likesnumber = (TextView)convertView.findViewById(R.id.hs_item_likes_tv);
            viewHolder.commentsnumber = (TextView)convertView.findViewById(R.id.hs_item_comment_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(HsViewHolder)convertView.getTag();
        }
        if(hotspot_data!=null&&hotspot_data.size()!=0){

            if (unreadhotspotids != null) {
                // Unread id gives white (255,255,255). Read, or unknown when the id list is null,
                // gives grey (242,242,242).
                if (unreadhotspotids.contains(hotspot_data.get(position).getId())) {
                    convertView.setBackgroundColor(Color.rgb(255, 255, 255));
                } else {
                    convertView.setBackgroundColor(Color.rgb(242, 242, 242));
                }
            } else {
                convertView.setBackgroundColor(Color.rgb(242, 242, 242));
            }
            try{
                // Counts arrive as strings and are shown as strings.
                String likes = hotspot_data.get(position).getLikes(), comments = hotspot_data.get(position).getTotal_comments();
                //点赞数量
                if(!TextUtils.isEmpty(likes)){
                    // Values above 999999 are capped, e.g. "1000000" shows "999999+". A
                    // non-numeric string makes Integer.valueOf throw, which is swallowed below.
                    // The title, time, keywords and cover then keep the recycled row's values.
                    if (Integer.valueOf(likes)>999999){
                        viewHolder.likesnumber.setText("999999+");
                    }else {
                        viewHolder.likesnumber.setText(likes);
                    }
                }else{
                    // Null or empty count shows "0".
                    viewHolder.likesnumber.setText("0");
                }
                //评论数量
                if(!TextUtils.isEmpty(comments)){
                    if (Integer.valueOf(comments)>999999){
                        viewHolder.commentsnumber.setText("999999+");
                    }else {
                        viewHolder.commentsnumber.setText(comments);
                    }
                }else{
                    viewHolder.commentsnumber.setText("0");
                }
                viewHolder.hotspot_title.setText(hotspot_data.get(position).getTitle());
                viewHolder.hotspot_created_time.setText(hotspot_data.get(position).getUpdatetime());
                viewHolder.hotspot_keyword.setText(hotspot_data.get(position).getKeywords());
                hot_bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
                hot_bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
                // String + turns a null coverimg into the text "null" rather than throwing.
                hot_bitmapUtils.display(viewHolder.hotspot_img,CampusConfig.URL_SEARCH_IMAGE+hotspot_data.get(position).getCoverimg());
            }catch (Exception e){

            }
        }
        return convertView;
    }

    public class HsViewHolder{
        public ImageView hotspot_img;//缩略图
        public TextView hotspot_title;//新闻正标题
        public TextView hotspot_keyword;// 新闻关键词
        public TextView hotspot_created_time;//新闻的创建时间
        TextView likesnumber;//点赞人数
        TextView commentsnumber; //评论人数
        public HsViewHolder(HotspotListAdapter adapter){
        }
    }
    /**
     * Removes one id so that row turns grey on its next bind. No notifyDataSetChanged here, so the
     * change appears only when the row is redrawn. Null or empty ids are ignored.
     */
    public void removeObject(String latestids){
        if (!TextUtils.isEmpty(latestids)) {
            unreadhotspotids.remove(latestids);
        }
    }
    /**
     * Each call starts a new thread that queries unread hotspots for the current user. It refills
     * unreadhotspotids, then refreshes the list on the UI thread.
     */
    public void selectHotspotlist(){
        new Thread(){
            @Override
            public void run() {
                try {

                    HotSpotDao dao = new HotSpotDao(context);
                    List<HotSpotModel> unread_hotspots;
                    // A null BaseApplication.baseInfoOfUserBean throws here and ends up in the log
                    // below.
                    unread_hotspots = dao.queryHotSpotModels(BaseApplication.baseInfoOfUserBean.getId());
                    // A null query result leaves the previous ids and the display untouched.
                    if (unread_hotspots != null) {
                        if (unreadhotspotids != null) {
                            unreadhotspotids.clear();
                        }
                        for(int i=0;i<unread_hotspots.size();i++){
                            unreadhotspotids.add(unread_hotspots.get(i).getHot_id());
                        }

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.i("hehe","查找出现异常——HotspotListAdapter——"+e.toString());
                }
            }
        }.start();
    }
}
