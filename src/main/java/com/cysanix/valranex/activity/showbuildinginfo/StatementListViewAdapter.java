/*
 * Binds a list of HomeStatementBean posts to list rows. Each row shows the poster's avatar and
 * nickname, the text with face keys rewritten, the time, the like count and liker names, a nested
 * comment list, one sized image or an image grid, and a report icon. getView inflates each row
 * once, keeps its views in a StatementHolder, rebinds them on every call and attaches fresh
 * listeners. The comment, like and report listeners go through ConnectNetworkUtils; on success
 * they edit the bean inside statementList in place and call notifyDataSetChanged, so the next
 * getView pass draws the change. The context must be an Activity, because handlerOneImage casts it
 * to read the display size.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.FriendDetailActivity;
import com.cysanix.valranex.activity.PersonalStatusActivity;
import com.cysanix.valranex.activity.ReportThingActivity;
import com.cysanix.valranex.activity.SinglePcitureActivity;
import com.cysanix.valranex.activity.StatementActivity;
import com.cysanix.valranex.aczallgetinfobynet.DianZanCallback;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.roomstatement.HomePageCommentBean;
import com.cysanix.valranex.bean.roomstatement.HomeStatementBean;
import com.cysanix.valranex.bean.roomstatement.ImageBean;
import com.cysanix.valranex.bean.roomstatement.LikeBean;
import com.cysanix.valranex.commentandreply.HomeStatusCommentAdapter;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.chatview.GifTextView;
import com.cysanix.valranex.customview.listview.NoScrolllistview;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.custompopwindow.CommentPopupwindow;
import com.cysanix.valranex.custompopwindow.ReportPopupwindow;
import com.cysanix.valranex.help.utils.ConnectNetworkUtils;
import com.cysanix.valranex.ninegridlayout.CustomImageView;
import com.cysanix.valranex.ninegridlayout.NineGridlayout;
import com.cysanix.valranex.ninegridlayout.ScreenTools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StatementListViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    Context context;
    /**
     * One flag shared by every row. The like listener sets it; changDianZan, changeLikeListAdd,
     * changeLikeListReduce or the request's onError clears it.
     */
    boolean isupdate = false;
    /**
     * The adapter edits the beans in this list directly and never copies them. changeData replaces
     * the whole reference.
     */
    private List<HomeStatementBean> statementList;
    /**
     * Loads avatars and images asynchronously. The constructor sets the same placeholder drawable
     * for both the loading state and the failed state.
     */
    private BitmapUtils mUtils;
    /**
     * Matches the shortest bracketed run that has no whitespace inside the brackets. For example,
     * "hi [abc] [x y]" yields the group "[abc]" only, because "[x y]" contains a space.
     */
    public static final Pattern EMOTION_URL_01 = Pattern.compile("\\[(\\S+?)\\]");
    public StatementListViewAdapter(Context context, List<HomeStatementBean> statementList) {
        this.context = context;
        this.statementList = statementList;
        mInflater = LayoutInflater.from(context);
        mUtils = BitmapHelper.getBitmapUtils();
        mUtils.configDefaultLoadingImage(R.drawable.zanwutupian);
        mUtils.configDefaultLoadFailedImage(R.drawable.zanwutupian);
    }
    /**
     * Returns a plain String in which each bracketed key found in the application's face map is
     * replaced. The map's value is a string resource id; that resource string is shortened by
     * options. Bracketed text that is not a key is left unchanged.
     */
    private String convertNormalStringToSpannableString(String messageBody) {
        String hackTxt;
        // When the whole body is wrapped in brackets, a space is appended to the copy that gets
        // scanned. Replacements are still made on messageBody, so the added space never reaches
        // the result.
        if (messageBody.startsWith("[") && messageBody.endsWith("]")){
            hackTxt = messageBody + " ";
        }else {
            hackTxt = messageBody;
        }

        Matcher localMatcher = EMOTION_URL_01.matcher(hackTxt);
        while (localMatcher.find()){
            String faceKey = localMatcher.group(0);
            if (BaseApplication.getInstance().getFaceMap().containsKey(faceKey)) {
                // String.replace rewrites every occurrence of the key at once. A later find of the
                // same key then changes nothing more.
                messageBody = messageBody.replace(faceKey,options(context.getResources().getString(BaseApplication.getInstance().getFaceMap().get(faceKey))));
            }
        }
        return messageBody;
    }
    /**
     * 获取表情代码
     *
     * @param str
     * @return
     */
    private CharSequence options(String str){
        // Keeps the text after the last "/" and drops the last four characters. For example,
        // "a/b/face01.png" gives start index 4 and end index 14 - 4 = 10, which is "face01". With
        // no "/", lastIndexOf returns -1, so the text starts at index 0.
        return str.subSequence(str.lastIndexOf("/") + 1, str.length() - 4);
    }

    /**
     * 处理一张图片
     */
    private void handlerOneImage(StatementHolder viewHolder, ImageBean value) {

        // 获取屏幕属性
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // Half of this width becomes the displayed width when the image bean carries a scale
        // value.
        int screenWidth = dm.widthPixels;
        ScreenTools screentools = ScreenTools.instance(context);
        int mScreenWidth = screentools.getScreenWidth() - screentools.dip2px(40 * 2);
        // For example, a 1080-pixel-wide display gives a single-image width of 540.
        int mSingleWidth = screenWidth / 2;
        // Without a scale, the image is shown as a square that is half of the ScreenTools width on
        // each side.
        if (value.getScale() == null) {
            mUtils.display(viewHolder.iv_one_image,CampusConfig.URL_SEARCH_IMAGE.concat(value.getThumb_src()));
            ViewGroup.LayoutParams params = viewHolder.iv_one_image.getLayoutParams();
            params.height = (screentools.getScreenWidth()/2);
            params.width = (screentools.getScreenWidth()/2);
            viewHolder.iv_one_image.setLayoutParams(params);
            viewHolder.iv_one_image.setClickable(true);
            viewHolder.iv_one_image.setScaleType(ImageView.ScaleType.FIT_XY);
            mUtils.display(viewHolder.iv_one_image,CampusConfig.URL_SEARCH_IMAGE.concat(value.getThumb_src()));
        } else {
            // The scale string is parsed as a height-to-width ratio. With width 540 and scale
            // "1.5", the height is 810. A non-numeric scale makes Float.parseFloat throw
            // NumberFormatException.
            int height = (int) (mSingleWidth * Float.parseFloat(value.getScale()));
            ViewGroup.LayoutParams params = viewHolder.iv_one_image.getLayoutParams();
            params.height = height;
            params.width = mSingleWidth;
            viewHolder.iv_one_image.setLayoutParams(params);
            viewHolder.iv_one_image.setClickable(true);
            viewHolder.iv_one_image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only the thumbnail is loaded into the row. The full image_src is opened separately
            // when the image is tapped in getView.
            mUtils
                    .display(viewHolder.iv_one_image,CampusConfig.URL_SEARCH_IMAGE.concat(value.getThumb_src()));
        }
    }
    /**
     * Attaches the report icon's click listener. With a null holder it does nothing. Each tap
     * builds a new ReportPopupwindow anchored to the icon.
     */
    private void showPopupReport(final StatementHolder holder, final HomeStatementBean topic) {
        if (holder != null) {
            holder.mReportimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportPopupwindow popwindow = new ReportPopupwindow(context);
                    popwindow.setCallback(new ReportPopupwindow.IpopClickMethod() {
                        @Override
                        public void clickReport() {
                            // Any exception thrown while starting the report screen is caught and
                            // dropped, so a failed launch leaves the user on the list.
                            try {
                                //跳转页面              这里需要消息的id
                                if (topic != null && !TextUtils.isEmpty(topic.getId())) {
                                    Intent intent = new Intent(context, ReportThingActivity.class);
                                    intent.putExtra("type","2");
                                    intent.putExtra("inform_id", topic.getId());
                                    context.startActivity(intent);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void clickCancel() {

                        }
                    });
                    popwindow.showPop(holder.mReportimg);
                }
            });
        }
    }

    /**
     * 评论和评论
     * @param topic
     */
    private void showPopupWindowMethod(final StatementHolder holder, final HomeStatementBean topic) {
        /**
         * 评论
         * */
        holder.iv_statement_pinglun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap creates a new popup. The send callback captures this row's topic bean,
                // so a comment that arrives later is added to that bean.
                CommentPopupwindow popwindow = new CommentPopupwindow(context);
                CommentPopupwindow.ISendCommt callback = new CommentPopupwindow.ISendCommt() {
                    @Override
                    public void onClickSend(String content) {
                        // Sends the text with the post id. Only onSuccess changes local data;
                        // onError leaves the post as it was.
                        ConnectNetworkUtils.getInstance().submit_comment(context, content, topic.getId(),new ConnectNetworkUtils.ICommentAndreplay()
                        {
                            @Override
                            public void onSuccess(String json) {
                                //获取到评论成功之后的操作
                                JSONObject jsonObj = null;
                                try {
                                    jsonObj = new JSONObject(json);
                                    // getString throws JSONException when "reply_msg" is missing.
                                    // That exception is caught below and only printed, so no
                                    // comment is added.
                                    if(!TextUtils.isEmpty(jsonObj.getString("reply_msg")))
                                    {
                                        Gson gson = new Gson();
                                        // The "reply_msg" value is read as text and parsed into
                                        // one comment bean. It must hold a JSON object that Gson
                                        // can map to HomePageCommentBean.
                                        HomePageCommentBean commentinfo = gson.fromJson(jsonObj.getString("reply_msg"), HomePageCommentBean.class);
                                        // A post with no comment list gets a new list holding just
                                        // this comment. Otherwise the comment is appended. Either
                                        // way the row is redrawn from the edited bean.
                                        if(topic.getComments() == null)
                                        {
                                            //先声明一个数组
                                            List<HomePageCommentBean> list = new ArrayList<HomePageCommentBean>();
                                            list.add(commentinfo);
                                            topic.setComments(list);
                                            StatementListViewAdapter.this.notifyDataSetChanged();
                                        }else if(topic.getComments() != null)
                                        {
                                            topic.getComments().add(commentinfo);
                                            StatementListViewAdapter.this.notifyDataSetChanged();
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }catch(Exception s)
                                {
                                }
                            }
                            @Override
                            public void onError(String error) {

                            }
                        });
                    }
                };
                popwindow.showPopupWindow(holder.iv_statement_pinglun, callback);
                popwindow.setHintTextContent("评论：");
            }
        });
        /**
         * 评论
         * */
        holder.statement_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommentPopupwindow popwindow = new CommentPopupwindow(context);
                CommentPopupwindow.ISendCommt callback = new CommentPopupwindow.ISendCommt() {
                    @Override
                    public void onClickSend(String content) {

                        ConnectNetworkUtils.getInstance().submit_comment(context, content, topic.getId(),new ConnectNetworkUtils.ICommentAndreplay()
                        {
                            @Override
                            public void onSuccess(String json) {
                            //获取到评论成功之后的操作
                                JSONObject jsonObj = null;
                                try {
                                    jsonObj = new JSONObject(json);
                                    if(!TextUtils.isEmpty(jsonObj.getString("reply_msg")))
                                    {
                                        Gson gson = new Gson();
                                        HomePageCommentBean commentinfo = gson.fromJson(jsonObj.getString("reply_msg"), HomePageCommentBean.class);

                                        if(topic.getComments() == null)
                                        {
                                            //先声明一个数组
                                            List<HomePageCommentBean> list = new ArrayList<HomePageCommentBean>();
                                            list.add(commentinfo);
                                            topic.setComments(list);
                                            StatementListViewAdapter.this.notifyDataSetChanged();
                                        }else if(topic.getComments() != null)
                                        {
                                            topic.getComments().add(commentinfo);
                                            StatementListViewAdapter.this.notifyDataSetChanged();
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }catch(Exception s)
                                {

                                }
                            }
                            @Override
                            public void onError(String error) {

                            }
                        });
                    }
                };

                popwindow.showPopupWindow(holder.statement_comment, callback);
                popwindow.setHintTextContent("评论：");
            }
        });
    }


    //点赞
    public void changDianZan(int postion, String index) {
        // Stores the new like status, then changes the like count by one. For example, with a like
        // count of "4", index "1" gives "5" and any other index gives "3". A non-numeric like
        // count makes Integer.valueOf throw NumberFormatException.
        statementList.get(postion).setLike_status(index);
        int i = Integer.valueOf(statementList.get(postion).getLike());
        if (index.equals("1")) {
            i++;
            statementList.get(postion).setLike(String.valueOf(i));
        } else {
            i--;
            statementList.get(postion).setLike(String.valueOf(i));
        }
        notifyDataSetChanged();
        // Clearing the flag here ends the pending-like state for both success paths, since each
        // onSuccess calls this method first.
        isupdate = false;
    }

    /**
     * 刷新listview
     *
     * @param list
     */
    public void changeData(List<HomeStatementBean> list) {
        statementList = list;
        notifyDataSetChanged();
    }

    //点赞之后要刷新
    public void changeLikeListAdd(int postion) {
        // The entry for the current user is built from BaseApplication.baseInfoOfUserBean. Later
        // removal in changeLikeListReduce matches on this nickname.
        LikeBean likeBean = new LikeBean();
        likeBean.setUser_id(BaseApplication.baseInfoOfUserBean.getId());
        likeBean.setUser_name(BaseApplication.baseInfoOfUserBean.getNickname());
        // A null or empty like list is replaced by a new list holding just this entry. Otherwise
        // the entry is appended.
        if (statementList.get(postion).getLike_list() == null || statementList.get(postion).getLike_list().size() == 0) {
            List<LikeBean> like_list = new ArrayList<LikeBean>();
            like_list.add(likeBean);
            statementList.get(postion).setLike_list(like_list);
            notifyDataSetChanged();
        } else {
            statementList.get(postion).getLike_list().add(likeBean);
            notifyDataSetChanged();
            isupdate = false;
        }
    }

    //取消赞之后要刷新
    public void changeLikeListReduce(int postion) {
        // Expects a non-null like list, since it runs after a successful cancel. A single entry
        // clears the list to null without checking whose entry it is, and this branch does not
        // call notifyDataSetChanged itself.
        if (statementList.get(postion).getLike_list().size() == 1) {
            statementList.get(postion).setLike_list(null);
        } else {
            // The loop keeps the index of the last entry whose name equals the current user's
            // nickname. For example, names [A, Me, B, Me] give index 3. With no match, nothing is
            // removed, but the list is still redrawn.
            int mdel = -1;
            for (int i = 0; i < statementList.get(postion).getLike_list().size(); i++) {
                if (statementList.get(postion).getLike_list().get(i).getUser_name().equals(BaseApplication.baseInfoOfUserBean.getNickname())) {
                    mdel = i;
                }
            }
            if (mdel != -1) {
                statementList.get(postion).getLike_list().remove(mdel);
            }
            notifyDataSetChanged();
            isupdate = false;
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return statementList != null ? statementList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return statementList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StatementHolder viewHolder;
        // The row layout is inflated only when the ListView has no recycled view to offer. The
        // found views are cached in the holder and stored as the view's tag.
        if (convertView == null) {
            viewHolder = new StatementHolder();
            convertView = mInflater.inflate(R.layout.statement_listview_ui, null);
                viewHolder.statement_name = (TextView) convertView.findViewById(R.id.statement_name);
                viewHolder.statement_img = (CircleImageView) convertView.findViewById(R.id.statement_img);

                viewHolder.statement_content = (GifTextView) convertView.findViewById(R.id.statement_content);
                viewHolder.statement_publish_time = (TextView) convertView.findViewById(R.id.statement_publish_time);
                viewHolder.my_nine_gridlayout = (NineGridlayout) convertView.findViewById(R.id.my_nine_gridlayout);
                viewHolder.iv_one_image = (CustomImageView) convertView.findViewById(R.id.iv_one_image);

                viewHolder.statement_comment = (RelativeLayout) convertView.findViewById(R.id.statement_comment);
                viewHolder.iv_statement_pinglun = (ImageView) convertView.findViewById(R.id.iv_statement_pinglun);

                viewHolder.statement_dianzan = (RelativeLayout) convertView.findViewById(R.id.statement_dianzan);
                viewHolder.publish = (Button) convertView.findViewById(R.id.btn_publish_comment);
                viewHolder.comment_reply_listview = (NoScrolllistview) convertView.findViewById(R.id.comment_reply_listview);

                viewHolder.item_block = (LinearLayout) convertView.findViewById(R.id.item_block);
                viewHolder.like_or_unlike = (ImageView) convertView.findViewById(R.id.like_or_unlike);
                viewHolder.like_amount = (TextView) convertView.findViewById(R.id.like_amount);
                viewHolder.comment_amount = (TextView) convertView.findViewById(R.id.comment_amount);
                viewHolder.show_more_comments = (TextView) convertView.findViewById(R.id.show_more_comments);
                viewHolder.like_list = (TextView) convertView.findViewById(R.id.like_list);
                // Each inflated row owns one nested comment adapter, created here empty and
                // refilled on every bind.
                viewHolder.mCommentAdapter = new HomeStatusCommentAdapter(context, null, null, null);
                viewHolder.mReportimg =(ImageView)convertView.findViewById(R.id.iv_report);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StatementHolder) convertView.getTag();
        }

        // Binding happens only for a non-empty list. Because views are recycled, each part below
        // resets or overwrites what a previous post left in the row.
        if (statementList != null && statementList.size() != 0) {
            final HomeStatementBean topic = statementList.get(position);
            // An empty but non-null like list also takes this branch. The names row then stays
            // visible and shows only the two trailing spaces.
            if(topic.getLike_list() != null)
            {
                viewHolder.like_list.setVisibility(View.VISIBLE);
                viewHolder.like_list.setText("");
                // Fewer than six likers: every name is followed by one space, and two spaces end
                // the text, so ["A","B"] becomes "A B   ". Six or more: only the first six names
                // are shown, each followed by two spaces. Null names are skipped in both cases.
                if (topic.getLike_list().size() < 6) {
                    String names = "";
                    for (int i = 0; i < topic.getLike_list().size(); i++) {
                        LikeBean likeBean=topic.getLike_list().get(i);
                        if(likeBean.getUser_name() != null)
                        {
                            names = names + likeBean.getUser_name() + " ";
                        }
                    }
                    viewHolder.like_list.append(names  + "  ");
                } else {
                    String names = "";
                    for (int i = 0; i < 6; i++) {
                        LikeBean likeBean=topic.getLike_list().get(i);
                        if(likeBean.getUser_name() != null)
                        {
                            names = names + likeBean.getUser_name() + "  ";
                        }
                    }
                    viewHolder.like_list.append(names);
                }
            }else if(topic.getLike_list() == null || topic.getLike_list().size() == 0){
                viewHolder.like_list.setVisibility(View.GONE);
            }
            // The name and avatar are reset first, so a recycled row never shows the previous
            // poster while the new avatar is loading or when the user info is missing.
            viewHolder.statement_name.setText("");
            viewHolder.statement_img.setImageResource(R.drawable.zanwutupian);
            if (topic.getUser_info() != null) {
                if (!(topic.getUser_info().getHeadimgsrc() == null)) {
                        mUtils.display(viewHolder.statement_img, CampusConfig.URL_SEARCH_IMAGE+topic.getUser_info().getHeadimgsrc());
                }

                if (!(topic.getUser_info().getNickname() == null)) {
                    viewHolder.statement_name.setTextColor(Color.rgb(72, 85, 114));
                    viewHolder.statement_name.setText(topic.getUser_info().getNickname());
                }
            }
            // Text that is null or empty hides the content view. Otherwise face keys are rewritten
            // before insertGif renders the text.
            if (topic.getContent() == null || TextUtils.isEmpty(topic.getContent())) {
                viewHolder.statement_content.setVisibility(View.GONE);
            } else {
                viewHolder.statement_content.setVisibility(View.VISIBLE);
                viewHolder.statement_content.insertGif(convertNormalStringToSpannableString(topic.getContent()+""));
            }
            if(topic.getTime() != null)
            {
                viewHolder.statement_publish_time.setText(topic.getTime());
            }
            // The like count is shown exactly as the server string. changDianZan keeps this string
            // in step after a like or unlike.
            viewHolder.like_amount.setText(topic.getLike());
            // A total of "0" shows the bare label. Any other value is appended in parentheses; for
            // example, "3" shows the label followed by "(3)".
            if (!topic.getTotal_comments().equals("0")) {
                viewHolder.comment_amount.setText("评论(" + topic.getTotal_comments() + ")");
            } else if (topic.getTotal_comments().equals("0")) {
                viewHolder.comment_amount.setText("评论");
            }

            viewHolder.show_more_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the post's detail screen with the tag "no", this row's position and
                    // the post id as "msgid".
                    Intent intent = new Intent(context, StatementActivity.class);
                    intent.putExtra("tag", "no");
                    intent.putExtra("position",position);
                    intent.putExtra("msgid",topic.getId());
                    context.startActivity(intent);
                }
            });
            viewHolder.statement_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expects the post to carry user info. The current user's own post opens the
                    // personal status screen. Any other post opens the friend screen, passing the
                    // post's pid rather than the user info id.
                    if (topic.getUser_info().getId().equals(BaseApplication.baseInfoOfUserBean.getId())) {
                        Intent intent = new Intent(context, PersonalStatusActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, FriendDetailActivity.class);
                        intent.putExtra("user_id", topic.getPid());
                        context.startActivity(intent);
                    }
                }
            });

            // An empty listener makes the block clickable, so taps inside it are taken by the
            // block and do not reach the ListView row.
            viewHolder.item_block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // A null comment list hides the nested list and empties its adapter, so a recycled row
            // does not keep showing another post's comments.
            viewHolder.comment_reply_listview.setAdapter(viewHolder.mCommentAdapter);
            if (topic.getComments() == null) {
                viewHolder.comment_reply_listview.setVisibility(View.GONE);
                viewHolder.mCommentAdapter.changeListAndNotify(null, null, null);
            }
            if (topic.getComments() != null) {
                viewHolder.comment_reply_listview.setVisibility(View.VISIBLE);
                viewHolder.mCommentAdapter.changeListAndNotify(topic.getComments(), null, viewHolder.comment_reply_listview);
            }

            // No images hides both image views. Exactly one image shows the sized single view.
            // More than one shows the grid instead.
            if(topic.getImg_list() == null || topic.getImg_list().size() == 0)
            {
                viewHolder.my_nine_gridlayout.setVisibility(View.GONE);
                viewHolder.iv_one_image.setVisibility(View.GONE);
            }
            if (topic.getImg_list() != null && topic.getImg_list().size() == 1) {
                viewHolder.my_nine_gridlayout.setVisibility(View.GONE);
                viewHolder.iv_one_image.setVisibility(View.VISIBLE);
                handlerOneImage(viewHolder, topic.getImg_list().get(0));
                viewHolder.iv_one_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the single image opens it using image_src, while the row itself
                        // shows thumb_src.
                        Intent intent = new Intent(context, SinglePcitureActivity.class);
                        intent.putExtra("singlesrc", topic.getImg_list().get(0).getImage_src());
                        context.startActivity(intent);
                    }
                });
            } else if (topic.getImg_list() != null && topic.getImg_list().size() > 1) {
                viewHolder.my_nine_gridlayout.setVisibility(View.VISIBLE);
                viewHolder.iv_one_image.setVisibility(View.GONE);
                viewHolder.my_nine_gridlayout.setImagesData(topic.getImg_list(),context);
            }
            // Listeners are set again on every bind, because a recycled holder must capture this
            // position's topic and not the topic of whichever post used the row before.
            showPopupWindowMethod(viewHolder,topic);
            showPopupReport(viewHolder, topic);
            /**
             * Like
             * */
            if (topic.getLike_status().equals("1")) {
                // Status "1" and status "2" each select their own icon. Any other value leaves the
                // icon from the row's previous post.
                viewHolder.like_or_unlike.setImageResource(R.drawable.dianzan);
            } else if (topic.getLike_status().equals("2")) {
                viewHolder.like_or_unlike.setImageResource(R.drawable.yifankui);
            }
            viewHolder.statement_dianzan.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(View v)
                                                                {
                                                                    // The flag is shared by every row, so while one like
                                                                    // request is pending, taps on all rows are ignored.
                                                                    // It is cleared when the request succeeds or fails.
                                                                    if (!isupdate)
                                                                    {
                                                                        isupdate = true;
                                                                        // Status "1" sends cancel_like; on success the
                                                                        // status becomes "2", the count drops by one and the
                                                                        // current user's name is removed. Any other status
                                                                        // sends submit_like; on success the status becomes
                                                                        // "1", the count rises by one and the user's name is
                                                                        // appended.
                                                                        if (topic.getLike_status().equals("1"))
                                                                        {
                                                                            ConnectNetworkUtils.getInstance().cancle_like(context,topic.getId(),new DianZanCallback() {
                                                                                @Override
                                                                                public void onSuccess() {
                                                                                    changDianZan(position,"2");
                                                                                    /** 点赞列表重新构造 */
                                                                                    changeLikeListReduce(position);
                                                                                }

                                                                                @Override
                                                                                public void onError() {
                                                                                    isupdate = false;
                                                                                }
                                                                            });
                                                                        } else
                                                                        {

                                                                            ConnectNetworkUtils.getInstance().submit_like(context, topic.getId(), new DianZanCallback() {
                                                                                @Override
                                                                                public void onSuccess() {
                                                                                    changDianZan(position, "1");
                                                                                    /** 点赞列表重新构造 */
                                                                                    changeLikeListAdd(position);
                                                                                }

                                                                                @Override
                                                                                public void onError() {
                                                                                    isupdate = false;
                                                                                }
                                                                            });
                                                                        }
                                                                    }
                                                                }
                                                            });

        }
        return convertView;
    }

    /**
     * Holds the views of one inflated row, so that a recycled row is bound without calling
     * findViewById again.
     */
    class StatementHolder {
        // statement
        TextView statement_name;      //姓名
        TextView statement_publish_time;
        CircleImageView statement_img;
        CustomImageView iv_one_image;
        NineGridlayout my_nine_gridlayout;
        GifTextView statement_content;    //内容
        RelativeLayout statement_dianzan, statement_comment, input_comment;
        ImageView iv_statement_pinglun;
        Button publish;

        NoScrolllistview comment_reply_listview;
        LinearLayout item_block;
        ImageView like_or_unlike;
        TextView like_amount;
        TextView comment_amount;
        TextView show_more_comments;
        TextView like_list;
        HomeStatusCommentAdapter mCommentAdapter;
        ImageView mReportimg;
    }


}
