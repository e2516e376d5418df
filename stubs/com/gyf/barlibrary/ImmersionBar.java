/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, JCenter only; also named StatusBarHelper in
 * the code): with(activity) collects the bar settings, init() applies them to the window,
 * destroy() forgets them. applyDefaults() keeps the bars shown with the content laid out under a
 * transparent status bar.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private boolean transparentStatusBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public ImmersionBar applyDefaults() {
        this.barHide = BarHide.FLAG_SHOW_BAR;
        this.transparentStatusBar = true;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparentStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case FLAG_HIDE_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            default:
                break;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public void destroy() {
        barHide = BarHide.FLAG_SHOW_BAR;
        transparentStatusBar = false;
    }
}
