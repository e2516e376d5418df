/*
 * Handles comment and reply input for StatementActivity. showCommentPopup opens a full-width popup
 * at the bottom with a text field. Its send button submits the trimmed text through
 * ConnectNetworkUtils, either as a comment (type 1) or as a reply to a given user and parent (type
 * 2). In both cases the result reaches the caller's ICommentAndreplay callback.
 * popupInputMethodWindow separately toggles the soft keyboard through a posted task.
 */
package com.cysanix.valranex.help.utils;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.StatementActivity;
import com.cysanix.valranex.help.utils.ConnectNetworkUtils.ICommentAndreplay;

public class CommentAndReply {
	StatementActivity context;
	public CommentAndReply(StatementActivity context) {
		this.context = context;
	}
	//使输入法显示在屏幕窗口
	public void popupInputMethodWindow() {
		// The Handler created here binds to the calling thread's Looper, so even with a 0 ms delay
		// the task waits until the current message has finished.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
				// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown,
				// so two calls in a row cancel out.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}
	/**
	 * 显示评论的对话框
	 * @param view
	 * @param msgId 消息id
	 * @param type 评论/回复
	 * @param toUserId 被回复用户id
	 * @param toName 被回复用户名字
	 * @param pid 父id
	 */
	public void showCommentPopup(final View view,final String msgId,final int type,final String toUserId,final String toName,final String pid,final ICommentAndreplay callback){
		View view1;
		final PopupWindow window = new PopupWindow(context);
		view1 = LayoutInflater.from(context).inflate(R.layout.statement_commentreply_dialog,null);
		// The popup spans the full width of the window, and its height fits its content.
		window.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup is focusable so the EditText can take input and bring up the keyboard.
		window.setFocusable(true);
		// A background drawable is set so that outside touches, which are enabled next, dismiss
		// the popup.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
		// ADJUST_RESIZE lets the keyboard resize the popup so the input stays above the keyboard.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		window.setContentView(view1);

		Button send = (Button)view1.findViewById(R.id.btn_submit);
		Button biaoqing=(Button)view1.findViewById(R.id.btn_biaoqing);
		final EditText submit_data = (EditText)view1.findViewById(R.id.edit_text_context);

		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only types 1 and 2 do anything. Both pass results on to the caller's callback.
				switch(type){
					case 1://评论
						// The "posting" toast appears before the empty check, so it also shows for
						// empty input.
						Toast.makeText(context, "正在发表...", Toast.LENGTH_SHORT).show();
						String comment = submit_data.getText().toString().trim();
						// Text that is empty after trimming keeps the popup open; otherwise the
						// comment is submitted with the caller's callback, and the popup closes
						// without waiting for the result.
						if (comment.equals("")) {
							Toast.makeText(context, "输入不能为空哦", Toast.LENGTH_SHORT).show();
						} else {
							//提交评论
							ConnectNetworkUtils.getInstance().submit_comment(context, comment, msgId, callback);
							//将popuwindow消失
							window.dismiss();
						}
						break;
					case 2://回复
						Toast.makeText(context, "正在发表...", Toast.LENGTH_SHORT).show();
						String comment2 = submit_data.getText().toString().trim();
						// This is the same check as for type 1; a reply also carries toUserId,
						// toName and pid, and its result passes through a wrapper that calls the
						// caller's callback unchanged.
						if (comment2.equals("")) {
							Toast.makeText(context, "输入不能为空哦", Toast.LENGTH_SHORT).show();
						} else {
							//提交回复
							ConnectNetworkUtils.getInstance().submit_reply(context, comment2, msgId, toUserId,toName,pid,new ICommentAndreplay() {
								@Override
								public void onError(String str) {
									callback.onError(str);
								}

								@Override
								public void onSuccess(String str) {
									callback.onSuccess(str);
								}
							});
							//将popuwindow消失
							window.dismiss();
						}
						break;
				}
			}
		});

		//添加表情
		biaoqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The emoji button only shows a toast.
				Toast.makeText(context, "添加表情", Toast.LENGTH_SHORT).show();
			}
		});
		// view only supplies the window to show in; the popup sits at that window's bottom edge
		// with no offset.
		window.showAtLocation(view, Gravity.BOTTOM,0,0);
	}
}
