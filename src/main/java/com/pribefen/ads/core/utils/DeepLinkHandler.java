/*
 * Opens an ad's deep link and reports how it went. The public jumpDeepLink either hands off to a
 * relay activity or registers a JumpStateListener and jumps directly. The direct jump tries the
 * device content provider first, then an intent built from linkRule, then resolveIntent's fallback
 * built from url, and each route reports a click-track code. Results go through notifyResult to
 * DeepLinkMonitor and to the singleton's resultCallback, which fires once and is then cleared.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pribefen.ads.zd.activity.YfzdOpenDeepLinkActivity;
import com.pribefen.ads.zd.base.AppContextHolder;
import com.pribefen.ads.zd.core.router.helper.LifecycleHelper;

import java.net.URISyntaxException;

/**
 * 深度链接处理器。
 * <p>
 * 提供处理深度链接跳转以及通知跳转结果的功能。
 * </p>
 */
public class DeepLinkHandler {

    /**
     * 单例持有者。
     */
    public static class InstanceHolder {
        /**
         * The holder-class idiom creates the instance on first use, and JVM class initialization
         * makes that creation thread-safe.
         */
        public static final DeepLinkHandler INSTANCE = new DeepLinkHandler();
    }

    /**
     * 结果回调接口。
     */
     public interface ResultCallback {
        void onResult(boolean result);
    }

    /**
     * Volatile, so a callback set on one thread is visible to notifyResult on another.
     */
    public volatile ResultCallback resultCallback;

    /**
     * 处理深度链接跳转逻辑。
     */
    public static void jumpDeepLink(final Context context, final String url, final String packageName,
                                    final String[] clickTracks, final String linkRule, final String[] storeUrl,
                                    final String ruleType, final boolean useActivity,
                                    final DeepLinkMonitor.Callback callback) {
        // The relay activity is used only when useActivity is set and either the device check
        // fails or linkRule is empty. A matching device with a non-empty linkRule jumps directly
        // even when useActivity is true.
        final boolean isDeepLink = DeviceLinkChecker.isTargetDevice() && !TextUtils.isEmpty(linkRule);
        if (!isDeepLink && useActivity) {
            // 通过中转页面打开
            YfzdOpenDeepLinkActivity.startOpenDeepLinkActivity(context,
                    url, packageName, clickTracks, linkRule, callback);
            return;
        }

        // 处理直接跳转
        LifecycleHelper.register(new JumpStateListener(-1L));
        jumpDeepLink(context, url, packageName, clickTracks, linkRule, storeUrl, ruleType, callback);
    }

    /**
     * 直接处理深度链接跳转，出错时通知失败结果。
     */
    private static void jumpDeepLink(final Context context, final String url, final String packageName,
                                     final String[] clickTracks, final String linkRule, final String[] storeUrl,
                                     final String ruleType, final DeepLinkMonitor.Callback callback) {
        try {
            // On a matching device, a provider reply of code 0 counts as a completed jump: track
            // code 1 is reported, success is notified, and no intent is started. ruleType is what
            // gets passed as the package name.
            if (DeviceLinkChecker.isTargetDevice()) {
                if (context != null
                        && !TextUtils.isEmpty(url)
                        && !TextUtils.isEmpty(ruleType)
                        && DeviceLinkChecker.queryProviderResult(context, url, ruleType)) {
                    reportTrack(clickTracks, 1);
                    notifyResult(true);
                    return;
                }
            }
            Intent intent = null;
            try {
                if (!TextUtils.isEmpty(linkRule)) {
                    // If merging linkRule with url gives an empty string, the raw url is parsed
                    // instead. A parse error is reported and leaves intent null, so the fallback
                    // below runs.
                    String schemeUrl = StringCodec.merge(linkRule, url);
                    if (TextUtils.isEmpty(schemeUrl)) {
                        schemeUrl = url;
                    }
                    intent = restrictIntent(Intent.parseUri(schemeUrl, 0));
                }
            } catch (Throwable e) {
                ErrorReporter.report(storeUrl, url, e);
                e.printStackTrace();
            }

            // Code 1 is reported when the linkRule intent resolves to an installed activity;
            // otherwise resolveIntent builds one from url and reports its own code.
            if (intent != null && intent.resolveActivity(AppContextHolder.getContext().getPackageManager()) != null) {
                reportTrack(clickTracks, 1);
            } else {
                intent = resolveIntent(context, url, packageName, clickTracks, storeUrl);
            }

            if (DeepLinkConfig.jumpListener != null) {
                ClickHelper.onIntentReady(url, intent);
            }
            DeepLinkMonitor.onStartActivity("admate-ad", url, intent, callback);
            // A null context or a null intent throws here, and the outer catch then reports the
            // error and notifies false.
            context.startActivity(intent);
        } catch (Throwable e) {
            LogUtil.d("ClickHandler", "jumpDeepLink2 error");
            ErrorReporter.report(storeUrl, url, e);
            e.printStackTrace();
            notifyResult(false);
        }
    }

