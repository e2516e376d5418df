/*
 * Lets the user edit a group name in a dialog. The constructor pre-fills the text field with the
 * current name when one is given, and the confirm button hands the trimmed input to the subclass
 * through postiveMethod. Cancel simply dismisses, but confirm never dismisses on its own, so the
 * subclass decides when to close through the dialog it receives.
 */
package com.cysanix.valranex.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.valranex.R;

public abstract class GroupSettingDialog extends Dialog {
    private TextView mTvTitle;
    EditText mEtContent;
    private Button mBtnNegative,mBtnPositive;
    Context context;
    private String mGroupNowName;

    public GroupSettingDialog(Context context,String groupName) {
        super(context, R.style.GroupSettingDialogStyle);
        setContentView(R.layout.dialog_leavegroup);
        this.context = context;
        mTvTitle= (TextView) findViewById(R.id.group_tv_title);
        mEtContent= (EditText) findViewById(R.id.et_content);
        mBtnNegative= (Button) findViewById(R.id.group_btn_negative);
        mBtnPositive= (Button) findViewById(R.id.group_btn_positive);
        // A null or empty name leaves the field with the layout's default text.
        if (!TextUtils.isEmpty(groupName)) {
            mEtContent.setText(groupName);
        }
        initData();
    }

    private void initData(){
        mBtnNegative.setOnClickListener(dialoglistener);
        mBtnPositive.setOnClickListener(dialoglistener);
    }

    private View.OnClickListener dialoglistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
            //取消按钮的
                case R.id.group_btn_negative:
                    //取消
                    dismiss();
                    break;
            //确定按钮的
                case R.id.group_btn_positive:
                    // Trimming turns "  Team  " into "Team" and makes all-space input count as
                    // empty, which shows a toast and keeps the dialog open.
                    String content = mEtContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(context, "请输入群名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    postiveMethod(GroupSettingDialog.this, content);
                    break;
            }
        }
    };

    /**
     * Receives only non-empty trimmed text; the dialog stays open unless the implementation
     * dismisses the one passed in.
     */
    public abstract void postiveMethod(GroupSettingDialog dialog, String content);
}
