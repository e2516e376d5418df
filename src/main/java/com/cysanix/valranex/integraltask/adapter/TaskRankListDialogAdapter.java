/*
 * Adapts ranking-list entries to a multi-type RecyclerView adapter in which every entry uses one
 * item type, and TaskRankListItemProvider is the one row provider registered.
 */
package com.cysanix.valranex.integraltask.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.cysanix.valranex.home.model.TaskRankListModel;

import java.util.List;

import provider.TaskRankListItemProvider;

public class TaskRankListDialogAdapter extends MultipleItemRvAdapter<TaskRankListModel.DataBean.RankingListBean, BaseViewHolder> {

    public static final int ITEM_TYPE_DEFAULT = 1;

    public TaskRankListDialogAdapter(@Nullable List<TaskRankListModel.DataBean.RankingListBean> data) {
        super(data);
        // finishInitialize() runs right after the base constructor has taken the list, which may
        // be null.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TaskRankListItemProvider());
    }

    @Override
    public int getViewType(TaskRankListModel.DataBean.RankingListBean entity) {
        // The type never depends on the entity, so every row is type 1 and is drawn by the single
        // provider registered in registerItemProvider().
        return ITEM_TYPE_DEFAULT;
    }
}
