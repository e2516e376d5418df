/*
 * Told what percent of a cached video is on disk.
 */
package com.pribefen.ads.uw.s2s.progurad;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
