/*
 * Binds an order to layout mytakefragmentadapterprovider2 and always shows the quhui view. It then
 * chooses a badge and a fee by order type. Type 0 shows no badge, and shows the amount only for
 * pay on pickup. Type 1 shows the delayed badge with the amount. Every other type shows the
 * overtime badge with the amount. Any exception ends binding silently.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.zhgz.entity.ZhgzHomeEntity;

public class StoragePickupProvider extends BaseItemProvider<ZhgzHomeEntity.DataBean.ContentBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // Returns 2, the same value and layout as StoragePaymentProvider.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.mytakefragmentadapterprovider2;
    }

    @Override
    public void convert(BaseViewHolder helper, ZhgzHomeEntity.DataBean.ContentBean data, int position) {
        try {

            helper.setText(R.id.weizhi, data.getLatticeInfo().getLocation());
            helper.setText(R.id.daxiao, data.getLatticeInfo().getSpec());
            helper.setText(R.id.quhuoren, data.getTakeCustomerTel());
            helper.setText(R.id.dianhua, data.getServiceHotTel());
            helper.setText(R.id.createDate, ClickUtils.formatDateTime(data.getStoreDatetime()));
            helper.setText(R.id.endDate, ClickUtils.formatDateTime(data.getExpireDatetime()));
            helper.setText(R.id.payType,data.getPayModelName());
            ImageView yanshi = helper.getView(R.id.yanshi);
            TextView yanshifeiyong = helper.getView(R.id.yanshifeiyong);
            TextView quhui = helper.getView(R.id.quhui);
            quhui.setVisibility(View.VISIBLE);

            // Each branch sets the badge and fee visibility explicitly, so a recycled row never
            // keeps the previous row's state.
            if(data.getOrderType() == 0){
                yanshi.setVisibility(View.GONE);
                // Only the exact string 取物付款 (pay on pickup) shows the amount; an amount of 2.5
                // shows ￥2.5元.
                if(data.getPayModelName().equals("取物付款")){
                    yanshifeiyong.setVisibility(View.VISIBLE);
                    yanshifeiyong.setText("￥"+data.getAmount()+"元");
                }else {
                    yanshifeiyong.setVisibility(View.GONE);
                }

            }else if(data.getOrderType() == 1) {
                yanshi.setImageResource(R.mipmap.delayed);
                yanshi.setVisibility(View.VISIBLE);
                yanshifeiyong.setVisibility(View.VISIBLE);
                yanshifeiyong.setText("￥"+data.getAmount()+"元");

            }  else {
                yanshi.setImageResource(R.mipmap.overtime);
                yanshi.setVisibility(View.VISIBLE);
                yanshifeiyong.setVisibility(View.VISIBLE);
                yanshifeiyong.setText("￥"+data.getAmount()+"元");

            }

        } catch (Exception ex) {

        }
    }
}
