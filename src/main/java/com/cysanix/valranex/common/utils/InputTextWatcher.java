package com.cysanix.valranex.common.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;

/**
 * Keeps an input field at most maxLength characters: longer text is cut back, the cursor put at
 * its end, and the hint (when given) shown. The app also names this class InputLengthWatcher.
 */
public class InputTextWatcher implements TextWatcher {
    private final Context context;
    private final EditText editText;
    private final int maxLength;
    private final String hint;

    public InputTextWatcher(Context context, EditText editText, int maxLength, String hint) {
        this.context = context;
        this.editText = editText;
        this.maxLength = maxLength;
        this.hint = hint;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() <= maxLength) {
            return;
        }
        s.delete(maxLength, s.length());
        editText.setSelection(s.length());
        if (hint != null) {
            ToastUtils.show(context, hint);
        }
    }
}
