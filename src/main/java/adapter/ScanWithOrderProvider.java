/*
 * Binds an order row with a scan button that opens ZHGZQUCaptureActivity through a ZxingConfig.
 * Both branches open that activity, and each sends the order id as text and the entity itself.
 * USER orders are sent with type QU. Other orders are sent with type ADMIN, after the static
 * ZhgzHomeActivity.scanMode is set to 1. A new click listener is attached on every bind, so it
 * always uses the current row's data.
 */
package adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.zhgz.entity.ZhgzHomeEntity;
import com.cysanix.valranex.zhgz.scanqu.ZHGZQUCaptureActivity;
import com.cysanix.valranex.zhgz.ui.activity.ZhgzHomeActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

public class ScanWithOrderProvider extends BaseItemProvider<ZhgzHomeEntity.DataBean.ContentBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // Returns 1 with the same layout as ScanProvider.
        return 1;
    }

    @Override
    public int layout() {
        // Layout and ids use the fully qualified R; the scanner colours use the imported R.
        return com.cysanix.valranex.R.layout.mytakefragmentadapterprovider;
    }

    @Override
    public void convert(BaseViewHolder helper, ZhgzHomeEntity.DataBean.ContentBean data, int position) {
        try {

            TextView saoyisao = helper.getView(com.cysanix.valranex.R.id.saoyisao);
            //扫取物码
            saoyisao.setOnClickListener(v -> startScan(data,v));
            // storeTakeType 0 shows the scan button and 1 hides it; other values keep the recycled
            // visibility.
            if(data.getStoreTakeType()==0){
                saoyisao.setVisibility(View.VISIBLE);
            }else if(data.getStoreTakeType()==1){
                saoyisao.setVisibility(View.GONE);
            }
            // Because the listener is set above, a click still works even if a later line throws
            // and stops binding.
            helper.setText(com.cysanix.valranex.R.id.weizhi, data.getLatticeInfo().getLocation());
            helper.setText(com.cysanix.valranex.R.id.daxiao, data.getLatticeInfo().getSpec());
            helper.setText(com.cysanix.valranex.R.id.quhuoren, data.getTakeCustomerTel());
            helper.setText(com.cysanix.valranex.R.id.dianhua, data.getServiceHotTel());
            helper.setText(com.cysanix.valranex.R.id.payType,data.getPayModelName());
            helper.setText(com.cysanix.valranex.R.id.createDate, ClickUtils.formatDateTime(data.getStoreDatetime()));
            helper.setText(com.cysanix.valranex.R.id.endDate, ClickUtils.formatDateTime(data.getExpireDatetime()));

        } catch (Exception ex) {

        }
    }

    /**
     * Called from the click listener, outside the bind try block, so exceptions here are not
     * caught by it.
     */
    private void startScan(ZhgzHomeEntity.DataBean.ContentBean entity, View view) {
        // isNotFastClick gates repeated taps; a rejected tap returns before any intent is built.
        if (!ClickUtils.isNotFastClick()) {
            return;
        }
        // An exact match on USER selects type QU; every other type is sent as ADMIN.
        if (entity.getType().equals("USER")) {
            //用户扫码
            Intent intent = new Intent(mContext, ZHGZQUCaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setPlayBeep(true);
            config.setShake(true);
            config.setShowbottomLayout(false);
            config.setDecodeBarCode(false);
            config.setDecodeBarCode(true);
            // Colours are given as resource ids.
            config.setReactColor(R.color.colorAccent);
            config.setFrameLineColor(com.cysanix.valranex.R.color.ffffff);
            config.setScanLineColor(R.color.colorAccent);
            config.setFullScreenScan(false);

            intent.putExtra("zxingConfig", config);
            intent.putExtra("type", "QU");
            // The id is turned into text by concatenation, so an id of 42 is sent as "42".
            intent.putExtra("orderId",""+entity.getId());
            intent.putExtra("entity", entity);
            mContext.startActivity(intent);

        } else {
            // The admin branch opens the same scanner activity as the user branch and differs only
            // in the type extra and scanMode.
            Intent intent = new Intent(mContext, ZHGZQUCaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setPlayBeep(true);
            config.setShake(true);
            config.setShowbottomLayout(false);
            config.setDecodeBarCode(false);
            config.setDecodeBarCode(true);
            config.setReactColor(R.color.colorAccent);
            config.setFrameLineColor(com.cysanix.valranex.R.color.ffffff);
            config.setScanLineColor(R.color.colorAccent);
            config.setFullScreenScan(false);
            intent.putExtra("zxingConfig", config);
            intent.putExtra("type", "ADMIN");
            // scanMode is static shared state, and it is set before the activity starts.
            ZhgzHomeActivity.scanMode = 1;
            // The admin intent carries the same orderId and entity extras as the user one.
            intent.putExtra("orderId",""+entity.getId());
            intent.putExtra("entity", entity);
            mContext.startActivity(intent);
        }
    }
}
