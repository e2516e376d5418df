package com.cysanix.valranex.home.refactoringadapter.v4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.widget.LoadingDialog;
import com.cysanix.valranex.home.activity.HomeItemDataDetailActivity;
import com.cysanix.valranex.home.model.DeviceServiceModel;
import com.cysanix.valranex.home.model.ExternalBlockItemVo;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a tapped home entry to the screen that handles it. An entry's link (linkUrl of a home
 * block's entry, jumpUrl of an older section's entry) is one of:
 * <ul>
 * <li>{@code http(s)://...}: the web page, in the cached H5 page;</li>
 * <li>{@code app://<screen>?<extras>}: an app screen named in {@link #SCREENS}, with the query
 * parameters as string extras (e.g. {@code app://bgj?ID=12}); {@code app://taobao} switches the
 * main screen to the goods tab, {@code app://device?serviceId&serviceName} opens a device
 * service's coupons;</li>
 * <li>{@code detail://<itemCode>}: the entry's own rich-text detail page.</li>
 * </ul>
 * An entry with no link opens nothing.
 */
public class AdJumpUtils {

    /** The cached H5 page that shows web entries. */
    public static final String WEB_PAGE = "com.cysanix.valranex.h5web.H5CachePageActivity";

    public static final Map<String, String> SCREENS = new HashMap<>();

    static {
        SCREENS.put("wallet", "com.cysanix.valranex.home.activity.AmyWalletActivity");
        SCREENS.put("order", "com.cysanix.valranex.home.activity.order.OrderListAllActivity");
        SCREENS.put("coupon", "com.cysanix.valranex.coupon.CouponActivity");
        SCREENS.put("setting", "com.cysanix.valranex.home.activity.SettingActivity");
        SCREENS.put("task", "com.cysanix.valranex.integraltask.IntegralTaskPageActivity");
        SCREENS.put("bgj", "com.cysanix.valranex.bgj.activity.BgjActivity");
        SCREENS.put("washbath", "com.cysanix.valranex.ble.activity.WashBathActivity");
        SCREENS.put("shower", "com.cysanix.valranex.ble.activity.ToMakeAnAppointmentWashBathActivity");
        SCREENS.put("laundry", "com.cysanix.valranex.laundrydc.activity.LaundryHomeActivity");
        SCREENS.put("locker", "com.cysanix.valranex.zhgz.ui.activity.ZhgzHomeActivity");
        SCREENS.put("reserve", "com.cysanix.valranex.reserve.Reserve1Activity");
    }

    public static LoadingDialog progressDialog;

    public static void jump(Context context, ExternalBlockItemVo item) {
        if (item == null) {
            return;
        }
        open(context, item.getItemTitle(), item.getLinkUrl());
    }

    /**
     * An entry served by the ad network (integrationWay "1"): its ad is loaded next, so only the
     * progress is shown until the ad answers.
     */
    public static void jump(Context context) {
        showProgress(context);
    }

    /**
     * Opens the target of an entry; returns false when the target names nothing the app can open.
     */
    public static boolean open(Context context, String title, String target) {
        if (context == null || TextUtils.isEmpty(target)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(target.trim());
            String scheme = uri.getScheme() == null ? "" : uri.getScheme();
            if (scheme.equals("http") || scheme.equals("https")) {
                Intent intent = new Intent();
                intent.setClassName(context, WEB_PAGE);
                intent.putExtra("title", title == null ? "" : title);
                intent.putExtra("path", target.trim());
                start(context, intent);
                return true;
            }
            if (scheme.equals("detail")) {
                Intent intent = new Intent(context, HomeItemDataDetailActivity.class);
                intent.putExtra("title", title == null ? "" : title);
                intent.putExtra("itemCode", uri.getHost());
                start(context, intent);
                return true;
            }
            if (scheme.equals("app")) {
                String screen = uri.getHost();
                if ("taobao".equals(screen)) {
                    BaseApplication.eventBus.post(new BusEventData("ALMMHomeFragment"));
                    return true;
                }
                if ("device".equals(screen)) {
                    // As a device-service tile does: the home screen keeps the service and opens its coupons.
                    DeviceServiceModel service = new DeviceServiceModel();
                    service.setServiceId(uri.getQueryParameter("serviceId"));
                    service.setServiceName(uri.getQueryParameter("serviceName"));
                    service.setState("used");
                    BaseApplication.eventBus.post(service);
                    return true;
                }
                String className = SCREENS.get(screen);
                if (className == null) {
                    return false;
                }
                Intent intent = new Intent();
                intent.setClassName(context, className);
                intent.putExtra("title", title == null ? "" : title);
                for (String name : uri.getQueryParameterNames()) {
                    intent.putExtra(name, uri.getQueryParameter(name));
                }
                start(context, intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showProgress(Context context) {
        try {
            hideProgress();
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    public static void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
        progressDialog = null;
    }
}
