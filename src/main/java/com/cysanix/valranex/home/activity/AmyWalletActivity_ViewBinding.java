/*
 * Connects AmyWalletActivity to its layout. The two-argument constructor looks up every required
 * view by id and stores most of them in the activity's fields. It also attaches click listeners to
 * nine views, and all of them forward to the activity's single onClick(View). Those nine views are
 * kept in fields of this binding, including four the activity never gets as fields, because unbind
 * needs them to detach the listeners. unbind clears the activity's fields, removes the listeners,
 * nulls the kept views and then defers to the base binding. It must run once, after the
 * constructor has completed.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;
import com.cysanix.valranex.common.widget.NoScrollerGridView;
import com.cysanix.valranex.common.widget.StateButton;
import com.cysanix.valranex.coupon.SelectCouponAndCreditView;

public class AmyWalletActivity_ViewBinding extends BaseActivity_ViewBinding {
    public AmyWalletActivity target;

    /**
     * One field per clicked view, kept only here. Each is set in the constructor and used once in
     * unbind to remove its listener. jdPayView through cmbPayView also have activity fields;
     * walletDetailView, wechatPay2View, wechatPayView and titleTipView exist nowhere else.
     */
    public View jdPayView, rechargeConfirmView, czkPayView, aliPayView, cmbPayView, walletDetailView, wechatPay2View, wechatPayView, titleTipView;

    @UiThread
    public AmyWalletActivity_ViewBinding(AmyWalletActivity target) {
        // The decor view is the lookup root, so the activity's content view must be set before
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AmyWalletActivity_ViewBinding(AmyWalletActivity target, View source) {
        // The base binding is built first with the same target and root; this class then binds
        // only what AmyWalletActivity declares.
        super(target, source);

        this.target = target;

        // The seven amy_store_* views are bound as plain references with no listener here.
        target.amy_store_coupon_layout = Utils.findRequiredViewAsType(source, R.id.amy_store_coupon_layout, "field 'amy_store_coupon_layout'", LinearLayout.class);
        target.amy_store_coupon_remark = Utils.findRequiredViewAsType(source, R.id.amy_store_coupon_remark, "field 'amy_store_coupon_remark'", TextView.class);
        target.amy_store_coupon_detail = Utils.findRequiredViewAsType(source, R.id.amy_store_coupon_detail, "field 'amy_store_coupon_detail'", TextView.class);
        target.amy_store_coupon_title = Utils.findRequiredViewAsType(source, R.id.amy_store_coupon_title, "field 'amy_store_coupon_title'", TextView.class);
        target.amy_store_get_coupon_layout = Utils.findRequiredViewAsType(source, R.id.amy_store_get_coupon_layout, "field 'amy_store_get_coupon_layout'", RelativeLayout.class);
        target.amy_store_get_coupon_content = Utils.findRequiredViewAsType(source, R.id.amy_store_get_coupon_content, "field 'amy_store_get_coupon_content'", TextView.class);
        target.amy_store_get_coupon_btn = Utils.findRequiredViewAsType(source, R.id.amy_store_get_coupon_btn, "field 'amy_store_get_coupon_btn'", TextView.class);

        target.presented_txt = Utils.findRequiredViewAsType(source, R.id.presented_txt, "field 'presented_txt'", AppCompatTextView.class);
        target.mAmyMoney = Utils.findRequiredViewAsType(source, R.id.amy_money, "field 'mAmyMoney'", TextView.class);
        target.mAmyFreeLayout = Utils.findRequiredViewAsType(source, R.id.amy_free_layout, "field 'mAmyFreeLayout'", LinearLayout.class);
        target.mAmyGridview = Utils.findRequiredViewAsType(source, R.id.amy_gridview, "field 'mAmyGridview'", NoScrollerGridView.class);
        // These four select buttons get no listener here. Clicks are attached to jd_pay, ali_pay,
        // wechat_pay and wechat_pay2 instead.
        target.mWechatPaySelect = Utils.findRequiredViewAsType(source, R.id.wechat_pay_select, "field 'mWechatPaySelect'", AppCompatButton.class);
        target.mWechatPaySelect2 = Utils.findRequiredViewAsType(source, R.id.wechat_pay_select2, "field 'mWechatPaySelect2'", AppCompatButton.class);
        target.mAliPaySelect = Utils.findRequiredViewAsType(source, R.id.ali_pay_select, "field 'mAliPaySelect'", AppCompatButton.class);
        target.mJdPaySelect = Utils.findRequiredViewAsType(source, R.id.jd_pay_select, "field 'mJdPaySelect'", AppCompatButton.class);


        // A view that is both a field and a click target is found once as a plain View, then cast
        // to the field's type. The same object fills the field and receives the listener, and the
        // description string names both uses.
        View jdpay = Utils.findRequiredView(source, R.id.jd_pay, "field 'jd_pay' and method 'onClick'");
        target.jd_pay = Utils.castView(jdpay, R.id.jd_pay, "field 'jd_pay'", LinearLayout.class);
        jdPayView = jdpay;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
        // click from any debounced view is still pending, so a rapid double tap reaches onClick
        // once. The listener captures the constructor's target parameter, not this.target, so
        // clearing this.target does not stop it; unbind has to remove it.
        jdpay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mAmyWalletToolbar = Utils.findRequiredViewAsType(source, R.id.amy_wallet_toolbar, "field 'mAmyWalletToolbar'", Toolbar.class);

        View recharge_confirm = Utils.findRequiredView(source, R.id.recharge_confirm, "field 'mRechargeBtn' and method 'onClick'");
        target.mRechargeBtn = Utils.castView(recharge_confirm, R.id.recharge_confirm, "field 'mRechargeBtn'", AppCompatButton.class);
        rechargeConfirmView = recharge_confirm;
        // All nine listeners call the same target.onClick, so that method must tell the clicked
        // view apart itself. For mRechargeBtn that means the id R.id.recharge_confirm, which
        // differs from the field name.
        recharge_confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // mRefreshLayout comes from the id refresh; payWx, payWx2 and group are plain containers
        // with no listener.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.payWx = Utils.findRequiredViewAsType(source, R.id.payWx, "field 'payWx'", LinearLayout.class);
        target.payWx2 = Utils.findRequiredViewAsType(source, R.id.payWx2, "field 'payWx2'", LinearLayout.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", LinearLayout.class);

        View czkpay = Utils.findRequiredView(source, R.id.czk_pay, "field 'czk_pay' and method 'onClick'");
        target.czk_pay = Utils.castView(czkpay, R.id.czk_pay, "field 'czk_pay'", LinearLayout.class);
        czkPayView = czkpay;
        czkpay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // czk_pay_select and cmb_pay_select are StateButton, unlike the AppCompatButton selectors
        // above, so these two activity fields have a different type from mWechatPaySelect and the
        // rest.
        target.czk_pay_select = Utils.findRequiredViewAsType(source, R.id.czk_pay_select, "field 'czk_pay_select'", StateButton.class);

        View alipay = Utils.findRequiredView(source, R.id.ali_pay, "field 'ali_pay' and method 'onClick'");
        target.ali_pay = Utils.castView(alipay, R.id.ali_pay, "field 'ali_pay'", LinearLayout.class);
        aliPayView = alipay;
        alipay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View cmbpay = Utils.findRequiredView(source, R.id.CMB_pay, "field 'CMB_pay' and method 'onClick'");
        target.CMB_pay = Utils.castView(cmbpay, R.id.CMB_pay, "field 'CMB_pay'", LinearLayout.class);
        cmbPayView = cmbpay;
        cmbpay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The content and title text views of the payment rows are bound without listeners.
        target.CMBContent = Utils.findRequiredViewAsType(source, R.id.CMB_Pay_content, "field 'CMBContent'", TextView.class);
        target.cmb_pay_select = Utils.findRequiredViewAsType(source, R.id.cmb_pay_select, "field 'cmb_pay_select'", StateButton.class);
        target.CMBPayTitle = Utils.findRequiredViewAsType(source, R.id.CMB_Pay_title, "field 'CMBPayTitle'", TextView.class);
        target.WxContent = Utils.findRequiredViewAsType(source, R.id.WX_Pay_content, "field 'WxContent'", TextView.class);
        target.Wx2Content = Utils.findRequiredViewAsType(source, R.id.WX2_Pay_content, "field 'Wx2Content'", TextView.class);
        target.aliContent = Utils.findRequiredViewAsType(source, R.id.ali_Pay_content, "field 'aliContent'", TextView.class);
        target.JDContent = Utils.findRequiredViewAsType(source, R.id.jd_Pay_content, "field 'JDContent'", TextView.class);
        target.CZKContent = Utils.findRequiredViewAsType(source, R.id.czk_Pay_content, "field 'CZKContent'", TextView.class);
        target.xinikavisibility = Utils.findRequiredViewAsType(source, R.id.xinikavisibility, "field 'xinikavisibility'", TextView.class);
        target.xinikavisibilityRelat = Utils.findRequiredViewAsType(source, R.id.xinikavisibilityRelat, "field 'xinikavisibilityRelat'", RelativeLayout.class);
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.titleImg, "field 'titleImg'", ImageView.class);
        target.tuikuan = Utils.findRequiredViewAsType(source, R.id.tuikuan, "field 'tuikuan'", Button.class);
        target.apply_refund = Utils.findRequiredViewAsType(source, R.id.apply_refund, "field 'apply_refund'", Button.class);
        // svCoupon and switch_operator get no listener here.
        target.svCoupon = Utils.findRequiredViewAsType(source, R.id.sv_coupon, "field 'svCoupon'", SelectCouponAndCreditView.class);
        target.switch_operator = Utils.findRequiredViewAsType(source, R.id.switch_operator, "field 'switch_operator'", AppCompatSpinner.class);
        target.operator_detail = Utils.findRequiredViewAsType(source, R.id.operator_detail, "field 'operator_detail'", ImageView.class);
        //钱包明细
        View walletDetail = Utils.findRequiredView(source, R.id.wallet_detail,  "method 'onClick'");
        // wallet_detail, wechat_pay2, wechat_pay and titletishi are found only for their clicks.
        // Their description mentions just the method, and each view is stored in this binding but
        // in no activity field.
        walletDetailView = walletDetail;
        walletDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View wechatPay2 = Utils.findRequiredView(source, R.id.wechat_pay2, "method 'onClick'");
        wechatPay2View = wechatPay2;
        wechatPay2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View wechatPay = Utils.findRequiredView(source, R.id.wechat_pay, "method 'onClick'");
        wechatPayView = wechatPay;
        wechatPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View titletishi = Utils.findRequiredView(source, R.id.titletishi, "method 'onClick'");
        titleTipView = titletishi;
        titletishi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target first makes a second call throw IllegalStateException. The guard
        // reports the binding as cleared from this point on, even if a later step fails.
        AmyWalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views. The four click-only
        // views have no activity field, so they appear only in the listener removal below.
        target.amy_store_coupon_layout = null;
        target.amy_store_coupon_remark = null;
        target.amy_store_coupon_detail = null;
        target.amy_store_coupon_title = null;
        target.amy_store_get_coupon_layout = null;
        target.amy_store_get_coupon_content = null;
        target.amy_store_get_coupon_btn = null;

        target.presented_txt = null;
        target.mAmyMoney = null;
        target.mAmyFreeLayout = null;
        target.mAmyGridview = null;
        target.mWechatPaySelect = null;
        target.mWechatPaySelect2 = null;
        target.mAliPaySelect = null;
        target.mJdPaySelect = null;
        target.jd_pay = null;
        target.mAmyWalletToolbar = null;
        target.mRechargeBtn = null;
        target.mRefreshLayout = null;
        target.payWx = null;
        target.payWx2 = null;
        target.group = null;
        target.czk_pay = null;
        target.czk_pay_select = null;
        target.ali_pay = null;
        target.CMB_pay = null;
        target.CMBContent = null;
        target.cmb_pay_select = null;
        target.CMBPayTitle = null;
        target.WxContent = null;
        target.Wx2Content = null;
        target.aliContent = null;
        target.JDContent = null;
        target.CZKContent = null;
        target.xinikavisibility = null;
        target.xinikavisibilityRelat = null;
        target.titleImg = null;
        target.tuikuan = null;
        target.apply_refund = null;
        target.svCoupon = null;
        target.switch_operator = null;
        target.operator_detail = null;

        // Each listener is removed before its view reference is dropped. Otherwise a later click
        // would still run onClick on an activity whose view fields are now null. These calls
        // expect every view field to be set, which holds only if the constructor completed.
        jdPayView.setOnClickListener(null);
        jdPayView = null;
        rechargeConfirmView.setOnClickListener(null);
        rechargeConfirmView = null;
        czkPayView.setOnClickListener(null);
        czkPayView = null;
        aliPayView.setOnClickListener(null);
        aliPayView = null;
        cmbPayView.setOnClickListener(null);
        cmbPayView = null;
        walletDetailView.setOnClickListener(null);
        walletDetailView = null;
        wechatPay2View.setOnClickListener(null);
        wechatPay2View = null;
        wechatPayView.setOnClickListener(null);
        wechatPayView = null;
        titleTipView.setOnClickListener(null);
        titleTipView = null;


        // The base binding is unbound only after this class's fields and listeners are cleared.
        super.unbind();
    }

}
