/*
 * Downloads an image through the shared AdHttpUtils client, decodes it on the network thread and
 * sets it on the view on the main thread. The view is held weakly during the request, and any
 * failure leaves it unchanged.
 */
package com.pribefen.ads.uw.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.pribefen.ads.uw.common.rest.AdHttpUtils;
import com.pribefen.ads.uw.config.utils.DeviceUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads ad images into views; a view whose request failed keeps what it showed.
 */
public class YdImageLoader {
    private static YdImageLoader instance;

    private YdImageLoader() {
    }

    /**
     * Lazily creates the single instance under the class lock; the context argument is not used.
     */
    public static synchronized YdImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new YdImageLoader();
        }
        return instance;
    }

    public void loadImage(ImageView view, String url) {
        if (view == null || url == null || url.isEmpty()) {
            return;
        }
        // The weak reference lets a discarded view be collected while its request is still
        // running; that view is then skipped.
        WeakReference<ImageView> ref = new WeakReference<>(view);
        Request request;
        try {
            // An invalid URL throws here, and the load is abandoned silently.
            request = new Request.Builder().url(url).build();
        } catch (Throwable t) {
            return;
        }
        AdHttpUtils.getInstance().client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The shared client does not follow redirects, so a 3xx counts as unsuccessful
                    // and shows nothing.
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    byte[] bytes = response.body().bytes();
                    // Undecodable data gives a null bitmap, and then nothing is posted.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        DeviceUtil.postUI(() -> {
                            ImageView v = ref.get();
                            if (v != null) {
                                v.setImageBitmap(bitmap);
                            }
                        });
                    }
                } finally {
                    // Closing in finally releases the connection whether or not an image was
                    // decoded.
                    response.close();
                }
            }
        });
    }
}
