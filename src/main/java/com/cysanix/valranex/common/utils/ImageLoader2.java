/*
 * Two static picture helpers built on Glide. loadImage shows a placeholder until the image
 * arrives, and returns without loading when the view, context or URL is null or the URL empty.
 * onImageLongPress shows a one-item dialog; choosing it fetches the picture as a file through
 * Glide on a new thread, copies it into the app's external pictures folder, and shows the saved
 * path or a failure message in a toast on the UI thread.
 */
package com.cysanix.valranex.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cysanix.valranex.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads the pictures of lists into their views, and saves a picture that the user long-presses
 * in an article.
 */
public class ImageLoader2 {

    public static void loadImage(ImageView view, Context context, String url) {
        if (view == null || context == null || url == null || url.isEmpty()) {
            return;
        }
        Glide.with(context).load(url).placeholder(R.mipmap.morentupian_bg).into(view);
    }

    /**
     * Offers to save the pressed picture into the app's pictures folder.
     */
    public static void onImageLongPress(Activity activity, String url) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"保存图片"}, (dialog, which) -> new Thread(() -> {
                    String message;
                    try {
                        File source = Glide.with(activity).asFile().load(url).submit().get();
                        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        File target = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
                        copy(source, target);
                        message = "图片已保存：" + target.getAbsolutePath();
                    } catch (Exception e) {
                        message = "图片保存失败";
                    }
                    // A lambda captures only effectively final variables, so message is copied
                    // before it is posted.
                    final String shown = message;
                    activity.runOnUiThread(() -> Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show());
                }).start())
                .show();
    }

    public static void copy(File source, File target) throws java.io.IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
