/*
 * Given to ReportActivity.setCallback by ReportClickListener; onItemClose marks the cid closed in
 * BaseApplication.closedAdIds and asks the provider's adListener to remove the row.
 */
package com.cysanix.valranex.home.newadapter.provider;

import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.ItemCloseCallback;

public class ReportCallback implements ItemCloseCallback{

    private final ReportClickListener listener;

    public ReportCallback(ReportClickListener myClickListener) {
        this.listener=myClickListener;
    }


    @Override
    public void onItemClose(int position) {
        BaseApplication.closedAdIds.put(listener.informationId, listener.informationId);
        if (listener.provider.adListener!=null){
            // Uses the position captured at the report click, not the onItemClose argument.
            listener.provider.adListener.onReportDone(listener.position);
        }
    }

}
