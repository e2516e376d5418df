package com.cysanix.valranex.common.utils.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * How the image picker draws the pictures it lists and previews.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
