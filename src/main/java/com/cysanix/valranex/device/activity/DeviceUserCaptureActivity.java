/*
 * Runs the scanning screen for using a device and owns its CameraManager and CaptureActivityHandler
 * across the lifecycle. getLayoutId reads a ZxingConfig from the launching intent, or builds a
 * default one, before initView and initData read it. The camera opens only when onResume has built
 * a fresh CameraManager and the preview surface exists; whichever of onResume and surfaceCreated
 * comes second calls initCamera, and onPause stops the handler and closes the driver again. A
 * scanned number reaches handleDecode, either through the implemented callback or after a picked
 * album image decodes. handleDecode posts it with the campus id to the scan-ticket API and either
 * opens BuyTicketActivity with the returned rate models or returns to the main screen with a toast.
 */
package com.cysanix.valranex.device.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.device.model.RateModel;
import com.cysanix.valranex.device.model.SearchDeviceModel;
import com.cysanix.valranex.h5web.utils.ClickUtils;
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

import app.config.ApiHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;


import callback.ModelCallback;

import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;

public class DeviceUserCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener, CaptureHost {

    public static final String h5FragmentTag = "H5Fragment";

    public CameraManager cameraManager;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;
    public SurfaceView previewView;
    public SurfaceHolder surfaceHolder;
    public ViewfinderView viewfinderView;
    public static final String TAG = DeviceUserCaptureActivity.class.getSimpleName();
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera at once and waiting for the callback, and onPause uses it to decide whether the
     * pending callback must be removed.
     */
    public boolean hasSurface;

    static {
        // Runs once when the class loads and lets AppCompat load vector drawables from resources
        // for every instance.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    public AppCompatImageView flashLightIcon;
    public TextView flashLightText;
    public AppCompatImageView backIcon;


    public LinearLayoutCompat flashLightLayout;
    public LinearLayoutCompat albumLayout;
    public LinearLayoutCompat bottomLayout;

    /**
     * 扫码配置类
     */
    public ZxingConfig config;

    public String ticketType = "";

    /**
     * Created in initCamera only after the driver opens, and nulled in onResume and onPause, so it
     * is null whenever the camera is not running; getHandler and the flash switch can see that
     * null.
     */
    public CaptureActivityHandler captureHandler;


    public ZxingConfig getConfig() {
        return config;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * 相机管理类
     */
    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Besides returning the layout, this keeps the screen on, paints the status bar black on API
     * 21 and later, and loads config, which initView, initData and onResume all read.
     */
    @Override
    public int getLayoutId() {

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.BLACK);
        }


        try {
            // getExtras() returns null when the intent carries no extras; the resulting exception
            // is caught and logged, so a bare launch falls through to the default config below.
            config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
            ticketType = getIntent().getStringExtra("TYPE");
        } catch (Exception e) {
            Log.i("config", e.toString());
        }
        // Guarantees a non-null config for initView, initData and the CameraManager that onResume
        // creates.
        if (config == null) {
            config = new ZxingConfig();
        }

        return R.layout.activity_deviceusercapture;

    }



    /**
     * 初始化 View
     */
    public final void initView() {
        // Registers this activity as the click listener for the preview, back, flash and album
        // views; the visibility of the bottom, flash and album areas comes from config.
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);


        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(config);

        backIcon = findViewById(R.id.backIv);
        backIcon.setOnClickListener(this);

        flashLightIcon = (AppCompatImageView) findViewById(R.id.flashLightIv);

        flashLightText = (TextView) findViewById(R.id.flashLightTv);

        flashLightLayout = (LinearLayoutCompat) findViewById(R.id.flashLightLayout);
        flashLightLayout.setOnClickListener(this);

        albumLayout = (LinearLayoutCompat) findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(this);

        bottomLayout = (LinearLayoutCompat) findViewById(R.id.bottomLayout);
        setViewVisible(bottomLayout, config.isShowbottomLayout());

        // The hardware check that follows sets the flash layout's final visibility, whatever
        // config.isShowFlashLight() set here.
        setViewVisible(flashLightLayout, config.isShowFlashLight());
        setViewVisible(albumLayout, config.isShowAlbum());

