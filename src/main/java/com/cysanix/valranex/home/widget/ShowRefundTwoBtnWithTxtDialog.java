/*
 * The texts are kept from the constructor. onCreateView finds the views and sets both click
 * listeners, and setUiBeforShow, which the dialog library runs after onCreateView, copies the
 * texts into the views. Neither button dismisses the dialog; each one only calls the listener.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A step of the refund flow: a title, a message and two buttons whose texts the caller chooses,
 * each handed to the listener. The listener decides whether the dialog closes.
 */
public class ShowRefundTwoBtnWithTxtDialog extends BaseDialog<ShowRefundTwoBtnWithTxtDialog> {

    public String title;
    public String message;
    public String cancelText;
    public String confirmText;
    /**
     * Used without a null check by both buttons, so it must be non-null before the dialog is
     * shown.
     */
    public ButtonClickListener listener;
    public TextView titleView;
    public TextView messageView;
    public TextView cancelView;
    public TextView confirmView;

    public ShowRefundTwoBtnWithTxtDialog(Context context, String title, String message, String cancelText,
                                         String confirmText, ButtonClickListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_refund_two_btn, null);
        titleView = view.findViewById(R.id.refund_title);
        messageView = view.findViewById(R.id.refund_message);
        cancelView = view.findViewById(R.id.refund_cancel);
        confirmView = view.findViewById(R.id.refund_confirm);
        // Cancel always maps to onCancel and confirm to onConfirm, whatever labels cancelText and
        // confirmText give them, so callers can relabel the buttons without changing which
        // callback fires.
        cancelView.setOnClickListener(v -> listener.onCancel());
        confirmView.setOnClickListener(v -> listener.onConfirm());
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // The texts are applied at show time rather than in onCreateView, so public fields changed
        // after construction but before show still appear.
        titleView.setText(title);
        messageView.setText(message);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
    }

    public interface ButtonClickListener {
        void onConfirm();

        void onCancel();
    }
}
