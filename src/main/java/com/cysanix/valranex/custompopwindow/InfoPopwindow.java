/*
 * Shows a full-screen info popup centered over a given view and routes its two taps. A
 * switch-account link clears the cached token to "0", opens LoginActivity and finishes the calling
 * activity. An approval area opens one of three screens chosen by the types code. All state is
 * static, so only one popup is tracked at a time: showPopWindow replaces popWindow, tv1, tv2 and
 * types, the setters update whichever popup was built last, and dismissPopwindow closes it and
 * clears popWindow. The two showPopWindow overloads build the same popup and differ only in
 * whether the activity parameter is typed as MainActivity or Activity.
 */
package com.cysanix.valranex.custompopwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.ApproveIDActivity;
import com.cysanix.valranex.activity.ApproveSchoolActivity;
import com.cysanix.valranex.activity.EditPersonalInfoActivity;
import com.cysanix.valranex.activity.LoginActivity;
import com.cysanix.valranex.common.base.BaseApplication;

public class InfoPopwindow extends PopupWindow {
    /**
     * The approval listener reads this code at click time rather than capturing it at show time,
     * so calling setTypes after showing changes which screen a later tap opens. The values "1",
     * "2" and "3" map to request codes 1, 2 and 3, and any other value makes the tap do nothing.
     */
    static String types;
    static PopupWindow popWindow;
    /**
     * Views of the most recently shown popup; dismissPopwindow does not clear them, so they keep
     * pointing at the last popup's views.
     */
    private static TextView tv1, tv2, info_popwindow_change;

    /**
     * False when no popup has been built or dismissPopwindow has cleared it; otherwise the
     * window's own showing state.
     */
    public static boolean isShowingd() {
        return popWindow != null ? popWindow.isShowing() : false;
    }

    /**
     * True from showPopWindow until dismissPopwindow or the switch-account tap clears the field,
     * even if the window was closed another way, such as by an outside touch.
     */
    public static boolean isPopwindowAlive() {
        return popWindow != null;
    }

    /**
     * Nulling the field after dismissing makes isPopwindowAlive and isShowingd report false and
     * turns a second call into a no-op.
     */
    public static void dismissPopwindow() {
        if (popWindow != null) {
            popWindow.dismiss();
            popWindow = null;
        }
    }

    public static void setTypes(String types) {
        InfoPopwindow.types = types;
    }

    /**
     * Null or empty text leaves the current text unchanged, and before any popup has been shown
     * tv1 is null, so the call does nothing.
     */
    public static void setTv1Text(String tv1Text) {
        if (tv1 != null && !TextUtils.isEmpty(tv1Text)) {
            tv1.setText(tv1Text);
        }
    }

    public static void setTv2Text(String tv2Text) {
        if (tv2 != null && !TextUtils.isEmpty(tv2Text)) {
            tv2.setText(tv2Text);
        }
    }

    /**
     * The activity receives results from the approval screens and is the one finished on switching
     * account; context only supplies the inflater and builds the intents.
     */
    public static void showPopWindow(final Context context, View v, String types, final MainActivity activity) {
        InfoPopwindow.types = types;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  //实例化popupwindow布局
        View view = mLayoutInflater.inflate(R.layout.layout_popupwindow_info, null, false);
        // MATCH_PARENT in both directions makes the popup cover the window, and the final true
        // makes it focusable.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RelativeLayout approvelayout = (RelativeLayout) view.findViewById(R.id.approve_layout);
        tv1 = (TextView) view.findViewById(R.id.pop_tv_1);
        tv2 = (TextView) view.findViewById(R.id.pop_tv_2);
        info_popwindow_change = (TextView) view.findViewById(R.id.info_popwindow_change);
        info_popwindow_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed and its field cleared before leaving, so isPopwindowAlive
                // is already false when the login screen opens. An exception at any step is
                // swallowed and the steps after it are skipped.
                try {
                    popWindow.dismiss();
                    popWindow = null;
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The cached token is set to "0" before the login screen is started and the
                    // calling activity is finished.
                    BaseApplication.cacheToken(BaseApplication.getApplication(), "0");
                    activity.startActivity(intent);
                    activity.finish();
                } catch (Exception e) {

                }
            }
        });
        approvelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after showPopWindow with types "2", a tap opens ApproveSchoolActivity,
                // and its result comes back to activity.onActivityResult with request code 2.
                if (InfoPopwindow.types.equals("1")) {
                    Intent intent = new Intent(context, EditPersonalInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivityForResult(intent, 1);
                } else if (InfoPopwindow.types.equals("2")) {
                    Intent intent = new Intent(context, ApproveSchoolActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivityForResult(intent, 2);
                } else if (InfoPopwindow.types.equals("3")) {
                    Intent intent = new Intent(context, ApproveIDActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivityForResult(intent, 3);
                }

            }
        });
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // Centered with no offset; v only supplies the window the popup attaches to.
        popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * Same popup, listeners and static state as the MainActivity overload, for callers that hold a
     * plain Activity.
     */
    public static void showPopWindow(final Context context, View v, String types, final Activity activity) {
        InfoPopwindow.types = types;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  //实例化popupwindow布局
        View view = mLayoutInflater.inflate(R.layout.layout_popupwindow_info, null, false);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RelativeLayout approvelayout = (RelativeLayout) view.findViewById(R.id.approve_layout);
        tv1 = (TextView) view.findViewById(R.id.pop_tv_1);
        tv2 = (TextView) view.findViewById(R.id.pop_tv_2);
        info_popwindow_change = (TextView) view.findViewById(R.id.info_popwindow_change);
        info_popwindow_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    popWindow.dismiss();
                    popWindow = null;
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.cacheToken(BaseApplication.getApplication(), "0");
                    activity.startActivity(intent);
                    activity.finish();
                } catch (Exception e) {

                }

            }
        });
        approvelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (InfoPopwindow.types.equals("1")) {
                    Intent intent = new Intent(context, EditPersonalInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivityForResult(intent, 1);
                } else if (InfoPopwindow.types.equals("2")) {
                    Intent intent = new Intent(context, ApproveSchoolActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivityForResult(intent, 2);
                } else if (InfoPopwindow.types.equals("3")) {
                    Intent intent = new Intent(context, ApproveIDActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivityForResult(intent, 3);
                }
            }
        });
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }
}
