/*
 * Shows a second app-update prompt, filled from an AppUpdateModel2, with StateButton cancel and
 * confirm buttons. onCreateView() inflates update_dialog and binds the views, and setUiBeforShow()
 * then sets the changelog and the cancel label. Unlike AppUpdateDialog, it has no version field.
 * Taps reach onClick through the generated binding and go to UpdateDialog2Listener; the dialog
 * never dismisses itself.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.widget.StateButton;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.AppUpdateModel2;

import anim.DialogAnimator;

public class AppUpdateDialog2 extends BaseAlertDialog<AppUpdateDialog2> {

    public UpdateDialog2Listener listener;
    public AppUpdateModel2 updateModel;
    /**
     * Not read by the dialog; only forwarded to onCancel.
     */
    public Bundle extras;

    @BindView(R.id.hint_text)
    public TextView mHintText;
    @BindView(R.id.cancel)
    public StateButton mNo;
    @BindView(R.id.confirm)
    public StateButton mConfirm;

    public AppUpdateDialog2(Context context, AppUpdateModel2 updateModel, Bundle extras, UpdateDialog2Listener listener) {
        super(context);
        this.updateModel = updateModel;
        this.listener = listener;
        this.extras = extras;
    }

    @Override
    public View onCreateView() {
        widthScale(0.7f);
        showAnim(new DialogAnimator());
        View inflate = View.inflate(mContext, R.layout.update_dialog, null);
        ButterKnife.bind(this, inflate);
        return inflate;

    }

    @Override
    public void setUiBeforShow() {
        try {
            if (updateModel != null) {
                // forceUpdate of 1 or Y labels cancel as exit, and 0 or N as cancel. Any other
                // value, null included, keeps the layout's label.
                if ("1".equals(updateModel.getForceUpdate()) || "Y".equals(updateModel.getForceUpdate())) {
                    mNo.setText(R.string.exit);
                }
                if ("0".equals(updateModel.getForceUpdate()) || "N".equals(updateModel.getForceUpdate())) {
                    mNo.setText(R.string.cancel);
                }
                mHintText.setText(updateModel.getContent());
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        // Taps that ClickUtils.isNotFastClick() rejects are dropped before reaching the listener.
        if (!ClickUtils.isNotFastClick()){
            return;
        }
        switch (view.getId()) {
            // 取消
            case R.id.cancel:
                if (listener != null) {
                    // Model and extras go back unchanged so the caller can act on the force-update
                    // flag.
                    listener.onCancel(updateModel, extras);
                }
                break;
            // 确认
            case R.id.confirm:
                if (listener != null) {
                    // Needs a non-null updateModel; the dialog itself is passed so the listener
                    // can dismiss it.
                    listener.onConfirm(updateModel.getDownloadUrl(), AppUpdateDialog2.this);
                }
                break;
            default:
                break;
        }
    }

    public interface UpdateDialog2Listener {
        public void onCancel(AppUpdateModel2 updateModel, Bundle extras);
        public void onConfirm(String updateUrl, AppUpdateDialog2 updateDialog2);
    }
}
