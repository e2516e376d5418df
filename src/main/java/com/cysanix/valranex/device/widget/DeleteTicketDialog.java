/*
 * A confirm dialog on the same layout as the purchase dialog, keeping the layout's own confirm
 * text. Cancel only closes it, and confirm closes it and then calls delete on the listener.
 */
package com.cysanix.valranex.device.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Asks whether to delete a ticket; the confirm button closes the dialog and tells the listener.
 */
public class DeleteTicketDialog extends BaseDialog<DeleteTicketDialog> {

    public interface OnDeleteListener {
        void delete();
    }

    public final OnDeleteListener listener;

    public DeleteTicketDialog(Activity activity, OnDeleteListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        // The dialog is 80% of the screen width.
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_device_confirm, null);
        ((TextView) view.findViewById(R.id.device_dialog_msg)).setText("确定删除这张券吗？");
        view.findViewById(R.id.device_dialog_cancel).setOnClickListener(v -> dismiss());
        // The listener runs only from this button, after the dialog is dismissed.
        view.findViewById(R.id.device_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            listener.delete();
        });
        return view;
    }

    /**
     * Nothing needs adjusting before showing.
     */
    @Override
    public void setUiBeforeShow() {
    }
}
