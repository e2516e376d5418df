package com.valranex.imtengxunyun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valranex.imtengxunyun.utils.EmojiUtil;
import com.cysanix.valranex.R;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {

	private List<String> data;

	private LayoutInflater inflater;
	private int size = 0;

	public EmojiAdapter(Context context, List<String> data) {
		inflater = LayoutInflater.from(context);
		this.data = data;

		size = data.size();
	}

	public int getCount() {
		return size;
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		String emojiName = data.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.item_emoji_face, null);
			holder.iv_face = (ImageView) convertView
					.findViewById(R.id.item_iv_face);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 展示Emoji
		if (emojiName.equals("EMOJI_DELETE_NAME")) {// 删除按钮
			holder.iv_face.setImageResource(R.drawable.xml_emojidelete);
		} else {
			if (TextUtils.isEmpty(emojiName)) {
				holder.iv_face.setImageDrawable(null);
			} else {
				holder.iv_face.setTag(emojiName);
				holder.iv_face.setImageResource(EmojiUtil.getInstace().mEmojis.get(emojiName));
			}
		}

		return convertView;
	}

	class ViewHolder {
		public ImageView iv_face;
	}
 
	 
}
