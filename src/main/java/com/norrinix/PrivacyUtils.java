package com.norrinix;

import android.content.Context;

import com.norrinix.loader.ReaperCustomController;

/**
 * The user's choice about personalised ads. The app sets every device permission of
 * {@link ReaperCustomController} from that one choice, so the app-list permission stands for it.
 */
public final class PrivacyUtils {

    private PrivacyUtils() {
    }

    public static boolean getPersonalAdsSwitch(Context context) {
        return ReaperCustomController.isCanUseAppList();
    }
}
