/*
 * Renders a status's comments as styled, clickable text, and lets the user reply to one of them.
 * Each row shows a colored sender name, or "sender回复target:" for replies, then the comment body
 * with bracketed emoticon markers swapped for face names from the application face map. Tapping a
 * name opens the current user's own status page or a friend detail page. Tapping the row opens a
 * reply popup, except when the commenter is the logged-in user. A reply that the server accepts is
 * parsed from the response and appended to the shared list, and the enclosing list view grows
 * before the adapter refreshes.
 */
package com.cysanix.valranex.commentandreply;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.TextPaint;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.FriendDetailActivity;
import com.cysanix.valranex.activity.PersonalStatusActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.roomstatement.HomePageCommentBean;
import com.cysanix.valranex.custompopwindow.CommentPopupwindow;
import com.cysanix.valranex.customview.chatview.GifTextView;
import com.cysanix.valranex.customview.listview.NoScrolllistview;
import com.cysanix.valranex.help.utils.ConnectNetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeStatusCommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Shared by getView and the reply callback; the callback appends new replies here, so the list
     * must stay mutable.
     */
    List<HomePageCommentBean> list = new ArrayList<HomePageCommentBean>();
    Context context;
    /**
     * Enclosing list whose layout height is bumped after each successful reply; when null, the
     * resize is skipped.
     */
    NoScrolllistview nolistview;
    // 表情匹配的正则表达式
    public static final Pattern EMOTION_URL_01 = Pattern.compile("\\[(\\S+?)\\]");
    /**
     * Rebuilt for every row inside getView, so it never carries state from one row to the next.
     */
    private SpannableString ss;

    public HomeStatusCommentAdapter(Context context, List<HomePageCommentBean> list, Handler handler, NoScrolllistview noscolistview) {
        // Keeps the caller's list object itself, not a copy, so outside changes to it show up
        // after a refresh.
        this.list = list;
        this.context = context;
        this.nolistview = noscolistview;
        this.inflater = LayoutInflater.from(context);
    }

    public void changeListAndNotify(List<HomePageCommentBean> b_list, Handler handler, NoScrolllistview noscolistview) {  //重新赋值数据并刷新界面
        this.list = b_list;
        this.nolistview = noscolistview;
        notifyDataSetChanged();
    }

    public void changeMyData(List<HomePageCommentBean> datalist) {   //换数据全部刷新
        // clear() runs on the previously held list, which is the caller's earlier object, so that
        // list is emptied before the reference is swapped.
        list.clear();
        this.list = datalist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View-holder pattern: a recycled convertView already carries its holder in its tag, which
        // saves repeated findViewById calls.
        ViewHolderComment viewHolder_comment = null;
        final HomePageCommentBean bean = list.get(position);
        if (convertView == null) {
            viewHolder_comment = new ViewHolderComment();
            convertView = inflater.inflate(R.layout.homestatus_comment_list_item, null);
            viewHolder_comment.comment_content = (GifTextView) convertView.findViewById(R.id.gtv_homestatus_commentcontent);
            convertView.setTag(viewHolder_comment);
        } else {
            viewHolder_comment = (ViewHolderComment) convertView.getTag();
        }
        String f_name;
        String t_name;
        String content;
        if (list != null && list.size() >= 1) {
            // A non-null target name selects the reply layout "sender回复target:"; otherwise the
            // plain "sender:" layout is used.
            if (bean.getT_name() != null) {
                f_name = bean.getF_name();
                t_name = bean.getT_name();
                content = bean.getContent();
                convertNormalStringToSpannableString(content.trim());
                int f_end = f_name.length();
                int t_end = t_name.length();
                //拼接字符串
                String str = f_name + "回复" + t_name + ":";
                // Span offsets come from the name lengths: with f_name "Tom" and t_name "Ann", str
                // is "Tom回复Ann:", the sender span covers 0–3, "回复" takes the two chars at 3–4, the
                // target span covers 5–8, and the colon at 8 stays unstyled.
                ss = new SpannableString(str);
                // 设置前景颜色
                ss.setSpan(new ForegroundColorSpan(Color.rgb(75, 89, 117)), 0, f_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置前景颜色
                ss.setSpan(new ForegroundColorSpan(Color.rgb(75, 89, 117)), f_end + 2, f_end + 2 + t_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置文字可点击
                TextSpanClick first = new TextSpanClick(true, bean);
                // true makes the click resolve to the sender's user_id; the span at the target
                // offsets uses false and resolves to to_userid.
                ss.setSpan(first, 0, f_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置文字可点击
                TextSpanClick second = new TextSpanClick(false, bean);
                ss.setSpan(second, f_end + 2, f_end + 2 + t_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The name prefix is set first; the converted body is then handed to the
                // GifTextView's insertGif.
                viewHolder_comment.comment_content.setText(ss);
                // 内容动态化
                viewHolder_comment.comment_content.insertGif(convertNormalStringToSpannableString(content), null);
                //将文字设置为可以点击的
                viewHolder_comment.comment_content.setMovementMethod(LinkMovementMethod.getInstance());

            } else {
                f_name = bean.getF_name();
                content = bean.getContent();
                int f_end = f_name.length();
                String str = f_name + ":";
                ss = new SpannableString(str);
                // 设置前景颜色
                ss.setSpan(new ForegroundColorSpan(Color.rgb(102, 102, 102)), 0, f_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextSpanClick first = new TextSpanClick(true, bean);
                ss.setSpan(first, 0, f_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder_comment.comment_content.setText(ss);
                viewHolder_comment.comment_content.insertGif(convertNormalStringToSpannableString(content), null);
                //将文字设置为可以点击的
                viewHolder_comment.comment_content.setMovementMethod(LinkMovementMethod.getInstance());
            }


            // The listener is attached on every bind, so a recycled view always acts on the bean
            // of its current position.
            showPopupWindow(viewHolder_comment, bean);
        }
        return convertView;
    }

    /**
     * 将字符串中的表情标记替换为对应的表情名称
     *
     * @param orignalStr
     * @return
     */
    private String convertNormalStringToSpannableString(String orignalStr) {
        // Matching runs on a copy that gets a trailing space when the whole string is bracketed,
        // but replacements are applied to orignalStr. Each matched key found in the face map is
        // replaced with the name derived from its string resource.
        String hackStr = orignalStr;  //有可能是普通字符串或者表情字符串
        if (hackStr.startsWith("[") && hackStr.endsWith("]")) {
            hackStr = hackStr + " ";
        }
        final SpannableString value = SpannableString.valueOf(hackStr);
        Matcher localMatcher01 = EMOTION_URL_01.matcher(value);
        while (localMatcher01.find()) {
            String faceKey = localMatcher01.group(0);
            // Face map values are string resource ids; getString resolves them to a path that
            // options trims to a bare name.
            if (BaseApplication.getInstance().getFaceMap().containsKey(faceKey)) {
                //由“文件路径/名称.gif”得到没有扩展名的名字
                orignalStr = orignalStr.replace(faceKey, options(context.getResources().getString(BaseApplication.getInstance().getFaceMap().get(faceKey))));
            }
        }
        return orignalStr;
    }

    /* 字符串处理，返回最后一个"/"之后、去掉4位扩展名的部分 */
    private CharSequence options(String str) {
        // Takes the text after the last "/" and drops the last four characters, e.g.
        // "img/face/smile.gif" gives start 9 and end 14, so "smile". The string needs at least
        // four characters after the last slash, or subSequence throws.
        return str.subSequence((str.lastIndexOf("/") + 1), str.length() - 4);
    }

    // 点击超链接
    class TextSpanClick extends ClickableSpan {
        /**
         * true means this span stands for the sender, false for the reply target.
         */
        private boolean status;
        private HomePageCommentBean comment_bean;

        public TextSpanClick(boolean isfrom, HomePageCommentBean bean) {
            this.status = isfrom;
            this.comment_bean = bean;
        }

        @Override
        public void onClick(View widget) {
            String to_userid;
            if (status) {
                to_userid = comment_bean.getUser_id();
            } else {
                to_userid = comment_bean.getTo_userid();
            }
            // Requires BaseApplication.baseInfoOfUserBean to be set; a match opens the user's own
            // status page with no extra.
            if (to_userid.equals(BaseApplication.baseInfoOfUserBean.getId())) {
                Intent i = new Intent(context, PersonalStatusActivity.class);
                context.startActivity(i);

            } else {
                Intent i = new Intent(context, FriendDetailActivity.class);
                i.putExtra("user_id", to_userid);
                context.startActivity(i);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Fixes the link color and removes the default underline, whatever color the theme
            // gives links.
            ds.setColor(Color.argb(255, 75, 89, 117));
            ds.setUnderlineText(false);
        }

    }

    /**
     * 显示评论的Popupwindow
     */
    private void showPopupWindow(final ViewHolderComment holder, final HomePageCommentBean bean) {
        holder.comment_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception in this self-check, such as a null user_id, is swallowed, and the
                // popup still opens.
                try {
                    if (BaseApplication.baseInfoOfUserBean != null) {
                        if (bean.getUser_id().equals(BaseApplication.baseInfoOfUserBean.getId())) {
                            return;
                        }
                    }
                } catch (Exception e) {

                }
                CommentPopupwindow popwindow = new CommentPopupwindow(context);
                CommentPopupwindow.ISendCommt isend = new CommentPopupwindow.ISendCommt() {
                    @Override
                    public void onClickSend(String content) {
                        Log.i("hehe", "发送消息——————>" + content);
                        String pid;
                        // An empty pid makes this comment's own id the parent; a reply to a reply
                        // inherits the existing pid, so the parent is not chained deeper.
                        if (TextUtils.isEmpty(bean.getPid())) {
                            pid = bean.getId();
                        } else {
                            pid = bean.getPid();
                        }
                        // The reply targets this comment's author, by user_id and f_name, within
                        // the same message msg_id.
                        ConnectNetworkUtils.getInstance().submit_reply(context, content, bean.getMsg_id(), bean.getUser_id(), bean.getF_name(), pid, new ConnectNetworkUtils.ICommentAndreplay() {
                            @Override
                            public void onSuccess(String result) {
                                Log.i("hehe", "评论成功————>" + result);
                                try {
                                    JSONObject object = new JSONObject(result);
                                    // The response must contain "reply_msg" as a JSON string; it
                                    // is parsed into a HomePageCommentBean and appended last.
                                    String remessage = object.getString("reply_msg");
                                    if (remessage != null) {
                                        Gson gson = new Gson();
                                        HomePageCommentBean commentBean = gson.fromJson(object.getString("reply_msg"), HomePageCommentBean.class);
                                        list.add(commentBean);
                                        if (nolistview != null) {
                                            ViewGroup.LayoutParams params = nolistview.getLayoutParams();
                                            // Adds 30 to the current height of the enclosing list
                                            // so the appended row has room; this assumes the
                                            // list's layout params are non-null.
                                            params.height += 30;
                                            nolistview.setLayoutParams(params);
                                        }
                                        notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    Log.e("hehe", "回复结果处理失败", e);
                                }


                            }

                            @Override
                            public void onError(String result) {

                            }
                        });

                    }
                };
                // The popup is shown first and its hint set afterwards; an empty sender name falls
                // back to "回复:".
                popwindow.showPopupWindow(holder.comment_content, isend);
                if (TextUtils.isEmpty(bean.getF_name())) {
                    popwindow.setHintTextContent("回复:");
                } else {
                    popwindow.setHintTextContent("回复" + bean.getF_name() + ":");
                }
            }
        });

    }

    /**
     * Holds the single comment TextView of a row, cached in the row view's tag.
     */
    class ViewHolderComment {
        GifTextView comment_content;
    }


}
