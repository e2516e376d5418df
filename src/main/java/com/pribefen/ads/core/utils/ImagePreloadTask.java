/*
 * Loads a list of image URLs one after another on the calling thread, waiting for each load before
 * starting the next. ConfigResponseCallback queues it on a worker thread with the package's
 * default images.
 */
package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ImagePreloadTask extends SafeRunnable {

    /**
     * Every element is cast to String when read, so the list must hold only Strings.
     */
    public final List urls;

    public ImagePreloadTask(List urls) {
        super();
        this.urls = urls;
    }

    @Override
    public void safeRun() {
        for (int i = 0; i < urls.size(); i++) {
            final String img = ((String) urls.get(i));
            final CountDownLatch latch = new CountDownLatch(1);
            // The true flag is passed only for the first URL in the list.
            ImageCache.load(img, i == 0, new ImageCache.ImageCallback() {
                @Override
                public void onSuccess(String url) {
                    try {
                        // Only a successful load releases the latch; a failure leaves it set, so
                        // that image costs the full timeout before the loop moves on.
                        latch.countDown();
                    } catch (Throwable e) {
                    }
                }

                @Override
                public void onFailure(String url) {
                }
            });
            try {
                // Wait up to 10 seconds for each image before moving on
                if (latch.getCount() > 0) {
                    latch.await(10L, TimeUnit.SECONDS);
                }
            } catch (Throwable e) {
            }
        }
    }
}
