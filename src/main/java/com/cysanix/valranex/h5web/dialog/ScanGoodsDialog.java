/*
 * Shows a modal card for one scanned GoodsInfo, with its name, code and description and an image
 * loaded by Glide, plus two buttons that report to a DialogActionListener. setContent stores the
 * goods and listener, onCreateView() inflates R.layout.scangoodsdialog and binds its views, and
 * setUiBeforShow() fills them and wires the buttons. Neither button closes the dialog; that is left
 * to the listener.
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

import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.base.BaseDialog;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.DialogActionListener;

import goods.GoodsInfo;

import anim.DialogAnimator;

public class ScanGoodsDialog extends BaseDialog<ScanGoodsDialog> {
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
    public DialogActionListener callback;
    /**
     * When null at setUiBeforShow() time, the name, message and image views keep whatever the
     * layout gives them.
     */
    public GoodsInfo goods;

    public ScanGoodsDialog(Context context,boolean isa) {
        super(context);
    }

    // Builds the dialog's content view
    @Override
    public View onCreateView() {
        widthScale(0.8f);
        this.heightScale(0.35f);
        showAnim(new DialogAnimator());
        View inflate = View.inflate(mContext, R.layout.scangoodsdialog, null);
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

    // Fills in the goods details and button actions before the dialog is shown
    @Override
    public void setUiBeforShow() {
        if(goods != null){
            scanGoodsName.setText(goods.getName());
            // Code and description are joined with no separator, so code "A1" and description
            // "Milk" show as A1Milk; a null part appears as the text null.
            scanGoodsMsg.setText(goods.getCode()+goods.getDesc());
            // Glide loads the image asynchronously with mContext as the context and centre-crops it
            // to fill scanGoodsImg.
            Glide.with(mContext)
                    .load(goods.getImageUrl())
                    .centerCrop().into(scanGoodsImg);
        }
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ClickUtils.isFastClick() returns true; otherwise it
                // is dropped before reaching the listener.
                if(!ClickUtils.isFastClick()){
                    return;
                }
                if(callback != null){
                    callback.cancel();
                }
            }
        });
        btnGoodsGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.isFastClick()){
                    return;
                }
                if(callback != null){
                    callback.success();
                }
            }
        });
    }

    public void setContent(GoodsInfo goods,DialogActionListener callback) {
        this.callback = callback;
        this.goods = goods;
    }
}
