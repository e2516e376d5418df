/*
 * Drives the order payment screen: it loads one order by id, shows its details, and renders a
 * single card from which the user picks one payment method before moving on to the confirmation
 * screen. initData starts two independent requests. loadOrderDetail copies account balances into
 * the payment entries, then hands the model to showOrder, which fills the detail views, calls
 * bindPayItems and wires the collapsible detail panel. loadGivenInfos shows a one-line or rotating
 * banner. bindPayItems and the click handlers write the shared selection state (payType,
 * selectedPayInfo, activeId), and onClick reads it back into a Bundle for the next activity.
 * Almost every step swallows its own exceptions, so failures leave views as they were rather than
 * crashing.
 */
package com.cysanix.valranex.home.activity.order;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.Deduction;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.AppUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.coupon.SelectCouponAndCreditView;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.PayOrderModel;
import com.cysanix.valranex.home.widget.CarouselView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.ApiHelper;
import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Screen state lives in the fields below. payOrderModel, payType, selectedPayInfo and activeId are
 * only meaningful after the detail request has succeeded and bindPayItems has run.
 */
public class OrderPayActivity extends BaseActivity {
    @BindView(R.id.createAt)
    public TextView createAt;
    @BindView(R.id.orderNumber)
    public TextView orderNumber;
    @BindView(R.id.serviceName)
    public TextView serviceName;
    @BindView(R.id.equipmentNum)
    public TextView equipmentNum;
    @BindView(R.id.equipmentPosition)
    public TextView equipmentPosition;
    @BindView(R.id.payableMoney)
    public TextView payableMoney;
    @BindView(R.id.areaName)
    public TextView areaName;
    /**
     * Detail panel that is hidden by giving it a negative top padding equal to its own measured
     * height, and revealed by animating that padding back to 0.
     */
    @BindView(R.id.showHideen)
    public LinearLayout showHideen;
    @BindView(R.id.nextSubmit)
    public AppCompatButton nextSubmit;
    /**
     * Tapping this only hides the lunxun banner for the current screen; nothing is stored, so the
     * banner comes back on the next load.
     */
    @BindView(R.id.shanchu)
    public LinearLayout shanchu;
    /**
     * Used instead of itemview when the banner has exactly one entry.
     */
    @BindView(R.id.dantiaolunbo)
    public TextView dantiaolunbo;
    /**
     * Rotating banner view, used only when the banner has two or more entries.
     */
    @BindView(R.id.itemview)
    public CarouselView itemview;
    /**
     * Container for the whole banner. It starts hidden and is shown only after a successful
     * response with at least one entry.
     */
    @BindView(R.id.lunxun)
    public RelativeLayout lunxun;
    /**
     * Tap target that toggles showHideen. It is made unclickable while an animation is running so
     * a second tap cannot start a competing one.
     */
    @BindView(R.id.showhidenRelat)
    public RelativeLayout showhidenRelat;
    @BindView(R.id.showhidenImg)
    public ImageView showhidenImg;
    /**
     * Parent for the payment-method card. bindPayItems clears it before adding the card, so
     * rebinding never stacks duplicates.
     */
    @BindView(R.id.addPay)
    public LinearLayout addPay;
    /**
     * Hidden in initData and made visible by showOrder, so the list only appears once order data
     * has been handled.
     */
    @BindView(R.id.linearDataList)
    public LinearLayout linearDataList;
    /**
     * Coupon and credit picker. Its coupon id and use-credit flag are read at submit time and not
     * stored on this activity.
     */
    @BindView(R.id.sv_coupon)
    public SelectCouponAndCreditView svCoupon;
    /**
     * Taken from the launching Intent's "orderId" extra and appended to the detail request query.
     * If the extra is missing, the string "null" is sent.
     */
    public String orderId;
    public boolean initialized = false;
    /**
     * Last model passed to showOrder. It is serialized whole into the "data" extra on submit.
     */
    public PayOrderModel payOrderModel;
    /**
     * Measured height of showHideen in pixels. It stays 0 until the first global layout pass, so a
     * toggle before then animates between 0 and 0.
     */
    public int showHideenHeight = 0;
    public boolean expanded = false;//收起与展开
    /**
     * Chosen payment type code. 0 means nothing chosen yet and blocks submission; the other values
     * are the server's payType strings parsed as numbers (2 to 8).
     */
    public int payType = 0;
    /**
     * Payment entry matching payType. It is serialized to JSON as the "payTypeData" extra on
     * submit.
     */
    public PayOrderModel.PayInfosBean.PaymentAndActiveInfosBean selectedPayInfo;
    public String activeId = "";//活动Id 优惠Id

