/*
 * The water screen of the shower service (opened from the shower home with its launch values:
 * type, balances, thresholdValue, thresholdPrompt, defaultType): picking, starting and closing a
 * water device and settling any unpaid order before the next use. It works like the wall
 * drinking-water screen: startup checks for an unpaid order, polls for one on a Handler every
 * POLL_INTERVAL, and loads the running device and the recently used devices; the balances the
 * shower home got are listed on top. A tap on a running device asks whether to close it.
 */
package com.cysanix.valranex.ble.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.Deduction;
import com.cysanix.valranex.bgj.entity.AdEntity;
import dialog.HighlightDialog;
import com.cysanix.valranex.bgj.entity.InuseByCurrentUserEntity;
import com.cysanix.valranex.ble.adapter.WashBathAdapter;
import com.cysanix.valranex.ble.fragment.WashBathHomeFragment;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.AppUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.coupon.SelectCouponAndCreditView;
import com.cysanix.valranex.h5web.H5HomeWebActivity;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.AmyWalletActivity;
import com.cysanix.valranex.home.activity.HomeActivity;
import com.cysanix.valranex.home.activity.order.OrderOayEndActivity;
import com.cysanix.valranex.home.model.DifferentAreaControl;
import com.cysanix.valranex.home.model.PayOrderModel;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.home.model.WashBathBean;
import com.cysanix.valranex.home.widget.CarouselView;
import com.cysanix.valranex.home.widget.CommonAdView;
import com.cysanix.valranex.home.widget.TwoBtnWithTxtDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.WebView;

import app.config.ApiHelper;
import app.config.UserPrefs;

import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;



