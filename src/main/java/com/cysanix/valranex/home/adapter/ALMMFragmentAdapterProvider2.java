/*
 * Draws one favorites row and, on click, asks the server for an item link before opening anything.
 * The click posts a JSON body with the item's title, id, device value and coupon flag to a fixed
 * endpoint. One callback path always opens the item's detail URL in H5CachePageActivity. The
 * other parses the reply and opens the Taobao app only when the code is 1000, data is present and
 * the app is installed. Every other outcome of that path falls back to the same detail page.
 */
package com.cysanix.valranex.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.H5CachePageActivity;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.widget.QMUIRadiusImageView;
import com.cysanix.valranex.laundrydc.model.ALMMModel2;
import com.cysanix.valranex.laundrydc.model.ALMMModel3;

import com.lzy.okgo.OkGo;

import app.config.ApiHelper;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ALMMFragmentAdapterProvider2 extends BaseItemProvider<ALMMModel2.DataBean.TbkUatmFavoritesItemGetResponseBean.ResultsBean.UatmTbkItemBean, BaseViewHolder> {


    /**
     * Returns true only when the package manager finds the named package. A null or empty name, a
     * missing package or any other exception gives false.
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
    public void convert(final BaseViewHolder helper, final ALMMModel2.DataBean.TbkUatmFavoritesItemGetResponseBean.ResultsBean.UatmTbkItemBean item, final int position) {
        //标题
        try{
            helper.setText(R.id.name,item.getTitle());
        }catch (Exception e){ }
        //图片
        try{
            // Only NumberFormatException is caught here, and it returns before the price, coupon
            // and sales fields are set.
            QMUIRadiusImageView image=((QMUIRadiusImageView )helper.getView(R.id.image));
            Glide.with(mContext).load(item.getImageUrl()).into(image);
        }catch (NumberFormatException e){return;}

        //券后价格
        try{
            // Unlike the search row, no coupon is subtracted: "19.9" goes straight to formatPrice
            // with 元 appended. A non-numeric price is caught and pic is not set.
            if(!StringUtils2.isEmpty(item.getPrice())){
                helper.setText(R.id.pic,ClickUtils.formatPrice(Double.valueOf(item.getPrice()))+"元" );
            }else{
                helper.setText(R.id.pic,"");
            }
        }catch (NumberFormatException e){ }
        try{
            // An empty coupon text shows 无 instead, so couponAmount is always written when this
            // block runs.
            if(!StringUtils2.isEmpty(item.getCouponInfo())){
                helper.setText(R.id.couponAmount,item.getCouponInfo());
            }else{
                helper.setText(R.id.couponAmount,"无" );
            }
            //月销
            helper.setText(R.id.yuexiao,"月销"+item.getMonthlySales());
        }catch (Exception e){return;}
    }
    @Override
    public void onClick(BaseViewHolder helper, ALMMModel2.DataBean.TbkUatmFavoritesItemGetResponseBean.ResultsBean.UatmTbkItemBean data, int position) {
        super.onClick(helper, data, position);

        // Any exception while building or sending the request, including JSONException from put,
        // is swallowed and the click does nothing.
        try {
            // True when the item has any coupon text. It is sent as a JSON boolean, not a string.
            final boolean  hasCoupon=!StringUtils2.isEmpty(data.getCouponInfo());
            // The body is sent as the string form of this object, with mContext as the request
            // tag.
            JSONObject jsonObject = new JSONObject();
            // pageNo and cat are fixed, q is the item title, and deviceType is always sent empty.
            jsonObject.put("pageNo","1");
            jsonObject.put("q",data.getTitle());
            jsonObject.put("deviceType","");
            jsonObject.put("deviceValue", ClickUtils.getDeviceValue(mContext));
            jsonObject.put("cat","search");
            jsonObject.put("itemId",data.getItemId());
            jsonObject.put("hasCoupon",hasCoupon);
            OkGo.post("https://api.service.example/alimama/tbk/dg/material/optional/forItemId2")
                    .tag(mContext)
                    .headers(ApiHelper.getHeaders())
                    .upRequestBody(RequestBody.create(MediaType.parse("data"), jsonObject.toString()))
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            // After the base call, this path ignores the response and opens the
                            // item's own detail URL.
                            super.onError(response);
                            Intent i = new Intent(mContext, H5CachePageActivity.class);
                            i.putExtra("title",data.getTitle());
                            i.putExtra("path",data.getDetailUrl());
                            mContext.startActivity(i);
                        }
                        @Override
                        public void onSuccess(Response<String> response) {

                            try{
                                // Parses response.body() into ALMMModel3. Malformed JSON throws
                                // JsonSyntaxException, which the catch below turns into the
                                // detail-page fallback.
                                ALMMModel3 result2=new Gson().fromJson(response.body(), ALMMModel3.class);
                                if(result2!=null){
                                    // Only code 1000 with non-null data can lead to the Taobao
                                    // app. Every else branch below opens data.getDetailUrl()
                                    // instead.
                                    if(result2.getCode()==1000){
                                        if(result2.getData()!=null){
                                            if(isPackageInstalled(mContext,"com.taobao.taobao")){
                                                String url="" ;
                                                // Prefers the returned url and uses backupUrl when
                                                // url is empty.
                                                if (!StringUtils2.isEmpty(result2.getData().getUrl())) {
                                                   url=result2.getData().getUrl();
                                                } else {
                                                    url=result2.getData().getBackupUrl();
                                                }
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
                                                // Taobao is not installed, so the server link is not
                                                // used and the item's own detail URL opens in the
                                                // web page.
                                                i.putExtra("title",data.getTitle());
                                                i.putExtra("path",data.getDetailUrl());
                                                mContext.startActivity(i);
                                            }
                                        }else{
                                            //  跳转
                                            Intent i = new Intent(mContext, H5CachePageActivity.class);
                                            i.putExtra("title",data.getTitle());
                                            i.putExtra("path",data.getDetailUrl());
                                            mContext.startActivity(i);
                                        }
                                    }else{
                                        //  跳转
                                        Intent i = new Intent(mContext, H5CachePageActivity.class);
                                        i.putExtra("title",data.getTitle());
                                        i.putExtra("path",data.getDetailUrl());
                                        mContext.startActivity(i);
                                    }
                                }else{
                                    //  跳转
                                    Intent i = new Intent(mContext, H5CachePageActivity.class);
                                    i.putExtra("title",data.getTitle());
                                    i.putExtra("path",data.getDetailUrl());
                                    mContext.startActivity(i);
                                }
                            }catch (JsonSyntaxException e){
                                //  跳转
                                Intent i = new Intent(mContext, H5CachePageActivity.class);
                                i.putExtra("title",data.getTitle());

                                i.putExtra("path",data.getDetailUrl());
                                mContext.startActivity(i);
                            }
                        }
                        @Override
                        public void onFinish() {
                            super.onFinish();

                        }
                    });
        }catch (Exception e){}

    }

    @Override
    public int viewType() {
        // Must equal ALMMFragmentAdapter2.getViewType, which returns 0 for every item.
        return 0;
    }
    @Override
    public int layout() {
        return R.layout.almmfragmentadapterprovider2;
    }

}
