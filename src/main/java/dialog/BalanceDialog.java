/*
 * Builds a booking confirmation from a device name, a hold time in minutes and a penalty in yuan.
 * The caller's ConfirmCallback learns which button was pressed, and only after the dialog has
 * closed.
 */
package dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.fragment.WashBathHomeFragment;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Confirms a shower booking: the device, how many minutes the booking is held and the penalty
 * for not coming; confirm books it.
 */
public class BalanceDialog extends BaseDialog<BalanceDialog> {
    public final String name;
    public final int duration;
    public final int punishment;
    public final WashBathHomeFragment.ConfirmCallback callback;

    public BalanceDialog(Activity activity, String name, int duration, int punishment, WashBathHomeFragment.ConfirmCallback callback) {
        super(activity);
        this.name = name;
        this.duration = duration;
        this.punishment = punishment;
        this.callback = callback;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        // Uses the same layout as HighlightDialog and MessageDialog. For name "A1", duration 15
        // and punishment 2, the message reads 预约设备：A1, then on a new line the 15-minute hold and
        // the 2-yuan deduction for not showing up.
        View view = View.inflate(mContext, R.layout.dialog_device_confirm, null);
        ((TextView) view.findViewById(R.id.device_dialog_msg)).setText("预约设备：" + name
                + "\n预约保留" + duration + "分钟，超时未使用将扣除" + punishment + "元");
        ((TextView) view.findViewById(R.id.device_dialog_confirm)).setText("确认预约");
        // Each button dismisses first and then calls back, so the callback never runs while the
        // dialog is still on screen.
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
