/*
 * Decodes images at reduced size and turns them upright using the EXIF orientation tag. The two
 * decodeSampled methods first read only the image bounds, choose a sample size with
 * calculateInSampleSize, then decode the pixels. The file variant also rotates its result through
 * GetRightOritationNew. doMatrixBitmap instead rewrites a photo file on disk in upright form. The
 * screen width and height are read once from the display and cached in static fields for the
 * sizing rule.
 */
package com.valranex.imtengxunyun.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.view.WindowManager;

import com.cysanix.valranex.common.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtil {
    /**
     * Decodes with the caller's options and rotates the result by the EXIF angle; when the EXIF
     * block cannot be read, the bitmap comes back unrotated. Only the 90, 180 and 270 orientations
     * turn the image; mirrored and undefined orientations fall to the default and keep angle 0.
     */
    public static Bitmap GetRightOritationNew(String path, BitmapFactory.Options opts) {
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);

        int digree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            exif = null;
        }
        if (exif != null) {
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
                default:
                    digree = 0;
                    break;
            }
        }
        if (digree != 0) {
            // 旋转图片
            Matrix m = new Matrix();
            m.postRotate(digree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // reqWidth 0 selects screen-based sizing, where both sides are measured against the screen
        // width and reqHeight is not read.
        if (reqWidth == 0) {
            // 按比例大小压缩方案

            int widthRatio = Math.round(width / getWindowWidth());
            int heightRatio = Math.round(height / getWindowWidth());
            // The smaller ratio wins; a 3000x4000 image on a 1080-wide screen gives ratios 2 and
            // 3, so 2.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        } else {
            // 按目标宽高计算压缩比例
            if (height > reqHeight || width > reqWidth) {
                // 计算出实际宽高和目标宽高的比率
                final int heightRatio = Math.round((float) height
                        / (float) reqHeight);
                final int widthRatio = Math.round((float) width
                        / (float) reqWidth);
                // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
                // 一定都会大于等于目标的宽和高。
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
        }
        return inSampleSize;
    }


    public static Bitmap decodeSampledBitmapFromFile(String path,
                                                     int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // pixels, so measuring never loads the full image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // 调用上面定义的方法计算inSampleSize的值
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // The same options object is reused for the real decode, so it must be switched back to
        // pixel decoding first.
        options.inJustDecodeBounds = false;
        return GetRightOritationNew(path, options);
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res,
                                                         int resId, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // 调用上面定义的方法计算inSampleSize的值
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // Unlike the file variant, this one applies no EXIF rotation.
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 拍照获取图片相片旋转问题
     */
    public static void doMatrixBitmap(String path) {
        Log.i("db", "保存成功-------阿发达发放-----------");
        ExifInterface exif;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // The file is rewritten only for a 90, 180 or 270 degree tag; any other tag leaves it
        // untouched.
        int digree = 0;
        if (exif != null) {
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
        }

        if (digree != 0) {
            // 旋转图片
            Matrix m = new Matrix();
            m.postRotate(digree);
            try {
                // Decodes at full size without sampling, so the source and rotated bitmaps are
                // both held in memory at once.
                Bitmap soubitmap = BitmapFactory.decodeFile(path);
                Bitmap bitmap = Bitmap.createBitmap(soubitmap, 0, 0, soubitmap.getWidth(),
                        soubitmap.getHeight(), m, true);
                // The JPEG is encoded into memory first. The file is opened, and so truncated,
                // only after encoding succeeds.
                ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bOut)) {
                    Log.i("db", "保存成功------------------");
                    // Bitmap.compress writes no EXIF orientation tag, so a second call on the same
                    // file finds no rotation and leaves it as is.
                    FileOutputStream fOut = new FileOutputStream(new File(path));
                    fOut.write(bOut.toByteArray());
                    fOut.flush();
                    fOut.close();

                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        System.gc(); // 通知系统回收
                        Log.i("db", "保存成功---\tSystem.gc();---------------");
                    }
                    if (soubitmap != null && !soubitmap.isRecycled()) {
                        soubitmap.recycle();
                        System.gc(); // 通知系统回收
                        Log.i("db", "保存成功---\tSystem.gc();---------------");
                    }
                } else {
                    Log.i("db", "保存成功-------失败---2--------");
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        System.gc(); // 通知系统回收
                        Log.i("db", "保存成功---\tSystem.gc();------2---------");
                    }
                    if (soubitmap != null && !soubitmap.isRecycled()) {
                        soubitmap.recycle();
                        System.gc(); // 通知系统回收
                        Log.i("db", "保存成功---\tSystem.gc();-----2----------");
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cached screen size, where 0 means not yet read. Each getter queries the display once and
     * reuses the value afterward, so the value is not refreshed after a rotation.
     */
    private static int windowheigt = 0;
    private static int windowwidth = 0;

    public static int getWindowHeight() {
        if (windowheigt <= 0) {
            windowheigt = ((WindowManager) BaseApplication.getApplication()
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getHeight();
        }
        return windowheigt;

    }

    public static int getWindowWidth() {
        if (windowwidth <= 0) {
            windowwidth = ((WindowManager) BaseApplication.getApplication()
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getWidth();
        }
        return windowwidth;
    }
}
