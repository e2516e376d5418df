package com.pribefen.ads.uw.s2s.progurad;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of the video cache: folder, size limit per file, known source lengths by url and extra
 * request headers.
 */
public class ProxyConfig {
    public final File cacheRoot;
    public final long diskUsage;
    public final Map<String, Long> sourceInfoStorage = new ConcurrentHashMap<>();
    public final Map<String, String> headerInjector;

    public ProxyConfig(File cacheRoot, long diskUsage, Map<String, String> headerInjector) {
        this.cacheRoot = cacheRoot;
        this.diskUsage = diskUsage;
        this.headerInjector = headerInjector;
    }

    /**
     * Cache file of a url: the MD5 of the url in the cache folder.
     */
    public File generateCacheFile(String url) {
        String name;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            name = String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            name = String.valueOf(url.hashCode());
        }
        return new File(cacheRoot, name);
    }
}
