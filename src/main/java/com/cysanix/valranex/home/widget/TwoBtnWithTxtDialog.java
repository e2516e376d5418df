/*
 * The message is stored at construction and written to its view before show. Each button calls the
 * listener only when one is set, so with a null listener a tap does nothing and the dialog stays
 * open. setShowAnimation and setAnimator both pass the transition to showAnim.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.flyco.dialog.widget.base.BaseDialog;

import transition.ViewTransition;

/**
 * A confirmation: a message with a cancel and a confirm button, each handed to the listener.
 * The listener decides whether the dialog closes.
 */
public class TwoBtnWithTxtDialog extends BaseDialog<TwoBtnWithTxtDialog> {

    public String message;
    /**
     * May be null; both click handlers check it on every tap, so it can also be set or cleared
     * after the dialog is shown.
     */
    public ButtonClickListener listener;
    public TextView messageView;

    public TwoBtnWithTxtDialog(Context context, String message, ButtonClickListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.dialog_two_btn_with_txt, null);
        messageView = view.findViewById(R.id.two_btn_message);
        view.findViewById(R.id.two_btn_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        view.findViewById(R.id.two_btn_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        return view;
    }

    @Override
    public void setUiBeforShow() {
        messageView.setText(message);
    }

    /**
     * Returns what showAnim returns, typed as this dialog, so the call can be chained before show.
     */
    public TwoBtnWithTxtDialog setShowAnimation(ViewTransition animation) {
        return showAnim(animation);
    }

    /**
     * Same as setShowAnimation; either name sets the dialog's show transition.
     */
    public TwoBtnWithTxtDialog setAnimator(ViewTransition animation) {
        return showAnim(animation);
    }

    public interface ButtonClickListener {
        void onConfirm();

        void onCancel();
    }
}
