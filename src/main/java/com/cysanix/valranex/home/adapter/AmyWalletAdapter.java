/*
 * Fills a list of wallet recharge options, each labelled with the amount to pay and any gift, and
 * allows one selection at a time. The selection lives in each model's select flag. A click clears
 * every flag through refreshAll, sets the clicked one, redraws the list and hands the chosen model
 * to BaseApplication.eventBus.post. convert picks the row styling from that flag. It builds the label
 * from the promotion fields when a promotion object is present and from the plain amount and gift
 * fields otherwise.
 */
package com.cysanix.valranex.home.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.base.BaseListViewAdapter;
import com.cysanix.valranex.common.utils.utilcode.util.ConvertUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SpanUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.AmyWalletRechargeModel;

import java.util.List;

import com.zhy.adapter.abslistview.ViewHolder;

public class AmyWalletAdapter extends BaseListViewAdapter<AmyWalletRechargeModel>  {

       /**
        * Clears the select flag on every model without redrawing. Callers must call
        * notifyDataSetChanged after setting the new choice, as the click handler does. An empty
        * list is a no-op.
        */
       public void refreshAll(){

          for(int i=0;i<mDatas.size();i++){
              AmyWalletRechargeModel walletRechargeModel=mDatas.get(i);
              walletRechargeModel.setSelect(false);
          }
      }

    /**
     * Uses amy_walltet_recharge_item as the row layout.
     */
    public AmyWalletAdapter(Context context, List<AmyWalletRechargeModel> mDatas) {
        super(context, R.layout.amy_walltet_recharge_item, mDatas);
    }

    public AmyWalletAdapter(Context context, int layoutId, List<AmyWalletRechargeModel> mDatas) {
        super(context, layoutId, mDatas);
    }



    @Override
    public void convert(ViewHolder holder, final  AmyWalletRechargeModel item, int position) {
          if(item!=null){
              // Selected rows pass white and amy_recharge_radius_bg to the holder. Unselected rows
              // pass recharge_stroke_color and amy_recharge_stroke_bg.
              if(item.isSelect()){
                  holder.setTextColor(R.id.content, mContext.getResources().getColor(R.color.white));
                  holder.setBackgroundRes(R.id.group,R.drawable.amy_recharge_radius_bg);
              }else{
                  holder.setTextColor(R.id.content, mContext.getResources().getColor(R.color.recharge_stroke_color));
                  holder.setBackgroundRes(R.id.group,R.drawable.amy_recharge_stroke_bg);
              }
               holder.setOnClickListener(R.id.group, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // When ClickUtils.canClick returns false, the click is ignored and the
                       // selection does not change.
                       if (!ClickUtils.canClick()) {
                           return;
                       }
                           // Clearing every flag before setting this one keeps a single selection.
                           // The list is redrawn before the model is handed to the event bus.
                           refreshAll();
                           item.setSelect(true);
                           AmyWalletAdapter.this.notifyDataSetChanged();
                           BaseApplication.eventBus.post(item);
                   }
               });

              if(item!=null&&item.getPromotion()!=null){
                  SpannableStringBuilder spannableStringBuilder=null;
                  // Both promotion strings must be non-empty. Otherwise spannableStringBuilder
                  // stays null, and setText(null) leaves the label empty.
                  if(!StringUtils.isEmpty(item.getPromotionAmount())&&!StringUtils.isEmpty(item.getPromotionGiftCount())){
                      try {
                         // The gift count is parsed as a float. "0" or "-1" gives only
                         // 购买<amount>元, and "2" adds a smaller second line, 送<gift name>2个. A
                         // non-numeric count is caught and leaves the label empty.
                         if(Float.parseFloat(item.getPromotionGiftCount())<=0){
                             spannableStringBuilder=new SpanUtils()
                                     .append("购买").setFontSize(ConvertUtils.dp2px(15))
                                     .append(item.getPromotionAmount()).setFontSize(ConvertUtils.dp2px(15))
                                     .append("元").setFontSize(ConvertUtils.dp2px(15))
                                     .create();
                         }else{
                             // The gift count is already known to be non-empty here, so a null
                             // gift name is what leaves the builder null.
                             if(item.getGiftName()!=null&&item.getPromotionGiftCount()!=null){
                                 spannableStringBuilder=new SpanUtils()
                                         .append("购买").setFontSize(ConvertUtils.dp2px(15))
                                         .append(item.getPromotionAmount()).setFontSize(ConvertUtils.dp2px(15))
                                         .append("元").setFontSize(ConvertUtils.dp2px(15))
                                         .append("\n")
                                         .append("送").setFontSize(ConvertUtils.dp2px(11))
                                         .append(item.getGiftName()).setFontSize(ConvertUtils.dp2px(11))
                                         .append(item.getPromotionGiftCount()).setFontSize(ConvertUtils.dp2px(11))
                                         .append("个").setFontSize(ConvertUtils.dp2px(11))
                                         .create();
                             }
                         }
                      }catch (NumberFormatException ignored){

                      }
                 }
                  ((TextView)holder.getView(R.id.content)).setText(spannableStringBuilder);
              }else{
                  // Without a promotion, the plain amount and gift count are used. The count is
                  // parsed as an int, so "1.5" throws, is caught, and content is left empty. Content
                  // is also left empty when either string is empty.
                  ((TextView)holder.getView(R.id.content)).setText(null);
                  if(!StringUtils.isEmpty(item.getAmount())&&!StringUtils.isEmpty(item.getGiftCount())){

                      try {
                          // A count of zero or less gives unspanned text, for example amount "30"
                          // and count "0" give 购买30元.
                          if(Integer.parseInt(item.getGiftCount())<=0){
                              holder.setText(R.id.content,"购买"+item.getAmount()+"元");
                          }else{
                              if(item.getGiftCount()!=null&&item.getGiftName()!=null){
                                  SpannableStringBuilder spannableStringBuilder=new SpanUtils()
                                          .append("购买").setFontSize(ConvertUtils.dp2px(15))
                                          .append(item.getAmount()).setFontSize(ConvertUtils.dp2px(15))
                                          .append("元").setFontSize(ConvertUtils.dp2px(15))
                                          .append("\n")
                                          .append("送").setFontSize(ConvertUtils.dp2px(11))
                                          .append(item.getGiftName()).setFontSize(ConvertUtils.dp2px(11))
                                          .append(item.getGiftCount()).setFontSize(ConvertUtils.dp2px(11))
                                          .append("个").setFontSize(ConvertUtils.dp2px(11))
                                          .create();
                                  ((TextView)holder.getView(R.id.content)).setText(spannableStringBuilder);
                              }

                          }

                      }catch (NumberFormatException ignored){

                      }

                  }
              }
          }

    }

}
