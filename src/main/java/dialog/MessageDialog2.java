/*
 * A notice on its own layout whose text is filled in just before showing rather than when the view
 * is created.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Shows a message (the explanation of the push setting) with a button that closes it.
 */
public class MessageDialog2 extends BaseDialog<MessageDialog2> {

    public String message;
    public TextView messageView;

    public MessageDialog2(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_message2, null);
        // Kept so setUiBeforShow can set the text; it stays null until onCreateView has run, so
        // that method must come after it.
        messageView = view.findViewById(R.id.message_text);
        view.findViewById(R.id.message_ok).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void setUiBeforShow() {
        messageView.setText(message);
    }
}
