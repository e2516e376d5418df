/*
 * Shows the user's main balance and per-service balances, and lets the user do five things: choose
 * a recharge package and payment method, switch operator area, redeem a scanned card, and apply
 * for a refund. initViews wires the listeners and starts loadUserWallet and loadOperators, plus
 * loadCustomerCoupon when the key_amy_store preference is true. onResume adds loadRechargeConfig,
 * which fills the package grid and shows only the payment rows the server returns. A package tap
 * stores rechargeDetail; the confirm button turns the selected payment button into a pay code and
 * hands off to PayAdTrueActivity, and an AIMIPAY bus event then reloads the balance, operators and
 * config. A successful operator change runs changeOperatorArea then switchArea, which makes
 * exitPage return to HomeActivity. Refunds chain checkRefundEligibility, an optional WeChat auth
 * that comes back as a WXLOGINMSG bus event, bindWechat, a real-name dialog and
 * applyRefundWithName.
 */
package com.cysanix.valranex.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ash.UmengEventsKt;
import com.cysanix.valranex.ble.activity.CustomCaptureActivity;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.widget.NoScrollerGridView;
import com.cysanix.valranex.common.widget.StateButton;
import com.cysanix.valranex.coupon.SelectCouponAndCreditView;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.order.OrderPayActivity;
import com.cysanix.valranex.home.adapter.AmyWalletAdapter2;
import com.cysanix.valranex.home.adapter.CustomSpinnerAdapter;
import com.cysanix.valranex.home.model.AmyWalletPayModel;
import com.cysanix.valranex.home.model.ApplyRefund;
import com.cysanix.valranex.home.model.BaseConfigModel;
import com.cysanix.valranex.home.model.CustomerReceivedCouponVo;
import com.cysanix.valranex.home.model.ListRechargeConfDetailBean;
import com.cysanix.valranex.home.model.OperatorModel;
import com.cysanix.valranex.home.model.OrderDetailListModel;
import com.cysanix.valranex.home.model.UserAmyModelJD;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.home.widget.AppPayCZKDialog;
import com.cysanix.valranex.home.widget.InputTxtDialog;
import com.cysanix.valranex.home.widget.RechargeSuccessDialog;
import com.cysanix.valranex.home.widget.RemindTxtDialog;
import com.cysanix.valranex.home.widget.ShowRefundTwoBtnWithTxtDialog;
import com.cysanix.valranex.home.widget.TwoBtnWithTxtDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import bus.EventSubscribe;
import callback.ModelCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;



import app.config.ApiHelper;
import app.config.ResponseListener;
import app.config.UserPrefs;



import store.BaseConfigStore;

import dialog.ContactDialog;

import anim.DialogAnimator;

/**
 * 钱包界面
 */
