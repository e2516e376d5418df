/*
 * Offers a two-choice gender picker. A tap on male or female closes the dialog and hands the
 * listener the matching string resource.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;

public class GenderPickDialog extends BaseAlertDialog<GenderPickDialog> {

    public interface GenderListener {
        void onGenderPicked(String gender);
    }

    public GenderListener listener;

    @OnClick({R.id.male, R.id.female})
    public void onClick(View view) {
        if (!ClickUtils.isValidClick()) return;
        // The dialog is dismissed before the listener runs, so the callback always sees it closed.
        // listener must be non-null, or the tap throws after the dismissal.
        dismiss();
        switch (view.getId()) {
            case R.id.male:
                listener.onGenderPicked(mContext.getString(R.string.male_english));
                break;
            case R.id.female:
                listener.onGenderPicked(mContext.getString(R.string.female_english));
                break;
        }
    }

    public GenderPickDialog(Context context, GenderListener listener) {
        super(context);
        this.listener = listener;

    }

    /**
     * Inflates the picker layout and binds the click handlers. ButterKnife.bind must run on this
     * view for male and female taps to reach onClick.
     */
    @Override
    public View onCreateView() {
        widthScale(0.5f);
        View inflate = View.inflate(mContext, R.layout.gender_pick_dialog, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

}
