/*
 * Shows a centred confirm dialog with a title, a message and two buttons whose clicks are
 * forwarded to an ISelfCenterHintDailogBtn listener. The constructor loads the layout, wires both
 * buttons to one shared listener and sizes the content to three quarters of the screen width;
 * callers then set the texts and the listener before showing it. The positive button always
 * dismisses after its callback, while the negative one leaves closing to the callback.
 */
package com.cysanix.valranex.custompopwindow;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.ninegridlayout.ScreenTools;

public class SelfCenterDialog extends Dialog {
    private TextView mTvTitle, mTvContent;
    private Button mBtnNegative, mBtnPositive;
    private LinearLayout selfdialoglayout;
    public SelfCenterDialog(Context context) {
        super(context, R.style.SelfDialogStyle);
        this.context = context;
        setContentView(R.layout.selfdialogxml);
        selfdialoglayout= (LinearLayout) findViewById(R.id.selfdialoglayout);
        mTvTitle = (TextView) findViewById(R.id.selfdialog_title);
        mTvContent = (TextView) findViewById(R.id.selfdialog_content);
        mBtnNegative = (Button) findViewById(R.id.selfdialog_negative);
        mBtnPositive = (Button) findViewById(R.id.selfdialog_positive);
        initData();
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 3240 / 4
        // = 810 pixels. The cast below requires the layout's parent to be a LinearLayout.
        int width = ScreenTools.instance(this.context).getScreenWidth()*3 / 4;
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) selfdialoglayout.getLayoutParams();
        layoutParams.width=width;
        selfdialoglayout.setLayoutParams(layoutParams);
    }

    private void initData() {
        mBtnNegative.setOnClickListener(btnClickListener);
        mBtnPositive.setOnClickListener(btnClickListener);
    }

    public void setBtnNegaAndPositiveString(CharSequence negativeText, CharSequence positiveText) {
        mBtnNegative.setText(negativeText);
        mBtnPositive.setText(positiveText);
    }

    /**
     * Null or empty text is ignored, keeping whatever title the layout already shows.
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
     * Field initializers run before the constructor body, so initData attaches this listener
     * rather than null.
     */
    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
            //取消按钮
                case R.id.selfdialog_negative:{
                    // The negative button does not dismiss; the callback must call dismiss if the
                    // dialog should close.
                    if (dialogclick != null){
                        dialogclick.ClickNegative();
                    }
                }
                break;

                //确定按钮
                case R.id.selfdialog_positive:{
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

    private Context context;
    /**
     * Optional; with no listener set, positive still closes the dialog and negative does nothing.
     */
    ISelfCenterHintDailogBtn dialogclick;

    public interface  ISelfCenterHintDailogBtn{
        void ClickPositive();
        void ClickNegative();
    }
    public void setmyDialogClickListener(ISelfCenterHintDailogBtn dialogclick){
        this.dialogclick = dialogclick;
    }
}
