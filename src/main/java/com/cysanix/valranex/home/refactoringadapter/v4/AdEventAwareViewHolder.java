package com.cysanix.valranex.home.refactoringadapter.v4;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cysanix.valranex.ash.UmengEventsKt;

/**
 * Row holder of the home blocks. It knows whether its list is the home page (then each entry
 * reports under its own item code) or an ad slot elsewhere (then under the slot's spaceCode), and
 * which page it is on; it reports the shows and clicks of ads.
 */
public class AdEventAwareViewHolder extends BaseViewHolder {

    public boolean home;
    public String pageName = "";
    public String spaceCode = "";

    public AdEventAwareViewHolder(View view) {
        super(view);
    }

    public boolean isHome() {
        return home;
    }

    public void onShowAdEvent(String source, String code, String title, String serviceCode) {
        try {
            UmengEventsKt.onShowCommonAdEvent(itemView.getContext(), pageName, "7".equals(source) ? "7" : "acme",
                    code, title, serviceCode);
        } catch (Exception e) {
        }
    }

    public void onClickAdEvent(String source, String code, String title, String serviceCode) {
        try {
            UmengEventsKt.onClickCommonAdEvent(itemView.getContext(), pageName, "7".equals(source) ? "7" : "acme",
                    code, title, serviceCode);
        } catch (Exception e) {
        }
    }
}
