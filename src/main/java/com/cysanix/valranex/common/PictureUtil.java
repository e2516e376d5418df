/*
 * Stores bitmaps in the device's media store, asks the media scanner to index image files, and
 * decodes image files at reduced size. The instance insert method writes the bitmap through
 * MediaStore, turns the returned content Uri into a file path with the private cursor lookup, and
 * broadcasts a scan request for that path. The static overload sends the same broadcast for a path
 * it is given directly. The two small-bitmap decoders each read the image bounds first and then
 * decode again with a sample size: one derives it from calculateInSampleSize, the other from a
 * halving loop.
 */
package com.cysanix.valranex.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class PictureUtil {
    /**
     * 将bitmap插入到系统图库，并通知系统扫描该文件放到相册中
     * @param mContext
     * @param contentResolver 用来插入图片的ContentResolver
     * @param bitmap
     * @param title 图片标题
     * @param description 图片描述
     */
    public void PutPictionInPhoneByBitmap( Context mContext, ContentResolver contentResolver, Bitmap bitmap, String title, String description){
        // Any exception from the insert, the lookup or the broadcast is swallowed by the empty
        // catch, so the caller gets no sign of whether the picture was stored or scanned.
        try {
//        返回的是图库中的uri，不是真正的文件地址
            String insertImage = MediaStore.Images.Media.insertImage(contentResolver, bitmap, title, description);
            Log.i("hehe","将图片插入到图库后返回的uri——pictureuri————————————>" + insertImage);
//        根据uri找到图片  扫描它   以下操作是扫描某个文件发到系统相册中
            Uri uri = Uri.parse(insertImage);
            if (uri != null) {
                // The scan intent needs a file Uri, not the content Uri, so the path is looked up
                // first; a lookup that finds no single row gives null and no broadcast is sent.
                String filePathByContentResolver = getFilePathByContentResolver(mContext, uri);
                if (!TextUtils.isEmpty(filePathByContentResolver)) {
                    // 通知图库更新   将实际的地址放在intent中
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scannerIntent.setData(Uri.fromFile(new File(filePathByContentResolver)));
                    mContext.sendBroadcast(scannerIntent);
                }
            }
        } catch (Exception e) {}
    }
    /**
     * 通知系统扫描指定路径的文件，使其出现在系统相册中
     * @param mContext
     * @param path 文件路径
     */
    public static void PutPictionInPhoneByBitmap( Context mContext,String path){
        try {
            // A null or empty path sends no broadcast.
            if (!TextUtils.isEmpty(path)) {
                Intent scan_intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scan_intent.setData(Uri.fromFile(new File(path)));
                mContext.sendBroadcast(scan_intent);
            }
        } catch (Exception e) {}
    }


    /**
     * 计算图片的缩放值
     *
     * @param options   Options
     * @param reqWidth  缩放后的宽度
     * @param reqHeight 缩放后的高度
     * @return int值
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1, meaning full size, when the image fits within both targets; when the bounds
        // decode fails, BitmapFactory leaves the sizes at -1, which also gives 1.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 将uri转化为真实地址
     *
     * @param context 内容
     * @param uri     uri
     * @return 返回一个字符串
     */
    private static String getFilePathByContentResolver(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        // The null projection asks for all columns, so the DATA column can be read below.
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        String filePath = null;
        if (null == c) {
            // A null cursor throws rather than returning null; in the instance insert method the
            // empty catch absorbs this.
            throw new IllegalArgumentException(
                    "Query on " + uri + " returns null result.");
        }
        try {
            // Only a cursor with exactly one row yields a path, and zero or several rows leave
            // filePath null; if the DATA column is absent, getColumnIndexOrThrow throws, and the
            // finally block still closes the cursor.
            if ((c.getCount() != 1) || !c.moveToFirst()) {
            } else {
                filePath = c.getString(
                        c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            c.close();
        }
        return filePath;
    }

//  给定路径，获取压缩后的小位图
    public static Bitmap getSmallBitmap(String pathFile) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels, which is
        // what calculateInSampleSize reads.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(pathFile, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
//         使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;

        // The same options now carry the sample size, so the result is the image shrunk by that
        // factor, or null if the file cannot be decoded.
        return BitmapFactory.decodeFile(pathFile, options);
    }

    public static Bitmap getSmallBitmap1(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
//        只读取图片的尺寸，写入options
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;


        int scale = 1;
        // Halves both sizes while both exceed 120, doubling scale each time; for example, 1000x800
        // goes to 500x400, then 250x200, then 125x100, and stops with scale 8 because 100 is not
        // above 120; the -1 sizes from a failed bounds decode exit at once with scale 1.
        while (true) {
            if (width > 120 && height > 120) {
                width /= 2;
                height /= 2;
                scale *= 2;
            } else {
                break;
            }
        }
        options.outWidth = width;
        options.outHeight = height;
        // Fresh options, so the final decode uses default settings apart from the sample size.
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options1);
    }


}
