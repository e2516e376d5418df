/*
 * Shows an alert at 70% of screen width with an optional title, a message whose marked part may be
 * coloured red, and one acknowledge button. onCreateView inflates the layout and binds the fields,
 * setUiBeforeShow fills them, and the button calls the confirm listener. Key handling, such as for
 * back, can be replaced through setCallback.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

import anim.DialogAnimator;

import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;

public class RemindTxtDialog extends BaseAlertDialog<RemindTxtDialog> {
    /**
     * Both start empty, but the constructor may overwrite them with null, which setUiBeforeShow
     * handles for the message and title.
     */
    public String title = "",message="";
    public OnConfirmListener listener;
    @BindView(R.id.remind_title_msg)
    public TextView remind_title_msg;
    @BindView(R.id.remind_msg)
    public TextView remind_msg;

    /** What the dialog does with keys while it shows (e.g. a RemindDialogCallback keeps it up on back). */
    public void setCallback(DialogInterface.OnKeyListener callback) {
        setOnKeyListener(callback);
    }

    public interface OnConfirmListener{
        void onConfirm();
    }

    public RemindTxtDialog(Context context,String title,String message,OnConfirmListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        // Fraction of the screen width the dialog takes.
        widthScale(0.7f);

        //动画
        showAnim(new DialogAnimator());

        //加载自定义布局
        View view = View.inflate(mContext, R.layout.dialog_remind_msg, null);


        // Binding must happen here, before setUiBeforeShow reads remind_title_msg and remind_msg.
        ButterKnife.bind(this, view);
        //设置点击外部控件不可消失
        setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void setUiBeforeShow() {
        // A null message becomes an empty one, so the builder and the searches below do not fail.
        if(message == null){
            message = "";
        }
        SpannableStringBuilder str = new SpannableStringBuilder(message);
        if (message.contains("")) {
            int index_start = message.indexOf("");
            int index_end = message.indexOf("\n",index_start);
            // The span runs from three characters past the match up to the next newline after it,
            // and no colour is applied when no newline follows.
            if(index_start!=-1 && index_end!=-1 && index_start<index_end) {
                ForegroundColorSpan oran_style = new ForegroundColorSpan(Color.RED);
                str.setSpan(oran_style, index_start+3, index_end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        if (message.contains("")) {
            int index_start = message.indexOf("");
            int index_end = message.indexOf("\n",index_start);
            if(index_start!=-1 && index_end!=-1 && index_start<index_end) {
                ForegroundColorSpan oran_style = new ForegroundColorSpan(Color.RED);
                str.setSpan(oran_style, index_start+3, index_end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        // A null or empty title hides the title view rather than leaving a blank line.
        if(title!=null && !title.equals("")){
            remind_title_msg.setText(title);
        }else{
            remind_title_msg.setVisibility(View.GONE);
        }
        remind_msg.setText(str);
    }


    @OnClick({R.id.iKnowIt_dialog})
    public void onClick(View view) {
        // Taps that ClickUtils judges too soon after an earlier one are ignored.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        if (view.getId() == R.id.iKnowIt_dialog) {
            // With no listener the tap does nothing, and the dialog stays open.
            if(listener!=null){
                // The dialog closes itself only when its title contains the marker; otherwise
                // closing is left to the listener, which is called either way.
                if(title.contains("")){
                    dismiss();
                }
                listener.onConfirm();
            }
        }
    }
}
