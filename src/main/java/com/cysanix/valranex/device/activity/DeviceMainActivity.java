/*
 * Runs the device home screen: a list rebuilt from a server response, plus a header whose
 * background image and scan text both start the QR scan flow. onResume calls loadDeviceList with
 * the service id stored in SPUtils. That method posts the user and service ids, loads the title
 * image into the header, and replaces the adapter rows with a coupon header, the coupons, a device
 * header and the common devices. Row taps arrive as bus events. A delete flag either opens the
 * coupon delete dialog, which calls back into delete, or posts a device deletion; otherwise the
 * event opens a buying or coupon page, and every successful deletion reloads the list. Nearly
 * every step catches and drops its own exceptions, so one failing step leaves the rest of the
 * screen running.
 */
package com.cysanix.valranex.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;
import com.cysanix.valranex.common.base.BaseActivity2;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.model.UserCommonModel;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.device.adapter.DeviceMainAdapter;
import com.cysanix.valranex.device.model.CommonDeviceModel;
import com.cysanix.valranex.device.model.DeviceHeadModel;
import com.cysanix.valranex.device.model.DeviceMainModel;
import com.cysanix.valranex.device.model.TicketModel;
import com.cysanix.valranex.device.model.UserDeviceMainModel;
import com.cysanix.valranex.device.widget.DeleteTicketDialog;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.home.widget.RemindTxtDialog;

import java.util.ArrayList;
import java.util.List;

import anim.DialogAnimator;
import app.config.ApiHelper;
import callback.ModelCallback;
import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import permission.PermissionCallback;
import permission.PermissionUtils;

/**
 * @Desc 页面描述：设备首页
 */
public class DeviceMainActivity extends BaseActivity2 implements DeleteTicketDialog.OnDeleteListener {
    /**
     * Bound by ButterKnife; onCreate and initView both fall back to findViewById with the same id
     * if binding left it null.
     */
    @BindView(R.id.device_rv)
    public RecyclerView mDeviceRv;
    /**
     * Found by the id head in initView; its device_bg child gets a scan click listener there.
     */
    public RelativeLayout headLayout;
    //扫码入口
    public TextView qrCodeEntrance;
    /**
     * Target of the Glide title image in loadDeviceList; it holds whichever lookup ran last, from
     * the activity content in initView or from an inflated header in createHeaderView.
     */
    public ImageView backgroundImage;
    // 适配器
    public DeviceMainAdapter adapter;
    // 待删除的卡券
    public TicketModel pendingTicket;

    /**
     * Created the first time a coupon delete is requested and reused after that; the success path
     * in delete dismisses it through getDeleteDialog.
     */
    public DeleteTicketDialog deleteTicketDialog;


    //跳转至搜素页面
    @Override
    public void onSubImgClick() {
        try {
            // The right toolbar action opens the search page; initToolbar supplies
            // search_device_icon as an icon.
            startActivity(SearchDeviceActivity.class);
        } catch (Exception ignored) {

        }
    }

