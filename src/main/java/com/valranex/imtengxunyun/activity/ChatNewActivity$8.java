package com.valranex.imtengxunyun.activity;

import android.content.Intent;
import android.view.View;

import com.cysanix.valranex.activity.GroupListViewActivity;
import com.cysanix.valranex.activity.GroupSettingActivity;

class ChatNewActivity$8 implements View.OnClickListener
{
    final ChatNewActivity chatActivity;
    
    ChatNewActivity$8(final ChatNewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    
    /**
     * Opens group settings for this chat's group. Request code 123 identifies the reply in
     * onActivityResult.
     */
    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.chatActivity, GroupSettingActivity.class);
        intent.putExtra(GroupListViewActivity.GROUP_TS_ID, this.chatActivity.mStrPeerName);
        intent.putExtra("groupName", this.chatActivity.mStrGroupName);
        this.chatActivity.startActivityForResult(intent, 123);
    }
}
