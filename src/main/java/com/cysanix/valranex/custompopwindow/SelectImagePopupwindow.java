/*
 * Builds a popup with three choices: take a photo with the system camera, open AlbumActivity to
 * pick an image, or cancel. The constructor stores the host activity and the directory and file
 * name for the camera output. showSelectImage inflates the popup layout and wires each button; the
 * camera button goes through photo(), which launches the camera with request code 1 so the host
 * activity receives the result. Every button, and a tap on the popup's root layout, dismisses the
 * popup and clears ll_popup's animation.
 */
package com.cysanix.valranex.custompopwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.AlbumActivity;

import java.io.File;

public class SelectImagePopupwindow {

    /**
     * Host activity used to inflate the layout, start the camera and album screens, and receive
     * the camera result.
     */
    public Activity activity;

    PopupWindow pop = null;

    /**
     * Directory under external storage and file name for the camera output; together they fix the
     * path the host must read after the capture, e.g. "pics" and "a.jpg" give <external
     * storage>/pics/a.jpg.
     */
    private String localTempImgDir;
    private String localTempImageFileName;
    LinearLayout ll_popup;
    private LinearLayout parent;
    public SelectImagePopupwindow(Activity activity, LinearLayout parent , String localTempImgDir, String localTempImageFileName){
        this.activity = activity;
        this.parent = parent;
        this.localTempImgDir = localTempImgDir;
        this.localTempImageFileName = localTempImageFileName;
    }

    /**
     * Creates the output directory if it is missing, so the path handed to the camera has an
     * existing folder, then starts the capture with request code 1; the host's onActivityResult
     * must check code 1 and read the image from the stored path.
     */
    public void photo() {
//拍照
        File file = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
//目录路径，文件名
        Uri imageUri = Uri.fromFile(new File(file, localTempImageFileName));
//调用系统相机
//指定照片储存路径
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, 1);
    }

    public void showSelectImage(){
        pop = new PopupWindow(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable is what lets outside
        // taps and the back key close the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        // This local parent is the root of the inflated view, not the parent field; tapping it
        // outside the buttons closes the popup.
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album screen is started without a request code, so unlike the camera path no
                // result comes back to the host activity.
                Intent intent=new Intent(activity, AlbumActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(
                        R.anim.push_up_in, R.anim.push_down_out);

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }
}
