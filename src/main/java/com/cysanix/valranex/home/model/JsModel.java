package com.cysanix.valranex.home.model;

/**
 * What a web page asks of the main screen: show the bottom bar or go full screen, with the status bar colour.
 */
public class JsModel {

    public boolean showBottomBar;
    public int statusBarColor;

    public boolean isShowBottomBar() { return showBottomBar; }
    public void setShowBottomBar(boolean showBottomBar) { this.showBottomBar = showBottomBar; }
    public int getStatusBarColor() { return statusBarColor; }
    public void setStatusBarColor(int statusBarColor) { this.statusBarColor = statusBarColor; }
}
