package com.cysanix.valranex.laundry.adapter.provider;

import bus.EventBus;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.laundry.adapter.LaundryRecordAdapter;
import com.cysanix.valranex.laundry.model.ResultListBeanEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Draws one laundry order card from a ResultListBeanEntity. The card shows the type as title,
 * device and program rows parsed from the JSON snapshot, the amount in two text sizes, and the
 * location. It also shows a status-dependent icon or start button with start and end times.
 * Tapping the start button of an unused order calls sendOrderEvent, which posts "STAERORDER1" for
 * reservations (type 我的预约) or "STAERORDER2" otherwise, along with the position. viewType()
 * gives LaundryRecordAdapter.TYPE_RECORD and layout() gives the laundryprovider layout.
 */
public class LaundryProvider extends BaseItemProvider<ResultListBeanEntity, BaseViewHolder> {

    @Override
    public void convert(final BaseViewHolder helper, ResultListBeanEntity data, final int position) {


        // The title has its own try, so a failure here still lets the snapshot part run.
        try {
            helper.setText(R.id.title,data.getType());
        }catch (Exception e){

        }

        try {
            // The snapshot must hold no, location and programs. A missing one throws, and the
            // outer catch then skips everything after it, leaving later views as they were.
            // equipmentName is optional, and a JSON null counts as absent.
            JSONObject object=new JSONObject(  data.getSnapshot());
            String no=object.getString("no");
            String equipmentName="";
            if (!object.isNull("equipmentName"))
            equipmentName=object.getString("equipmentName");
            String location=object.getString("location");
            // programs is read as a string and parsed again. It works whether the value is a
            // nested array or an array encoded as text.
            JSONArray jsonArray=new JSONArray( object.getString("programs"));

            LinearLayout addlinear= helper.getView(R.id.addlinear);
            // Clearing first keeps program rows from piling up when a holder is bound again.
            addlinear.removeAllViews();
            for (int j=0;j<jsonArray.length();j++){
                JSONObject obj= jsonArray.getJSONObject(j);

                View itemView = LayoutInflater.from(mContext).inflate(R.layout.laundryprovideritem,null);
                TextView name= itemView.findViewById(R.id.name);
                String alias= obj.getString("alias");
                String price= obj.getString("price");
                String jiage=price+"元";
                // Each program row shows alias and price in 元: alias "Quick" with price "3" gives
                // "Quick   3元". A free program shows 免费 instead. A missing free key throws.
                if (!obj.getBoolean("free")){
                    name.setText(alias+"   "+jiage);
                }else
                    name.setText(alias+"   免费");

                addlinear.addView(itemView);
            }
            TextView textView=helper.getView(R.id.no);
           // The bracketed name is added only when non-empty, giving "设备编号：A12(Washer)" or just
           // "设备编号：A12".
           if (StringUtils2.isEmpty(equipmentName)){
                textView.setText("设备编号："+no);
            }else
                textView.setText("设备编号："+no+"("+equipmentName+")");


            TextView jiage= helper.getView(R.id.jiage);
            // Characters 0 to 2 get 48 px and the rest 32 px, all in color_cd0000. For amount 12,
            // the text "12元" draws "12" large and "元" small. For 3.5, "3." is large and "5元"
            // small.
            String str= String.valueOf(data.getAmount())+"元";
            jiage.setText(str);
            SpannableStringBuilder  ssb=new SpannableStringBuilder (jiage.getText());
            ssb.setSpan(  new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_cd0000)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan( new AbsoluteSizeSpan(48), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            jiage.setText(ssb);

            // This builder starts from the text set just above, so its range 2 to str.length()
            // covers the same string.
            SpannableStringBuilder  ssb2=new SpannableStringBuilder (jiage.getText());
            ssb2.setSpan(  new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_cd0000)),  2 , str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb2.setSpan( new AbsoluteSizeSpan(32),  2 , str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            jiage.setText(ssb2);

            helper.setText(R.id.dizhi,location);
            // Dates are built from millisecond timestamps and formatted in the device's default
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ImageView wancheng= helper.getView(R.id.wancheng);
            ImageView kaishixiyi= helper.getView(R.id.kaishixiyi);
            // Status picks the card state. Any other status leaves icon and button visibility
            // unchanged, and a null status throws into the outer catch. NOTPAID shows the failure
            // icon and clears both times.
            if (data.getStatus().equals("NOTPAID")){
                helper.setText(R.id.startDate,"");
                helper.setText(R.id.endDate,"");
                wancheng.setImageResource(R.mipmap.reservationfailure);
                kaishixiyi.setVisibility(View.GONE);
                wancheng.setVisibility(View.VISIBLE);
            }else if (data.getStatus().equals("UNUSED")){
                wancheng.setVisibility(View.GONE);
                kaishixiyi.setVisibility(View.VISIBLE);


                // Reservation cards show creation time as start and washer start as expiry. Other
                // cards show washer start and end. USED and EXPIRED repeat the same choice.
                if (data.getType().equals("我的预约")){
                    String kaishishijian= sdf.format(new Date(data.getCreated_at()));
                    String endtime= sdf.format(new Date(data.getWasher_start_date()));

                    helper.setText(R.id.startDate,"预约开始时间："+kaishishijian);
                    helper.setText(R.id.endDate,"预约失效时间："+endtime);
                }else{
                    String kaishishijian= sdf.format(new Date(data.getWasher_start_date()));
                    String endtime= sdf.format(new Date(data.getWasher_end_date()));

                    helper.setText(R.id.startDate,"洗涤开始时间："+kaishishijian);
                    helper.setText(R.id.endDate,"洗涤完成时间："+endtime);
                }




                // Only unused orders get the start button. Its listener is set on each bind, so
                // the captured data and position belong to the current row.
                kaishixiyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sendOrderEvent(data,position,v);

                    }
                });
            } else if (data.getStatus().equals("USED")){

                if (data.getType().equals("我的预约")){
                    String kaishishijian= sdf.format(new Date(data.getCreated_at()));
                    String endtime= sdf.format(new Date(data.getWasher_start_date()));

                    helper.setText(R.id.startDate,"预约开始时间："+kaishishijian);
                    helper.setText(R.id.endDate,"预约失效时间："+endtime);
                    // A used reservation shows the reservation icon, and a used wash shows the
                    // completion icon.
                    wancheng.setImageResource(R.mipmap.reservation);
                }else{
                    String kaishishijian= sdf.format(new Date(data.getWasher_start_date()));
                    String endtime= sdf.format(new Date(data.getWasher_end_date()));

                    helper.setText(R.id.startDate,"洗涤开始时间："+kaishishijian);
                    helper.setText(R.id.endDate,"洗涤完成时间："+endtime);
                    wancheng.setImageResource(R.mipmap.ordercompletion);
                }



                kaishixiyi.setVisibility(View.GONE);
                wancheng.setVisibility(View.VISIBLE);
            }else if (data.getStatus().equals("EXPIRED")){


                if (data.getType().equals("我的预约")){
                    String kaishishijian= sdf.format(new Date(data.getCreated_at()));
                    String endtime= sdf.format(new Date(data.getWasher_start_date()));

                    helper.setText(R.id.startDate,"预约开始时间："+kaishishijian);
                    helper.setText(R.id.endDate,"预约失效时间："+endtime);
                }else{
                    String kaishishijian= sdf.format(new Date(data.getWasher_start_date()));
                    String endtime= sdf.format(new Date(data.getWasher_end_date()));

                    helper.setText(R.id.startDate,"洗涤开始时间："+kaishishijian);
                    helper.setText(R.id.endDate,"洗涤完成时间："+endtime);
                }



                // Expired orders use the same failure icon as unpaid ones, but with their times
                // filled in.
                wancheng.setImageResource(R.mipmap.reservationfailure);
                kaishixiyi.setVisibility(View.GONE);
                wancheng.setVisibility(View.VISIBLE);

            }


        }catch (Exception e){
        }



    }

    @Override
    public int viewType() {
        return LaundryRecordAdapter.TYPE_RECORD;
    }

    @Override
    public int layout() {
        return R.layout.laundryprovider;
    }

    @Override
    public void onClick(BaseViewHolder helper, ResultListBeanEntity data, int position) {
        // A tap on the card itself does only what the base handler does. Only the start button
        // sends an event.
        super.onClick(helper, data, position);

    }


    public static  void sendOrderEvent(ResultListBeanEntity data,int position,View v){


        // Repeated taps rejected by canClick are dropped before any event is built.
        if(!ClickUtils.canClick(  ))
            return;

        BusEventData data2=new BusEventData();
        // The event type separates a reservation from any other order, and the row is identified
        // only by position. Nothing is sent when BaseApplication.eventBus is null.
        if(data.getType().equals("我的预约")){
            data2.setType("STAERORDER1");
        }else{
            data2.setType("STAERORDER2");
        }

        data2.setPosition( position);
        EventBus bus = BaseApplication.eventBus;
        if (bus!=null)
            bus.post(data2);


    }
}
