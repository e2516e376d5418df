/*
 * Shows a ready-made CharSequence, so spans such as highlighted amounts stay as the caller built
 * them. Confirm or cancel is reported to a ConfirmCallback after the dialog closes.
 */
package dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.fragment.WashBathHomeFragment;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A prompt whose text carries highlighted parts (amounts); confirm and cancel close it and are
 * passed on to the callback.
 */
public class HighlightDialog extends BaseDialog<HighlightDialog> {
    /**
     * Kept as a CharSequence rather than a String so styled spans survive being set on the
     * TextView.
     */
    public final CharSequence text;
    public final WashBathHomeFragment.ConfirmCallback callback;

    public HighlightDialog(Activity activity, CharSequence text, WashBathHomeFragment.ConfirmCallback callback) {
        super(activity);
        this.text = text;
        this.callback = callback;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        // Unlike BalanceDialog, the confirm button keeps the layout's own label here.
        View view = View.inflate(mContext, R.layout.dialog_device_confirm, null);
        ((TextView) view.findViewById(R.id.device_dialog_msg)).setText(text);
        view.findViewById(R.id.device_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            callback.onCancel();
        });
        view.findViewById(R.id.device_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            callback.onConfirm();
        });
        return view;
    }

    @Override
    public void setUiBeforeShow() {
    }
}
