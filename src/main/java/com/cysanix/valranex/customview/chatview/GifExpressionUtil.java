/*
 * Replaces face codes in message text with image spans. A case-insensitive pattern finds tokens
 * such as f012 or f150, each token is looked up by name as a field of R.drawable, and a found
 * resource is decoded downscaled and set as an ImageSpan over exactly the token's characters. The
 * two getExpressionString overloads are the entry points: one routes to dealExpression with a
 * 20-pixel target, the other to dealExpressionChat with 28. dealExpression1 also caches
 * GifDrawalbe instances per resource id in the caller's Hashtable and collects animated ones in
 * the caller's Vector.
 */
package com.cysanix.valranex.customview.chatview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.cysanix.valranex.R;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情字符串处理工具
 *
 */
public class GifExpressionUtil {

    //正则表达式匹配多种表情
    public static String matching = "f0[0-9]{2}|f1[0-9][0-9]";

    /**
     * 处理表情
     *
     * @param context
     * @param spannableString
     * @param patten
     * @param start
     * @param gifHashtable
     * @param gifDrawalbes
     * @throws IllegalAccessException
     * @throws NoSuchFieldException
     */
    public static void dealExpression(Context context,
                                      SpannableString spannableString, Pattern patten, int start, Hashtable<Integer, GifDrawalbe> gifHashtable, Vector<GifDrawalbe> gifDrawalbes)
            throws IllegalAccessException, NoSuchFieldException {
        // The whole string is scanned and matches starting before start are skipped, so start=5
        // still skips a token at index 3.
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            // The matched text is used directly as an R.drawable field name. If no such field
            // exists, the match is skipped and the scan goes on.
            Field field;
            try {
                field = R.drawable.class.getDeclaredField(key);
            } catch (NoSuchFieldException e) {
                continue;
            }
            // R.drawable fields are static ints, so get(null) gives the boxed id, turned back into
            // an int through its text.
            int resId = Integer.parseInt(field.get(null).toString());
            if (resId != 0) {
                int bStart = matcher.start();
                int bEnd = (bStart + key.length());
                //计算图片高度，设置图片大小
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and
                // returns no bitmap.
                BitmapFactory.decodeResource(context.getResources(), resId, options);
                int bmpWidth = options.outWidth;
                float ratio = (float) options.outHeight / (float) 20;
                float ratioW = (float) bmpWidth / (float) 20;
                options.inJustDecodeBounds = false;
                // The smaller of the two ratios to 20 pixels becomes the sample size: a 120x80
                // image gives 80/20=4 and 120/20=6, so 4, and it decodes at 30x20. Images under 20
                // pixels give 0, which BitmapFactory treats like 1, i.e. full size.
                options.inSampleSize = (int) (ratio < ratioW ? ratio : ratioW);
                //设置表情
                spannableString.setSpan(new ImageSpan(context, BitmapFactory.decodeResource(context.getResources(), resId, options)),
                        bStart, bEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
    }

    public static void dealExpression1(Context context,
                                      SpannableString spannableString, Pattern patten, int start, Hashtable<Integer, GifDrawalbe> gifHashtable, Vector<GifDrawalbe> gifDrawalbes)
            throws IllegalAccessException, NoSuchFieldException {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            // Unlike the other two methods, a token with no matching R.drawable field throws
            // NoSuchFieldException out of this method and ends the scan.
            Field field = R.drawable.class.getDeclaredField(key);
            int resId = Integer.parseInt(field.get(null).toString());
            if (resId != 0) {
                GifDrawalbe gifDrawalbe = null;
                ImageSpan span = null;
                // One GifDrawalbe per resource id is kept in gifHashtable, so repeated tokens and
                // later calls sharing the table reuse the same instance instead of reading the GIF
                // again.
                if (gifHashtable.containsKey(resId)) {
                    gifDrawalbe = gifHashtable.get(resId);
                } else {
                    gifDrawalbe = new GifDrawalbe(context, resId);
                    gifHashtable.put(resId, gifDrawalbe);
                }
                span = new ImageSpan(gifDrawalbe, ImageSpan.ALIGN_BASELINE);
                int bStart = matcher.start();
                int bEnd = (bStart + key.length());
                // Every match is a letter plus three digits, so a lowercase token such as f084
                // yields 84.
                String tempKey = key.substring(key.indexOf("f") + 1);//查询f的位置，f后的字符串即为Gif表情编号
                int faceNumber = Integer.valueOf(tempKey);       //强转为整型
                //    gifDrawalbes     gif动态列表
                if (key.contains("f025") || key.contains("f059") || key.contains("f066") || key.contains("f079") || key.contains("f080") || key.contains("f082") || key.contains("f084") || key.contains("f086") || key.contains("f088") || key.contains("f089") || key.contains("f091") || key.contains("f095") || key.contains("f096") || key.contains("f097") || key.contains("f100") || key.contains("f101") || key.contains("f103") || key.contains("f104") || faceNumber >= 107) {
                    //计算图片高度，设置图片大小
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Tokens in the list above, and any number from 107 up, get a static bitmap
                    // sized toward 30 pixels; the GifDrawalbe cached for them is not shown. Since
                    // every token is four characters, contains acts as an exact match.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(context.getResources(), resId, options);
                    int bmpWidth = options.outWidth;
                    float ratio = (float) options.outHeight / (float) 30;
                    float ratioW = (float) bmpWidth / (float) 30;
                    options.inJustDecodeBounds = false;
                    // Same rule with 30: a 90x60 image gives min(2,3)=2.
                    options.inSampleSize = (int) (ratio < ratioW ? ratio : ratioW);
                    //设置表情
                    spannableString.setSpan(new ImageSpan(context, BitmapFactory.decodeResource(context.getResources(), resId, options)),
                            bStart, bEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {

                    // Other tokens show the cached animation itself, aligned to the text baseline.
                    spannableString.setSpan(span, bStart, bEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   //表情动画
                    // Each drawable is kept once in gifDrawalbes even when its face appears
                    // several times, since the cache returns the same instance.
                    if (!gifDrawalbes.contains(gifDrawalbe)) {
                        gifDrawalbes.add(gifDrawalbe);
                    }
                }
            }
        }
    }
    /**
     * Same as dealExpression but sizes toward 28 pixels: a 112x56 image gives min(2,4)=2 and
     * decodes at 56x28.
     */
    public static void dealExpressionChat(Context context,
                                       SpannableString spannableString, Pattern patten, int start, Hashtable<Integer, GifDrawalbe> gifHashtable, Vector<GifDrawalbe> gifDrawalbes)
            throws IllegalAccessException, NoSuchFieldException {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            Field field;
            try {
                field = R.drawable.class.getDeclaredField(key);
            } catch (NoSuchFieldException e) {
                continue;
            }
            int resId = Integer.parseInt(field.get(null).toString());
            if (resId != 0) {
                int bStart = matcher.start();
                int bEnd = (bStart + key.length());
                //计算图片高度，设置图片大小
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(context.getResources(), resId, options);
                int bmpWidth = options.outWidth;
                float ratio = (float) options.outHeight / (float) 28;
                float ratioW = (float) bmpWidth / (float) 28;
                options.inJustDecodeBounds = false;
                options.inSampleSize = (int) (ratio < ratioW ? ratio : ratioW);
                //设置表情
                spannableString.setSpan(new ImageSpan(context, BitmapFactory.decodeResource(context.getResources(), resId, options)),
                        bStart, bEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }


    /**
     * 处理评论
     *
     * @param context
     * @param message
     * @param gifHashtable
     * @param gifDrawalbes
     * @return
     */
    public static SpannableString getExpressionString(Context context,
                                                      String message, Hashtable<Integer, GifDrawalbe> gifHashtable, Vector<GifDrawalbe> gifDrawalbes) {
        SpannableString spannableString = new SpannableString(message);
        // With CASE_INSENSITIVE, F012 also matches, and dealExpression then skips it unless
        // R.drawable has a field of that exact name.
        Pattern sinaPatten = Pattern.compile(matching, Pattern.CASE_INSENSITIVE);// 通过传入的正则表达式来生成一个pattern
        try {

            dealExpression(context, spannableString, sinaPatten, 0, gifHashtable, gifDrawalbes);

        } catch (Exception e) {
            // Any exception is only logged, so spans set before the failure stay and the partly
            // processed string is still returned.
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Passing the Boolean selects this overload, which uses the 28-pixel sizing of
     * dealExpressionChat.
     */
    public static SpannableString getExpressionString(Context context,
                                                      String message, Hashtable<Integer, GifDrawalbe> gifHashtable, Vector<GifDrawalbe> gifDrawalbes,Boolean flag) {
        SpannableString spannableString = new SpannableString(message);
        Pattern sinaPatten = Pattern.compile(matching, Pattern.CASE_INSENSITIVE);// 通过传入的正则表达式来生成一个pattern
        try {

            dealExpressionChat(context, spannableString, sinaPatten, 0, gifHashtable, gifDrawalbes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }
}
