package dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Explains how to get a refund: a title, the explanation, and the person and phone number to
 * contact, with a button that closes it.
 */
public class ContactDialog extends BaseDialog<ContactDialog> {

    public String title;
    public String phone;
    public String note;
    public String name;

    public ContactDialog(Context context, String title, String phone, String note, String name) {
        super(context);
        this.title = title;
        this.phone = phone;
        this.note = note;
        this.name = name;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_contact, null);
        ((TextView) view.findViewById(R.id.contact_title)).setText(title);
        ((TextView) view.findViewById(R.id.contact_note)).setText(note);
        ((TextView) view.findViewById(R.id.contact_name)).setText(name);
        ((TextView) view.findViewById(R.id.contact_phone)).setText(phone);
        view.findViewById(R.id.contact_ok).setOnClickListener(v -> dismiss());
        return view;
    }
}
