/*
 * Shows images in ImageViews through the Universal Image Loader singleton, and saves a remote
 * image to a local file on a background thread. All three display methods share one options
 * object, so every load uses the same placeholder and caching. get_show_images1 also replaces the
 * loader's global default listener, which only logs each stage. saveImageToFile1 runs apart from
 * the loader: it copies the HTTP response body byte for byte into the given path and removes a
 * partial file when the copy fails.
 */
package com.cysanix.valranex.download.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cysanix.valranex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadImg {
    /**
     * Shared by every display call: default_image shows while loading, for an empty URI and on
     * failure. Images are cached on disk but not in memory, so each display decodes again. RGB_565
     * takes 2 bytes per pixel instead of 4.
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_image)
            .showImageForEmptyUri(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image)
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .resetViewBeforeLoading(true)
            .displayer(new FadeInBitmapDisplayer(100))
            .build();
    public static void get_show_images1(String unl, ImageView view){
        // The false flag stops the wrapper from reading the view's current measured size.
        ImageViewAware imageAware = new ImageViewAware(view,false);
        // The default listener is global on the singleton. Each call replaces it for every later
        // display that passes no listener of its own.
        ImageLoader.getInstance().setDefaultLoadingListener(new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                Log.i("app", "正在下载");
            }
            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                Log.i("app", "下载失败");
            }
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                Log.i("app", "下载完成");
            }
            @Override
            public void onLoadingCancelled(String s, View view) {
                Log.i("app", "取消下载");
            }
        });
        ImageLoader.getInstance().displayImage(unl,imageAware ,options);
    }
    /**
     * Returns at once and does the download on a new thread. The caller learns the outcome only
     * from the log. The parent folder of fileName must already exist, or FileOutputStream throws
     * and the error is logged.
     */
    public static void saveImageToFile1(final String fileName, final String url){
        Log.i("app","----->>>"+fileName);
        new Thread(){
            @Override
            public void run() {
                //初始化一个URL对象
                try {
                    URL url1 = new URL(url);
                    //初始化一个HttpURLConnection
                    HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                    //设置请求方法,请求超时信息
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    //判断请求Url是否成功
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        // Any status but 200 ends the thread without creating a file.
                        return;
                    }
                    InputStream inputStream = connection.getInputStream();
                    FileOutputStream outputStream = null;
                    // Marks a finished copy, so the finally block deletes the target only when
                    // writing stopped partway.
                    boolean complete = false;
                    try {
                        outputStream = new FileOutputStream(fileName);
                        int len;
                        byte[] buf = new byte[1024];
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        while ((len=inputStream.read(buf))!=-1){
                            outputStream.write(buf,0,len);
                        }
                        outputStream.close();
                        complete = true;
                    } finally {
                        // A failed copy after the file was opened is closed and deleted, so no
                        // truncated image is left at fileName.
                        if (!complete && outputStream != null) {
                            try { outputStream.close(); } catch (IOException ignored) { }
                            new File(fileName).delete();
                        }
                        // Runs on success and on failure once the input stream exists, releasing
                        // the stream and the connection.
                        try { inputStream.close(); } catch (IOException ignored) { }
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    // Errors from building the URL, connecting, reading or writing all end here
                    // and are logged with the target name.
                    Log.e("app", "save image failed: " + fileName, e);
                }
            }
        }.start();
    }
    //从本地文件加载图片
    public static void setImageFromUri1(String path,ImageView view){
        ImageLoader.getInstance().displayImage("file:///"+path,view,options);
    }
    //从网络加载图片
    public static void setImageFromUrl1(String url, ImageView view) {
        // 显示图片的配置
        ImageLoader.getInstance().displayImage(url, view, options);

    }
}