public class WashBathActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Request code that ties the scanner launches to onActivityResult. Every launch in this class
     * uses the constant, so any value works as long as both sides keep using it.
     */
    public static final int SCAN_REQUEST_CODE = 0x3e9;
    /**
     * Delay in milliseconds between unpaid-order checks, so 15000 is 15 seconds. initView,
     * onResume, startOrderPolling and the balance callback all use it for their posts of
     * pollRunnable.
     */
    public static final int POLL_INTERVAL = 15000;
    /**
     * Code of the currently selected device. An empty value means nothing is selected, and
     * onOpenCloseClick then refuses to act. For model "12" the side value is appended: "A01" with
     * side "1" becomes "A011".
     */
    public String deviceCode = "";
    /**
     * Payment type chosen for the unpaid order. 0 means nothing is chosen, and nextSubmit then
     * only shows a toast. renderPayInfos and its row listeners set it to one of 2 to 8.
     */
    public int payType = 0;
    /**
     * Promotion id sent with the payment. Only the rows for types 5, 2, 3 and 4 set it. It becomes
     * empty when that row's activeDesc is empty or the text "null".
     */
    public String activeId = "";
    public boolean initialized = false;
    /**
     * Set by startOrderPolling during initView. onResume and the balance callback restart polling
     * only after this is true.
     */
    public boolean started = false;
    /**
     * Set when a Successfulpayment event arrives with non-empty content. Once it is true,
     * showPayOrder no longer wires the collapse toggle.
     */
    public boolean paymentDone = false;
    /**
     * Set from the balance-state call: true when its data is 0, false otherwise. Together with
     * started it decides whether pollRunnable is posted again.
     */
    public boolean hasUnpaidOrder = false;
    public int counter = 0;
    /**
     * True while the user's device is running. It blocks scanning, list selection and deletion,
     * and keeps the startPolling loop alive.
     */
    public boolean deviceInUse = false;
    /** Open state of the collapse toggle in showPayOrder. */
    private boolean payListOpen = false;
    /**
     * Whether addLinear is visible. It starts true, and onToggleAddLinear flips it on every
     * accepted click.
     */
    public boolean addLinearShown = true;
    /**
     * Makes exitToHome act only once, even when the back key and a fling both reach it.
     */
    public Boolean finishing = Boolean.FALSE;
    /**
     * Entry mode from the "defualtMode" extra, with the key spelled as the caller sends it. It
     * decides whether the Realtxianshitima row is shown and what a tap on it does.
     */
    public String defaultMode = "";
    /**
     * Taken from the "hasStop" extra. For the blower, 1 means a started device shows the
     * close_blower_light stop icon and no background polling is started.
     */
    public int hasStop = 0;
    /**
     * Taken from the "ID" extra. The value "12" switches every device endpoint to the blower host
     * and turns on side handling.
     */
    public String modelCode = "";
    public String remark = "";
    /**
     * Built at the end of initView from gestureListener. onTouch forwards events to it.
     */
    public GestureDetector gestureDetector;
    @BindView(R.id.shanchu)
    public LinearLayout shanchu;
    /**
     * Area data from the latest loadDeviceInfo response. The change-area dialog reads its area id
     * when the user confirms, so it must be set before that dialog is shown.
     */
    public DifferentAreaControl areaControl = null;
    /**
     * Dialog built by showChangeAreaDialog. Showing it and dismissing it both go through this
     * field.
     */
    public TwoBtnWithTxtDialog areaDialog;
    public AdEntity adEntity;

    /**
     * The pay-list entry for the chosen method. It is serialized as payTypeData on submit.
     */
    public PayOrderModel.PayInfosBean.PaymentAndActiveInfosBean selectedPayInfo;
    /**
     * The order model last shown. It is serialized as data on submit.
     */
    public PayOrderModel payOrderModel;

    /**
     * Created with the activity, so its posts run on the main thread. It carries pollRunnable.
     */
    public Handler handler = new Handler();
    /**
     * Reposts itself before doing any work, so an exception thrown by checkUnpaidOrder does not
     * end the chain. Only removeCallbacks, in onPause and loadOrderDetailById, stops it.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                handler.postDelayed(this, POLL_INTERVAL);
                checkUnpaidOrder(false);
                LogUtils.debug("DEV", "轮询订单");
            } catch (Exception ignored) {
            }
        }
    };

    @BindView(R.id.payableMoney)
    public TextView payableMoney;
    @BindView(R.id.addPay)
    public LinearLayout addPay;

    @BindView(R.id.serviceName)
    public TextView serviceName;
    @BindView(R.id.equipmentNum)
    public TextView equipmentNum;
    @BindView(R.id.equipmentPosition)
    public TextView equipmentPosition;


    @BindView(R.id.wash_bath_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.wash_bath_img_scan)
    public ImageView relatScan;
    @BindView(R.id.AddLinearTxt)
    public LinearLayout AddLinearTxt;
    @BindView(R.id.ScAddLinearTxt)
    public NestedScrollView ScAddLinearTxt;
    @BindView(R.id.reacycMoney)
    public RecyclerView reacycMoney;

    @BindView(R.id.LinearAd)
    public LinearLayout LinearAd;
    @BindView(R.id.AdTencent)
    public LinearLayout AdTencent;
    @BindView(R.id.addLinear)
    public LinearLayout addLinear;
    @BindView(R.id.home_refresh)
    public SmartRefreshLayout mHomeRefresh;
    @BindView(R.id.zuixinshiyong)
    public TextView zuixinshiyong;
    @BindView(R.id.header)
    public ClassicsHeader header;
    @BindView(R.id.orderPay)
    public LinearLayout orderPay;
    @BindView(R.id.common_ad)
    public CommonAdView common_ad;
    @BindView(R.id.relat_code)
    public LinearLayout relat_code;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.createAt)
    public TextView createAt;
    @BindView(R.id.shebeiNo)
    public TextView shebeiNo;
    @BindView(R.id.shebeiweizhi)
    public TextView shebeiweizhi;
    @BindView(R.id.yunyingshang)
    public TextView yunyingshang;
    @BindView(R.id.sv_coupon)
    public SelectCouponAndCreditView svCoupon;
    @BindView(R.id.showhidenRelat)
    public RelativeLayout showhidenRelat;
    @BindView(R.id.showHideen)
    public LinearLayout showHideen;

    @BindView(R.id.openClose)
    public ImageView openClose;

    @BindView(R.id.showhidenImg)
    public ImageView showhidenImg;
    @BindView(R.id.Realtxianshitima)
    public RelativeLayout Realtxianshitima;
    @BindView(R.id.areaName)
    public TextView areaName;

    @BindView(R.id.orderNumber)
    public TextView orderNumber;
    @BindView(R.id.linearDataList)
    public LinearLayout linearDataList;


    @BindView(R.id.nextSubmit)
    public AppCompatButton nextSubmit;
    @BindView(R.id.webViewAd)
    public WebView webViewAd;
    @BindView(R.id.imageAd)
    public ImageView imageAd;
    @BindView(R.id.adguanbi)
    public LinearLayout adguanbi;
    @BindView(R.id.dantiaolunbo)
    public TextView dantiaolunbo;
    @BindView(R.id.itemview)
    public CarouselView itemview;
    @BindView(R.id.toumingdu)
    public LinearLayout toumingdu;


    @BindView(R.id.lunxun)
    public RelativeLayout lunxun;
    @BindView(R.id.adtiaoguo)
    public TextView adtiaoguo;

    /**
     * Recently used devices from loadLastUsedDevice. It is null until that call returns, and in
     * that case populateDeviceList only clears the list. Row clicks index into this list.
     */
    public List<InuseByCurrentUserEntity.DataBean> dataList;
    /**
     * The last parsed device response. loadInUseDevice and loadDeviceInfo both overwrite it.
     */
    public InuseByCurrentUserEntity inuseEntity;

    /**
     * Launch values of the shower home: its type, its balances (JSON list of WashBathBean), the
     * price limit below which its prompt shows, the prompt, and its default type.
     */
    public int type;
    public List<WashBathBean> balances;
    public double thresholdValue;
    public String thresholdPrompt = "";
    public int defaultType;
    /** Set when the user closed the running device; the 5-second device check then stops. */
    public boolean closed = false;

    @Override
    public int getLayoutId() {
        return R.layout.washbathactivity;
    }

    @OnClick({R.id.nextSubmit})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.nextSubmit:
                    if (!ClickUtils.canClick()) {
                        return;
                    }
                    if (payType == 0) {
                        showToastRes(R.string.qingxuanzhezhifufangshi);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("payType", payType);
                        bundle.putString("activeId", activeId);
                        bundle.putString("couponId", svCoupon.getCouponId());
                        bundle.putString("isUseCredit", String.valueOf(svCoupon.isUseCredit() ? 1 : 0));
                        bundle.putString("payTypeData", new Gson().toJson(selectedPayInfo));
                        bundle.putString("data", new Gson().toJson(payOrderModel));
                        startActivityWithBundle(bundle, OrderOayEndActivity.class);
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            // Its callers (the booking screen, the feed) name no model: the field's "" stays.
            if (getIntent().hasExtra("ID")) {
                modelCode = getIntent().getStringExtra("ID");
            }
            // Falls back to the default title when no "remark" extra was given.
            remark = getIntent().getStringExtra("remark") != null ? getIntent().getStringExtra("remark") : "洗浴用水";
            toolbar.setTitle(remark);
            type = getIntent().getIntExtra("type", 0);
            defaultType = getIntent().getIntExtra("defaultType", 0);
            thresholdValue = getIntent().getDoubleExtra("thresholdValue", 0.00);
            thresholdPrompt = getIntent().getStringExtra("thresholdPrompt");
            String balancesJson = getIntent().getStringExtra("balances");
            if (!StringUtils2.isEmpty(balancesJson)) {
                balances = new Gson().fromJson(balancesJson, new TypeToken<List<WashBathBean>>() {
                }.getType());
            }
            if (balances == null || balances.isEmpty()) {
                reacycMoney.setVisibility(View.GONE);
            } else {
                reacycMoney.setVisibility(View.VISIBLE);
                reacycMoney.setLayoutManager(new GridLayoutManager(this, 2));
                reacycMoney.setAdapter(new WashBathAdapter(balances));
            }
            initTitleBar(false, false, "", "", 0, 0);

            mHomeRefresh.setRefreshHeader(header);
            defaultMode = getIntent().getStringExtra("defualtMode");
            hasStop = getIntent().getIntExtra("hasStop", 0);
            // Read only for the HOME entry mode. 3 shows the code icon, which opens self-help, and
            // any other value hides it.
            int mode = getIntent().getIntExtra("mode", 0);

            checkUnpaidOrder(true);
            startOrderPolling();
            checkBalanceState();

            // Posted whatever the balance state is, in addition to any post from startOrderPolling
            // or the balance callback.
            handler.postDelayed(pollRunnable, POLL_INTERVAL);

            // No entry mode hides the icon, and CODEHOME makes it return home. HOME depends on
            // mode. Any other mode leaves the icon visible, with its layout image and no listener
            // set here.
            if (StringUtils2.isEmpty(
                    defaultMode)) {
                Realtxianshitima.setVisibility(View.GONE);
            } else {
                Realtxianshitima.setVisibility(View.VISIBLE);
                if (defaultMode.equals("CODEHOME")) {
                    Realtxianshitima.setOnClickListener(this::onCodeHomeClick);
                } else if (defaultMode.equals("HOME")) {
                    if (mode == 0) {
                        Realtxianshitima.setVisibility(View.GONE);
                    } else if (mode == 3) {
                        Realtxianshitima.setVisibility(View.VISIBLE);
                        Realtxianshitima.setOnClickListener(v -> {
                            onSelfHelpClick(mode, v);
                        });
                    } else {
                        Realtxianshitima.setVisibility(View.GONE);
                    }
                }
            }
            mHomeRefresh.setDisableContentWhenRefresh(true);


            // Pull-to-refresh reloads only the recent-device list. loadLastUsedDevice ends the
            // refresh animation in its onFinish.
            mHomeRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    loadLastUsedDevice(false);
                }
            });
            mHomeRefresh.setEnableLoadMore(false);

            toolbar.setNavigationOnClickListener(this::onBackClick);
            relatScan.setOnClickListener(this::onScanClick);
            zuixinshiyong.setOnClickListener(this::onToggleAddLinear);

            // dataList is still null at this point, so this only clears addLinear. The rows arrive
            // later from loadLastUsedDevice.
            populateDeviceList();

            // The running device is loaded with a loading indicator and the recent list without
            // one, and both requests are in flight at the same time.
            loadInUseDevice(true);
            loadLastUsedDevice(false);
            shebeiNo.getPaint().setFakeBoldText(true);
            openClose.setOnClickListener(this::onOpenCloseClick);
            blurViewInto(relat_code, image);


            // Created last, after every view has been bound and configured.
            gestureDetector = new GestureDetector(this, gestureListener);
        } catch (Exception e) {
        }

    }

    /**
     * 触摸事件的处理方法
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns whether the detector consumed the event. gestureListener's onFling always
        // returns false.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 手势滑动类继承了SimpleOnGestureListener
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A horizontal fling of more than 50 pixels in either direction exits to home. The
            // velocity minimum of 0 only rejects a fling with no horizontal speed. Example: a
            // fling from x 300 to x 220 moves 80 pixels, which is more than 50, so exitToHome
            // runs.
            float minMove = 50f;
            float minVelocity = 0f;
            float beginX = e1.getX();
            float endX = e2.getX();
            if ((beginX - endX > minMove && Math.abs(velocityX) > minVelocity) || (endX - beginX > minMove && Math.abs(velocityX) > minVelocity)) {
                exitToHome();
            }
            // Returning false leaves the event unconsumed, even after an exit.
            return false;
        }
    };

    public final void loadGivenInfos() {
        // Fetches the notice texts for the user's campus and shows them in the lunxun bar: one
        // text as a static label, several in the carousel. loadOrderDetailById calls it each time
        // an unpaid order is loaded. The shanchu button only hides the bar; it does not stop later
        // loads from showing it again.
        try {
            shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.canClick()) {
                        return;
                    }

                    lunxun.setVisibility(View.GONE);
                }
            });
            // The campus comes from the stored user_campus_id preference, read at the time of each
            // call.
            OkGo.<String>get(
                            "https://service.example/consumeOrder/getGivenInfos?areaId=" + SPUtils.getInstance().getString("user_campus_id"))
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // When the onError override runs, the bar is hidden.
                            lunxun.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject json = new JSONObject(response.body());
                                int retCode = json.getInt("code");
                                // Only code 1000 is handled. The givenInfos field holds a JSON
                                // array as a string, and an empty value or the text "null" leaves
                                // the bar as it was.
                                if (retCode == 1000) {
                                    String givenInfos = json.getString("givenInfos");
                                    if (!StringUtils2.isEmpty(
                                            givenInfos) && !givenInfos.equals("null")) {
                                        JSONArray givenInfosarray = new JSONArray(givenInfos);
                                        if (givenInfosarray.length() > 0) {
                                            List<String> lunxunData = new ArrayList<>();
                                            for (int i = 0; i < givenInfosarray.length(); i++) {
                                                String item = givenInfosarray.getString(i);
                                                lunxunData.add(item);
                                            }
                                            if (lunxunData.size() > 0) {
                                                lunxun.setVisibility(View.VISIBLE);
                                                // Exactly one text goes to the static label. Two or
                                                // more go to the carousel, whose children are
                                                // removed before the item layout, the list and 3000
                                                // are passed to it and looping starts.
                                                if (lunxunData.size() == 1) {
                                                    dantiaolunbo.setVisibility(View.VISIBLE);
                                                    itemview.setVisibility(View.GONE);

                                                    dantiaolunbo.setText(lunxunData.get(0).toString());
                                                } else {
                                                    dantiaolunbo.setVisibility(View.GONE);
                                                    itemview.setVisibility(View.VISIBLE);
                                                    itemview.removeAllViews();
                                                    itemview.addView(R.layout.orderpaylunxunitem);
                                                    itemview.upDataListAndView(lunxunData, 3000);
                                                    itemview.startLooping();
                                                }
                                            }
                                        }
                                    }

                                }

                            } catch (Exception e) {
                            }
                        }

                    });
        } catch (Exception e) {
        }
    }

    /**
     * 检查余额
     */
    public final void checkBalanceState() {
        try {
            // Runs only when the stored setingqian preference is exactly "1". Otherwise no request
            // is made and hasUnpaidOrder keeps its value.
            String set = SPUtils.getInstance().getString("setingqian", "");
            if (!StringUtils2.isEmpty(set) && set.equals(
                    "1")) {
                HttpParams httpParams = new HttpParams();
                try {
                    httpParams.put("customerId", SPUtils.getInstance().getString("user_id"));


                } catch (Exception e) {
                }
                OkGo.<String>get(
                                "https://service.example/app/customer/balance/state")
                        .tag(this)
                        .headers(ApiHelper.getHeaders())
                        .params(httpParams)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    ApiHelper.checkResponse(response.body(), mActivity);
                                    JSONObject json = new JSONObject(response.body());
                                    int retCode = json.getInt("code");
                                    if (retCode == 1000) {
                                        // data 0 sets hasUnpaidOrder. If startOrderPolling has
                                        // already run, polling is posted here, because that
                                        // earlier call saw the flag still false. Any other value
                                        // clears the flag.
                                        if (json.getInt("data") == 0) {
                                            hasUnpaidOrder = true;
                                            if (started && hasUnpaidOrder && handler != null) {
                                                handler.postDelayed(pollRunnable, POLL_INTERVAL);
                                            }
                                        } else {
                                            hasUnpaidOrder = false;
                                        }

                                    }

                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();

                            }
                        });
            }
        } catch (Exception e) {
        }
    }

    public final void startPolling() {
        // Background loop that queries the running device again every 5 seconds while deviceInUse
        // stays true. A response or failure that clears the flag ends the loop. startDevice calls
        // it after a successful start, except for a blower with hasStop 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The flag is checked before each 5-second sleep, so one more query can follow
                // after the flag drops.
                while (deviceInUse) {
                    try {
                        Thread.sleep(5000);
                        loadInUseDevice(false);
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }

    /**
     * 标记页面已启动，余额状态已满足时开始轮询订单
     */
    public final void startOrderPolling() {
        try {
            // Marks startup as done. Polling starts here only if the balance call has already
            // returned with data 0; otherwise the balance callback starts it when it returns.
            started = true;
            if (hasUnpaidOrder) {
                if (handler != null) {
                    handler.postDelayed(pollRunnable, POLL_INTERVAL);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds the inflated payment-method item. Each method has a row container, a tip row with its
     * text, a name, a message or balance text, an icon, a check button and a clickable row.
     * renderPayInfos hides every row and shows only the ones the order offers.
     */
    public static class ViewHolder {
        @BindView(R.id.aimi)
        public LinearLayout aimi;
        @BindView(R.id.aimimsg)
        public TextView aimimsg;
        @BindView(R.id.aimitishi)
        public LinearLayout aimitishi;
        @BindView(R.id.check)
        public AppCompatButton check;
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.jd)
        public LinearLayout jd;
        @BindView(R.id.jdcheck)
        public AppCompatButton jdcheck;
        @BindView(R.id.jddmsg)
        public TextView jddmsg;
        @BindView(R.id.jdicon)
        public ImageView jdicon;
        @BindView(R.id.jdmsg)
        public TextView jdmsg;
        @BindView(R.id.jdname)
        public TextView jdname;
        @BindView(R.id.jdonCheckLinear)
        public LinearLayout jdonCheckLinear;
        @BindView(R.id.jdtishi)
        public LinearLayout jdtishi;
        @BindView(R.id.msg)
        public TextView msg;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.onCheckLinear)
        public LinearLayout onCheckLinear;
        @BindView(R.id.tongyongdou)
        public LinearLayout tongyongdou;
        @BindView(R.id.tongyongdoumsg)
        public TextView tongyongdoumsg;
        @BindView(R.id.tongyongdoutishi)
        public LinearLayout tongyongdoutishi;
        @BindView(R.id.tydcheck)
        public AppCompatButton tydcheck;
        @BindView(R.id.tydicon)
        public ImageView tydicon;
        @BindView(R.id.tydmsg)
        public TextView tydmsg;
        @BindView(R.id.tydname)
        public TextView tydname;
        @BindView(R.id.tydonCheckLinear)
        public LinearLayout tydonCheckLinear;
        @BindView(R.id.weixin)
        public LinearLayout weixin;
        @BindView(R.id.weixinmsg)
        public TextView weixinmsg;
        @BindView(R.id.weixintishi)
        public LinearLayout weixintishi;
        @BindView(R.id.wxcheck)
        public AppCompatButton wxcheck;
        @BindView(R.id.wxdmsg)
        public TextView wxdmsg;
        @BindView(R.id.wxicon)
        public ImageView wxicon;
        @BindView(R.id.wxname)
        public TextView wxname;
        @BindView(R.id.wxonCheckLinear)
        public LinearLayout wxonCheckLinear;
        @BindView(R.id.yinshuidou)
        public LinearLayout yinshuidou;
        @BindView(R.id.yinshuidoumsg)
        public TextView yinshuidoumsg;
        @BindView(R.id.yinshuidoutishi)
        public LinearLayout yinshuidoutishi;
        @BindView(R.id.yiwangtong)
        public LinearLayout yiwangtong;
        @BindView(R.id.yiwangtongmsg)
        public TextView yiwangtongmsg;
        @BindView(R.id.yiwangtongtishi)
        public LinearLayout yiwangtongtishi;
        @BindView(R.id.ysdcheck)
        public AppCompatButton ysdcheck;
        @BindView(R.id.ysdicon)
        public ImageView ysdicon;
        @BindView(R.id.ysdmsg)
        public TextView ysdmsg;
        @BindView(R.id.ysdname)
        public TextView ysdname;
        @BindView(R.id.ysdonCheckLinear)
        public LinearLayout ysdonCheckLinear;
        @BindView(R.id.ywtcheck)
        public AppCompatButton ywtcheck;
        @BindView(R.id.ywtdmsg)
        public TextView ywtdmsg;
        @BindView(R.id.ywticon)
        public ImageView ywticon;
        @BindView(R.id.ywtname)
        public TextView ywtname;
        @BindView(R.id.ywtonCheckLinear)
        public LinearLayout ywtonCheckLinear;
        @BindView(R.id.zfbcheck)
        public AppCompatButton zfbcheck;
        @BindView(R.id.zfbdmsg)
        public TextView zfbdmsg;
        @BindView(R.id.zfbicon)
        public ImageView zfbicon;
        @BindView(R.id.zfbname)
        public TextView zfbname;
        @BindView(R.id.zfbonCheckLinear)
        public LinearLayout zfbonCheckLinear;
        @BindView(R.id.zhifubao)
        public LinearLayout zhifubao;
        @BindView(R.id.zhifubaomsg)
        public TextView zhifubaomsg;
        @BindView(R.id.zhifubaotishi)
        public LinearLayout zhifubaotishi;

        public ViewHolder(View view) {
            // ButterKnife binds the annotated fields from the given view, so the view must be the
            // inflated orderpauactivitypayitem layout.
            ButterKnife.bind(this,
                    view);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back goes through exitToHome, which may launch home and finish this activity. super
            // still runs afterwards.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exitToHome();
            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (handler != null) {
                // removeCallbacks drops every pending post of the runnable, so polling stops while
                // the screen is paused.
                handler.removeCallbacks(pollRunnable);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resumes polling only when startup is done and the balance flag allows it. It checks
            // once immediately, without a loading indicator, and then posts the next poll.
            if (started && hasUnpaidOrder && handler != null) {
                checkUnpaidOrder(false);
                handler.postDelayed(pollRunnable, POLL_INTERVAL);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (BaseApplication.eventBus != null) {
                // On teardown an ORDERWEIZHIFUHOME BusEventData with empty content is handed to
                // BaseApplication.eventBus through i.
                BaseApplication.eventBus.post(new BusEventData("ORDERWEIZHIFUHOME", ""));
            }
        } catch (Exception e) {
        }

    }

    @EventSubscribe
    public void setContent(BusEventData msg) {
        // Dispatches BusEventData by type. Successfulpayment with empty content hides the pay
        // panel, clears the global pending flag and lets the scan button scan again (showPayOrder
        // had disabled it). Non-empty content marks payment as done and
        // checks again with loading. BGJSCANDATA content is treated as a device id for
        // loadDeviceInfo, and closePG04 hides the common ad.
        try {
            if (msg.getType().equals(
                    "Successfulpayment")) {
                if (StringUtils2.isEmpty(
                        msg.getContent())) {
                    orderPay.setVisibility(View.GONE);
                    BaseApplication.unpaidOrderPending = false;
                    relatScan.setOnClickListener(this::onScanClick);
                } else {
                    paymentDone = true;
                    checkUnpaidOrder(true);
                }
            } else if (msg.getType().equals(
                    "BGJSCANDATA")) {
                loadDeviceInfo(msg.getContent());
            } else if (msg.getType().equals(
                    "closePG04")) {
                common_ad.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 返回退出
     */
    public final void exitToHome() {
        // Starts HomeActivity only when no instance exists or the existing one is finishing;
        // otherwise only this activity finishes. finishing is set after the check, so a second
        // call does nothing.
        if (!finishing) {
            if (HomeActivity.instance != null) {
                if (HomeActivity.instance.isFinishing()) {
                    Intent StartHomeActivity = new Intent(mActivity, HomeActivity.class);
                    StartHomeActivity.putExtra("path", "");
                    startActivity(StartHomeActivity);
                }
            } else {
                Intent StartHomeActivity = new Intent(mActivity, HomeActivity.class);
                StartHomeActivity.putExtra("path", "");
                startActivity(StartHomeActivity);
            }
            finish();

        }
        finishing = true;
    }

    /**
     * 查询当前用户正在使用的设备
     */
    public void loadInUseDevice(boolean loading) {
        // Asks the server which device the user is running in the current campus. It then syncs
        // the selection, the detail texts, deviceInUse and the openClose icon and tag. initView
        // calls it once, and startPolling calls it every 5 seconds.
        try {
            if (loading) {
                showLoadingMessage("正在请求服务器，请稍等...");
            }

            String customerId = SPUtils.getInstance().getString("user_id");
            SPUtils.getInstance().getString("user_account");
            SPUtils.getInstance().getString("user_id");
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String url = "https://device-one.example/campus/api/gx/devices/inuseByCurrentUser?customerId=" + customerId + "&campusId=" + campusId;
            // Model "12" uses the blower host; every other model uses the gx path.
            if (modelCode.equals(
                    "12")) {
                url = "https://device-two.example/campus/api/blower/devices/inuseByCurrentUser?customerId=" + customerId + "&campusId=" + campusId;
            }

            OkGo.<String>get(
                            url)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // In the onError override the error text is shown and deviceInUse is
                            // cleared, which also ends a startPolling loop.
                            ApiHelper.showHttpError(mActivity, getString(R.string.app_http_error_txt));

                            deviceInUse = false;
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject result = new JSONObject(response.body());
                                int code = result.getInt("code");
                                String msg = result.getString("msg");
                                if (code == 1000) {
                                    inuseEntity = gson.fromJson(response.body(), InuseByCurrentUserEntity.class);
                                    if (inuseEntity != null) {
                                        if (inuseEntity.getData() != null) {
                                            //设备是否在线
                                            if (inuseEntity.getData().getOnlineState() == 1) {
                                                if (inuseEntity.getData().getOwnerState() == 1) {
                                                    //设备是否在使用
                                                    if (inuseEntity.getData().getUseState() == 1) {
                                                        deviceCode = inuseEntity.getData().getDeviceCode();
                                                        if (modelCode.equals(
                                                                "12")) {
                                                            deviceCode = deviceCode + inuseEntity.getData().getSide();
                                                        }
                                                        shebeiNo.setText(deviceCode);
                                                        shebeiweizhi.setText(inuseEntity.getData().getPosition());
                                                        yunyingshang.setText(inuseEntity.getData().getOperator());

                                                        //是否正在使用设备
                                                        deviceInUse = true;
                                                        // For the blower with hasStop 1 the icon becomes the
                                                        // stop button, close_blower_light, which
                                                        // onOpenCloseClick sends to stopBlower. Otherwise
                                                        // the grey icon shows the device is already running
                                                        // and a tap on it does nothing.
                                                        if (modelCode.equals(
                                                                "12")) {
                                                            if (hasStop == 1) {
                                                                openClose.setImageResource(R.mipmap.close_blower_light);
                                                                openClose.setTag("close_blower_light");
                                                            } else {
                                                                openClose.setImageResource(R.mipmap.open_device_grey);
                                                                openClose.setTag("open_device_grey");
                                                            }
                                                        } else {
                                                            openClose.setImageResource(R.mipmap.open_device_grey);
                                                            openClose.setTag("open_device_grey");
                                                        }

                                                    } else {
                                                        deviceInUse = false;
                                                        openClose.setImageResource(R.mipmap.open_device_light);
                                                        openClose.setTag("open_device_light");
                                                    }
                                                } else {
                                                    deviceCode = "";
                                                    //是否正在使用设备
                                                    deviceInUse = false;
                                                    openClose.setImageResource(R.mipmap.open_device_light);
                                                    openClose.setTag("open_device_light");
                                                    shebeiNo.setText("");
                                                    shebeiweizhi.setText("");
                                                    yunyingshang.setText("");
                                                }
                                            } else {
                                                deviceCode = "";
                                                //是否正在使用设备
                                                deviceInUse = false;
                                                openClose.setImageResource(R.mipmap.open_device_light);
                                                openClose.setTag("open_device_light");
                                            }
                                        } else {
                                            deviceCode = "";
                                            //是否正在使用设备
                                            deviceInUse = false;
                                            openClose.setImageResource(R.mipmap.open_device_light);
                                            openClose.setTag("open_device_light");
                                            shebeiNo.setText("");
                                            shebeiweizhi.setText("");
                                            yunyingshang.setText("");
                                        }
                                    } else {
                                        deviceCode = "";
                                        //是否正在使用设备
                                        deviceInUse = false;
                                        openClose.setImageResource(R.mipmap.open_device_light);
                                        openClose.setTag("open_device_light");
                                        shebeiNo.setText("");
                                        shebeiweizhi.setText("");
                                        yunyingshang.setText("");
                                    }
                                } else if (code == -2) {
                                    // Code -2 clears the selection and passes the screen to
                                    // ApiHelper.handleLoginExpired. Any other code clears only
                                    // deviceInUse and shows the server message.
                                    deviceInUse = false;
                                    deviceCode = "";
                                    ApiHelper.handleLoginExpired(mActivity);
                                } else {
                                    deviceInUse = false;
                                    ToastUtils.showMessage(mActivity, msg);
                                }
                            } catch (Exception e) {
                                // A parse failure also clears the selection.
                                deviceCode = "";
                                deviceInUse = false;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoading();
                        }
                    });
        } catch (Exception e) {
        }
    }


    public final void loadDeviceInfo(String id) {
        // Looks up a scanned or pushed device id and, if the device is usable, makes it the
        // selection. Before the usability checks it handles an area mismatch: diffArea 1 with
        // autoSwitch 1 switches the saved campus at once; otherwise the change-area dialog is
        // built and shown. The id is appended to the path unchanged.
        try {
            showLoadingMessage("正在请求服务器，请稍等...");
            String url = "https://device-one.example/campus/api/gx/devices/" + id;
            if (modelCode.equals(
                    "12")) {
                url = "https://device-two.example/campus/api/blower/devices/" + id;
            }
            OkGo.<String>get(
                            url)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ApiHelper.showHttpError(mActivity, getString(R.string.app_http_error_txt));
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject result = new JSONObject(response.body());
                                int code = result.getInt("code");
                                String msg = result.getString("msg");
                                if (code == 1000) {

                                    inuseEntity = gson.fromJson(response.body(), InuseByCurrentUserEntity.class);
                                    if (inuseEntity != null && inuseEntity.getData() != null) {
                                        if (inuseEntity.getData().getAreaControl() != null) {
                                            areaControl = inuseEntity.getData().getAreaControl();
                                            // The area handling does not stop the flow. The device
                                            // checks below still run against this same response.
                                            if (areaControl.getDiffArea() == 1) {
                                                if (areaControl.getAutoSwitch() == 1) {
                                                    UserInfoModel userInfo = UserPrefs.getUserInfo();
                                                    userInfo.setCampusId("" + areaControl.getAreaId());
                                                    UserPrefs.saveUserInfo(userInfo);
                                                    switchCampus("" + areaControl.getAreaId());
                                                } else {
                                                    showChangeAreaDialog(areaControl.getTipText());

                                                    areaDialog.show();
                                                }
                                            }
                                        }
                                        //设备是否在线
                                        if (inuseEntity.getData().getOnlineState() == 0) {
                                            // An offline device, or one running for someone else
                                            // (useState 1 with ownerState 0), is rejected with a
                                            // toast and leaves the previous selection in place.
                                            showToast("该设备还未上线");
                                            return;
                                        }
                                        if (inuseEntity.getData().getUseState() == 1 && inuseEntity.getData().getOwnerState() == 0) {
                                            showToast("该设备正在使用");
                                            return;
                                        }
                                        // Only an accepted device replaces deviceCode. For the
                                        // blower the side is appended, as in loadInUseDevice.
                                        deviceCode = inuseEntity.getData().getDeviceCode();
                                        if (modelCode.equals(
                                                "12")) {
                                            deviceCode = deviceCode + inuseEntity.getData().getSide();
                                        }
                                        shebeiNo.setText(deviceCode);
                                        shebeiweizhi.setText(inuseEntity.getData().getPosition());
                                        yunyingshang.setText(inuseEntity.getData().getOperator());
                                    }
                                } else if (code == -2) {
                                    ApiHelper.handleLoginExpired(mActivity);
                                } else {
                                    ToastUtils.showMessage(mActivity, msg);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoadingMessage();
                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * 启动设备
     */
    public final void startDevice(String deviceCode) {
        try {
            // Sends a start command for the given code with the customer id, name, phone and
            // campus from preferences. If building the JSON fails, the body stays an empty string.
            showLoadingMessage("正在请求服务器，请稍等...");
            String customerId = SPUtils.getInstance().getString("user_id");
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String userPhone = SPUtils.getInstance().getString("user_account");
            String userName = SPUtils.getInstance().getString("user_name");
            String url = "https://device-one.example/campus/api/gx/devices/" + deviceCode + "/beginning";
            if (modelCode.equals(
                    "12")) {
                url = "https://device-two.example/campus/api/blower/devices/" + deviceCode + "/beginning";
            }
            String json = "";
            //创建消息对象
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("customerId", customerId);
                jsonObj.put("customerName", userName);
                jsonObj.put("customerPhone", userPhone);
                jsonObj.put("campusId", campusId);
                json = jsonObj.toString();
            } catch (Exception e) {
            }


            // A separate thread hides the loading message after 20 seconds, so the indicator
            // clears even if no response has arrived. onFinish hides it as well.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 20秒后关闭加载框
                        Thread.sleep(20000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingMessage();
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }).start();

            // u yields a PostRequest. The same JSON is set as the request body and also added as
            // the data parameter.
            PostRequest<String> postRequest = OkGo.<String>post(
                            url)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    // 设置上传的是一个字符串
                    .upRequestBody(RequestBody.create(MediaType.parse("data"), json))
                    .params("data", json, new boolean[0]);
            postRequest.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ApiHelper.showHttpError(mActivity, getString(R.string.app_http_error_txt));
                }

                @Override
                public void onSuccess(Response<String> response) {
                    Gson gson = new Gson();
                    try {
                        ApiHelper.checkResponse(response.body(), mActivity);
                        JSONObject result = new JSONObject(response.body());
                        int code = result.getInt("code");
                        String msg = result.getString("msg");
                        // Success marks the device as running. A blower with hasStop 1 shows the
                        // stop icon and starts no polling, because the user ends it through
                        // stopBlower. Otherwise the grey icon appears and startPolling watches
                        // until the server reports the device idle.
                        if (code == 1000) {
                            //是否正在使用设备
                            deviceInUse = true;
                            showToast("开启成功");


                            if (modelCode.equals(
                                    "12")) {
                                if (hasStop == 1) {
                                    openClose.setImageResource(R.mipmap.close_blower_light);
                                    openClose.setTag("close_blower_light");

                                } else {
                                    openClose.setImageResource(R.mipmap.open_device_grey);
                                    openClose.setTag("open_device_grey");
                                    startPolling();
                                }
                            } else {
                                openClose.setImageResource(R.mipmap.open_device_grey);
                                openClose.setTag("open_device_grey");
                                startPolling();
                            }
                        } else if (code == -2) {
                            ApiHelper.handleLoginExpired(mActivity);
                        } else {
                            ToastUtils.showMessage(mActivity, msg);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoadingMessage();
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * 关闭设备
     */
    public final void stopDevice(String deviceCode) {
        try {
            // Counterpart of startDevice for the stoping path, with the same body and a 12-second
            // fallback for hiding the loading message.
            showLoadingMessage("正在请求服务器，请稍等...");
            String customerId = SPUtils.getInstance().getString("user_id");
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String userPhone = SPUtils.getInstance().getString("user_account");
            String userName = SPUtils.getInstance().getString("user_name");
            String url = "https://device-one.example/campus/api/gx/devices/" + deviceCode + "/stoping";
            if (modelCode.equals(
                    "12")) {
                url = "https://device-two.example/campus/api/blower/devices/" + deviceCode + "/stoping";
            }
            String json = "";
            //创建消息对象
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("customerId", customerId);
                jsonObj.put("customerName", userName);
                jsonObj.put("customerPhone", userPhone);
                jsonObj.put("campusId", campusId);
                json = jsonObj.toString();
            } catch (Exception e) {
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(12000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingMessage();

                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }).start();
            PostRequest<String> postRequest = OkGo.<String>post(

                            url)

                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    // 设置上传的是一个字符串
                    .upRequestBody(RequestBody.create(MediaType.parse("data"), json))
                    .params("data", json, new boolean[0]);
            postRequest.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ApiHelper.showHttpError(mActivity, getString(R.string.app_http_error_txt));
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        ApiHelper.checkResponse(response.body(), mActivity);
                        JSONObject result = new JSONObject(response.body());
                        int code = result.getInt("code");
                        String msg = result.getString("msg");
                        // Success clears deviceInUse, which also ends a startPolling loop, and
                        // restores the light start icon.
                        if (code == 1000) {

                            //是否正在使用设备
                            deviceInUse = false;
                            openClose.setImageResource(R.mipmap.open_device_light);
                            openClose.setTag("open_device_light");
                            showToast("关闭成功");
                        } else if (code == -2) {
                            ApiHelper.handleLoginExpired(mActivity);
                        } else {
                            ToastUtils.showMessage(mActivity, msg);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoadingMessage();
                }
            });

        } catch (Exception e) {
        }
    }


    /**
     * 停止鼓风机
     */
    public final void stopBlower(String deviceCode) {
        // 请求期间按钮变为不可操作状态
        openClose.setImageResource(R.mipmap.close_blower_grey);
        // While the tag is close_blower_grey, onOpenCloseClick skips stopBlower. With deviceInUse
        // still true it also skips startDevice, so taps do nothing until a response arrives.
        openClose.setTag("close_blower_grey");
        try {
            showLoadingMessage("正在请求服务器，请稍等...");
            // Uses the stopping path on the blower host, with only deviceCode in the body. There
            // is no fallback timer, so only onFinish clears the loading message.
            String url = "https://device-two.example/campus/api/blower/devices/" + deviceCode + "/stopping";
            String json = "";
            //创建消息对象
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("deviceCode", deviceCode);
                json = jsonObj.toString();
            } catch (Exception e) {
            }

            PostRequest<String> postRequest = OkGo.<String>post(

                            url)

                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    // 设置上传的是一个字符串
                    .upRequestBody(RequestBody.create(MediaType.parse("data"), json))
                    .params("data", json, new boolean[0]);
            postRequest.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ApiHelper.showHttpError(mActivity, getString(R.string.app_http_error_txt));
                    // The onError override restores the stop icon so the user can try again.
                    openClose.setImageResource(R.mipmap.close_blower_light);
                    openClose.setTag("close_blower_light");
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // The stop icon is restored before parsing, so any code other than 1000
                        // leaves a retryable button. Only code 1000 switches to the start icon.
                        openClose.setImageResource(R.mipmap.close_blower_light);
                        openClose.setTag("close_blower_light");
                        ApiHelper.checkResponse(response.body(), mActivity);
                        JSONObject result = new JSONObject(response.body());
                        int code = result.getInt("code");
                        String msg = result.getString("msg");
                        if (code == 1000) {

                            //是否正在使用设备
                            deviceInUse = false;
                            openClose.setImageResource(R.mipmap.open_device_light);
                            openClose.setTag("open_device_light");
                            showToast("关闭成功");
                        } else if (code == -2) {
                            ApiHelper.handleLoginExpired(mActivity);
                        } else {
                            ToastUtils.showMessage(mActivity, msg);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoadingMessage();
                }
            });

        } catch (Exception e) {
        }

    }


    public final void showPayOrder(PayOrderModel payOrderModel) {
        // Shows the unpaid order and its payment choices. Before payment is done, the arrow
        // toggles showHideen and rotates 180 degrees per tap, using payListOpen as its open state,
        // which starts out false.
        try {

            this.payOrderModel = payOrderModel;
            // Scanning is disabled with a no-op listener while an order is shown. The no-order
            // branch of checkUnpaidOrder, or a payment event, installs a working listener again.
            relatScan.setOnClickListener(v -> {});
            if (!paymentDone) {
                payListOpen = false;
                showHideen.setVisibility(View.GONE);
                showhidenRelat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.canClick()) {
                            return;
                        }

                        if (payListOpen) {
                            showHideen.setVisibility(View.GONE);
                        } else {
                            showHideen.setVisibility(View.VISIBLE);
                        }
                        payListOpen = !payListOpen;

                        ViewCompat.animate(showhidenImg)
                                .rotationBy(180f)
                                .setDuration(500) // 设置旋转动画的持续时间
                                .start();
                    }
                });
            }


            if (payOrderModel.getOrderInfo() != null) {
                createAt.setText(AppUtils.DateFormat(payOrderModel.getOrderInfo().getCreateAt()));
                orderNumber.setText(payOrderModel.getOrderInfo().getOrderNumber() + "");
                serviceName.setText(payOrderModel.getOrderInfo().getServiceName());
                equipmentNum.setText(payOrderModel.getOrderInfo().getEquipmentNum() + "");
                equipmentPosition.setText(payOrderModel.getOrderInfo().getEquipmentPosition());
                // The payable amount is shown with a leading minus sign.
                payableMoney.setText("-" + payOrderModel.getOrderInfo().getPayableMoney());
                areaName.setText(payOrderModel.getOrderInfo().getAreaName());
                Deduction deductionData = payOrderModel.deductionData;
                svCoupon.setApiDataForOrder(String.valueOf(payOrderModel.getOrderInfo().getOrderId()));
                // The coupon view gets the order id first, then the deduction block parsed with
                // the order. The same block supplies the deduction total that renderPayInfos uses
                // in its balance check.
                svCoupon.setData(true, true, deductionData);
                renderPayInfos(payOrderModel);
            }
            // The detail list is made visible even when orderInfo is missing. checkUnpaidOrder
            // hides it again at the start of every check.
            linearDataList.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * 渲染支付方式
     */
    public final void renderPayInfos(PayOrderModel payOrderModel) {
        // Fills one payment item with the methods the order offers, searching the pay list once
        // per type and using only the first entry of each. It preselects the server's default type
        // when that row is allowed, and wires each row to set payType, selectedPayInfo and a
        // single selected check button. Nothing is added when the list is missing or empty.
        try {
            // Cleared first, so a second render replaces the item instead of adding another.
            addPay.removeAllViews();
            if (payOrderModel.getPayInfos() != null) {
                if (payOrderModel.getPayInfos().getPaymentAndActiveInfos() != null) {
                    if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().size() > 0) {
                        View accountItem = null;

                        accountItem = LayoutInflater.from(WashBathActivity.this).inflate(R.layout.orderpauactivitypayitem, null);
                        // pis is the total deduction from coupon and points, and a part counts as
                        // 0 when its string is null. A non-numeric string throws and ends
                        // rendering before the item is added.
                        Double multiPis = 0d;
                        Double integationpis = 0d;
                        String multis = payOrderModel.deductionData.coupon.deductionMoney;
                        if (multis != null) {
                            multiPis = Double.valueOf(multis);
                        }
                        String inte = payOrderModel.deductionData.integration.amount;
                        if (inte != null) {
                            integationpis = Double.valueOf(inte);
                        }
                        Double pis = multiPis + integationpis;


                        ViewHolder holder = new ViewHolder(accountItem);

                        // Every check starts unselected and every row hidden. The loops below show
                        // only the methods the order offers.
                        holder.check.setSelected(false);
                        holder.ysdcheck.setSelected(false);
                        holder.tydcheck.setSelected(false);
                        holder.ywtcheck.setSelected(false);
                        holder.wxcheck.setSelected(false);
                        holder.zfbcheck.setSelected(false);
                        holder.jdcheck.setSelected(false);

                        holder.onCheckLinear.setVisibility(View.GONE);
                        holder.yinshuidou.setVisibility(View.GONE);
                        holder.tongyongdou.setVisibility(View.GONE);
                        holder.yiwangtong.setVisibility(View.GONE);
                        holder.weixin.setVisibility(View.GONE);
                        holder.zhifubao.setVisibility(View.GONE);
                        holder.jd.setVisibility(View.GONE);

                        // Type "6" is balance-based: the row is greyed out and gets no listener
                        // when the payable amount exceeds its balance plus pis. Example: payable
                        // 3.00, balance 1.50, coupon 1.00 and points 0.20 give 3.00 > 2.70, so the
                        // row is disabled.
                        for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                            if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals(
                                    "6")) {
                                holder.onCheckLinear.setVisibility(View.VISIBLE);
                                holder.msg.setText("(余额:" + ClickUtils.formatAmount(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getBalance()) + ")");
                                if (!StringUtils2.isEmpty(
                                        payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc())
                                        && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc().equals("null")) {
                                    holder.aimitishi.setVisibility(View.VISIBLE);
                                    holder.aimimsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc());
                                } else {
                                    holder.aimitishi.setVisibility(View.GONE);
                                }
                                holder.name.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayName());

                                // A disabled row never becomes the default. If the default is "6"
                                // but the balance is too low, payType keeps its previous value
                                // until the user picks another method.
                                if ((payOrderModel.getOrderInfo().getPayableMoney()) > (payOrderModel.getPayInfos().getPaymentAndActiveInfos()
                                        .get(i)
                                        .getBalance() + pis)) {
                                    holder.name.setTextColor(getResources().getColor(R.color.black_99));
                                    holder.msg.setTextColor(getResources().getColor(R.color.black_99));
                                    holder.check.setBackgroundResource(R.mipmap.pay_dis_icon);
                                } else {
                                    if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType()
                                            .equals("6")) {
                                        payType = 6;
                                        selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos()
                                                .get(i);
                                        holder.check.setSelected(true);
                                        holder.ysdcheck.setSelected(false);
                                        holder.tydcheck.setSelected(false);
                                        holder.ywtcheck.setSelected(false);
                                        holder.wxcheck.setSelected(false);
                                        holder.zfbcheck.setSelected(false);
                                        holder.jdcheck.setSelected(false);
                                    }
                                    holder.name.setTextColor(getResources().getColor(R.color.black_33));
                                    holder.msg.setTextColor(getResources().getColor(R.color.black_33));
                                    // finalI captures the index, because the listener runs after
                                    // the loop has moved on.
                                    int finalI = i;
                                    holder.onCheckLinear.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!ClickUtils.canClick()) {
                                                return;
                                            }

                                            payType = 6;
                                            selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos()
                                                    .get(finalI);
                                            holder.check.setSelected(true);
                                            holder.ysdcheck.setSelected(false);
                                            holder.tydcheck.setSelected(false);
                                            holder.ywtcheck.setSelected(false);
                                            holder.wxcheck.setSelected(false);
                                            holder.zfbcheck.setSelected(false);
                                            holder.jdcheck.setSelected(false);

                                        }
                                    });
                                }
                                // break keeps only the first entry of this type.
                                break;
                            }

                        }
                        // Type "7" follows the same balance rule and selection pattern as type
                        // "6". It likewise leaves activeId untouched.
                        for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                            if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals(
                                    "7")) {
                                holder.yinshuidou.setVisibility(View.VISIBLE);
                                holder.ysdmsg.setText("(余额:" + ClickUtils.formatAmount(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getBalance()) + ")");
                                if (!StringUtils2.isEmpty(
                                        payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc())
                                        && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc().equals("null")) {
                                    holder.yinshuidoutishi.setVisibility(View.VISIBLE);
                                    holder.yinshuidoumsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc());
                                } else {
                                    holder.yinshuidoutishi.setVisibility(View.GONE);
                                }
                                holder.ysdname.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayName());
                                if ((payOrderModel.getOrderInfo().getPayableMoney()) > (payOrderModel.getPayInfos().getPaymentAndActiveInfos()
                                        .get(i)
                                        .getBalance() + pis)) {
                                    holder.ysdname.setTextColor(getResources().getColor(R.color.black_99));
                                    holder.ysdmsg.setTextColor(getResources().getColor(R.color.black_99));
                                    holder.ysdcheck.setBackgroundResource(R.mipmap.pay_dis_icon);
                                } else {
                                    if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType()
                                            .equals("7")) {
                                        payType = 7;
                                        selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos()
                                                .get(i);
                                        holder.check.setSelected(false);
                                        holder.ysdcheck.setSelected(true);
                                        holder.tydcheck.setSelected(false);
                                        holder.ywtcheck.setSelected(false);
                                        holder.wxcheck.setSelected(false);
                                        holder.zfbcheck.setSelected(false);
                                        holder.jdcheck.setSelected(false);

                                    }


                                    holder.ysdname.setTextColor(getResources().getColor(R.color.black_33));
                                    holder.ysdmsg.setTextColor(getResources().getColor(R.color.black_33));
                                    int finalI = i;
                                    holder.ysdonCheckLinear.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!ClickUtils.canClick()) {
                                                return;
                                            }

                                            payType = 7;
                                            selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos()
                                                    .get(finalI);
                                            holder.check.setSelected(false);
                                            holder.ysdcheck.setSelected(true);
                                            holder.tydcheck.setSelected(false);
                                            holder.ywtcheck.setSelected(false);
                                            holder.wxcheck.setSelected(false);
                                            holder.zfbcheck.setSelected(false);
                                            holder.jdcheck.setSelected(false);
                                        }
                                    });


                                }
                                break;
                            }

                        }

                        // Type "8" uses the same balance rule, with its own row and check button.
                        for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                            if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals(
                                    "8")) {


                                holder.tongyongdou.setVisibility(View.VISIBLE);
                                holder.tydmsg.setText("(余额:" + ClickUtils.formatAmount(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getBalance()) + ")");
                                if (!StringUtils2.isEmpty(
                                        payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc())
                                        && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc().equals("null")) {
                                    holder.tongyongdoutishi.setVisibility(View.VISIBLE);
                                    holder.tongyongdoumsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc());
                                } else {
                                    holder.tongyongdoutishi.setVisibility(View.GONE);
                                }
                                holder.tydname.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayName());
                                if ((payOrderModel.getOrderInfo().getPayableMoney()) > (payOrderModel.getPayInfos().getPaymentAndActiveInfos()
                                        .get(i)
                                        .getBalance() + pis)) {
                                    holder.tydname.setTextColor(getResources().getColor(R.color.black_99));
                                    holder.tydmsg.setTextColor(getResources().getColor(R.color.black_99));
                                    holder.tydcheck.setBackgroundResource(R.mipmap.pay_dis_icon);
                                } else {
                                    if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType()
                                            .equals("8")) {
                                        payType = 8;
                                        selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos()
                                                .get(i);
                                        holder.check.setSelected(false);
                                        holder.ysdcheck.setSelected(false);
                                        holder.tydcheck.setSelected(true);
                                        holder.ywtcheck.setSelected(false);
                                        holder.wxcheck.setSelected(false);
                                        holder.zfbcheck.setSelected(false);
                                        holder.jdcheck.setSelected(false);

                                    }

                                    holder.tydname.setTextColor(getResources().getColor(R.color.black_33));
                                    holder.tydmsg.setTextColor(getResources().getColor(R.color.black_33));
                                    int finalI = i;
                                    holder.tydonCheckLinear.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!ClickUtils.canClick()) {
                                                return;
                                            }

                                            payType = 8;
                                            selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos()
                                                    .get(finalI);
                                            holder.check.setSelected(false);
                                            holder.ysdcheck.setSelected(false);
                                            holder.tydcheck.setSelected(true);
                                            holder.ywtcheck.setSelected(false);
                                            holder.wxcheck.setSelected(false);
                                            holder.zfbcheck.setSelected(false);
                                            holder.jdcheck.setSelected(false);

                                        }
                                    });
                                }
                                break;
                            }

                        }

                        // Types "5", "2", "3" and "4" have no balance check, so their rows are
                        // always selectable. Choosing one also sets activeId: empty when the row's
                        // activeDesc is empty or "null", otherwise the row's activeId.
                        for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                            if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals(
                                    "5")) {

                                holder.yiwangtong.setVisibility(View.VISIBLE);
                                if (!StringUtils2.isEmpty(
                                        payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc())
                                        && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc().equals("null")) {
                                    holder.yiwangtongtishi.setVisibility(View.VISIBLE);
                                    holder.yiwangtongmsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc());
                                } else {
                                    holder.yiwangtongtishi.setVisibility(View.GONE);
                                }
                                holder.ywtname.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayName());
                                if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType()
                                        .equals("5")) {
                                    payType = 5;
                                    activeId = StringUtils2.isEmpty(
                                            payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc())
                                            || payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc().equals(
                                            "null") ? "" : payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveId();
                                    selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i);
                                    holder.check.setSelected(false);
                                    holder.ysdcheck.setSelected(false);
                                    holder.tydcheck.setSelected(false);
                                    holder.ywtcheck.setSelected(true);
                                    holder.wxcheck.setSelected(false);
                                    holder.zfbcheck.setSelected(false);
                                    holder.jdcheck.setSelected(false);
                                }
                                int finalI = i;
                                holder.ywtonCheckLinear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!ClickUtils.canClick()) {
                                            return;
                                        }

                                        payType = 5;
                                        activeId = StringUtils2.isEmpty(
                                                payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveDesc())
                                                || payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveDesc().equals(
                                                "null") ? "" : payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveId();
                                        selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI);
                                        holder.check.setSelected(false);
                                        holder.ysdcheck.setSelected(false);
                                        holder.tydcheck.setSelected(false);
                                        holder.ywtcheck.setSelected(true);
                                        holder.wxcheck.setSelected(false);
                                        holder.zfbcheck.setSelected(false);
                                        holder.jdcheck.setSelected(false);

                                    }
                                });
                                break;
                            }

                        }

                        // The type "2" row follows the same pattern as type "5", with the wx
                        // views.
                        for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                            if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals(
                                    "2")) {


                                holder.weixin.setVisibility(View.VISIBLE);
                                if (!StringUtils2.isEmpty(
                                        payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc())
                                        && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc().equals("null")) {
                                    holder.weixintishi.setVisibility(View.VISIBLE);
                                    holder.weixinmsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc());
                                } else {
                                    holder.weixintishi.setVisibility(View.GONE);
                                }
                                holder.wxname.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayName());
                                if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType()
                                        .equals("2")) {
                                    payType = 2;
                                    activeId = StringUtils2.isEmpty(
                                            payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc())
                                            || payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc().equals(
                                            "null") ? "" : payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveId();
                                    selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i);
                                    holder.check.setSelected(false);
                                    holder.ysdcheck.setSelected(false);
                                    holder.tydcheck.setSelected(false);
                                    holder.ywtcheck.setSelected(false);
                                    holder.wxcheck.setSelected(true);
                                    holder.zfbcheck.setSelected(false);
                                    holder.jdcheck.setSelected(false);

                                }
                                int finalI = i;
                                holder.wxonCheckLinear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!ClickUtils.canClick()) {
                                            return;
                                        }

                                        payType = 2;
                                        activeId = StringUtils2.isEmpty(
                                                payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveDesc())
                                                || payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveDesc().equals(
                                                "null") ? "" : payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveId();
                                        selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI);
                                        holder.check.setSelected(false);
                                        holder.ysdcheck.setSelected(false);
                                        holder.tydcheck.setSelected(false);
                                        holder.ywtcheck.setSelected(false);
                                        holder.wxcheck.setSelected(true);
                                        holder.zfbcheck.setSelected(false);
                                        holder.jdcheck.setSelected(false);

                                    }
                                });
                                break;
                            }
                        }

                        // The type "3" row follows the same pattern, but the default is
                        // preselected before its name is set.
                        for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                            if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals(
                                    "3")) {

                                holder.zhifubao.setVisibility(View.VISIBLE);
                                if (!StringUtils2.isEmpty(
                                        payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc())
                                        && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc().equals("null")) {
                                    holder.zhifubaotishi.setVisibility(View.VISIBLE);
                                    holder.zhifubaomsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc());
                                } else {
                                    holder.zhifubaotishi.setVisibility(View.GONE);
                                }

                                if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType()
                                        .equals("3")) {
                                    payType = 3;
                                    activeId = StringUtils2.isEmpty(
                                            payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc())
                                            || payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc().equals(
                                            "null") ? "" : payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveId();
                                    selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i);
                                    holder.check.setSelected(false);
                                    holder.ysdcheck.setSelected(false);
                                    holder.tydcheck.setSelected(false);
                                    holder.ywtcheck.setSelected(false);
                                    holder.wxcheck.setSelected(false);
                                    holder.zfbcheck.setSelected(true);
                                    holder.jdcheck.setSelected(false);

                                }


                                holder.zfbname.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayName());
                                int finalI = i;
                                holder.zfbonCheckLinear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!ClickUtils.canClick()) {
                                            return;
                                        }

                                        payType = 3;
                                        activeId = StringUtils2.isEmpty(
                                                payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveDesc())
                                                || payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveDesc().equals(
                                                "null") ? "" : payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveId();
                                        selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI);
                                        holder.check.setSelected(false);
                                        holder.ysdcheck.setSelected(false);
                                        holder.tydcheck.setSelected(false);
                                        holder.ywtcheck.setSelected(false);
                                        holder.wxcheck.setSelected(false);
                                        holder.zfbcheck.setSelected(true);
                                        holder.jdcheck.setSelected(false);

                                    }
                                });

                                break;
                            }

                        }

                        // The type "4" row follows the same pattern, with the jd views.
                        for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                            if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals(
                                    "4")) {


                                holder.jd.setVisibility(View.VISIBLE);
                                if (!StringUtils2.isEmpty(
                                        payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc())
                                        && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc().equals("null")) {
                                    holder.jdtishi.setVisibility(View.VISIBLE);
                                    holder.jdmsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc());
                                } else {
                                    holder.jdtishi.setVisibility(View.GONE);
                                }


                                if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType()
                                        .equals("4")) {
                                    payType = 4;
                                    activeId = StringUtils2.isEmpty(
                                            payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc())
                                            || payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveDesc().equals(
                                            "null") ? "" : payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveId();
                                    selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i);
                                    holder.check.setSelected(false);
                                    holder.ysdcheck.setSelected(false);
                                    holder.tydcheck.setSelected(false);
                                    holder.ywtcheck.setSelected(false);
                                    holder.wxcheck.setSelected(false);
                                    holder.zfbcheck.setSelected(false);
                                    holder.jdcheck.setSelected(true);

                                }

                                holder.jdname.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayName());

                                int finalI = i;
                                holder.jdonCheckLinear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!ClickUtils.canClick()) {
                                            return;
                                        }

                                        payType = 4;
                                        activeId = StringUtils2.isEmpty(
                                                payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveDesc())
                                                || payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveDesc().equals(
                                                "null") ? "" : payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveId();
                                        selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI);
                                        holder.check.setSelected(false);
                                        holder.ysdcheck.setSelected(false);
                                        holder.tydcheck.setSelected(false);
                                        holder.ywtcheck.setSelected(false);
                                        holder.wxcheck.setSelected(false);
                                        holder.zfbcheck.setSelected(false);
                                        holder.jdcheck.setSelected(true);

                                    }
                                });

                                break;
                            }

                        }

                        // The single item is added only after every method has been rendered. An
                        // exception anywhere above leaves addPay empty.
                        addPay.addView(accountItem);

                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 查询未支付订单
     */
    public final void checkUnpaidOrder(boolean loading) {
        // Asks whether the user has an unpaid order, with source 0. It is called at startup with
        // loading, and without loading from pollRunnable, from onResume and after a non-empty
        // payment event. It sets BaseApplication.unpaidOrderPending, shows or hides the pay panel,
        // and when no order exists installs the scan listener that checks the device state.
        try {
            if (loading) {
                showLoading();
            }
            // The detail list stays hidden until showPayOrder shows it again.
            linearDataList.setVisibility(View.GONE);
            OkGo.<String>get(
                            "https://service.example/consumeOrder/getUnpaidOrder?customerId=" + SPUtils.getInstance().getString("user_id") + "&source=0")
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // The onError override clears the global flag and hides the panel.
                            if (orderPay != null) {
                                BaseApplication.unpaidOrderPending = false;
                                orderPay.setVisibility(View.GONE);

                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {

                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject json = new JSONObject(response.body());
                                int retCode = json.getInt("code");
                                json.getString("msg");
                                String getOrderId = "";
                                // orderId and title are read only when present and not JSON null.
                                // title is read but not kept.
                                if (!json.isNull(
                                        "orderId")) {
                                    getOrderId = json.getString("orderId");

                                }
                                if (!json.isNull(
                                        "title")) {
                                    json.getString("title");
                                }
                                // A real order id, neither empty nor the text "null", shows the
                                // panel and loads its detail. Polling keeps running until
                                // loadOrderDetailById gets a successful detail.
                                if (retCode == 1000) {
                                    if (!StringUtils2.isEmpty(

                                            getOrderId) && !getOrderId.equals(
                                            "null")) {

                                        BaseApplication.unpaidOrderPending = true;
                                        if (orderPay != null) {
                                            orderPay.setVisibility(View.VISIBLE);
                                            loadOrderDetailById(getOrderId);
                                        }

                                    } else {
                                        BaseApplication.unpaidOrderPending = false;
                                        // With no order pending, scanning is allowed again unless
                                        // the blower shows its stop icon or a device is running.
                                        // This listener replaces both the one set in initView and
                                        // the no-op from showPayOrder.
                                        relatScan.setOnClickListener(v -> {
                                            if (!ClickUtils.canClick()) {
                                                return;
                                            }
                                            // close_blower_light marks a started blower that must
                                            // be stopped before a new scan.
                                            if (openClose.getTag() == "close_blower_light" && modelCode.equals(
                                                    "12")) {
                                                showTip("请先结束使用设备再扫码");
                                                return;
                                            }
                                            if (deviceInUse) {
                                                showToast("设备正在使用中，请结束以后再试");
                                                return;
                                            }
                                            startActivityForResult(new Intent(WashBathActivity.this, CustomCaptureActivity.class), SCAN_REQUEST_CODE);

                                        });
                                        if (orderPay != null) {
                                            orderPay.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    BaseApplication.unpaidOrderPending = false;
                                    if (orderPay != null) {
                                        orderPay.setVisibility(View.GONE);
                                    }
                                }

                            } catch (Exception e) {
                                // A parse failure clears the global flag but leaves the panel as
                                // it was.
                                BaseApplication.unpaidOrderPending = false;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoading();
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Loads the user's recently used devices for this campus and model, then rebuilds the list.
     * Pull-to-refresh triggers it as well, and onFinish ends the refresh animation and the loading
     * message whatever the outcome.
     */
    public void loadLastUsedDevice(boolean loading) {
        try {
            if (loading) {
                showLoadingMessage("正在请求服务器，请稍等...");
            }

            String customerId = SPUtils.getInstance().getString("user_id");
            SPUtils.getInstance().getString("user_account");
            SPUtils.getInstance().getString("user_id");
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String url = "https://device-one.example/campus/api/gx/devices/lastUsedByCurrentUser?customerId=" + customerId + "&campusId=" + campusId;
            if (modelCode.equals(
                    "12")) {
                url = "https://device-two.example/campus/api/blower/devices/lastUsedByCurrentUser?customerId=" + customerId + "&campusId=" + campusId;
            }

            OkGo.<String>get(
                            url)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ApiHelper.showHttpError(mActivity, getString(R.string.app_http_error_txt));
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject result = new JSONObject(response.body());
                                int code = result.getInt("code");
                                String msg = result.getString("msg");
                                if (code == 1000) {
                                    // data holds a JSON array string parsed into DataBean items.
                                    // The list is replaced as a whole, not merged.
                                    dataList = new ArrayList<>();
                                    dataList = gson.fromJson(result.getString("data"), new TypeToken<List<InuseByCurrentUserEntity.DataBean>>() {
                                    }.getType());
                                    populateDeviceList();
                                } else if (code == -2) {
                                    ApiHelper.handleLoginExpired(mActivity);
                                } else {
                                    ToastUtils.showMessage(mActivity, msg);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            mHomeRefresh.finishRefresh();
                            hideLoadingMessage();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds addLinear from dataList, one inflated row per device with its code, position and
     * operator. For model "12" the side is shown in brackets: side "1" as right, anything else as
     * left. A null or empty list leaves the container empty.
     */
    public final void populateDeviceList() {
        try {
            addLinear.removeAllViews();
            if (dataList != null) {
                if (dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        View accountItem = null;
                        accountItem = LayoutInflater.from(mActivity).inflate(R.layout.bgjactivityitem, null);

                        RelativeLayout itemBgRelat = accountItem.findViewById(R.id.itembg);
                        TextView title = (TextView) accountItem.findViewById(R.id.title);
                        TextView dizhi = (TextView) accountItem.findViewById(R.id.dizhi);
                        TextView yunyingshang = (TextView) accountItem.findViewById(R.id.yunyingshang_detail);
                        StringBuffer retMsg = new StringBuffer(dataList.get(i).getDeviceCode());
                        if (modelCode.equals(
                                "12")) {
                            if (dataList.get(i).getSide().equals(
                                    "1")) {
                                retMsg.append("(右)");
                            } else {
                                retMsg.append("(左)");
                            }
                        }

                        title.setText(retMsg);
                        title.getPaint().setFakeBoldText(true);
                        dizhi.setText(dataList.get(i).getPosition());
                        yunyingshang.setText(dataList.get(i).getOperator());
                        // 删除按钮
                        ImageView deleteImg = (ImageView) accountItem.findViewById(R.id.deleteImg);
                        // finalI is the index that onDeviceItemClick reads from dataList when the
                        // row is tapped.
                        int finalI = i;
                        itemBgRelat.setOnClickListener(v -> onDeviceItemClick(itemBgRelat, finalI, v));
                        // The delete icon is hidden, although its listener is still attached.
                        deleteImg.setVisibility(View.GONE);
                        deleteImg.setOnClickListener(this::onDeviceDeleteClick);
                        addLinear.addView(accountItem);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 识别是哪个请求的返回
        switch (requestCode) {
            case SCAN_REQUEST_CODE:  //识别请求码
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        String codedContent = data.getStringExtra("codedContent");
                        if (codedContent.contains(
                                "https://www.scan.example?code=")) {
                            codedContent = codedContent.replace(
                                    "https://www.scan.example?code=", "");
                            codedContent = codedContent.substring(2, codedContent.length());
                        }

                        loadDeviceInfo(codedContent);

                    } catch (Exception e) {
                    }
                }
                break;


            default:
                break;
        }
    }

    /**
     * 加载订单详情及支付方式
     */
    public final void loadOrderDetailById(String id) {
        // Loads one order's detail and payment options, and refreshes the notice bar at the same
        // time. It copies account balances onto the balance-based methods, stops the poll, and
        // shows the order.
        try {
            showLoading();
            loadGivenInfos();
            SPUtils.getInstance().getString("user_id");

            OkGo.<String>get(
                            "https://service.example/consumeOrder/getOrderDetailAndPay/v4?id=" + id)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            orderPay.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                // Parsed directly into PayOrderModel. The panel is made visible
                                // before the balance loop, so an exception in that loop leaves it
                                // shown without options.
                                PayOrderModel payOrderModel = new Gson().fromJson(response.body(), PayOrderModel.class);
                                if (payOrderModel != null) {
                                    if (payOrderModel.getCode() == 1000) {
                                        orderPay.setVisibility(View.VISIBLE);

                                        // Balances come from accountsBeans by account type: type
                                        // "6" takes account "0", "7" takes any of "2" to "5", and
                                        // "8" takes account "1". When several accounts match, the
                                        // last one in the list wins, because each match overwrites
                                        // the previous one.
                                        for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                                            if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals(
                                                    "6")) {
                                                for (int k = 0; k < payOrderModel.getAccountsBeans().size(); k++) {
                                                    if (payOrderModel.getAccountsBeans().get(k).getAccountType()
                                                            .equals("0")) {
                                                        payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).setBalance(payOrderModel.getAccountsBeans().get(k).getBalance());
                                                    }
                                                }

                                            } else if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals(
                                                    "7")) {

                                                for (int k = 0; k < payOrderModel.getAccountsBeans().size(); k++) {

                                                    if (payOrderModel.getAccountsBeans().get(k).getAccountType().equals(
                                                            "2") || payOrderModel.getAccountsBeans().get(k).getAccountType()
                                                            .equals("3")

                                                            || payOrderModel.getAccountsBeans().get(k).getAccountType().equals("4") || payOrderModel.getAccountsBeans().get(k).getAccountType()
                                                                    .equals("5")) {

                                                        payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i)
                                                                .setBalance(payOrderModel.getAccountsBeans().get(k).getBalance());

                                                    }
                                                }
                                            } else if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals(
                                                    "8")) {

                                                for (int k = 0; k < payOrderModel.getAccountsBeans().size(); k++) {
                                                    if (payOrderModel.getAccountsBeans().get(k).getAccountType()
                                                            .equals("1")) {
                                                        payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).setBalance(payOrderModel.getAccountsBeans().get(k).getBalance());
                                                    }
                                                }

                                            }
                                        }


                                        // Polling stops once an order detail is shown. onResume
                                        // can post it again while started and hasUnpaidOrder are
                                        // both true.
                                        if (handler != null) {
                                            handler.removeCallbacks(pollRunnable);
                                        }
                                        showPayOrder(payOrderModel);


                                    } else {
                                        // Any other code hides the panel and shows the server
                                        // message.
                                        orderPay.setVisibility(View.GONE);
                                        ToastUtils.showMessage(mActivity, payOrderModel.getMsg());
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoading();
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * 打开自助服务页面
     *
     * @param mode 模式类型
     * @param v    点击事件
     */
    private void onSelfHelpClick(int mode, View v) {
        // Opens the web page with the nativeOpenSelfHelp index, passing this model, the title and
        // mode, with BGJHOME as the entry mode.
        if (!ClickUtils.canClick()) {
            return;
        }
        Intent intent = new Intent(mActivity, H5HomeWebActivity.class);
        intent.putExtra("index", "nativeOpenSelfHelp");
        intent.putExtra("webUrl", "");
        intent.putExtra("ID", modelCode);
        intent.putExtra("defualtMode", "BGJHOME");
        intent.putExtra("mode", mode);
        intent.putExtra("title", remark);
        intent.putExtra("TYPE", "NO");
        intent.putExtra("Highlight", "true");
        intent.putExtra("initModelName", "");
        intent.putExtra("initModelData", "");
        mActivity.startActivity(intent);
    }

    /**
     * 二维码入口点击，返回首页
     *
     * @param v 点击事件
     */
    private void onCodeHomeClick(View v) {
        exitToHome();
    }

    /**
     * 返回点击
     *
     * @param v 点击事件
     */
    private void onBackClick(View v) {
        exitToHome();

    }

    /**
     * 展开或收起最近使用列表
     *
     * @param v 点击事件
     */
    private void onToggleAddLinear(View v) {
        if (!ClickUtils.canClick()) {
            return;
        }
        // The flag mirrors visibility, so each accepted tap hides a shown list or shows a hidden
        // one.
        if (addLinearShown) {
            addLinear.setVisibility(View.GONE);
        } else {
            addLinear.setVisibility(View.VISIBLE);
        }

        addLinearShown = !addLinearShown;
    }

    /**
     * 扫码点击
     *
     * @param v 点击
     */
    private void onScanClick(View v) {
        if (!ClickUtils.canClick()) {
            return;
        }

        // The first scan handler, set in initView and again by a payment event. checkUnpaidOrder
        // later replaces it with one that also checks the blower stop icon.
        if (deviceInUse) {
            showToast("设备正在使用中，请结束以后再试");
            return;
        }

        startActivityForResult(new Intent(this, CustomCaptureActivity.class), SCAN_REQUEST_CODE);
    }

    /**
     * 点击开关
     *
     * @param v 点击
     */
    private void onOpenCloseClick(View v) {
        if (!ClickUtils.canClick()) {
            return;
        }

        // With no selected device nothing is sent. For the blower the stop icon means stop.
        // Otherwise a tap starts the device only when none is running, so a tap on the grey
        // running icon does nothing.
        if (StringUtils2.isEmpty(
                deviceCode)) {
            showToast("请先扫码设备");
            return;
        }


        if (modelCode.equals(
                "12") && openClose.getTag() == "close_blower_light") {
            stopBlower(deviceCode);

        } else if (!deviceInUse) {
            startDevice(deviceCode);
        } else {
            new HighlightDialog(mActivity, "确定关闭设备" + deviceCode + "吗？", new HomeCallbackDrinkOff(this)).show();
        }
    }

    /** Marks the running device as closed by the user; a closed device is no longer watched. */
    public static void setClosed(WashBathActivity activity, boolean closed) {
        activity.closed = closed;
        if (closed) {
            activity.deviceInUse = false;
        }
    }

    /** Loads the running device and the recently used ones again. */
    public static void reloadData(WashBathActivity activity) {
        activity.loadInUseDevice(false);
        activity.loadLastUsedDevice(false);
    }

    /** The user confirmed closing the running device: it is stopped. */
    public static void onHomeDialogConfirmed(WashBathActivity activity) {
        activity.stopDevice(activity.deviceCode);
    }

    /**
     * 点击列表
     *
     * @param itemBgRelat 布局
     * @param i           顺序
     * @param v           点击
     */
    private void onDeviceItemClick(RelativeLayout itemBgRelat, int i, View v) {
        // Makes a recent device the selection. A running blower with hasStop 1 blocks this. The
        // row shows its selected background for half a second from a helper thread, even when the
        // selection is then refused because a device is running.
        if (!ClickUtils.canClick()) {
            return;
        }
        if (openClose.getTag() == "close_blower_light" && modelCode.equals(
                "12") && hasStop == 1) {
            showTip("请先结束设备");
            return;
        }
        itemBgRelat.setBackgroundResource(R.drawable.white_50t_radius_bgxuanzhong);
        new Thread(new ColorDelayTask(this, itemBgRelat)).start();

        if (deviceInUse) {
            showToast("设备正在使用，请结束以后再试");
            return;
        }
        // The blower side is appended, as in loadInUseDevice.
        deviceCode = dataList.get(i).getDeviceCode();
        if (modelCode.equals(
                "12")) {
            deviceCode = deviceCode + dataList.get(i).getSide();
        }
        shebeiNo.setText(deviceCode);
        shebeiweizhi.setText(dataList.get(i).getPosition());
        yunyingshang.setText(dataList.get(i).getOperator());
    }

    /**
     * 删除点击
     *
     * @param v 点击
     */
    private void onDeviceDeleteClick(View v) {
        // Clears the selection when no device is running. Rebuilding the list removes no entry
        // from dataList.
        if (!ClickUtils.canClick()) {
            return;
        }
        if (deviceInUse) {
            showToast("设备正在使用，请结束以后再试");
            return;
        }
        shebeiNo.setText("");
        deviceCode = "";
        shebeiweizhi.setText("");
        yunyingshang.setText("");
        populateDeviceList();
    }

    public final void showChangeAreaDialog(String text) {
        // Builds the area-change dialog, which cannot be cancelled, and stores it in areaDialog;
        // the caller shows it. Confirm sends the change request and dismisses at once. On code
        // 1000 it saves areaControl's area id as the campus, switches to it and opens the wallet
        // screen. Cancel only dismisses.
        TwoBtnWithTxtDialog dialog = new TwoBtnWithTxtDialog(mActivity, text, new TwoBtnWithTxtDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                // areaControl is read when the user confirms, so it holds whatever the latest
                // loadDeviceInfo stored at that moment.
                OkGo.<String>get("https://service.example/use/area/change/area?areaId=" + areaControl
                                .getAreaId())
                        .tag(this)
                        .headers(ApiHelper.getHeaders())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject json = new JSONObject(response.body());
                                    int code = json.getInt("code");
                                    String msg = json.getString("msg");
                                    if (code == 1000) {
                                        //修改校区id
                                        UserInfoModel userInfo = UserPrefs.getUserInfo();
                                        userInfo.setCampusId(areaControl
                                                .getAreaId() + "");
                                        UserPrefs.saveUserInfo(userInfo);
                                        switchCampus(areaControl
                                                .getAreaId() + "");
                                        Intent intent = new Intent(mActivity, AmyWalletActivity.class);
                                        startActivity(intent);

                                    } else {
                                        ToastUtils.show(msg);
                                    }
                                } catch (Exception e) {
                                    // Parse failures are only logged.
                                    LogUtils.error("切换校区解析json数据出错");
                                }
                            }
                        });
                areaDialog.dismiss();
            }

            @Override
            public void onCancel() {
                areaDialog.dismiss();
            }
        });
        // 禁止取消
        dialog.setCancelable(false);
        // 设置动画
        dialog.showAnim(new anim.DialogAnimator());
        // Stored so the confirm and cancel handlers, which run later, can dismiss this dialog.
        areaDialog = dialog;
    }

}
