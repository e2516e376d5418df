/*
 * Runs a camera QR scanner for a locker grid and sends the decoded code to a server request that
 * selects that grid for storing or taking. getLayoutId reads the scanner config from the intent
 * before any view exists. initData then reads the operation type, order id and grid entity, fills
 * the detail views and builds the helpers. onResume and onPause open and close the camera, and the
 * surface callbacks decide when initCamera runs. A code decoded by the camera handler or from an
 * album image reaches handleDecode, and the server's reply code picks the next screen or ends the scan.
 */
package com.cysanix.valranex.zhgz.scanqu;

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

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.zhgz.entity.ZhgzHomeEntity;
import com.cysanix.valranex.zhgz.ui.activity.PayZhgzActivity;
import com.cysanix.valranex.zhgz.ui.activity.QuOpenLockTakeActivity;
import com.cysanix.valranex.zhgz.ui.activity.ZhgzHomeActivity;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.FinishListener;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.CaptureHost;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.yzq.zxinglibrary.camera.CameraManager;

import decode.ImageDecodeListener;
import decode.ImageDecodeTask;
import decode.ImagePathUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;



import app.config.ApiHelper;

import org.json.JSONObject;

/**
 * Scans a locker grid QR code and requests the matching grid for storing or taking items.
 */
public class ZHGZQUCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener, CaptureHost {

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawables named in resources can be loaded through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * These seven TextViews are assigned by ZHGZQUCaptureActivity_ViewBinding and are filled from
     * the grid entity in initData; they stay empty when no entity is passed.
     */
    @BindView(R.id.weizhi)
    public TextView weizhi;

