package com.cysanix.valranex.integraltask.utils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.PageUrl;
import com.cysanix.valranex.integraltask.IntegralTaskPageActivity;

import app.dialog.CouponRewardDialog;
import app.dialog.RankListDialog;
import app.dialog.TaskCompleteDialog;

/**
 * The bridge that the task centre's pages call (as {@code window.taskAd}): it opens a task page,
 * the ranking list, the coupon prompt and the task-complete prompt, and closes its page.
 * Pages are paths under {@link #TASK_BASE_URL}; the user's token is added to each.
 */
public class TaskAdAndroidJs {

    public static final String JS_NAME = "taskAd";
    public static final String TASK_BASE_URL = "http://static.campus.example";

    public final Activity activity;
    public final String name;

    public TaskAdAndroidJs(Activity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    /**
     * The url of a task page, with the user's token (on the server of the setting, see PageUrl).
     */
    public static String pageUrl(String path) {
        String url = path.startsWith(TASK_BASE_URL + "/") ? path : TASK_BASE_URL + (path.startsWith("/") ? path : "/" + path);
        return PageUrl.of(url + (url.contains("?") ? "&" : "?") + "token=" + SPUtils.getInstance().getString("user_token"));
    }

    /**
     * Opens the page of the task ad that the user picked before coming to the task tab; the code is
     * used once.
     */
    public static void openTaskAd(Activity activity, String adCode) {
        BaseApplication.taskAdCode = "";
        new TaskAdAndroidJs(activity, adCode).pushNewRoute("/taskApp/taskAd.html?adCode=" + adCode, "#fff", adCode, "");
    }

    @JavascriptInterface
    public void pushNewRoute(String path, String color, String title, String extra) {
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(activity, IntegralTaskPageActivity.class);
            intent.putExtra("url", pageUrl(path));
            intent.putExtra("title", title);
            intent.putExtra("color", color);
            intent.putExtra("extra", extra);
            activity.startActivity(intent);
        });
    }

    @JavascriptInterface
    public void showRankList() {
        activity.runOnUiThread(() -> new RankListDialog(activity).show());
    }

    @JavascriptInterface
    public void showCoupon() {
        activity.runOnUiThread(() -> new CouponRewardDialog(activity).show());
    }

    @JavascriptInterface
    public void taskComplete(String message) {
        activity.runOnUiThread(() -> new TaskCompleteDialog(activity, message).show());
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(() -> {
            if (activity instanceof IntegralTaskPageActivity) {
                activity.finish();
            }
        });
    }
}
