/*
 * Binds an order to layout mytakefragmentadapterprovider3. It shows the lattice, phone, time,
 * timeout address, manager and pay-mode fields. The order type then sets both the badge image and
 * the label of the pickup line. Any exception ends binding silently.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.zhgz.entity.ZhgzHomeEntity;

public class TimeoutPickupProvider extends BaseItemProvider<ZhgzHomeEntity.DataBean.ContentBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // Returns 3, the same value and layout as OvertimeProvider.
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
            TextView chaoshilingqu = helper.getView(R.id.chaoshilingqu);

            // Type 2 pairs the overtime image with the label 超时领取： (timeout pickup), and type 3
            // pairs the irregularities image with 违规领取： (violation pickup). Other types leave both
            // the image and the label as the recycled row had them.
            if(data.getOrderType() == 2){
                yanshi.setImageResource(R.mipmap.overtime);
                chaoshilingqu.setText("超时领取：");
            } else  if(data.getOrderType() == 3){
                chaoshilingqu.setText("违规领取：");
                yanshi.setImageResource(R.mipmap.irregularities);
            }


        } catch (Exception ex) {

        }
    }
}
