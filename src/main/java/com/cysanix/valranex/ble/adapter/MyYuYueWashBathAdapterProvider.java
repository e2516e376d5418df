/*
 * Binds one appointment record into a list row: it writes the record's number, address, start date
 * and end date into labelled text views and picks the image for the wancheng view from the
 * record's status code. convert does all the binding, onClick only passes through to the base
 * provider, viewType returns the adapter's TYPE_RECORD and layout returns the xiyuyuyueitemprovider
 * layout id.
 */
package com.cysanix.valranex.ble.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.home.model.MyYuYueWashBathRecordModel;

public class MyYuYueWashBathAdapterProvider extends BaseItemProvider<MyYuYueWashBathRecordModel.DataBean.ListBean, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder baseViewHolder, MyYuYueWashBathRecordModel.DataBean.ListBean data, int position) {

        // Any exception thrown while binding is caught and dropped, so a row keeps whatever values
        // were set before the failing call.
        try {
            baseViewHolder.setText(R.id.no,"设备编号："+data.getNo());
            baseViewHolder.setText(R.id.dizhi,data.getAddress());
           baseViewHolder.setText(R.id.startDate,"预约生效时间："+data.getStartDate());
            baseViewHolder.setText(R.id.endDate,"预约失效时间："+data.getEndDate());
            // This image view shows an image only when the status is 1, 2, 3, 4, 5 or 8. For any
            // other status the view is hidden, so a reused holder does not keep the image of an
            // earlier row.
            ImageView imageView=baseViewHolder.getView(R.id.wancheng);
            // Status 1 gets reservation_success, 2 and 3 share reservationwancheng, 4 gets
            // reservation_failure, and 5 and 8 share reservationfailure. Every matched branch also
            // makes the view visible.
            if(data.getStatus()==1){

                baseViewHolder.setText(R.id.startDate,"预约生效时间："+data.getStartDate());
                baseViewHolder.setText(R.id.endDate,"预约失效时间："+data.getEndDate());
                imageView.setImageResource(R.mipmap.reservation_success);
                imageView.setVisibility(View.VISIBLE);

            }else if(data.getStatus()==3||data.getStatus()==2){

                baseViewHolder.setText(R.id.startDate,"预约生效时间："+data.getStartDate());
                baseViewHolder.setText(R.id.endDate,"预约失效时间："+data.getEndDate());
                imageView.setImageResource(R.mipmap.reservationwancheng);
                imageView.setVisibility(View.VISIBLE);
            }else if(data.getStatus()==4){

                baseViewHolder.setText(R.id.startDate,"预约生效时间："+data.getStartDate());
                baseViewHolder.setText(R.id.endDate,"预约失效时间："+data.getEndDate());
                imageView.setImageResource(R.mipmap.reservation_failure);
                imageView.setVisibility(View.VISIBLE);
            }else if(data.getStatus()==5||data.getStatus()==8){

                baseViewHolder.setText(R.id.startDate,"预约生效时间："+data.getStartDate());
                baseViewHolder.setText(R.id.endDate,"预约失效时间："+data.getEndDate());
                imageView.setImageResource(R.mipmap.reservationfailure);
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.INVISIBLE);
            }


        }catch (Exception e){

        }

    }

    @Override
    public void onClick(BaseViewHolder helper, MyYuYueWashBathRecordModel.DataBean.ListBean data, int position) {

        super.onClick(helper, data, position);
    }

    @Override
    public int viewType() {
        return MyYuYueWashBathAdapter.TYPE_RECORD;
    }

    @Override
    public int layout() {
        return R.layout.xiyuyuyueitemprovider;
    }
}
