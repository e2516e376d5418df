/*
 * A one-button notice on the shared booking layout. It has no callback, so pressing the button
 * only closes it.
 */
package dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Shows a message of the service with one button that closes it.
 */
public class MessageDialog extends BaseDialog<MessageDialog> {
    public final String message;

    public MessageDialog(Activity activity, String message) {
        super(activity);
        this.message = message;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_device_confirm, null);
        ((TextView) view.findViewById(R.id.device_dialog_msg)).setText(message);
        ((TextView) view.findViewById(R.id.device_dialog_confirm)).setText("知道了");
        // GONE rather than INVISIBLE, so the hidden cancel button takes no space and only the 知道了
        // (got it) button remains.
        view.findViewById(R.id.device_dialog_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.device_dialog_confirm).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void setUiBeforeShow() {
    }
}
