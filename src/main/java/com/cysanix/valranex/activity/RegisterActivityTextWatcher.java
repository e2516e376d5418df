/*
 * Keeps RegisterActivity.canClick and the code button image in step with the phone field's text.
 */
package com.cysanix.valranex.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cysanix.valranex.R;

class RegisterActivityTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterActivityTextWatcher(RegisterActivity registerActivity)
    {
        activity = registerActivity;

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For one edit, onTextChanged runs before afterTextChanged: deleting the last character
        // first enables the button there, then this check disables it again. A field holding only
        // spaces ends up disabled as well.
        if (activity.register_user_name.getText().length() == 0
                || activity.register_user_name.getText().toString().trim().length() == 0) {
            activity.get_yzm.setImageResource(R.drawable.get_yzm);
            activity.canClick = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.get_yzm.setImageResource(R.drawable.get_yzm_1);
        activity.canClick = true;
    }

}
