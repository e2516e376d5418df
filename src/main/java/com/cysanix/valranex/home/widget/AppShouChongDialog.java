/*
 * Shows a confirm/cancel prompt whose hint is the message passed in. onCreateView() inflates
 * shouchong_dialog and binds the views, and setUiBeforShow() then puts the message in hint_text.
 * Both buttons reach onClick through the generated binding, which forwards each tap to
 * ShouChongListener. The dialog never dismisses itself, so closing it is up to the listener.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;

import anim.DialogAnimator;

/**
 * 首充提示弹窗
 */

public class AppShouChongDialog extends BaseAlertDialog<AppShouChongDialog> {

    @BindView(R.id.hint_text)
    public TextView mHintText;
    @BindView(R.id.cancel)
    public TextView mNo;
    @BindView(R.id.confirm)
    public TextView mConfirm;

    public ShouChongListener listener;
    public String message;

    public AppShouChongDialog(Context context, String message, ShouChongListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.7f);
        showAnim(new DialogAnimator());
        View inflate = View.inflate(mContext, R.layout.shouchong_dialog, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    public void setUiBeforShow() {
        try {
            // A null message leaves the hint empty, since TextView shows null text as empty.
            mHintText.setText(message);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        // When ClickUtils.isNotFastClick() reports false, the tap is dropped before it reaches the
        // listener.
        if (!ClickUtils.isNotFastClick()) {
            return;
        }
        switch (view.getId()) {
            // 取消
            case R.id.cancel:
                // listener may be null; taps then do nothing.
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            // 确认
            case R.id.confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
                break;
        }
    }


    public interface ShouChongListener {
        public void onConfirm();
        public void onCancel();
    }

}
