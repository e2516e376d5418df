/*
 * Shows one purchased ticket. The TicketModel passed under TICKET_DETAIL_KEY fills the text
 * fields, and its number is drawn as a QR code. The title and the ticket name both come from the
 * stored "device_service_name", and the delete icon is always hidden. Going to main opens
 * DeviceMainActivity and finishes this screen.
 */
package com.cysanix.valranex.device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.yzq.zxinglibrary.encode.CodeCreator;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.utilcode.util.ConvertUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.device.model.TicketModel;

public class TicketDetailActivity  extends BaseActivity {

    /**
     * Callers must put the Parcelable TicketModel under this key.
     */
    public final static String TICKET_DETAIL_KEY = "ticket_detail";

    @BindView(R.id.code_img)
    public ImageView mCodeImg;
    @BindView(R.id.english_name)
    public TextView mEnglishName;
    @BindView(R.id.delete)
    public ImageView mDelete;
    @BindView(R.id.ticket)
    public TextView mTicket;
    @BindView(R.id.num)
    public TextView mNum;
    @BindView(R.id.location)
    public TextView mLocation;
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.end)
    public TextView mEnd;
    @BindView(R.id.time)
    public TextView mTime;


    /**
     * Overrides the base navigation so that main means DeviceMainActivity, and finishes this
     * screen after launching it.
     */
    @Override
    public void navigateToMain() {

        try {
            launchActivity(DeviceMainActivity.class);
            finish();
        }catch (Exception e){}
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        try{
            initTitleBar(true, true,
                    SPUtils.getInstance().getString("device_service_name"), null, 0, 0);

            mDelete.setVisibility(View.GONE);

            // When the intent has no extras, getExtras() is null and the exception is caught, so
            // the screen shows only its title.
            TicketModel ticketModel = getIntent().getExtras().getParcelable(TICKET_DETAIL_KEY);

            if(ticketModel != null) {

                if(!StringUtils.isEmpty(ticketModel.getStrNo())){
                    // The QR image is drawn only for a non-empty number, at 800 by 320 dp
                    // converted to pixels; at density 2.0 that is 1600 by 640 px.
                    mCodeImg.setImageBitmap(CodeCreator.createQRCode(ticketModel.getStrNo(), ConvertUtils.dp2px(800.0F),
                            ConvertUtils.dp2px(320.0F), null));
                }

                // Rate and unit are joined with no separator, so rate 5 with unit 元 shows "面值:5元".
                mTicket.setText("面值:" + ticketModel.getRate() + ticketModel.getUnit());
                mNum.setText("编号" + ticketModel.getEquipmentNo());
                mLocation.setText("位置:" + ticketModel.getLocation());
                // The default is an empty string, so a missing service name shows only "券".
                mName.setText(SPUtils.getInstance().getString("device_service_name",
                        "") + "券");
                mEnd.setText("失效时间:" + ticketModel.getExporetime());
                mTime.setText("购买时间:" + ticketModel.getAddtime());
            }
        }catch (Exception e){}
    }


    @Override
    public int getLayoutId() {
        return R.layout.ticket_detail_activity;
    }
}
