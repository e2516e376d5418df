/*
 * Lets the user pick a price option for the current device service and buy a ticket with it,
 * paying either from the 艾米 balance or from the service's token balance. initData fills the price
 * list from the intent: a parcelable list, or JSON under "listData", or a server fetch when a
 * strNo is passed. It selects the first entry as rateModel. onResume refreshes the wallet totals,
 * onClick switches the payment type held in rateType and starts buyTicket, and after a purchase
 * the success dialog calls back into goToTicket. Service id and name, user id, account and campus
 * id are all read from SPUtils, so they must be stored before this screen opens.
 */
package com.cysanix.valranex.device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.RegexUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.customview.listview.NoScrolllistview;
import com.cysanix.valranex.device.adapter.BuyTicketAdapter;
import com.cysanix.valranex.device.model.RateModel;
import com.cysanix.valranex.device.model.SearchDeviceModel;
import com.cysanix.valranex.device.model.ServiceImageModel;
import com.cysanix.valranex.device.model.TicketModel;
import com.cysanix.valranex.device.widget.BuyTicketSuccessDialog;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.activity.AmyWalletActivity;
import com.cysanix.valranex.home.model.UserAmyModel;
import com.cysanix.valranex.home.model.UserInfoModel;

import app.config.ApiHelper;
import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import callback.ModelCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements BuyTicketSuccessCallback so the success dialog can hand control back through
 * goToTicket.
 */
public class BuyTicketActivity extends BaseActivity implements BuyTicketSuccessDialog.BuyTicketSuccessCallback {

    /**
     * Intent extra keys: a parcelable ArrayList of RateModel, a boolean for entry from the
     * common-service shortcut, and a device strNo that makes the screen fetch prices from the
     * server.
     */
    public static final String EXTRA_RATE_MODEL = "rate_model";
    public static final String EXTRA_IS_COMMON = "is_common";
    public static final String EXTRA_STR_NO = "str_no";
    @BindView(R.id.buy_ticket_top)
    public ImageView mBuyTicketTop;
    @BindView(R.id.rate_listview)
    public NoScrolllistview mRateListview;
    @BindView(R.id.free_d_icon)
    public ImageView mFreeDIcon;
    @BindView(R.id.free_d_name)
    public TextView mFreeDName;
    @BindView(R.id.amy_checkbox)
    public AppCompatButton mAmyCheckbox;
    @BindView(R.id.free_d_checkbox)
    public AppCompatButton mFreeDCheckbox;
    @BindView(R.id.pay_btn)
    public AppCompatButton mPayBtn;
    @BindView(R.id.amy)
    public TextView mAmy;
    /**
     * Created once in initData and reused; every fill path marks the first item selected before
     * calling refresh.
     */
    public BuyTicketAdapter adapter;

    /**
     * Sent as the payment type on purchase. When the token row is chosen it holds the stored
     * device_service_id, the same value loadBalance matches against serviceId.
     */
    public String rateType;//为0 标识扣除艾米   不为0 即为自由代币类型
    /**
     * registerRateModelEvent can replace this default later. buyTicket writes user fields onto
     * this same object before sending it.
     */
    public RateModel rateModel;//默认取集合中第一条
    /**
     * Reset to 0 at the start of each loadBalance and then raised by the 艾米 amount and the
     * matching token balance. For example, amounts "12.5" and "3" give 15.5.
     */
    public Float price;//当前钱包总额

    public BuyTicketSuccessDialog successDialog;
    public TicketModel ticket;
    public String equipmentId;

    /**
     * Also set to true after any successful purchase, so back then always goes to
     * DeviceMainActivity.
     */
    public boolean isCommon;//是否是直接点击购买 -  常用服务的跳转标记

    @Override
    public int getLayoutId() {
        return R.layout.buy_ticket_activity;
    }

