/*
 * Runs a camera QR-scanning screen for the locker feature. Scanned text arrives in handleDecode,
 * either from the live preview or decoded from a gallery image picked in onActivityResult, and is
 * routed by the "type" and "BGJType" intent extras. Without BGJType the code goes to a locker
 * service lookup, and a code-1000 reply opens ErrorAdminActivity or TakeActivity with the raw JSON;
 * with BGJType it is posted on the app event bus and the screen closes. Camera setup needs both a
 * resumed activity and a live preview surface (tracked by hasSurface), and onPause tears the
 * handler and camera down so each resume rebuilds them.
 */
package com.cysanix.valranex.zhgz.scan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.widget.RemindTxtDialog;
import com.cysanix.valranex.zhgz.entity.KaiXiangEntity;
import com.cysanix.valranex.zhgz.ui.activity.ErrorAdminActivity;
import com.cysanix.valranex.zhgz.ui.activity.TakeActivity;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.FinishListener;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.android.CaptureHost;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.yzq.zxinglibrary.camera.CameraManager;

import decode.ImageDecodeListener;
import decode.ImageDecodeTask;
import decode.ImagePathUtils;

import org.json.JSONObject;

import anim.DialogAnimator;
import app.config.ApiHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import permission.PermissionUtils;

/**
 * Implements SurfaceHolder.Callback to learn when the preview surface exists, OnClickListener for
 * the back, flash and album controls, and CaptureHost, whose methods are the overrides below from
 * switchFlashImg to handleDecode, getHandler and getConfig among them.
 */
public class ZHGZCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener, CaptureHost {

