/*
 * Stand-in for xUtils 2's BitmapUtils (not served), handing on to Universal Image Loader: display
 * loads an image from a URL (on the server that valranex.server names, when set) or a local path into
 * an ImageView, with the configured loading and failure images, through UIL's memory and disk caches;
 * clearCache drops one image from both.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

public class BitmapUtils {

    private final Context context;
    private final DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true);

    public BitmapUtils(Context context) {
        this(context, null, 0f);
    }

    /** diskCachePath: where images are kept on disk; memoryCachePercent: share of the heap for the memory cache. */
    public BitmapUtils(Context context, String diskCachePath, float memoryCachePercent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ImageLoader loader = ImageLoader.getInstance();
        synchronized (BitmapUtils.class) {
            if (!loader.isInited()) {
                ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this.context);
                if (diskCachePath != null) {
                    config.diskCache(new UnlimitedDiskCache(new File(diskCachePath)));
                }
                if (memoryCachePercent > 0) {
                    config.memoryCacheSizePercentage(Math.max(1, Math.min(99, (int) (memoryCachePercent * 100))));
                }
                loader.init(config.build());
            }
        }
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        options.showImageOnLoading(resId);
        return this;
    }

    public BitmapUtils configDefaultLoadingImage(Bitmap bitmap) {
        options.showImageOnLoading(new BitmapDrawable(context.getResources(), bitmap));
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        options.showImageOnFail(resId).showImageForEmptyUri(resId);
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        options.showImageOnFail(drawable).showImageForEmptyUri(drawable);
        return this;
    }

    /** true: decode at full size; false: scale down to the view. */
    public BitmapUtils configDefaultShowOriginal(boolean showOriginal) {
        options.imageScaleType(showOriginal ? ImageScaleType.NONE : ImageScaleType.IN_SAMPLE_POWER_OF_2);
        return this;
    }

    public void display(ImageView container, String uri) {
        ImageLoader.getInstance().displayImage(toUri(uri), container, options.build());
    }

    public void clearCache(String uri) {
        ImageLoader loader = ImageLoader.getInstance();
        String u = toUri(uri);
        MemoryCacheUtils.removeFromCache(u, loader.getMemoryCache());
        DiskCacheUtils.removeFromCache(u, loader.getDiskCache());
    }

    /**
     * Local paths become file:// URIs, which is how UIL reads files; URLs go to the server named by
     * the setting valranex.server when it is set (scheme, host and port replaced, path and query kept).
     */
    private static String toUri(String uri) {
        if (uri != null && uri.startsWith("/")) {
            return "file://" + uri;
        }
        String server = System.getProperty("valranex.server", "");
        return uri == null || server.isEmpty() ? uri : uri.replaceFirst("^https?://[^/]*", server);
    }
}
