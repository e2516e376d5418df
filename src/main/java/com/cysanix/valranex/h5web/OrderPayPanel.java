/*
 * Fetches the user's unpaid order, fills the panel's views and pay rows, and records the chosen
 * method for submit. The host calls checkUnpaidOrder, which calls loadOrder when the server names
 * an order. loadOrder also starts loadGivenInfos, then copies account balances onto the pay
 * entries before show and renderPayInfos read them. Tapping a row, or a row matching the server's
 * default, calls choose, which sets payType, activeId and selectedPayInfo; submit only proceeds
 * once payType is non-zero. Every request is tagged with the activity, and the outcome of the
 * order lookups is also written to the static BaseApplication.unpaidOrderPending.
 */
package com.cysanix.valranex.h5web;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.AppUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.coupon.SelectCouponAndCreditView;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.order.OrderOayEndActivity;
import com.cysanix.valranex.home.model.PayOrderModel;
import com.cysanix.valranex.home.widget.CarouselView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiHelper;

/**
 * The unpaid-order panel of the H5 screens (H5HomeWebActivity, H5HomeWebActivity2), as the device
 * screens have it: it looks for the user's unpaid order, shows the order with the notices of the
 * campus and the pay methods the order offers (one H5HomeWebActivity.ViewHolder item), and hands
 * the chosen method to the order's pay screen, OrderOayEndActivity.
 */
final class OrderPayPanel {
    /**
     * Views looked up once in the constructor from the given root; after that the panel only
     * changes their visibility, text and listeners.
     */
    final Activity activity;
    final LinearLayout orderPay;
    final LinearLayout linearDataList;
    final LinearLayout addPay;
    final LinearLayout showHideen;
    final View showhidenRelat;
    final ImageView showhidenImg;
    final TextView createAt, orderNumber, serviceName, equipmentNum, equipmentPosition, payableMoney, areaName;
    final SelectCouponAndCreditView svCoupon;
    final View lunxun;
    final TextView dantiaolunbo;
    final CarouselView itemview;
    final View shanchu;

    /** The order shown; serialized as data on submit. */
    PayOrderModel payOrderModel;
    /** The entry of the chosen method; serialized as payTypeData on submit. */
    PayOrderModel.PayInfosBean.PaymentAndActiveInfosBean selectedPayInfo;
    /** The chosen pay type, 2 to 8; 0 while none is chosen. */
    int payType = 0;
    /**
     * Offer id sent with the next step; it is set only for a non-balance method whose entry has an
     * offer message, and is empty otherwise.
     */
    String activeId = "";
    /**
     * Whether the details block is expanded; it starts collapsed and flips on each allowed tap of
     * its header.
     */
    boolean detailsShown = false;

    /**
     * The root must hold every id looked up here; shanchu and showhidenRelat get their listeners
     * at once, so they respond before any order is loaded.
     */
    OrderPayPanel(Activity activity, View root) {
        this.activity = activity;
        orderPay = root.findViewById(R.id.orderPay);
        linearDataList = root.findViewById(R.id.linearDataList);
        addPay = root.findViewById(R.id.addPay);
        showHideen = root.findViewById(R.id.showHideen);
        showhidenRelat = root.findViewById(R.id.showhidenRelat);
        showhidenImg = root.findViewById(R.id.showhidenImg);
        createAt = root.findViewById(R.id.createAt);
        orderNumber = root.findViewById(R.id.orderNumber);
        serviceName = root.findViewById(R.id.serviceName);
        equipmentNum = root.findViewById(R.id.equipmentNum);
        equipmentPosition = root.findViewById(R.id.equipmentPosition);
        payableMoney = root.findViewById(R.id.payableMoney);
        areaName = root.findViewById(R.id.areaName);
        svCoupon = root.findViewById(R.id.sv_coupon);
        lunxun = root.findViewById(R.id.lunxun);
        dantiaolunbo = root.findViewById(R.id.dantiaolunbo);
        itemview = root.findViewById(R.id.itemview);
        shanchu = root.findViewById(R.id.shanchu);
        shanchu.setOnClickListener(v -> lunxun.setVisibility(View.GONE));
        showhidenRelat.setOnClickListener(v -> {
            // Debounced through the shared ClickUtils gate, so a tap within 500 ms of any other
            // allowed click anywhere in the app is ignored.
            if (!ClickUtils.canClick()) {
                return;
            }
            detailsShown = !detailsShown;
            showHideen.setVisibility(detailsShown ? View.VISIBLE : View.GONE);
            // rotationBy is relative: each toggle turns the arrow a further 180 degrees, so two
            // toggles bring it back to where it started.
            ViewCompat.animate(showhidenImg).rotationBy(180f).setDuration(500).start();
        });
    }

