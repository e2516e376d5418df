/*
 * Shows orders in groups: each DataBeanX in dataList is one group, with its title bound as a
 * header and each DataBean in its data list bound as a child row. A group reports children only
 * while its selected flag is true, so selectItem and deselectItem decide which groups have rows by
 * changing that flag in place on the entries. Each row is styled by its order state. Tapping its
 * check area opens the pay screen for state "1" or the details screen for any other state, passing
 * the order id.
 */
package com.cysanix.valranex.home.activity.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.activity.order.OrderDetailsActivity;
import com.cysanix.valranex.home.activity.order.OrderPayActivity;
import com.cysanix.valranex.home.model.OrderListNoPayModelALL;

import java.util.List;

/**
 * 未支付订单适配器
 *
 */
public class OrderListNoALLPayFragmentAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Kept by reference from the constructor, not copied, and public. Changes callers make to the
     * list or its entries are what the next count or bind reads.
     */
    public List<OrderListNoPayModelALL.DataBeanX> dataList;

    public OrderListNoALLPayFragmentAdapter(Context context, List<OrderListNoPayModelALL.DataBeanX> dataList) {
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
     * Clears the flag, then calls notifyChildrenRemoved with the position when notify is true or
     * notifyDataChanged otherwise. Any exception, such as a null list or a position outside
     * 0..size-1, is caught and dropped, so the flag stays as it was and neither call is made.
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
     * Same shape as setItemDeselected, but it sets the flag and calls notifyChildrenInserted on
     * the notify path. Failures are swallowed the same way.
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
     * No guard here: a null list or an out-of-range position throws to the caller, and
     * getChildrenCount calls this for every group it is asked about.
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
        return R.layout.orderlistnopayfragmentadapterprovider;

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // 绑定子TextView
        try {
            OrderListNoPayModelALL.DataBeanX dataBeanX = dataList.get(groupPosition);
            OrderListNoPayModelALL.DataBeanX.DataBean dataBean = dataBeanX.getData().get(childPosition);
            holder.setText(R.id.orderType, dataBean.getServiceName());
            holder.setText(R.id.createDate, dataBean.getCreateAt());
            holder.setText(R.id.payableMoney, "￥" + ClickUtils.formatPrice(dataBean.getPayableMoney()));
            TextView tv_price = (TextView) holder.get(R.id.payableMoney);
            LinearLayout tv_weizhifu = (LinearLayout) holder.get(R.id.weizhifulinear);
            ImageView tv_wancheng = (ImageView) holder.get(R.id.wancheng);
            // State "1" takes the payment path: the price uses color_ff4e4e, the weizhifulinear
            // row is shown and the wancheng icon is hidden; any other state reverses this. Both
            // branches set all three views, so a recycled row never keeps the previous order's
            // look. A null state throws NullPointerException, which the catch below does not stop,
            // since it handles only Resources.NotFoundException.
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
            // A fresh listener replaces the old one on every bind, so a recycled row opens the
            // order it now shows. The id is turned into a string with + "", so an id of 42 is sent
            // as the orderId extra "42".
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getOrderState().equals("1")) {
                        Intent intent = new Intent(mContext, OrderPayActivity.class);
                        intent.putExtra("orderId", dataBean.getId() + "");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.putExtra("orderId", dataBean.getId() + "");
                        mContext.startActivity(intent);
                    }
                }
            });
        } catch (Resources.NotFoundException e) {

        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {

        boolean isItemSelected = isItemSelected(groupPosition);

        // Unselected groups report 0 children, and so do selected groups whose data list is null;
        // a selected group with three DataBean entries reports 3.
        if (isItemSelected == false) {
            return 0;
        } else {
            OrderListNoPayModelALL.DataBeanX dataBeanX = dataList.get(groupPosition);

            List<OrderListNoPayModelALL.DataBeanX.DataBean> listItem = dataBeanX.getData();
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
            OrderListNoPayModelALL.DataBeanX dataBeanX = dataList.get(groupPosition);

            holder.setText(R.id.tv, dataBeanX.getTitle());

            TextView tv = (TextView) holder.get(R.id.msg);

            // The msg view appears only on the first group's header. Every other header hides it,
            // which also resets a header view recycled from position 0.
            if (groupPosition == 0) {

                tv.setVisibility(View.VISIBLE);

            } else {

                tv.setVisibility(View.GONE);

            }
        } catch (Exception e) {

        }


    }
}
