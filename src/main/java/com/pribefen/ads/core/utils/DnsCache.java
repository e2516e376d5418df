/*
 * okhttp Dns implementation that keeps successful system lookups per hostname for ttlMillis.
 * lookup returns a cached list that is unexpired and non-empty. Otherwise it asks Dns.SYSTEM and
 * stores the answer only when it is non-empty, so failures and empty answers are never cached.
 * Expired entries are replaced, not removed.
 */
package com.pribefen.ads.core.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

/**
 * 带缓存的Dns实现
 */
public class DnsCache implements Dns {
    public static final long CACHE_TTL_MS = TimeUnit.MINUTES.toMillis(5); // 5分钟缓存
    
    /**
     * ConcurrentHashMap lets lookups run without locking. Two threads that miss at the same time
     * may both resolve, and the last put wins.
     */
    public final ConcurrentHashMap<String, CacheEntry> cache = new ConcurrentHashMap<>();
    public final long ttlMillis;

    /**
     * 构造一个带有指定缓存时间的DNS解析器。
     *
     * @param ttlMillis 缓存时间，单位为毫秒
     */
    public DnsCache(long ttlMillis) {
        this.ttlMillis = ttlMillis;
    }

    /**
     * 查询指定的主机名，并返回其对应的IP地址列表。
     *
     * @param hostname 要查询的主机名
     * @return 包含主机名对应的IP地址列表
     * @throws UnknownHostException 如果指定的主机名无法解析
     */
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        
        long now = System.currentTimeMillis();
        CacheEntry entry = cache.get(hostname);
        
        // Expiry is exclusive: with a ttl of 300000 and an entry stored at 1000, a lookup at
        // 301000 misses and resolves again.
        if (entry != null && entry.expireTime > now && entry.addresses != null && !entry.addresses.isEmpty()) {
            return entry.addresses;
        }
        
        // Dns.SYSTEM throws UnknownHostException when resolution fails, and the exception reaches
        // the caller.
        List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
        if (addresses != null && !addresses.isEmpty()) {
            cache.put(hostname, new CacheEntry(addresses, now + ttlMillis));
        }
        return addresses;
    }
    
    /**
     * 缓存条目，包含IP地址列表和过期时间。
     */
    public static class CacheEntry {
        public final List<InetAddress> addresses;
        public final long expireTime;
        
        /**
         * 构造一个缓存条目。
         *
         * @param addresses 缓存的IP地址列表
         * @param expireTime 缓存的过期时间，单位为毫秒
         */
        public CacheEntry(List<InetAddress> addresses, long expireTime) {
            this.addresses = addresses;
            this.expireTime = expireTime;
        }
    }
}
