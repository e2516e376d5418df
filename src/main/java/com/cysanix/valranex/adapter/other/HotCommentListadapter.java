/*
 * Renders a list of popular comments, where each row shows an avatar, a nickname, a time string
 * and content text. Emoticon codes in the content are turned into a spannable by ChatFaceTextUtils
 * and inserted into a GifTextView. Avatars load through a BitmapUtils obtained from BitmapHelper
 * for the head image cache directory. changeHotlist replaces the whole list by reference and asks
 * the attached view to redraw.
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
import com.cysanix.valranex.bean.HoteachCommentBean;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.chatview.GifTextView;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.textutils.ChatFaceTextUtils;

import java.util.List;

public class HotCommentListadapter extends BaseAdapter
{
    private Context context;

    private List<HoteachCommentBean> hotcommentlists;

    private LayoutInflater minInflater;
    private BitmapUtils mbitmap;
    /**
     * The context is kept because getView passes it to ChatFaceTextUtils when converting comment
     * text.
     */
    public HotCommentListadapter(Context context,List<HoteachCommentBean> hotcommentlists){
        this.context = context;
        this.minInflater = LayoutInflater.from(this.context);
        this.hotcommentlists = hotcommentlists;
        mbitmap = BitmapHelper.getBitmapUtils(FileUtilsJson.getCacheHeadImgDir());
    }
    public void changeHotlist(  List<HoteachCommentBean> hotcommentlists){
        this.hotcommentlists = hotcommentlists;
        notifyDataSetChanged();
    }
    @Override
    public int getCount()
    {
        return hotcommentlists!=null?hotcommentlists.size():0;
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // 初始化控件
        HolderView holder = null;
        // A new row is inflated and its four views are cached in the tag only when no recycled row
        // is passed in.
        if (convertView == null)
        {
            convertView = minInflater.inflate(R.layout.item_hotcoment_list,null);
            holder = new HolderView();
            holder.mheadimgview = (CircleImageView) convertView.findViewById(R.id.content_img_keyboard_item_id);
            holder.mtvTitleTv = (TextView) convertView.findViewById(R.id.username_tv_keyboard_item_id);
            holder.mContenttv = (GifTextView) convertView.findViewById(R.id.content_tv_keyboard_item_id);
            holder.mTimetv = (TextView) convertView.findViewById(R.id.time_tv_keyboard_item_id);
            convertView.setTag(holder);
        } else{
            holder = (HolderView) convertView.getTag();
        }
        // With a null list getCount returns 0, so the list view requests no rows and this check
        // only matters for direct calls.
        if(hotcommentlists!=null &&hotcommentlists.size()>0){
            // All binding runs in one try block, so a throw skips the remaining steps but keeps
            // any text already set, and falls back to defaulthead. For example, a null head image
            // path makes concat throw.
            try{
                holder.mContenttv.insertGif(ChatFaceTextUtils.changeNormalStringToSpannableString(context,hotcommentlists.get(position).getContent()));
                holder.mTimetv.setText(hotcommentlists.get(position).getTime());
                holder.mtvTitleTv.setText(hotcommentlists.get(position).getNickname());
                // Defaults are set before display so that both loading and a failed download show
                // defaulthead.
                mbitmap.configDefaultLoadingImage(R.drawable.defaulthead);
                mbitmap.configDefaultLoadFailedImage(R.drawable.defaulthead);
                mbitmap.display(holder.mheadimgview,CampusConfig.URL_SEARCH_IMAGE.concat( hotcommentlists.get(position).getHeadimgsrc()));
            }catch (Exception e){
                holder.mheadimgview.setImageResource(R.drawable.defaulthead);
            }

        }

        return convertView;

    }
    /**
     * Caches a row's child views so they are looked up once per inflated row.
     */
    static class HolderView
    {

        CircleImageView mheadimgview;//头像
        TextView mtvTitleTv;  //名称
        GifTextView mContenttv; //内容
        TextView mTimetv; //时间

    }


}
