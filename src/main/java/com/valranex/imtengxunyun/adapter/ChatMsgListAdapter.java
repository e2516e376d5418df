/*
 * Binds each ChatEntity to a recycled item_chat_msg row by first restoring defaults and then
 * setting views and listeners for the first element's type, so a reused row never keeps a previous
 * row's text, picture or handlers. The list is shared with the caller, and add appends to it
 * directly. Voice clips go through one static MediaPlayer and one cache file, so starting a clip
 * ends the one before, across every instance of the adapter.
 */
package com.valranex.imtengxunyun.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valranex.imtengxunyun.activity.DisplayOrgPicActivity;
import com.valranex.imtengxunyun.utils.ChatEntity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.CoordBean;
import com.cysanix.valranex.common.PictureUtil;
import com.cysanix.valranex.customview.chatview.GifTextView;
import com.cysanix.valranex.textutils.ChatFaceTextUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the chat screen, oldest first: own messages on the right, the others' on the left.
 * Text shows its faces, a picture opens full size, a voice clip plays on a tap; a long press on
 * a text or a picture hands the row to the screen's menu.
 */
public class ChatMsgListAdapter extends BaseAdapter {

	/** The player of the voice clip being played (one at a time). */
	public static MediaPlayer mPlayer;

	private Context mContext;
	private List<ChatEntity> listChatEntity;
	private LayoutInflater inflater;
	/**
	 * May be null; long presses are then still consumed but open no menu.
	 */
	private IClickLongCallback longCallback;

	public interface IClickLongCallback {
		void OnClickTextLong(View v, CoordBean beanCoord, int position);

		void OnClickImageLong(View v, CoordBean beanCoord, int position);
	}

	public ChatMsgListAdapter(Context context, List<ChatEntity> list, IClickLongCallback callback) {
		this.mContext = context;
		this.listChatEntity = list;
		this.inflater = LayoutInflater.from(context);
		this.longCallback = callback;
	}

	/** A message that has just arrived goes to the end of the list. */
	public void add(TIMMessage msg) {
		// Sender and time are copied at arrival; the row's content is read later through the
		// stored message.
		ChatEntity entity = new ChatEntity();
		entity.setSender(msg.getSender());
		entity.setTime(msg.timestamp());
		entity.setMessage(msg);
		listChatEntity.add(entity);
		notifyDataSetChanged();
	}

	/** Stops the voice clip that is playing, if any. */
	public void stopCurrentPttMedia() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.stop();
		}
	}

	@Override
	public int getCount() {
		return listChatEntity.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null instead of throwing.
		return position >= 0 && position < listChatEntity.size() ? listChatEntity.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_chat_msg, parent, false);
		}
		ChatEntity entity = listChatEntity.get(position);
		TextView time = (TextView) convertView.findViewById(R.id.chat_item_time);
		LinearLayout row = (LinearLayout) convertView.findViewById(R.id.chat_item_row);
		final GifTextView text = (GifTextView) convertView.findViewById(R.id.chat_item_text);
		final ImageView image = (ImageView) convertView.findViewById(R.id.chat_item_image);

		// The message time is in seconds and Date takes milliseconds, hence the factor: 90 s
		// becomes 90000 ms.
		time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(entity.getTime() * 1000)));
		// Gravity is set on every bind because a recycled row may have shown the other side.
		row.setGravity(entity.getMessage().isSelf() ? Gravity.RIGHT : Gravity.LEFT);
		// Defaults are restored before the type switch: a recycled view may have shown a picture
		// or kept another row's click and long-press handlers.
		text.setVisibility(View.VISIBLE);
		image.setVisibility(View.GONE);
		text.setOnClickListener(null);
		text.setOnLongClickListener(null);

		final TIMElem elem = entity.getElem();
		// A message with no element shows an empty text.
		if (elem == null) {
			text.setText("");
		} else if (elem.getType() == TIMElemType.Text) {
			// The text goes through ChatFaceTextUtils into a spannable that insertGif shows.
			text.insertGif(ChatFaceTextUtils.changeNormalStringToSpannableString(mContext, ((TIMTextElem) elem).getText()));
			text.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (longCallback != null) {
						// The view's screen position and size go with the row position so the
						// callback knows where the pressed view sits.
						longCallback.OnClickTextLong(v, coordOf(v), position);
					}
					// Returning true consumes the long press, so no click follows it.
					return true;
				}
			});
		} else if (elem.getType() == TIMElemType.Image) {
			final String path = ((TIMImageElem) elem).getPath();
			text.setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
			// A null path or a missing file leaves the image empty instead of decoding a file that
			// is not there.
			image.setImageBitmap(path != null && new File(path).exists() ? PictureUtil.getSmallBitmap(path) : null);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap opens DisplayOrgPicActivity with the same local path.
					Intent intent = new Intent(mContext, DisplayOrgPicActivity.class);
					intent.putExtra("filePath", path);
					mContext.startActivity(intent);
				}
			});
			image.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (longCallback != null) {
						longCallback.OnClickImageLong(v, coordOf(v), position);
					}
					return true;
				}
			});
		} else if (elem.getType() == TIMElemType.Sound) {
			text.setText("[语音] " + ((TIMSoundElem) elem).getDuration() + "\"");
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The clip bytes are fetched from the element only when tapped.
					playSound(((TIMSoundElem) elem).getData());
				}
			});
		} else if (elem.getType() == TIMElemType.File) {
			text.setText("[文件] " + ((TIMFileElem) elem).getFileName());
		} else if (elem.getType() == TIMElemType.Custom) {
			text.setText(((TIMCustomElem) elem).getDesc());
		} else {
			// All other element types fall back to one group-event label.
			text.setText("[群事件通知]");
		}
		return convertView;
	}

	private static CoordBean coordOf(View v) {
		CoordBean bean = new CoordBean();
		// The array is created first because getLocationOnScreen fills the array it is given.
		bean.setLocation(new int[2]);
		v.getLocationOnScreen(bean.getLocation());
		bean.setWidth(v.getWidth());
		bean.setHeight(v.getHeight());
		return bean;
	}

	/** Plays the clip from a cache file, stopping the one before. */
	private void playSound(byte[] data) {
		// Null data does nothing and leaves the current clip playing.
		if (data == null) {
			return;
		}
		// Stopped before the cache file is overwritten, since a playing clip reads that same file.
		stopCurrentPttMedia();
		try {
			File file = new File(mContext.getCacheDir(), "ptt_play.tmp");
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			// The old player is released only after the new data is written, so at most one player
			// is held.
			if (mPlayer != null) {
				mPlayer.release();
			}
			mPlayer = new MediaPlayer();
			mPlayer.setDataSource(file.getAbsolutePath());
			// prepare blocks on the calling thread until the local file is ready to play.
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
			// A write or playback failure is logged and the tap does nothing more.
			Log.e("ChatMsgListAdapter", "play voice error:" + e);
		}
	}
}
