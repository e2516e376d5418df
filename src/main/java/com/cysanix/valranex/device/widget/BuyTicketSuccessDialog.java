/*
 * A dialog on the shared confirm layout, with its message and confirm text set here. Cancel only
 * closes it, while confirm closes it and then calls goToTicket on the callback.
 */
package com.cysanix.valranex.device.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Tells that a ticket was bought; its confirm button closes the dialog and goes to the ticket.
 */
public class BuyTicketSuccessDialog extends BaseDialog<BuyTicketSuccessDialog> {

    public interface BuyTicketSuccessCallback {
        void goToTicket();
    }

    public final BuyTicketSuccessCallback callback;

    public BuyTicketSuccessDialog(Activity activity, BuyTicketSuccessCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public View onCreateView() {
        // The dialog is 80% of the screen width.
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_device_confirm, null);
        ((TextView) view.findViewById(R.id.device_dialog_msg)).setText("购买成功");
        ((TextView) view.findViewById(R.id.device_dialog_confirm)).setText("查看券");
        view.findViewById(R.id.device_dialog_cancel).setOnClickListener(v -> dismiss());
        // The dialog is dismissed first, then the callback runs, so the callback is reached only
        // through this button.
        view.findViewById(R.id.device_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            callback.goToTicket();
        });
        return view;
    }

    /**
     * Nothing changes before showing; the whole view is set up in onCreateView.
     */
    @Override
    public void setUiBeforeShow() {
    }
}
