/*
 * Runs when the report screen closes an item: it records the reported information id in the shared
 * clickedAds map, then passes the item's list position to the provider's callback through
 * onSelect.
 */
package com.cysanix.valranex.home.activity.rsinformation.adapter;

import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.ItemCloseCallback;

// Callback class to handle report selections
public class ReportCallback implements ItemCloseCallback {
    public final ReportClickListener clickListener;

    public ReportCallback(ReportClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onItemClose(int position) {
        // Key and value are both the id, so the map acts as a set; reporting the same id twice
        // just overwrites the entry.
        BaseApplication.clickedAds.put(
                clickListener.informationId,
                clickListener.informationId
        );

        // Forward the item's position to the provider's callback
        ItemCloseCallback callback = clickListener.provider.callback;
        // The provider may hold a null callback, so the position is forwarded only when one
        // exists.
        if (callback != null) {
            callback.onSelect(clickListener.position);
        }
    }
}
