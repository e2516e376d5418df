package com.cysanix.valranex.home.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.flyco.dialog.widget.base.BaseDialog;

import listener.BleDialogListener;

/**
 * The Bluetooth prompt of the washer and shower screens: a message with a confirm and a cancel
 * button; either one closes the prompt and is passed on to the listener.
 */
public class XiYuDialog extends BaseDialog<XiYuDialog> {
    public final BleDialogListener listener;
    public final String message;

    public XiYuDialog(Activity activity, BleDialogListener listener, String message) {
        super(activity);
        this.listener = listener;
        this.message = message;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_xiyu, null);
        ((TextView) view.findViewById(R.id.xiyu_msg)).setText(message);
        view.findViewById(R.id.xiyu_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        view.findViewById(R.id.xiyu_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void setUiBeforeShow() {
    }
}
