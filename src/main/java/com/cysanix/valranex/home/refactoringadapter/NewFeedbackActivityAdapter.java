/*
 * Adapts feedback entries into a multi-type list. Each entity's base type string is mapped to a
 * view type, and three registered item providers render the rows. Providers are registered through
 * registerItemProvider, and the constructor calls finishInitialize right after super(data).
 */
package com.cysanix.valranex.home.refactoringadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.home.model.FeedBackEntity;

import java.util.List;

import feedback.FeedbackDateItemProvider;
import feedback.FeedbackSystemItemProvider;
import feedback.FeedbackTipItemProvider;

public class NewFeedbackActivityAdapter extends MultipleItemRvAdapter<FeedBackEntity, BaseViewHolder> {
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_DATE = 2;
    public static final int TYPE_EMPTY = 3;
    public NewFeedbackActivityAdapter(@Nullable List<FeedBackEntity> data) {
        super(data);
        finishInitialize();
    }
    @Override public void registerItemProvider() {
        mProviderDelegate.registerProvider(new FeedbackDateItemProvider());
        mProviderDelegate.registerProvider(new FeedbackSystemItemProvider());
        mProviderDelegate.registerProvider(new FeedbackTipItemProvider());
    }
    /**
     * Matching is exact and case-sensitive: "XITONG" gives 1, "DATE" gives 2, the empty string
     * gives 3, and any other value gives 0. A null base type throws here, because equals is called
     * on it.
     */
    @Override public int getViewType(FeedBackEntity data) {
        if (data.getBaseType().equals("XITONG")){
            return TYPE_SYSTEM;
        }else if (data.getBaseType().equals("DATE")){
            return TYPE_DATE;
        }else if (data.getBaseType().equals("")) {
            return TYPE_EMPTY;
        }else {
            return 0;
        }
    }
}
