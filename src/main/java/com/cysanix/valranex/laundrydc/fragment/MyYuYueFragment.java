/*
 * Lists the signed-in user's laundry appointment orders and starts the machine for a chosen order,
 * either by a direct HTTP begin call or over Bluetooth LE. The list fills in pages from
 * pull-to-refresh and load-more, and every page lands in the shared messages list that backs the
 * adapter. Selecting an order arrives as a STAERORDER1 bus event; the order's Bluetooth mode then
 * picks either the HTTP begin call or the BLE path of location check, permission request, adapter
 * enable and connect. Later BLE outcomes come back as bus events named with eventPrefix, and most
 * failures fall back to the HTTP begin call, which the submitCount guard lets run at most once per
 * selection.
 */
package com.cysanix.valranex.laundrydc.fragment;

import ble.BleCallback;
import ble.BleManager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.widget.FeedRootRecyclerView;
import com.cysanix.valranex.h5web.BaseFragment;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.home.newmodel.Message;
import com.cysanix.valranex.home.widget.CommonAdView;
import com.cysanix.valranex.home.widget.RemindTxtDialog;
import com.cysanix.valranex.home.widget.XiYuDialog;
import com.cysanix.valranex.laundrydc.adapter.LaundryRecordAdapter;
import com.cysanix.valranex.laundrydc.model.ResultListBeanEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;


import java.util.ArrayList;
import java.util.List;

import anim.DialogAnimator;

import com.scwang.smartrefresh.layout.api.RefreshLayout;


import org.json.JSONObject;


import listener.BleDialogListener;

import bluetooth.BleAdapterHelper;

import permission.PermissionUtils;

import app.config.ApiHelper;

/**
 * Implements BleCallback so it can be registered with BleManager in startBleConnection, and
 * showMessage is the callback method overridden here.
 */
public class MyYuYueFragment extends BaseFragment implements BleCallback {

    @BindView(R.id.rv_1)
    public FeedRootRecyclerView myyuyuefragmentrecyclerView;
    @BindView(R.id.sl_1)
    public SmartRefreshLayout myyuyuefragmenthomeRefresh;//下拉下拉 控件


    @BindView(R.id.common_ad)
    public CommonAdView common_ad;

    @BindView(R.id.relatBack)
    public AutoRelativeLayout relatBack;
    @BindView(R.id.rl_bar)
    public AutoLinearLayout rlBar;
    @BindView(R.id.laundry_title)
    public TextView laundryTitle;


    /**
     * This same list instance is passed to the adapter, so every change must be followed by
     * notifyDataSetChanged on recordAdapter to show up.
     */
    public List<Message> messages = new ArrayList<>();
    public LaundryRecordAdapter recordAdapter;


    /**
     * A 1 means the next successful load replaces the list; any higher value appends to it. It is
     * sent as pageNum with pageSize 20.
     */
    public int pageNum = 1;
    /**
     * Guards beginWash: a call runs only while this is 1, then raises it to 2. Example:
     * STAERORDER1 resets it to 1, an ERROR event's beginWash runs and sets 2, and a later OPENAPI
     * call returns at once.
     */
    public int submitCount = 1;

    /**
     * Passed as the type argument of loadOrderList, whose body never reads that argument.
     */
    public static final String UNUSED = "UNUSED";
    public static String yuyueTypeTag = "YUYUEXIYI";
    /**
     * Prefix of every BLE-related bus event type handled in setContent (for example
     * "MyYuYueERROR") and the key passed to BleManager.getInstance.
     */
    public static String eventPrefix = "MyYuYue";
    /**
     * Set from the list position of the STAERORDER1 event; the BLE dialogs, the permission-denied
     * path and the fallback begin calls all read it, so those paths assume a selection has
     * happened.
     */
    public ResultListBeanEntity selectedOrder;
    public int selectedPosition = -1;
    /**
     * Static, so these flags are shared by every instance of this fragment, not kept per page.
     */
    public static boolean orderSelected;
    /**
     * Set true when the BLE adapter is found enabled or a connection is started, and cleared by
     * the connect-failure, error, disconnect and DataOk events and by cancelling the enable
     * dialog.
     */
    public static boolean bleActive;
    /**
     * Set by each selection: a Bluetooth dialog that the user cancels then starts a mode 2 order
     * through the HTTP begin call instead.
     */
    public boolean pendingRetry = false;

