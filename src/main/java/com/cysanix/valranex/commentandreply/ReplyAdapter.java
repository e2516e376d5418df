/*
 * Shows a list of replies, each row being a GifTextView. The row starts with a prefix of the
 * sender name, 回复, then the receiver name, and the reply content follows it. getView colours both
 * names and attaches a TextSpanClick to each. Tapping a name opens the personal status screen if
 * that id is the logged-in user's, otherwise the friend detail screen for that id. The ss field is
 * rebuilt on every getView call, so it only holds the most recently bound row.
 */
package com.cysanix.valranex.commentandreply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.FriendDetailActivity;
import com.cysanix.valranex.activity.PersonalStatusActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.roomstatement.ReplyBean;
import com.cysanix.valranex.customview.chatview.GifTextView;
import com.cysanix.valranex.textutils.ChatFaceTextUtils;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {
    private List<ReplyBean> list;
    private LayoutInflater inflater;

    Context context;
    /**
     * Overwritten by each getView call; it is not tied to any one row.
     */
    private SpannableString ss;

    public ReplyAdapter(Context context, List<ReplyBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ReplyBean bean = list.get(position);
        // Only a freshly inflated row gets a ViewHolder; a recycled convertView already carries
        // one in its tag, which is read back right below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_reply, null);
            holder = new ViewHolder();
            holder.replyContent = (GifTextView) convertView.findViewById(R.id.item_reply_tv_content);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        String f_name = bean.getF_name();
        String t_name = bean.getT_name();
        String content = bean.getContent();
        // "<sender>回复<receiver> : "; the separator is two characters long
        ss = new SpannableString(f_name + "回复" + t_name + " : ");
        ss.setSpan(new ForegroundColorSpan(Color.rgb(72, 85, 114)), 0, f_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The receiver range skips the two-character separator: with f_name "Ann" and t_name "Bo"
        // the spans cover 0..3 and 5..7.
        ss.setSpan(new ForegroundColorSpan(Color.rgb(72, 85, 114)), f_name.length() + 2, f_name.length() + t_name.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each name gets its own click span; true marks the sender and false the receiver, which
        // chooses the id used on tap.
        ss.setSpan(new TextSpanClick(true, bean), 0, f_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextSpanClick(false, bean), f_name.length() + 2, f_name.length() + t_name.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.replyContent.setText(ss);
        holder.replyContent.insertGif(ChatFaceTextUtils.changeNormalStringToSpannableString(context, content), null);
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpans, so the
        // names would not respond.
        holder.replyContent.setMovementMethod(LinkMovementMethod.getInstance());
        return convertView;
    }

    class ViewHolder {
        GifTextView replyContent;
    }

    final class TextSpanClick extends ClickableSpan {

        private boolean status;
        private ReplyBean reply_bean;

        public TextSpanClick(boolean status, ReplyBean reply_bean) {
            this.status = status;
            this.reply_bean = reply_bean;
        }

        @Override
        public void onClick(View view) {
            try {
                String user_id;
                // The sender span uses getUser_id and the receiver span uses getTo_userid.
                if (status) {
                    user_id = reply_bean.getUser_id();
                } else {
                    user_id = reply_bean.getTo_userid();
                }
                Intent intent;
                // Only the other user's page needs the "user_id" extra; the logged-in user's own
                // page is opened without it.
                if (user_id.equals(BaseApplication.baseInfoOfUserBean.getId())) {
                    intent = new Intent(context, PersonalStatusActivity.class);
                } else {
                    intent = new Intent(context, FriendDetailActivity.class);
                    intent.putExtra("user_id", user_id);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                Log.e("ReplyAdapter", "Could not open user page", e);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Uses the same colour as the ForegroundColorSpan and removes the default link
            // underline, so names look like coloured text rather than links.
            ds.setColor(Color.argb(255, 72, 85, 114));
            ds.setUnderlineText(false);
        }
    }
}
