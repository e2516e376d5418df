/*
 * Bottom popup that lets the user replace a picture from the camera or the gallery. showPop
 * inflates item_popupwindows, relabels its three buttons and shows the popup at the bottom of the
 * window that holds the background view. Each choice dismisses the popup first, then starts an
 * activity for a result with request code 1 for the camera (writing to temp_photo.jpg on external
 * storage) or 2 for the gallery. The owning activity's onActivityResult must therefore handle
 * those two codes.
 */
package com.cysanix.valranex.activity.photo.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cysanix.valranex.R;

import java.io.File;

/**
 * 更换寝室背景: a bottom popup over the room picture to take a new one with the camera
 * (request 1, written to temp_photo.jpg) or pick one from the gallery (request 2); the activity's
 * onActivityResult crops and uploads it.
 */
public class ShowBackgroundPopWindow {

    private final Activity activity;
    private final ImageView background;
    /**
     * Replaced on each showPop call; the listeners dismiss whichever popup was built last.
     */
    private PopupWindow pop;

    public ShowBackgroundPopWindow(Activity activity, ImageView background) {
        this.activity = activity;
        this.background = background;
    }

    public void showPop() {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_popupwindows, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        Button camera = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        camera.setText("拍照");
        photo.setText("从相册中选择");
        cancel.setText("取消");
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera app writes the full picture to this file, so the
                // result handler must read it from this same path.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                        new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg")));
                activity.startActivityForResult(intent, 1);
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // Request code 2 tells the caller's onActivityResult that the picture came from
                // the gallery.
                activity.startActivityForResult(intent, 2);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // The background view only supplies the window; Gravity.BOTTOM with zero offsets places
        // the popup at the bottom edge.
        pop.showAtLocation(background, Gravity.BOTTOM, 0, 0);
    }
}
