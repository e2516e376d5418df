/*
 * Defines the abstract listener that LifecycleHelper keeps and AppState feeds with foreground
 * changes, activity resumes and pauses.
 */
package com.pribefen.ads.zd.core.router.service;

import android.app.Activity;

public interface LifecycleService {

    abstract class Listener {
        public abstract void onActivityResume(Activity activity);

        public abstract void onActivityPause(Activity activity);

        public abstract void onAppStateUpdate(boolean state);
    }
}
