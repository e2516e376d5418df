/*
 * Shows a modal title-and-message dialog whose two buttons both just close it. setContent stores
 * the texts, onCreateView() inflates R.layout.h5showdialog and binds the annotated views through
 * ButterKnife, and setUiBeforShow() copies the stored texts into those views and wires the buttons.
 * setContent must come before setUiBeforShow(), which in turn needs the views bound in
 * onCreateView().
 */
package com.cysanix.valranex.h5web.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BaseDialog;
import com.cysanix.valranex.R;

import anim.DialogAnimator;

public class H5ShowDialog extends BaseDialog<H5ShowDialog> {
    @BindView(R.id.scanGoodsTitle)
    public TextView scanGoodsTitle;
    @BindView(R.id.scanGoodsImg)
    public ImageView scanGoodsImg;
    @BindView(R.id.scanGoodsName)
    public TextView scanGoodsName;
    @BindView(R.id.scanGoodsMsg)
    public TextView scanGoodsMsg;
    @BindView(R.id.btnScan)
    public TextView btnScan;
    @BindView(R.id.btnGoodsGo)
    public TextView btnGoodsGo;
    @BindView(R.id.dialogmsg)
    public TextView dialogmsg;
    public String title;
    public String message;

    public H5ShowDialog(Context context,boolean isa) {
        super(context);
    }

    // Builds the dialog's content view
    @Override
    public View onCreateView() {
        widthScale(0.8f);
        this.heightScale(0.35f);
        showAnim(new DialogAnimator());
        View inflate = View.inflate(mContext, R.layout.h5showdialog, null);
        // This fills the @BindView fields that setUiBeforShow() uses; without it setUiBeforShow()
        // would work on null views.
        ButterKnife.bind(this,inflate);
        setCanceledOnTouchOutside(false);
        //防止用户点击返回键退出界面
        this.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface dialog,
                    int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return inflate;
    }

    // Fills in the texts and button actions before the dialog is shown
    @Override
    public void setUiBeforShow() {
        scanGoodsTitle.setText(title);
        dialogmsg.setText(message);
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        btnGoodsGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(String title,String message) {
        this.title = title;
        this.message = message;
    }
}
