/*
 * Fills one laundry order row from a ResultListBeanEntity: the title, one inflated line per
 * service, the device code, a two-size price, the position, and start and end times. It also picks
 * a status image or an action button from the status string. Every step sits in try blocks that
 * swallow exceptions, so a bad field leaves the rest of the row partly bound. Clicking the visible
 * kaishixiyi button calls sendOrderEvent, which sends the row position to BaseApplication.eventBus
 * through i.
 */
package com.cysanix.valranex.laundrydc.adapter.provider;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.cysanix.valranex.laundrydc.model.ResultListBeanEntity;

public class LaundryProvider extends BaseItemProvider<ResultListBeanEntity, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder helper, final ResultListBeanEntity item, int position) {
    // The title is in its own try, so a failure here does not stop the rest of the row from
    // binding.
    try {
      helper.setText(R.id.title,item.getType());
    }catch (Exception ex){


    }
    try {
      LinearLayout linearLayout = helper.getView(R.id.addlinear);
      // Rows are reused, so old service lines are cleared first; without this, lines from earlier
      // items would pile up.
      linearLayout.removeAllViews();
      if (item.getServices()!=null) {
        for (int i = 0; i < item.getServices().size(); i++) {
          View view = LayoutInflater.from(mContext).inflate(R.layout.laundryprovideritem, null);
          TextView name = view.findViewById(R.id.name);
          // A price of 0 or less shows the word "免费" instead of a number. For example, a price of
          // 3 gives "name   3".
          if(item.getServices().get(i).getPrice()>0)
          name.setText(item.getServices().get(i).getName() + "   " + item.getServices().get(i).getPrice());
          else
            name.setText(item.getServices().get(i).getName() + "   " +"免费");

          linearLayout.addView(view);
        }
      }

      TextView textView = helper.getView(R.id.no);
      // The device name is added in brackets only when StringUtils2.isEmpty says it is not empty.
      if(StringUtils2.isEmpty(item.getDeviceName()))
        textView.setText("设备编号："+item.getDeviceCode());
       else
        textView.setText("设备编号："+item.getDeviceCode()+"("+item.getDeviceName()+")");

      TextView jiageTextView = helper.getView(R.id.jiage);
      // The text always ends in "元", so it is at least two characters long and the fixed index 2
      // used below stays in range.
      String msg = String.valueOf(item.getMoney())+"元";
      jiageTextView.setText(String.valueOf(item.getMoney())+"元");
      SpannableStringBuilder style=new SpannableStringBuilder(jiageTextView.getText());
      // The first two characters get red and 48 px. For a text of "12元", "12" is large and "元"
      // falls into the second range.
      style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_cd0000)),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      style.setSpan(new AbsoluteSizeSpan(48),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的大小
      jiageTextView.setText(style);
      // The builder starts from the text that already has its spans, so the first range keeps its
      // style while the rest, from index 2 to the end, gets 32 px.
      SpannableStringBuilder style2=new SpannableStringBuilder(jiageTextView.getText());
      style2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_cd0000)),2,msg.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      style2.setSpan(new AbsoluteSizeSpan(32),2,msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的大小
      jiageTextView.setText(style2);

      helper.setText(R.id.dizhi,item.getPosition());

      ImageView customer = helper.getView(R.id.wancheng);
      ImageView complaint = helper.getView(R.id.kaishixiyi);
      // Any status other than "NOTPAID", "0", "1" or "2" matches no branch, so the images,
      // visibility and dates keep what a reused row last showed.
      if(item.getStatus().equals("NOTPAID")){
        helper.setText(R.id.startDate, "");
        helper.setText(R.id.endDate, "");
        customer.setImageResource(R.mipmap.reservationfailure);
        complaint.setVisibility(View.GONE);
        customer.setVisibility(View.VISIBLE);
      }else if(item.getStatus().equals("0")){
        customer.setVisibility(View.GONE);
        complaint.setVisibility(View.VISIBLE);
        // Rows whose type is "我的预约" get the reservation time labels, and all other types get the
        // washing time labels.
        if(item.getType().equals("我的预约")) {
          helper.setText(R.id.startDate, "预约开始时间：" + item.getStartDate());
          helper.setText(R.id.endDate, "预约失效时间：" + item.getEndDate());
        }
        else {
          helper.setText(R.id.startDate, "洗涤开始时间："+item.getStartDate());
          helper.setText(R.id.endDate, "洗涤完成时间：" + item.getEndDate());
        }
        // Only status "0" shows the kaishixiyi button and sets its listener. The branches after it
        // hide the button again.
        complaint.setOnClickListener(view -> sendOrderEvent(item, position, view));
      }else if(item.getStatus().equals("1")){
        if(item.getType().equals("我的预约")) {
          helper.setText(R.id.startDate, "预约开始时间：" + item.getStartDate());
          helper.setText(R.id.endDate, "预约失效时间：" + item.getEndDate());
          customer.setImageResource(R.mipmap.reservation);
        }
        else {
          helper.setText(R.id.startDate, "洗涤开始时间："+item.getStartDate());
          helper.setText(R.id.endDate, "洗涤完成时间："+item.getEndDate());
          // Status "1" picks the image by type: reservation for "我的预约", ordercompletion otherwise.
          customer.setImageResource(R.mipmap.ordercompletion);
        }
        complaint.setVisibility(View.GONE);
        customer.setVisibility(View.VISIBLE);
      }else if(item.getStatus().equals("2")){
        if(item.getType().equals("我的预约")) {
          helper.setText(R.id.startDate, "预约开始时间：" + item.getStartDate());
          helper.setText(R.id.endDate, "预约失效时间：" + item.getEndDate());
        }
        else {
          helper.setText(R.id.startDate, "洗涤开始时间：" + item.getStartDate());
          helper.setText(R.id.endDate, "洗涤完成时间：" + item.getEndDate());
        }
        // Status "2" shows the reservationfailure image whatever the type, the same image as
        // "NOTPAID".
        customer.setImageResource(R.mipmap.reservationfailure);
        complaint.setVisibility(View.GONE);
        customer.setVisibility(View.VISIBLE);
      }


    }catch (Exception ex){
    }

  }

  @Override
  public void onClick(BaseViewHolder helper, ResultListBeanEntity data, int position) {
    super.onClick(helper, data, position);
  }


  @Override
  public int layout() {
    return R.layout.laundryprovider;
  }

  @Override
  public int viewType() {
    // Returns 1, a different value from the 2 and 5 of the other providers here.
    return 1;
  }



  //点击或者点击时事件
  public static  void  sendOrderEvent(ResultListBeanEntity resultEntity,int position, View view){
    // If ClickUtils.isClickAllowed returns false, the tap is ignored.
    if (!ClickUtils.isClickAllowed()) {
      return;
    }
    BusEventData busEventData = new BusEventData();
    // The event type tells the two list kinds apart: "STAERORDER1" for "我的预约" and "STAERORDER2"
    // for anything else. Only the position travels with it.
    if(resultEntity.getType().equals("我的预约"))
      busEventData.setType("STAERORDER1");
    else
      busEventData.setType("STAERORDER2");
    busEventData.setPosition(position);
    if (BaseApplication.eventBus!=null) {
      BaseApplication.eventBus.post(busEventData);
    }

  }

}
