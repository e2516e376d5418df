/*
 * Lifecycle and input callbacks that a host Activity forwards to a plugin-side implementation, one
 * method per Activity callback of the same name.
 */
package com.pribefen.ads.uw.dynamic.fl;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

public interface IActivityImpl {
    void onCreate(@Nullable Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);
}
