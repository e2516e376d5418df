/*
 * A QR-scanning screen built on CaptureActivity that either returns the decoded text to its caller
 * or looks up the scanned device on the server. onCreate checks camera and storage permissions.
 * When some are missing on API 23+, it requests them with code 1024, and
 * onRequestPermissionsResult finishes setup; otherwise it calls initCapture and initViews at once.
 * Intent extras set the mode. DeviceStr switches scan results from going back in the intent to
 * queryDevice, which opens BuyTicketActivity. ImageType enables decoding a gallery picture through
 * MainFragment's shared view. The torch can be lit by tapping or by the ambient-light callback;
 * flashView's selected flag and flashOnCount hold its state.
 */
package com.cysanix.valranex.ble.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.imagepicker.bean.ImageItem;
import com.cysanix.valranex.common.utils.imagepicker.loader.ImageLoader;
import com.cysanix.valranex.common.utils.imagepicker.ui.ImageGridActivity;
import com.cysanix.valranex.common.utils.imagepicker.view.CropImageView;
import com.cysanix.valranex.common.utils.utilcode.util.ActivityUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.widget.LoadingDialog;
import com.cysanix.valranex.device.activity.BuyTicketActivity;
import com.cysanix.valranex.device.activity.SearchDeviceActivity;
import com.cysanix.valranex.device.model.RateModel;
import com.cysanix.valranex.device.model.SearchDeviceModel;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.cysanix.valranex.home.widget.RemindTxtDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config.ApiHelper;
import callback.ModelCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import camera.CameraFlashUtils;
import dialog.RemindDialogCallback;
import permission.PermissionUtils;
import picker.ImagePickerOptions;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 自定义扫码界面
 */
public class CustomCaptureActivity extends CaptureActivity {

    /**
     * Request code for the picker started in onImagePickClicked; onActivityResult only decodes
     * results carrying this code.
     */
    public static final int REQUEST_IMAGE = 20;

    public ImageView flashView;

    public TextView flashText;

    public TextView imagePhoneView;

    public ImageView backButton;

    public LinearLayout deviceLayout;

    public TextView searchDeviceView;

    public TextView extraTextView;

    public LoadingDialog loadingDialog;

    /**
     * Value of the ImageType extra; when it is non-empty, initViews shows the gallery button.
     */
    public String imageType;

    public boolean flashSwitchable = true;

    /**
     * Counts automatic torch turn-ons and is never reset. Once it is non-zero,
     * onAmbientLightChanged(true) stops lighting the torch again and onAmbientLightChanged(false)
     * stops hiding the flash controls.
     */
    public int flashOnCount = 0;

    /**
     * Read from the key_continuous_scan extra in initViews. It is passed to the capture helper
     * and, when true, makes onResultCallback toast every result.
     */
    public boolean continuousScan;

    /**
     * Holds the DeviceStr extra. Empty means plain mode, where results go back to the caller;
     * otherwise results go to queryDevice. The empty default keeps plain mode until initViews
     * reads the extra.
     */
    public String deviceStr = "";

    @Override
    public int getLayoutId() {
        return R.layout.custom_capture_activity;
    }
    /**
     * Loader handed to the image picker. Only displayImage does work: it loads the path as a local
     * File through Glide and drops any failure. Preview and cache clearing do nothing.
     */
    public static class PicassoImageLoader implements ImageLoader {
        @Override
        public void displayImage(Activity activity, String url, ImageView imageView, int width, int height) {
            try{
                Glide.with(activity).load(new File(url)).into(imageView);
            }catch (Exception e){
            }

        }

        @Override
        public void displayImagePreview(Activity activity, String url, ImageView imageView, int width, int height) {
        }

