/*
 * Shows a list of RateModel options as buy_ticket_item rows and keeps at most one of them
 * selected. Each row shows the option's time, price and service icon. A tap clears every select
 * flag, marks the tapped model, redraws the list and passes that model to
 * BaseApplication.eventBus.
 */
package com.cysanix.valranex.device.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.base.BaseListViewAdapter;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.device.model.RateModel;
import com.cysanix.valranex.h5web.utils.ClickUtils;

import java.util.List;

import bus.EventBus;
import com.zhy.adapter.abslistview.ViewHolder;

@Keep
public class BuyTicketAdapter extends BaseListViewAdapter<RateModel> {


    public BuyTicketAdapter(Context context, List<RateModel> mData) {
        super(context, R.layout.buy_ticket_item, mData);
    }

    /**
     * Clears the select flag on every item in mDatas; it runs before the tapped item is marked, so
     * that item ends up as the only one selected.
     */
    private void refreshStatus(){
        try {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setSelect(false);
        }} catch (Exception e) {

        }
    }

    @Override
    public void convert(ViewHolder holder, RateModel rateModel, int position) {
        try {
            // Both branches set the state because row views are reused and would otherwise keep an
            // earlier selection.
            if (rateModel.isSelect()) {
                holder.getView(R.id.rate_select).setSelected(true);
            } else {
                holder.getView(R.id.rate_select).setSelected(false);
            }
            if (rateModel.getConsumeUnit() != null && rateModel.getConsumeVal() != null) {
                // Value and unit are joined with no space, so 30 and "min" give "30min"; the text
                // is cleared when either one is null.
                holder.setText(R.id.rate_time, rateModel.getConsumeVal() + rateModel.getConsumeUnit());
            } else {
                holder.setText(R.id.rate_time, "");
            }
            if (rateModel.getConsumePrice() != null) {
                holder.setText(R.id.rate_money, rateModel.getConsumePrice());
            } else {
                holder.setText(R.id.rate_money, "");
            }

            // The icon URL comes from the saved "device_service_icon" preference; when it is empty
            // no load is made and the layout's own image stays.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("device_service_icon"))) {
                Glide.with(mContext)
                        .load(SPUtils.getInstance()
                                .getString("device_service_icon")).into((ImageView) holder.getView(R.id.rate_icon));
            }
            holder.setOnClickListener(R.id.rate_group, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped while ClickUtils.isClickAllowed() reports false.
                    if (!ClickUtils.isClickAllowed()) {
                        return;
                    }
                   refreshStatus();
                   rateModel.setSelect(true);
                   notifyDataSetChanged();
                    EventBus eventBus = BaseApplication.eventBus;
                    if (eventBus != null) {
                        eventBus.post(rateModel);
                    }
                }
            });
        } catch (Exception e) {

        }

    }


}
