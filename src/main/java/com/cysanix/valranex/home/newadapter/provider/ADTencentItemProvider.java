/*
 * Binds a slot for a Tencent ad. It shows or hides a divider based on the title and wires a close
 * button that passes the row's position to the ItemCloseCallback given at construction. On a
 * bean's first bind, it hands the row's views to a new TencentAdHelper. The bean's baoguang flag
 * limits that helper call to the first bind; later binds only redo visibility and listeners.
 * mContext is cast to Activity, so this provider works only when the adapter has an Activity
 * context.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.TencentAdHelper;
import com.cysanix.valranex.common.utils.ItemCloseCallback;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.newmodel.ItemsBean;

public class ADTencentItemProvider extends BaseItemProvider<ItemsBean, BaseViewHolder> {

    /**
     * Receives the position of the row to close. It is passed both to the close button and to
     * TencentAdHelper.
     */
    public ItemCloseCallback closeListener;
    public ADTencentItemProvider(ItemCloseCallback itemCloseCallback) {
        this.closeListener = itemCloseCallback;
    }

    @Override
    public int viewType() {
        // View type key 11 routes Tencent ad rows to this provider.
        return 11;
    }


    @Override
    public void convert(BaseViewHolder helper, final ItemsBean bean, int position) {
        if (bean == null) {
            return;
        }
        try{
            View view = helper.getView(R.id.view);
            // The divider is hidden when the title is empty or exactly "True"; a title such as
            // "News" shows it.
            if (StringUtils2.isEmpty(bean.getTitle()) || bean.getTitle().equals("True")) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
        try {
            RelativeLayout iview = helper.getView(R.id.guanbi);
            iview.setVisibility(View.VISIBLE);
            iview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position this row was bound at.
                    closeListener.onClose(position);
                }
            });

            LinearLayout itemView = helper.getView(R.id.zegaicheng);
            // The cover layer's listener only logs, but having a listener makes the layer take the
            // taps that land on it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.log("", "你点击了遮盖层");
                }
            });
            // The ad is bound only on the bean's first bind, and the flag is set before binding,
            // so a failure inside the helper is not retried.
            if (!bean.isBaoguang()) {
                bean.setBaoguang(true);
                LinearLayout contanetview = helper.getView(R.id.adTencent);
                LinearLayout layoutView = helper.getView(R.id.tencentitem);
                // The tencentitem layout is hidden before the helper receives it.
                layoutView.setVisibility(View.GONE);
                // If mContext is not an Activity, the cast throws and the outer catch ends the
                // bind.
                new TencentAdHelper().bind(itemView, layoutView, contanetview, (Activity) mContext, closeListener, position);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int layout() {
        return R.layout.adtencentitemprovider;
    }
}
