/*
 * Loads the url's image with a 3000 timeout and delivers bytes or failure to the callback on the
 * main thread.
 */
package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.cache.ImageLoader2;
import com.pribefen.ads.zd.core.timeout.TimeoutRequest;

public class ImageRequester {
    public static void request(String url, HttpCallback responseCallback) {
        ImageLoader2.loadImage(url, new TimeoutRequest(3000, new ImageResponseCallback(true, responseCallback)));
    }
}
