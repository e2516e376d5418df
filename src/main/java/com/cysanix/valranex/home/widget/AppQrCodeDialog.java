/*
 * Shows a picker with three text actions: save, erweima and cancel. onCreateView() inflates
 * layout_choose_pictrue and binds the three views, and setUiBeforShow() then attaches the click
 * handlers, so onCreateView() must have run first. Save and erweima only forward to QrCodeListener
 * and leave the dialog open. Cancel is the only action that dismisses it.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.cysanix.valranex.R;

import anim.DialogAnimator;

/**
 * 保存二维码弹窗
 */

public class AppQrCodeDialog extends BaseAlertDialog<AppQrCodeDialog> {

    @BindView(R.id.baocunImg)
    public TextView baocunImg;
    @BindView(R.id.erweima)
    public TextView erweima;
    @BindView(R.id.quxiao)
    public TextView quxiao;

    /**
     * Called without a null check, so it must be set before a save or erweima tap.
     */
    public QrCodeListener listener;

    public AppQrCodeDialog(Context context, QrCodeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View onCreateView() {

        widthScale(1.0f);
        showAnim(new DialogAnimator());
        View inflate = View.inflate(mContext, R.layout.layout_choose_pictrue, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        quxiao.setOnClickListener(v -> onCancelClicked(v));
        baocunImg.setOnClickListener(v -> onSaveClicked(v));
        erweima.setOnClickListener(v -> onAlbumClicked(v));
    }

    private void onSaveClicked(View view) {
        listener.onSave();
    }
    private void onAlbumClicked(View view) {
        listener.onAlbum();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    public interface QrCodeListener {
        public void onSave();

        public void onAlbum();

    }




}
