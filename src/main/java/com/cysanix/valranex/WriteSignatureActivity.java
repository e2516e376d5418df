/*
 * Edits a personal signature limited to MAX_NUMBER characters and returns it to the calling
 * screen. A TextWatcher updates the remaining-count label on every change and cuts off any
 * overflow, putting the cursor back near where it was. The title bar's confirm button puts the
 * text into the launching intent under "signature", sets result code 1537 and finishes; the back
 * button finishes without setting a result.
 */
package com.cysanix.valranex;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.customview.otherview.TopTitleView;

/**
 * 个性签名；
 */
public class WriteSignatureActivity extends BaseActivity {
    TextView mMaxCurrentNumber;
    EditText mWriteContenEtview;
    private TopTitleView mWritTopTitleView;
    /**
     * The count is in Java chars (UTF-16 units) from Editable.length(), so a character outside the
     * BMP uses two of the 60.
     */
    private static final int MAX_NUMBER = 60; //最大字数

    private void initData() {
        // The text matches MAX_NUMBER only while MAX_NUMBER stays 60; changing the constant needs
        // this string changed too.
        mMaxCurrentNumber.setText("还可以输入60个字");//先展示默认结果
        mWriteContenEtview.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // 获取EditText里输入的文本并更新剩余字数。
                // 如果超出了规定的字符数，则把多余的字符删除并设置EditText显示的内容，
                // 此时光标会跑到文本的开始处，用已经备份了的位置设置光标。
                Editable editable = mWriteContenEtview.getText();
                int len = editable.length();

                // Runs before the overflow check, so pasting 70 characters briefly shows -10 left;
                // the truncation below then sets the text again and fires this watcher again,
                // which shows 0.
                mMaxCurrentNumber.setText("还可以输入" + (MAX_NUMBER - len) + "个字");

                if (len > MAX_NUMBER) {
                    // The cursor end is saved before setText, because replacing the text resets
                    // the selection.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, MAX_NUMBER);
                    // Calling setText from afterTextChanged calls this watcher again; that second
                    // pass sees exactly MAX_NUMBER characters and does not truncate, so the
                    // recursion stops after one step.
                    mWriteContenEtview.setText(newStr);
                    editable = mWriteContenEtview.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }
        });

    }


    private void initDateTitlebar() {
        mWritTopTitleView.setButtonVisibility(0);
        mWritTopTitleView.setViewTopBackImg(R.drawable.goback_select);
        mWritTopTitleView.setTitleName("个性签名");
        mWritTopTitleView.setButtonText("确定");
        mWritTopTitleView.setBackOnclicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WriteSignatureActivity.this.finish();
            }
        });
        mWritTopTitleView.setButtonOnclicklister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.topview_button:
                        // Reuses the intent that started this activity as the result carrier, so
                        // the caller reads the signature from the data passed to onActivityResult.
                        Intent intent = WriteSignatureActivity.this.getIntent();
                        String signature = mWriteContenEtview.getText().toString();
                        intent.putExtra("signature", signature);
                        WriteSignatureActivity.this.setResult(1537, intent);//向上一个界面传递数据
                        break;
                }
                // Runs for any click on this button, so the screen closes even when the id does
                // not match and no result is set.
                WriteSignatureActivity.this.finish();
            }
        });
    }

    private void initView() {
        mWritTopTitleView = (TopTitleView) findViewById(R.id.write_top_title_view);
        mWriteContenEtview = (EditText) findViewById(R.id.write_content_etview);
        mMaxCurrentNumber = (TextView) findViewById(R.id.max_current_tv);
        // The title bar is set up here, after its view is found, because initDateTitlebar calls
        // methods on mWritTopTitleView.
        initDateTitlebar();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_signature);

        initView();
        initData();
    }
}