    public static MyYuYueFragment newInstance() {
        return new MyYuYueFragment();
    }


    /**
     * Returns true if either the GPS or the network provider is on; requestBlePermission uses this
     * before asking for BLE permissions.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        return gps||network;
    }

    /**
     * Pull-to-refresh handler: resetting to page 1 makes the success path clear the old rows
     * before adding new ones.
     */
    private void refreshFirstPage(RefreshLayout refreshLayout){
        pageNum = 1;
        loadOrderList(false,UNUSED);
    }
    /**
     * Load-more handler: the page number rises before the request, so the results are appended
     * after the rows already shown.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        pageNum++;
        loadOrderList(false,UNUSED);
    }
    private void exitOnBack(View v){
        // Debounce: a quick second tap returns before the app state is cleared or the activity
        // finished.
        if (!ClickUtils.isClickAllowed()) return;

        BaseApplication.getInstance().disconnectBle();
        getActivity().finish();
    }

    /**
     * Runs after the BLE and fine-location permissions are granted. An enabled adapter goes
     * straight to connecting; a disabled one gets the enable prompt. Exceptions are swallowed.
     */
    private void onBlePermissionGranted(List list) {
        try {
            LogUtils.log("BLE","请求BLE权限完成");
            if(BleAdapterHelper.getInstance().isEnabled()) {
                BaseApplication.bleEnabled = true;
                LogUtils.log("BLE","当前BLE处于打开状态");
                bleActive = true;
                startBleConnection();
            }else {//如果没打开，直接请求打开
                LogUtils.log("BLE","当前BLE处于关闭状态，开始请求打开");
                showBluetoothEnableDialog("为了保证正常使用，请打开蓝牙设备！");

            }
        } catch (Exception e) {
        }

    }

    /**
     * Mode 1 and mode 2 show the settings dialog with different type flags; mode 0 needs no
     * Bluetooth, so nothing is shown.
     */
    private void onBlePermissionDenied(List list) {
        LogUtils.log("BLE","请求BLE权限拒绝，关闭页面");
        if(selectedOrder.getBluetoothMode() == 1){
            showLocationDialog(true,"为了更好的洗浴体验，需开启蓝牙和定位权限，请去设置开启") ;
        }else if (selectedOrder.getBluetoothMode() == 0) {
            // 其他模式：不处理
        }else if(selectedOrder.getBluetoothMode() == 2){
            showLocationDialog(false,"为了更好的洗浴体验，需开启蓝牙和定位权限，请去设置开启") ;
        }
    }


