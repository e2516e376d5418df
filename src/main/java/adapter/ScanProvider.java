/*
 * Binds an order row that has a scan button, and opens a scanner screen configured with a
 * ZxingConfig when the button is clicked. USER orders open ZHGZQUCaptureActivity with type QU and
 * the order entity attached. Any other type opens ZHGZCaptureActivity with type ADMIN, after
 * setting the static ZhgzHomeActivity.scanMode to 1. Each bind replaces the click listener, so a
 * click always acts on the row's current data.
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
import com.cysanix.valranex.zhgz.scan.ZHGZCaptureActivity;
import com.cysanix.valranex.zhgz.scanqu.ZHGZQUCaptureActivity;
import com.cysanix.valranex.zhgz.ui.activity.ZhgzHomeActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

public class ScanProvider extends BaseItemProvider<ZhgzHomeEntity.DataBean.ContentBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // Returns 1 with the same layout as ScanWithOrderProvider.
        return 1;
    }

    @Override
    public int layout() {
        // The layout, view ids and scanner colours all come from the app's R.
        return com.cysanix.valranex.R.layout.mytakefragmentadapterprovider;
    }

    @Override
    public void convert(BaseViewHolder helper, ZhgzHomeEntity.DataBean.ContentBean data, int position) {
        try {

            TextView saoyisao = helper.getView(com.cysanix.valranex.R.id.saoyisao);
            //扫取物码
            saoyisao.setOnClickListener(v -> startScan(data,v));
            // storeTakeType 0 shows the scan button and 1 hides it; any other value leaves the
            // visibility the recycled view had.
            if(data.getStoreTakeType()==0){
                saoyisao.setVisibility(View.VISIBLE);
            }else if(data.getStoreTakeType()==1){
                saoyisao.setVisibility(View.GONE);
            }
            // The listener is set above, before the lattice info is read, so the button still
            // works even if this line throws and ends binding.
            helper.setText(com.cysanix.valranex.R.id.weizhi, data.getLatticeInfo().getLocation());
            helper.setText(com.cysanix.valranex.R.id.daxiao, data.getLatticeInfo().getSpec());
            helper.setText(com.cysanix.valranex.R.id.quhuoren, data.getTakeCustomerTel());
            helper.setText(com.cysanix.valranex.R.id.payType,data.getPayModelName());
            helper.setText(com.cysanix.valranex.R.id.dianhua, data.getServiceHotTel());
            helper.setText(com.cysanix.valranex.R.id.createDate, ClickUtils.formatDateTime(data.getStoreDatetime()));
            helper.setText(com.cysanix.valranex.R.id.endDate, ClickUtils.formatDateTime(data.getExpireDatetime()));

        } catch (Exception ex) {

        }
    }

    /**
     * Runs outside the bind try block, so anything thrown here reaches the click handler.
     */
    private void startScan(ZhgzHomeEntity.DataBean.ContentBean entity, View view) {
        // A tap that isNotFastClick rejects does nothing, which stops repeated taps from opening
        // several scanners.
        if (!ClickUtils.isNotFastClick()) {
            return;
        }
        // Only the exact string USER takes this branch; every other type goes to the admin
        // scanner.
        if (entity.getType().equals("USER")) {
            //用户扫码
            Intent intent = new Intent(mContext, ZHGZQUCaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setPlayBeep(true);
            config.setShake(true);
            config.setShowbottomLayout(false);
            config.setDecodeBarCode(false);
            config.setDecodeBarCode(true);
            // Colours are passed as resource ids, not colour values.
            config.setReactColor(R.color.colorAccent);
            config.setFrameLineColor(com.cysanix.valranex.R.color.ffffff);
            config.setScanLineColor(R.color.colorAccent);
            config.setFullScreenScan(false);

            // The scanner reads its settings from the zxingConfig extra, and the type extra QU
            // marks a user scan.
            intent.putExtra("zxingConfig", config);
            intent.putExtra("type", "QU");
            // Only the user branch attaches the order entity; the admin intent carries no order
            // data.
            intent.putExtra("entity", entity);
            mContext.startActivity(intent);

        } else {
            // The admin scanner is configured the same way as the user one and differs only in
            // activity and type.
            Intent intent = new Intent(mContext, ZHGZCaptureActivity.class);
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
            // scanMode is static state shared outside the intent, and it is set before the scanner
            // starts.
            ZhgzHomeActivity.scanMode = 1;
            mContext.startActivity(intent);
        }
    }
}