    @BindView(R.id.daxiao)
    public TextView daxiao;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.tel)
    public TextView tel;

    @BindView(R.id.startDate)
    public TextView startDate;

    @BindView(R.id.endDate)
    public TextView endDate;

    @BindView(R.id.payType)
    public TextView payType;

    public static final String TAG = ZHGZQUCaptureActivity.class.getSimpleName();

    public static final String FRAGMENT_TAG = "H5Fragment";

    /**
     * Comes from the "zxingConfig" extra, or is a default ZxingConfig when that is missing, so
     * initView, initData, CameraManager and getConfig never see null after getLayoutId.
     */
    public ZxingConfig config;

    public SurfaceView previewView;
    public ViewfinderView viewfinderView;
    public AppCompatImageView flashLightIv;
    public TextView flashLightTv;
    public AppCompatImageView backIv;

    public LinearLayoutCompat flashLightLayout;
    public LinearLayoutCompat albumLayout;
    public LinearLayoutCompat bottomLayout;

    /**
     * True only between surfaceCreated and surfaceDestroyed; onResume uses it to open the camera
     * at once or wait for the callback, and onPause to decide whether the callback must be
     * removed.
     */
    public boolean hasSurface;
    public InactivityTimer lifecycleWatcher;
    public BeepManager beepManager;

    public CameraManager cameraManager;
    /**
     * Created in initCamera after the camera opens and set to null in onResume and onPause, so
     * each resume gets a new handler bound to the new CameraManager.
     */
    public CaptureActivityHandler handler;
    public SurfaceHolder surfaceHolder;
    public String captureType ="";

    public ZhgzHomeEntity.DataBean.ContentBean entity;
    /**
     * Replaced by the "type" extra in initData; the values "CUN", "QU" and "ADMIN" choose the
     * title, and "ADMIN" alone chooses the admin request in handleDecode.
     */
    public String operateType = "";
    public String orderId = "";

    @Override
    public int getLayoutId() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.BLACK);
            }
            try {
                config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
                captureType = getIntent().getStringExtra("TYPE");
            } catch (Exception e) {
                Log.i("config", e.toString());
            }

            if (config == null) {
                config = new ZxingConfig();
            }
        } catch (Exception e) {

        }
        return R.layout.zhgzquactivity_capture;
    }

    /**
     * Looks up the scanner views, makes this activity their click listener and applies the
     * config's visibility flags. It must run after getLayoutId, because it reads config.
     */
    public final void initView() {
        try {
            previewView = findViewById(R.id.preview_view);
            previewView.setOnClickListener(this);
            viewfinderView=findViewById(R.id.viewfinder_view);
            viewfinderView.setZxingConfig(config);
            backIv=findViewById(R.id.backIv);
            backIv.setOnClickListener(this);
            flashLightIv=findViewById(R.id.flashLightIv);
            flashLightTv=findViewById(R.id.flashLightTv);
            flashLightLayout=findViewById(R.id.flashLightLayout);
            flashLightLayout.setOnClickListener(this);
            albumLayout=findViewById(R.id.albumLayout);
            albumLayout.setOnClickListener(this);
            bottomLayout=findViewById(R.id.bottomLayout);
            setViewVisible(bottomLayout,config.isShowbottomLayout());
            setViewVisible(flashLightLayout,config.isShowFlashLight());
            setViewVisible(albumLayout,config.isShowAlbum());
            // This overrides the isShowFlashLight flag set just above: the flash control is shown
            // whenever the device reports a camera flash and hidden otherwise.
            if (hasCameraFlash(getPackageManager())) {
                flashLightLayout.setVisibility(View.VISIBLE);
            } else {
                flashLightLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            operateType = getIntent().getStringExtra("type");
            orderId = getIntent().getStringExtra("orderId");
            entity = (ZhgzHomeEntity.DataBean.ContentBean) getIntent().getSerializableExtra("entity");
            if(entity!=null){
                weizhi.setText(entity.getLatticeInfo().getLocation());
                daxiao.setText(entity.getLatticeInfo().getSpec());
                name.setText(entity.getTakeCustomerTel());
                tel.setText(entity.getServiceHotTel());
                startDate.setText(ClickUtils.formatDate(entity.getStoreDatetime()));
                endDate.setText(ClickUtils.formatDate(entity.getExpireDatetime()));
                payType.setText(entity.getPayModelName());
            }
            String title = "";
            // "CUN" gives the store title and "QU" or "ADMIN" the take title; any other value
            // leaves the title empty.
            if(operateType.equals("CUN")){
                title = "扫码存物";
            }else if(operateType.equals("QU")||operateType.equals("ADMIN")){
                title = "扫码取物";
            }
            initTitleBar(true,true,title,null,0,0);
            initView();
            // Starts false so the first onResume registers the surface callback rather than
            // opening the camera on a surface that does not exist yet.
            hasSurface = false;
            lifecycleWatcher = new InactivityTimer(this);
            beepManager = new BeepManager(this);
            beepManager.setPlayBeep(config.isPlayBeep());
            beepManager.setVibrate(config.isShake());
        } catch (Exception e) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            cameraManager = new CameraManager(getApplication(), config);
            viewfinderView.setCameraManager(cameraManager);
            handler = null;
            surfaceHolder = previewView.getHolder();
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
            }
            beepManager.updatePrefs();
            lifecycleWatcher.onResume();
        } catch (Exception e) {

        }


    }

    @Override
    public void onPause() {
        try {
            Log.i("CaptureActivity", "onPause");
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            lifecycleWatcher.onPause();
            beepManager.close();
            cameraManager.close();
            if (!hasSurface) {
                surfaceHolder.removeCallback(this);
            }
        } catch (Exception e) {

        }

        // Called outside the try, so the superclass pause always runs even when cleanup throws.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            lifecycleWatcher.shutdown();
        } catch (Exception e) {

        }

        super.onDestroy();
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
        // Clearing the flag makes the next onResume wait for a new surface instead of opening the
        // camera on a destroyed one.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public ZxingConfig getConfig() {
        return config;
    }

    /**
     * A barcode has been decoded; request the scanned grid as admin or as user.
     */
    @Override
    public void handleDecode(String result) {

        try {
            lifecycleWatcher.onActivity();
            beepManager.playBeepSoundAndVibrate();
            // Every other operateType, including "CUN" and "QU", goes through the user request.
            if(operateType.equals("ADMIN")){
                openLockByAdmin(result);
            }else{
                openLockByUser(result);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Both the OK button and cancelling the dialog use a FinishListener built with this activity.
     */
    public final void showCameraError() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("扫一扫").setMessage(getString(R.string.msg_camera_framework_bug))
                    .setPositiveButton(R.string.button_ok, new FinishListener(this)).setOnCancelListener(new FinishListener(this)).show();
        } catch (Exception e) {

        }
    }


    /**
     * A false flag maps to GONE, not INVISIBLE, so hidden controls take no layout space.
     */
    public final void setViewVisible(View view, boolean isShow) {

        try {
            if (isShow) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Opens the camera on the given surface and creates the capture handler.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // A null holder throws here and is caught by the outer catch, so the call then does
            // nothing at all.
            if (surfaceHolder == null) {
                throw new IllegalStateException("No SurfaceHolder provided");
            }
            // Returns early when the camera is already open, so calls from both onResume and
            // surfaceCreated open it only once.
            if (cameraManager.isOpen()) {
                return;
            }
            try {
                cameraManager.open(surfaceHolder);
                if (handler == null) {
                    handler = new CaptureActivityHandler(ZHGZQUCaptureActivity.this, this, cameraManager);
                }
            } catch (IOException ioe) {
                // Both an I/O failure and any runtime failure while opening show the error dialog,
                // whose buttons end the activity.
                Log.w(TAG, ioe);
                showCameraError();
            } catch (RuntimeException e) {
                Log.w(TAG, "Unexpected error initializing camera", e);
                showCameraError();
            }
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void switchFlashImg(int state) {
        try {
            if (state == 8) {
                flashLightIv.setImageResource(R.drawable.ic_open);
                flashLightTv.setText("关闭闪光灯");
            } else {
                flashLightIv.setImageResource(R.drawable.ic_close);
                flashLightTv.setText("打开闪光灯");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        if(!ClickUtils.isClickAllowed()){
            return;
        }
        try {
            int vId = v.getId();

            if (vId == R.id.flashLightLayout) {
                cameraManager.switchFlashLight(handler);
            } else if (vId == R.id.albumLayout) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 10 is the one onActivityResult checks to decode the picked image.
                startActivityForResult(intent, 10);
            } else if (vId == R.id.backIv) {
                finish();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 判断是否有闪光灯功能
     */
    public static boolean hasCameraFlash(PackageManager pm) {
        if (pm != null) {
            try {
                FeatureInfo[] features = pm.getSystemAvailableFeatures();
                if (features != null) {
                    for (FeatureInfo f : features) {
                        if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name))
                            return true;
                    }
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            try {
                final String path = ImagePathUtils.getPath(this, data.getData());
                new ImageDecodeTask(path, new ImageDecodeListener() {
                    @Override
                    public void onDecodeSuccess(String result) {
                        handleDecode(result);
                    }

                    @Override
                    public void onDecodeFailed() {
                        Toast.makeText(ZHGZQUCaptureActivity.this, "抱歉，解析失败,换个图片试试.", Toast.LENGTH_SHORT).show();
                    }
                }).run();
            } catch (Exception e) {

            }

        }
    }

    /**
     * String.valueOf lets numbers and null be encoded (null becomes "null"). UTF-8 form encoding
     * turns "a b&c" into "a+b%26c", so a value cannot break the query string.
     */
    private static String encodeQueryParam(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    private void releaseCamera() {
        try {
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            lifecycleWatcher.onPause();
            beepManager.close();
            cameraManager.close();
        } catch (Exception e) {

        }
    }

    /**
     * Sends the scanned code with the manager's phone number, the current lattice id and the pay
     * order number. The entity must have come from the "entity" extra, because two of those values
     * are read from it.
     */
    public final void openLockByAdmin(String laticeQrcode) {
        try {
            showLoading();
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String managerTel = SPUtils.getInstance().getString("user_account");
            SPUtils.getInstance().getString("user_name");
            // The stored campus id goes into the path; every query value passes through
            // encodeQueryParam.
            GetRequest getRequest = OkGo.get("https://api-locker.example/api/locker/app/" + campusId + "/grid/selectGridGet" + "?qrCode=" + encodeQueryParam(laticeQrcode) + "&managerTel=" + encodeQueryParam(managerTel)+"&curLatticeId="+encodeQueryParam(entity.getLatticeId())+"&payOrderNo="+encodeQueryParam(entity.getPayOrderNo()));
            // The request is tagged with this activity. The loading view shown above is dismissed
            // in onFinish.
            getRequest.tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoading();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Any transport error shows the shared error text and closes the
                            // scanner.
                            ApiHelper.showError(mActivity, ZHGZQUCaptureActivity.this.getString(R.string.app_http_error_txt));
                            ZHGZQUCaptureActivity.this.finish();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            new Gson();

                            try {
                                String responseStr = response.body();
                                ApiHelper.checkResponse(responseStr, mActivity);
                                JSONObject jsonObject = new JSONObject(responseStr);
                                int code = jsonObject.getInt("code");
                                String message = jsonObject.getString("msg");
                                // Code 1000 opens the take screen with the scanned code and closes
                                // the scanner. Code -2 goes to onRequestRejected without
                                // finishing, and any other code shows the server's msg and
                                // finishes.
                                if (code == 1000) {
                                    Intent intent2 = new Intent(mActivity, QuOpenLockTakeActivity.class);
                                    intent2.putExtra("latticeQrcode", laticeQrcode);
                                    startActivity(intent2);
                                    ZHGZQUCaptureActivity.this.finish();
                                } else if (code == -2) {
                                    ApiHelper.onRequestRejected(mActivity);
                                } else {
                                    ToastUtils.show(mActivity, message);
                                    ZHGZQUCaptureActivity.this.finish();
                                }
                            } catch (Exception e) {
                                // When the body cannot be parsed, the camera is released and
                                // onResume runs again to repeat the camera setup, so scanning can
                                // go on.
                                releaseCamera();
                                ZHGZQUCaptureActivity.this.onResume();
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Same flow as openLockByAdmin but calls the user endpoint and sends no manager phone number;
     * entity must be non-null here too.
     */
    public final void openLockByUser(String laticeQrcode) {
        try {
            showLoading();
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            SPUtils.getInstance().getString("user_account");
            SPUtils.getInstance().getString("user_name");
            GetRequest getRequest = OkGo.get("https://api-locker.example/api/locker/app/" + campusId + "/grid/selectGridUserGet"+"?qrCode="+encodeQueryParam(laticeQrcode)+"&curLatticeId="+encodeQueryParam(entity.getLatticeId())+"&payOrderNo="+encodeQueryParam(entity.getPayOrderNo()));
            getRequest.tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoading();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ApiHelper.showError(mActivity, ZHGZQUCaptureActivity.this.getString(R.string.app_http_error_txt));
                            ZHGZQUCaptureActivity.this.finish();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            new Gson();

                            try {
                                String responseStr = response.body();
                                ApiHelper.checkResponse(responseStr, mActivity);
                                JSONObject jsonObject = new JSONObject(responseStr);
                                int code = jsonObject.getInt("code");
                                String message = jsonObject.getString("msg");
                                if (code == 1000) {
                                    // The "data" field is read as a string and parsed again as an
                                    // object to get isDelay.
                                    String data = jsonObject.getString("data");
                                    JSONObject dataObject = new JSONObject(data);
                                    // If isDelay is true and currentRole equals USER_ROLE, the pay
                                    // screen gets the full body, operateType and orderId. Any
                                    // other combination, such as isDelay false, goes straight to
                                    // the take screen.
                                    if(dataObject.getBoolean("isDelay")){
                                        if(ZhgzHomeActivity.currentRole.equals(ZhgzHomeActivity.USER_ROLE)){
                                            Intent intent2 = new Intent(mActivity, PayZhgzActivity.class);
                                            intent2.putExtra("latticeQrcode", laticeQrcode);
                                            intent2.putExtra("data", response.body());
                                            intent2.putExtra("Type", operateType);
                                            intent2.putExtra("orderId", orderId);

                                            startActivity(intent2);
                                        }else{
                                            Intent intent2 = new Intent(mActivity, QuOpenLockTakeActivity.class);
                                            intent2.putExtra("latticeQrcode", laticeQrcode);
                                            startActivity(intent2);
                                        }

                                    }else{
                                        Intent intent2 = new Intent(mActivity, QuOpenLockTakeActivity.class);
                                        intent2.putExtra("latticeQrcode", laticeQrcode);
                                        startActivity(intent2);
                                    }


                                    // Reached after either screen is started, so every 1000 reply
                                    // closes the scanner.
                                    ZHGZQUCaptureActivity.this.finish();
                                } else if (code == -2) {
                                    // As in the admin request, -2 goes to onRequestRejected and
                                    // leaves the scanner open.
                                    ApiHelper.onRequestRejected(mActivity);
                                } else {
                                    ToastUtils.show(mActivity, message);
                                    ZHGZQUCaptureActivity.this.finish();
                                }
                            } catch (Exception e) {
                                releaseCamera();
                                ZHGZQUCaptureActivity.this.onResume();
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }
}
