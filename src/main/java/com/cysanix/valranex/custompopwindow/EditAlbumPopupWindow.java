/*
 * Shows a small drop-down menu of four icon items under an anchor view and, when the delete icon
 * is tapped, asks for confirmation before calling ConnectNetworkUtils.deleteAlbum. The album id
 * and position used are those captured when the menu was shown. ShowPopuWindow stores the context,
 * id and position in static fields that the shared static click listener reads later, so each call
 * overwrites the values of any earlier popup and the listener acts on the most recent one.
 */
package com.cysanix.valranex.custompopwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cysanix.valranex.R;
import com.cysanix.valranex.help.utils.ConnectNetworkUtils;

public class EditAlbumPopupWindow {

    /**
     * Album id and list position from the latest ShowPopuWindow call; the delete confirmation
     * reads them when it fires, not when the menu was opened.
     */
    static int pos;
    static String mgid;
    static Context mContext;
    static PopupWindow popWindow;
    /**
     * One listener is shared by all four icons and switches on the clicked view's id.
     */
    private static View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_popupwindow_delete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("删除相册");
                    builder.setMessage("确定要删除这个相册吗");
                    // The positive button carries the cancel label and has no listener, so it only
                    // closes the dialog; the negative button carries the confirm label and runs
                    // the deletion.
                    builder.setPositiveButton("取消", null);
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ConnectNetworkUtils.getInstance().deleteAlbum(mContext, mgid, pos);
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // The menu closes right after the dialog is shown; the deletion callback reads
                    // only the static fields, so it does not depend on the popup still being open.
                    popWindow.dismiss();
                    break;
            }
        }
    };

    public static void ShowPopuWindow(Context context, View parnet, String mgid, int pos) {
        mContext = context;
        EditAlbumPopupWindow.pos = pos;
        EditAlbumPopupWindow.mgid = mgid;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.edit_album_popupwindow, null, false);  //实例化popupwindow布局
        // The final true makes the window focusable, so it receives key events such as back.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView moveUpItem = (ImageView) view.findViewById(R.id.ll_popupwindow_moveup);
        ImageView moveDownItem = (ImageView) view.findViewById(R.id.ll_popupwindow_movedown);
        ImageView editItem = (ImageView) view.findViewById(R.id.ll_popupwindow_edit);
        ImageView deleteItem = (ImageView) view.findViewById(R.id.ll_popupwindow_delete);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // An empty drawable gives the window a non-null background, which PopupWindow relies on
        // for outside touches to dismiss it on older platform levels.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        moveUpItem.setOnClickListener(mClickListener);
        moveDownItem.setOnClickListener(mClickListener);
        editItem.setOnClickListener(mClickListener);
        deleteItem.setOnClickListener(mClickListener);
        // Anchored below parnet, offset 6 pixels to the left and 1 pixel down.
        popWindow.showAsDropDown(parnet, -6, 1);
    }
}
