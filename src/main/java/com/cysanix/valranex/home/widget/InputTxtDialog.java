package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Asks for one line of text (the refund's real name): a title, the field prefilled with the given
 * text, a hint below it and a confirm button that hands the typed text to the listener. The
 * listener decides whether the dialog closes.
 */
public class InputTxtDialog extends BaseDialog<InputTxtDialog> {

    public String title;
    public String text;
    public String hint;
    public InputListener listener;
    public TextView titleView;
    public EditText inputView;
    public TextView hintView;

    public InputTxtDialog(Context context, String title, String text, String hint, InputListener listener) {
        super(context);
        this.title = title;
        this.text = text;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_input_txt, null);
        titleView = view.findViewById(R.id.input_title);
        inputView = view.findViewById(R.id.input_text);
        hintView = view.findViewById(R.id.input_hint);
        view.findViewById(R.id.input_confirm).setOnClickListener(v -> listener.onInput(inputView.getText().toString().trim()));
        return view;
    }

    @Override
    public void setUiBeforShow() {
        titleView.setText(title);
        inputView.setText(text);
        hintView.setText(hint);
    }

    public interface InputListener {
        void onInput(String txt);
    }
}