        @Override
        public void clearMemoryCache() {
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1024 matches the request code used in onCreate. Permissions are rechecked through
        // getMissingPermissions instead of grantResults, so any camera or storage permission still
        // missing closes the screen with a toast.
        if (requestCode == 1024) {
            if (getMissingPermissions().length > 0) {
                ToastUtils.showLong("请前往设置打开相机权限，否则无法使用扫码功能");
                finish();
            } else {
                try {
                    // Capture setup and view wiring run here only after every permission is
                    // present. If they throw, the user is told to reopen the screen and the
                    // activity stays open.
                    initCapture();
                    initViews();
                } catch (Exception e) {
                    ToastUtils.showLong("请返回后重新打开本界面");
                }
            }
        }
    }

    /**
     * Empty confirm callback for the permission notice dialog; confirming adds nothing, because
     * onCreate has already called requestPermissions.
     */
    public static void onPermissionDialogConfirm() {

    }


    /**
     * In plain mode the decoded text goes back in the launching intent under codedContent with
     * RESULT_OK, and the screen closes. For example, scanning ABC gives the caller
     * data.getStringExtra("codedContent") equal to ABC. In device mode the text is used as the
     * device number for queryDevice. The superclass result is returned in both cases.
     */
    @Override
    public boolean onResultCallback(String result) {
        try {

            if (continuousScan) {
                ToastUtils.show(result);
            }
            if (StringUtils2.isEmpty(deviceStr)) {
                Intent intent = getIntent();
                intent.putExtra("codedContent", result);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                queryDevice(result);
            }
        } catch (Exception e) {
        }

        return super.onResultCallback(result);


    }