    /**
     * 解析Intent对象。
     *
     * @return 解析后的Intent对象，失败时为null
     */
    public static Intent resolveIntent(Context context, String url, String packageName,
                                       String[] clickTracks, String[] storeUrl) {
        // Track codes: 1 when a package name is given and IntentUtils builds a resolvable intent,
        // 3 when that intent does not resolve or building it throws, and 4 when no package name is
        // given. Codes 3 and 4 both fall back to parseIntentUri(url). If that parse throws, the
        // outer catch retries it once, reporting code 3 unless it was already reported, and
        // returns null if it fails again.
        boolean failureTracked = false;
        try {
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    Intent intent = IntentUtils.buildIntent(url, context);
                    if (intent != null && intent.resolveActivity(AppContextHolder.getContext().getPackageManager()) != null) {
                        reportTrack(clickTracks, 1);
                        return intent;
                    }
                    failureTracked = true;
                    reportTrack(clickTracks, 3);
                    return parseIntentUri(url);
                } catch (final Throwable ignored) {
                }
                if (!failureTracked) {
                    failureTracked = true;
                    reportTrack(clickTracks, 3);
                }
                return parseIntentUri(url);
            }
            reportTrack(clickTracks, 4);
            return parseIntentUri(url);
        } catch (Throwable e) {
            ErrorReporter.report(storeUrl, url, e);
            try {
                if (!failureTracked) {
                    reportTrack(clickTracks, 3);
                }
                return parseIntentUri(url);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 报告跟踪结果。
     *
     * @param clickTracks 点击跟踪URL数组
     * @param result      操作结果
     */
    public static void reportTrack(String[] clickTracks, int result) {
        // A null or empty track array sends no report.
        if (clickTracks != null && clickTracks.length > 0) {
            ClickHelper.report(TrackUrlBuilder.build(clickTracks, result));
        }
    }

    /**
     * 解析Intent URI。
     *
     * @param url 深度链接URL
     * @return 解析后的Intent对象
     * @throws URISyntaxException 如果URI解析失败
     */
    public static Intent parseIntentUri(String url) throws URISyntaxException {
        // restrictIntent runs before DeepLinkConfig.prepareIntent. setFlags then replaces every
        // flag with FLAG_ACTIVITY_NEW_TASK alone, which lets a non-activity context start the
        // intent.
        Intent uri = restrictIntent(Intent.parseUri(url, 0));
        DeepLinkConfig.prepareIntent(uri);
        uri.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return uri;
    }

    /**
     * 去除链接中指定的组件、选择器以及URI授权标志，只按action、data与包名解析目标页面。
     */
    private static Intent restrictIntent(Intent intent) {
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }

    /**
     * 通知跳转结果。
     *
     * @param result 是否成功
     */
    public static void notifyResult(final boolean result) {
        try {
            // DeepLinkMonitor is told first, and an exception from it skips the view callback.
            DeepLinkMonitor.onResult(result);
            InstanceHolder.INSTANCE.notifyResultView(result);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知并清除结果回调。
     *
     * @param result 是否成功
     */
    private void notifyResultView(final boolean result) {
        if (resultCallback != null) {
            resultCallback.onResult(result);
            // Clearing the field after the call makes each registered callback fire at most once.
            resultCallback = null;
        }
    }
}
