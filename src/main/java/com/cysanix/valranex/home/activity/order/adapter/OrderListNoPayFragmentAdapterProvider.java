/*
 * Binds one order row and handles taps on it. Binding fills in the service name, creation date and
 * ￥-prefixed price, then styles the row by order state. A tap sends state "1" to the pay screen
 * and every other state to the details screen, with the id as the orderId extra.
 */
package com.cysanix.valranex.home.activity.order.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.activity.order.OrderDetailsActivity;
import com.cysanix.valranex.home.activity.order.OrderPayActivity;
import com.cysanix.valranex.home.model.OrderListNoPayModel;

/****************************
 * 订单适配器
 */

public class OrderListNoPayFragmentAdapterProvider extends BaseItemProvider<OrderListNoPayModel.DataBean, BaseViewHolder> {
    /**
     * Returns 1, the same value the adapter's getViewType gives for every item.
     */
    @Override
    public int viewType() {

        return 1;
    }

    @Override
    public int layout() {
        return R.layout.orderlistnopayfragmentadapterprovider;
    }


    @Override
    public void convert(BaseViewHolder helper, OrderListNoPayModel.DataBean item, int position) {
        // 数据绑定
        try {
            helper.setText(R.id.orderType, item.getServiceName());

            helper.setText(R.id.createDate, item.getCreateAt());
            helper.setText(R.id.payableMoney, "￥" + ClickUtils.formatPrice(item.getPayableMoney()));
            TextView tv_price = (TextView) helper.getView(R.id.payableMoney);
            LinearLayout tv_weizhifu = (LinearLayout) helper.getView(R.id.weizhifulinear);
            ImageView tv_wancheng = (ImageView) helper.getView(R.id.wancheng);
            // Both branches set all three views, so a recycled row drops the previous order's
            // look. Only Resources.NotFoundException is caught, so a null state throws out of this
            // method.
            if (item.getOrderState().equals("1")) {
                tv_price.setTextColor(mContext.getResources().getColor(R.color.color_ff4e4e));
                tv_weizhifu.setVisibility(View.VISIBLE);
                tv_wancheng.setVisibility(View.GONE);
            } else {
                tv_price.setTextColor(mContext.getResources().getColor(R.color.black_33));
                tv_weizhifu.setVisibility(View.GONE);
                tv_wancheng.setVisibility(View.VISIBLE);
            }
        } catch (Resources.NotFoundException e) {

        }


    }

    @Override
    public void onClick(BaseViewHolder helper, OrderListNoPayModel.DataBean data, int position) {
        super.onClick(helper, data, position);
        // Unlike binding, this catches every exception, so a null state or a failed launch ends
        // the tap silently. The id is turned into a string with + "", so 7 becomes "7".
        try {
            if (data.getOrderState().equals("1")) {
                Intent intent = new Intent(mContext, OrderPayActivity.class);
                intent.putExtra("orderId", data.getId() + "");
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("orderId", data.getId() + "");
                mContext.startActivity(intent);
            }
        } catch (Exception e) {

        }

    }
}
