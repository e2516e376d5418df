package com.valranex.imtengxunyun.activity;

import com.cysanix.valranex.aczallgetinfobynet.GroupInfoGetFromNet$IgetAboutGroupInfo;

class ChatNewActivity$9 implements GroupInfoGetFromNet$IgetAboutGroupInfo
{
    final ChatNewActivity chatActivity;
    
    ChatNewActivity$9(final ChatNewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    
    /**
     * If group info fails, clears any stale member list and still loads the latest 20 messages.
     */
    @Override
    public void onError(final String str) {
        if (this.chatActivity.mGroupmemberslists != null) {
            this.chatActivity.mGroupmemberslists.clear();
        }
        this.chatActivity.getMessage(20, null);
    }
    
    /**
     * On success, continues by fetching the group info through getNetGroupInfo.
     */
    @Override
    public void onSuccess(final String str) {
        this.chatActivity.getNetGroupInfo();
    }
}
