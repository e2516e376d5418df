/*
 * Binds an order to the layout that layout() returns: the lattice location and size, pickup phone,
 * service hotline, pay mode, and store and expiry times formatted by ClickUtils. The fee view
 * shows only for the pay-on-storage mode. All binding sits in one try block, so the first
 * exception ends it silently, and views after that point keep what the recycled row last held.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.zhgz.entity.ZhgzHomeEntity;

public class StoragePaymentProvider extends BaseItemProvider<ZhgzHomeEntity.DataBean.ContentBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // Returns 2, the same value and layout that StoragePickupProvider uses.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.mytakefragmentadapterprovider2;
    }

    @Override
    public void convert(BaseViewHolder helper, ZhgzHomeEntity.DataBean.ContentBean data, int position) {
        try {

            helper.setText(R.id.weizhi, data.getLatticeInfo() != null ? data.getLatticeInfo().getLocation() : "");
            helper.setText(R.id.daxiao, data.getLatticeInfo() != null ? data.getLatticeInfo().getSpec() : "");
            helper.setText(R.id.quhuoren, data.getTakeCustomerTel());
            helper.setText(R.id.dianhua, data.getServiceHotTel());
            helper.setText(R.id.createDate, ClickUtils.formatDateTime(data.getStoreDatetime()));
            helper.setText(R.id.endDate, ClickUtils.formatDateTime(data.getExpireDatetime()));
            TextView yanshi = helper.getView(R.id.yanshifeiyong);
            yanshi.setVisibility(View.VISIBLE);
            helper.setText(R.id.payType,data.getPayModelName());

            // Only the exact string 存物付款 (pay on storage) shows the fee; any other pay mode hides
            // it.
            if(data.getPayModelName().equals("存物付款")){
                // When there is no store-time entry, the row shows ￥0.0元 instead of keeping a
                // recycled price; a price of 3.5 shows ￥3.5元.
                if(data.getLatticeInfo()!=null&&data.getLatticeInfo().getStoreTime()!=null){
                    yanshi.setText("￥"+data.getLatticeInfo().getStoreTime().getPrice()+"元");
                }else {
                    yanshi.setText("￥0.0元");
                }
                yanshi.setVisibility(View.VISIBLE);
            }else {
                yanshi.setVisibility(View.GONE);
            }

        } catch (Exception ex) {

        }
    }
}
