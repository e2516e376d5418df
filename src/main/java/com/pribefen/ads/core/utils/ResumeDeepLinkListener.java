/*
 * One-shot lifecycle listener. On the next activity resume it reports the stored deep-link result
 * through DeepLinkHandler.notifyResult, then unregisters itself so later resumes report nothing.
 */
package com.pribefen.ads.core.utils;

import android.app.Activity;

import com.pribefen.ads.zd.core.router.helper.LifecycleHelper;
import com.pribefen.ads.zd.core.router.service.LifecycleService;

/**
 * 页面恢复时通知跳转结果，并注销自身。
 */
public class ResumeDeepLinkListener extends LifecycleService.Listener {
    public final boolean result;

    public ResumeDeepLinkListener(boolean result) {
        this.result = result;
    }

    @Override
    public void onActivityResume(Activity activity) {
        DeepLinkHandler.notifyResult(result);
        LifecycleHelper.unregister(this);
    }

    @Override
    public void onActivityPause(Activity activity) {}

    @Override
    public void onAppStateUpdate(boolean state) {}
}
