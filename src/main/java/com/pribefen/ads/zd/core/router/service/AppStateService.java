/*
 * Declares a listener contract for app foreground changes and for each activity resume and pause.
 */
package com.pribefen.ads.zd.core.router.service;

import android.app.Activity;

public interface AppStateService {

    interface AppStateListener {
        void onAppStateUpdate(boolean foreground);

        void onActivityResume(Activity activity);

        void onActivityPause(Activity activity);
    }
}