        // 判断是否支持闪光灯
        if (hasFlashFeature(getPackageManager())) {
            flashLightLayout.setVisibility(View.VISIBLE);
        } else {
            flashLightLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 判断是否有闪光灯功能
     */
    public static boolean hasFlashFeature(PackageManager pm) {
        // Scans the system feature list for FEATURE_CAMERA_FLASH; a null manager, a null list,
        // only null entries or any exception all give false.
        try {
            if (pm != null) {
                FeatureInfo[] featureInfos = pm.getSystemAvailableFeatures();
                if (null != featureInfos) {
                    for (FeatureInfo featureInfo : featureInfos) {
                        if (null != featureInfo) {
                            if (PackageManager.FEATURE_CAMERA_FLASH.equals(featureInfo.name))
                                return true;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 扫描框 View
     */
    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * 重绘扫描框
     */
    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * GONE rather than INVISIBLE, so hidden controls also give up their space in the layout.
     */
    public final void setViewVisible(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        initTitleBar(true, true,
                getResString(R.string.device_use), null, 0, 0);


        initView();

        // Starts false; surfaceCreated sets it once the preview surface exists, and onResume reads
        // it.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        // Passes the config's beep and shake switches to the BeepManager.
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setVibrate(config.isShake());

        TextView searchDevice = findViewById(R.id.search_device);

        searchDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap opens the search screen only when ClickUtils.isFastClick() returns true;
                // a false result drops it.
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                try{
                    openActivity(SearchDeviceActivity.class);
                }catch (Exception e){}
            }
        });
    }

    @Override
    public void onResume() {
        // A new CameraManager is built on every resume because onPause closed the previous driver,
        // and the viewfinder gets the same instance.
        super.onResume();
        // 先初始化 CameraManager
        cameraManager = new CameraManager(this.getApplication(), config);
        // 设置扫描框
        viewfinderView.setCameraManager(cameraManager);
        // Cleared so that initCamera builds a new handler bound to the new CameraManager.
        captureHandler = null;

        surfaceHolder = previewView.getHolder();
        // If the surface already exists, the camera opens now; otherwise surfaceCreated will call
        // initCamera when the surface is ready.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
        // 恢复活动监控器
        inactivityTimer.onResume();
    }

    @Override
    public void onPause() {
        Log.i("CaptureActivity", "onPause");
        // The handler is stopped and dropped before the driver closes, so the next initCamera
        // creates a fresh one.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();

        // While the surface exists the callback stays registered, so surfaceDestroyed can still
        // clear hasSurface; only the callback still waiting for a surface is removed.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated creation callback from opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only resets the flag; the camera itself is released in onPause.
        hasSurface = false;

    }

    /**
     * 初始化相机
     *
     * @param surfaceHolder SurfaceHolder
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder throws at once instead of showing the error dialog.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early when the driver is already open, so a second call does nothing.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            // 打开Camera硬件设备
            cameraManager.openDriver(surfaceHolder);
            // 创建一个handler来打开预览
            if (captureHandler == null) {
                // Reached only after openDriver succeeds, so a failed open leaves captureHandler
                // null.
                captureHandler = new CaptureActivityHandler(this, this, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraErrorDialog();

        } catch (RuntimeException e) {
            // 意外的错误初始化相机
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraErrorDialog();

        }
    }

    /**
     * Shown for both I/O and runtime failures when the camera opens; both the OK button and
     * cancelling go to a FinishListener for this activity.
     */
    public final void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("扫一扫");
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }


    /**
     * 处理扫码结果
     *
     * @param result 扫码得到的编号
     */
    @Override
    public void handleDecode(String result) {

        inactivityTimer.onActivity();

        beepManager.playBeepSoundAndVibrate();


        try {


            // The scanned string is sent as the device number, together with the campus id stored
            // under "user_campus_id" and scan code "1".
            SearchDeviceModel searchDeviceModel = new SearchDeviceModel();

            searchDeviceModel.setCampusId(SPUtils.getInstance().getString("user_campus_id"));

            searchDeviceModel.setStrNo(result);

            searchDeviceModel.setScanCode("1");

            // The loading view shown here is dismissed in onFinish, whatever the result of the
            // request.
            showLoading();

            //拼事务
            HttpParams params = ApiHelper.buildParams(ApiHelper.SCAN_TICKET, searchDeviceModel);
            // buildParams combines the SCAN_TICKET transaction with the model, and the result is
            // posted to the base URL.
            PostRequest request = OkGo.post(ApiHelper.getBaseUrl()).params(params);
            request.execute(new ModelCallback<BaseModel<List<RateModel>>>(mContext) {
                @Override
                public void onSuccess(BaseModel<List<RateModel>> response) {

                    try {
                        // Null or empty data counts as a failed scan: go back to the main screen
                        // and show the scan_failed toast.
                        if (response.data == null || response.data.size() == 0) {
                            navigateToMain();
                            ToastUtils.show(getString(R.string.scan_failed));
                        } else {

                            // Copied into an ArrayList because Bundle.putParcelableArrayList
                            // accepts only that type.
                            ArrayList<RateModel> list = new ArrayList<>();
                            for (int i = 0; i < response.data.size(); i++) {
                                list.add(response.data.get(i));
                            }

                            if (list.size() != 0) {

                                Bundle extras = new Bundle();
                                extras.putParcelableArrayList("rate_model", list);
                                // The rate models go to BuyTicketActivity under "rate_model", and
                                // the scanner finishes, which removes it from the back stack.
                                startActivityWithExtras(extras, BuyTicketActivity.class);
                                finish();
                            } else {
                                navigateToMain();
                                ToastUtils.show(getString(R.string.scan_failed));
                            }
                        }

                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(BaseModel<List<RateModel>> listBaseModel) {

                    try{
                        navigateToMain();
                        // The server's msg text is shown after returning to the main screen.
                        ToastUtils.show(listBaseModel.msg);
                    }catch (Exception e){}
                }

                @Override
                public void onError(Response<BaseModel<List<RateModel>>> response) {
                    // The base class's error handling runs first; after that the screen only
                    // returns to main, with no toast of its own.
                    super.onError(response);
                    try{
                        navigateToMain();
                    }catch (Exception e){}
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * 更新闪光灯的switch
     *
     * @param status status
     */
    @Override
    public void switchFlashImg(int status) {
        // Status 8 shows the ic_open icon with the label for turning the light off; any other
        // value shows ic_close with the label for turning it on.
        if (status == 8) {
            flashLightIcon.setImageResource(R.drawable.ic_open);
            flashLightText.setText("关闭闪光灯");
        } else {
            flashLightIcon.setImageResource(R.drawable.ic_close);
            flashLightText.setText("打开闪光灯");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.flashLightLayout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // Passes the current handler, which is null while the camera is not running.
            cameraManager.switchFlashLight(captureHandler);
        } else if (id == R.id.albumLayout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // 打开手机中的相册
            Intent innerIntent = new Intent();
            innerIntent.setAction(Intent.ACTION_PICK);
            innerIntent.setType("image/*");
            // Request code 10 must match the check in onActivityResult.
            this.startActivityForResult(innerIntent, 10);
        } else if (id == R.id.backIv) {

            finish();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10 && resultCode == RESULT_OK) {
            // The picked URI is resolved to a path, and the task's run() is called directly on the
            // current thread instead of being started.
            String path = ImagePathUtils.getPath(this, data.getData());
            new ImageDecodeTask(path, new ImageDecodeListener() {
                @Override
                public void onDecodeSuccess(String result) {
                    // A decoded image goes through the same path as a camera scan.
                    handleDecode(result);
                }

                @Override
                public void onDecodeFailed() {
                    Toast.makeText(DeviceUserCaptureActivity.this, "抱歉，解析失败,换个图片试试.", Toast.LENGTH_SHORT).show();
                }
            }).run();
        }
    }
}
