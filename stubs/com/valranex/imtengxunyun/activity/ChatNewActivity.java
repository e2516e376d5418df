/*
 * Temporary stand-in for part chat's com.valranex.imtengxunyun.activity.ChatNewActivity
 * (src/main/java, still left out by exclude-sources.txt): the old version's screens start it by
 * class and read its two chat types. It shows whom the conversation is with until part chat brings
 * the real screen in; delete this file then.
 */
package com.valranex.imtengxunyun.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChatNewActivity extends Activity {
    public static int CHATTYPE_C2C = 0;
    public static int CHATTYPE_GROUP = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean group = getIntent().getIntExtra("chatType", CHATTYPE_C2C) == CHATTYPE_GROUP;
        String name = group ? getIntent().getStringExtra("groupName") : getIntent().getStringExtra("nickName");
        if (name == null) {
            name = getIntent().getStringExtra("userName");
        }
        TextView title = new TextView(this);
        title.setText(name);
        setContentView(title);
    }
}
