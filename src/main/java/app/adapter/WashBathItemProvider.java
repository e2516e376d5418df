/*
 * Binds one bill entry to its row view. It shows the entry's name followed by a full-width colon,
 * the amount formatted by ClickUtils.formatAmount, and an icon chosen from the entry's type.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.WashBathBean;

/**
 * 洗浴账单适配器
 */
public class WashBathItemProvider extends BaseItemProvider<WashBathBean, BaseViewHolder> {


    @Override
    public int viewType() {
        return 0;
    }
    @Override
    public int layout() {
        // Layout inflated for each row.
        return R.layout.washbathmoneyitem;
    }

    @Override
    public void convert(BaseViewHolder helper, WashBathBean data, int position) {
        ImageView iconview = helper.getView(butterknife.R.id.icon);
        TextView titleview = helper.getView(R.id.name);
        TextView numberview = helper.getView(R.id.aimi);
        titleview.setText(data.getName() +"：" );
        // Prefixing an empty string turns the formatted result into a String for setText.
        numberview.setText("" + ClickUtils.formatAmount(data.getAmount()));
        // Types 0, 1 and -1 each map to their own icon. Any other type leaves the ImageView's
        // current image as it was.
        if(data.getType()==0){
            iconview.setImageResource(R.mipmap.ble_aimibi_icon);
        }else if(data.getType()==1){
            iconview.setImageResource(R.mipmap.ble_zhuanyongdou);
        }else if(data.getType()==-1){
            iconview.setImageResource(R.mipmap.ble_shouxing_icon);
        }
    }
}
