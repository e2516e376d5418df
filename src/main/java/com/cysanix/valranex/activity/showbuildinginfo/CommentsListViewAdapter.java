/*
 * Shows a post's comments and their replies as one flat list of rows: one row per comment,
 * followed by one row per reply to it. The constructor keeps the comment list and calls
 * analyzeData, which copies each comment and reply into a ContentBean on a worker thread and posts
 * the finished list to mHandler. handleMessage swaps that list into listData and refreshes the
 * view, so the list shows no rows until that message arrives. In getView a reply row reads "from
 * reply to", and tapping either name opens PersonalPageForOthers for that user's id.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.PersonalPageForOthers;
import com.cysanix.valranex.bean.roomstatement.CommentBean;
import com.cysanix.valranex.bean.roomstatement.ContentBean;
import com.cysanix.valranex.customview.otherview.TextViewFixTouchConsume;
import com.cysanix.valranex.customview.span.EtPeoleClickableSpanFrom;
import com.cysanix.valranex.customview.span.EtPeoleClickableSpanTo;

import java.util.ArrayList;
import java.util.List;

public class CommentsListViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;// 得到一个LayoutInfalter对象用来导入布局
	Context context;
	/**
	 * Starts empty and is replaced, never appended to, each time a parsed list arrives through
	 * mHandler; every adapter method reads from it.
	 */
	List<ContentBean> listData = new ArrayList<ContentBean>();
	/**
	 * Raw comments as passed to the constructor, read only by the worker thread in analyzeData.
	 */
	List<CommentBean> commentList;

	public CommentsListViewAdapter(Context ctx, List<CommentBean> list) {
		inflater = LayoutInflater.from(ctx);
		this.commentList = list;
		context = ctx;
		// Field initializers, including mHandler, run before this constructor body, so the handler
		// already exists when the worker thread posts to it.
		analyzeData();
	}
	 // UI更新
	Handler mHandler = new Handler(){
		// The no-argument Handler binds to the Looper of the thread that builds the adapter, so
		// the adapter must be created on the UI thread; this method then runs there, where
		// notifyDataSetChanged has to be called, and msg.obj is the row list built in analyzeData.
		public void handleMessage(android.os.Message msg) {
			listData = (List<ContentBean>) msg.obj;
			for (int i = 0; i < listData.size(); i++) {
				
			}
			notifyDataSetChanged();// 利用Adapter通知页面刷新
	};
	};

	/**
	 * 功能描述： 把评论转换成带有超级链接
	 *
	 * */
	private void overContentToClickString(
			TextViewFixTouchConsume textViewFixTouchConsume, int position,
			String user_id, ContentBean contentBean) {
		String replyList_userId = null;
		// 只处理标记与该值相同的控件
		if (user_id.equals(textViewFixTouchConsume.getTag())) {
			replyList_userId = listData.get(position).getF_name();
			SpannableString replyList_user_from_SpanString = new SpannableString(
					replyList_userId);// 建立一个带有超级链接的字符串
			replyList_user_from_SpanString.setSpan(
					new EtPeoleClickableSpanFrom(context, replyList_userId), 0,
					replyList_userId.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			textViewFixTouchConsume.append(replyList_user_from_SpanString);
			if (contentBean.getT_name() != null && contentBean.getT_name().equals("")) {
				String  replyList_userId_to = listData.get(position).getT_name();
				SpannableString replyList_user_to_SpanString = new SpannableString(
						replyList_userId_to);// 建立一个带有超级链接的字符串
				replyList_user_to_SpanString.setSpan(
						new EtPeoleClickableSpanTo(context, replyList_userId_to), 0,
						replyList_userId_to.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

				textViewFixTouchConsume.append(" 回复 ");
				textViewFixTouchConsume.append(replyList_user_to_SpanString);
			}
			textViewFixTouchConsume.append(" : " + contentBean.getContent());

			// textView必须设置这个才能响应超级链接或者进行其他的点击操作
			// TextView中超级链接不能同时对其他控件同时监听，所以要进行对TextView的控件进行区分

			textViewFixTouchConsume
					.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod
							.getLocalInstance());

		}
	}

	/**
	 * 功能描述： 解析数据
	 *
	 * */
	public void analyzeData() {
		// Flattening runs off the UI thread and returns its result through mHandler; calling this
		// again reparses commentList and replaces listData when done. Example: comment A with two
		// replies and comment B with none give four rows: A, A's first reply, A's second reply, B.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A new list on each run, so the list currently shown is never changed from this
				// thread.
				List<ContentBean> rows = new ArrayList<ContentBean>();
				for (int i = 0; i < commentList.size(); i++) {
					// Top-level rows set no target name or target user id; only the reply rows
					// below set them.
					ContentBean bean = new ContentBean();
					bean.setContent(commentList.get(i).getContent());
					bean.setF_name(commentList.get(i).getF_name());
					bean.setUser_id(commentList.get(i).getUser_id());
					bean.setId(commentList.get(i).getId());
					rows.add(bean);
					// A null or empty reply list adds nothing after the comment's own row.
					if (null == commentList.get(i).getReply() ||commentList.get(i).getReply().size() == 0 ) {
						//当前评论没有回复信息
						continue;
					}
					//有回复信息，循环加入回复数据
					for (int j = 0; j < commentList.get(i).getReply().size(); j++) {
						ContentBean innerBean = new ContentBean();
						// Reply rows take the parent comment's id; content, both names and both
						// user ids come from the reply itself.
						innerBean.setId(commentList.get(i).getId());
						innerBean.setUser_id(commentList.get(i).getReply().get(j).getUser_id());
						innerBean.setTo_userid(commentList.get(i).getReply().get(j).getTo_userid());
						innerBean.setContent(commentList.get(i).getReply().get(j).getContent());
						innerBean.setF_name(commentList.get(i).getReply().get(j).getF_name());
						innerBean.setT_name(commentList.get(i).getReply().get(j).getT_name());
						rows.add(innerBean);
					}
				}
				// what is set to 1, but handleMessage never checks it.
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = rows;
				mHandler.sendMessage(msg);
			}
		}).start();

	}
	@Override
	public int getCount() {
		return listData != null?listData.size():0;
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id points to a different row once listData is
		// replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its four TextViews are looked up once, then kept in the view's
		// tag so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.comments_listview_list_item,
					null);
			holder.reply_fromName = (TextView) convertView
					.findViewById(R.id.reply_fromName);
		 	holder.reply_toName = (TextView) convertView
					.findViewById(R.id.reply_toName);
			 holder.reply_tv = (TextView) convertView.findViewById(R.id.reply_tv);
			holder.reply_content = (TextView) convertView
					.findViewById(R.id.reply_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// With no rows parsed yet, the inflated row is returned unbound.
		if(listData.size()==0||listData==null)
			return convertView;
		// A non-null target name marks a reply row and shows the reply label and the target name;
		// otherwise both are set to GONE, so a recycled row drops the previous reply's layout.
		if(listData.get(position).getT_name()!=null) {
			holder.reply_fromName.setText(listData.get(position).getF_name());
			holder.reply_tv.setVisibility(View.VISIBLE);
			holder.reply_toName.setVisibility(View.VISIBLE);
			holder.reply_toName.setText(listData.get(position).getT_name());
			// Listeners are set again on every bind, so a recycled row opens the profile for its
			// current position; position is final so the anonymous class can capture it.
			holder.reply_toName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, PersonalPageForOthers.class);
					// The target name opens the profile for to_userid, while the sender name below
					// uses user_id.
					intent.putExtra("user_id", listData.get(position).getTo_userid());
					context.startActivity(intent);
				}
			});
		}else{
			holder.reply_fromName.setText(listData.get(position).getF_name());
			holder.reply_tv.setVisibility(View.GONE);
			holder.reply_toName.setVisibility(View.GONE);
		}
		holder.reply_fromName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PersonalPageForOthers.class);
				intent.putExtra("user_id", listData.get(position).getUser_id());
				context.startActivity(intent);
			}
		});
		// The " : " prefix separates the content from the name views before it in the row.
		holder.reply_content.setText(" : "+listData.get(position).getContent());

		return convertView;
	}
	class ViewHolder {
		TextView reply_fromName, reply_toName, reply_tv, reply_content;
	}

}
