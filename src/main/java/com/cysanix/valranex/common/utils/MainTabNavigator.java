package com.cysanix.valranex.common.utils;

/**
 * The bottom tab that the home screen opens on; the launch screen chooses it before going home.
 */
public final class MainTabNavigator {
    private static final MainTabNavigator INSTANCE = new MainTabNavigator();
    private int selectedTab;

    private MainTabNavigator() {
    }

    public static MainTabNavigator getInstance() {
        return INSTANCE;
    }

    public void selectTab(int tab) {
        selectedTab = tab;
    }
}