    /**
     * Runs setup in order: title, order id, detail request, hide the list, then the banner
     * request. Any exception stops the remaining steps silently.
     */
    @Override
    public void initData(final Bundle savedInstanceState) {
        try{
        initTitle(true, true, "订单支付", "", 0, 0);
        // Must be read before loadOrderDetail, which builds its URL from orderId.
        orderId = getIntent().getStringExtra("orderId");
        loadOrderDetail();
        // Kept hidden until showOrder has run, so an empty list is never shown while the request
        // is pending.
        linearDataList.setVisibility(View.GONE);
        loadGivenInfos();/*获取赠送信息*/
    } catch (Exception e) {}
    }


    @Override
    public int getLayoutId() {
        return R.layout.orderpayactivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field of this activity. Those fields are null until this call
        // returns.
        ButterKnife.bind(this);
    }

    // 加载订单详情支付列表
    public final void loadOrderDetail() {
        // Fetches the order detail and payment options with the shared API headers. On success it
        // fills each payment entry's balance from the account list before showing the order; on a
        // network failure it shows the generic HTTP error text.
        try {
            // This indicator is cleared in onFinish, which runs after either outcome.
            showLoading();

            SPUtils.getInstance().getString("user_id");
            OkGo.<String>get("https://api.example/consumeOrder/getOrderDetailAndPay/v4?id=" + orderId).tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Network-level failure: only an error message is shown, and the
                            // screen keeps its empty state.
                            ApiHelper.showError(OrderPayActivity.this.mActivity, OrderPayActivity.this.getString(R.string.app_http_error_txt));
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Response body is passed to ApiHelper.checkResponse before
                                // parsing; parsing still goes ahead afterwards.
                                ApiHelper.checkResponse(response.body(), OrderPayActivity.this.mActivity);
                                // A local model that shadows the field of the same name. The field
                                // is set only later, inside showOrder.
                                PayOrderModel payOrderModel = new Gson().fromJson(response.body(), PayOrderModel.class);
                                if (payOrderModel != null) {
                                    // Only code 1000 is treated as success; any other code shows
                                    // the server's msg as a toast and leaves the screen unchanged.
                                    if (payOrderModel.getCode() == 1000) {

                                        try {
                                            // Copies balances from getAccountsBeans into the
                                            // payment entries, because bindPayItems reads the
                                            // balance from the entry. Entries with other payTypes
                                            // keep whatever balance they arrived with.
                                            for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                                                if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals("6")) {
                                                    for (int j = 0; j < payOrderModel.getAccountsBeans().size(); j++) {
                                                        // Account type "0" feeds payType "6". If several
                                                        // accounts match, each overwrites the last, so the
                                                        // final match in list order wins.
                                                        if (payOrderModel.getAccountsBeans().get(j).getType().equals("0")) {
                                                            payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).setBalance(payOrderModel.getAccountsBeans().get(j).getBalance());
                                                        }
                                                    }
                                                } else if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals("7")) {
                                                    for (int j = 0; j < payOrderModel.getAccountsBeans().size(); j++) {
                                                        // Any of account types "2" to "5" feeds payType "7",
                                                        // and the last one in the list wins. Example:
                                                        // accounts [type 2 balance 10, type 4 balance 3]
                                                        // give the entry a balance of 3, not 13.
                                                        if (payOrderModel.getAccountsBeans().get(j).getType().equals("2") || payOrderModel.getAccountsBeans().get(j).getType().equals("3")
                                                                || payOrderModel.getAccountsBeans().get(j).getType().equals("4") || payOrderModel.getAccountsBeans().get(j).getType().equals("5")) {
                                                            payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).setBalance(payOrderModel.getAccountsBeans().get(j).getBalance());
                                                        }
                                                    }
                                                } else if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals("8")) {
                                                    for (int j = 0; j < payOrderModel.getAccountsBeans().size(); j++) {
                                                        // Account type "1" feeds payType "8", again with the
                                                        // last match winning.
                                                        if (payOrderModel.getAccountsBeans().get(j).getType().equals("1")) {
                                                            payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).setBalance(payOrderModel.getAccountsBeans().get(j).getBalance());
                                                        }
                                                    }
                                                }
                                            }

                                            // Reached only if the balance loop finished. An
                                            // exception there, such as a null list or a null type,
                                            // skips showOrder entirely.
                                            OrderPayActivity.this.showOrder(payOrderModel);

                                        } catch (Exception e) {
                                        }


                                    } else {
                                        ToastUtils.show(OrderPayActivity.this.mActivity, payOrderModel.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after success or failure, so the indicator never stays up after
                            // this request ends.
                            hideLoading();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Stores the model, fills the text views, builds the payment card and configures the coupon
     * picker, then sets up the measure-once layout listener and the toggle for the showHideen
     * panel.
     */
    public final void showOrder(PayOrderModel payOrderModel) {
        try {
            this.payOrderModel = payOrderModel;
            // Without orderInfo none of the detail views, the payment card or the coupon view are
            // filled. The list and panel are still shown and wired below.
            if (payOrderModel.getOrderInfo() != null){
                createAt.setText(AppUtils.DateFormat(payOrderModel.getOrderInfo().getCreateAt()));
                orderNumber.setText(payOrderModel.getOrderInfo().getOrderNumber() + "");
                serviceName.setText(payOrderModel.getOrderInfo().getServiceName());
                equipmentNum.setText(payOrderModel.getOrderInfo().getEquipmentNum() + "");
                equipmentPosition.setText(payOrderModel.getOrderInfo().getEquipmentPosition());
                //0.00
                DecimalFormat an = new DecimalFormat("0.00");
                // Shown as a negative amount with two decimals, e.g. 3.5 becomes "-3.50".
                payableMoney.setText("-" + an.format(payOrderModel.getOrderInfo().getPayableMoney()));
                areaName.setText(payOrderModel.getOrderInfo().getAreaName());
                // Must run before the coupon view is set. bindPayItems reads deductionData itself
                // to work out affordability, independently of the coupon view.
                bindPayItems(payOrderModel);

                Deduction deduction = payOrderModel.deductionData;
                // The "" concatenation turns a null apiData into the string "null" rather than
                // passing null.
                svCoupon.setApiDataForOrder(payOrderModel.getOrderInfo().getApiData() + "");
                svCoupon.setData(true, true, deduction);
            }
            // Shown even when orderInfo was null, so the list appears as soon as showOrder runs.
            linearDataList.setVisibility(View.VISIBLE);

            //要得到showHideen的高度，需要等一次绘制
            showHideen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                // Height can only be read once the panel has been laid out, which is why this
                // waits for a layout pass. The listener removes itself first so that padding
                // changes during later animations do not re-measure a shrinking view.
                @Override
                public void onGlobalLayout() {
                    //伸缩动画过程中也会导致view的高度变化，所以只需要在初始化的时候计算一次高度
                    showHideen.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    //得到高度之后重新设置padding使其隐藏
                    showHideenHeight = showHideen.getHeight();
                    System.out.println("得到的高度：" + showHideenHeight);
                    // Example: a measured height of 240 gives top padding -240, which pushes all
                    // content above the panel's top edge, so it starts collapsed to match expanded
                    // == false.
                    showHideen.setPadding(0, -showHideenHeight, 0, 0);
                }
            });

            // Each call to showOrder installs a new listener, replacing the previous one.
            showhidenRelat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ClickUtils.canClick gates repeated taps; when it returns false the tap does
                    // nothing and expanded does not change.
                    if (!ClickUtils.canClick()) {
                        return;
                    }
                    ValueAnimator valueAnimator = new ValueAnimator();
                    // Animates top padding between 0 (fully shown) and -showHideenHeight (fully
                    // hidden). The expanded flag is flipped right after start() below, not when
                    // the animation ends.
                    if (expanded) {
                        //当前处于展开状态，点击后折叠，top方向从0移动到-showHideenHeight
                        valueAnimator.setIntValues(0, -showHideenHeight);
                    } else {
                        //当前处于折叠状态,点击后展开，top方向从-showHideenHeight移动到0
                        valueAnimator.setIntValues(-showHideenHeight, 0);
                    }
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            //获取当前属性值
                            int currentValue = (int) animation.getAnimatedValue();
                            // Applies each frame's value, e.g. going from -240 to 0 over 500 ms
                            // reveals the panel from the top down.
                            showHideen.setPadding(0, currentValue, 0, 0);
                        }
                    });
                    // Only start and end are used, to lock and unlock the toggle. A cancelled
                    // animation never restores clickability.
                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            //禁止点击事件，防止内容未全部显示或未全部隐藏时，再次点击
                            showhidenRelat.setClickable(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            //启动点击事件，动画结束后才可以再次点击
                            showhidenRelat.setClickable(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    //设置动画执行时间
                    valueAnimator.setDuration(500);
                    //开始执行动画
                    valueAnimator.start();

                    //更改标志位
                    expanded = !expanded;

                    //开始箭头旋转动画
                    ViewCompat.animate(showhidenImg).rotationBy(180).setDuration(500).start();

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds one card that holds all payment-method sections. Every section starts hidden, then
     * one pass per pay type reveals the first entry with that type, fills its texts, applies the
     * server's default choice and wires its tap. The order of the passes does not affect the
     * result, because only the section matching getDefaultPayType changes the selection.
     */
    public final void bindPayItems(final PayOrderModel payOrderModel) {
        try {
            // Clears any earlier card so a repeated bind leaves exactly one.
            addPay.removeAllViews();
            if (payOrderModel.getPayInfos() != null && payOrderModel.getPayInfos().getPaymentAndActiveInfos() != null &&
                    payOrderModel.getPayInfos().getPaymentAndActiveInfos().size() > 0) {
                // With no payment entries the method adds nothing, and addPay stays empty.
                View view = LayoutInflater.from(OrderPayActivity.this).inflate(R.layout.orderpauactivitypayitem, null);
                final ViewHolder holder = new ViewHolder(view);
                // Deduction amounts arrive as strings; a null string counts as 0.0. deductionData,
                // coupon and integration themselves must be non-null, otherwise the exception
                // skips the whole card.
                String deductionMoney = payOrderModel.deductionData.coupon.deductionMoney;
                String amount = payOrderModel.deductionData.integration.amount;
                double couponDeduction = deductionMoney != null ? Double.parseDouble(deductionMoney) : 0.0;
                double creditDeduction = amount != null ? Double.parseDouble(amount) : 0.0;
                // Example: coupon "1.50" plus credit "0.20" gives 1.70, which is added to each
                // balance in the affordability checks below.
                final double totalDeductionMoney = couponDeduction + creditDeduction;

                try {
                    // Clears all seven check buttons and hides every section, so only sections
                    // whose pay type is present will be revealed.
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
                } catch (Exception e) {
                }
                // Handles the first entry with payType "6". It is the only balance-backed section
                // whose tap is routed through selectPayItem.
                for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                    try {
                        if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals("6")){
                            holder.onCheckLinear.setVisibility(View.VISIBLE);
                            holder.msg.setText("(余额:" + ClickUtils.formatAmount(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getBalance()) + ")");
                            // A tip row is shown only when activeMsg is non-empty and not the
                            // literal text "null", which is how a missing value can arrive.
                            if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg().equals("null")){
                                holder.aimitishi.setVisibility(View.VISIBLE);
                                holder.aimimsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg());
                            }else {
                                holder.aimitishi.setVisibility(View.GONE);
                            }

                            holder.name.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getName());

                            // Balance section is disabled when payable > balance + deductions.
                            // Example: payable 5.00, balance 3.00 and deductions 1.70 give 4.70,
                            // so it is greyed out with the disabled icon, gets no tap listener and
                            // cannot be the default. A balance of 3.30 gives exactly 5.00, which
                            // is not greater, so the section stays usable.
                            if (payOrderModel.getOrderInfo().getPayableMoney() > (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getBalance() + totalDeductionMoney)) {
                                holder.name.setTextColor(getResources().getColor(R.color.black_99));
                                holder.msg.setTextColor(getResources().getColor(R.color.black_99));
                                holder.check.setBackgroundResource(R.mipmap.pay_dis_icon);
                            } else {
                                // Default is applied only when the entry is affordable. This
                                // branch never touches activeId, so activeId keeps its previous
                                // value.
                                if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType().equals("6")) {
                                    payType = 6;
                                    selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i);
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
                                // Index is copied into a final local so the listener can capture
                                // it. It selects the same entry later even if other code has
                                // changed i.
                                final int finalI = i;
                                holder.onCheckLinear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        selectPayItem(payOrderModel, finalI, holder, view);
                                    }
                                });
                            }
                            // Only the first entry of each pay type is used; any later duplicates
                            // are ignored.
                            break;

                        }
                    } catch (Exception e) {
                    }
                }

                // Same steps as the payType "6" pass, for payType "7": it uses the ysd views and
                // yinshuidou rows, and its tap handler is written inline.
                for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                    try {
                        if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals("7")){
                            holder.yinshuidou.setVisibility(View.VISIBLE);
                            holder.ysdmsg.setText("(余额:" + ClickUtils.formatAmount(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getBalance()) + ")");
                            if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg().equals("null")){
                                holder.yinshuidoutishi.setVisibility(View.VISIBLE);
                                holder.yinshuidoumsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg());
                            }else {
                                holder.yinshuidoutishi.setVisibility(View.GONE);
                            }
                            holder.ysdname.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getName());

                            // Same affordability rule as above, using this entry's balance plus
                            // the coupon and credit total.
                            if (payOrderModel.getOrderInfo().getPayableMoney() > (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getBalance() + totalDeductionMoney)) {
                                holder.ysdname.setTextColor(getResources().getColor(R.color.black_99));
                                holder.ysdmsg.setTextColor(getResources().getColor(R.color.black_99));
                                holder.ysdcheck.setBackgroundResource(R.mipmap.pay_dis_icon);
                            } else {
                                if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType().equals("7")) {
                                    payType = 7;
                                    selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i);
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
                                final int finalI = i;
                                // Tap selects this entry with payType 7. Like the other balance
                                // sections, it clears activeId.
                                holder.ysdonCheckLinear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!ClickUtils.canClick()) {
                                            return;
                                        }
                                        try {
                                            payType = 7;
                                            activeId = "";
                                            selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI);
                                            holder.check.setSelected(false);
                                            holder.ysdcheck.setSelected(true);
                                            holder.tydcheck.setSelected(false);
                                            holder.ywtcheck.setSelected(false);
                                            holder.wxcheck.setSelected(false);
                                            holder.zfbcheck.setSelected(false);
                                            holder.jdcheck.setSelected(false);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                            // Stops at the first "7" entry.
                            break;

                        }
                    } catch (Exception e) {
                    }
                }

                // Same pass for payType "8", using the tyd views and tongyongdou rows.
                for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                    try {
                        if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals("8")){
                            holder.tongyongdou.setVisibility(View.VISIBLE);
                            holder.tydmsg.setText("(余额:" + ClickUtils.formatAmount(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getBalance()) + ")");
                            if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg().equals("null")){
                                holder.tongyongdoutishi.setVisibility(View.VISIBLE);
                                holder.tongyongdoumsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg());
                            }else {
                                holder.tongyongdoutishi.setVisibility(View.GONE);
                            }
                            holder.tydname.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getName());

                            if (payOrderModel.getOrderInfo().getPayableMoney() > (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getBalance() + totalDeductionMoney)) {
                                holder.tydname.setTextColor(getResources().getColor(R.color.black_99));
                                holder.tydmsg.setTextColor(getResources().getColor(R.color.black_99));
                                holder.tydcheck.setBackgroundResource(R.mipmap.pay_dis_icon);
                            } else {
                                if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType().equals("8")) {
                                    payType = 8;
                                    selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i);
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
                                final int finalI = i;
                                holder.tydonCheckLinear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!ClickUtils.canClick()) {
                                            return;
                                        }
                                        try {
                                            payType = 8;
                                            activeId = "";
                                            selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI);
                                            holder.check.setSelected(false);
                                            holder.ysdcheck.setSelected(false);
                                            holder.tydcheck.setSelected(true);
                                            holder.ywtcheck.setSelected(false);
                                            holder.wxcheck.setSelected(false);
                                            holder.zfbcheck.setSelected(false);
                                            holder.jdcheck.setSelected(false);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                            break;

                        }
                    } catch (Exception e) {
                    }
                }

                // PayType "5" section. Unlike the balance-backed sections there is no
                // affordability check here, so it is always selectable. It also sets activeId from
                // the entry when that entry carries an activity message.
                for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                    try {
                        if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals("5")){
                            holder.yiwangtong.setVisibility(View.VISIBLE);

                            if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg().equals("null")){
                                holder.yiwangtongtishi.setVisibility(View.VISIBLE);
                                holder.yiwangtongmsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg());
                            }else {
                                holder.yiwangtongtishi.setVisibility(View.GONE);
                            }

                            // Server default "5" selects this entry during binding. activeId is
                            // cleared to "" when there is no usable activeMsg, so no stale id
                            // carries over.
                            if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType().equals("5")) {
                                payType = 5;
                                if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg().equals("null")){
                                    activeId = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveId();
                                }else {
                                    activeId = "";
                                }
                                selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i);
                                holder.check.setSelected(false);
                                holder.ysdcheck.setSelected(false);
                                holder.tydcheck.setSelected(false);
                                holder.ywtcheck.setSelected(true);
                                holder.wxcheck.setSelected(false);
                                holder.zfbcheck.setSelected(false);
                                holder.jdcheck.setSelected(false);
                            }
                            holder.ywtname.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getName());

                            final int finalI = i;
                            // Tap repeats the default-selection logic for this entry, including
                            // resetting activeId.
                            holder.ywtonCheckLinear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ClickUtils.canClick()) {
                                        return;
                                    }
                                    try {
                                        payType = 5;
                                        if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveMsg().equals("null")){
                                            activeId = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveId();
                                        }else {
                                            activeId = "";
                                        }
                                        selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI);
                                        holder.check.setSelected(false);
                                        holder.ysdcheck.setSelected(false);
                                        holder.tydcheck.setSelected(false);
                                        holder.ywtcheck.setSelected(true);
                                        holder.wxcheck.setSelected(false);
                                        holder.zfbcheck.setSelected(false);
                                        holder.jdcheck.setSelected(false);
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            break;

                        }
                    } catch (Exception e) {
                    }
                }

                for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                    try {
                        // PayType "2" section. Its steps match payType "5": no balance check, and
                        // activeId follows activeMsg.
                        if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals("2")){// 微信
                            holder.weixin.setVisibility(View.VISIBLE);
                            if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg().equals("null")){
                                holder.weixintishi.setVisibility(View.VISIBLE);
                                holder.weixinmsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg());
                            }else {
                                holder.weixintishi.setVisibility(View.GONE);
                            }

                            if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType().equals("2")) {// 微信
                                payType = 2;
                                if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg().equals("null")){
                                    activeId = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveId();
                                }else {
                                    activeId = "";
                                }
                                selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i);
                                holder.check.setSelected(false);
                                holder.ysdcheck.setSelected(false);
                                holder.tydcheck.setSelected(false);
                                holder.ywtcheck.setSelected(false);
                                holder.wxcheck.setSelected(true);
                                holder.zfbcheck.setSelected(false);
                                holder.jdcheck.setSelected(false);
                            }
                            holder.wxname.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getName());

                            final int finalI = i;
                            // Tap chooses payType 2 and this entry, recomputing activeId from its
                            // activeMsg.
                            holder.wxonCheckLinear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ClickUtils.canClick()) {
                                        return;
                                    }
                                    try {
                                        payType = 2;
                                        if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveMsg().equals("null")){
                                            activeId = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveId();
                                        }else {
                                            activeId = "";
                                        }
                                        selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI);
                                        holder.check.setSelected(false);
                                        holder.ysdcheck.setSelected(false);
                                        holder.tydcheck.setSelected(false);
                                        holder.ywtcheck.setSelected(false);
                                        holder.wxcheck.setSelected(true);
                                        holder.zfbcheck.setSelected(false);
                                        holder.jdcheck.setSelected(false);
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            break;

                        }
                    } catch (Exception e) {
                    }
                }

                for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                    try {
                        // PayType "3" section, handled the same way as "2" and "5".
                        if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals("3")){// 支付宝
                            holder.zhifubao.setVisibility(View.VISIBLE);
                            if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg().equals("null")){
                                holder.zhifubaotishi.setVisibility(View.VISIBLE);
                                holder.zhifubaomsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg());
                            }else {
                                holder.zhifubaotishi.setVisibility(View.GONE);
                            }

                            if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType().equals("3")) {// 支付宝
                                payType = 3;
                                if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg().equals("null")){
                                    activeId = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveId();
                                }else {
                                    activeId = "";
                                }
                                selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i);
                                holder.check.setSelected(false);
                                holder.ysdcheck.setSelected(false);
                                holder.tydcheck.setSelected(false);
                                holder.ywtcheck.setSelected(false);
                                holder.wxcheck.setSelected(false);
                                holder.zfbcheck.setSelected(true);
                                holder.jdcheck.setSelected(false);
                            }
                            holder.zfbname.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getName());

                            final int finalI = i;
                            holder.zfbonCheckLinear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ClickUtils.canClick()) {
                                        return;
                                    }
                                    try {
                                        payType = 3;
                                        if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveMsg().equals("null")){
                                            activeId = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveId();
                                        }else {
                                            activeId = "";
                                        }
                                        selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI);
                                        holder.check.setSelected(false);
                                        holder.ysdcheck.setSelected(false);
                                        holder.tydcheck.setSelected(false);
                                        holder.ywtcheck.setSelected(false);
                                        holder.wxcheck.setSelected(false);
                                        holder.zfbcheck.setSelected(true);
                                        holder.jdcheck.setSelected(false);
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            break;

                        }
                    } catch (Exception e) {
                    }
                }

                for (int i = 0; i < payOrderModel.getPayInfos().getPaymentAndActiveInfos().size(); i++) {
                    try {
                        // PayType "4" section, handled the same way as "2", "3" and "5".
                        if (payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getPayType().equals("4")){
                            holder.jd.setVisibility(View.VISIBLE);
                            if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg().equals("null")){
                                holder.jdtishi.setVisibility(View.VISIBLE);
                                holder.jdmsg.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg());
                            }else {
                                holder.jdtishi.setVisibility(View.GONE);
                            }


                            // Default selection has its own try here, so a failure in it still
                            // lets the name and tap listener below be set.
                            try {
                            if (!StringUtils2.isEmpty(payOrderModel.getDefaultPayType()) && payOrderModel.getDefaultPayType().equals("4")) {
                                payType = 4;
                                if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveMsg().equals("null")){
                                    activeId = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getActiveId();
                                }else {
                                    activeId = "";
                                }
                                selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i);
                                holder.check.setSelected(false);
                                holder.ysdcheck.setSelected(false);
                                holder.tydcheck.setSelected(false);
                                holder.ywtcheck.setSelected(false);
                                holder.wxcheck.setSelected(false);
                                holder.zfbcheck.setSelected(false);
                                holder.jdcheck.setSelected(true);
                            }
                            } catch (Exception e){
                            }
                            holder.jdname.setText(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i).getName());

                            final int finalI = i;
                            holder.jdonCheckLinear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ClickUtils.canClick()) {
                                        return;
                                    }
                                    try {
                                        payType = 4;
                                        if (!StringUtils2.isEmpty(payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveMsg()) && !payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveMsg().equals("null")){
                                            activeId = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI).getActiveId();
                                        }else {
                                            activeId = "";
                                        }
                                        selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(finalI);
                                        holder.check.setSelected(false);
                                        holder.ysdcheck.setSelected(false);
                                        holder.tydcheck.setSelected(false);
                                        holder.ywtcheck.setSelected(false);
                                        holder.wxcheck.setSelected(false);
                                        holder.zfbcheck.setSelected(false);
                                        holder.jdcheck.setSelected(true);
                                    } catch (Exception e) {
                                    }
                                }
                            });

                            break;

                        }
                    } catch (Exception e) {
                    }
                }

                // Card is attached only after all seven passes. An exception anywhere earlier in
                // this method skips it, leaving addPay empty.
                addPay.addView(view);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Holds every view of the single payment card. The card has seven parallel sections, each with
     * a name, a balance or message text, a check button, a tappable row, an activity-tip row and
     * an outer container toggled by bindPayItems.
     */
    public static class ViewHolder {
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.msg)
        public TextView msg;
        @BindView(R.id.check)
        public AppCompatButton check;
        /**
         * Tappable row of the payType "6" section. Its listener is set only when that entry is
         * affordable.
         */
        @BindView(R.id.onCheckLinear)
        public LinearLayout onCheckLinear;

        @BindView(R.id.aimimsg)
        public TextView aimimsg;
        @BindView(R.id.aimitishi)
        public LinearLayout aimitishi;

        @BindView(R.id.aimi)
        public LinearLayout aimi;

        @BindView(R.id.ysdicon)
        public ImageView ysdicon;
        @BindView(R.id.ysdname)
        public TextView ysdname;
        @BindView(R.id.ysdmsg)
        public TextView ysdmsg;
        @BindView(R.id.ysdcheck)
        public AppCompatButton ysdcheck;
        @BindView(R.id.ysdonCheckLinear)
        public LinearLayout ysdonCheckLinear;
        @BindView(R.id.yinshuidoumsg)
        public TextView yinshuidoumsg;
        @BindView(R.id.yinshuidoutishi)
        public LinearLayout yinshuidoutishi;

        @BindView(R.id.yinshuidou)
        public LinearLayout yinshuidou;

        @BindView(R.id.tydicon)
        public ImageView tydicon;
        @BindView(R.id.tydname)
        public TextView tydname;
        @BindView(R.id.tydmsg)
        public TextView tydmsg;
        @BindView(R.id.tydcheck)
        public AppCompatButton tydcheck;
        @BindView(R.id.tydonCheckLinear)
        public LinearLayout tydonCheckLinear;
        @BindView(R.id.tongyongdoumsg)
        public TextView tongyongdoumsg;
        @BindView(R.id.tongyongdoutishi)
        public LinearLayout tongyongdoutishi;

        @BindView(R.id.tongyongdou)
        public LinearLayout tongyongdou;

        @BindView(R.id.ywticon)
        public ImageView ywticon;
        @BindView(R.id.ywtname)
        public TextView ywtname;
        @BindView(R.id.ywtdmsg)
        public TextView ywtdmsg;
        @BindView(R.id.ywtcheck)
        public AppCompatButton ywtcheck;
        @BindView(R.id.ywtonCheckLinear)
        public LinearLayout ywtonCheckLinear;
        @BindView(R.id.yiwangtongmsg)
        public TextView yiwangtongmsg;
        @BindView(R.id.yiwangtongtishi)
        public LinearLayout yiwangtongtishi;

        @BindView(R.id.yiwangtong)
        public LinearLayout yiwangtong;

        @BindView(R.id.wxicon)
        public ImageView wxicon;
        @BindView(R.id.wxname)
        public TextView wxname;
        @BindView(R.id.wxdmsg)
        public TextView wxdmsg;
        @BindView(R.id.wxcheck)
        public AppCompatButton wxcheck;
        @BindView(R.id.wxonCheckLinear)
        public LinearLayout wxonCheckLinear;
        @BindView(R.id.weixinmsg)
        public TextView weixinmsg;
        @BindView(R.id.weixintishi)
        public LinearLayout weixintishi;

        @BindView(R.id.weixin)
        public LinearLayout weixin;

        @BindView(R.id.zfbicon)
        public ImageView zfbicon;
        @BindView(R.id.zfbname)
        public TextView zfbname;
        @BindView(R.id.zfbdmsg)
        public TextView zfbdmsg;
        @BindView(R.id.zfbcheck)
        public AppCompatButton zfbcheck;
        @BindView(R.id.zfbonCheckLinear)
        public LinearLayout zfbonCheckLinear;
        @BindView(R.id.zhifubaomsg)
        public TextView zhifubaomsg;
        @BindView(R.id.zhifubaotishi)
        public LinearLayout zhifubaotishi;

        @BindView(R.id.zhifubao)
        public LinearLayout zhifubao;

        @BindView(R.id.jdicon)
        public ImageView jdicon;
        @BindView(R.id.jdname)
        public TextView jdname;
        @BindView(R.id.jddmsg)
        public TextView jddmsg;
        @BindView(R.id.jdcheck)
        public AppCompatButton jdcheck;
        @BindView(R.id.jdonCheckLinear)
        public LinearLayout jdonCheckLinear;
        @BindView(R.id.jdmsg)
        public TextView jdmsg;
        @BindView(R.id.jdtishi)
        public LinearLayout jdtishi;
        @BindView(R.id.jd)
        public LinearLayout jd;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Submit handler. It refuses to continue while payType is 0, otherwise it bundles the current
     * selection and opens the next screen.
     */
    @OnClick({R.id.nextSubmit})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.nextSubmit:
                    // 0 is the initial value and no tap handler ever sets it back, so this only
                    // blocks before any selection is made.
                    if (payType == 0) {
                        showToast("请选择支付方式");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("payType", payType);//支付类型
                    bundle.putString("activeId", activeId);//活动Id 优惠Id
                    // Coupon id and credit flag come from the picker at this moment; the flag is
                    // sent as "1" or "0".
                    bundle.putString("couponId", svCoupon.getCouponId());
                    bundle.putString("isUseCredit", svCoupon.isUseCredit() ? "1" : "0");
                    // Both objects go as JSON strings. selectedPayInfo can still be null here,
                    // because activeId and payType may be set by other paths only.
                    bundle.putString("payTypeData", new Gson().toJson(selectedPayInfo));
                    bundle.putString("data", new Gson().toJson(payOrderModel));
                    // This screen stays open; it is closed later by setContent when a matching
                    // event arrives.
                    openActivity(bundle, OrderOayEndActivity.class);
                    break;
            }

        } catch (Exception e) {
        }
    }


    //接收事件，支付成功或需要关闭时结束页面
    @EventSubscribe
    public void setContent(BusEventData busEventData) {
        // Closes this screen when a bus event's type is "Successfulpayment" or "CloseAndRefresh".
        // Events with other types, or a null type, are ignored.
        try{
        if (busEventData != null) {
            if (busEventData.getType() != null && busEventData.getType().equals("Successfulpayment")) {
                finish();
            }
            if (busEventData.getType() != null && busEventData.getType().equals("CloseAndRefresh")) {
                finish();
            }
        }
    } catch (Exception e) {}
    }

    // 获取赠送信息并轮播显示
    public final void loadGivenInfos() {
        // Close control for the banner. It hides it for this screen only.
        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.canClick()) {
                    return;
                }
                lunxun.setVisibility(View.GONE);
            }
        });
        // Hidden before the request, so it only appears once data arrives.
        lunxun.setVisibility(View.GONE);
        // Banner request is keyed by the stored "user_campus_id" and runs without the API headers
        // that the detail request sends.
        OkGo.<String>get("https://api.example/consumeOrder/getGivenInfos?areaId=" + SPUtils.getInstance().getString("user_campus_id")).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failure keeps the banner hidden.
                        lunxun.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject2 = new JSONObject(response.body());
                            // optInt returns 0 for a missing code, which is treated as failure.
                            if (jsonObject2.optInt("code") == 1000) {
                                String str = jsonObject2.getString("givenInfos");
                                // givenInfos is read as a string and re-parsed as a JSON array. An
                                // empty string or the text "null" shows nothing.
                                if (!StringUtils2.isEmpty(str) && !str.equals("null")) {
                                    JSONArray jsonArray = new JSONArray(str);
                                    if (jsonArray.length() > 0) {
                                        ArrayList<String> dataList = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            dataList.add(jsonArray.getString(i));
                                        }
                                        if (dataList.size() > 0) {
                                            lunxun.setVisibility(View.VISIBLE);
                                            // One entry uses the plain text view. Two or more use
                                            // the carousel, e.g. three entries are passed to
                                            // upDataListAndView with 3000 and looping then starts.
                                            if (dataList.size() == 1) {
                                                dantiaolunbo.setVisibility(View.VISIBLE);
                                                itemview.setVisibility(View.GONE);
                                                dantiaolunbo.setText(dataList.get(0).toString());
                                            } else {
                                                dantiaolunbo.setVisibility(View.GONE);
                                                itemview.setVisibility(View.VISIBLE);
                                                // Clears the carousel's children before adding the
                                                // item layout, so a repeated load does not add it
                                                // twice.
                                                itemview.removeAllViews();
                                                // 添加子布局
                                                itemview.addView(R.layout.orderpaylunxunitem);
                                                itemview.upDataListAndView(dataList, 3000);
                                                itemview.startLooping();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This also calls hideLoading, so the indicator started by loadOrderDetail
                        // can be hidden when this request ends.
                        hideLoading();
                        LogUtils.log("");
                    }
                });
    }

    /**
     * Tap handler for the payType "6" section. It selects entry i, marks only the first check
     * button, and clears activeId; view is not used.
     */
    private void selectPayItem(final PayOrderModel payOrderModel, final int i, final ViewHolder holder, final View view) {
        if (!ClickUtils.canClick()) {
            return;
        }
        try {
            // Set before the check buttons, so the selection state is updated even if a button
            // update throws.
            payType = 6;
            activeId = "";
            selectedPayInfo = payOrderModel.getPayInfos().getPaymentAndActiveInfos().get(i);
            holder.check.setSelected(true);
            holder.ysdcheck.setSelected(false);
            holder.tydcheck.setSelected(false);
            holder.ywtcheck.setSelected(false);
            holder.wxcheck.setSelected(false);
            holder.zfbcheck.setSelected(false);
            holder.jdcheck.setSelected(false);
        } catch (Exception e) {
        }
    }
}
