/*
 * Shows a modal title-and-message dialog whose two buttons report to a DialogActionListener instead
 * of closing it. setContent stores the texts and listener, onCreateView() inflates
 * R.layout.h5yesnobackdialog and binds its views, and setUiBeforShow() fills them and wires the
 * buttons: btnScan calls cancel and btnGoodsGo calls success. Closing the dialog is left to the
 * listener, since neither button does it here.
 */
package com.cysanix.valranex.h5web.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BaseDialog;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.DialogActionListener;

import anim.DialogAnimator;

public class H5YesNoBackDialog extends BaseDialog<H5YesNoBackDialog> {
    @BindView(R.id.scanGoodsTitle)
    public TextView scanGoodsTitle;
    @BindView(R.id.btnScan)
    public TextView btnScan;
    @BindView(R.id.btnGoodsGo)
    public TextView btnGoodsGo;
    @BindView(R.id.msg)
    public TextView scanmsg;
    public String title;
    public String message;
    /**
     * May be null; both buttons then do nothing when pressed.
     */
    public DialogActionListener callback;

    public H5YesNoBackDialog(Context context, boolean isa) {
        super(context);
    }

    // Builds the dialog's content view
    @Override
    public View onCreateView() {
        widthScale(0.8f);
        this.heightScale(0.4f);
        showAnim(new DialogAnimator());
        View inflate = View.inflate(mContext, R.layout.h5yesnobackdialog, null);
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
        // Reads what setContent stored, so setContent must come before this runs; onCreateView()
        // must already have bound these views.
        scanGoodsTitle.setText(title);
        scanmsg.setText(message);
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.cancel();
                }
            }
        });
        btnGoodsGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.success();
                }
            }
        });
    }

    public void setContent(String title, String message,DialogActionListener callback) {
        this.callback = callback;
        this.title = title;
        this.message = message;
    }
}