    static {
        // Static initializer, so it runs once when the class loads, before any instance inflates
        // vector icons such as the flash images.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    //日志TAG
    public static final String logTag = ZHGZCaptureActivity.class.getSimpleName();

    /**
     * fragment key
     */
    public static final String fragmentTag = "H5Fragment";
    /**
     * Built in initCamera only while null, and set to null in both onPause and onResume, so every
     * resume gets a fresh handler bound to the current camera session; getHandler returns null
     * outside that window.
     */
    public CaptureActivityHandler captureHandler;
    /**
     * True from surfaceCreated until surfaceDestroyed. onResume uses it to choose between starting
     * the camera at once and waiting for the callback; onPause uses it to decide whether a pending
     * callback must be removed.
     */
    public boolean hasSurface;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;
    /**
     * Created lazily on the first onResume and reused across later pause/resume cycles, so it is
     * null until then.
     */
    public CameraManager cameraManager;
    /**
     * Taken from the "zxingConfig" intent extra in getLayoutId, or a default ZxingConfig when
     * absent; initView, the beep setup and CameraManager all read it.
     */
    public ZxingConfig zxingConfig;
    public SurfaceView previewView;
    public ViewfinderView viewfinderView;

    public AppCompatImageView flashLightImage;

    public TextView flashLightText;
    public LinearLayoutCompat flashLightLayout;

    public LinearLayoutCompat albumLayout;

    public LinearLayoutCompat bottomLayout;
    public SurfaceHolder surfaceHolder;
    public String extraType = "";
    public TextView qrBottomText;
    public TextView scanAddressText;
    public AppCompatImageView backImage;
    public TextView titleText;
    /**
     * Expected values are "CUN", "QU" or "ADMIN"; it picks the title in initData, the endpoint in
     * handleDecode and the target screen in the request callbacks via getScanType.
     */
    public String type = "";
    /**
     * When non-empty it overrides type entirely: the title becomes the device-scan text, and
     * results go to the event bus instead of the network.
     */
    public String bgjType = "";


    /**
     * 判断此 手机是否有闪光灯
     */
    public static boolean hasCameraFlash(PackageManager packageManager) {
        // Walks every system feature looking for FEATURE_CAMERA_FLASH; a null manager, a null
        // feature array, or any exception all yield false, so callers treat doubt as "no flash".
        try {
            if (null == packageManager) return false;

            FeatureInfo[] featureArray = packageManager.getSystemAvailableFeatures();
            if (null == featureArray) return false;

            for (FeatureInfo feature : featureArray) {
                if (null != feature && PackageManager.FEATURE_CAMERA_FLASH.equals(feature.name)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    @Override
    public int getLayoutId() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //状态栏颜色设置
                window.setStatusBarColor(Color.BLACK);
            }
            try {
                zxingConfig = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
                extraType = getIntent().getStringExtra("TYPE");
            } catch (Exception e) {
                Log.i("config", e.toString());
            }
            if (zxingConfig == null) {
                zxingConfig = new ZxingConfig();
            }
        } catch (Exception e) {

        }
        return R.layout.zhgzactivity_capture;
    }

    /**
     * Binds the views and click listeners, then applies the config's visibility flags. The flash
     * layout's final visibility is then set again from hasCameraFlash, so on a device without
     * flash it is hidden whatever the config says. An exception part-way stops the remaining
     * bindings without notice.
     */
    public final void initView() {
        try {
            previewView = findViewById(R.id.preview_view);
            previewView.setOnClickListener(this);
            viewfinderView = findViewById(R.id.viewfinder_view);
            viewfinderView.setZxingConfig(zxingConfig);
            backImage = findViewById(R.id.backIv);
            backImage.setOnClickListener(this);
            flashLightImage = findViewById(R.id.flashLightIv);
            flashLightText = findViewById(R.id.flashLightTv);
            flashLightLayout = findViewById(R.id.flashLightLayout);
            flashLightLayout.setOnClickListener(this);
            albumLayout = findViewById(R.id.albumLayout);
            albumLayout.setOnClickListener(this);
            bottomLayout = findViewById(R.id.bottomLayout);
            setViewVisible(bottomLayout, zxingConfig.isShowbottomLayout());
            setViewVisible(flashLightLayout, zxingConfig.isShowFlashLight());
            setViewVisible(albumLayout, zxingConfig.isShowAlbum());
            if (hasCameraFlash(getPackageManager())) {
                flashLightLayout.setVisibility(View.VISIBLE);
            } else {
                flashLightLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Picks the title from bgjType and type. For example, type "QU" with no BGJType gives
        // "扫码取货" with the bottom hint hidden, "ADMIN" shows the hint, and any other value leaves
        // the title empty.
        try {
            qrBottomText = findViewById(R.id.qr_bottom_text);
            scanAddressText = findViewById(R.id.scan_address);
            titleText = findViewById(R.id.titleName);
            type = getIntent().getStringExtra("type");
            bgjType = getIntent().getStringExtra("BGJType");
            String titleString = "";
            if (StringUtils2.isEmpty(bgjType)) {
                if (type.equals("CUN")) {
                    titleString = "存放扫码";
                    qrBottomText.setVisibility(View.GONE);
                } else if (type.equals("QU")) {
                    titleString = "扫码取货";
                    qrBottomText.setVisibility(View.GONE);
                } else if (type.equals("ADMIN")) {
                    titleString = "异常处理";
                    qrBottomText.setVisibility(View.VISIBLE);
                }
            } else {
                titleString = "扫描设备";
                qrBottomText.setVisibility(View.GONE);
            }
            setTitleBar(true, true, titleString, "", 0, 0);
            // The explanatory dialog shows only when camera or either storage permission is
            // missing. The actual request is issued only above API 22, where runtime permissions
            // exist. Request code 1024 is matched in onRequestPermissionsResult.
            String[] unauthorizedPermissions = getRequiredPermissions();
            if (unauthorizedPermissions.length > 0) {
                if (!PermissionUtils.hasPermissions(ZHGZCaptureActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    try {
                        RemindTxtDialog remindTxtDialog = new RemindTxtDialog(ZHGZCaptureActivity.this, "权限提示", "为了顺利扫码使用设备，提高使用效率，需要使用相机以及存储权限。", () -> {
                        });
                        remindTxtDialog.setCancelable(false);
                        remindTxtDialog.showAnim(new DialogAnimator());
                        remindTxtDialog.show();
                    } catch (Exception e) {

                    }
                }
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    requestPermissions(unauthorizedPermissions, 1024);
                }
            }
        } catch (Exception e) {
            // An exception in this first block returns before initView, so the views, timer and
            // beep manager are then left unset for this instance.
            e.printStackTrace();
            return;
        }
        try {
            initView();
            hasSurface = false;
            inactivityTimer = new InactivityTimer(this);
            beepManager = new BeepManager(this);
            beepManager.setPlayBeep(zxingConfig.isPlayBeep());
            beepManager.setVibrate(zxingConfig.isShake());
        } catch (Exception e) {
        }
    }

    /**
     * Builds the list of permissions still needed; an empty array means everything is granted,
     * which is how onRequestPermissionsResult decides. READ_EXTERNAL_STORAGE is added only
     * alongside a missing WRITE and is not checked on its own. For example, camera granted and
     * write denied gives [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE].
     */
    public final String[] getRequiredPermissions() {
        //判断是否申请权限
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        boolean cameraPermissionGranted = cameraPermission == PackageManager.PERMISSION_GRANTED;
        List<String> requestPermissions = new ArrayList<>();
        if (!cameraPermissionGranted) {
            requestPermissions.add(Manifest.permission.CAMERA);
        }
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean writeExternalStorage = writePermission == PackageManager.PERMISSION_GRANTED;
        if (!writeExternalStorage) {
            requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        String[] unauthorizedPermissions = new String[requestPermissions.size()];
        if (requestPermissions.size() > 0) {
            for (int i = 0; i < requestPermissions.size(); i++) {
                unauthorizedPermissions[i] = requestPermissions.get(i);
            }
        }
        return unauthorizedPermissions;
    }

    /**
     * Uses GONE rather than INVISIBLE so hidden bars take no layout space; a null view is
     * swallowed by the catch.
     */
    public final void setViewVisible(View view, boolean show) {
        try {
            if (show) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    //根据闪光灯状态切换图标和文字
    @Override
    public void switchFlashImg(int state) {
        try {
            if (state == 8) {
                flashLightImage.setImageResource(R.drawable.ic_open);
                flashLightText.setText("关闭闪光灯");
            } else {
                flashLightImage.setImageResource(R.drawable.ic_close);
                flashLightText.setText("打开闪光灯");
            }
        } catch (Exception e) {
        }
    }

    //取景框
    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public ZxingConfig getConfig() {
        return zxingConfig;
    }

    //相机管理
    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    //刷新取景框
    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            try {
                String path = ImagePathUtils.getPath(this, data.getData());
                new ImageDecodeTask(path, new ImageDecodeListener() {
                    @Override
                    public void onDecodeSuccess(String result) {
                        handleDecode(result);
                    }

                    @Override
                    public void onDecodeFailed() {
                        Toast.makeText(ZHGZCaptureActivity.this, "抱歉，解析失败,换个图片试试.", Toast.LENGTH_SHORT).show();
                    }
                }).run();
            } catch (Exception e) {

            }
        }
    }

    //处理扫码结果
    @Override
    public void handleDecode(String rawResult) {
        try {
            inactivityTimer.onActivity();
            beepManager.playBeepSoundAndVibrate();
            if (StringUtils2.isEmpty(bgjType)) {
                if (type.equals("ADMIN")) {
                    requestGridInfo(rawResult);
                } else {
                    requestStoreInfo(rawResult);
                }
            } else {
                if (BaseApplication.eventBus != null) {
                    BaseApplication.eventBus.post(new BusEventData("BGJSCANDATA", rawResult));
                }
                finish();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isValidClick()) return;
        try {
            switch (v.getId()) {
                case R.id.albumLayout:
                    Intent photoIntent = new Intent();
                    photoIntent.setAction(Intent.ACTION_PICK);
                    photoIntent.setType("image/*");
                    startActivityForResult(photoIntent, 10);
                    break;
                case R.id.backIv:
                    finish();
                    break;
                case R.id.flashLightLayout:
                    //闪关灯
                    cameraManager.switchFlashLight(captureHandler);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        try {
            inactivityTimer.shutdown();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            Log.i("CaptureActivity", "onPause");
            if (captureHandler != null) {
                captureHandler.quitSynchronously();
                captureHandler = null;
            }
            inactivityTimer.onPause();
            beepManager.close();
            cameraManager.closeDriver();
            if (!hasSurface) {
                surfaceHolder.removeCallback(this);
            }
        } catch (Exception e) {

        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果用户不允许使用摄像头权限，应该提示并把当前页面finish掉
        if (requestCode == 1024) {
            if (getRequiredPermissions().length > 0) {
                ToastUtils.showLong("请前往设置打开相机权限，否则无法使用扫码功能");
                finish();
            } else {
                //授权成功后
                try {
                    Camera camera = Camera.open();
                    if (camera != null) {
                        camera.release();
                    }
                } catch (Exception e) {
                    ToastUtils.showLong("请返回后重新打开本界面");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraManager == null) {
            cameraManager = new CameraManager(getApplication(), zxingConfig);
        }
        viewfinderView.setCameraManager(cameraManager);
        captureHandler = null;
        surfaceHolder = previewView.getHolder();
        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
        inactivityTimer.onResume();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (!hasSurface) {
                hasSurface = true;
                initCamera(holder);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * A null holder throws before any camera work. When cameraManager.isOpen() is true it returns
     * without opening anything or creating a handler. The handler is created only after
     * cameraManager.openDriver succeeded, and both IOException and RuntimeException end in the
     * error dialog.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            //Camera接管
            return;
        }
        try {
            //打开Camera硬件设备
            cameraManager.openDriver(surfaceHolder);
            // 创建一个handler来打开预览，并抛出一个运行时异常
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, this, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(logTag, ioe);
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            Log.w(logTag, "Unexpected error initializing camera", e);
            showCameraErrorDialog();
        }
    }

    /**
     * Both the OK button and cancelling the dialog go through FinishListener with this activity,
     * so the dialog cannot be dismissed while leaving the screen open.
     */
    public final void showCameraErrorDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("扫一扫");
            builder.setMessage(getString(R.string.msg_camera_framework_bug));
            builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
            builder.setOnCancelListener(new FinishListener(this));
            builder.show();
        } catch (Exception e) {
        }
    }


    /**
     * Sends a GET to the locker service with the campus id from SPUtils and the scanned code
     * appended as qrCode; tag(this) ties the request to this activity. A reply with code 1000 and
     * a parsed entity opens the next screen with the raw body, the code and type, then finishes. A
     * null entity or a parse failure restarts scanning. Code -2 hands off to
     * login-expiry handling and leaves the screen open. Any other code toasts msg and closes.
     */
    public void requestStoreInfo(String latticeQrcode) {
        try {
            showLoading();
            String user_college_id = SPUtils.getInstance().getString("user_campus_id");
            String account = SPUtils.getInstance().getString("user_account");
            String accName = SPUtils.getInstance().getString("user_id");
            GetRequest request = OkGo.get("https://api-locker.service.example/svc/api/locker/app/" + user_college_id + "/grid/storeinfo?qrCode=" + latticeQrcode).tag(this);
            request.headers(ApiHelper.getHeaders());
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Gson gson = new Gson();
                    try {
                        ApiHelper.checkResponse(response.body(), mActivity);
                        JSONObject jsonObject2 = new JSONObject(response.body());
                        int code = jsonObject2.getInt("code");
                        String mi = jsonObject2.getString("msg");
                        if (code == 1000) {
                            KaiXiangEntity kaiXiangEntity = gson.fromJson(response.body(), KaiXiangEntity.class);
                            if (kaiXiangEntity != null) {
                                if (getScanType(ZHGZCaptureActivity.this).equals("ADMIN")) {
                                    Intent intent = new Intent(mActivity, ErrorAdminActivity.class);
                                    intent.putExtra("data", response.body());
                                    intent.putExtra("latticeQrcode", latticeQrcode);
                                    intent.putExtra("Type", getScanType(ZHGZCaptureActivity.this));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mActivity, TakeActivity.class);
                                    intent.putExtra("data", response.body());
                                    intent.putExtra("latticeQrcode", latticeQrcode);
                                    intent.putExtra("Type", getScanType(ZHGZCaptureActivity.this));
                                    startActivity(intent);
                                }
                                finish();
                            } else {
                                restartScan();
                                ToastUtils.show(mActivity, mi);
                            }
                        } else if (code == -2) {
                            ApiHelper.handleLoginExpired(mActivity);
                        } else {
                            ToastUtils.show(mActivity, mi);
                            finish();
                        }
                    } catch (Exception e) {
                        restartScan();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A network failure always closes the screen after the error message, so the
                    // user rescans from the caller.
                    ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                    try {
                        finish();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();

                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Same flow as requestStoreInfo, but it calls the grid-lookup endpoint and also sends the
     * stored "user_account" value as managerTel. A null entity here only shows msg without
     * restarting the camera, and a parse failure shows the error message and restarts scanning.
     */
    public void requestGridInfo(String latticeQrcode) {
        try {
            showLoading();
            String user_college_id = SPUtils.getInstance().getString("user_campus_id");
            String account = SPUtils.getInstance().getString("user_account");
            String accName = SPUtils.getInstance().getString("user_id");
            GetRequest request = OkGo.get("https://api-locker.service.example/svc/api/locker/app/" + user_college_id + "/grid/selectGridGet?qrCode=" + latticeQrcode + "&managerTel=" + account).tag(this);
            request.headers(ApiHelper.getHeaders());
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Gson gson = new Gson();
                    try {
                        ApiHelper.checkResponse(response.body(), mActivity);
                        JSONObject jsonObject2 = new JSONObject(response.body());
                        int code = jsonObject2.getInt("code");
                        String mi = jsonObject2.getString("msg");
                        if (code == 1000) {
                            KaiXiangEntity kaiXiangEntity = gson.fromJson(response.body(), KaiXiangEntity.class);
                            if (kaiXiangEntity != null) {
                                if (getScanType(ZHGZCaptureActivity.this).equals("ADMIN")) {
                                    Intent intent = new Intent(mActivity, ErrorAdminActivity.class);
                                    intent.putExtra("data", response.body());
                                    intent.putExtra("latticeQrcode", latticeQrcode);
                                    intent.putExtra("Type", getScanType(ZHGZCaptureActivity.this));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mActivity, TakeActivity.class);
                                    intent.putExtra("data", response.body());
                                    intent.putExtra("latticeQrcode", latticeQrcode);
                                    intent.putExtra("Type", getScanType(ZHGZCaptureActivity.this));
                                    startActivity(intent);
                                }
                                finish();
                            } else {
                                ToastUtils.show(mActivity, mi);
                            }
                        } else if (code == -2) {
                            ApiHelper.handleLoginExpired(mActivity);
                        } else {
                            ToastUtils.show(mActivity, mi);
                            finish();
                        }
                    } catch (Exception e) {
                        ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                        restartScan();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                    try {
                        finish();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Static accessor used inside the anonymous callbacks to read this activity's type, which
     * decides between ErrorAdminActivity and TakeActivity and fills the "Type" extra.
     */
    public static String getScanType(ZHGZCaptureActivity activity) {
        return activity.type;
    }

    private void restartScan() {
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        cameraManager.closeDriver();
        if (hasSurface) {
            initCamera(surfaceHolder);
        }
    }


}
