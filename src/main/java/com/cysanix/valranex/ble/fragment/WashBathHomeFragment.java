/*
 * Shows the bathing devices for the signed-in user's campus and lets the user search them by
 * location, page through them and reserve one. initViews reads the launch values packed by
 * newInstance and parses the price list. It then wires the refresh layout and the device adapter,
 * and calls loadAppointable and loadDevices; refresh, load-more and search repeat those two calls
 * with a new pageNum or searchCode. Tapping a device may first show a threshold prompt, then a
 * BalanceDialog that uses duration and punishment from loadAppointable. On confirm, appointDevice
 * posts the reservation and pollAppointResult checks its outcome every five seconds until it ends.
 */
package com.cysanix.valranex.ble.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.activity.WashBathActivity;
import com.cysanix.valranex.ble.adapter.WashBathAdapter;
import com.cysanix.valranex.ble.adapter.WashBathHomeFragmentAdapter;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.BaseFragment;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.WashBathBean;
import com.cysanix.valranex.home.model.WashBathHomeModel;
import com.cysanix.valranex.laundry.view.FilterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.autolayout.AutoLinearLayout;

import app.config.ApiHelper;

import dialog.BalanceDialog;
import dialog.HighlightDialog;
import dialog.MessageDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;



import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 洗浴
 */
public class WashBathHomeFragment  extends BaseFragment {


    @BindView(R.id.rl_bar)
    public AutoLinearLayout rlBar;


    @BindView(R.id.relatBack)
    public RelativeLayout relatBack;


    @BindView(R.id.btn)
    public Button btn;


    @BindView(R.id.tel)
    public TextView tel;


    @BindView(R.id.laundry_title)
    public TextView laundry_title;


    @BindView(R.id.tel2)
    public TextView tel2;


    /**
     * Shown only when type is 3; tapping it runs onBalanceClick with the raw balances JSON.
     */
    @BindView(R.id.Realtxianshitima)
    public RelativeLayout Realtxianshitima;





    @BindView(R.id.header)
    public ClassicsHeader header;

    @BindView(R.id.footer)
    public ClassicsFooter footer;


    public Unbinder unbinder;

