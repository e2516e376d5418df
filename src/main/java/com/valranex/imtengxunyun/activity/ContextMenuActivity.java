package com.valranex.imtengxunyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;

/**
 * The long-press menu of a chat row: one entry per non-empty name of ACTION_NAME. Choosing the
 * n-th name (from 0) ends with result code n + 1 (ChatNewActivity.RESULT_CHAT_MENU_COPY for the
 * first, RESULT_CHAT_MENU_DELETE for the second) and the row's "item" handed back.
 */
public class ContextMenuActivity extends BaseActivity {

    public static final String ACTION_NAME = "action_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_context_menu);
        LinearLayout menu = (LinearLayout) findViewById(R.id.context_menu_items);
        String[] names = getIntent().getStringArrayExtra(ACTION_NAME);
        final int item = getIntent().getIntExtra("item", -1);
        for (int i = 0; names != null && i < names.length; i++) {
            if (TextUtils.isEmpty(names[i])) {
                continue;
            }
            TextView entry = (TextView) getLayoutInflater().inflate(R.layout.item_context_menu, menu, false);
            entry.setText(names[i]);
            final int resultCode = i + 1;
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    data.putExtra("item", item);
                    setResult(resultCode, data);
                    finish();
                }
            });
            menu.addView(entry);
        }
    }
}