    /**
     * Each checkbox branch returns early when its row is already selected, so tapping the active
     * payment option changes nothing. Only the recharge branch also checks ClickUtils.canClick
     * before opening the wallet.
     */
    @OnClick({R.id.pay_btn, R.id.go_recharge, R.id.free_d_checkbox_group, R.id.amy_checkbox_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_btn: {
                try {
                    // Uses whatever rateType is current. buyTicket itself refuses when no
                    // rateModel is selected.
                    buyTicket(rateType);
                } catch (Exception e) {
                }
                break;
            }
            case R.id.go_recharge: {//充值
                try {
                    if (!ClickUtils.canClick()) {
                        return;
                    }
                    openActivity(AmyWalletActivity.class);
                } catch (Exception e) {
                }
                break;
            }
            case R.id.free_d_checkbox_group: {
                try {
                    if (mFreeDCheckbox.isSelected()) {
                        return;
                    }
                    mAmyCheckbox.setSelected(false);
                    mFreeDCheckbox.setSelected(true);
                    // The token option sends the service id itself as the rate type rather than a
                    // separate code.
                    rateType = SPUtils.getInstance().getString("device_service_id");
                } catch (Exception e) {
                }
                break;
            }
            case R.id.amy_checkbox_group: {
                try {
                    if (mAmyCheckbox.isSelected()) {
                        return;
                    }
                    mFreeDCheckbox.setSelected(false);
                    mAmyCheckbox.setSelected(true);
                    rateType = "0";
                } catch (Exception e) {
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every return to the screen, including after the wallet opened from
            // go_recharge, so the balances shown pick up any top-up.
            loadBalance();
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the selection that buyTicket will send with the posted RateModel. No list or
     * adapter state is updated here.
     */
    @EventSubscribe
    public void registerRateModelEvent(RateModel rateModel) {
        this.rateModel = rateModel;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            //设置默认为艾米扣除
            mAmyCheckbox.setSelected(true);
            rateType = "0";
            mFreeDCheckbox.setSelected(false);
            isCommon = getIntent().getExtras().getBoolean(EXTRA_IS_COMMON, false);
            // The token label starts without a balance; loadBalance appends it in parentheses once
            // the wallet response arrives.
            mFreeDName.setText(SPUtils.getInstance().getString("device_service_name") + "豆");
            statusManager.showLoading();
            initTitleBar(true, true, SPUtils.getInstance().getString("device_service_name"), null, 0, 0);
            if (adapter == null) {
                adapter = new BuyTicketAdapter(activity, null);
            }
            mRateListview.setAdapter(adapter);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Sources are tried in order: the parcelable list, then a JSON string under
                // "listData". A strNo, if present, then fetches the list from the server and
                // replaces whatever was shown.
                ArrayList<RateModel> rateList = bundle.getParcelableArrayList(EXTRA_RATE_MODEL);
                if (rateList != null) {
                    if (rateList.size() != 0) {
                        // The first option is preselected and becomes rateModel; its equipmentId
                        // is copied only when present.
                        rateList.get(0).setSelect(true);
                        rateModel = rateList.get(0);
                        if (rateList.get(0).getEquipmentId() != null) {
                            equipmentId = rateList.get(0).getEquipmentId();
                        }
                    }
                    // An empty list still reaches refresh but leaves rateModel null, so buyTicket
                    // shows the no-ticket hint.
                    adapter.refresh(rateList);
                    statusManager.showContent();
                } else {
                    //没有传入价格列表时，从JSON数据中解析
                    try {
                        Type type = new TypeToken<List<RateModel>>() {
            }.getType();
                        // Gson returns null for a missing string and throws JsonSyntaxException
                        // for malformed JSON; in both cases rateModel is left unset.
                        ArrayList<RateModel> list = new Gson().fromJson(bundle.getString("listData"), type);
                        if (list != null) {
                            if (list.size() != 0) {
                                list.get(0).setSelect(true);
                                rateModel = list.get(0);
                                if (list.get(0).getEquipmentId() != null) {
                                    equipmentId = list.get(0).getEquipmentId();
                                }
                            }
                        }
                        try {
                            adapter.refresh(list);
                            statusManager.showContent();
                        } catch (Exception e) {
                        }
                    } catch (JsonSyntaxException e) {
                    }
                }
                String strNo = bundle.getString(EXTRA_STR_NO);
                if (!StringUtils.isEmpty(strNo)) {
                    // When a strNo is passed, it takes over as equipmentId from the one taken from
                    // the list.
                    equipmentId = strNo;
                    loadRateList(strNo);
                }
            }
            loadServiceImage();
        } catch (Exception e) {
            statusManager.showContent();
        }
    }

    /**
     * 通过strNo加载价格列表
     */
    public final void loadRateList(String strNo) {
        try {
            // Asks the server for the price list of the device identified by strNo within the
            // user's campus, with scanCode sent as the fixed value "0".
            SearchDeviceModel searchDeviceModel = new SearchDeviceModel();
            searchDeviceModel.setCampusId(SPUtils.getInstance().getString("user_campus_id"));
            searchDeviceModel.setStrNo(strNo);
            searchDeviceModel.setScanCode("0");
            HttpParams params = ApiHelper.buildParams(ApiHelper.NET_LOGIC_AREA_MODEL_PRICE, searchDeviceModel);
            OkGo.post(ApiHelper.getBaseUrl()).params(params).execute(new ModelCallback<BaseModel<List<RateModel>>>(activity) {
                @Override
                public void onResult(BaseModel<List<RateModel>> model) {
                    try {
                        // Only non-null data refreshes the adapter. An empty list clears the view
                        // but keeps the previous rateModel.
                        if (model.data != null) {
                            if (model.data.size() > 0) {
                                rateModel = model.data.get(0);
                                model.data.get(0).setSelect(true);
                            }
                            adapter.refresh(model.data);
                            statusManager.showContent();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Response<BaseModel<List<RateModel>>> response) {
                    super.onError(response);
                    showToast(getResString(R.string.httpError));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    try {
                        // onFinish runs for success and failure alike, so this call is reached
                        // even when onResult is skipped.
                        statusManager.showContent();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 余额查询
     */
    public final void loadBalance() {
        try {
            // price is zeroed before the request is sent, so it reads 0 until the response
            // arrives.
            price = 0f;
            UserInfoModel userInfoModel = new UserInfoModel();
            userInfoModel.setAccount(SPUtils.getInstance().getString("user_account"));
            userInfoModel.setUserId(SPUtils.getInstance().getString("user_id"));
            HttpParams params = ApiHelper.buildParams(ApiHelper.NET_MY_GET_WALLET, userInfoModel);
            OkGo.post(ApiHelper.getBaseUrl()).params(params).execute(new ModelCallback<BaseModel<UserAmyModel>>(activity) {
                @Override
                public void onResult(BaseModel<UserAmyModel> model) {
                    try {
                        if (model.data != null) {
                            UserAmyModel amyModel = model.data;
                            // A non-numeric amount is skipped, leaving both price and the label
                            // unchanged.
                            if (RegexUtils.isNumeric(amyModel.getAmount())) {
                                price += Float.parseFloat(amyModel.getAmount());
                                mAmy.setText("艾米(" + amyModel.getAmount() + ")");
                            }
                            //设置服务的余额
                            if (amyModel.getFreeList() != null) {
                                for (int i = 0; i < amyModel.getFreeList().size(); i++) {
                                    //得到匹配项
                                    if (amyModel.getFreeList().get(i).getServiceId().equals(SPUtils.getInstance().getString("device_service_id"))) {
                                        if (RegexUtils.isNumeric(amyModel.getFreeList().get(i).getBalance())) {
                                            price += Float.parseFloat(amyModel.getFreeList().get(i).getBalance());
                                            mFreeDName.setText(SPUtils.getInstance().getString("device_service_name") + "豆" + "(" + amyModel.getFreeList().get(i).getBalance() + ")");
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
     * 更新支付按钮状态
     */
    public final void updatePayButton(Float price) {
        // Disables pay when the given balance is below the selected option's consumePrice. For
        // example, 15.5 against 20 disables and 20 against 20 enables. A non-numeric price or a
        // null rateModel leaves the button as it was.
        try {
            if (rateModel != null) {
                String consumePrice = rateModel.getConsumePrice();//消耗
                if (RegexUtils.isNumeric(consumePrice)) {
                    if (price < Float.parseFloat(consumePrice)) {
                        mPayBtn.setEnabled(false);
                    } else {
                        mPayBtn.setEnabled(true);
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * 购买
     */
    public final void buyTicket(String rateType) {
        try {
            if (rateModel == null) {
                showToast(getString(R.string.no_ticket_type_hint));
                return;
            }
            // The selected rateModel itself carries the order: user id, account and payment type
            // are written onto it, and the whole object is sent.
            rateModel.setUserId(SPUtils.getInstance().getString("user_id"));//设置userId
            rateModel.setAccount(SPUtils.getInstance().getString("user_account"));
            rateModel.setRateType(rateType);//设置是否艾米支付还是自由代币支付
            // Disabled before sending to block a second purchase. It is re-enabled on failure, or
            // by showSuccessDialog after success.
            mPayBtn.setEnabled(false);
            HttpParams params = ApiHelper.buildParams(ApiHelper.NET_DEVICE_BUY_TICKET, rateModel);
            showLoadingDialog();
            OkGo.post(ApiHelper.getBaseUrl()).params(params).execute(new ModelCallback<BaseModel<TicketModel>>(activity) {
                @Override
                public void onResult(BaseModel<TicketModel> model) {
                    try {
                        if (model.data != null) {
                            ticket = model.data;
                            // After a successful purchase, back leads to DeviceMainActivity;
                            // loadBalance then refreshes the shown balances.
                            isCommon = true;
                            showSuccessDialog();
                            loadBalance();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onResponseFailed(Response<BaseModel<TicketModel>> response) {
                    super.onResponseFailed(response);
                    try {
                        mPayBtn.setEnabled(true);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Response<BaseModel<TicketModel>> response) {
                    super.onError(response);
                    try {
                        mPayBtn.setEnabled(true);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        // Hides the loading dialog for every outcome, success or failure.
                        dismissLoadingDialog();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The dialog is created once with this activity as its callback and reused for later
     * purchases.
     */
    public final void showSuccessDialog() {
        try {
            if (successDialog == null) {
                successDialog = new BuyTicketSuccessDialog(activity, this);
            }
            successDialog.show();
            mPayBtn.setEnabled(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void goToTicket() {
        try {
            if (ticket != null) {
                Bundle bundle = new Bundle();
                bundle.putString("ticket_url", ticket.getCodeurl());
                bundle.putString("ticket_code", ticket.getStrNo());
                startActivityWithBundle(bundle, TicketWebActivity.class);
                finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void handleBack() {
        try {
            if (isCommon) {
                openActivity(DeviceMainActivity.class);
                finish();
            } else {
                super.handleBack();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载顶部服务图片
     */
    public final void loadServiceImage() {
        // Requests the header image for the stored service and campus and the current equipmentId,
        // sending an empty string when no equipmentId is known.
        try {
            RateModel rateModel = new RateModel();
            rateModel.setServiceId(SPUtils.getInstance().getString("device_service_id"));
            rateModel.setCampusId(SPUtils.getInstance().getString("user_campus_id"));
            rateModel.setEquipmentId(equipmentId == null ? "" : equipmentId);
            HttpParams params = ApiHelper.buildParams(ApiHelper.NET_DEVICE_QUIRY_SERVICE_IMAGE, rateModel);
            OkGo.post(ApiHelper.getBaseUrl()).params(params).execute(new ModelCallback<BaseModel<ServiceImageModel>>(activity) {
                @Override
                public void onResult(BaseModel<ServiceImageModel> model) {
                    if (model.data != null) {
                        if (!StringUtils.isEmpty(model.data.getImageUrl())) {
                            // attached is checked so Glide is not started for an activity that is
                            // no longer active.
                            if (attached) {
                                Glide.with(BuyTicketActivity.this.activity)
                                        .load(model.data.getImageUrl())
                                        .into(mBuyTicketTop);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