public class AmyWalletActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Extra key that finishPage puts into the result intent with the value true. It is set only
     * when the activity was opened without a PAYTYPE extra, so the caller knows the user data may
     * have changed.
     */
    public static final String UPDATE_USER = "update_user";

    @BindView(R.id.amy_wallet_toolbar)
    Toolbar mAmyWalletToolbar;
    @BindView(R.id.amy_free_layout)
    LinearLayout mAmyFreeLayout;
    @BindView(R.id.amy_money)
    TextView mAmyMoney;
    /**
     * The six payment buttons act as one radio group through their selected state:
     * mWechatPaySelect, mWechatPaySelect2, mAliPaySelect, mJdPaySelect, czk_pay_select and
     * cmb_pay_select. onClick keeps at most one selected, and recharge_confirm reads them to
     * choose the pay code.
     */
    @BindView(R.id.wechat_pay_select)
    AppCompatButton mWechatPaySelect;
    @BindView(R.id.wechat_pay_select2)
    AppCompatButton mWechatPaySelect2;
    @BindView(R.id.ali_pay_select)
    AppCompatButton mAliPaySelect;
    @BindView(R.id.jd_pay_select)
    AppCompatButton mJdPaySelect;
    /**
     * Package grid backed by adapter. Its rows arrive only through loadRechargeConfig, and a tap
     * reports the chosen package to applyRechargeSelection.
     */
    @BindView(R.id.amy_gridview)
    NoScrollerGridView mAmyGridview;
    @BindView(R.id.recharge_confirm)
    AppCompatButton mRechargeBtn;
    /**
     * Coupon and credit picker. applyRechargeSelection feeds it the chosen package, and
     * startRechargePayFlow reads its coupon id and its credit flag when building the pay intent.
     */
    @BindView(R.id.sv_coupon)
    SelectCouponAndCreditView svCoupon;
    /**
     * Pull-to-refresh container. Its listener runs onRefreshData, and the spinner is stopped in
     * the onFinish of loadUserWallet and of loadCreditDeposits.
     */
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.czk_pay)
    LinearLayout czk_pay;
    @BindView(R.id.czk_pay_select)
    StateButton czk_pay_select;
    @BindView(R.id.payWx)
    LinearLayout payWx;
    @BindView(R.id.group)
    LinearLayout group;
    @BindView(R.id.payWx2)
    LinearLayout payWx2;
    @BindView(R.id.ali_pay)
    LinearLayout ali_pay;
    @BindView(R.id.jd_pay)
    LinearLayout jd_pay;
    @BindView(R.id.CMB_pay)
    LinearLayout CMB_pay;
    @BindView(R.id.cmb_pay_select)
    StateButton cmb_pay_select;
    /**
     * Shows the bonus text of the chosen package. It is cleared on every selection and refilled
     * only when the store flag and the package's activity flag both allow it.
     */
    @BindView(R.id.presented_txt)
    AppCompatTextView presented_txt;
    @BindView(R.id.xinikavisibility)
    TextView xinikavisibility;
    @BindView(R.id.titleImg)
    ImageView titleImg;
    /**
     * Collapsible note area opened and closed by the titletishi click, together with the rotation
     * of titleImg.
     */
    @BindView(R.id.xinikavisibilityRelat)
    RelativeLayout xinikavisibilityRelat;
    /**
     * Operator spinner over the operators list through spinnerAdapter. Selections made by the user
     * lead to changeOperatorArea; the programmatic ones are absorbed by ignoreOperatorSelect.
     */
    @BindView(R.id.switch_operator)
    AppCompatSpinner switch_operator;
    @BindView(R.id.operator_detail)
    ImageView operator_detail;
    /**
     * Both refund buttons get their visibility from updateRefundButtons. apply_refund is also
     * hidden by refreshAccountBalance when the main balance is 0.00.
     */
    @BindView(R.id.tuikuan)
    Button tuikuan;
    @BindView(R.id.apply_refund)
    Button apply_refund;

    // 充值成功
    private RechargeSuccessDialog rechargeSuccessDialog;

    /**
     * Rebuilt from scratch by each successful refreshAccountBalance. It holds the formatted main
     * balance and the list of per-service rows drawn into mAmyFreeLayout.
     */
    private UserAmyModelJD userAmyModel;
    /**
     * Created once, empty, in initRechargeAdapter; loadRechargeConfig fills it through refresh.
     */
    private AmyWalletAdapter2 adapter;
    /**
     * Confirmation dialog used for pay codes 2 and 3. showPayConfirmDialog recreates it on each
     * confirm tap, and cancelling drops the reference.
     */
    TwoBtnWithTxtDialog twoBtnDialog;
    /**
     * Created in startWxRefundAuth with the app id returned by the refund check. It is used only
     * for the WeChat authorization step of the refund.
     */
    private IWXAPI wxApi;
    @BindView(R.id.jd_Pay_content)
    TextView JDContent;


    @BindView(R.id.WX2_Pay_content)
    TextView Wx2Content;

    @BindView(R.id.WX_Pay_content)
    TextView WxContent;

    @BindView(R.id.ali_Pay_content)
    TextView aliContent;

    @BindView(R.id.czk_Pay_content)
    TextView CZKContent;

    @BindView(R.id.CMB_Pay_content)
    TextView CMBContent;

    @BindView(R.id.CMB_Pay_title)
    TextView CMBPayTitle;

    @BindView(R.id.amy_store_coupon_layout)
    LinearLayout amy_store_coupon_layout;

    @BindView(R.id.amy_store_coupon_title)
    TextView amy_store_coupon_title;

    @BindView(R.id.amy_store_coupon_remark)
    TextView amy_store_coupon_remark;

    @BindView(R.id.amy_store_coupon_detail)
    TextView amy_store_coupon_detail;

    @BindView(R.id.amy_store_get_coupon_layout)
    RelativeLayout amy_store_get_coupon_layout;

    @BindView(R.id.amy_store_get_coupon_content)
    TextView amy_store_get_coupon_content;

    @BindView(R.id.amy_store_get_coupon_btn)
    TextView amy_store_get_coupon_btn;

    /**
     * Package chosen in the grid, set through onRechargeItemClickEvent. It stays null until a
     * package is tapped or posted, and both the confirm text and startRechargePayFlow read it.
     */
    ListRechargeConfDetailBean rechargeDetail;
    /**
     * Public and static. onResume checks it once and clears it, and checkRechargePayed is asked
     * about that order.
     */
    public static String pendingOrderNum;
    /**
     * Recharge mode shared statically; it starts at 1 and is replaced by the mode from
     * loadRechargeConfig. It is passed to the coupon view and chooses the description rules in
     * startRechargePayFlow.
     */
    public static int rechargeMode = 1;
    /**
     * Set by the AIMIPAY event and consumed by the next refreshAccountBalance that reaches the
     * main account. That refresh then compares balances to decide whether to warn about delayed
     * credit.
     */
    private boolean rechargePending = false;
    /**
     * Formatted main balance from the previous refresh. While it is empty (before the first
     * refresh), no delayed-credit toast is shown.
     */
    private String lastAimiMoney = "";
    /**
     * Each of these three fields holds the latest dialog of its kind. The matching show builder
     * dismisses the previous dialog before storing the new one, and callers then call show() on
     * the field.
     */
    private InputTxtDialog inputDialog;
    private ShowRefundTwoBtnWithTxtDialog refundDialog;
    private RemindTxtDialog remindDialog;

    // 全部运营者
    private final List<OperatorModel> operators = new ArrayList<>();
    // 当前选中的运营者
    private int selectedOperatorIndex = 0;
    /**
     * Recreated by every loadOperators call, always over the same operators list instance.
     */
    private CustomSpinnerAdapter spinnerAdapter;

    /**
     * True until the first onResume. That resume skips the wallet reload already started by
     * initViews, and the coupon success dialog cannot appear on first entry.
     */
    private Boolean firstResume = true;
    /**
     * Swallows exactly one onItemSelected callback, so filling or re-selecting the spinner from
     * code does not send an area change. It starts true, and onRefreshData raises it again before
     * reloading operators.
     */
    private Boolean ignoreOperatorSelect = true;
    /**
     * Set only after the server accepts an area change. It makes exitPage restart HomeActivity
     * instead of returning a result.
     */
    private Boolean navigateToHome = false;
    /**
     * Latched by the first exitPage call, so a back press and a swipe cannot both navigate.
     */
    private boolean isExiting = false;
    /**
     * Text prefilled into the real-name dialog. It comes from the inputMsg of the last refund
     * check.
     */
    private String realNameInput = "";

    // 标题区域是否已展开
    private boolean titleExpanded = false;
    // 是否已发起支付
    private boolean payStarted = false;

    @Override
    public int getLayoutId() {
        return R.layout.amy_wallet_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The whole setup runs inside one try, so a failure part-way leaves later listeners and
        // loads unset without crashing the screen.
        try {
            //设置沉浸式状态栏  正常 白色背景   背景图片透明
            com.jaeger.library.StatusBarUtil.setTransparentForImageView(mActivity, mAmyWalletToolbar);
            statusManager.showContent();
            setupTitleBar(false, false, null, null, 0, 0);
            setSupportActionBar(mAmyWalletToolbar);
            //隐藏原来的标题
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            //导航的监听事件
            mAmyWalletToolbar.setNavigationIcon(R.mipmap.back_arrow);
            // Taps on the toolbar back arrow are throttled by ClickUtils. exitPage then decides
            // between going to HomeActivity and finishPage.
            mAmyWalletToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isClickAllowed()) return;
                    try {
                        exitPage();
                    } catch (Exception e) {
                    }
                }
            });

            //充值Item显示
            initRechargeAdapter();


            // 运营者切换下拉框初始化
            switch_operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The operator detail icon is visible whenever the spinner has a selection and
                    // hidden when it has none.
                    operator_detail.setVisibility(View.VISIBLE);
                    // The first selection after the flag is raised comes from filling the spinner
                    // or from setSelection in loadOperators, so it only lowers the flag. Every
                    // later selection is treated as the user's choice and changes the area.
                    if (ignoreOperatorSelect) {
                        ignoreOperatorSelect = false;
                    } else {
                        changeOperatorArea(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    operator_detail.setVisibility(View.GONE);
                }
            });
            // 运营者详情按钮
            operator_detail.setOnClickListener(this::openOperatorDetail);
            //微信支付
            mWechatPaySelect.setSelected(false);
            //微信支付2
            mWechatPaySelect2.setSelected(false);

            //支付宝支付
            mAliPaySelect.setSelected(false);
            //京东支付
            mJdPaySelect.setSelected(false);
            //招行支付
            cmb_pay_select.setSelected(false);
            //充值Item
            mAmyGridview.setAdapter(adapter);

            //下拉刷新数据
            mRefreshLayout.setOnRefreshListener(() -> onRefreshData());

            //开启关闭充值功能
            String isRecharge = SPUtils.getInstance().getString("chongzhixiangzhanshi", "");

            // The recharge group and button appear only when the stored chongzhixiangzhanshi
            // preference is exactly "1"; an empty or any other value hides both.
            // loadRechargeConfig applies the same rule again after its response.
            if (!StringUtils2.isEmpty(isRecharge)) {
                if (isRecharge.equals("1")) {
                    this.group.setVisibility(View.VISIBLE);
                    this.mRechargeBtn.setVisibility(View.VISIBLE);
                } else {
                    this.group.setVisibility(View.GONE);
                    this.mRechargeBtn.setVisibility(View.GONE);

                }
            } else {
                this.mRechargeBtn.setVisibility(View.GONE);
                this.group.setVisibility(View.GONE);
            }

            // Every payment row starts hidden. loadRechargeConfig reveals only the types the
            // server lists, so no method can be chosen before the config arrives.
            this.jd_pay.setVisibility(View.GONE);
            this.czk_pay.setVisibility(View.GONE);
            this.payWx.setVisibility(View.GONE);
            this.payWx2.setVisibility(View.GONE);
            this.ali_pay.setVisibility(View.GONE);
            this.CMB_pay.setVisibility(View.GONE);

            // Applies the refund-button preferences, then routes apply_refund to the eligibility
            // check and tuikuan to the refund explanation.
            updateRefundButtons();
            apply_refund.setOnClickListener(this::onApplyRefundClick);
            tuikuan.setOnClickListener(this::onRefundClick);

            // The first balance load happens here. The first onResume skips its own reload because
            // firstResume is still true, while the package config is first loaded by onResume.
            loadUserWallet();

            if (SPUtils.getInstance().getBoolean("key_amy_store")) {
                loadCustomerCoupon();
            }

            loadOperators();
            // Created last. onTouch depends on it, and swipeListener sends qualifying flings to
            // exitPage.
            gestureDetector = new GestureDetector(this, swipeListener);

        } catch (Exception ex) {
        }
    }

    //===================================================充值================================================

    private void initRechargeAdapter() {
        // Builds the adapter only once, with no rows, and routes package taps to
        // applyRechargeSelection. A second call keeps the existing adapter and its callback.
        if ( adapter==null) {
            adapter = new AmyWalletAdapter2(mActivity, null);
            adapter.setSelectCall(select -> applyRechargeSelection(select)
            );
        }
    }

    /**
     * Returns null because the callback is typed to return Kotlin Unit. The package is first
     * stored as rechargeDetail and then pushed into the coupon picker.
     */
    private Unit applyRechargeSelection(ListRechargeConfDetailBean select) {
        presented_txt.setText("");

        if (SPUtils.getInstance().getBoolean("key_amy_store")) {
            // Bonus text is shown only when hasAimishopRechargeActivity is 1 and getPresentedText
            // is non-empty; otherwise the text stays cleared from the line above.
            if (select.hasAimishopRechargeActivity == 1 && !select.getPresentedText().equals("")) {
                presented_txt.setText(select.getPresentedText());
                presented_txt.setVisibility(View.VISIBLE);
            }
        }
        onRechargeItemClickEvent(select);

        // The coupon picker receives the package id and the current rechargeMode as strings, for
        // example id 7 and mode 1 give "7" and "1". It then receives the package's coupon, credit
        // and deduction data.
        String rechargeId = select != null ? ("" + select.getId()) : "";
        svCoupon.setApiData(rechargeId, "" + rechargeMode);
        svCoupon.setData(select.getCouponData(), select.getCreditData(), select.deductionData);

        return null;
    }

    /**
     * Raises ignoreOperatorSelect first, because loadOperators will reset the spinner selection
     * and that must not count as a user change. It then reloads operators, balance, the coupon
     * banner when the store flag is on, and the recharge config.
     */
    private void onRefreshData() {
        ignoreOperatorSelect = true;
        loadOperators();
        loadUserWallet();
        if (SPUtils.getInstance().getBoolean("key_amy_store")) {
            loadCustomerCoupon();
        }
        loadRechargeConfig();
    }

    @OnClick({R.id.wechat_pay, R.id.ali_pay, R.id.jd_pay, R.id.recharge_confirm, R.id.wallet_detail, R.id.czk_pay, R.id.titletishi, R.id.CMB_pay,R.id.wechat_pay2})
    public void onClick(View v) {
        // Handles the payment rows, confirm, the detail link and the note toggle. Taps are
        // throttled, and any exception thrown inside is swallowed.
        if (!ClickUtils.isClickAllowed()) return;
        try {
            switch (v.getId()) {
                case R.id.wechat_pay:
                    // Tapping a row that is already selected returns early. Otherwise that row is
                    // selected and the other five are cleared, which keeps at most one payment
                    // button selected; the next five cases follow the same pattern.
                    if (mWechatPaySelect.isSelected()) return;
                    mWechatPaySelect.setSelected(true);
                    mAliPaySelect.setSelected(false);
                    mWechatPaySelect2.setSelected(false);
                    mJdPaySelect.setSelected(false);
                    cmb_pay_select.setSelected(false);
                    czk_pay_select.setSelected(false);
                    break;
                case R.id.wechat_pay2:
                    if (mWechatPaySelect2.isSelected()) return;
                    mWechatPaySelect2.setSelected(true);
                    mWechatPaySelect.setSelected(false);
                    mAliPaySelect.setSelected(false);
                    mJdPaySelect.setSelected(false);
                    cmb_pay_select.setSelected(false);
                    czk_pay_select.setSelected(false);
                    break;
                case R.id.ali_pay:
                    if (mAliPaySelect.isSelected()) return;
                    mAliPaySelect.setSelected(true);
                    mWechatPaySelect2.setSelected(false);
                    mJdPaySelect.setSelected(false);
                    mWechatPaySelect.setSelected(false);
                    czk_pay_select.setSelected(false);
                    cmb_pay_select.setSelected(false);
                    break;
                case R.id.jd_pay:
                    if (mJdPaySelect.isSelected()) return;
                    mAliPaySelect.setSelected(false);
                    mWechatPaySelect2.setSelected(false);
                    mWechatPaySelect.setSelected(false);
                    mJdPaySelect.setSelected(true);
                    czk_pay_select.setSelected(false);
                    cmb_pay_select.setSelected(false);
                    break;

                case R.id.CMB_pay:
                    if (cmb_pay_select.isSelected()) return;
                    cmb_pay_select.setSelected(true);
                    mAliPaySelect.setSelected(false);
                    mWechatPaySelect2.setSelected(false);
                    mJdPaySelect.setSelected(false);
                    mWechatPaySelect.setSelected(false);
                    czk_pay_select.setSelected(false);
                    break;

                case R.id.czk_pay:
                    if (czk_pay_select.isSelected()) return;
                    mAliPaySelect.setSelected(false);
                    mWechatPaySelect2.setSelected(false);
                    mWechatPaySelect.setSelected(false);
                    mJdPaySelect.setSelected(false);
                    czk_pay_select.setSelected(true);
                    cmb_pay_select.setSelected(false);
                    break;
                case R.id.recharge_confirm:
                    // With no payment button selected, confirm only shows a toast asking the user
                    // to choose a method.
                    if (!mWechatPaySelect.isSelected() && !mAliPaySelect.isSelected() && !mJdPaySelect.isSelected()&&!mWechatPaySelect2.isSelected() && !czk_pay_select.isSelected() && !cmb_pay_select.isSelected()) {
                        showToast("请选择支付方式！");


                    } else {
                        // Card payment creates no order here. It opens the scanner with request
                        // code 1001, and onActivityResult continues the flow.
                        if (czk_pay_select.isSelected()) {
                            Intent re_CodeInput = new Intent(mActivity, CustomCaptureActivity.class);
                            re_CodeInput.putExtra("ImageType", "TRUE");
                            startActivityForResult(re_CodeInput, 1001);
                        } else {
                            this.mRechargeBtn.setEnabled(true);

                            // Maps the selected button to the pay code sent onward:
                            // mWechatPaySelect 2, mAliPaySelect 3, mJdPaySelect 4,
                            // mWechatPaySelect2 10 and cmb_pay_select 5. These are the same
                            // numbers as the payList types in loadRechargeConfig, and since only
                            // one button is selected, the later ifs never overwrite an earlier
                            // match.
                            String payType = "";
                            if (this.mWechatPaySelect.isSelected()) payType = "2";
                            if (this.mAliPaySelect.isSelected()) payType = "3";
                            if (this.mJdPaySelect.isSelected()) payType = "4";
                            if (this.mWechatPaySelect2.isSelected()) payType = "10";
                            if (this.czk_pay_select.isSelected()) payType = "11";
                            if (this.cmb_pay_select.isSelected()) payType = "5";
                            // Codes 2 and 3 ask for confirmation first, naming the package amount
                            // and the stored campus_ame value; amount 100 gives "您将购买 100 艾米到
                            // ...". Other codes go straight to the pay screen. The dialog must be
                            // built before twoBtnDialog.show() runs.
                            if (rechargeDetail == null) {
                                showToast("请选择充值金额！");
                                return;
                            }
                            if (payType.equals("2") || payType.equals("3")) {
                                showPayConfirmDialog("您将购买 " + rechargeDetail.getAmount() + " 艾米到 " + SPUtils.getInstance().getString("campus_ame") + ",请确认是否继续购买？", payType);
                                twoBtnDialog.show();
                            } else {
                                startRechargePayFlow(payType);
                            }

                        }
                    }

                    break;
                case R.id.wallet_detail:
                    try {
                        openActivity(RechargeDetailActivity.class);

                    } catch (Exception ex) {
                    }
                    break;
                case R.id.titletishi:
                    // The pivot is set to the image centre before rotating, so the arrow turns in
                    // place: 180 degrees when the note opens and back to 0 when it closes.
                    // titleExpanded then flips to match.
                    if (titleExpanded) {
                        xinikavisibilityRelat.setVisibility(View.GONE);
                        titleImg.setPivotX(titleImg.getWidth() / 2);
                        titleImg.setPivotY(titleImg.getHeight() / 2);
                        titleImg.animate().rotation(0);
                    } else {
                        xinikavisibilityRelat.setVisibility(View.VISIBLE);
                        titleImg.setPivotX(titleImg.getWidth() / 2);
                        titleImg.setPivotY(titleImg.getHeight() / 2);
                        titleImg.animate().rotation(180);
                    }
                    titleExpanded = !titleExpanded;
                    break;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Hands the chosen package to PayAdTrueActivity with these extras: type AIMIPAY, the pay code,
     * the package serialized with Gson, the coupon id, "1" or "0" for credit use, and a
     * description line. payStarted is set after the start, which later lets loadCustomerCoupon
     * show the success dialog.
     */
    private void startRechargePayFlow(String payType) {
        Intent intent = new Intent(mActivity, PayAdTrueActivity.class);
        intent.putExtra("type", "AIMIPAY");
        intent.putExtra("payType", payType);
        intent.putExtra("RechargeId", new Gson().toJson(rechargeDetail));
        intent.putExtra("couponId", svCoupon.getCouponId());
        intent.putExtra("isUseCredit", svCoupon.isUseCredit() ? "1" : "0");
        String text = "";
        try {
            // Builds the description from the package. With amount 100 and giftNum <= 0 it is
            // "购买100米". With gift name G and giftNum 2 it is "购买100米,送G2个". In mode 1 a null gift
            // name falls back to the plain text; in any other mode the text stays empty. An
            // exception keeps whatever text was built before it.
            if (rechargeMode == 1) {
                if (rechargeDetail.getGiftNum() <= 0) {
                    text = "购买" + rechargeDetail.getAmount() + "米";
                } else if (rechargeDetail.getGiftName() != null && rechargeDetail.getGiftNum() != 0) {
                    text = "购买" + rechargeDetail.getAmount() + "米,送" + rechargeDetail.getGiftName() + rechargeDetail.getGiftNum() + "个";
                } else {
                    text = "购买" + rechargeDetail.getAmount() + "米";
                }
            } else {
                if (rechargeDetail.getGiftNum() <= 0) {
                    text = "购买" + rechargeDetail.getAmount() + "米";
                } else if (rechargeDetail.getGiftNum() != 0 && rechargeDetail.getGiftName() != null) {
                    text = "购买" + rechargeDetail.getAmount() + "米,送" + rechargeDetail.getGiftName() + rechargeDetail.getGiftNum() + "个";
                }
            }
        } catch (Exception ex) {
        }

        intent.putExtra("data", text);
        startActivity(intent);
        payStarted = true;
    }

    /**
     * 充值成功
     */
    @EventSubscribe
    public void setContent(BusEventData busEvent) {
        try {
            // Bus handler for two event types. AIMIPAY means a payment finished: it marks
            // rechargePending, forwards a SHOUCHONGPAY event, stores rechargeStatus "1" on the
            // saved user, then reloads the balance, operators and recharge config.
            if (busEvent.getType().equals("AIMIPAY")) {
                // 充值成功,刷新余额
                this.rechargePending = true;
                BaseApplication.bus.post(new BusEventData("SHOUCHONGPAY", "", false));
                mRechargeBtn.setEnabled(true);
                //注意：充值之后，需要更改用户的充值状态
                UserInfoModel userInfoModel = UserPrefs.loadUserInfo();
                userInfoModel.setRechargeStatus("1");
                UserPrefs.saveUserInfo(userInfoModel);
                loadUserWallet();
                this.ignoreOperatorSelect = true;
                loadOperators();
                loadRechargeConfig();
            } else if (busEvent.getType().equals("WXLOGINMSG")) {
                try {
                    JSONObject jobjcontent = new JSONObject(busEvent.getContent());
                    int code = jobjcontent.getInt("errCode");
                    if (code == 0) {
                        String code1 = jobjcontent.getString("code");
                        bindWechat(code1);
                    } else if (code == -4) {
                        showToast("授权被拒绝");
                        hideLoading();
                    } else if (code == -2) {
                        showToast("授权被取消");
                        hideLoading();
                    }
                } catch (Exception ex) {
                    showToast("获取授权失败");
                    hideLoading();
                }
            }
        } catch (Exception ex) {
        }
    }

    @EventSubscribe
    public void onRechargeItemClickEvent(ListRechargeConfDetailBean bean) {
        // Because this method is also a bus subscriber, a package posted on the bus replaces the
        // selection exactly as a grid tap does.
        this.rechargeDetail = bean;
    }

    // 敏捷滑动事件
    public GestureDetector gestureDetector;
    /**
     * A horizontal fling of more than 50 px in either direction, with any non-zero horizontal
     * speed, calls exitPage. Shorter flings return false without acting. The listener returns
     * false in every case, so it never reports the event as consumed.
     */
    public GestureDetector.SimpleOnGestureListener swipeListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) {
            } else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0) {
                //向右滑
            } else {
                return false;
            }
            exitPage();
            return false;
        }
    };


    //扫码回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 1001 with data is handled; it carries the scanned
        // card code in codedContent.
        if (requestCode == 1001 && resultCode == RESULT_OK && null != data) {
            try {

                String cardQr = data.getStringExtra("codedContent");
                //处理https前缀
                if (cardQr.contains("https://www.wallet-site.example?code=")) {
                    String prefix = "https://www.wallet-site.example?code=";
                    String withoutPrefix = cardQr.replace(prefix, "");
                    cardQr = withoutPrefix.substring(2);
                }
                showLoading();
                // The request body is a JSON object whose only field is cardQr.
                JSONObject json = new JSONObject();
                try {
                    json.put("cardQr", cardQr);
                } catch (Exception ex) {

                }
                PostRequest<String> request = OkGo.<String>post("https://customer-app.example/campus/app/rechargeOrder/card/recharge/order").upRequestBody(RequestBody.create(MediaType.parse("params"), json.toString()));
                request.headers(ApiHelper.getHeaders());
                request.execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.log("");
                    }

                    @Override
                    public void onSuccess(Response<String> response1) {
                        LogUtils.log("");
                        try {
                            JSONObject jsonObject = new JSONObject(response1.getBody());
                            int code = jsonObject.getInt("code");
                            // On code 1000 the cradNo, rechargeOrderNum and businessCode keys must
                            // exist, since getString throws into the catch when one is missing.
                            // The whole body then goes to AppPayCZKDialog, whose success callback
                            // shows a toast and reloads the balance. Any other code shows the
                            // server msg.
                            if (code == 1000) {
                                jsonObject.getString("cradNo");
                                jsonObject.getString("rechargeOrderNum");
                                jsonObject.getString("businessCode");
                                // 弹出以艾米卡充值的确认对话框
                                AppPayCZKDialog rechargeCzkDialog = new AppPayCZKDialog(mActivity, response1.getBody(), new AppPayCZKDialog.RechargeListener() {
                                    @Override
                                    public void onRechargeSuccess() {
                                        showToast("充值成功");
                                        loadUserWallet();
                                    }
                                });
                                rechargeCzkDialog.show();
                            } else {
                                String msg = jsonObject.getString("msg");
                                showToast(msg);
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, pairing with the showLoading above.
                        hideLoading();
                    }
                });

            } catch (Exception ex) {
            }
        }
    }

    //===================================================余额================================================


    private void loadUserWallet() {
        try {
            // Obtains a session first and then always refreshes the balance, whatever sessionKey
            // came back. onFinish hides loading and stops the pull-to-refresh spinner, so a
            // refresh gesture ends even when the balance call fails.
            ApiHelper.requestSession(this, new ResponseListener() {
                @Override
                public void onResult(String sessionKey) {
                    StringUtils2.isEmpty(sessionKey);
                    refreshAccountBalance();
                }

                @Override
                public void onFinish() {
                    hideLoading();
                    statusManager.showContent();
                    mRefreshLayout.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
        }
    }

    // 查询信用额度押金
    private void loadCreditDeposits() {
        try {
            // Queries the deposit for the stored campus id and OperateID, tagged with this
            // activity.
            GetRequest<String> request = OkGo.<String>get("https://base-app.example/campus/api/creditDeposits?areaId=" + SPUtils.getInstance().getString("user_campus_id") + "&operateId=" + SPUtils.getInstance().getInt("OperateID")).tag(this);
            request.headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Both paths lead to refreshAccountBalance: onError calls it directly, and
                    // onSuccess calls it after reading the deposit fields. A missing field throws
                    // into the catch, and that refresh is then skipped.
                    refreshAccountBalance();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        ApiHelper.checkResponse(response.getBody(), mActivity);
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        if (jsonObject.optInt("code") == 1000) {
                            String data = jsonObject.getString("data");
                            if (!StringUtils2.isEmpty(data) && !data.equals("null")) {
                                JSONObject deposit = new JSONObject(data);
                                deposit.optDouble("amount");
                                deposit.getInt("areaId");
                                deposit.getInt("operateId");
                                deposit.getString("showType");
                            }
                        }
                        refreshAccountBalance();
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                    mRefreshLayout.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
        }
    }

    private void refreshAccountBalance() {
        // Fetches every account and rebuilds the balance area. The main account, serviceId "0",
        // goes to mAmyMoney. A non-zero creditMoney adds a first row named by showName with
        // service id "10". Service ids 1 to 5 add named rows, and any other id is ignored.
        try {
            String userId = SPUtils.getInstance().getString("user_id");
            String userCampusId = SPUtils.getInstance().getString("user_campus_id");
            String userNumber = SPUtils.getInstance().getString("user_account");
            GetRequest<String> request = OkGo.<String>get("https://customer-app.example/account/current/all").tag(this);
            request.headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response1) {
                    super.onError(response1);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        ApiHelper.checkResponse(response.getBody(), mActivity);

                        JSONObject jsonObject = new JSONObject(response.getBody());
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 1000) {
                            JSONObject object = new JSONObject(jsonObject.getString("data"));
                            JSONArray array = new JSONArray(object.getString("accountNewVos"));
                            String showName = object.getString("showName");
                            //记录userAmy对象
                            userAmyModel = new UserAmyModelJD();
                            UserAmyModelJD.ServicePeasListBean listBeanXinika = new UserAmyModelJD.ServicePeasListBean();
                            //设置userAmyModel对象
                            List<UserAmyModelJD.ServicePeasListBean> servicePeasListBeans = new ArrayList<>();
                            // Two-decimal formatting, so 12.5 shows as "12.50" and 3 as "3.00".
                            DecimalFormat db = new DecimalFormat("0.00");
                            Double d = object.optDouble("creditMoney");
                            // optDouble yields NaN when creditMoney is absent. NaN is not equal to
                            // 0.0, so the credit row is still added in that case.
                            if (d != 0.0) {
                                listBeanXinika.setPeasName(showName);
                                listBeanXinika.setServiceId("10");
                                listBeanXinika.setPeasNumber(db.format(d) + "");
                                servicePeasListBeans.add(listBeanXinika);
                            }

                            for (int i = 0; i < array.length(); i++) {
                                //记录每一项
                                UserAmyModelJD.ServicePeasListBean listBean = new UserAmyModelJD.ServicePeasListBean();
                                JSONObject jobj = array.getJSONObject(i);
                                double money = jobj.optDouble("money");
                                // lastBalance is filled only while it is empty, from the first
                                // account in the array, as raw double text (12.5 becomes "12.5").
                                // onDestroy clears it, and onResume clears it for a PAYTYPE code
                                // other than 1.
                                if (StringUtils2.isEmpty(BaseApplication.lastBalance)) {
                                    BaseApplication.lastBalance = money + "";
                                }
                                //判断是哪一张卡
                                String id = jobj.getString("serviceId");
                                if (id.equals("0")) {
                                    mAmyMoney.setText(db.format(money) + "");
                                    // A main balance of exactly 0.00 hides apply_refund. A
                                    // non-zero balance does not show it again here; that is left
                                    // to updateRefundButtons.
                                    if ("0.00".contentEquals(mAmyMoney.getText())) {
                                        apply_refund.setVisibility(View.GONE);
                                    }
                                    userAmyModel.setAimiMoney(db.format(money) + "");
                                    // After a payment event, the delayed-credit toast appears only
                                    // if a previous balance is known and lastBalance still equals
                                    // the new formatted balance. The pending flag is cleared
                                    // either way, so each payment is checked once.
                                    if (rechargePending) {
                                        rechargePending = false;
                                        if (!StringUtils2.isEmpty(lastAimiMoney) && db.format(Double.parseDouble(BaseApplication.lastBalance)).equals(userAmyModel.getAimiMoney())) {
                                            showToast("由于网络原因，本次购买可能延迟到账，请稍后查看余额");
                                        }
                                    }
                                    lastAimiMoney = userAmyModel.getAimiMoney();

                                } else if (id.equals("1")) {
                                    //赋值通用豆对象
                                    listBean.setPeasName("通用豆");
                                    listBean.setServiceId(id);
                                    listBean.setPeasNumber(db.format(money) + "");
                                    servicePeasListBeans.add(listBean);
                                } else if (id.equals("2")) {
                                    //赋值洗衣豆对象
                                    listBean.setPeasName("洗衣豆");
                                    listBean.setServiceId(id);
                                    listBean.setPeasNumber(db.format(money) + "");

                                    servicePeasListBeans.add(listBean);
                                } else if (id.equals("3")) {
                                    //赋值饮水豆
                                    listBean.setPeasName("饮水豆");
                                    listBean.setServiceId(id);
                                    listBean.setPeasNumber(db.format(money) + "");
                                    servicePeasListBeans.add(listBean);
                                } else if (id.equals("4")) {
                                    //赋值吹风豆
                                    listBean.setPeasName("吹风豆");
                                    listBean.setServiceId(id);
                                    listBean.setPeasNumber(db.format(money) + "");
                                    servicePeasListBeans.add(listBean);
                                } else if (id.equals("5")) {
                                    listBean.setPeasName("洗浴豆");
                                    listBean.setServiceId(id);
                                    listBean.setPeasNumber(db.format(money) + "");
                                    servicePeasListBeans.add(listBean);
                                }
                            }
                            //赋值对象
                            userAmyModel.setServicePeasList(servicePeasListBeans);
                            //取出数组赋值到控件
                            if (userAmyModel.getServicePeasList() != null) {
                                // Rows are rebuilt from scratch in list order, credit row first
                                // and then accounts in server order, and a final view with empty
                                // text is added after them.
                                mAmyFreeLayout.removeAllViews();
                                for (int i = 0; i < userAmyModel.getServicePeasList().size(); i++) {
                                    mAmyFreeLayout.addView(createFreeAmyView(userAmyModel.getServicePeasList().get(i).getPeasNumber(), userAmyModel.getServicePeasList().get(i).getPeasName()));
                                }
                                mAmyFreeLayout.addView(createFreeAmyView("", ""));

                            }
                        } else {
                            // Any non-1000 code shows the server message, and the previously drawn
                            // balance stays on screen.
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });

        } catch (Exception ex) {

        }
    }

    //===================================================微信支付==========================================================

    private void showPayConfirmDialog(String content, String payType) {
        // Builds but does not show the confirm dialog; the caller shows twoBtnDialog. Confirm
        // starts the pay flow with the captured code and dismisses. Cancel dismisses only when the
        // dialog is showing, and then drops the reference. The dialog can be cancelled with back.
        twoBtnDialog = new TwoBtnWithTxtDialog(mActivity, content, new TwoBtnWithTxtDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                startRechargePayFlow(payType);
                twoBtnDialog.dismiss();
            }

            @Override
            public void onCancel() {
                if (twoBtnDialog.isShowing()) {
                    twoBtnDialog.dismiss();
                    twoBtnDialog = null;
                }
            }
        });
        twoBtnDialog.setCancelable(true);
         twoBtnDialog.showAnim(new DialogAnimator());
    }

    //===================================================查询充值配置===========================================================

    private void loadRechargeConfig() {
        try {
            // Loads packages and payment options in one call and drives the whole recharge area,
            // in this order: the optional coupon banner, visibility from the preference flag, then
            // the mode, the package grid and the payment rows. Everything sits inside a catch, so
            // a null in the response stops the update at that point.
            GetRequest<String> request = OkGo.get("https://base-app.example/campus/api/base/recharge/conf/getRechargeConfAndPayConfig/aimi/shop");
            request.headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    LogUtils.log("");
                }

                @Override
                public void onSuccess(Response<String> response) {

                    try {
                        ApiHelper.checkResponse(response.getBody(), mActivity);
                        AmyWalletPayModel walletPayModel = new Gson().fromJson(response.getBody(), AmyWalletPayModel.class);
                        if (walletPayModel.getCode() == 1000) {
                            if (SPUtils.getInstance().getBoolean("key_amy_store")) {
                                // The coupon banner is shown only when the store flag is on and
                                // the coupon title is non-empty. Tapping it toggles the remark and
                                // flips the link label between 详情 and 收起.
                                if (walletPayModel.getData().getCouponInfo() == null || walletPayModel.getData().getCouponInfo().getTitle().equals("")) {
                                    amy_store_coupon_layout.setVisibility(View.GONE);
                                } else {
                                    amy_store_coupon_layout.setVisibility(View.VISIBLE);
                                    amy_store_coupon_title.setText(walletPayModel.getData().getCouponInfo().getTitle());
                                    amy_store_coupon_remark.setText(walletPayModel.getData().getCouponInfo().getRemark());
                                    amy_store_coupon_layout.setOnClickListener(v -> {
                                        if (amy_store_coupon_remark.getVisibility() == View.VISIBLE) {
                                            amy_store_coupon_remark.setVisibility(View.GONE);
                                            amy_store_coupon_detail.setText("详情 >");
                                        } else {
                                            amy_store_coupon_remark.setVisibility(View.VISIBLE);
                                            amy_store_coupon_detail.setText("收起 >");
                                        }
                                    });

                                }
                            }

                            // 检查充值功能开关
                            String condition = SPUtils.getInstance().getString("chongzhixiangzhanshi", "");

                            // Reapplies the rule from initViews: the recharge area is shown only
                            // for the preference value "1".
                            if (!StringUtils2.isEmpty(condition)) {
                                if (condition.equals("1")) {
                                    group.setVisibility(View.VISIBLE);
                                    mRechargeBtn.setVisibility(View.VISIBLE);
                                } else {
                                    //不显示充值layout
                                    group.setVisibility(View.GONE);
                                    mRechargeBtn.setVisibility(View.GONE);
                                }
                            } else {
                                //不显示充值layout
                                group.setVisibility(View.GONE);
                                mRechargeBtn.setVisibility(View.GONE);
                            }
                            if (walletPayModel.getData() != null) {
                                // The static mode is replaced before the grid is refreshed, so
                                // selections made after this response pass the new mode to the
                                // coupon view.
                                rechargeMode = walletPayModel.getData().getMode();
                                if (walletPayModel.getData().getRechargeList() != null) {
                                    // The grid and payment rows are filled only when both the pay
                                    // list and the package list are non-empty. An empty pay list
                                    // hides the whole recharge area; a null package list hides
                                    // only the group.
                                    if (walletPayModel.getData().getPayList() != null && walletPayModel.getData().getPayList().size() > 0 && walletPayModel.getData().getRechargeList() != null && walletPayModel.getData().getRechargeList().size() > 0) {
                                        // If no package arrives preselected, the coupon picker is
                                        // hidden.
                                        boolean setSelected = false;
                                        for (ListRechargeConfDetailBean item : walletPayModel.getData().getRechargeList()) {
                                            if (item.isSelected()) {
                                                setSelected = true;
                                                break;
                                            }
                                        }
                                        if (!setSelected) {
                                            svCoupon.setVisibility(View.GONE);
                                        }
                                        adapter.refresh(walletPayModel.getData().getRechargeList());



                                        // The confirm button is shown again only for preference
                                        // value "1", matching the rule above.
                                        String isRecharge = SPUtils.getInstance().getString("chongzhixiangzhanshi", "");
                                        if (!StringUtils2.isEmpty(isRecharge) && isRecharge.equals("1")) {
                                            mRechargeBtn.setVisibility(View.VISIBLE);
                                        }
                                        // All rows are hidden and then re-shown per listed type,
                                        // so a type the server drops disappears on the next
                                        // refresh.
                                        jd_pay.setVisibility(View.GONE);
                                        czk_pay.setVisibility(View.GONE);
                                        payWx.setVisibility(View.GONE);
                                        payWx2.setVisibility(View.GONE);
                                        ali_pay.setVisibility(View.GONE);
                                        CMB_pay.setVisibility(View.GONE);
                                        for (int i = 0; i < walletPayModel.getData().getPayList().size(); i++) {
                                            // Each listed type shows its row, plus its note text
                                            // when the content is non-empty. Type 2 first turns a
                                            // null content into "". For type 5 the title label is
                                            // replaced only when the content is non-empty.
                                            if (walletPayModel.getData().getPayList().get(i).getType() == 2) {
                                                if (walletPayModel.getData().getPayList().get(i).getContent() == null)
                                                    walletPayModel.getData().getPayList().get(i).setContent("");
                                                if (walletPayModel.getData().getPayList().get(i).getContent().isEmpty()) {
                                                    WxContent.setVisibility(View.GONE);
                                                } else {
                                                    WxContent.setText(walletPayModel.getData().getPayList().get(i).getContent());
                                                    WxContent.setVisibility(View.VISIBLE);
                                                }
                                                payWx.setVisibility(View.VISIBLE);
                                            } else if (walletPayModel.getData().getPayList().get(i).getType() == 3) {//支付宝
                                                if (walletPayModel.getData().getPayList().get(i).getContent().isEmpty()) {
                                                    aliContent.setVisibility(View.GONE);
                                                } else {
                                                    aliContent.setText(walletPayModel.getData().getPayList().get(i).getContent());
                                                    aliContent.setVisibility(View.VISIBLE);
                                                }

                                                ali_pay.setVisibility(View.VISIBLE);
                                            } else if (walletPayModel.getData().getPayList().get(i).getType() == 4) {//jd
                                                if (walletPayModel.getData().getPayList().get(i).getContent().isEmpty()) {
                                                    JDContent.setVisibility(View.GONE);
                                                } else {
                                                    JDContent.setText(walletPayModel.getData().getPayList().get(i).getContent());
                                                    JDContent.setVisibility(View.VISIBLE);
                                                }
                                                jd_pay.setVisibility(View.VISIBLE);
                                            } else if (walletPayModel.getData().getPayList().get(i).getType() == 10) {//微信支付2
                                                if (walletPayModel.getData().getPayList().get(i).getContent().isEmpty()) {
                                                    Wx2Content.setVisibility(View.GONE);
                                                } else {
                                                    Wx2Content.setText(walletPayModel.getData().getPayList().get(i).getContent());
                                                    Wx2Content.setVisibility(View.VISIBLE);
                                                }
                                                payWx2.setVisibility(View.VISIBLE);
                                            } else if (walletPayModel.getData().getPayList().get(i).getType() == 11) {//艾米卡充值
                                                if (walletPayModel.getData().getPayList().get(i).getContent().isEmpty()) {
                                                    CZKContent.setVisibility(View.GONE);
                                                } else {
                                                    CZKContent.setText(walletPayModel.getData().getPayList().get(i).getContent());
                                                    CZKContent.setVisibility(View.VISIBLE);
                                                }

                                                czk_pay.setVisibility(View.VISIBLE);
                                            } else if (walletPayModel.getData().getPayList().get(i).getType() == 5) {//招行支付
                                                if (walletPayModel.getData().getPayList().get(i).getContent().isEmpty()) {
                                                    CMBContent.setVisibility(View.GONE);
                                                } else {
                                                    CMBPayTitle.setText(walletPayModel.getData().getPayList().get(i).getTitle());
                                                    CMBContent.setText(walletPayModel.getData().getPayList().get(i).getContent());
                                                    CMBContent.setVisibility(View.VISIBLE);

                                                }

                                                CMB_pay.setVisibility(View.VISIBLE);
                                            }
                                        }


                                    } else {
                                        // Empty pay or package list: the group, the confirm button
                                        // and every payment row are hidden.
                                        group.setVisibility(View.GONE);
                                        mRechargeBtn.setVisibility(View.GONE);
                                        czk_pay.setVisibility(View.GONE);

                                        jd_pay.setVisibility(View.GONE);

                                        payWx.setVisibility(View.GONE);

                                        payWx2.setVisibility(View.GONE);

                                        ali_pay.setVisibility(View.GONE);

                                        CMB_pay.setVisibility(View.GONE);
                                    }
                                } else {
                                    group.setVisibility(View.GONE);
                                }
                            } else {
                                group.setVisibility(View.GONE);
                                mRechargeBtn.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-1000 code hides the recharge area and shows the server
                            // message.
                            group.setVisibility(View.GONE);
                            showToast(walletPayModel.getMsg());
                            mRechargeBtn.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    //===================================================其他=============================================================
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the recorded baseline balance and the shared session token, so the next wallet
        // screen starts without them.
        BaseApplication.lastBalance = "";
        ApiHelper.sessionToken = "";
    }

    private View createFreeAmyView(String num, String name) {
        // Inflates one balance row with the amount on the left and the name on the right. It
        // returns null if inflation fails, and is called with two empty strings for the trailing
        // row.
        View view = null;
        try {
            view = LayoutInflater.from(this).inflate(R.layout.createfreeamytv, null);
            TextView left = view.findViewById(R.id.content);
            TextView right = view.findViewById(R.id.name);
            left.setText(num);
            right.setText(name);
            return view;
        } catch (Exception ex) {
        }
        return view;

    }

    private void loadCustomerCoupon() {
        // Fetches the coupon the user can claim. On code 1000 with data it fills and shows the
        // claim banner, whose button opens the coupon's mini program.
        GetRequest<BaseModel<CustomerReceivedCouponVo>> request = OkGo.get("https://third-service.example/campus/aimishop/queryCustomerReceivedCoupon?source=1");
        request.headers(ApiHelper.getHeaders()).execute(new ModelCallback<BaseModel<CustomerReceivedCouponVo>>(this) {
            @Override
            public void onError(Response<BaseModel<CustomerReceivedCouponVo>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(BaseModel<CustomerReceivedCouponVo> body) {
                if (body.code.equals("1000")) {
                    if (body.data != null) {
                        try {
                            CustomerReceivedCouponVo coupon = body.data;
                            amy_store_get_coupon_content.setText(coupon.getReceiveName());
                            amy_store_get_coupon_btn.setText(coupon.getReceiveButtonName());
                            amy_store_get_coupon_layout.setVisibility(View.VISIBLE);

                            amy_store_get_coupon_btn.setOnClickListener(v -> onClick(coupon));

                            // The success dialog appears only when all three hold: the coupon has
                            // isNewest 1, this is not the first resume, and a pay flow was started
                            // during this activity's life.
                            if (coupon.getIsNewest() == 1 && !firstResume && payStarted) {
                                // 标记了最新领券、非首次进入且之前发起过支付 → 弹dialog
                                showRechargeSuccessDialog(coupon);
                                // showRechargeSuccessDialog only builds and stores the dialog;
                                // showing it happens here.
                                rechargeSuccessDialog.show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    // A non-1000 code shows the message as a tip when one is present.
                    if (body.msg != null)
                        showTip(body.msg);
                }
            }

            private void onClick(CustomerReceivedCouponVo coupon) {
                // Logs a tracking event, then asks the WeChat SDK to open the mini program given
                // by the coupon's id and path, with miniprogramType 0.
                UmengEventsKt.trackEvent(mActivity, mActivity.getApplicationContext().getPackageName(), "", "", "艾米卡界面", "");
                String username = coupon.getMiniprogramId();
                String path = coupon.getMiniprogramPath();
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = username; // 填小程序原始id
                req.path = path;               //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void showRechargeSuccessDialog(CustomerReceivedCouponVo couponVo) {
        // Builds the dialog and stores it in rechargeSuccessDialog, which its buttons dismiss.
        // Confirm also opens the same mini program as the banner button. Back can cancel the
        // dialog; touches outside it do not.
        RechargeSuccessDialog dialog = new RechargeSuccessDialog(this, couponVo,
                new RechargeSuccessDialog.ButtonClickListener() {
                    @Override
                    public void onClose() {
                        rechargeSuccessDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        String username = couponVo.getMiniprogramId();
                        String path = couponVo.getMiniprogramPath();
                        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = username;
                        req.path = path;
                        req.miniprogramType = 0;
                        api.sendReq(req);
                        rechargeSuccessDialog.dismiss();
                    }
                });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
         dialog.showAnim(new DialogAnimator());
        this.rechargeSuccessDialog = dialog;
    }


    /**
     * 获取运营者云商列表
     */
    private void loadOperators() {
        // Clears the list and the index at once, so the spinner shows nothing until the response
        // arrives. The response fills operators in server order.
        operators.clear();
        selectedOperatorIndex = 0;

        GetRequest<BaseModel<List<OperatorModel>>> request = OkGo.get("https://customer-app.example/areaOperateService/operates");

        request.headers(ApiHelper.getHeaders()).execute(new ModelCallback<BaseModel<List<OperatorModel>>>(mActivity) {
            @Override
            public void onError(Response<BaseModel<List<OperatorModel>>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(BaseModel<List<OperatorModel>> body) {
                if (body.code.equals("1000")) {
                    if (body.data != null && body.data.size() != 0) {
                        for (int i = 0; i < body.data.size(); i++) {
                            if (body.data.get(i).getSelected() == 1) {
                                // The last entry with selected == 1 wins; for example, entries 1
                                // and 3 both flagged give index 3. If none is flagged, the index
                                // stays 0.
                                selectedOperatorIndex = i;
                            }
                            operators.add(body.data.get(i));
                        }
                        spinnerAdapter.notifyDataSetChanged();
                    } else {

                        // A success code with an empty list shows a busy toast and leaves the list
                        // empty.
                        showToast("服务器忙，请稍后重试");
                    }
                } else {

                    showToast(body.msg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or failure and selects selectedOperatorIndex with
                // animation. This programmatic selection is the one ignoreOperatorSelect absorbs.
                switch_operator.setSelection(selectedOperatorIndex, true);
            }
        });
        // The adapter is built after the request is sent but before its callback runs, over the
        // same operators list, so the notifyDataSetChanged above refreshes this adapter.
        spinnerAdapter = new CustomSpinnerAdapter(this, R.layout.spinner_dropdown_style, operators);
        switch_operator.setAdapter(spinnerAdapter);
    }

    /**
     * 切换运营商
     *
     * @param position 当前运营商位置
     */
    private void changeOperatorArea(int position) {
        // Clears navigateToHome before asking the server to move to the area of
        // operators[position]. Only success sets it again; it then records the index, saves the
        // operator id, campus id and campus name to the stored user, and calls switchArea.
        navigateToHome = false;
        /* 切换运营商用户接口*/
        GetRequest<BaseModel<List<OperatorModel>>> changeAreaRequest = OkGo.get("https://customer-app.example/use/area/change/area?areaId=" + operators.get(position).getAreaId());

        changeAreaRequest.headers(ApiHelper.getHeaders()).execute(new ModelCallback<BaseModel<List<OperatorModel>>>(this) {
            @Override
            public void onError(Response<BaseModel<List<OperatorModel>>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(BaseModel<List<OperatorModel>> body) {
                if (body.code.equals("1000")) {

                    navigateToHome = true;

                    selectedOperatorIndex = position;

                    //保存用户信息
                    UserInfoModel userInfoModel = UserPrefs.loadUserInfo();
                    userInfoModel.setOperateId(operators.get(position).getOperateId());
                    userInfoModel.setCampusId(operators.get(position).getAreaId() + "");
                    userInfoModel.setCampusName(operators.get(position).getAreaName() + "");
                    UserPrefs.saveUserInfo(userInfoModel);

                    switchArea(operators.get(position).getAreaId() + "");
                } else {

                    showToast(body.msg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 切换用户校区,同时更新服务运营策略
     *
     * @param tMarket 区域码
     */
    public void switchArea(String tMarket) {
        // Loads the base config for the area. When it parses, the config is saved and
        // HomeActivity's instance is finished if one exists. The screen then reapplies the refund
        // buttons, reloads the balance and recharge config, and reloads the coupon banner or hides
        // it when the store flag is off.
        String url = "https://base-app.example/area/switchs?areaId=" + tMarket;
        GetRequest<String> request = OkGo.<String>get(url).tag(this);
        request.headers(ApiHelper.getHeaders()).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ApiHelper.checkResponse(response.getBody(), mActivity);
                    Gson gson= new Gson();
                    BaseConfigModel configModel = gson.fromJson(response.getBody(), BaseConfigModel.class);
                    if (configModel != null) {
                        // 更新全局配置
                        BaseConfigStore.save(configModel);
                        // 关闭首页
                        if (HomeActivity.instance != null) {
                            HomeActivity.instance.finish();
                        }
                        updateRefundButtons();
                        loadUserWallet();
                        loadRechargeConfig();
                        //赚艾米 是否开启校验判断
                        if (SPUtils.getInstance().getBoolean("key_amy_store")) {
                            loadCustomerCoupon();
                        } else {
                            amy_store_get_coupon_layout.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception ex) {
                }
            }
        });
    }

    private void updateRefundButtons() {
        // Each refund button is shown only when its preference is exactly "1": TUIKUANREMIND for
        // tuikuan and key_apply_refund for apply_refund. An empty or any other value hides it.
        String flag = SPUtils.getInstance().getString("TUIKUANREMIND");
        if (!StringUtils2.isEmpty(flag)) {
            if (flag.equals("1")) {
                tuikuan.setVisibility(View.VISIBLE);
            } else {
                tuikuan.setVisibility(View.GONE);
            }
        } else {
            tuikuan.setVisibility(View.GONE);
        }

        String applyRefund = SPUtils.getInstance().getString("key_apply_refund");

        if (!StringUtils2.isEmpty(applyRefund)) {
            if (applyRefund.equals("1")) {
                apply_refund.setVisibility(View.VISIBLE);
            } else {
                apply_refund.setVisibility(View.GONE);
            }
        } else {
            apply_refund.setVisibility(View.GONE);
        }
    }

    private void exitPage() {
        // The first call decides. After an area change it starts HomeActivity with an empty path
        // extra and finishes; otherwise finishPage returns a result. The latch is set afterwards,
        // so later back presses or swipes skip navigation.
        if (!isExiting) {
            // 切换了运营者需要跳转首页重新选择运营者
            if (navigateToHome) {
                Intent intent = new Intent(mActivity, HomeActivity.class);
                intent.putExtra("path", "");
                startActivity(intent);
                finish();
            } else {
                finishPage();
            }
        }
        isExiting = true;
    }

    private void openOperatorDetail(View item) {
        // Passes the operator at selectedOperatorIndex as a Serializable extra, so the operators
        // list must already hold that index.
        Bundle bundle = new Bundle();
        bundle.putSerializable("operatorDetail", operators.get(selectedOperatorIndex));
        openActivityWithBundle(bundle, OperatorDetailActivity.class);
    }

    private void applyRefundWithName(String realName) {
        // The real name is URL-encoded as UTF-8, so a space becomes "+". UTF-8 is a charset every
        // Java platform must support, so the raw-name fallback is not expected to run.
        String encodedName;
        try {
            encodedName = URLEncoder.encode(realName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedName = realName;
        }
        GetRequest<BaseModel<ApplyRefund>> request = OkGo.get("https://customer-app.example/refund/apply/do/apply?realName=" + encodedName);
        request.headers(ApiHelper.getHeaders()).execute(new ModelCallback<BaseModel<ApplyRefund>>(this) {
            @Override
            public void onError(Response<BaseModel<ApplyRefund>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(BaseModel<ApplyRefund> body) {
                if (body.code.equals("1000")) {
                    if (body.data != null) {
                        // On success an optional notice dialog is built and shown, and the balance
                        // is refreshed whether or not the notice appears. A failure shows the
                        // message as a long toast.
                        if (body.data.getNeedPointOut()) {
                            showRemindDialog(body.data.getPointOutTitle(), body.data.getPointOutContent());
                            remindDialog.show();
                        }
                    }
                    // 刷新余额
                    refreshAccountBalance();
                } else {
                    if (body.msg != null) {
                        ToastUtils.showLong(body.msg);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 检查退款资格
     */
    private void checkRefundEligibility() {
        // Starts the refund flow. The answer picks one path, in this priority: an unpaid order id
        // gives a pay-or-cancel dialog; otherwise showOrder lists order details; otherwise a
        // needPointOut notice comes before the WeChat step; otherwise the WeChat step starts at
        // once.
        GetRequest<BaseModel<ApplyRefund>> request = OkGo.get("https://customer-app.example/refund/apply/check/wx/bind");
        request.headers(ApiHelper.getHeaders()).execute(new ModelCallback<BaseModel<ApplyRefund>>(this) {
            @Override
            public void onError(Response<BaseModel<ApplyRefund>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(BaseModel<ApplyRefund> body) {
                if (body.code.equals("1000")) {
                    if (body.data != null) {
                        ApplyRefund userRefundInfoModel = body.data;
                        // Kept so every later real-name dialog in this flow is prefilled with the
                        // server's text.
                        realNameInput = userRefundInfoModel.getInputMsg();
                        if (userRefundInfoModel.getUnPayOrderId() != null && !userRefundInfoModel.getUnPayOrderId().equals("")) {
                            showUnpaidOrderDialog(userRefundInfoModel.getPointOutTitle(), userRefundInfoModel.getPointOutContent(), userRefundInfoModel.getUnPayOrderId());
                            refundDialog.show();
                        } else {
                            if (userRefundInfoModel.getShowOrder()) {
                                // Detail lines are name:value pairs joined by newlines with no
                                // trailing newline; [(A,1),(B,2)] becomes "A:1\nB:2".
                                List<OrderDetailListModel> list = userRefundInfoModel.getOrderDetail().getOrderList();
                                StringBuilder content = new StringBuilder();
                                for (int i = 0; i < list.size(); i++) {
                                    content.append(list.get(i).getName()).append(":").append(list.get(i).getValue());
                                    if (i < list.size() - 1) {
                                        content.append("\n");
                                    }
                                }
                                // A single order gets a confirm dialog that continues to real-name
                                // entry. Several orders get a read-only remind dialog, and the
                                // flow stops there.
                                if (userRefundInfoModel.getOrderDetail().isSingleOrder()) {
                                    showRefundConfirmDialog(userRefundInfoModel.getOrderDetail().getTitle(), content.toString());
                                    refundDialog.show();
                                } else {
                                    showRemindDialog(userRefundInfoModel.getOrderDetail().getTitle(), content.toString());
                                    remindDialog.show();
                                }
                            } else {
                                if (userRefundInfoModel.getNeedPointOut()) {
                                    showRefundDialog(userRefundInfoModel);
                                    refundDialog.show();
                                } else {
                                    startWxRefundAuth(userRefundInfoModel);
                                }
                            }

                        }
                    }
                } else {
                    if (body.msg != null)
                        showTip(body.msg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    private void showRemindDialog(String title, String txt) {
        // Builds a remind dialog that cannot be cancelled and whose button runs
        // dismissRemindDialog. Any previous remind dialog is dismissed before the new one is
        // stored; the caller shows it.
        RemindTxtDialog dialog = new RemindTxtDialog(mActivity, title, txt, this::dismissRemindDialog);
        dialog.setCancelable(false);
         dialog.showAnim(new DialogAnimator());
        if (remindDialog != null) {
            remindDialog.dismiss();
        }
        remindDialog = dialog;
    }

    private void showRefundConfirmDialog(String title, String txt) {
        // Continue closes this dialog and opens the real-name dialog prefilled with realNameInput;
        // cancel just closes it. Back cannot cancel it.
        ShowRefundTwoBtnWithTxtDialog dialog = new ShowRefundTwoBtnWithTxtDialog(mActivity, title, txt, "取消", "继续", new ShowRefundTwoBtnWithTxtDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                // 弹输入框要真实姓名
                refundDialog.dismiss();
                showRealNameDialog(realNameInput);
                inputDialog.show();
            }

            @Override
            public void onCancel() {
                refundDialog.dismiss();
            }
        });
        dialog.setCancelable(false);
         dialog.showAnim(new DialogAnimator());
        if (refundDialog != null) {
            refundDialog.dismiss();
        }
        refundDialog = dialog;
    }

    private void showUnpaidOrderDialog(String title, String txt, String orderId) {
        // Go-pay opens OrderPayActivity with the unpaid order id and closes the dialog; cancel
        // only closes it.
        ShowRefundTwoBtnWithTxtDialog dialog = new ShowRefundTwoBtnWithTxtDialog(mActivity, title, txt, "取消", "去支付", new ShowRefundTwoBtnWithTxtDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                // 跳转待支付订单界面
                Intent intent = new Intent(mActivity, OrderPayActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                refundDialog.dismiss();
            }

            @Override
            public void onCancel() {
                refundDialog.dismiss();
            }
        });
        dialog.setCancelable(false);
         dialog.showAnim(new DialogAnimator());
        if (refundDialog != null) {
            refundDialog.dismiss();
        }
        refundDialog = dialog;
    }

    private void showRefundDialog(ApplyRefund userRefundInfoModel) {
        // Shows the notice from the refund check. Continue moves on to startWxRefundAuth with the
        // same answer; cancel ends the flow.
        ShowRefundTwoBtnWithTxtDialog dialog = new ShowRefundTwoBtnWithTxtDialog(mActivity, userRefundInfoModel.getPointOutTitle(), userRefundInfoModel.getPointOutContent(), "取消", "继续", new ShowRefundTwoBtnWithTxtDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                // 点继续请求微信授权
                startWxRefundAuth(userRefundInfoModel);
                refundDialog.dismiss();
            }

            @Override
            public void onCancel() {
                refundDialog.dismiss();
            }
        });
        dialog.setCancelable(false);
         dialog.showAnim(new DialogAnimator());
        if (refundDialog != null) {
            refundDialog.dismiss();
        }
        refundDialog = dialog;
    }

    /**
     * 弹退款引导页
     */
    private void showRefundExplain() {
        // Loading stays up until onFinish. On code 1000, each contact field that is missing or
        // JSON null becomes an empty string before ContactDialog is shown. Other codes show msg,
        // and parse errors are ignored.
        showLoading();
        try {
            GetRequest<String> request = OkGo.<String>get("https://customer-app.example/app/explain/recharge/refund").tag(mActivity);
            request.headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        int code = jsonObject.optInt("code");
                        if (code == 1000) {
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            String phone = "";
                            if (!data.isNull("contactNumber"))
                                phone = data.getString("contactNumber");
                            String name = "";
                            if (!data.isNull("contactPerson"))
                                name = data.getString("contactPerson");
                            String title = "";
                            if (!data.isNull("title"))
                                title = data.getString("title");
                            String note = "";
                            if (!data.isNull("content"))
                                note = data.getString("content");
                            ContactDialog contactDialog = new ContactDialog(mActivity, title, phone, note, name);
                            contactDialog.show();
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        } catch (Exception ex) {
        }
    }

    private void showRealNameDialog(String realName) {
        // Empty or null input keeps the dialog open and shows a tip. Any other text applies the
        // refund with that name and closes the dialog. Back cannot cancel it.
        InputTxtDialog dialog = new InputTxtDialog(mActivity, "真实姓名", realName, "请输入你的真实姓名以完成退款", new InputTxtDialog.InputListener() {
            @Override
            public void onInput(String txt) {
                if (txt == null || txt.equals("")) {
                    showTip("请输入真实姓名");
                } else {
                    applyRefundWithName(txt);
                    inputDialog.dismiss();
                }
            }
        });
        dialog.setCancelable(false);
         dialog.showAnim(new DialogAnimator());
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        inputDialog = dialog;
    }

    private void dismissRemindDialog() {
        // Relies on remindDialog having been set by showRemindDialog, which passes this method as
        // the button callback.
        remindDialog.dismiss();
    }

    private void startWxRefundAuth(ApplyRefund userRefundInfoModel) {
        // When isBind is false, the real-name dialog opens directly. When it is true, the SDK is
        // registered with the appId from the refund check and an auth request with scope
        // snsapi_userinfo is sent. The answer returns as the WXLOGINMSG bus event handled in
        // setContent.
        if (!userRefundInfoModel.isBind()) {
            showRealNameDialog(realNameInput);
            inputDialog.show();
        } else {
            // 请求微信授权
            wxApi = WXAPIFactory.createWXAPI(this, userRefundInfoModel.getAppId(), false);
            wxApi.registerApp(userRefundInfoModel.getAppId());
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_login";
            wxApi.sendReq(req);

        }
    }

    private void bindWechat(String code) {
        // 绑定微信
        GetRequest<BaseModel<Void>> request = OkGo.get("https://customer-app.example/refund/apply/wx/bind?code=" + code);
        request.headers(ApiHelper.getHeaders()).execute(new ModelCallback<BaseModel<Void>>(this) {
            @Override
            public void onError(Response<BaseModel<Void>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(BaseModel<Void> body) {
                if (body.code.equals("1000")) {
                    showRealNameDialog(realNameInput);
                    inputDialog.show();
                } else {
                    if (body.msg != null) {
                        showTip(body.msg);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void finishPage() {
        // Without a PAYTYPE extra it sets RESULT_OK with UPDATE_USER true for the caller. With one
        // it opens HomeActivity instead. Either way it then finishes with the zoom transition.
        try {
            String PAYTYPE = getIntent().getStringExtra("PAYTYPE");
            if (StringUtils2.isEmpty(PAYTYPE)) {
                Intent intent = new Intent();
                intent.putExtra(UPDATE_USER, true);
                setResult(RESULT_OK, intent);
            } else
                openActivity(HomeActivity.class);
            finish();
            mActivity.overridePendingTransition(R.anim.zoom2_in, R.anim.zoom2_out);
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Delegates to gestureDetector, which exists once initViews has run.
        return gestureDetector.onTouchEvent(event);
    }

    //结果返回监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs exitPage, and the key event is then still passed to the superclass.
        try {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    exitPage();
                    break;
            }
        } catch (Exception ex) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A PAYTYPE extra is parsed as JSON. A code other than 1 clears lastBalance, so the
            // next balance refresh records a new baseline; unparsable text is ignored.
            String payType = getIntent().getStringExtra("PAYTYPE");
            if (!StringUtils2.isEmpty(payType)) {
                try {
                    JSONObject jsonObject = new JSONObject(payType);
                    if (jsonObject.getInt("code") != 1) {
                        BaseApplication.lastBalance = "";
                    }
                } catch (JSONException e) {
                }
            }
            // The first resume only lowers the flag, because initViews already started the wallet
            // load.
            if (firstResume == true) {
                firstResume = false;
            } else {
                loadUserWallet();

            }

            if (SPUtils.getInstance().getBoolean("key_amy_store")) {
                loadCustomerCoupon();
            }

            // The recharge config is reloaded on every resume, including the first, which is where
            // the package grid is first filled.
            loadRechargeConfig();
            // 检查待确认订单的支付状态
            if (!StringUtils.isEmpty(pendingOrderNum)) {
                // A pending order number is checked once and then cleared, so later resumes do not
                // ask about it again.
                checkRechargePayed(pendingOrderNum);
                pendingOrderNum = "";
            }


        } catch (Exception ex) {
        }
    }

    private void checkRechargePayed(String orderNum) {
        // Asks whether the order was paid. True refreshes the balance, false changes nothing, and
        // a non-1000 code shows the message.
        GetRequest<BaseModel<Boolean>> request = OkGo.get("https://customer-app.example//campus/app/rechargeOrder/payed?orderNum=" + orderNum);
        request.headers(ApiHelper.getHeaders()).execute(new ModelCallback<BaseModel<Boolean>>(this) {
            @Override
            public void onError(Response<BaseModel<Boolean>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(BaseModel<Boolean> body) {
                if (body.code.equals("1000")) {
                    if (body.data != null) {
                        boolean payed = body.data;
                        // 充值成功,刷新对应的余额界面
                        if (payed) {
                            refreshAccountBalance();
                        }
                    }
                } else {
                    if (body.msg != null) {
                        showTip(body.msg);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 退款相关
     */
    private void onApplyRefundClick(View v) {
        // 微信快速退款申请
        checkRefundEligibility();
    }

    private void onRefundClick(View v) {
        // tuikuan shows the server's refund explanation with contact details, while apply_refund
        // starts the eligibility check.
        showRefundExplain();
    }
}
