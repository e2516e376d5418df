/*
 * Shows an app-update prompt filled from an AppUpdateModel. onCreateView() inflates update_dialog2
 * and binds the views, and setUiBeforShow() then sets the changelog, the version and the cancel
 * label from the model. Both buttons reach onClick through the generated binding. On cancel it
 * hands the model and extras to UpdateListener; on confirm it hands over the download URL and the
 * dialog itself. The dialog never dismisses itself.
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
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.AppUpdateModel;

import anim.DialogAnimator;

public class AppUpdateDialog extends BaseAlertDialog<AppUpdateDialog>{

    public UpdateListener listener;
    public AppUpdateModel updateModel;
    /**
     * Not read by the dialog; only passed unchanged to onCancel.
     */
    public Bundle extras;

    @BindView(R.id.hint_text)
    public TextView mHintText;
    @BindView(R.id.cancel)
    public TextView mNo;
    @BindView(R.id.confirm)
    public TextView mConfirm;
    @BindView(R.id.version)
    public TextView version;

    public AppUpdateDialog(Context context, AppUpdateModel updateModel, Bundle extras, UpdateListener listener) {
        super(context);
        this.updateModel = updateModel;
        this.listener = listener;
        this.extras = extras;
    }

    @Override
    public View onCreateView() {
        widthScale(0.7f);
        heightScale(0.8f);
        showAnim(new DialogAnimator());
        View inflate = View.inflate(mContext, R.layout.update_dialog2, null);
        ButterKnife.bind(this, inflate);
        return inflate;

    }

    @Override
    public void setUiBeforShow() {
        try {
            if (updateModel != null) {
                // isForce of 1 or Y labels cancel as exit, and 0 or N labels it hulue. Any
                // other value, null included, keeps the layout's own label.
                if ("1".equals(updateModel.getIsForce()) || "Y".equals(updateModel.getIsForce())) {
                    mNo.setText(R.string.exit);
                }
                if ("0".equals(updateModel.getIsForce()) || "N".equals(updateModel.getIsForce())) {
                    mNo.setText(R.string.hulue);
                }
                mHintText.setText(updateModel.getComment());
                // A literal v is prefixed to whatever getVersionNum returns.
                version.setText("v" + updateModel.getVersionNum());
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        if (!ClickUtils.isNotFastClick()){
            return;
        }
        switch (view.getId()) {
            // 取消
            case R.id.cancel:
                if (listener != null) {
                    // Cancel returns the model so the listener can act on its force-update flag.
                    listener.onCancel(updateModel, extras);
                }
                break;
            // 确认
            case R.id.confirm:
                if (listener != null) {
                    // updateModel is dereferenced here, so confirm needs a non-null model; passing
                    // the dialog lets the listener dismiss it or keep it.
                    listener.onConfirm(updateModel.getDownloadUrl(), AppUpdateDialog.this);
                }
                break;
            default:
                break;
        }
    }

    public interface UpdateListener {
        public void onCancel(AppUpdateModel updateModel, Bundle extras);
        public void onConfirm(String updateUrl, AppUpdateDialog updateDialog);
    }
}
