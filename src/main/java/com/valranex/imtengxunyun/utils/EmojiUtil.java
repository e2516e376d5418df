/*
 * Keeps one shared table from bracketed emoji tokens to drawable resource ids and uses it to show
 * those tokens as inline images. The table is empty until initData fills it; initData also splits
 * its keys into fixed-size pages that each end with a delete marker. getSpannableString finds
 * bracketed tokens with a regex and hands them to replaceImage, which puts an image span over each
 * known token by recursing past the one it just placed. addEmoji builds a string holding one token
 * shown as a 45 by 45 image.
 */
package com.valranex.imtengxunyun.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {
	/**
	 * Created on the first getInstace call; every caller then shares the same table and page list.
	 */
	private static EmojiUtil mEmojiUtil;

	/**
	 * Keys include their brackets. A value of 0 counts as no image in replaceImage.
	 */
	public HashMap<String, Integer> mEmojis = new HashMap<String, Integer>();

	/**
	 * Each inner list holds pageSize slots of keys or empty-string padding, followed by
	 * EMOJI_DELETE_NAME.
	 */
	public List<List<String>> mEmojiPageList = new ArrayList<List<String>>();

	public static final String EMOJI_DELETE_NAME = "EMOJI_DELETE_NAME";
	private int pageSize = 20;

	private EmojiUtil() {
	}

	public static EmojiUtil getInstace() {
		if (mEmojiUtil == null) {
			mEmojiUtil = new EmojiUtil();
		}
		return mEmojiUtil;
	}

	private void replaceImage(Context context, SpannableString value,
			Pattern pattern, int lastEnd) {
		Matcher matcher = pattern.matcher(value);

		// Each recursive call builds a fresh matcher that scans again from index 0, so matches
		// starting before lastEnd were already handled and are skipped.
		while (matcher.find()) {
			String key = matcher.group();
			if (matcher.start() < lastEnd)
				continue;

			Integer imgRes = mEmojis.get(key);
			// Unknown tokens and 0 ids get no span, and the loop moves on to the next match.
			if (imgRes != null && imgRes != 0) {
				ImageSpan span = new ImageSpan(context, imgRes);
				int end = matcher.start() + key.length();
				value.setSpan(span, matcher.start(), end,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				if (end < value.length()) {
					// For "hi [OK][NO]", the span covers 3 to 7, and the call then recurses with
					// lastEnd 7. That call skips [OK] and spans [NO] from 7 to 11. Since 11 equals
					// the length, it does not recurse.
					replaceImage(context, value, pattern, end);
				}
				// The recursive call has already covered the rest of the text, so this call stops.
				break;
			}
		}
	}

	/**
	 * 
	 * @Title: addEmoji
	 * @Description: 独立表情构建方法
	 */
	public SpannableString addEmoji(Context context, String emotion) {
		SpannableString spannableString = null;
		if (TextUtils.isEmpty(emotion)) {
			return null;
		}
		// The id is unboxed from the table into an int.
		int imgRes = mEmojis.get(emotion);
		Drawable d = context.getResources().getDrawable(imgRes);
		// The image is 45 by 45 pixels, whatever the drawable's own size.
		d.setBounds(0, 0, 45, 45);
		ImageSpan imgspan = new ImageSpan(d);
		spannableString = new SpannableString(emotion);
		// The span covers the whole token, so the text keeps the token characters but displays
		// them as the image.
		spannableString.setSpan(imgspan, 0, emotion.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 
	 * @Title: getSpannableString
	 * @Description: 混合文本和表情构建方法
	 */
	public SpannableString getSpannableString(Context context,
			String messageBody) {
		SpannableString value = new SpannableString(messageBody);
		// Matches "[" followed by one or more characters other than "]" and then "]". "[]" is
		// therefore not a token, and "[a[b]" is one token.
		Pattern pattern = Pattern.compile("\\[[^\\]]+\\]",
				Pattern.CASE_INSENSITIVE);
		try {
			replaceImage(context, value, pattern, 0);
		} catch (Exception exception) {
			// Spans placed before the failure stay, and the string is still returned.
			Log.e("dealExpression", exception.getMessage());
		}

		return value;
	}

	public void initData() {
		mEmojis.put("[呲牙]", 2130837681);
		mEmojis.put("[调皮]", 2130837682);
		mEmojis.put("[流汗]", 2130837683);
		mEmojis.put("[偷笑]", 2130837684);
		mEmojis.put("[再见]", 2130837685);
		mEmojis.put("[敲打]", 2130837686);
		mEmojis.put("[擦汗]", 2130837687);
		mEmojis.put("[流泪]", 2130837688);
		mEmojis.put("[大哭]", 2130837689);
		mEmojis.put("[嘘]", 2130837690);
		mEmojis.put("[酷]", 2130837691);
		mEmojis.put("[抓狂]", 2130837692);
		mEmojis.put("[委屈]", 2130837693);
		mEmojis.put("[可爱]", 2130837694);
		mEmojis.put("[色]", 2130837695);
		mEmojis.put("[害羞]", 2130837696);
		mEmojis.put("[得意]", 2130837697);
		mEmojis.put("[吐]", 2130837698);
		mEmojis.put("[微笑]", 2130837699);
		mEmojis.put("[发怒]", 2130837700);
		mEmojis.put("[尴尬]", 2130837701);
		mEmojis.put("[惊恐]", 2130837702);
		mEmojis.put("[冷汗]", 2130837703);
		mEmojis.put("[白眼]", 2130837704);
		mEmojis.put("[傲慢]", 2130837705);
		mEmojis.put("[难过]", 2130837706);
		mEmojis.put("[惊讶]", 2130837707);
		mEmojis.put("[疑问]", 2130837708);
		mEmojis.put("[睡]", 2130837709);
		mEmojis.put("[亲亲]", 2130837710);
		mEmojis.put("[憨笑]", 2130837711);
		mEmojis.put("[撇嘴]", 2130837712);
		mEmojis.put("[阴险]", 2130837713);
		mEmojis.put("[奋斗]", 2130837714);
		mEmojis.put("[发呆]", 2130837715);
		mEmojis.put("[右哼哼]", 2130837716);
		mEmojis.put("[坏笑]", 2130837717);
		mEmojis.put("[鄙视]", 2130837718);
		mEmojis.put("[晕]", 2130837719);
		mEmojis.put("[大兵]", 2130837720);
		mEmojis.put("[可怜]", 2130837721);
		mEmojis.put("[饥饿]", 2130837722);
		mEmojis.put("[困]", 2130837723);
		mEmojis.put("[咒骂]", 2130837724);
		mEmojis.put("[折磨]", 2130837725);
		mEmojis.put("[抠鼻]", 2130837726);
		mEmojis.put("[鼓掌]", 2130837727);
		mEmojis.put("[糗大了]", 2130837728);
		mEmojis.put("[左哼哼]", 2130837729);
		mEmojis.put("[哈欠]", 2130837730);
		mEmojis.put("[快哭了]", 2130837731);
		mEmojis.put("[吓]", 2130837732);
		mEmojis.put("[闭嘴]", 2130837733);
		mEmojis.put("[强]", 2130837734);
		mEmojis.put("[弱]", 2130837735);
		mEmojis.put("[握手]", 2130837736);
		mEmojis.put("[胜利]", 2130837737);
		mEmojis.put("[抱拳]", 2130837738);
		mEmojis.put("[勾引]", 2130837739);
		mEmojis.put("[OK]", 2130837740);
		mEmojis.put("[爱你]", 2130837741);
		mEmojis.put("[差劲]", 2130837742);
		mEmojis.put("[拳头]", 2130837743);
		mEmojis.put("[NO]", 2130837744);
		mEmojis.put("[爱情]", 2130837745);
		mEmojis.put("[飞吻]", 2130837746);
		mEmojis.put("[发抖]", 2130837747);
		mEmojis.put("[挥手]", 2130837748);
		mEmojis.put("[跳跳]", 2130837749);
		mEmojis.put("[怄火]", 2130837750);
		mEmojis.put("[转圈]", 2130837751);
		mEmojis.put("[磕头]", 2130837752);
		mEmojis.put("[回头]", 2130837753);
		mEmojis.put("[跳绳]", 2130837754);
		mEmojis.put("[激动]", 2130837755);
		mEmojis.put("[街舞]", 2130837756);
		mEmojis.put("[献吻]", 2130837757);
		mEmojis.put("[左太极]", 2130837758);
		mEmojis.put("[右太极]", 2130837759);
		mEmojis.put("[猪头]", 2130837760);
		mEmojis.put("[玫瑰]", 2130837761);
		mEmojis.put("[便便]", 2130837762);
		mEmojis.put("[炸弹]", 2130837763);
		mEmojis.put("[菜刀]", 2130837764);
		mEmojis.put("[爱心]", 2130837765);
		mEmojis.put("[示爱]", 2130837766);
		mEmojis.put("[衰]", 2130837767);
		mEmojis.put("[拥抱]", 2130837768);
		mEmojis.put("[凋谢]", 2130837769);
		mEmojis.put("[饭]", 2130837770);
		mEmojis.put("[蛋糕]", 2130837771);
		mEmojis.put("[西瓜]", 2130837772);
		mEmojis.put("[啤酒]", 2130837773);
		mEmojis.put("[飘虫]", 2130837774);
		mEmojis.put("[咖啡]", 2130837775);
		mEmojis.put("[钱]", 2130837776);
		mEmojis.put("[月亮]", 2130837777);
		mEmojis.put("[美女]", 2130837778);
		mEmojis.put("[刀]", 2130837779);
		mEmojis.put("[心碎]", 2130837780);
		mEmojis.put("[太阳]", 2130837781);
		mEmojis.put("[礼物]", 2130837782);
		mEmojis.put("[足球]", 2130837783);
		mEmojis.put("[骷髅]", 2130837784);
		mEmojis.put("[闪电]", 2130837785);
		mEmojis.put("[篮球]", 2130837786);
		mEmojis.put("[乒乓球]", 2130837787);

		// With the 107 entries above, 107 / 20 is 5 by integer division, 5.1 after adding 0.1, and
		// 6 after rounding up.
		int pageCount = (int) Math.ceil(mEmojis.size() / 20 + 0.1);

		for (int i = 0; i < pageCount; i++) {
			int startIndex = i * pageSize;
			int lastIndex = startIndex + pageSize;
			if (lastIndex > mEmojis.size()) {
				lastIndex = mEmojis.size();
			}
			List<String> childEmojis = new ArrayList<String>();
			int index = 0;
			// Keys come in HashMap iteration order, not insertion order. Each page rescans the map
			// from the start and skips the first startIndex entries.
			for (Map.Entry<String, Integer> entry : mEmojis.entrySet()) {
				if (index < startIndex) {
					index++;
					continue;
				}
				childEmojis.add(entry.getKey());
				// The loop stops after adding the entry at lastIndex - 1, so a page never takes
				// more than pageSize keys.
				if (index == lastIndex - 1) {
					break;
				}
				index++;
			}
			// The last of the 6 pages gets entries 100 to 106, which is 7 keys, followed by 13
			// empty strings.
			if (childEmojis.size() < pageSize) {
				int fillCount = pageSize - childEmojis.size();
				for (int j = 0; j < fillCount; j++) {
					childEmojis.add(new String());
				}
			}
			// After the padding, a page holds exactly pageSize slots, so the delete marker becomes
			// item 21 of every page.
			if (childEmojis.size() == pageSize) {
				// delete emoj
				childEmojis.add(EMOJI_DELETE_NAME);
			}

			mEmojiPageList.add(childEmojis);
		}
	}
}
