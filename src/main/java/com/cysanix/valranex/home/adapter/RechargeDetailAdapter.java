/*
 * Binds a grouped transaction list where month header rows and detail rows share one list of
 * MultiItemEntity items, and each row's layout is picked from the item's type code. Month rows
 * show a label and an expand or collapse icon. Detail rows show amount, name and time. collapseAll
 * and collapseAllExcept fold expandable rows back by calling the base adapter's collapse, which
 * removes the child rows that follow each header.
 */
package com.cysanix.valranex.home.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.home.model.MonthModel;
import com.cysanix.valranex.home.model.RechargeDetailModel;

import java.util.List;

/**
 * 交易明细adapter
 */
public class RechargeDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public int dataOffset = 0;
    public boolean expandAll = false;

    public RechargeDetailAdapter(List<MultiItemEntity> entity) {
        super(entity);

        // Each code an item returns from getItemType maps to a row layout here, and both detail
        // codes inflate the same layout.
        addItemType(TYPE_MONTH, R.layout.recharge_detail_type_month_item);
        addItemType(TYPE_DETAIL, R.layout.recharge_detail_type_detail_item);
        addItemType(TYPE_DETAIL_SECOND, R.layout.recharge_detail_type_detail_item);
    }


    public static final int TYPE_MONTH = 1;
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_DETAIL_SECOND = 3;
    public int expandedPosition;


    public void collapseAll() {
        // Walks from the last position down to the first non-header position, so rows removed
        // behind position i do not shift the positions still to be visited.
        for (int i = mData.size() - 1; i >= 0 + getHeaderLayoutCount(); i--) {
            collapse(i);
        }
    }

    public void collapseAllExcept(int position) {
        for (int i = mData.size() - 1; i >= 0 + getHeaderLayoutCount(); i--) {
            // The kept position is skipped, so that group stays open while every other group
            // folds.
            if (i == position) {
                continue;
            }
            collapse(i);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case TYPE_DETAIL:
            case TYPE_DETAIL_SECOND:
                RechargeDetailModel recharge_detail_first = (RechargeDetailModel) item;
                // The amount colour is set on every bind, while a null money, name or time leaves
                // that view's previous text unchanged.
                helper.setTextColor(R.id.money, mContext.getResources().getColor(R.color.black_1e));
                if (recharge_detail_first != null) {
                    if (recharge_detail_first.getMoney() != null) {
                        helper.setText(R.id.money, recharge_detail_first.getMoney());
                    }

                    if (recharge_detail_first.getName() != null) {
                        helper.setText(R.id.name, recharge_detail_first.getName());
                    }

                    if (recharge_detail_first.getTime() != null) {
                        helper.setText(R.id.time, recharge_detail_first.getTime());
                    }
                }
                break;
            case TYPE_MONTH:
                if (item == null) {
                    return;
                }
                MonthModel recharge_detail_month = (MonthModel) item;
                if (recharge_detail_month.getMonth() != null) {
                    // The icon follows isExpanded, and a null month leaves both the label and the
                    // icon untouched.
                    helper.setText(R.id.month, recharge_detail_month.getMonth())
                            .setImageResource(R.id.expand, recharge_detail_month.isExpanded() ? R.mipmap.recharge_detail_expand : R.mipmap.recharge_detail_collapse);
                }
                break;
        }
    }
}
