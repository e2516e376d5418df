/*
 * Shows one image from a file path passed in the launching intent in a zoomable PhotoView, and
 * lets the user save a copy through a long-press dialog. onCreate sets the layout, then initView
 * reads the path, loads the image with BitmapUtils and attaches the long-press listener. The
 * dialog's single option copies the file under a timestamped name into the save folder and
 * registers the copy with the phone's gallery.
 */
package com.valranex.imtengxunyun.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.ContrWay;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.common.PictureUtil;
import com.cysanix.valranex.photo.zoom.PhotoView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DisplayOrgPicActivity extends BaseActivity {
    private static final String TAG = DisplayOrgPicActivity.class
            .getSimpleName();
    private PhotoView mIVOrgPic;
    private BitmapUtils mBitmapUtils;
    String filePath;
    private Bitmap bitmap;

    /**
     * Opens a one-item dialog on long press and returns true, so the press is consumed and no
     * ordinary click follows it.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DisplayOrgPicActivity.this);
            builder.setItems(new String[]{
                    "保存图片"},
                    new AlertDialog.OnClickListener() {
                // 自定义对话单击事件。参数 which 为索引
                public void onClick(DialogInterface dialog, int which) {
                    // which is the index of the tapped item, and the item array holds only index
                    // 0, the save option.
                    switch (which) {
                        case 0:
                            File oldFile=new File(filePath);
                            // The stamp only goes down to the second, so two saves in the same
                            // second get the same target path.
                            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                            // The copy is always named pingxing_ plus the stamp with a .jpg
                            // extension, whatever format the source file has.
                            File newFile=new File(FileUtilsJson.getCacheSaveImg(), File.separator + "pingxing_" + timeStamp + ".jpg");
                            try {
                                // The toast and gallery registration run only after the copy
                                // succeeds; on IOException a failure message is shown instead.
                                ContrWay.copyFile(oldFile, newFile);
                                Toast.makeText(DisplayOrgPicActivity.this, "图片以保存到" + FileUtilsJson.getCacheSaveImg().toString() + "/文件夹下", Toast.LENGTH_LONG).show();
                                PictureUtil.PutPictionInPhoneByBitmap(DisplayOrgPicActivity.this, newFile.getAbsolutePath());
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(DisplayOrgPicActivity.this, "图片保存失败", Toast.LENGTH_LONG).show();
                            }
                            break;

                        default:
                            break;
                    }
                }
            }) // 对话框选项
                    .create() // 创建
                    .show(); // 显示

            return true;
        }

    };

    public void initView(){
        // The launching intent is expected to carry the filePath extra, because both the display
        // call and the later save dialog use this value.
        filePath=getIntent().getStringExtra("filePath");
        mBitmapUtils = new BitmapUtils(this);
        mIVOrgPic=(PhotoView) findViewById(R.id.photoview);
        mBitmapUtils.display(mIVOrgPic,filePath);
        //设置长按响应
        mIVOrgPic.setOnLongClickListener(onLongClickListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgage);
        // This has to run after setContentView, or findViewById cannot find the photoview.
        initView();
    }
    @Override
    protected void onDestroy() {
        // 释放资源
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }
}
