package com.cysanix.valranex.home.newadapter.provider;

import android.content.Context;

import com.cysanix.valranex.home.newmodel.ItemsBean;
import com.cysanix.valranex.home.refactoringadapter.v4.AdJumpUtils;

/**
 * Sends a tapped entry of the older home sections to the screen of its jumpUrl, with the same
 * targets as {@link AdJumpUtils}. The title is the page title; an empty one falls back to the
 * entry's own title.
 */
public class ItemClickHandler {

    public static void handleItemClick(ItemsBean item, Context context, String title) {
        if (item == null) {
            return;
        }
        String pageTitle = title == null || title.isEmpty() ? item.getTitle() : title;
        AdJumpUtils.open(context, pageTitle, item.getJumpUrl());
    }
}