    /**
     * 创建头布局
     */
    public final View createHeaderView() {
        // 加载头部视图
        View headerView = LayoutInflater.from(this).inflate(R.layout.device_main_head_layout, null);
        // Each lookup has its own catch, so a missing view leaves the matching field as it was and
        // the later steps still run.
        try {
            this.qrCodeEntrance = headerView.findViewById(R.id.QR_code_entrance);
        } catch (Exception ignored) {

        }

        try {
            this.backgroundImage = headerView.findViewById(R.id.device_bg);
        } catch (Exception ignored) {

        }

        // Both the background image and the scan text call startScan; a tap is dropped whenever
        // ClickUtils.isClickAllowed returns false.
        try {
            // 设置点击事件监听器
            headerView.findViewById(R.id.device_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isClickAllowed()) {
                        return;
                    }
                    startScan(DeviceMainActivity.this);
                }
            });
            qrCodeEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isClickAllowed()) {
                        return;
                    }
                    startScan(DeviceMainActivity.this);
                }
            });
        } catch (Exception ignored) {

        }
        // Returned even when a lookup or listener step failed, because each failure was caught on
        // its own.
        return headerView;
    }


    //加载相关设备数据
    public void loadDeviceList(String id) {
        // The loading indicator shown here is hidden in the callback's onFinish; the rows are
        // replaced only when a response with non-null data arrives.
        try {
            showLoadingDialog();
            // Rows are collected inside the callback and handed to the adapter only once complete,
            // so an exception midway leaves the previous rows on screen.
            List<DeviceMainModel> data = new ArrayList<>();
            UserInfoModel userCommonModel = new UserInfoModel();
            userCommonModel.setUserId(SPUtils.getInstance().getString("user_id")); // 用户ID
            userCommonModel.setServiceId(id);  // 服务ID
            // The request pairs the stored user_id with the given service id under the
            // USER_DEVICE_MAIN action; the URL is always the base URL.
            HttpParams httpParams = ApiHelper.buildParams(ApiHelper.USER_DEVICE_MAIN, userCommonModel);
            OkGo.post(ApiHelper.getBaseUrl())
                    .params(httpParams)
                    .execute(new ModelCallback<BaseModel<UserDeviceMainModel>>(this) {

                        @Override
                        public void onResult(BaseModel<UserDeviceMainModel> response) {
                            try {
                                // A null response or null data leaves the current list and
                                // background untouched.
                                if (response == null || response.data == null) {
                                    return;
                                }
                                UserDeviceMainModel userDeviceMainModel = response.data;

                                //背景图
                                if (canLoadImage(DeviceMainActivity.this) && !StringUtils.isEmpty(userDeviceMainModel.getTitleimg())) {
                                    Glide.with(getGlideContext(DeviceMainActivity.this)).load(userDeviceMainModel.getTitleimg()).centerCrop().into(getBackgroundImage(DeviceMainActivity.this));
                                }

                                // 组合列表-头部model
                                DeviceMainModel deviceMainModel = new DeviceMainModel(0);
                                // Row type 0 is a section header, 1 a coupon and 2 a device. For
                                // example, two coupons and three devices give seven rows: header,
                                // two coupons, header, three devices.
                                DeviceHeadModel deviceHeadModel = new DeviceHeadModel();
                                deviceHeadModel.setIcon(R.mipmap.coupon_icon);
                                // The header title is the stored device_service_name with the
                                // character 券 appended.
                                deviceHeadModel.setTitle(SPUtils.getInstance().getString("device_service_name") + "券");
                                deviceMainModel.setHeadModel(deviceHeadModel);
                                data.add(deviceMainModel);

                                // 装配卡券
                                if (userDeviceMainModel.getUserCouponList() != null) {
                                    // A null coupon list adds no coupon rows, but the header above
                                    // stays.
                                    List<TicketModel> ticketModels = userDeviceMainModel.getUserCouponList();
                                    for (int i = 0; i < ticketModels.size(); i++) {
                                        DeviceMainModel deviceMainModel1 = new DeviceMainModel(1);
                                        deviceMainModel1.setTicketModel(ticketModels.get(i));
                                        data.add(deviceMainModel1);
                                    }
                                }


                                // 组合列表-头部model
                                DeviceMainModel deviceMainModel1 = new DeviceMainModel(0);
                                // This second header is added even when the device list is null or
                                // empty, so any non-null response yields at least two header rows.
                                DeviceHeadModel deviceHeadModel1 = new DeviceHeadModel();
                                deviceHeadModel1.setIcon(R.mipmap.device_icon);
                                deviceHeadModel1.setTitle(DeviceMainActivity.this.getStringCompat(R.string.always_used_device));
                                deviceMainModel1.setHeadModel(deviceHeadModel1);
                                data.add(deviceMainModel1);

                                // 装配设备-常用
                                if (userDeviceMainModel.getEquipmentList() != null) {
                                    List<CommonDeviceModel> commonDeviceModels = userDeviceMainModel.getEquipmentList();
                                    for (int i = 0; i < commonDeviceModels.size(); i++) {
                                        DeviceMainModel deviceMainModel2 = new DeviceMainModel(2);
                                        deviceMainModel2.setDeviceModel(commonDeviceModels.get(i));
                                        data.add(deviceMainModel2);
                                    }
                                }
                                // setNewData replaces every row in one step rather than appending.
                                getAdapter(DeviceMainActivity.this).setNewData(data);
                            } catch (Exception ignored) {

                            }

                        }

                        @Override
                        public void onFinish() {
                            // The base onFinish runs first, then the loading indicator opened in
                            // loadDeviceList is hidden.
                            super.onFinish();
                            DeviceMainActivity.this.dismissLoadingDialog();
                        }
                    });

        } catch (Exception ignored) {

        }
    }

    /**
     * 扫码
     */

    public final void checkPermissionAndScan() {
        try {
            // If the camera permission is missing, a non-cancellable explanation dialog appears
            // with doNothing as its action. The permission request below starts at once, without
            // waiting for that dialog.
            if (!PermissionUtils.hasPermission(activity, "android.permission.CAMERA")) {
                try {
                    //提示
                    RemindTxtDialog remindTxtDialog = new RemindTxtDialog(activity, "权限提示",
                            "为了顺利扫码使用设备，提高使用效率，需要使用相机以及存储权限。",
                            () -> doNothing());
                    remindTxtDialog.setCancelable(false);
                    remindTxtDialog.showAnim(new DialogAnimator());
                    remindTxtDialog.show();
                } catch (Exception ignored) {

                }
            }
            // The request asks for the camera permission only. A grant opens the capture screen;
            // a denial only shows a toast.
            PermissionUtils.with(this).
                    runtime().
                    permission("android.permission.CAMERA").
                    onGranted(new PermissionCallback<List<String>>() {
                        @Override
                        public void onAction(List<String> grantedList) {
                            try {
                                Intent intent = new Intent(getIntentContext(DeviceMainActivity.this), CustomCaptureActivity.class);
                                // The extra's key and value are the same string.
                                intent.putExtra("DeviceStr", "DeviceStr");
                                // Started for a result with request code 1001.
                                DeviceMainActivity.this.startActivityForResult(intent, 1001);
                            } catch (Exception ignored) {

                            }


                        }
                    }).
                    onDenied(new PermissionCallback<List<String>>() {
                        @Override
                        public void onAction(List<String> deniedList) {
                            DeviceMainActivity.this.showToastText("当前应用程序没有获取到相机权限部分功能不能使用，请去设置开启");
                        }
                    }).start();
        } catch (Exception ignored) {

        }
    }


    //删除卡券
    @Override
    public void delete() {
        try {
            // Called by DeleteTicketDialog through OnDeleteListener; with no pending coupon no
            // request is sent.
            if (pendingTicket == null) {
                return;
            }
            // The pending coupon object itself is the request body, so the user id and account are
            // written into that TicketModel before the params are built.
            UserCommonModel userCommonModel = pendingTicket;
            userCommonModel.setUserId(SPUtils.getInstance().getString("user_id"));
            userCommonModel.setAccount(SPUtils.getInstance().getString("user_account"));
            HttpParams httpParams = ApiHelper.buildParams(ApiHelper.DELETE_TICKET, userCommonModel);


            // Loading is shown only after the params are built, and onFinish hides it whether or
            // not the request succeeded.
            showLoadingDialog();
            OkGo.post(ApiHelper.getBaseUrl())
                    .params(httpParams)
                    .execute(new ModelCallback<BaseModel<Void>>(activity) {

                        @Override
                        public void onResult(BaseModel<Void> response) {
                            try {
                                // On success, shows a toast, closes the dialog and reloads the
                                // list with the stored service id, so the deleted coupon leaves
                                // the list.
                                DeviceMainActivity.this.showToastText(DeviceMainActivity.this.getString(R.string.delete_success));
                                getDeleteDialog(DeviceMainActivity.this).dismiss();
                                // 执行加载
                                DeviceMainActivity.this.loadDeviceList(SPUtils.getInstance().getString("device_service_id"));
                            } catch (Exception ignored) {

                            }

                        }

                        @Override
                        public void onFinish() {
                            // Unlike the callback in loadDeviceList, this onFinish does not call
                            // super.
                            DeviceMainActivity.this.dismissLoadingDialog();
                        }

                    });
        } catch (Exception ignored) {

        }


    }



    //点击事件
    @EventSubscribe
    public void getCommonDeviceEvent(CommonDeviceModel commonDeviceModel){
        try {
            // The same event type carries either a delete request or a plain tap, and the model's
            // delete flag chooses the branch.
            if (commonDeviceModel.isDelete()) {
                // The event's own model is filled with the user id and account and sent as the
                // body of a DELETE_COMMON_DEVICE request.
                commonDeviceModel.setUserId(SPUtils.getInstance().getString("user_id"));
                commonDeviceModel.setAccount(SPUtils.getInstance().getString("user_account"));
                HttpParams httpParams = ApiHelper.buildParams(ApiHelper.DELETE_COMMON_DEVICE, commonDeviceModel);

                showLoadingDialog();
                OkGo.post(ApiHelper.getBaseUrl())
                        .params(httpParams)
                        .execute(new ModelCallback<BaseModel<Void>>(activity) {

                            @Override
                            public void onResult(BaseModel<Void> response) {
                                try {
                                    DeviceMainActivity.this.showToastText(DeviceMainActivity.this.getString(R.string.delete_success));
                                    // Reloading after the deletion rebuilds every row from the
                                    // server, so the removed device leaves the list.
                                    DeviceMainActivity.this.loadDeviceList(SPUtils.getInstance().getString("device_service_id"));
                                } catch (Exception ignored) {

                                }


                            }

                            @Override
                            public void onFinish() {
                                try {
                                    DeviceMainActivity.this.dismissLoadingDialog();
                                } catch (Exception e) {

                                }
                            }

                        });
            } else {
                // A plain tap opens BuyTicketActivity with is_common set to true and the device's
                // equipment number under str_no.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_common", true);
                bundle.putString("str_no", commonDeviceModel.getEquipmentNo());
                startActivityWithBundle(bundle, BuyTicketActivity.class);
            }
        } catch (Exception ignored) {

        }


    }


    @EventSubscribe
    public void getTicketEvent(final TicketModel ticketModel) {
        try {
            // A delete request only remembers the coupon and shows the dialog; the server call
            // waits until the dialog calls delete.
            if (ticketModel.isDelete()) {
                pendingTicket = ticketModel;
                if (deleteTicketDialog == null) {
                    deleteTicketDialog = new DeleteTicketDialog(activity, DeviceMainActivity.this);
                }
                // The isShowing check stops a second event from showing the dialog again while it
                // is already open.
                if (!deleteTicketDialog.isShowing()) {
                    deleteTicketDialog.show();
                }
            } else {
                // A plain tap opens TicketWebActivity with the coupon's code URL and its strNo.
                Bundle bundle = new Bundle();
                bundle.putString("ticket_url", ticketModel.getCodeurl());
                bundle.putString("ticket_code", ticketModel.getStrNo());
                startActivityWithBundle(bundle, TicketWebActivity.class);
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * 点击扫一扫
     */
    public static void startScan(DeviceMainActivity scanActivity) {
        // 实现扫一扫功能的代码
        scanActivity.checkPermissionAndScan();
    }


    /*******************************************
     *  生命周期*/
    @Override
    public int getLayoutId() {
        // The same layout is set explicitly in onCreate.
        return R.layout.device_main_activity;
    }

    public void onBackClick() {
        try {
            finish();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, or the bound views cannot be found.
        setContentView(R.layout.device_main_activity);
        try {
            ButterKnife.bind(this);
        } catch (Exception ignored) {
        }
        // If binding threw or left the field empty, a direct lookup by the same id is tried.
        if (mDeviceRv == null) {
            mDeviceRv = findViewById(R.id.device_rv);
        }
        // A still-missing list only produces a toast; initView runs anyway and makes its own
        // lookup attempt.
        if (mDeviceRv == null) {
            showToastText("获取组件失败");
        }

        // 初始化页面
        initView(savedInstanceState);
    }

    @Override
    public void onPause() {
        BaseApplication.bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // the rows' taps (a coupon, a common device, their delete) come as bus events to the screen shown
        BaseApplication.bus.register(this);
        try {// 执行加载
            // The list reloads on every resume, including the first, so returning from the buying,
            // coupon or search pages shows fresh data.
            loadDeviceList(SPUtils.getInstance().getString("device_service_id"));
        } catch (Exception ignored) {

        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {


        try {
            // If headLayout is not found, the listener setup below throws into the outer catch,
            // and neither scan entry gets a listener.
            headLayout = this.findViewById(R.id.head);
            try {
                qrCodeEntrance = this.findViewById(R.id.QR_code_entrance);
            } catch (Exception ignored) {

            }

            try {
                backgroundImage = this.findViewById(R.id.device_bg);
            } catch (Exception ignored) {

            }

            // 设置点击事件监听器
            headLayout.findViewById(R.id.device_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isClickAllowed()) {
                        return;
                    }
                    startScan(DeviceMainActivity.this);
                }
            });
            qrCodeEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isClickAllowed()) {
                        return;
                    }
                    startScan(DeviceMainActivity.this);
                }
            });
        } catch (Exception ignored) {
        }


        // 导航栏
        try {
            // The title is the stored service name, and search_device_icon is passed as an icon.
            initToolbar(true, true, SPUtils.getInstance().getString("device_service_name"), null, R.mipmap.search_device_icon, 0);
        } catch (Exception e) {
            // The nested catch shows a second toast only if the first showToast itself throws. In
            // that case the method returns before the adapter is set up.
            try {
                showToastText("初始化页面组价异常initToolbar");
            } catch (Exception e2) {
                showToastText("初始化页面组价异常");
                return;
            }
        }


        try {
            //卡券部分适配器
            try {
                // The adapter starts with null data; rows arrive later through setNewData in
                // loadDeviceList.
                adapter = new DeviceMainAdapter(null);
            } catch (Exception e) {
                showToastText("初始化页面组价异常 mMainAdapter = new DeviceMainAdapter");
            }

            if (mDeviceRv == null) {
                mDeviceRv = this.findViewById(R.id.device_rv);
            }
            // A LinearLayoutManager with its defaults lays the header, coupon and device rows out
            // in one vertical column.
            mDeviceRv.setLayoutManager(new LinearLayoutManager(this));
            mDeviceRv.setAdapter(adapter);
        } catch (Exception e) {
            showToastText("初始化页面组价异常");
        }


    }


    /**
     * Used as the action of the permission explanation dialog, which therefore only closes.
     */
    public static void doNothing() {
        // Do nothing
    }

    /**
     * These static helpers let the anonymous callbacks read the given activity's fields; intents
     * and Glide both get the base class's activity.
     */
    public static Activity getIntentContext(DeviceMainActivity activity) {
        return activity.activity;
    }

    /**
     * Returns the activity's attached flag, which gates image loading.
     */
    public static boolean canLoadImage(DeviceMainActivity activity) {
        return activity.attached;
    }

    /**
     * The result can be null if no device_bg lookup has succeeded yet.
     */
    public static ImageView getBackgroundImage(DeviceMainActivity activity) {
        return activity.backgroundImage;
    }

    public static Activity getGlideContext(DeviceMainActivity activity) {
        return activity.activity;
    }

    /**
     * Null until initView has created the adapter.
     */
    public static DeviceMainAdapter getAdapter(DeviceMainActivity activity) {
        return activity.adapter;
    }

    /**
     * Null until a coupon delete event has created the dialog.
     */
    public static DeleteTicketDialog getDeleteDialog(DeviceMainActivity activity) {
        return activity.deleteTicketDialog;
    }
}
