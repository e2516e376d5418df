/*
 * Stand-in for the statuslayout library's OnShowHideViewListener (not served): onShowView(view, id)
 * when a status page is shown, onHideView(view, id) when it is hidden.
 */
package com.free.statuslayout.manager;

import android.view.View;

public interface OnShowHideViewListener {
    void onShowView(View view, int id);

    void onHideView(View view, int id);
}
