package com.norrinix.wrapper;

import com.norrinix.Logger;
import com.norrinix.ThreadUtils;

public class SkipJumpClickTask implements ThreadUtils.UiTask {

    public final SkipViewClickListener clickListener;

    public SkipJumpClickTask(SkipViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // There is no null check on listener here. Whoever posts this task must check it first.
        clickListener.handler.loadListener.listener.onJumpClicked();
        Logger.debug(TTSDKWrapper.getLogTag(), "reaper_callback onJumpClicked." + " uuid: " +
                clickListener.handler.adInfo.getUuid());
    }
}
