/*
 * Draws one search result row (title, image, price after coupon, struck-through original price,
 * coupon amount and monthly sales) and opens the item when it is clicked. A click goes to the
 * Taobao app through a taobao: URI when that package is installed. Otherwise it goes to
 * H5CachePageActivity with the URL prefixed by http:. Fields are set in separate try blocks, so a
 * bad value stops only part of the row.
 */
package com.cysanix.valranex.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.H5CachePageActivity;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.widget.QMUIRadiusImageView;
import com.cysanix.valranex.laundrydc.model.ALMMModel;

public class ALMMFragmentAdapterProvider extends BaseItemProvider<ALMMModel.DataBean.TbkDgMaterialOptionalResponseBean.ResultListBean.MapDataBean, BaseViewHolder> {


    /**
     * Returns true only when the package manager finds the named package. A null or empty name, a
     * NameNotFoundException and any other exception all give false.
     */
    public final boolean isPackageInstalled(Context context, String packageName) {
        try {
            if (packageName != null && !packageName.isEmpty()) {
                PackageInfo info = null;
                try {
                    info = context.getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return info != null;
            } else {
                return false;
            }
        }catch (Exception e){
              return false;
        }
    }
    @Override
    public void convert(final BaseViewHolder helper, final ALMMModel.DataBean.TbkDgMaterialOptionalResponseBean.ResultListBean.MapDataBean item, final int position) {
        //标题
        try{
            helper.setText(R.id.name,item.getTitle());
        }catch (Exception e){ }
        //图片
        TextView textView;
        try{
            QMUIRadiusImageView image=((QMUIRadiusImageView )helper.getView(R.id.image));
            Glide.with(mContext).load(item.getImageUrl()).into(image);

            //券后价格
            try{
                // Both strings must be non-empty, and the shown price is their difference passed
                // to ClickUtils.formatPrice. For example, price "25.5" and coupon "5" give
                // formatPrice(20.5) followed by 元. A non-numeric value is caught here, so only the
                // pic text is skipped.
                if(!StringUtils2.isEmpty(item.getPrice())&&!StringUtils2.isEmpty(item.getCouponAmount())){
                    helper.setText(R.id.pic,ClickUtils.formatPrice(Double.valueOf(item.getPrice())-Double.valueOf(item.getCouponAmount()))+"元" );
                }else{
                    helper.setText(R.id.pic,"");
                }
            }catch (NumberFormatException e){ }
            //价格
            textView=((TextView) helper.getView(R.id.pic2));
            // pic2 holds the original, pre-coupon price, drawn with strike-through to set it apart
            // from the coupon price above.
            textView.getPaint().setFlags(textView.getPaint().getFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        }catch (NumberFormatException e){return;}
        try{
            // These texts are set in order. The first exception returns and leaves the later
            // fields unset.
            textView.setText(item.getPrice());
            //优惠价格
            helper.setText(R.id.couponAmount,"￥"+item.getCouponAmount()+" 券");
            //月销
            helper.setText(R.id.yuexiao,"月销"+item.getMonthlySales());
        }catch (Exception e){return;}
    }
    @Override
    public void onClick(BaseViewHolder helper, ALMMModel.DataBean.TbkDgMaterialOptionalResponseBean.ResultListBean.MapDataBean data, int position) {
        super.onClick(helper, data, position);

        try {
            // The install check runs on every click, so the choice follows the device's current
            // state.
            if(isPackageInstalled(mContext,"com.taobao.taobao")){
                String url=data.getUrl();
                //跳转淘宝
                String  s="taobao:"+url;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(s);
                intent.setData(content_url);
                mContext.startActivity(intent);
            }else{
                //  跳转
                Intent i = new Intent(mContext, H5CachePageActivity.class);
                i.putExtra("title",data.getTitle());
                i.putExtra("path","http:"+data.getUrl());
                mContext.startActivity(i);
            }
        }catch (Exception e){}

    }

    @Override
    public int viewType() {
        // Must equal ALMMFragmentAdapter.getViewType, which returns 0 for every item.
        return 0;
    }
    @Override
    public int layout() {
        return R.layout.almmfragmentadapterprovider;
    }

}