    /** Looks for the user's unpaid order: shows it, or hides the panel when there is none. */
    void checkUnpaidOrder() {
        // The customer id is read from the preferences on each call rather than kept in the panel.
        OkGo.<String>get("https://service.example/consumeOrder/getUnpaidOrder?customerId="
                        + SPUtils.getInstance().getString("user_id") + "&source=0")
                .tag(activity)
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ApiHelper.checkResponse(response.body(), activity);
                            JSONObject json = new JSONObject(response.body());
                            // A missing or JSON-null orderId becomes empty, and a literal "null"
                            // string is caught by the next check, so both mean no unpaid order.
                            String orderId = json.isNull("orderId") ? "" : json.getString("orderId");
                            if (json.getInt("code") == 1000 && !StringUtils2.isEmpty(orderId) && !orderId.equals("null")) {
                                // The flag is set before the detail request, so it stays true even
                                // if that request later fails with an error; only an exception in
                                // its success handler resets it.
                                BaseApplication.unpaidOrderPending = true;
                                loadOrder(orderId);
                            } else {
                                BaseApplication.unpaidOrderPending = false;
                                orderPay.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // A malformed body or a missing code clears the flag but leaves the
                            // panel's visibility as it was.
                            BaseApplication.unpaidOrderPending = false;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request hides the panel but does not touch unpaidOrderPending.
                        orderPay.setVisibility(View.GONE);
                    }
                });
    }

    /** Loads one order with its pay methods and shows it. */
    void loadOrder(String orderId) {
        // The notices are requested alongside the order; neither request waits for the other, so
        // their replies may arrive in either order.
        loadGivenInfos();
        OkGo.<String>get("https://service.example/consumeOrder/getOrderDetailAndPay/v4?id=" + orderId)
                .tag(activity)
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ApiHelper.checkResponse(response.body(), activity);
                            PayOrderModel model = new Gson().fromJson(response.body(), PayOrderModel.class);
                            // A code other than 1000 leaves the panel unchanged; an exception
                            // here, including one thrown from show or renderPayInfos, clears the
                            // flag and hides the panel.
                            if (model != null && model.getCode() == 1000) {
                                // Balances must be copied before show, because renderPayInfos
                                // compares the payable amount with each entry's balance.
                                copyBalances(model);
                                show(model);
                            }
                        } catch (Exception e) {
                            BaseApplication.unpaidOrderPending = false;
                            orderPay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        orderPay.setVisibility(View.GONE);
                    }
                });
    }

    /** The balance methods take the balance of their account: 6 of account 0, 7 of 2 to 5, 8 of 1. */
    static void copyBalances(PayOrderModel model) {
        // Nothing is copied when the entries or the accounts are missing; entries of pay types 2
        // to 5 match no account and keep their own balance.
        if (model.getPayInfos() == null || model.getPayInfos().getPaymentAndActiveInfos() == null || model.getAccountsBeans() == null) {
            return;
        }
        // Every account is checked against every entry, so when several accounts match, the last
        // one in the list wins: a type 7 entry with accounts of type 3 and then 5 ends with the
        // type 5 balance.
        for (PayOrderModel.PayInfosBean.PaymentAndActiveInfosBean info : model.getPayInfos().getPaymentAndActiveInfos()) {
            for (PayOrderModel.AccountsBean account : model.getAccountsBeans()) {
                String type = account.getType();
                boolean match = "6".equals(info.getPayType()) ? "0".equals(type)
                        : "7".equals(info.getPayType()) ? "2".equals(type) || "3".equals(type) || "4".equals(type) || "5".equals(type)
                        : "8".equals(info.getPayType()) && "1".equals(type);
                if (match) {
                    info.setBalance(account.getBalance());
                }
            }
        }
    }

    /** The campus's notices over the panel: one as a line, several in turn. */
    void loadGivenInfos() {
        OkGo.<String>get("https://service.example/consumeOrder/getGivenInfos?areaId=" + SPUtils.getInstance().getString("user_campus_id"))
                .tag(activity)
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any parse error is swallowed and leaves the notice area as it was.
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // givenInfos is a string that holds a JSON array and is parsed a
                            // second time below; optString gives an empty string when the key is
                            // absent.
                            String givenInfos = json.optString("givenInfos");
                            if (json.getInt("code") != 1000 || StringUtils2.isEmpty(givenInfos) || givenInfos.equals("null")) {
                                return;
                            }
                            JSONArray array = new JSONArray(givenInfos);
                            List<String> texts = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                texts.add(array.getString(i));
                            }
                            if (texts.isEmpty()) {
                                return;
                            }
                            lunxun.setVisibility(View.VISIBLE);
                            // One text goes to the single line with the carousel hidden; two or
                            // more go to the carousel with the single line hidden, so only one of
                            // the two shows once notices arrive.
                            if (texts.size() == 1) {
                                dantiaolunbo.setVisibility(View.VISIBLE);
                                itemview.setVisibility(View.GONE);
                                dantiaolunbo.setText(texts.get(0));
                            } else {
                                dantiaolunbo.setVisibility(View.GONE);
                                itemview.setVisibility(View.VISIBLE);
                                itemview.removeAllViews();
                                itemview.addView(R.layout.orderpaylunxunitem);
                                itemview.upDataListAndView(texts, 3000);
                                itemview.startLooping();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a failed request hides the notice area; a reply with no notices
                        // leaves it as it was.
                        lunxun.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Records the order for submit and clears any earlier choice before the pay rows are rebuilt,
     * so a previous order's method cannot carry over.
     */
    void show(PayOrderModel model) {
        payOrderModel = model;
        payType = 0;
        activeId = "";
        selectedPayInfo = null;
        orderPay.setVisibility(View.VISIBLE);
        linearDataList.setVisibility(View.VISIBLE);
        PayOrderModel.OrderInfoBean order = model.getOrderInfo();
        // Without order info the panel is shown, but its fields and pay rows keep whatever they
        // held before.
        if (order == null) {
            return;
        }
        createAt.setText(AppUtils.DateFormat(order.getCreateAt()));
        // Number fields are joined to an empty string so that setText receives text and not a
        // resource id.
        orderNumber.setText(order.getOrderNumber() + "");
        serviceName.setText(order.getServiceName());
        equipmentNum.setText(order.getEquipmentNum() + "");
        equipmentPosition.setText(order.getEquipmentPosition());
        // The payable amount is shown with a leading minus: 12.5 reads "-12.5".
        payableMoney.setText("-" + order.getPayableMoney());
        areaName.setText(order.getAreaName());
        // The coupon view gets the order id first, then the deduction data that renderPayInfos
        // also reads.
        svCoupon.setApiDataForOrder(String.valueOf(order.getOrderId()));
        svCoupon.setData(true, true, model.deductionData);
        renderPayInfos(model);
    }

    /** One row of the pay item: its group, tappable row, name, balance text, check and offer line. */
    static final class Row {
        final String type;
        final View group, row, tip;
        final TextView name, balance, tipText;
        final AppCompatButton check;

        Row(String type, View group, View row, TextView name, TextView balance, AppCompatButton check, View tip, TextView tipText) {
            this.type = type;
            this.group = group;
            this.row = row;
            this.name = name;
            this.balance = balance;
            this.check = check;
            this.tip = tip;
            this.tipText = tipText;
        }

        /** Types 6, 7 and 8 pay from a balance. */
        boolean fromBalance() {
            return type.equals("6") || type.equals("7") || type.equals("8");
        }
    }

    /**
     * Builds the rows in display order 6, 7, 8, 5, 2, 3, 4; renderPayInfos walks them in this
     * order, and choose updates the checks of all seven.
     */
    static List<Row> rows(H5HomeWebActivity.ViewHolder h) {
        List<Row> rows = new ArrayList<>();
        rows.add(new Row("6", h.aimi, h.onCheckLinear, h.name, h.msg, h.check, h.aimitishi, h.aimimsg));
        rows.add(new Row("7", h.yinshuidou, h.ysdonCheckLinear, h.ysdname, h.ysdmsg, h.ysdcheck, h.yinshuidoutishi, h.yinshuidoumsg));
        rows.add(new Row("8", h.tongyongdou, h.tydonCheckLinear, h.tydname, h.tydmsg, h.tydcheck, h.tongyongdoutishi, h.tongyongdoumsg));
        rows.add(new Row("5", h.yiwangtong, h.ywtonCheckLinear, h.ywtname, h.ywtdmsg, h.ywtcheck, h.yiwangtongtishi, h.yiwangtongmsg));
        rows.add(new Row("2", h.weixin, h.wxonCheckLinear, h.wxname, h.wxdmsg, h.wxcheck, h.weixintishi, h.weixinmsg));
        rows.add(new Row("3", h.zhifubao, h.zfbonCheckLinear, h.zfbname, h.zfbdmsg, h.zfbcheck, h.zhifubaotishi, h.zhifubaomsg));
        rows.add(new Row("4", h.jd, h.jdonCheckLinear, h.jdname, h.jddmsg, h.jdcheck, h.jdtishi, h.jdmsg));
        return rows;
    }

    /**
     * True only for text that StringUtils2.isEmpty treats as non-empty and that is not the literal
     * word null.
     */
    static boolean hasText(String s) {
        return !StringUtils2.isEmpty(s) && !s.equals("null");
    }

    /**
     * Shows the methods the order offers (the first entry of each type). A balance method whose
     * balance with the coupon and credit deductions is below the amount is greyed and cannot be
     * chosen; the server's default method is chosen when it can be.
     */
    void renderPayInfos(PayOrderModel model) {
        // A fresh item is built on each call and the old one is removed first; with no entries the
        // panel gets no pay rows at all.
        addPay.removeAllViews();
        if (model.getPayInfos() == null || model.getPayInfos().getPaymentAndActiveInfos() == null
                || model.getPayInfos().getPaymentAndActiveInfos().isEmpty()) {
            return;
        }
        // Coupon and credit deductions are summed once and added to every balance; a value that is
        // not a number throws from parseDouble, and loadOrder catches that by hiding the panel.
        double deductions = 0d;
        if (model.deductionData != null && model.deductionData.coupon != null && model.deductionData.coupon.deductionMoney != null) {
            deductions += Double.parseDouble(model.deductionData.coupon.deductionMoney);
        }
        if (model.deductionData != null && model.deductionData.integration != null && model.deductionData.integration.amount != null) {
            deductions += Double.parseDouble(model.deductionData.integration.amount);
        }
        View item = LayoutInflater.from(activity).inflate(R.layout.orderpauactivitypayitem, addPay, false);
        H5HomeWebActivity.ViewHolder holder = new H5HomeWebActivity.ViewHolder(item);
        final List<Row> rows = rows(holder);
        // All rows start hidden and unchecked; only types present among the entries are shown.
        for (Row row : rows) {
            row.check.setSelected(false);
            row.group.setVisibility(View.GONE);
        }
        for (final Row row : rows) {
            // Only the first entry of a row's type is used; the break at the end skips any later
            // duplicate.
            for (final PayOrderModel.PayInfosBean.PaymentAndActiveInfosBean info : model.getPayInfos().getPaymentAndActiveInfos()) {
                if (!row.type.equals(info.getPayType())) {
                    continue;
                }
                row.group.setVisibility(View.VISIBLE);
                row.name.setText(info.getName());
                row.tip.setVisibility(hasText(info.getActiveMsg()) ? View.VISIBLE : View.GONE);
                row.tipText.setText(hasText(info.getActiveMsg()) ? info.getActiveMsg() : "");
                if (row.fromBalance()) {
                    row.balance.setText("(余额:" + ClickUtils.formatAmount(info.getBalance()) + ")");
                    // Worked case: payable 10.00, balance 6.00 and deductions 3.00 give 10 > 9, so
                    // the row is greyed and the break skips both the listener and the default
                    // check, leaving it unselectable; a balance of 7.00 gives 10 > 10, which is
                    // false, and the row stays active.
                    if (model.getOrderInfo().getPayableMoney() > info.getBalance() + deductions) {
                        row.name.setTextColor(activity.getResources().getColor(R.color.black_99));
                        row.balance.setTextColor(activity.getResources().getColor(R.color.black_99));
                        row.check.setBackgroundResource(R.mipmap.pay_dis_icon);
                        break;
                    }
                    row.name.setTextColor(activity.getResources().getColor(R.color.black_33));
                    row.balance.setTextColor(activity.getResources().getColor(R.color.black_33));
                }
                // The server's default is applied only to a row that got this far, so a greyed
                // balance row is never chosen by default.
                if (row.type.equals(model.getDefaultPayType())) {
                    choose(rows, row, info);
                }
                row.row.setOnClickListener(v -> {
                    if (ClickUtils.canClick()) {
                        choose(rows, row, info);
                    }
                });
                break;
            }
        }
        addPay.addView(item);
    }

    /**
     * payType comes from the row's type, so it is one of 2 to 8. Balance rows always clear
     * activeId; other rows take the entry's offer id only when the entry has an offer message.
     * Exactly one check ends up selected.
     */
    void choose(List<Row> rows, Row chosen, PayOrderModel.PayInfosBean.PaymentAndActiveInfosBean info) {
        payType = Integer.parseInt(chosen.type);
        selectedPayInfo = info;
        if (!chosen.fromBalance()) {
            activeId = hasText(info.getActiveMsg()) ? info.getActiveId() : "";
        } else {
            activeId = "";
        }
        for (Row row : rows) {
            row.check.setSelected(row == chosen);
        }
    }

    /** The next step: the order's pay screen with the chosen method, coupon and credit. */
    void submit() {
        // Debounced: a repeat tap within the interval does nothing.
        if (!ClickUtils.canClick()) {
            return;
        }
        // Nothing has been chosen yet, either because no row was tapped or because the default was
        // missing or greyed, so the user is asked to pick a method.
        if (payType == 0) {
            Toast.makeText(activity, R.string.qingxuanzhezhifufangshi, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, OrderOayEndActivity.class);
        intent.putExtra("payType", payType);
        intent.putExtra("activeId", activeId);
        intent.putExtra("couponId", svCoupon.getCouponId());
        // Credit use travels as the text "1" or "0", while payType travels as an int extra.
        intent.putExtra("isUseCredit", String.valueOf(svCoupon.isUseCredit() ? 1 : 0));
        // The chosen entry and the whole order are sent as Gson JSON, including the balances
        // copied in by copyBalances.
        intent.putExtra("payTypeData", new Gson().toJson(selectedPayInfo));
        intent.putExtra("data", new Gson().toJson(payOrderModel));
        activity.startActivity(intent);
    }
}
