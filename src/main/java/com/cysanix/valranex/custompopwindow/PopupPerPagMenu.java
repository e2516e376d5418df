/*
 * Shows a drop-down menu under an anchor view with an optional chat button and an optional delete
 * button, and forwards taps on them to an IPopupwindowClickMethod callback. ShowPopuWindow stores
 * the callback and the visibility flags in static fields and replaces popWindow. As a result, the
 * shared static listener reports to the callback, and closes the window, of the latest call.
 */
package com.cysanix.valranex.custompopwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cysanix.valranex.R;

public class PopupPerPagMenu {
    private static Context mContext;
    static IPopupwindowClickMethod mClickMethod;
    static PopupWindow popWindow;
    /**
     * These start as true, but every ShowPopuWindow call overwrites them before they are read.
     */
    private static boolean chatshow = true, deletshow = true;
    /**
     * In both branches the callback runs first, skipped when null, and the popup is dismissed
     * afterwards.
     */
    private static View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_popupwindow_chat:
                    if (mClickMethod != null) {
                        mClickMethod.onClickChatButton();
                    }
                    popWindow.dismiss();
                    break;
                case R.id.perpage_popupwindow_delete:
                    if (mClickMethod != null) {
                        mClickMethod.onClickDeleteButton();
                    }
                    popWindow.dismiss();
                    break;
            }
        }
    };

    public static void ShowPopuWindow(Context context, View parnet, Boolean chatbutton, Boolean deletbutton, IPopupwindowClickMethod clickMethod) {
        mContext = context;
        mClickMethod = clickMethod;
        chatshow = chatbutton;
        deletshow = deletbutton;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.perpagemenu_popupwindow, null, false);  //实例化popupwindow布局
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Button chatbtn = (Button) view.findViewById(R.id.ll_popupwindow_chat);
        Button deletbtn = (Button) view.findViewById(R.id.perpage_popupwindow_delete);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A hidden button gets no listener, and being GONE it takes no space in the menu layout.
        if (chatshow) {
            chatbtn.setVisibility(View.VISIBLE);
            chatbtn.setOnClickListener(mClickListener);
        } else {
            chatbtn.setVisibility(View.GONE);
        }
        if (deletshow) {
            deletbtn.setVisibility(View.VISIBLE);
            deletbtn.setOnClickListener(mClickListener);
        } else {
            deletbtn.setVisibility(View.GONE);
        }
        // Anchored below parnet, 6 pixels to the left and 1 pixel down.
        popWindow.showAsDropDown(parnet, -6, 1);
    }

    /**
     * Implemented by the caller; either method runs before the menu closes.
     */
    public interface IPopupwindowClickMethod {
        void onClickChatButton();

        void onClickDeleteButton();
    }
}
