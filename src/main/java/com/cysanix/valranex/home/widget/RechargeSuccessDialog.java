/*
 * ButterKnife binds the three views when onCreateView inflates the layout. The dialog library then
 * runs setUiBeforShow to fill in the coupon's texts. Both buttons arrive in onClick, which only
 * forwards to the listener; the dialog never dismisses itself, so closing it is up to the
 * listener.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.model.CustomerReceivedCouponVo;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Shown after a recharge when the shop has a new coupon for the user: the coupon's text, a button
 * that takes it now (in the shop's mini program) and one that leaves it for later.
 */
public class RechargeSuccessDialog extends BaseDialog<RechargeSuccessDialog> {

    @BindView(R.id.present_content)
    public TextView present_content;
    @BindView(R.id.receive_later)
    public TextView receive_later;
    @BindView(R.id.receive_right_now)
    public AppCompatButton receive_right_now;

    /**
     * Must be non-null before show, because setUiBeforShow reads its receive name and its button
     * name.
     */
    public CustomerReceivedCouponVo coupon;
    /**
     * Called without a null check from onClick, so it must be set before either button can be
     * tapped.
     */
    public ButtonClickListener listener;

    public RechargeSuccessDialog(Context context, CustomerReceivedCouponVo coupon, ButtonClickListener listener) {
        super(context);
        this.coupon = coupon;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_recharge_success, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        present_content.setText(coupon.getReceiveName());
        receive_right_now.setText(coupon.getReceiveButtonName());
    }

    @OnClick({R.id.receive_later, R.id.receive_right_now})
    public void onClick(View v) {
        // Any click other than the take-now button, which here can only be receive_later, is
        // treated as closing.
        if (v.getId() == R.id.receive_right_now) {
            listener.onConfirm();
        } else {
            listener.onClose();
        }
    }

    public interface ButtonClickListener {
        void onClose();

        void onConfirm();
    }
}
