/*
 * Shows TopUpModel records in groups: each DataBeanX is a group whose title goes in the header and
 * whose data list supplies the child rows. A group has children only while its selected flag is
 * true, and selectItem and deselectItem flip that flag in place on entries of the shared dataList.
 * Each row shows the order number, service name, date and amount, and the record's state sets the
 * price color and the weizhifulinear row.
 */
package com.cysanix.valranex.home.activity.order.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.TopUpModel;

import java.util.List;

/**
 * 消费账单
 *
 */
public class OrderListNoALLPayFragmentAdapter2 extends GroupedRecyclerViewAdapter {

    /**
     * Kept by reference, not copied; the list is read again on every count and bind.
     */
    public List<TopUpModel.DataBeanX> dataList;

    public OrderListNoALLPayFragmentAdapter2(Context context, List<TopUpModel.DataBeanX> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public int getGroupCount() {
        // 返回数据长度
        return dataList == null ? 0 : dataList.size();
    }

    public void deselectItem(int position) {
        setItemDeselected(position, false);
    }

    /**
     * A null list or a bad position throws inside the try, and the exception is dropped. The flag
     * stays unchanged and the notifyChildrenRemoved or notifyDataChanged call is skipped.
     */
    public void setItemDeselected(int position, boolean notify) {
        try {
                                    dataList.get(position).setSelected(false);
                                if (notify) {
                    notifyChildrenRemoved(position);
                } else {
                    notifyDataChanged();
                }
        } catch (Exception e) {

        }

    }

    public void selectItem(int position) {
        setItemSelected(position, false);
    }

    /**
     * Sets the flag, then calls notifyChildrenInserted when notify is true or notifyDataChanged
     * otherwise; failures are dropped as in setItemDeselected.
     */
    public void setItemSelected(int position, boolean notify) {
        try {
                                    dataList.get(position).setSelected(true);
                                if (notify) {
                    notifyChildrenInserted(position);
                } else {
                    notifyDataChanged();
                }
        } catch (Exception e) {

        }

    }

    /**
     * Unguarded: a null list or an out-of-range position throws here, and getChildrenCount passes
     * that exception on to its caller.
     */
    public boolean isItemSelected(int position) {

        boolean isItemSelected = dataList.get(position).isSelected();

        return isItemSelected;
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        // 分组标题布局
        return R.layout.item_group;
    }

    @Override
    public int getChildLayout(int viewType) {
        // 子项布局
        return R.layout.orderlistnopayfragmentadapterprovider2;

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // 绑定子
        try {
            TopUpModel.DataBeanX dataBeanX = dataList.get(groupPosition);
            TopUpModel.DataBeanX.DataBean dataBean = dataBeanX.getData().get(childPosition);
            holder.setText(R.id.order, dataBean.getOrderNumber());
            holder.setText(R.id.orderType, dataBean.getServiceName());
            holder.setText(R.id.createDate, dataBean.getCreateAt());
            // The price comes from getAmount rather than getPayableMoney. It is formatted by
            // ClickUtils.formatPrice and prefixed with ￥.
            holder.setText(R.id.payableMoney, "￥" + ClickUtils.formatPrice(dataBean.getAmount()));
            TextView tv_price = (TextView) holder.get(R.id.payableMoney);
            LinearLayout tv_weizhifu = (LinearLayout) holder.get(R.id.weizhifulinear);
            ImageView tv_wancheng = (ImageView) holder.get(R.id.wancheng);
            // State "1" gives the color_ff4e4e price and shows the weizhifulinear row; any other
            // state gives black_33 and hides that row; the wancheng icon shows only in the latter.
            // Only Resources.NotFoundException is caught, so a null state still throws out of this
            // method.
            if (dataBean.getOrderState().equals("1")) {
                tv_price.setTextColor(mContext.getResources().getColor(R.color.color_ff4e4e));
                tv_weizhifu.setVisibility(View.VISIBLE);
                tv_wancheng.setVisibility(View.GONE);
            } else {
                tv_price.setTextColor(mContext.getResources().getColor(R.color.black_33));
                tv_weizhifu.setVisibility(View.GONE);
                tv_wancheng.setVisibility(View.VISIBLE);
            }
            LinearLayout check = (LinearLayout) holder.get(R.id.check);
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Resources.NotFoundException e) {

        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {

        boolean isItemSelected = isItemSelected(groupPosition);

        // Unselected groups, and selected groups with a null data list, report 0 children.
        // Otherwise the count is the size of the group's data list, for example 5 for five
        // records.
        if (!isItemSelected) {
            return 0;
        } else {
            TopUpModel.DataBeanX dataBeanX = dataList.get(groupPosition);

            List<TopUpModel.DataBeanX.DataBean> listItem = dataBeanX.getData();
            if (listItem != null) {
                return listItem.size();
            } else {
                return 0;
            }
        }

    }


    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }
    
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // 绑定标题

        try {
            TopUpModel.DataBeanX dataBeanX = dataList.get(groupPosition);

            holder.setText(R.id.tv, dataBeanX.getTitle());

            TextView tv = (TextView) holder.get(R.id.msg);

            // Both branches hide the msg view, so no header in this list shows it, including the
            // first.
            if (groupPosition==0){
                tv.setVisibility(View.GONE);
            }else {
                tv.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }


    }
}
