/*
 * Forwards an IntentService's work to a delegate built by reflection from a plugin class, so this
 * service only carries the Android lifecycle. The delegate is created lazily on the first handled
 * intent and dropped on destroy. Every call into it is wrapped so that a plugin failure is logged
 * instead of ending the worker thread.
 */
package com.pribefen.ads.uw.dynamic.download;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.dynamic.FlPluginReflect;
import com.pribefen.ads.uw.dynamic.fl.IIntentServiceImpl;

/**
 * Plugin 下载服务转发；实际逻辑在插件内的 DownloadServiceImpl。
 */
public class DownloadService extends IntentService {

    /**
     * The class is looked up by this name and must implement IIntentServiceImpl, otherwise it is
     * ignored.
     */
    private static final String IMPL = "com.pribefen.ads.uw.fl.adx.base.download.DownloadServiceImpl";

    public DownloadService() {
        super("DownloadService");
    }

    private IIntentServiceImpl inner;

    private void ensureInner() {
        if (inner != null) return;
        try {
            // This service is passed as the single IntentService constructor argument. If creation
            // fails or returns another type, inner stays null, the intent is skipped, and creation
            // is retried on the next intent.
            Object o = FlPluginReflect.newInstance(this, IMPL,
                    new Class<?>[]{IntentService.class}, this);
            if (o instanceof IIntentServiceImpl) {
                inner = (IIntentServiceImpl) o;
            }
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (inner != null) {
                inner.onDestroy();
            }
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
        // Cleared even when the delegate's onDestroy throws, so any later intent builds a fresh
        // delegate.
        inner = null;
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        ensureInner();
        try {
            if (inner != null) {
                inner.onHandleIntent(intent);
            }
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }
}
