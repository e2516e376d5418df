/*
 * Shows a two-button hint dialog with a title and message, using the GroupSettingDialogStyle theme
 * and the dialog_clearcache layout. Callers set the texts and an ILoginHintDailogBtn listener
 * before showing it. Both buttons share one click listener that runs the matching callback, if
 * any, and then dismisses the dialog, so callbacks never need to close it themselves.
 */
package com.cysanix.valranex.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cysanix.valranex.R;

public class LoginOntherHintDialog extends Dialog {

    private TextView mTvTitle, mTvContent;
    private Button mBtnNegative, mBtnPositive;
    private Context context;


    public LoginOntherHintDialog(Context context){
        super(context, R.style.GroupSettingDialogStyle);
        setContentView(R.layout.dialog_clearcache);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mBtnNegative = (Button) findViewById(R.id.btn_negative);
        mBtnPositive = (Button) findViewById(R.id.btn_positive);
        this.context = context;
        initData();
    }

    private void initData() {
        mBtnNegative.setOnClickListener(btnClickListener);
        mBtnPositive.setOnClickListener(btnClickListener);
    }


    /**
     * Unlike the title and content setters there is no empty check, so null or empty text blanks
     * the button labels.
     */
    public void setBtnNegaAndPositiveString(CharSequence negativeText, CharSequence positiveText) {
        mBtnNegative.setText(negativeText);
        mBtnPositive.setText(positiveText);
    }

    /**
     * A null or empty title leaves the layout's text in place.
     */
    public void setTitileString(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            mTvTitle.setText(text);
        }
    }

    public void setTvContent(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            mTvContent.setText(text);
        }
    }

    /**
     * The field initializer runs before the constructor body, so initData attaches a non-null
     * listener.
     */
    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                //取消按钮
                case R.id.btn_negative: {
                    if (dialogclick != null) {
                        dialogclick.ClickNegative();
                    }
                    dismiss();
                }
                break;

                //确定按钮
                case R.id.btn_positive: {
                    if (dialogclick != null) {
                        dialogclick.ClickPositive();
                    }
                    dismiss();
                }
                break;
                default:
                    break;
            }
        }
    };
    /**
     * Optional; without it both buttons just dismiss.
     */
    ILoginHintDailogBtn dialogclick;

    public interface ILoginHintDailogBtn {
        void ClickPositive();

        void ClickNegative();
    }

    public void setmyDialogClickListener(ILoginHintDailogBtn dialogclick) {
        this.dialogclick = dialogclick;
    }

}