    /**
     * Opens this app's details screen in system settings. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // 使用 Build.VERSION.SDK_INT 检查系统版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // 适用于 Android 2.3 及以上版本
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                // 适用于 Android 2.2 及以下版本
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            // A missing settings screen only prints a stack trace; the user sees nothing.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Callback from BleManager; the toast is posted to the UI thread so this can be called from
     * any thread.
     */
    @Override
    public void showMessage(String message) {
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                showToast(message);
            }
        });
    }


    /**
     * 启动预约订单对应的设备
     */
    public final void beginWash(boolean isDialog, ResultListBeanEntity resultListBean, int pos ){
        // No order means no device code to start, so the call is dropped silently.
        if (resultListBean == null){
            return;
        }
        try {

            // Allows one begin request per order selection, because several BLE failure events
            // each fall back to this method and would otherwise send duplicate start requests.
            if (submitCount >1){
                return;
            }
            submitCount++;
            if (isDialog){
                showLoading();
            }

            SPUtils.getInstance().getString("user_campus_id");
            SPUtils.getInstance().getString("user_id");
            // The device code goes in the path and the order code in the query. Tagging the
            // request with this fragment lets it be looked up by tag later.
            PostRequest postRequest = OkGo.post("https://device-api.example/api/washer/begin/"+resultListBean.getDeviceCode()+"?orderCode="+resultListBean.getOrderCode()).tag(this);
            postRequest
                            .headers(ApiHelper.getHeaders())
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // The response passes through ApiHelper.checkResponse with the activity
                        // before its own code is read.
                        ApiHelper.checkResponse(response.body(),getActivityForBegin(MyYuYueFragment.this));
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.getString("msg");
                        // Only code 1000 marks the order as started. The item is replaced at the
                        // same index with the updated object, so the row keeps its position while
                        // its status becomes "1".
                        if (code == 1000) {
                            showToast(msg);
                            resultListBean.setStatus("1");
                            messages.remove(pos);
                            messages.add(pos, resultListBean);
                            getRecordAdapter(MyYuYueFragment.this).notifyDataSetChanged();
                        } else {
                            showToast(msg);
                        }
                        // Posted after any parsed response, success or not, so listeners learn
                        // that this begin attempt is over.
                        BaseApplication.eventBus.post(new BusEventData("BLEXIYIConlse"));
                    } catch (Exception e) {
                        submitCount = 1;
                        ApiHelper.showError(getActivityForBeginError(MyYuYueFragment.this), getString(R.string.app_http_error_txt));
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Request-level failure shows the generic HTTP error text, not a server
                    // message.
                    ApiHelper.showError(getActivityForBeginError(MyYuYueFragment.this), getString(R.string.app_http_error_txt));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Loading is hidden here for both outcomes; earlier returns from the guards
                    // never reach this point.
                    hideLoading();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Fetches one page of appointment orders for the stored user id, using the current pageNum.
     * The type argument is not used.
     */
    public final void loadOrderList(boolean isDialog,String type){
        try {
            if (isDialog){
                showLoading();
            }

            SPUtils.getInstance().getString("user_campus_id");
            String userId = SPUtils.getInstance().getString("user_id");
            GetRequest getRequest = OkGo.get("https://device-api.example/api/washer/appointOrders?customerId="+userId+"&pageSize=20&pageNum="+pageNum).tag(this);
            getRequest
                            .headers(ApiHelper.getHeaders())
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Gson gson = new Gson();
                    try {
                        ApiHelper.checkResponse(response.body(),getActivityForList(MyYuYueFragment.this));
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 1000) {
                            if (pageNum == 1){
                                // The old rows are cleared only once a page-1 response succeeds,
                                // so a failed refresh leaves the previous list visible.
                                messages.clear();
                            }
                            List<ResultListBeanEntity> historyList = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<ResultListBeanEntity>>() {
                            }.getType());
                            for (int i = 0 ; i < historyList.size() ;i++){
                                ResultListBeanEntity resultListBean = historyList.get(i);
                                // Each record gets the same display type and base type before it
                                // joins the shared list, giving all rows from this screen one
                                // label.
                                resultListBean.setType("我的预约");
                                resultListBean.setBaseType("1");
                                messages.add(resultListBean);
                            }
                            // One notify after the whole page is added, not one per item.
                            getRecordAdapter(MyYuYueFragment.this).notifyDataSetChanged();
                        } else {
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            showToast(msg);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Both refresh and load-more are finished whichever gesture started the
                    // request, so neither spinner stays stuck. The null check covers a view that
                    // was never bound.
                    if (myyuyuefragmenthomeRefresh!=null) {
                        myyuyuefragmenthomeRefresh.finishRefresh();
                        myyuyuefragmenthomeRefresh.finishLoadMore();
                    }
                    hideLoading();
                }
            });

        } catch (Exception e) {
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dcmyyuyuefragment;

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            // All list setup depends on the refresh layout being bound; without it no adapter is
            // attached, but the first load still runs.
            if (myyuyuefragmenthomeRefresh!=null) {
                myyuyuefragmenthomeRefresh.setDisableContentWhenRefresh(true);
                myyuyuefragmenthomeRefresh.setOnRefreshListener(j -> refreshFirstPage(j));
                myyuyuefragmenthomeRefresh.setOnLoadMoreListener(i -> loadNextPage(i));
                // Auto load-more is off, so the next page loads only when the user pulls up, never
                // just by scrolling to the end.
                myyuyuefragmenthomeRefresh.setEnableAutoLoadMore(false);
                myyuyuefragmentrecyclerView.setHasFixedSize(true);
                myyuyuefragmentrecyclerView.setLayoutManager(new LinearLayoutManager(MyYuYueFragment.this.getActivity()));
                myyuyuefragmenthomeRefresh.setEnableLoadMore(true);
                recordAdapter = new LaundryRecordAdapter(messages);

                myyuyuefragmentrecyclerView.setAdapter(recordAdapter);
            }



            // The first page loads with the loading dialog; pageNum starts at 1, so the list is
            // filled fresh.
            loadOrderList(true,UNUSED);

            if (relatBack!=null) {
                relatBack.setOnClickListener(v -> exitOnBack(v));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 处理事件总线消息
     * @param busEventData
     */
    @EventSubscribe
    public void setContent(BusEventData busEventData){
        // Bus events are matched by type string. The BLE ones carry eventPrefix, and every
        // exception is swallowed so one bad event cannot crash the page.
        try {

            // A finished wash reloads page 1 so the order statuses shown are current.
            if (busEventData.getType().equals("FINISH")) {
                pageNum = 1;
                loadOrderList(false,UNUSED);
            }
            else if(busEventData.getType().equals("STAERORDER1")) {
                // The event position indexes messages directly; a stale position throws, and that
                // exception is swallowed by the outer catch.
                selectedOrder = (ResultListBeanEntity) messages.get(busEventData.getPosition());
                selectedPosition = busEventData.getPosition();
                if (selectedOrder != null) {
                    showLoading();
                    // Each new selection re-arms the begin guard, so this order may start once
                    // even if an earlier order already used its attempt.
                    submitCount = 1;
                    orderSelected = true;
                    pendingRetry = true;
                    // Mode 0 never touches Bluetooth and starts the machine through the HTTP API
                    // only.
                    if(selectedOrder.getBluetoothMode() == 0){
                        showLoading();
                        beginWash(true,selectedOrder, selectedPosition);
                    }else  if(selectedOrder.getBluetoothMode() == 1 || selectedOrder.getBluetoothMode() == 2){
                        // Not connected: a ready BLE manager can send at once, and any other state
                        // restarts from the permission check. Connected and ready also sends;
                        // connected but not ready only shows loading and waits for a later event.
                        if(!BleManager.isConnected){//没有连接蓝牙
                            if (bleActive){
                                if (BleManager.isReady){
                                    showLoading();
                                    BleManager.getInstance(activity,eventPrefix).send(selectedOrder.getDeviceCode());
                                }else {
                                    showLoading();
                                    requestBlePermission();
                                }
                            }else {
                                requestBlePermission();
                            }

                        }else if (BleManager.isReady){
                            showLoading();
                            BleManager.getInstance(activity,eventPrefix).send(selectedOrder.getDeviceCode());
                        }else {
                            showLoading();
                        }

                    }
                }


            }
            else if(busEventData.getType().equals(eventPrefix+"BLEConlse")) {
                // Connection failure: the flag is cleared so the next selection goes through
                // permissions again, and the HTTP begin runs as a fallback on the UI thread.
                bleActive = false;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showToast("蓝牙连接失败，请重试");
                            beginWash(true,selectedOrder, selectedPosition);
                        }catch (Exception e){ }

                    }
                });
            }
            else if(busEventData.getType().equals(eventPrefix+"ERROR")) {

                bleActive = false;
                // Only mode 1 gets the status message and toast; every mode falls back to the HTTP
                // begin call.
                if(selectedOrder.getBluetoothMode() == 1){
                    BaseApplication.eventBus.post(new BusEventData(eventPrefix+"BLEMSGDATA","设备连接失败"));
                    showToast("设备连接失败");
                }
                beginWash(true,selectedOrder, selectedPosition);
            }
            else if(busEventData.getType().equals(eventPrefix+"ERROR2")) {
                bleActive = false;
                // A disconnect only reports status and hides loading; it does not retry the start.
                BaseApplication.eventBus.post(new BusEventData(eventPrefix+"BLEMSGDATA","连接断开"));
                hideLoading();
            }
            else if(busEventData.getType().equals(eventPrefix+"BLESuccess")) {

            }else if(busEventData.getType().equals(eventPrefix+"onNotifySuccess")){
                // BLEMSGDATA events carry status text for other listeners; this fragment receives
                // them too but its own branch for them is empty.
                BaseApplication.eventBus.post(new BusEventData(eventPrefix+"BLEMSGDATA","建立连接通道成功"));
            }else  if(busEventData.getType().equals(eventPrefix+"DataOk")){
                // DataOk means the device exchange is complete, so the flag is cleared and a
                // finished status is broadcast.
                bleActive = false;
                BaseApplication.eventBus.post(new BusEventData(eventPrefix+"BLEMSGDATA","使用完成，断开"));
            }
            else  if(busEventData.getType().equals(eventPrefix+"BLEMSGDATA")){

            }
            else if (busEventData.getType().equals(eventPrefix+"OPENAPI")) {
                LogUtils.log("APP_BLE","执行API调用接口");
                // The BLE side asks for the server call, and it goes through the same
                // once-per-selection guard.
                beginWash(true,selectedOrder,selectedPosition);
            }
            else if(busEventData.getType().equals(eventPrefix+"AddLogData")){

            }else if (busEventData.getType().equals(eventPrefix+"ERRORSocket") ||busEventData.getType().equals(eventPrefix+"ERRORBLE") ) {
                // Socket or BLE errors only hide the loading dialog, on the UI thread because the
                // event may come from another thread.
                getActivity().runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });

            }else if (busEventData.getType().equals("closePG03") ) {
                // Hides the ad view only when it is bound and currently shown.
                if (common_ad != null) {
                    if (common_ad.isShown()) {
                        common_ad.setVisibility(View.GONE);
                    }
                }
            }
        }catch (Exception e){
        }
    }



    @Override
    public void onLazyInit(@Nullable Bundle bundle) {
        super.onLazyInit(bundle);
    }


    /**
     * These static accessors let the anonymous callbacks reach the fragment's activity, adapter,
     * begin call and retry flag through the outer instance.
     */
    public static Activity getActivityForList(MyYuYueFragment fragment) {
        return fragment.activity;
    }

    // 获取适配器
    public static LaundryRecordAdapter getRecordAdapter(MyYuYueFragment fragment) {
        return fragment.recordAdapter;
    }

    // 启动洗衣
    public static void beginWashFor(MyYuYueFragment fragment, boolean isDialog, ResultListBeanEntity item, int position) {
        fragment.beginWash(isDialog, item, position);
    }

    // 判断是否等待重试
    public static boolean isPendingRetry(MyYuYueFragment fragment) {
        return fragment.pendingRetry;
    }

    public static Activity getActivityForSettings(MyYuYueFragment fragment) {
        return fragment.activity;
    }


    public static Activity getActivityForBegin(MyYuYueFragment fragment) {
        return fragment.activity;
    }

    public static Activity getActivityForBeginError(MyYuYueFragment fragment) {
        return fragment.activity;
    }

    /**
     * Confirm action of the permission notice dialog; the permission request that follows runs
     * anyway.
     */
    public static void doNothing() {
        // 空实现
    }


    /**
     * Entry to the BLE path: it checks the location service, shows a notice if permissions are
     * missing, and then requests them. The outcome continues in onBlePermissionGranted or
     * onBlePermissionDenied.
     */
    public final void requestBlePermission(){
        try {
            BaseApplication.getInstance().initBle();
            // Missing BLE support only shows a toast; the method still goes on to the location and
            // permission steps.
            if(!BleAdapterHelper.getInstance().isSupportBle()){//当前手机设备不支持ble
                showToast("当前设备不支持BLE蓝牙");
            }
            LogUtils.log("BLE","开始请求BLE权限");
            // Location services must be on before the permissions are requested; otherwise the
            // user is offered the location settings instead.
            if(isLocationEnabled(activity)){//打开了定位
                if(!PermissionUtils.hasPermissions(activity, Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.ACCESS_FINE_LOCATION)){//权限还没被允许
                    try {
                        // The notice is only informational and cannot be dismissed by back or an
                        // outside tap. The request below starts at the same time.
                        RemindTxtDialog  customConfirmDialog = new RemindTxtDialog(
                                activity, "权限提示", "为了顺利使用设备，提高使用效率，需要使用定位和蓝牙权限。", () -> doNothing()
                                );
                        customConfirmDialog.setCancelable(false);
                        customConfirmDialog.showAnim(new DialogAnimator());
                        customConfirmDialog.show();
                    } catch (Exception ex) { }
                }

                // Runs whether or not the notice was shown; already-granted permissions should
                // lead straight to the granted handler.
                PermissionUtils.with(this)
                        .runtime()
                        .permission(Manifest.permission.BLUETOOTH_ADMIN,
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        .onGranted(list -> onBlePermissionGranted(list))
                        .onDenied(list -> onBlePermissionDenied(list))
                        .start();
            }else {//没有开启手机定位打开手机定位
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("使用蓝牙洗浴需要开启手机定位服务，是否前往开启。");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!ClickUtils.isClickAllowed()) return;

                        Intent intent = new Intent();
                        // Opens the location source settings. If no activity handles that, the
                        // same intent is retried with the general settings action, and a second
                        // failure is ignored.
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                startActivity(intent);
                            } catch (Exception ignored) {
                            }
                        }
                    }

                });
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!ClickUtils.isClickAllowed()) return;
                        // Cancelling with mode 1 only starts a thread that sleeps 200 ms. Other
                        // modes start the HTTP begin only when pendingRetry is true.
                        if (selectedOrder.getBluetoothMode() == 1) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if (isPendingRetry(MyYuYueFragment.this)) {
                            // 重试等待任务
                            beginWashFor(MyYuYueFragment.this, true, selectedOrder, selectedPosition);
                        }
                    }


                });


                builder.show();
            }
        } catch (Exception e) { }

    }


    /**
     * 显示蓝牙提示对话框
     * @param reminder 提示文本
     */
    public void showBluetoothEnableDialog(String reminder) {
        // The confirm button asks the system to enable Bluetooth with request code 3002 and shows
        // loading while the prompt is up.
        BaseDialog<XiYuDialog> dialog = new XiYuDialog(activity, new BleDialogListener() {
            @Override
            public void onConfirm() {
                try {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 3002);
                    showLoading();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onCancel() {
                try {
                    // Same mode split as the location dialog's cancel: mode 1 only starts a thread
                    // that sleeps 200 ms, and other modes retry the HTTP begin only when
                    // pendingRetry is set.
                    if (selectedOrder.getBluetoothMode() == 1) {
                        // 模式1，延时 200ms 的线程
                        new Thread(() -> {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException ex) {
                            }
                        }).start();
                    } else if (isPendingRetry(MyYuYueFragment.this)) {
                        beginWashFor(MyYuYueFragment.this, true, selectedOrder, selectedPosition);
                    }
                    // 防抖动检查
                    if (!ClickUtils.isActionAllowed()) return;

                    // 重置蓝牙标志
                    BleManager.isConnected = false;
                    // The flags are reset only if the debounce check passes, so a rapid repeat
                    // cancel leaves them as they were.
                    bleActive = false;
                } catch (Exception ex) {
                }
            }
        }, reminder);

        try {
            dialog.show();
        } catch (Exception ignored) {
        }
    }


    /**
     * Offers the app settings screen after a permission denial. Confirm opens app details, and
     * cancel follows the same mode-based rule as the other dialogs.
     */
    public void showLocationDialog(boolean type,String reminder) {
        XiYuDialog dialog = new XiYuDialog(activity, new BleDialogListener() {
            @Override
            public void onConfirm() {
                try {
                    // 跳转到设置界面
                    openAppSettings(getActivityForSettings(MyYuYueFragment.this));
                } catch (Exception ex) {
                }
            }

            @Override
            public void onCancel() {
                try {
                    if (selectedOrder.getBluetoothMode() == 1) {
                        // 模式1： 执行线程操作
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } else if (isPendingRetry(MyYuYueFragment.this)) {
                        // 非模式1： 等待重试时重新启动
                        beginWashFor(MyYuYueFragment.this, true, selectedOrder, selectedPosition);
                    }
                } catch (Exception ex) {
                }
            }
        }, reminder);

        try {
            // The isShowing check keeps a second show call on this dialog object from showing it
            // again.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Connects to the selected order's device over BLE. The flag is set before the try, so it
     * stays true even if the connection setup throws.
     */
    public void startBleConnection(){
        bleActive =  true;
        try {
            // The event tag and callback are set before connect, so events raised during the
            // connection carry this fragment's prefix and its callbacks reach this instance.
            BleManager.eventTag = eventPrefix;
            BleManager.getInstance(activity,eventPrefix).setCallback(this);//蓝牙监听类

            //连接蓝牙
            BleManager.getInstance(activity,eventPrefix).connect(selectedOrder.getDeviceCode());
        }catch (Exception e){ }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3002) {
            if (resultCode == Activity.RESULT_OK) {
                BaseApplication.bleEnabled = true;
                startBleConnection();
            } else {
                hideLoading();
            }
        }
    }
}
