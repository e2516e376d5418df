/*
 * Binds a list of comments to the rows of an adapter view in StatementActivity. Each row shows the
 * commenter's avatar, name, time and content with emoticons, plus a nested NoScrolllistview of
 * replies fed by its own ReplyAdapter. The comment list is shared by reference: changeMyData swaps
 * it and refreshes, while getReplyComment appends to one comment's replies in place. Tapping an
 * avatar opens the user's own status page or a friend's detail page. Tapping the reply icon
 * toggles the soft keyboard, sets StatementActivity.comment_type and passes the comment to the
 * activity's submit_reply_to_server.
 */
package com.cysanix.valranex.commentandreply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.FriendDetailActivity;
import com.cysanix.valranex.activity.PersonalStatusActivity;
import com.cysanix.valranex.activity.StatementActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.roomstatement.CommentBean;
import com.cysanix.valranex.bean.roomstatement.ReplyBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.chatview.GifTextView;
import com.cysanix.valranex.customview.listview.NoScrolllistview;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.help.utils.CommentAndReply;
import com.cysanix.valranex.textutils.ChatFaceTextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：评论的adapter类，每条评论下带有回复列表
 *
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * This may be null. getCount reports zero in that case, but getItem and getReplyComment would
     * throw.
     */
    List<CommentBean> list;
    private LayoutInflater inflater;
    private Handler handler;
    private CommentAndReply car;
    private BitmapUtils bitmaputil;
    StatementActivity context;

    public CommentAdapter(StatementActivity context, List<CommentBean> data, Handler handler) {
        this.list = data;
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        car = new CommentAndReply(context);
        bitmaputil = new BitmapUtils(context);
    }
    /**
     * 把文本中的表情代码替换为对应的表情名称
     *
     * @param input   被匹配的内容
     */
    private String convertNormalStringToSpannableString(String input) {
        String url;
        String matched = input;
        // Only the copy used for matching gets the trailing space. Replacements are made on the
        // original input.
        if (input.startsWith("[") && input.endsWith("]")) {
            matched = input + " ";
        }
        Matcher localMatcher = EMOTION_URL_01.matcher(matched);
        while (localMatcher.find()) {
            url = localMatcher.group(0);
            if (BaseApplication.getInstance().getFaceMap().containsKey(url)) {
                input = input.replace(url, options(context.getResources().getString(
                        BaseApplication.getInstance().getFaceMap().get(url))));
            }
        }
        return input;
    }

    // 表情代码的正则
    public static final Pattern EMOTION_URL_01 = Pattern.compile("\\[(\\S+?)\\]");

    /**
     * Drops everything up to the last slash and the final four characters. For example,
     * "faces/f001.gif" gives start 6 and end 10, so the result is "f001". With no slash, it starts
     * at 0. A string shorter than that range throws.
     */
    private CharSequence options(String url) {
        return url.subSequence(url.lastIndexOf("/")+1, url.length()-4);
    }
    /**
     * Replaces the reference rather than copying, so later changes by the caller to this list show
     * up on the next refresh.
     */
    public void changeMyData(List<CommentBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move whenever the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout_* attributes on the row's root element
            // are ignored.
            convertView = inflater.inflate(R.layout.comment_one_layout, null);
            holder.commentItemImg = (CircleImageView) convertView.findViewById(R.id.comment_icon);
            holder.commentNickname = (TextView) convertView.findViewById(R.id.comment_nickname);
            holder.replyText = (ImageView) convertView.findViewById(R.id.reply_imageview);
            holder.commentItemTime = (TextView) convertView.findViewById(R.id.comment_time);
            holder.commentItemContent = (GifTextView) convertView.findViewById(R.id.comment_content_textview);
            holder.replyList = (NoScrolllistview) convertView.findViewById(R.id.reply_listview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list != null) {
            final CommentBean bean = list.get(position);
            // The placeholder images are set again on every bind. The avatar URL is the configured
            // image base URL with the user's headimg value appended.
            bitmaputil.configDefaultLoadFailedImage(R.drawable.icon_user_16);
            bitmaputil.configDefaultLoadingImage(R.drawable.icon_user_16);
            bitmaputil.display(holder.commentItemImg, CampusConfig.URL_SEARCH_IMAGE + bean.getF_headimg());
            holder.commentNickname.setText(bean.getF_name());
            holder.commentNickname.setTextColor(Color.rgb(0x48, 0x55, 0x72));
            holder.commentItemTime.setText(bean.getTime());
            // Content is converted by ChatFaceTextUtils, not by the private converter above.
            holder.commentItemContent.insertGif(ChatFaceTextUtils.changeNormalStringToSpannableString(context,bean.getContent
                    ()));
            holder.commentItemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Any exception, such as a null user id or a missing logged-in user, is
                        // caught, and the tap then does nothing.
                        if (bean.getUser_id().equals(BaseApplication.baseInfoOfUserBean.getId())) {
                            Intent intent = new Intent(context, PersonalStatusActivity.class);
                            context.startActivity(intent);
                         } else {
                            Intent intent = new Intent(context, FriendDetailActivity.class);
                            intent.putExtra("user_id", bean.getUser_id());
                             context.startActivity(intent);
                         }
                     } catch (Exception e) {

                     }

                }
            });
            // The reply adapter wraps the same list object that getReplyComment appends to, and a
            // new adapter is built each time the row is bound.
            ReplyAdapter r = new ReplyAdapter(context, bean.getReply());
            holder.replyList.setAdapter(r);
            TextviewClickListener l = new TextviewClickListener(position);
            holder.replyText.setOnClickListener(l);
        }

        return convertView;
    }

    /**
     * Only the data changes here. The new reply appears once the row is bound again.
     */
    public void getReplyComment(ReplyBean bean, int position) {
        List<ReplyBean> replyBean = list.get(position).getReply();
        replyBean.add(replyBean.size(), bean);
    }

    final class ViewHolder {
        public CircleImageView commentItemImg;
        public TextView commentNickname;
        public ImageView replyText;
        public TextView commentItemTime;
        public GifTextView commentItemContent;
        public NoScrolllistview replyList;
    }

    /**
     * Each listener stores the position of its row when bound, so it targets list.get(position) at
     * click time.
     */
    final class TextviewClickListener implements View.OnClickListener {
        private int position;

        public TextviewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.reply_imageview:
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput shows the keyboard if it is hidden and hides it if it is
                    // shown.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // The static field is set before the submit call, so the activity's shared
                    // state already holds 2 while submit_reply_to_server runs.
                    StatementActivity.comment_type = 2;
                    context.submit_reply_to_server(list.get(position));
                    break;
                default:
                    break;
            }
        }
    }
}
