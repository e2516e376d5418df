/*
 * Lets the user view and overwrite the server hosts stored in shared preferences, and rebuilds the
 * static request URLs in ApiHelper from them. onCreate fills the inputs from the stored "dcxy" and
 * "dcgz" entries, seeding "dcgz" with ApiHelper.DCGZ_DEFAULT when it is empty, and shows the
 * current pay and upload URLs. Pressing the button stores both inputs, rewrites four ApiHelper
 * URLs and closes the screen. Views must be bound before either step runs.
 */
package com.cysanix.valranex.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;

import app.config.ApiHelper;

/**
 * 设置域名或者ip界面 用于设置格子软件的服务器地址
 */

public class ChangeDomainIpActivity extends AppCompatActivity {

    public static final String DCXY_KEY="dcxy";
    public static final String DCGZ_KEY="dcgz";
    public static final String DCZX_KEY="dczx";
    /**
     * Computed once, when the class is first loaded: the stored "dczx" value, or a built-in
     * default when that entry is empty.
     */
    public static String dczxUrl= StringUtils.isEmpty(SPUtils.getInstance().getString(DCZX_KEY))?
            "http://192.168.1.136:8020/CIA/page/main.html":SPUtils.getInstance().getString(DCZX_KEY);
    @BindView(R.id.dcxy_ip_address)
    public EditText mDcxyIpAddress;
    @BindView(R.id.dcgz_ip_address)
    public EditText mDcgzIpAddress;
    @BindView(R.id.change_btn)
    public AppCompatButton mChangeBtn;
    @BindView(R.id.pay_address)
    public TextView mPayAddress;
    @BindView(R.id.gz_upload_img_address)
    public TextView mGzUploadImgAddress;
    @BindView(R.id.dczx_address)
    public EditText mDczxAddress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.change_domain_ip_activity);
            // Binding has to come before the setText calls below; until it runs, the view fields
            // are still null.
            ButterKnife.bind(this);
            //设置当前保存的ip地址
            mDcxyIpAddress.setText(SPUtils.getInstance().getString(DCXY_KEY));

            // Writing the default before reading means the gz input never starts empty, and the
            // default is also saved.
            if (StringUtils.isEmpty(SPUtils.getInstance().getString(DCGZ_KEY))){
                SPUtils.getInstance().put(DCGZ_KEY, ApiHelper.DCGZ_DEFAULT);
            }
            mDcgzIpAddress.setText(SPUtils.getInstance().getString(DCGZ_KEY));
            mPayAddress.setText("艾米购买请求地址：\n微信："+ApiHelper.WX_PAY_URL+"\n"+"支付宝："+
                    ApiHelper.ALI_PAY_URL);
            mGzUploadImgAddress.setText("格子图片上传地址：\n"+ApiHelper.FILE_UPLOAD_URL);
        }catch (Exception e){

        }





    }

    @OnClick(R.id.change_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.change_btn){
            //将输入框中的ip地址和域名保存到本地
            try {

                //1.设置值
                SPUtils.getInstance().put(DCXY_KEY, mDcxyIpAddress.getText().toString());
                SPUtils.getInstance().put(DCGZ_KEY, mDcgzIpAddress.getText().toString());
                ApiHelper.ENTRANCE_URL="http://"+ mDcgzIpAddress.getText().toString()+"/mt/entrance.do";
                ApiHelper.FILE_UPLOAD_URL="http://"+ mDcgzIpAddress.getText().toString()+"/hardware/fileUpload.do";
                ApiHelper.ALI_PAY_URL="http://"+mDcxyIpAddress.getText().toString()+"pay/createAliOrder.do";
                ApiHelper.WX_PAY_URL="http://"+mDcxyIpAddress.getText().toString()+"pay/createWxOrder.do";


                // The screen closes only after both values are stored and all four URLs are set.
                finish();//关闭
            }catch (Exception e){

            }

        }
    }
}