    @BindView(R.id.home_refresh)
    public SmartRefreshLayout homeRefresh;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.edittextCode)
    public EditText edittextCode;

    @BindView(R.id.submit)
    public ImageView submit;

    /**
     * Page requested by loadDevices; when it is 1 the response replaces the list instead of being
     * appended. Refresh and search reset it to 1, and load more increments it.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Location filter sent URL-encoded by loadDevices. It is set only from the search box when
     * submit is tapped, so typing alone never changes the query.
     */
    public String searchCode = "";

    /**
     * Created in initViews only when homeRefresh is bound; loadDevices calls notifyDataSetChanged
     * on it after changing devices.
     */
    public WashBathHomeFragmentAdapter listAdapter ;

    /**
     * Price entries parsed from the "balances" argument. They stay null when that argument is
     * empty, which hides reacycMoney and sends every device tap straight to the BalanceDialog.
     */
    public List<WashBathBean> balances;



    @BindView(R.id.gv_operation)
    public LinearLayout gvOperation;



    @BindView(R.id.reacycMoney)
    public RecyclerView reacycMoney;

    @BindView(R.id.kongxian)
    public TextView kongxian;
    /**
     * Receives the message text from each successful loadAppointable response.
     */
    @BindView(R.id.jiangjiesu)
    public TextView jiangjiesu;


    /**
     * Launch type read from the arguments; 3 shows Realtxianshitima and any other value hides it.
     * It is also forwarded to WashBathActivity.
     */
    public int type;
    /**
     * Backing list handed to listAdapter. loadDevices clears and refills this same instance, so
     * reassigning the field would leave the adapter showing the old list.
     */
    public List<WashBathHomeModel.DataBean.ListBean> devices = new ArrayList<>();
    /**
     * Limit a device price is compared against for device types 1 to 3; a price below it brings up
     * the thresholdPrompt dialog before booking.
     */
    public double thresholdValue = 0.00;
    /**
     * Template with {} placeholders where prices are inserted. When StringUtils2.isEmpty reports
     * it empty, the prompt dialog is skipped.
     */
    public String thresholdPrompt = "";
    /**
     * Decides what onBalanceClick does: 1 closes the host activity, 2 opens WashBathActivity, and
     * any other value does nothing.
     */
    public int defaultType = 0;

    @BindView(R.id.real_filterView)
    public FilterView realFilterView;

    /**
     * Packs the launch values into the fragment arguments, which initViews reads back under the
     * same keys. balances travels as a JSON string and is parsed into WashBathBean items there.
     */
    public static WashBathHomeFragment newInstance(int type,String balances,double thresholdValue,String thresholdPrompt,int defaultType) {
        WashBathHomeFragment washingFragment = new WashBathHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("defaultType", defaultType);
        bundle.putString("balances", balances);
        bundle.putDouble("thresholdValue", thresholdValue);
        bundle.putString("thresholdPrompt", thresholdPrompt);

        washingFragment.setArguments(bundle);
        return washingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view, and binding must come after it so the
        // @BindView fields resolve inside that root.
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the bound fields must not be used after
        // this.
        unbinder.unbind();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void initViews(Bundle savedInstanceState) {
        laundry_title.setText("洗浴");

        relatBack.setOnClickListener(this::onBackClick);
        type = getArguments().getInt("type", 0);
        // Kept as the raw JSON string as well, because onBalanceClick forwards it unchanged to
        // WashBathActivity.
        String mBalanceBean = getArguments().getString("balances");

        // Gson needs the TypeToken to build a List of WashBathBean rather than raw maps; an empty
        // string skips parsing and leaves balances null.
        if (!StringUtils2.isEmpty(mBalanceBean)){
            balances = new Gson().fromJson(mBalanceBean, new TypeToken<List<WashBathBean>>() {}.getType());
        }

        thresholdValue = getArguments().getDouble("thresholdValue", 0.00);

        thresholdPrompt = getArguments().getString("thresholdPrompt");
        defaultType = getArguments().getInt("defaultType", 0);

        if (type == 3) {
            Realtxianshitima.setVisibility(View.VISIBLE);

        }else {
            Realtxianshitima.setVisibility(View.GONE);

        }

        // A missing or empty price list hides the price grid entirely.
        if (null == balances || balances.size() == 0){
            reacycMoney.setVisibility(View.GONE);
        }else {
            reacycMoney.setVisibility(View.VISIBLE);

            // GridLayoutManager extends LinearLayoutManager, which is why it can be held in that
            // type and given a vertical orientation; the entries fill two columns per row.
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
            reacycMoney.setLayoutManager(linearLayoutManager);

            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            WashBathAdapter moneyListAdapter = new WashBathAdapter(balances);
            reacycMoney.setAdapter(moneyListAdapter);
        }

        // Captures the raw JSON so the same launch data can be passed on when defaultType is 2.
        Realtxianshitima.setOnClickListener(v -> onBalanceClick(mBalanceBean, v));


        // The whole device list, including the tap logic, is set up only when the refresh layout
        // is bound; otherwise listAdapter stays null.
        if (homeRefresh != null) {
            homeRefresh.setRefreshHeader(header);
            homeRefresh.setRefreshFooter(footer);

            // Blocks touches on the content while a refresh runs, so items cannot be tapped while
            // devices is being rebuilt.
            homeRefresh.setDisableContentWhenRefresh(true);
            homeRefresh.setOnRefreshListener(this::onRefresh);
            homeRefresh.setOnLoadMoreListener(this::onLoadMore);
            //关闭自动加载
            homeRefresh.setEnableAutoLoadMore(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            homeRefresh.setEnableLoadMore(true);

            // Default prices are 0. A punishment of -1 means no type -1 entry was found, and the
            // tap handler checks for that value later.
            double mCharging2Price = 0 ;
            double mCharging1Price = 0 ;
            double mFree0Price = 0 ;
            double punishmentPrice = -1 ;

            // Example: entries {type 0, 5.0} and {type 1, 2.0} give mFree0Price 5.0,
            // mCharging1Price 2.0, mCharging2Price 2.0, and punishmentPrice stays -1.
            if (balances !=null) {
                for (int i = 0; i < balances.size(); i++) {
                    WashBathBean balanceBean1 = balances.get(i);
                    // Overwritten on every pass, so it ends as the amount of the last entry,
                    // whatever that entry's type is.
                    mCharging2Price = balanceBean1.getAmount();


                    if (balanceBean1.getType() == 0){
                        mFree0Price = balanceBean1.getAmount();
                    }else if (balanceBean1.getType() == 1){
                        mCharging1Price = balanceBean1.getAmount();
                    }else if (balanceBean1.getType() == -1){
                        punishmentPrice = balanceBean1.getAmount();
                    }
                }
            }


            // Copied into new locals because the loop variables are reassigned, and the anonymous
            // listener below can only capture effectively final variables.
            double freeDevicePrice = mFree0Price;
            double chargingDevicePrice = mCharging1Price;
                    // 获取设备金额
           double deviceAmount = mCharging2Price;


            double punishmentDevicePrice = punishmentPrice;



            // Each tap picks one path. With a punishment entry, the prompt is shown whenever its
            // text is set. Without one, device types 1 to 3 get the prompt only below
            // thresholdValue. Every path ends at the BalanceDialog, whose confirm calls
            // appointDevice.
            listAdapter = new WashBathHomeFragmentAdapter(devices, new ItemClickListener() {
                @Override
                public void onItemClick(final WashBathHomeModel.DataBean.ListBean bean) {
                    // The price checks only run when a price list was supplied.
                    if (balances != null && balances.size() > 0) {
                        if (punishmentDevicePrice != -1 ){
                            //有惩罚金额
                            if (!StringUtils2.isEmpty(thresholdPrompt)){

                                // The template is expected to hold two {} placeholders; the text
                                // before the first one, between them, and after the last one is
                                // kept as one, two and three.
                                String s = WashBathHomeFragment.this.thresholdPrompt;

                                String deviceAmount1 = deviceAmount+"";
                                String deviceAmount2 = chargingDevicePrice+"";

                                int firstIdx = s.indexOf("{}"); // 第一个占位符
                                String one = "";
                                String two = "";
                                String three = "";

                                SpannableStringBuilder style ;
                                // Example: "Pay {} then {}." with deviceAmount 2.0 and
                                // chargingDevicePrice 1.5 gives one "Pay ", two " then ", three
                                // "." and the text "Pay 2.0 then 1.5.".
                                if (firstIdx != -1){
                                    int secondIdx = s.lastIndexOf("{}"); // 最后一个占位符
                                    one = s.substring(0, firstIdx);
                                    two = secondIdx > firstIdx ? s.substring(firstIdx + 2, secondIdx) : "";
                                    three = s.substring(secondIdx + 2, s.length());
                                    String str = one + deviceAmount1  + two + deviceAmount2+ three ;

                                    // Black spans cover the fixed text, and code_text_color spans
                                    // cover the two inserted amounts; each span's offsets add up
                                    // the lengths of the pieces before it.
                                    style = new SpannableStringBuilder(str );
                                    ForegroundColorSpan red = new ForegroundColorSpan(Color.BLACK);
                                    style.setSpan(red, 0, one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    ForegroundColorSpan red1 = new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.code_text_color));
                                    style.setSpan(red1, one.length(), one.length() + deviceAmount1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    ForegroundColorSpan red2 = new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.code_text_color));
                                    style.setSpan(red2, one.length() + deviceAmount1.length() + two.length(), one.length() + deviceAmount1.length() + two.length() + deviceAmount2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    ForegroundColorSpan red3 = new ForegroundColorSpan(Color.BLACK);
                                    style.setSpan(red3, one.length() + deviceAmount1.length() + two.length() + deviceAmount2.length() + three.length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                                }else {
                                    // A template without any {} is shown as-is, with no amounts
                                    // and no colouring.
                                    style = new SpannableStringBuilder(s);

                                }




                                // Confirming the prompt moves on to the BalanceDialog; cancelling
                                // it ends the flow with no reservation.
                                new HighlightDialog(hostActivity,
                                        style,
                                        new ConfirmCallback() {


                                            @Override
                                            public void onConfirm() {
                                                // Dialog title built from the code and location,
                                                // e.g. code A12 at location F2 gives "A12(F2)".
                                                String mName = bean.getDeviceCode()+"("+bean.getLocation()+")";
                                                // duration and punishment come from the latest
                                                // loadAppointable response and are 0 until one
                                                // arrives.
                                                new BalanceDialog(hostActivity, mName,duration,punishment,  new ConfirmCallback() {

                                                    @Override
                                                    public void onConfirm() {
                                                        appointDevice(bean.getDeviceCode());
                                                    }

                                                    @Override
                                                    public void onCancel() {

                                                    }
                                                }).show();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }
                                ).show();


                            }else {
                                // With a punishment entry but no prompt text, the BalanceDialog
                                // opens directly.
                                String mName = bean.getDeviceCode()+"("+bean.getLocation()+")";

                                new BalanceDialog(hostActivity, mName,duration,punishment,  new ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        appointDevice(bean.getDeviceCode());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();
                            }
                        }else if (bean.getDeviceType() == 1 || bean.getDeviceType() == 2 ||bean.getDeviceType() == 3 ){
                            // Reached only when no punishment entry exists. Device types 1 and 2
                            // are checked against deviceAmount, and type 3 against
                            // freeDevicePrice.
                            double a = 0;
                            //判断设备金额是否低于阈值
                            if (bean.getDeviceType() == 1 || bean.getDeviceType() == 2 ){
                                 a = deviceAmount;
                            }else if (bean.getDeviceType() == 3 ){
                                 a =  freeDevicePrice;
                            }

                            // Example: with thresholdValue 3.0, a price of 2.0 shows the prompt,
                            // while 3.0 or more goes straight to the BalanceDialog.
                            if (a <thresholdValue ) {
                                //余额不足
                                if (!StringUtils2.isEmpty(thresholdPrompt)){

                                    String s = WashBathHomeFragment.this.thresholdPrompt;
                                    int firstIdx ;
                                    String one = "";
                                    String two = "";
                                    String three = "";


                                    SpannableStringBuilder style ;
                                    // Type 3 fills only one amount, freeDevicePrice, into the
                                    // template.
                                    if (bean.getDeviceType() == 3 ){
                                        String deviceAmount1 = freeDevicePrice+"";
                                        firstIdx = s.indexOf("{}"); // 第一个占位符
                                        if (firstIdx != -1){
                                            int secondIdx = s.lastIndexOf("{}"); // 最后一个占位符
                                            one = s.substring(0, firstIdx);
                                            // The text after the last placeholder becomes two, and
                                            // anything between the placeholders is dropped. For
                                            // example, "Left {} of {} now" with 5.0 becomes "Left
                                            // 5.0 now".
                                            two = s.substring(secondIdx + 2, s.length());
                                            String str = one + deviceAmount1 + two;
                                            style = new SpannableStringBuilder(str);
                                            ForegroundColorSpan red = new ForegroundColorSpan(Color.BLACK);
                                            style.setSpan(red, 0, one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                            ForegroundColorSpan red1 = new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.code_text_color));
                                            style.setSpan(red1, one.length(),  one.length() + deviceAmount1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                            ForegroundColorSpan red2 = new ForegroundColorSpan(Color.BLACK);
                                            style.setSpan(red2,  one.length() + deviceAmount1.length() + two.length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                                        }else {
                                            style = new SpannableStringBuilder(s);

                                        }
                                    }else {
                                        // For types 1 and 2, freeDevicePrice fills the first
                                        // placeholder and chargingDevicePrice fills the last, laid
                                        // out the same way as the punishment branch.
                                        String deviceAmount1 = freeDevicePrice+"";
                                        String deviceAmount2 = chargingDevicePrice+"";

                                         firstIdx = s.indexOf("{}"); // 第一个占位符
                                        if (firstIdx != -1){
                                            int secondIdx = s.lastIndexOf("{}"); // 最后一个占位符
                                            one = s.substring(0, firstIdx);
                                            two = secondIdx > firstIdx ? s.substring(firstIdx + 2, secondIdx) : "";
                                            three = s.substring(secondIdx + 2, s.length());
                                            String str = one + deviceAmount1  + two + deviceAmount2+ three ;

                                            style = new SpannableStringBuilder(str );
                                            ForegroundColorSpan red = new ForegroundColorSpan(Color.BLACK);
                                            style.setSpan(red, 0, one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                            ForegroundColorSpan red1 = new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.code_text_color));
                                            style.setSpan(red1, one.length(), one.length() + deviceAmount1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                            ForegroundColorSpan red2 = new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.code_text_color));
                                            style.setSpan(red2, one.length() + deviceAmount1.length() + two.length(), one.length() + deviceAmount1.length() + two.length() + deviceAmount2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                            ForegroundColorSpan red3 = new ForegroundColorSpan(Color.BLACK);
                                            style.setSpan(red3, one.length() + deviceAmount1.length() + two.length() + deviceAmount2.length() + three.length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                                        }else {
                                            style = new SpannableStringBuilder(s);

                                        }
                                    }

                                    // Same two-step confirmation as the punishment branch: the
                                    // prompt first, then the BalanceDialog.
                                    new HighlightDialog(hostActivity,
                                            style,

                                            new ConfirmCallback() {


                                                @Override
                                                public void onConfirm() {
                                                    String mName = bean.getDeviceCode()+"("+bean.getLocation()+")";
                                                    new BalanceDialog(hostActivity, mName,duration,punishment,  new ConfirmCallback() {

                                                        @Override
                                                        public void onConfirm() {

                                                            appointDevice(bean.getDeviceCode());
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    }).show();
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            }
                                    ).show();
                                }else {
                                    // Below the threshold but with no prompt text, the
                                    // BalanceDialog opens directly.
                                    String mName = bean.getDeviceCode()+"("+bean.getLocation()+")";
                                    new BalanceDialog(hostActivity, mName, duration,punishment, new ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {

                                            appointDevice(bean.getDeviceCode());
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }).show();


                                }

                            }else {
                                // At or above the threshold no prompt is shown.
                                String mName = bean.getDeviceCode()+"("+bean.getLocation()+")";
                                new BalanceDialog(hostActivity, mName, duration,punishment, new ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {

                                        appointDevice(bean.getDeviceCode());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();

                            }
                        }else {
                            // Any other device type skips the threshold check.
                            String mName = bean.getDeviceCode()+"("+bean.getLocation()+")";

                            new BalanceDialog(hostActivity, mName,duration,punishment,  new ConfirmCallback() {

                                @Override
                                public void onConfirm() {
                                    appointDevice(bean.getDeviceCode());
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                        }

                    }else {
                        // Without a price list there is nothing to check, so every tap goes
                        // straight to the BalanceDialog.
                        String mName = bean.getDeviceCode()+"("+bean.getLocation()+")";
                        new BalanceDialog(hostActivity, mName,duration,punishment,  new ConfirmCallback() {

                            @Override
                            public void onConfirm() {
                                appointDevice(bean.getDeviceCode());
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    }
                }
            });


            recyclerView.setAdapter(listAdapter);
        }



        // Both requests are sent without waiting for each other; only this first device load shows
        // the loading indicator.
        loadAppointable();
        loadDevices(true);


        // Filters what the user types into the search box; see codeWatcher.
        edittextCode.addTextChangedListener(codeWatcher);

        submit.setOnClickListener(this::onSubmitClick);

    }

    /**
     * Drops the tap when ClickUtils.isValidClick returns false.
     */
    private void onSubmitClick(View view) {
        if (!ClickUtils.isValidClick()) return;

        // The typed text becomes the filter only here, and resetting pageNum to 1 makes the
        // response replace the current list.
        searchCode = edittextCode.getText().toString().trim();
        pageNum = 1;
        loadAppointable();

        loadDevices(true);
    }

    /**
     * pageNum is raised before the request, e.g. from 1 to 2, so the response is appended. Passing
     * false leaves the footer as the only progress sign.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageNum++;
        loadDevices(false);
        loadAppointable();

    }

    /**
     * Resets to the first page so the response replaces the list; the header animation serves as
     * the progress sign.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        loadDevices(false);
        loadAppointable();

    }

    /**
     * Ignores taps rejected by ClickUtils.isValidClick; defaultType values other than 1 and 2
     * leave the tap with no effect.
     */
    private void onBalanceClick(String mBalanceBean, View v) {
        if (!ClickUtils.isValidClick()) return;

        if (defaultType == 1) {

            getActivity().finish();
        } else if (defaultType == 2) {
            // The extras use the same keys and values that newInstance put into the arguments, so
            // WashBathActivity receives the same launch data.
            Intent intent = new Intent(getActivity(), WashBathActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("defaultType", defaultType);
            intent.putExtra("balances", mBalanceBean);
            intent.putExtra("thresholdValue", thresholdValue);
            intent.putExtra("thresholdPrompt", thresholdPrompt);
            startActivity(intent);
        }
    }

    private void onBackClick(View view) {
        getActivity().finish();

    }


    /**
     * Reservation id from appointDevice's success response, read by every pollAppointResult round;
     * each new reservation overwrites it.
     */
    public String appointId = "";



    /**
     * Checks the reservation named by appointId after a five-second wait and keeps repeating until
     * a final status arrives. The loading indicator shown by appointDevice stays up until this
     * ends.
     */
    public final void pollAppointResult() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait runs on a new thread so the main thread is not blocked; an
                    // interruption only cuts the wait short.
                    Thread.sleep(5000); // 延迟5秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // 在主线程中更新UI或执行其他任务
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The request is built and sent from the main thread, after the wait,
                        // using the current appointId and the stored user id.
                        GetRequest<String> request = OkGo.get("https://shower-app-server.example/api/shower/appointment/appointResult/"+appointId+"?userId="+SPUtils.getInstance().getString("user_id") ).tag(this);
                        request.headers(ApiHelper.getHeaders()).execute(new StringCallback() {

                            // This override logs the failure and hides the indicator, so polling
                            // stops without another round.
                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                LogUtils.e("WashBath","请求失败");
                                hideLoading();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    ApiHelper.checkResponse(response.body(), hostActivity);
                                    JSONObject object = new JSONObject(response.body());
                                    // A code of 1000 takes the success branch, where data holds an
                                    // integer status; any other code shows the server msg and ends
                                    // polling.
                                    if (object.getInt("code") == 1000) {
                                        int status = object.getInt("data");
                                        // Status 1 refreshes the list so the device state updates;
                                        // status 4 shows a failure toast. Both end polling.
                                        if (status == 1){
                                            if (null!= homeRefresh){
                                                homeRefresh.autoRefresh();
                                            }
                                            hideLoading();
                                        }else if (status == 4){
                                            hideLoading();

                                            ToastUtils.show(hostActivity, "设备预约失败，请稍后再试");


                                        }else {
                                            // Any other status starts another round, so polling
                                            // repeats every five seconds until status 1 or 4
                                            // arrives.
                                            pollAppointResult();
                                        }

                                    } else {
                                        hideLoading();
                                        ToastUtils.show(hostActivity, object.getString("msg"));
                                    }

                                } catch (Exception e) {
                                    // A body that fails to parse also ends polling and hides the
                                    // indicator.
                                    hideLoading();

                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();

                            }
                        });
                    }
                });


            }
        }).start();

    }



    /**
     * Sends the reservation request for one device and, when the response code is 1000, starts
     * pollAppointResult. The loading shown here is hidden by the polling outcome, by a refusal or by
     * the failure override.
     */
    public final void appointDevice(String deviceCode) {
        showLoading();
        JSONObject basicJson = new JSONObject();
        try {
            basicJson.put("deviceCode", deviceCode);
            basicJson.put("phone", SPUtils.getInstance().getString("user_account"));
            basicJson.put("userId", SPUtils.getInstance().getString("user_id"));
            basicJson.put("account", SPUtils.getInstance().getString("user_id"));
            basicJson.put("userName", SPUtils.getInstance().getString("user_name"));
            // The second put for account replaces the first, so the body carries sb_account, the
            // same value as the account form parameter.
            basicJson.put("account", SPUtils.getInstance().getString("sb_account"));

        } catch (Exception e) {

        }
        PostRequest<String> request = OkGo.post("https://shower-app-server.example/api/shower/appointment/appointing").tag(this);
        // The same user fields are set both as form params and as the JSON request body built
        // above.
        request.params("deviceCode", deviceCode)
                .params("account", SPUtils.getInstance().getString("sb_account"))
                .params("phone", SPUtils.getInstance().getString("user_account"))
                .params("userId", SPUtils.getInstance().getString("user_id"))
                .params("userName", SPUtils.getInstance().getString("user_name"))
                .upRequestBody(RequestBody.create(MediaType.parse("param"), basicJson.toString()))
                .headers(ApiHelper.getHeaders())

                .execute(new StringCallback() {

                    // This override logs the failure and hides the loading indicator.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);



                        LogUtils.e("WashBath","请求失败");
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ApiHelper.checkResponse(response.body(), hostActivity);

                            JSONObject object = new JSONObject(response.body());
                            // appointId must be stored before pollAppointResult runs, because each
                            // poll round reads it.
                            if (object.getInt("code") == 1000) {

                                String data = object.getString("data");
                                appointId = data;
                                pollAppointResult();

                            } else

                            {
                                //弹窗
                                hideLoading();
                                new MessageDialog(hostActivity, object.getString("msg")).show();

                            }


                            LogUtils.i("");
                        } catch (Exception e) {
                            hideLoading();
                            ToastUtils.show(hostActivity, "设备预约失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }


    /**
     * Implemented in initViews and handed to WashBathHomeFragmentAdapter, which passes the tapped
     * device back through it.
     */
    public interface ItemClickListener {
        void onItemClick(WashBathHomeModel.DataBean.ListBean device);
    }

    /**
     * Passed to HighlightDialog and BalanceDialog; onConfirm moves the flow to the next step, and
     * every onCancel here does nothing.
     */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * A ConfirmCallback under the names the water screen's helpers implement.
     */
    public interface DialogListener extends ConfirmCallback {
        void onDialogConfirm();

        void onDialogCancel();

        @Override
        default void onConfirm() {
            onDialogConfirm();
        }

        @Override
        default void onCancel() {
            onDialogCancel();
        }
    }


    /**
     * Fetches one page of devices with the current pageNum, pageSize and searchCode. isA0 shows
     * the full loading indicator, used for the first load and for searches.
     */
    public final void loadDevices(boolean isA0) {
        if (isA0){
            showLoading();
        }

        // searchCode is URL-encoded so spaces and other symbols in a location survive as a single
        // query value; user and campus ids come from stored preferences.
        GetRequest<String> request = OkGo.get("https://shower-app-server.example/api/shower/appointment/devices?pageNum=" + pageNum + "&pageSize=" + pageSize + "&location=" + Uri.encode(searchCode)+"&userId="+SPUtils.getInstance().getString("user_id")+"&campusId="+SPUtils.getInstance().getString("user_campus_id")).tag(this);
        request.headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e("WashBath", "请求失败");
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ApiHelper.checkResponse(response.body(),hostActivity);
                            // Gson maps the whole body onto WashBathHomeModel, and a code of 1000
                            // takes the success branch.
                            WashBathHomeModel largeDevice = new Gson().fromJson(response.body(), WashBathHomeModel.class);
                            if (largeDevice != null){
                            if (largeDevice.getCode() == 1000) {

                                // pageNum is read when the response arrives, not when the request
                                // was sent, so a change in between decides whether the list is
                                // cleared.
                                if (pageNum == 1) {
                                    devices.clear();
                                    if (largeDevice.getData() != null){
                                        if (largeDevice.getData().getList() != null){
                                            if (largeDevice.getData().getList().size()  == 0){
                                                // An empty first page tells the user that nothing
                                                // matched the search.
                                                showToast("没有搜索到设备" );
                                            }
                                        }
                                    }

                                }

                                // Later pages are appended after the items already loaded; the
                                // adapter shares this list, so one notify redraws everything.
                                devices.addAll(largeDevice.getData().getList());
                                listAdapter.notifyDataSetChanged();
                            }else {
                                // Any other code shows the server msg and leaves the list
                                // unchanged.
                                ToastUtils.show(hostActivity, largeDevice.getMsg());

                            }
                               } else {
                                // When Gson returns null, page 1 shows the no-devices toast and
                                // later pages are ignored.
                                if (pageNum == 1){
                                    showToast("没有搜索到设备");
                                }
                            }
                        } catch (Exception e) {

                        }


                    }

                    // Runs after either outcome. It stops both the refresh and load-more
                    // animations, because one loader serves both gestures, and hides the indicator
                    // shown for isA0.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            if (null!=homeRefresh){

                                homeRefresh.finishRefresh();
                                homeRefresh.finishLoadMore();

                            }
                        } catch (Exception e) {
                        }

                        hideLoading();

                    }
                });
    }


    /**
     * Filled by loadAppointable and passed to every BalanceDialog; they stay 0 until the first
     * successful response.
     */
    public int duration = 0;
    public int punishment = 0;
    /**
     * Filled by loadAppointable from an integer field widened to long.
     */
    public long userPunishment = 0;



    /**
     * Loads the user's booking terms for the campus into duration, punishment and userPunishment,
     * and shows the returned message. It runs again on every refresh, load more and search.
     */
    public final void loadAppointable() {


        GetRequest<String> request = OkGo.get("https://shower-app-server.example/api/shower/appointment/user/"+ SPUtils.getInstance().getString("user_id") + "/appointable/"+SPUtils.getInstance().getString("user_campus_id")).tag(this);
        request.headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e("WashBath", "请求失败");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ApiHelper.checkResponse(response.body(),hostActivity);


                            JSONObject object = new JSONObject(response.body());
                            if (object.getInt("code") == 1000) {

                                 // data is read as a string and parsed again for each value, so it
                                 // must be a JSON object. A missing key throws, which is
                                 // swallowed, and the fields after it keep their old values.
                                 duration = new JSONObject(object.getString("data")).getInt("duration");

                                 punishment = new JSONObject(object.getString("data")).getInt("punishment");

                                 userPunishment = new JSONObject(object.getString("data")).getInt("userPunishment");
                                 int appointMode = new JSONObject(object.getString("data")).getInt("appointMode");
                                 // Both branches show the data message in jiangjiesu, so
                                 // appointMode does not change what is displayed.
                                 if (appointMode == 3){
                                     String appointEn = new JSONObject(object.getString("data")).getString("message");

                                     jiangjiesu.setText(appointEn);


                                 }else {
                                     String appointEn = new JSONObject(object.getString("data")).getString("message");

                                     jiangjiesu.setText(appointEn);

                                 }



                                    }else {

                                // Any code other than 1000 shows the server msg and keeps the
                                // previous terms.
                                ToastUtils.show(hostActivity, object.getString("msg"));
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



    /**
     * Rolls the search box back whenever newly entered text is rejected by isInvalidInput.
     */
    public TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtils.d("");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 新输入的内容不合法时回退到输入前的文本
            if (!StringUtils2.isEmpty(s.toString())) {
                // Checks everything from the change start to the end. Example: typing "#" into
                // "AB" after "A" gives s "A#B" and start 1, so "#B" is checked.
                if (isInvalidInput(s.toString().substring(start, s.toString().length()))) {
                    // When rejected, only the text before start is kept, so "A#B" becomes "A" and
                    // the text after the cursor goes too. setText calls this watcher again, which
                    // then checks the kept prefix.
                    edittextCode.setText(s.toString().substring(0, start));
                    // Moves the cursor to the end of the shortened text so typing continues there.
                    edittextCode.setSelection(edittextCode.length());
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.d("");
        }
    };


    /**
     * Layout inflated for this fragment; it must contain every view id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.washbathfragment;
    }
}
