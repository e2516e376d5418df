/*
 * Writes bitmaps as JPEG files into FileUtilsJson's image folder, copies the camera's
 * take_photo.jpg there under a new name, and decodes a picture turned upright by its EXIF
 * orientation. Both bitmap savers go through write, where a failed write is only logged and the
 * caller is not told.
 */
package com.cysanix.valranex.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.cysanix.valranex.common.FileUtilsJson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves the pictures of the profile, card and status screens into FileUtilsJson's image folder.
 */
public class FileUtils {

    /** Saves the bitmap as "name.jpg" in the image folder. */
    public static void saveBitmap(Bitmap bm, String picName) {
        // Quality 90 here against 80 for the upload copy; a file of the same name is overwritten.
        File f = new File(FileUtilsJson.getCacheImagDir(), picName + ".jpg");
        write(bm, f, 90);
    }

    /** Copies the camera's "take_photo.jpg" to "name.JPEG" in the image folder. */
    public static void saveBitmap(String fileName) throws IOException {
        File from = new File(FileUtilsJson.getCacheImagDir(), "take_photo.jpg");
        File to = new File(FileUtilsJson.getCacheImagDir(), fileName + ".JPEG");
        // Opened before the try, so a missing take_photo.jpg throws out of the method with nothing
        // left to close.
        InputStream in = new FileInputStream(from);
        OutputStream out = null;
        try {
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            // Copies 8 KB at a time until read returns -1; the finally closes both streams even if
            // a write throws.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    /** Saves a downscaled copy for upload and returns its path. */
    public static String savePictureBitMap(Bitmap bm, String name) {
        File f = new File(FileUtilsJson.getCacheImagDir(), "upload_" + name);
        write(bm, f, 80);
        return f.getAbsolutePath();
    }

    /** Decodes the picture turned upright by its EXIF orientation. */
    public static Bitmap getRightBimap(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // decodeFile gives null for a missing or undecodable file, and that null is returned
        // before the EXIF is read.
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            // Mirrored orientations and a missing tag land here and keep the picture as decoded.
            default:
                break;
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A new bitmap rotated with filtering: a 400x300 picture tagged ROTATE_90 comes back
        // 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static void write(Bitmap bm, File f, int quality) {
        // A null bitmap writes no file and returns quietly.
        if (bm == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
