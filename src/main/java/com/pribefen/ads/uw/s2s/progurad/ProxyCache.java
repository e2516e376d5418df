/*
 * Serves requests for one URL through a single HttpProxyPipeline that is created on demand and
 * shared by every client reading that URL at the same time. processRequest counts the client in
 * refCount, runs the pipeline and always releases it afterwards. When the count reaches zero the
 * pipeline is shut down and cleared, so the next request builds a fresh one. Cache progress from
 * the pipeline passes through MainThreadListener, which replays it on the main thread to every
 * registered CacheListener.
 */
package com.pribefen.ads.uw.s2s.progurad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProxyCache {

    public final String url;
    public final ProxyConfig config;
    public volatile HttpProxyPipeline pipeline;
    public final AtomicInteger refCount = new AtomicInteger(0);
    /**
     * Shared by reference with MainThreadListener, so listeners added after construction still get
     * progress. The copy-on-write list lets them be added while a dispatch loop is running.
     */
    public final List<CacheListener> listeners = new CopyOnWriteArrayList<>();
    public final CacheListener listener;

    // 将缓存进度回调切换到主线程分发给所有监听者
    public static final class MainThreadListener extends Handler implements CacheListener {

        public final String url;
        public final List<CacheListener> listeners;

        public MainThreadListener(String url, List<CacheListener> listeners) {
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }

        /**
         * Percent goes in arg1 and the file in obj. The url argument is dropped, and handleMessage
         * reports the url given at construction.
         */
        @Override
        public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
            Message message = obtainMessage();
            message.arg1 = percentsAvailable;
            message.obj = cacheFile;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            for (CacheListener cacheListener : listeners) {
                cacheListener.onCacheAvailable((File) msg.obj, url, msg.arg1);
            }
        }
    }

    public ProxyCache(String url, ProxyConfig config) {
        this.url = Preconditions.checkNotNull(url);
        this.config = Preconditions.checkNotNull(config);
        this.listener = new MainThreadListener(url, listeners);
    }

    /**
     * The release call in finally lowers the count even when processing throws.
     */
    public void processRequest(HttpRequest request, Socket socket) throws ProxyCacheException, IOException {
        synchronized (this) {
            initPipeline();
            refCount.incrementAndGet();
        }
        try {
            pipeline.processRequest(request, socket);
        } finally {
            release();
        }

    }

    /**
     * Synchronized together with release, so a pipeline is not created while another thread is
     * shutting one down.
     */
    public final synchronized void initPipeline() throws ProxyCacheException {
        pipeline = (pipeline == null) ? createPipeline() : pipeline;
    }

    public final HttpProxyPipeline createPipeline() throws ProxyCacheException {
        HttpSource source = new HttpSource(url, config.sourceInfoStorage, config.headerInjector);
        // The cache file name comes from config for this url, and the main-thread listener is
        // registered before the pipeline is returned.
        CacheFile cacheFile = new CacheFile(config.generateCacheFile(url), config.diskUsage);
        HttpProxyPipeline httpProxyPipeline = new HttpProxyPipeline(source, cacheFile);
        httpProxyPipeline.registerCacheListener(listener);
        return httpProxyPipeline;
    }

    public final synchronized void release() {
        int refCountValue = refCount.decrementAndGet();
        // 最后一个客户端释放后关闭并清除管线
        if (refCountValue <= 0) {
            pipeline.shutdown();
            pipeline = null;
        }
    }


    /**
     * Number of clients currently counted by processRequest.
     */
    public int getClientCount() {
        return refCount.get();
    }

}