    /**
     * Only the ivFlash view is handled here. Taps that ClickUtils.isClickAllowed() rejects are dropped.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.ivFlash) {
            if (!ClickUtils.isClickAllowed()) {
                return;
            }
            toggleFlash(v);
        }
    }

    /**
     * When it is too dark, the torch is lit and the controls show the on state, but only on the
     * first dark event. When it is bright, the controls stay visible if the torch is selected and
     * are hidden only if the torch was never lit automatically.
     */
    @Override
    public void onAmbientLightChanged(boolean tooDark) {
        super.onAmbientLightChanged(tooDark);
        try {
            if (tooDark) {
                // The flashOnCount == 0 test means a user who turned the torch off after the
                // automatic turn-on is not overridden by later dark events.
                if (flashView != null && flashOnCount == 0) {
                    setTorch(true);
                    flashView.setSelected(true);
                    flashText.setVisibility(View.VISIBLE);
                    flashView.setVisibility(View.VISIBLE);
                    flashText.setText("轻触关闭");
                    flashText.setTextColor(getResources().getColor(R.color.color_486FE8));
                    flashOnCount++;
                }
            } else {
                if (flashView != null) {
                    if (flashView.isSelected()) {
                        flashView.setVisibility(View.VISIBLE);
                        flashText.setVisibility(View.VISIBLE);
                    } else {
                        // Once the torch has been lit automatically, the controls stay on screen
                        // even after the user turns it off.
                        if (flashOnCount == 0) {
                            flashView.setVisibility(View.GONE);
                            flashText.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles only REQUEST_IMAGE results that carry data. It takes the first picked item, since
     * the picker is limited to one image. Any exception, such as an empty item list, is dropped
     * without feedback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_IMAGE) {
                try {
                    // The key must match the one the image picker uses for its selected items.
                    ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    File f = new File(imageItems.get(0).path);
                    if (f.exists()) {
                        // Decoding uses MainFragment's static sharedZBarView, not this screen's
                        // camera. Its delegate must be replaced before decodeQRCode so the result
                        // lands here.
                        MainFragment.sharedZBarView.setDelegate(new QRCodeView.Delegate() {
                            @Override
                            public void onScanQRCodeSuccess(String result) {
                                // An empty decode keeps the screen open with a "cannot recognise"
                                // toast instead of returning an empty code.
                                if (!StringUtils2.isEmpty(result)) {
                                    Intent intent = getIntent();
                                    intent.putExtra("codedContent", result);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    ToastUtils.show("该二维码无法识别");
                                }
                            }

                            @Override
                            public void onScanQRCodeOpenCameraError() {

                            }

                            @Override
                            public void onCameraAmbientBrightnessChanged(boolean isDark) {
                            }

                        });
                        if (f.exists()) {
                            MainFragment.sharedZBarView.decodeQRCode(f.getPath());
                        }
                    } else {
                        ToastUtils.show("选择的图片不存在");
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Views are looked up here so the flash callbacks can find them while permissions are pending;
     * initViews repeats the lookups and adds the listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_capture_activity);
        imageType = getIntent().getStringExtra("ImageType");
        flashView = findViewById(R.id.ivFlash);
        flashText = findViewById(R.id.tvFlash);
        imagePhoneView = findViewById(R.id.imagePhone);
        setStatusBarColor(this, R.color.color_fe5b0b);
        backButton = findViewById(R.id.back);
        deviceLayout = findViewById(R.id.deviceLinear);
        searchDeviceView = findViewById(R.id.search_device);
        backButton.setImageResource(R.mipmap.back_arrow);
        String[] missingPermissions = getMissingPermissions();
        // Runtime requests are made only above LOLLIPOP_MR1, that is API 23+. On older versions
        // setup runs even if the list is non-empty.
        if (missingPermissions.length > 0 && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The notice dialog is non-cancelable and only informs. requestPermissions runs right
            // after it whether or not the dialog was shown.
            if (!PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                try {
                    RemindTxtDialog remindTxtDialog = new RemindTxtDialog(this, "权限提示", "为了顺利扫码使用设备，提高使用效率，需要使用相机以及存储权限。",
                            CustomCaptureActivity::onPermissionDialogConfirm);
                    remindTxtDialog.setCancelable(false);
                    remindTxtDialog.setCallback(new RemindDialogCallback());
                    remindTxtDialog.show();
                } catch (Exception e) {
                }
            }
            requestPermissions(missingPermissions, 1024);
        } else {
            initCapture();
            initViews();
        }

    }

    // android 6.0 权限动态申请
    public final String[] getMissingPermissions() {
        boolean cameraPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        List<String> mMissingPermissions = new ArrayList<>();
        if (!cameraPermissionGranted) {
            mMissingPermissions.add(Manifest.permission.CAMERA);
        }
        boolean isPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? true : false;
        if (!isPermission) {
            mMissingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            mMissingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        //List转String[]
        String[] mPermissions = new String[mMissingPermissions.size()];
        if (mMissingPermissions.size() > 0) {
            for (int i = 0; i < mMissingPermissions.size(); i++) {
                mPermissions[i] = mMissingPermissions.get(i);
            }
        }
        return mPermissions;
    }

    /**
     * The first block binds views, sets the back action and hides the flash controls on devices
     * without a flash. If it throws, the method returns before scanner options and device mode are
     * set. The second block configures the gallery button, the capture helper and device mode from
     * the intent extras.
     */
    public void initViews() {
        try {
            imageType = getIntent().getStringExtra("ImageType");
            flashView = findViewById(R.id.ivFlash);
            flashText = findViewById(R.id.tvFlash);
            imagePhoneView = findViewById(R.id.imagePhone);
            setStatusBarColor(this, R.color.color_fe5b0b);
            backButton = findViewById(R.id.back);
            deviceLayout = findViewById(R.id.deviceLinear);
            searchDeviceView = findViewById(R.id.search_device);
            backButton.setImageResource(R.mipmap.back_arrow);
            backButton.setOnClickListener(view -> onBackClicked(view));
            // 是否有闪光灯
            if (!hasFlash()) {
                flashView.setVisibility(View.GONE);
                flashText.setVisibility(View.GONE);
            }
            // Starts the torch control in the off state, which toggleFlash and
            // onAmbientLightChanged read as the torch state.
            if (flashView != null) {
                flashView.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // The gallery button appears only when the caller passed a non-empty ImageType.
            if (!StringUtils2.isEmpty(imageType)) {
                imagePhoneView.setVisibility(View.VISIBLE);
                imagePhoneView.setOnClickListener(view -> onImagePickClicked(view));
            } else {
                imagePhoneView.setVisibility(View.GONE);
            }
            // Read before the options chain below, because continuousScan(...) uses it.
            continuousScan = getIntent().getBooleanExtra("key_continuous_scan", false);
            // Configures the capture helper from the superclass by chaining its builder-style
            // setters.
            getCaptureHelper()
                    .playBeep(false) //是否播放扫描声音
                    .vibrate(true) //是否震动
                    .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS) //只识别二维码
                    .returnBitmap(false) //是否返回扫描的图像
                    .continuousScan(continuousScan);//连续扫描

            // A non-empty DeviceStr shows the device-search row and makes onResultCallback send
            // results to queryDevice instead of returning them.
            deviceStr = getIntent().getStringExtra("DeviceStr");
            if (StringUtils2.isEmpty(deviceStr)) {
                deviceLayout.setVisibility(View.GONE);
            } else {
                deviceLayout.setVisibility(View.VISIBLE);
                searchDeviceView.setOnClickListener(view -> onSearchDeviceClicked(view));
            }

        } catch (Exception e) {
        }

    }

    /**
     * On API 21+ it colours the status bar directly through the window. On API 19–20 it draws a
     * tint with SystemBarTintManager. Below that nothing changes. A missing colour resource is
     * ignored.
     */
    @SuppressLint("WrongConstant")
    public static void setStatusBarColor(Activity activity, int statusColor) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
                //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                window.setStatusBarColor(activity.getResources().getColor(statusColor));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                SystemBarTintManager tintHelper = new SystemBarTintManager(activity);
                //激活状态栏设置
                tintHelper.setStatusBarTintEnabled(true);
                //设置一个颜色给系统栏
                tintHelper.setStatusBarTintResource(statusColor);
            }
        } catch (Resources.NotFoundException e) {
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 是否有闪光灯
     */
    public boolean hasFlash() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * 切换闪光灯
     */
    public final void toggleFlash(View view) {
        try {
            boolean isSelected = view.isSelected();
            if (isSelected) {
                flashText.setText("轻触打开");
                flashText.setTextColor(getResources().getColor(R.color.ffffff));
            } else {
                flashText.setText("轻触关闭");
                flashText.setTextColor(getResources().getColor(R.color.color_486FE8));
            }
            setTorch(!isSelected);
            // onAmbientLightChanged(false) reads this selected state to decide whether the controls
            // stay visible.
            view.setSelected(!isSelected);
        } catch (Exception e) {
        }
    }

    /**
     * 打开或关闭闪光灯
     */
    public void setTorch(boolean newSetting) {
        try {
            android.hardware.Camera camera = getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters param = camera.getParameters();
            CameraFlashUtils.setTorch(param, newSetting);
            camera.setParameters(param);

        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets up the shared ImagePickerOptions instance for a single pick with no camera tile and no
     * cropping, then opens the grid. The crop style and size values take no effect while cropping
     * is off. The chosen image comes back to onActivityResult under REQUEST_IMAGE.
     */
    private void onImagePickClicked(View view) {
        Intent intent = null;
        try {
            ImagePickerOptions options = ImagePickerOptions.getInstance();
            options.setImageLoader(new PicassoImageLoader());
            options.setMultiMode(false);   // 是否多选
            options.setShowCamera(false);  // 是否显示拍摄图片
            options.setCrop(false);  // 是否裁剪
            options.setSelectLimit(1);
            options.setSaveRectangle(false);  // 是否按矩形区域裁剪（仅在显示裁剪时生效）
            options.setStyle(CropImageView.Style.CIRCLE);   // 裁剪框的形状
            options.setFocusWidth(1000);  // 裁剪框的宽度
            options.setFocusHeight(1000);  // 裁剪框的高度
            options.setOutPutX(500);   // 输出的图片宽度
            options.setOutPutY(500);   // 输出的图片高度
            intent = new Intent(this, ImageGridActivity.class);
        } catch (Exception e) {
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Debounced through ClickUtils. It opens SearchDeviceActivity without expecting a result, so
     * the scanner stays underneath it.
     */
    private void onSearchDeviceClicked(View view) {
        if(!ClickUtils.isClickAllowed()){
            return;
        }
        try {
            Intent intent = new Intent(this, SearchDeviceActivity.class);
            startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * Sends the scanned text as strNo, with the campus id stored under user_campus_id and scanCode
     * "1". ApiHelper.buildParams builds the parameters for SEARCH_DEVICE, and they are posted to
     * the base URL. A non-empty list opens BuyTicketActivity. An empty list shows scan_failed. A
     * server failure shows body.msg, and a network error only closes. Every outcome finishes this
     * screen.
     */
    public void queryDevice(String strNo) {
        try {
            SearchDeviceModel searchDeviceModel = new SearchDeviceModel();
            searchDeviceModel.setCampusId(SPUtils.getInstance().getString("user_campus_id"));
            searchDeviceModel.setStrNo(strNo);
            searchDeviceModel.setScanCode("1");
            showLoadingDialog();
            HttpParams httpParams = ApiHelper.buildParams(ApiHelper.SEARCH_DEVICE, searchDeviceModel);
            ModelCallback<BaseModel<List<RateModel>>> callback = new ModelCallback<BaseModel<List<RateModel>>>(this) {
                @Override
                public void onSucceed(BaseModel<List<RateModel>> body) {
                    try {
                        ArrayList<RateModel> findArrayModel = new ArrayList<>();
                        if (null == body.data || body.data.size() == 0) {
                            ToastUtils.show(getString(R.string.scan_failed));
                            finish();
                        } else {
                            // Copies the list into an ArrayList because
                            // Bundle.putParcelableArrayList needs one, so RateModel has to be
                            // Parcelable.
                            for (int i = 0; i < body.data.size(); i++) {
                                findArrayModel.add(body.data.get(i));
                            }
                            if (findArrayModel.size() != 0) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("rate_model", findArrayModel);
                                // The same list is also sent as Gson JSON under listData, so the
                                // receiver can read either form.
                                bundle.putString("listData", new Gson().toJson(findArrayModel));
                                startActivityWithAnim(bundle, BuyTicketActivity.class);
                                finish();
                            } else {
                                ToastUtils.show(getString(R.string.scan_failed));
                                finish();
                            }

                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(BaseModel<List<RateModel>> body) {
                    try {
                        ToastUtils.show(body.msg);
                        finish();
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onError(Response<BaseModel<List<RateModel>>> response) {
                    super.onError(response);
                    try {
                        finish();
                    } catch (Exception e) {
                    }
                }


                @Override
                public void onFinish() {
                    // Closes the loading dialog opened before the request, once the callback
                    // finishes.
                    dismissLoadingDialog();
                }
            };
            // OkGo.post is cast to a typed PostRequest so execute accepts the typed ModelCallback.
            PostRequest<BaseModel<List<RateModel>>> request = (PostRequest<BaseModel<List<RateModel>>>) OkGo.post(
                    ApiHelper.getBaseUrl())
                    .params(httpParams);
            request.execute(callback);

        } catch (Exception e) {
        }

    }
    /**
     * Starts the target through ActivityUtils with zoom-in and zoom-out animations, passing the
     * bundle as extras; failures are dropped.
     */
    public void startActivityWithAnim(Bundle bundle, Class<? extends Activity> cls) {
        try {
            ActivityUtils.startActivity(bundle, this, cls, R.anim.zoom_in, R.anim.zoom_out);
        } catch (Exception e) {
        }
    }

    /**
     * Creates one LoadingDialog the first time and reuses it on later queries.
     */
    public void showLoadingDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }


    /**
     * Cancels the dialog only while it is showing, so a second dismiss does nothing.
     */
    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing() && loadingDialog != null) {
                loadingDialog.cancel();
            }
        } catch (Exception e) {
        }
    }
}
