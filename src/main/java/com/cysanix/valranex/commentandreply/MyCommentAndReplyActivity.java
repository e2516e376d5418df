/*
 * Shows one status, passed in the intent extra "statement", with its author avatar, nickname, time
 * and text above a comment list and a bottom input bar. The "write comment" text opens the bar in
 * comment mode, and a handler message with what 10 opens it in reply mode for a given position.
 * Submit reads the trimmed input, then calls publishComment or replyComment depending on the mode,
 * and closes the bar and keyboard. Back closes an open bar before leaving the screen.
 */
package com.cysanix.valranex.commentandreply;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.roomstatement.CommentBean;
import com.cysanix.valranex.bean.roomstatement.ReplyBean;
import com.cysanix.valranex.bean.roomstatement.StatementBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.listview.NoScrolllistview;

import java.util.List;

public class MyCommentAndReplyActivity extends Activity{
    private TextView senderNickname, sendTime, sendContent,commentText;
    private Button commentButton;
    private ImageView senderImg;
    private BitmapUtils bu;
    private StatementBean sb;
    private CommentAdapter adapter;
    private NoScrolllistview commentList;
    private List<CommentBean> list;
    /**
     * Increases by one with each published comment and feeds the generated name suffix and time.
     */
    private int count=0;
    // 评论
    EditText commentEdit;
    LinearLayout commentLinear;
    /**
     * Selects the submit path: true routes to replyComment with position, false to publishComment.
     */
    boolean isReply;
    /**
     * Filled by isEditEmply and read by publishComment and replyComment, so isEditEmply must run
     * before either of them.
     */
    private String comment="";
    /**
     * Index of the comment being replied to, taken from the handler message.
     */
    int position;


    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==10){
                isReply=true;
                // msg.obj must be an Integer; any other type fails this cast.
                position=(Integer) msg.obj;
                commentLinear.setVisibility(View.VISIBLE);
                onFocusChange(true);
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate requires a Serializable StatementBean under "statement"; init dereferences it
        // and its user_info without null checks.
        sb=(StatementBean) getIntent().getSerializableExtra("statement");
        bu=new BitmapUtils(this);
        setContentView(R.layout.activity_room_info);
        // initViews must run before init, because init fills the views that initViews looks up.
        initViews();
        init();
    }

    private void init() {
        bu.display(senderImg, CampusConfig.URL_SEARCH_IMAGE
                + sb.getUser_info().getHeadimgsrc());
        senderNickname.setText(sb.getUser_info().getNickname());
        sendTime.setText(sb.getCreate_time());    //呈现的评论的数据
        sendContent.setText(sb.getContent());
        commentList.setAdapter(adapter);
    }

    private void initViews() {
        commentButton=(Button) findViewById(R.id.commbar_tv_bottom_submit);
        commentEdit=(EditText) findViewById(R.id.commbar_et_input);
        senderNickname=(TextView) findViewById(R.id.mycomment_state_txt_name);
        sendTime=(TextView) findViewById(R.id.mycomment_state_txt_time);
        sendContent=(TextView) findViewById(R.id.mycomment_state_txt_content);
        commentText=(TextView) findViewById(R.id.mycomment_txt_writecomment);
        senderImg = (ImageView) findViewById(R.id.mycomment_state_img_head);
        commentList = (NoScrolllistview) findViewById(R.id.mycomment_list_comment);
        commentLinear=(LinearLayout) findViewById(R.id.commbar_ll_bottom_input);

        ClickListener cl=new ClickListener();
        commentButton.setOnClickListener(cl);
        commentText.setOnClickListener(cl);
    }

    private class ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch(v.getId()){
            case R.id.commbar_tv_bottom_submit:
                // Returns true only for non-blank input, having already stored it in comment and
                // cleared the field; blank input shows a toast and keeps the bar open.
                if(isEditEmply()){
                    //发布评论
                    if(isReply){
                        replyComment();
                    }else{
                        publishComment();
                    }
                    commentLinear.setVisibility(View.GONE);
                    onFocusChange(false);
                }
                break;
            case R.id.mycomment_txt_writecomment:
                isReply=false;
                commentLinear.setVisibility(View.VISIBLE);
                onFocusChange(true);
                break;
            }
        }
    }

    final boolean isEditEmply() {
        comment=commentEdit.getText().toString().trim();
        if(comment.equals("")){
            Toast.makeText(getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }else{
            commentEdit.setText("");
            return true;
        }  
    }

    final void onFocusChange(final boolean isfocus){
        // Runs 100 ms later on a new Handler bound to the calling thread. The show path uses
        // toggleSoftInput, so calling it while the keyboard is already up hides the keyboard
        // instead.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)commentEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isfocus) { 
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
                } else {
                    inputManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                }
            }          
        },100);
    }

    final void publishComment(){
        CommentBean cb = new CommentBean();
        cb.setF_name("昵称"+count);
        cb.setT_name("哈哈");
        // Time cycles with count modulo 6: count 0 gives "13:05", count 7 gives "13:15", count 5
        // gives "13:55".
        cb.setCreatetime("13:"+(count%6)+"5");
        cb.setContent(comment);
        list.add(cb);
        count++;
        adapter.notifyDataSetChanged();

    }

    final void replyComment(){
        ReplyBean rb=new ReplyBean();
        rb.setContent(comment);
        // Passes the reply text with the stored position to the adapter, then refreshes the list.
        adapter.getReplyComment(rb, position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible input bar and only then falls through to the normal
        // behavior.
        if(commentLinear.getVisibility()==View.VISIBLE){
            commentLinear.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }
}
