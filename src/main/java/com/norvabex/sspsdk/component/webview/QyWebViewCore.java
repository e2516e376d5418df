/*
 * A WebView that configures itself on construction. It removes three named JavaScript interfaces,
 * turns on remote contents debugging in debuggable apps, and enables JavaScript, DOM storage and
 * wide-viewport loading. It also tags the user agent, and on API 21 and above accepts third-party
 * cookies and mixed content. Any error while applying settings is logged rather than thrown, so
 * construction still succeeds. destroy() blanks the page and history before the platform teardown,
 * and touch handling keeps the view off scroll offset zero.
 */
package com.norvabex.sspsdk.component.webview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.log.Logger;

public class QyWebViewCore extends WebView {

    public QyWebViewCore(@NonNull Context context) {
        // Delegates so both constructors run the same setup.
        this(context, null);
    }

    public QyWebViewCore(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Avoid security vulnerability
        this.removeJavascriptInterface("searchBoxJavaBridge_");
        this.removeJavascriptInterface("accessibility");
        this.removeJavascriptInterface("accessibilityTraversal");

        // Add WebViewDebug
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // This static switch is process-wide, so it affects every WebView in the app, not just
            // this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        try {
            // WebView setting
            WebSettings settings = getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(true);
            settings.setDomStorageEnabled(true);
            settings.setDisplayZoomControls(false);
            // Appends to the platform default instead of replacing it, so servers see the normal
            // agent plus the SDK tag.
            settings.setUserAgentString(settings.getUserAgentString() + " iad-version/1.4.01");

            // Load web page with wide view
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);

            // Third-party cookies and mixed content settings need LOLLIPOP or higher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Security settings
            settings.setSavePassword(false);
        } catch (Throwable throwable) {
            // Throwable is caught, so any settings applied before the failure stay in effect.
            Logger.error("ssp_qy_web_view", "setWebView: ", throwable);
        }
    }

    /**
     * Clears the content and history, then destroys the webview.
     */
    @Override
    public void destroy() {
        // Replaces the current page with an empty document before history is cleared and the view
        // destroyed.
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        clearHistory();
        super.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getScrollY() <= 0) {
                // On touch-down at the top, for example scrollY 0, the view moves to y=1 before
                // the event reaches the platform handler.
                this.scrollTo(0, 1);
            }
        }
        return super.onTouchEvent(event);
    }
}
