package com.cysanix.valranex.h5web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.h5web.dialog.H5ShowDialog;
import com.cysanix.valranex.home.activity.AmyWalletActivity;
import com.cysanix.valranex.home.activity.HomeActivity;
import com.cysanix.valranex.home.activity.order.OrderListAllActivity;
import com.cysanix.valranex.home.activity.order.OrderPayActivity;

/**
 * What the app's own web pages reach as window.android: the pay page of an order, the pay code,
 * closing the page, a message and the app's screens. index names the page's container in
 * BaseApplication.h5ActivityMap; pages shown outside a container (the home notice) pass "".
 * The page calls arrive on the web view's thread; each one runs on the main thread.
 */
public class JsBridge {
    /** The name the pages use. */
    public static final String NAME = "android";

    public final Activity activity;
    public final String index;

    public JsBridge(Activity activity, String index) {
        this.activity = activity;
        this.index = index == null ? "" : index;
    }

    /** The container of this page, or null when it has none (or it is closed). */
    public H5HomeWebActivity container() {
        H5HomeWebActivity container = BaseApplication.h5ActivityMap.get(index);
        return container == null || container.isFinishing() ? null : container;
    }

    /**
     * Pays an order: the container shows its pay panel with the order (with "" the user's unpaid
     * order); without a container the app's order pay screen opens.
     */
    @JavascriptInterface
    public void payOrder(final String orderId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                H5HomeWebActivity container = container();
                if (container != null) {
                    container.payOrder(orderId);
                } else if (orderId != null && !orderId.isEmpty()) {
                    Intent intent = new Intent(activity, OrderPayActivity.class);
                    intent.putExtra("orderId", orderId);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /** Shows the user's pay code. */
    @JavascriptInterface
    public void showPayCode() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, H5HomeWebActivity2.class));
            }
        });
    }

    /** Closes the page's container; a page without one stays. */
    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                H5HomeWebActivity container = container();
                if (container != null) {
                    container.finish();
                }
            }
        });
    }

    /** Shows the page's message in the app's dialog. */
    @JavascriptInterface
    public void showMessage(final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                H5ShowDialog dialog = new H5ShowDialog(activity, false);
                dialog.setContent(title, message);
                dialog.show();
            }
        });
    }

    /** Opens an app screen: "home", "wallet" or "orders"; other names do nothing. */
    @JavascriptInterface
    public void openPage(final String page) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                if ("home".equals(page)) {
                    intent = new Intent(activity, HomeActivity.class);
                    intent.putExtra("path", "");
                } else if ("wallet".equals(page)) {
                    intent = new Intent(activity, AmyWalletActivity.class);
                } else if ("orders".equals(page)) {
                    intent = new Intent(activity, OrderListAllActivity.class);
                } else {
                    return;
                }
                activity.startActivity(intent);
            }
        });
    }
}
