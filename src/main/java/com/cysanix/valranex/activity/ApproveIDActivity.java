/*
 * Collects an ID card number and front and back photos of the card, then uploads them to the
 * uploadIdentifyCard endpoint. Tapping either upload button records the side in the static
 * TAKEIDIMG (11 for front, 22 for back) and slides up a popup built once in onCreate. The popup
 * starts either the camera (request 3 or 4) or AlbumActivity (request 5 or 6). onActivityResult
 * previews the image and saves it as front1 or back1, which the submit handler expects as
 * front1.jpg and back1.jpg in the cache image directory. A successful upload deletes both files
 * and returns RESULT_OK with status "1".
 */
package com.cysanix.valranex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.ResponseListener;
import com.cysanix.valranex.net.UploadApi;
import com.cysanix.valranex.photo.util.FileUtils;
import com.cysanix.valranex.photo.util.PublicWay;
import com.cysanix.valranex.photo.util.Res;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproveIDActivity extends BaseActivity {

    private TextView mApproveName;   //顶部控件主内容
    private ImageButton mBackImageBtn;   //返回按钮
    private TextView mUploadtv;   //保存按钮
    private BitmapUtils mBitmapUtils;

    private ImageView mIdFrontimg;    //身份证图片（个人照）
    private ImageView mIdOtherimg;    //身份证照（国徽）
    private ImageButton mUpLoadFrontimgbtn;  //上传个人照按钮
    private ImageButton mUpLoadotherimgbtn;  //上传国徽按钮

    EditText mIDnumber;   //用户身份证号

    private Uri uritempFile;

    /**
     * Shared by the upload buttons, photo() and the album button, so it must be set before the
     * popup is shown. Any value other than 11 or 22 makes both the camera and album choices start
     * nothing.
     */
    public static int TAKEIDIMG;  //拍照Tag
    private View parentView;

    public static Bitmap bitmap;
    String name;

    Intent intent;
    private void bindListener() {
        mBackImageBtn.setOnClickListener(mAlistener);
        mUpLoadFrontimgbtn.setOnClickListener(mAlistener);
        mUpLoadotherimgbtn.setOnClickListener(mAlistener);
        mUploadtv.setOnClickListener(mAlistener);
    }

    /**
     * Reads only the image bounds first, then decodes at a reduced size if the image is wider than
     * 360 pixels. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888. Throws
     * FileNotFoundException when the path cannot be opened.
     */
    public static Bitmap getScaleBitmapByUri(final String path, Context mContext) throws FileNotFoundException {
        FileInputStream fis;
        fis = new FileInputStream(path);

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills in the size
        // fields of opt.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(fis, null, opt);
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int w = opt.outWidth;
        int size = 1;
        if (w > 360) {
            // Integer division picks the sample factor: width 4000 gives 4000/350 = 11, width 700
            // gives 2, and widths 361 to 699 give 1, which means no reduction.
            size = w / 350;
            opt.inSampleSize = size;
            opt.inJustDecodeBounds = false;
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(path, opt);
        } else {
            // the stream was already consumed by the bounds pass, so decode from the file again
            return BitmapFactory.decodeFile(path);
        }
    }

    private View.OnClickListener mAlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivTitleBtnLeft:
                    // Back returns result code 402 with the launching intent, which keeps it apart
                    // from the RESULT_OK sent after a successful upload.
                    intent = getIntent();
                    setResult(402, intent);
                    finish();
                    break;
                case R.id.Approve:                   //上传照片成功,等待审核
                    // Accepts exactly 18 characters: 17 digits in groups of 6, 4, 2, 2 and 3, then
                    // a digit or an uppercase X. For example, a trailing lowercase x fails. Only
                    // the shape is checked, and the trimmed text is both validated and sent.
                    Pattern pattern = Pattern.compile("^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$");
                    if (TextUtils.isEmpty(mIDnumber.getText().toString().trim())) {
                        Toast.makeText(getApplicationContext(), "请输入身份证号", Toast.LENGTH_SHORT).show();
                        return;
                    }if (!pattern.matcher(mIDnumber.getText().toString().trim()).find()) {
                        Toast.makeText(getApplicationContext(), "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Map<String, String> params = new HashMap<>();
                        //身份证号
                        params.put("identitycardno", mIDnumber.getText().toString().trim());
                        //身份证照
                        String idF_to_file = FileUtilsJson.getCacheImagDir().getAbsolutePath() + File.separator + "front1"
                                + ".jpg";
                        String idB_to_file = FileUtilsJson.getCacheImagDir().getAbsolutePath() + File.separator + "back1"
                                + ".jpg";

                        // These are the files onActivityResult saves as front1 and back1. If
                        // either is missing, the user is asked to pick images and nothing is sent.
                        File idfront = new File(idF_to_file);
                        File idback = new File(idB_to_file);
                        if (idfront.exists() == false | idback.exists() == false) {
                            Toast.makeText(getApplicationContext(), "请选择身份证图片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        List<String> paths = new ArrayList<>();
                        paths.add(idF_to_file);
                        paths.add(idB_to_file);

                        String UploadCertificates_url = CampusConfig.URL_USER + "uploadIdentifyCard";
                        // UploadApi sends the two image files together with the identitycardno
                        // parameter and reports back through this ResponseListener.
                        UploadApi.uploadImgspicture(UploadCertificates_url, paths, params, ApproveIDActivity.this, new
                                ResponseListener<String>() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        Toast.makeText(getApplicationContext(), "网络访问错误", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            // Drops anything before the first '{' so a body with a
                                            // prefix still parses. If there is no '{', indexOf
                                            // returns -1 and Math.max keeps the whole string.
                                            String newResponse = response.substring(Math.max(0, response.indexOf("{")));
                                            JSONObject jo = new JSONObject(newResponse);
                                            String user_status = jo.getString("user_status");
                                            String save_status = jo.getString("save_status");
                                            // Both statuses must be 1, and any other value shows
                                            // the retry toast. A missing key throws JSONException,
                                            // which ends in the empty catch below, so no toast
                                            // appears.
                                            if (Integer.valueOf(user_status) == 1 && Integer.valueOf(save_status) == 1) {
                                                Toast.makeText(getApplicationContext(), "信息上传成功，请等待审核！  ", Toast
                                                        .LENGTH_SHORT)
                                                        .show();
                                                // Removing front1.jpg and back1.jpg means a later
                                                // submit asks for new images instead of resending
                                                // these.
                                                idfront.delete();
                                                idback.delete();
                                                intent = getIntent();
                                                intent.putExtra("status", "1");
                                                setResult(RESULT_OK, intent);
                                                // userType "2" routes the call to
                                                // SelfServiceCenterActivity, and any other value,
                                                // including empty, routes it to MainActivity. Each
                                                // call is skipped when that activity has no live
                                                // instance.
                                                if (!TextUtils.isEmpty(BaseApplication.userType) &&
                                                        BaseApplication.userType.equals("2")) {

                                                    if (SelfServiceCenterActivity.getInstanceActivity()!=null)
                                                        SelfServiceCenterActivity.getInstanceActivity().setPopwindowtoDs();

                                                } else {
                                                    if (MainActivity.getInstanceActivity()!=null)
                                                        MainActivity.getInstanceActivity().setPopwindowtoDs();
                                                }
                                                finish();
                                            } else {
                                                Toast.makeText(getApplicationContext(), "信息上传失败，请重新上传！", Toast
                                                        .LENGTH_SHORT)
                                                        .show();
                                            }
                                        } catch (JSONException e) {
                                        }
                                    }
                                });
                    }
                    break;
                case R.id.ivUploadIdfronImgbtn:
                    // 11 marks the front side. photo() and the album button pick their request
                    // codes from this value.
                    TAKEIDIMG = 11;
                    showPopupWindow();//拍照上传
                    break;
                case R.id.ivUploadIdorherImgbtn:
                    TAKEIDIMG = 22;
                    showPopupWindow();//拍照上传
                    break;
                default:
                    break;

            }
        }
    };

    private void initData() {
        bindListener();
    }

    private void initView() {
        parentView = getLayoutInflater().inflate(R.layout.activity_layout_yhzh, null);
        mApproveName = (TextView) findViewById(R.id.tvTitleLable);
        mApproveName.setText(getResources().getString(R.string.user_identityVerification));
        mBackImageBtn = (ImageButton) findViewById(R.id.ivTitleBtnLeft);
        ImageButton mIslogonthandel=(ImageButton)findViewById(R.id.ivTitleBtnRigh);//注销
        mIslogonthandel.setVisibility(View.GONE);
        //保存
        mUploadtv=(TextView) findViewById(R.id.Approve);
        // The title bar's Approve view is shown here and acts as the submit button handled in
        // mAlistener.
        mUploadtv.setVisibility(View.VISIBLE);

        mIdFrontimg = (ImageView) findViewById(R.id.ivUploadIdFronImg);
        mIdOtherimg = (ImageView) findViewById(R.id.ivUploadIdorhterImg);
        mUpLoadFrontimgbtn = (ImageButton) findViewById(R.id.ivUploadIdfronImgbtn);
        mUpLoadotherimgbtn = (ImageButton) findViewById(R.id.ivUploadIdorherImgbtn);

        mIDnumber = (EditText) findViewById(R.id.etIdNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照获取个人照
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    String fileName = FileUtilsJson.getCacheImagDir() + File.separator
                            + "front.jpg";
                    Bitmap rightBimap;
                    try {
                        // The camera wrote front.jpg through EXTRA_OUTPUT. The decoded bitmap is
                        // saved again as front1, the name the submit handler reads.
                        rightBimap = FileUtils.getRightBimap(fileName);
                        // Clearing BitmapUtils' cache for this path first makes display() load the
                        // newly written file, not a cached image from an earlier shot at the same
                        // path.
                        mBitmapUtils.clearCache(fileName);
                        Thread.sleep(500);
                        mBitmapUtils.display(mIdFrontimg, fileName);
                        FileUtils.saveBitmap(rightBimap, "front1");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            //拍照获取国徽照
            case 4:
                if (resultCode == RESULT_OK) {

                    String fileName = FileUtilsJson.getCacheImagDir() + File.separator
                            + "back.jpg";
                    Bitmap rightBimap;
                    try {
                        // The back photo is decoded with getScaleBitmapByUri, which downsamples
                        // wide images; the front photo goes through FileUtils.getRightBimap
                        // instead.
                        rightBimap = getScaleBitmapByUri(fileName, getApplicationContext());
                        mBitmapUtils.clearCache(fileName);
                        Thread.sleep(500);
                        mBitmapUtils.display(mIdOtherimg, fileName);
                        FileUtils.saveBitmap(rightBimap, "back1");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            //相册获取个人照
            case 5:
                if (resultCode == 45) {
                    // AlbumActivity returns the picked file's path in the "path1" extra. The
                    // picked file is previewed and its decoded bitmap is saved as front1.
                    String path1 = data.getStringExtra("path1");
                    Bitmap bitmap1;
                    try {
                        bitmap1 = FileUtils.getRightBimap(path1);
                        Thread.sleep(500);
                        mBitmapUtils.clearCache(path1);
                        mBitmapUtils.display(mIdFrontimg, path1);
                        FileUtils.saveBitmap(bitmap1, "front1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            //相册获取国徽照
            case 6:
                if (resultCode == 55) {
                    // The "path2" extra and back1 mirror the front case for the back side.
                    String path2 = data.getStringExtra("path2");
                    Bitmap bitmap2;
                    try {
                        bitmap2 = FileUtils.getRightBimap(path2);
                        Thread.sleep(500);
                        mBitmapUtils.clearCache(path2);
                        mBitmapUtils.display(mIdOtherimg, path2);
                        FileUtils.saveBitmap(bitmap2, "back1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_yhzh);
        Res.init(this);
        // Must exist before any result arrives, because every case in onActivityResult displays
        // through it.
        mBitmapUtils = new BitmapUtils(this);
        initView();
        initData();
        // Builds the popup once. showPopupWindow only shows it, so it depends on this having run.
        showPop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_aprove, menu);
        return true;
    }

    /**
     * 加载图片
     */
    @Override
    protected void onResume() {
        super.onResume();
        // PublicWay holds paths set outside this screen, and each one is loaded into its preview
        // once and then cleared. If the file cannot be opened, the exception skips the clearing,
        // so the path is tried again on the next resume.
        if (PublicWay.IDcardF_from_file != null) {
            Bitmap bitmap;
            try {
                bitmap = getScaleBitmapByUri(PublicWay.IDcardF_from_file, getApplicationContext());
                mIdFrontimg.setImageBitmap(bitmap);
                PublicWay.IDcardF_from_file = null;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (PublicWay.IDcardB_from_file != null) {
            Bitmap bitmap2;
            try {
                bitmap2 = getScaleBitmapByUri(PublicWay.IDcardB_from_file, getApplicationContext());
                mIdOtherimg.setImageBitmap(bitmap2);
                PublicWay.IDcardB_from_file = null;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    //拍照获取照片
    public void photo() {
        // Creates the cache image directory if needed, so the camera app has a place to write
        // front.jpg or back.jpg.
        File path = FileUtilsJson.getCacheImagDir();
        if (!path.exists()) {
            path.mkdirs();
        }
        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        switch (TAKEIDIMG) {
            case 11:
                File file = new File(path, "front.jpg");
                Uri imageUri = Uri.fromFile(file);
                // Any older front.jpg is removed, so the file found after the camera returns is
                // the new shot.
                if (file.exists()) {
                    file.delete();
                }
                intentPhoto.putExtra("orientation", 0);
                // EXTRA_OUTPUT makes the camera write the full image to this file instead of
                // returning a thumbnail. That is why onActivityResult reads the file and not the
                // returned intent.
                intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intentPhoto, 3);
                break;
            case 22:
                File file2 = new File(path, "back.jpg");
                if (file2.exists()) {
                    file2.delete();
                }
                Uri imageUri2 = Uri.fromFile(file2);
                intentPhoto.putExtra("orientation", 0);
                intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri2);
                startActivityForResult(intentPhoto, 4);
                break;
            default:
                break;
        }
    }

    PopupWindow pop = null;
    LinearLayout ll_popup;

    public void showPop() {
        pop = new PopupWindow(ApproveIDActivity.this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.pop_layout);
        pop.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with setOutsideTouchable lets a touch outside the popup
        // dismiss it, and setFocusable lets Back close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // Tapping the area around the menu dismisses it and stops the slide-in animation.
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
                Intent intent = new Intent(ApproveIDActivity.this,
                        AlbumActivity.class);
                // The request code tells onActivityResult which side the picked image belongs to:
                // 5 for front, 6 for back.
                if (TAKEIDIMG == 11) {
                    startActivityForResult(new Intent(ApproveIDActivity.this, AlbumActivity.class), 5);
                } else if (TAKEIDIMG == 22) {
                    startActivityForResult(new Intent(ApproveIDActivity.this, AlbumActivity.class), 6);
                }
                overridePendingTransition(R.anim.activity_translate_in,
                        R.anim.activity_translate_out);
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

    /**
     * Slides the menu panel in with the activity transition animation and shows the popup at the
     * bottom of the window. pop and ll_popup must already have been created by showPop().
     */
    public void showPopupWindow() {
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.activity_translate_in));
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

}
