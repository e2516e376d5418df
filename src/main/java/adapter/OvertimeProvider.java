/*
 * Binds an order to layout mytakefragmentadapterprovider3. It shows the same fields as the storage
 * rows, plus the timeout pickup address and the manager name. It then picks a badge image by order
 * type. Any exception ends binding silently at the line that throws.
 */
package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.zhgz.entity.ZhgzHomeEntity;

public class OvertimeProvider extends BaseItemProvider<ZhgzHomeEntity.DataBean.ContentBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // Returns 3, which matches TimeoutPickupProvider and its layout.
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.mytakefragmentadapterprovider3;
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
            helper.setText(R.id.chaoshidizhi, data.getTimeoutTakeAddress());
            helper.setText(R.id.guanliyuan, data.getManagerName());
            helper.setText(R.id.payType,data.getPayModelName());
            ImageView yanshi = helper.getView(R.id.yanshi);
            // Type 2 gets the overtime image and type 3 the irregularities image; other types
            // leave the image view as the recycled row had it.
            if(data.getOrderType() == 2){
                yanshi.setImageResource(R.mipmap.overtime);
            } else if(data.getOrderType() == 3){
                yanshi.setImageResource(R.mipmap.irregularities);
            }


        } catch (Exception ex) {

        }
    }
}
