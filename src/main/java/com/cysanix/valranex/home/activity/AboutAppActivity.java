/*
 * Shows the about screen. A WebView built in code loads a fixed about page into a bound container,
 * two text links open the user agreement and privacy policy in WebActivity, and a third text opens
 * a confirmation dialog whose confirm button calls logout. initViews runs the whole setup once:
 * toolbar, web view and the three click handlers.
 */
package com.cysanix.valranex.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.PageUrl;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.utilcode.util.ActivityUtils;
import com.cysanix.valranex.home.model.WebModel;
import com.cysanix.valranex.home.widget.TwoBtnWithTxtDialog;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.config.ApiConfig;

import anim.DialogAnimator;

public class AboutAppActivity extends BaseActivity {

    //关于app的webview的容器
    @BindView(R.id.about_app_group)
    public LinearLayout mAboutWebGroup;
    /**
     * Not bound from the layout; created in initWebView and added to mAboutWebGroup by hand.
     */
    public WebView webView;
    @BindView(R.id.user_agreement_about)
    public TextView user_agreement_about;
    @BindView(R.id.privacy_policy_about)
    public TextView privacy_policy_about;
    @BindView(R.id.register_rule_checkbox)
    public TextView register_rule_checkbox;//取消同意
    /**
     * Rebuilt by createDialog on every click of register_rule_checkbox and set to null on cancel,
     * so it is only valid between a createDialog call and the dialog closing.
     */
    public TwoBtnWithTxtDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.about_app_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            String title = getResString(R.string.about_app); //标题
            initToolbar(true, true, title, null, 0, 0);
            // The loading view shown here is hidden inside initWebView as soon as the WebView
            // object exists, not when the page finishes loading.
            statusManager.showLoading();
            initWebView();

            // Method references fit View.OnClickListener because both handlers take the clicked
            // View.
            user_agreement_about.setOnClickListener(this::openUserAgreement);
            privacy_policy_about.setOnClickListener(this::openPrivacyPolicy);
            register_rule_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh dialog is built before each show, so show never runs on a dialog
                    // nulled by an earlier cancel.
                    createDialog("取消同意用户协议和隐私政策之后，将清除您的登录信息并回退到登录界面，请确认操作。");
                    dialog.show();
                }
            });
        } catch (Exception e) {
        }
    }


    private void openUserAgreement(View view) {
        Bundle bundle = new Bundle();
        // The WebModel travels under the key "web_info", which WebActivity must read with the same
        // key; only the title and URL differ between the two link handlers.
        bundle.putParcelable("web_info", new WebModel("用户协议", ApiConfig.userAgreementUrl));
        ActivityUtils.startActivity(bundle, mContext, WebActivity.class, R.anim.zoom_in, R.anim.zoom_out);
    }

    private void openPrivacyPolicy(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("web_info", new WebModel("隐私政策", ApiConfig.privacyPolicyUrl));
        ActivityUtils.startActivity(bundle, mContext, WebActivity.class, R.anim.zoom_in, R.anim.zoom_out);

    }


    public final void initWebView() {
        try {
            webView = new WebView(mContext);
            statusManager.hideLoading();
            webView.getSettings().setJavaScriptEnabled(true); //设置是否打开js脚本
            webView.getSettings().setSupportZoom(true); //设置是否支持缩放
            webView.getSettings().setDefaultTextEncodingName("utf-8");//解析时所使用的默认编码
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //点击网页上的链接时，在当前页面内加载
                    view.loadUrl(url);
                    // Returning true after loadUrl keeps the link inside this WebView.
                    return true;
                }
            });
            webView.loadUrl(PageUrl.of("http://api.campus.example/wap/about.html"));
            mAboutWebGroup.addView(webView);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            mAboutWebGroup.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    /**
     * 创建dialog
     */
    public final void createDialog(String txt) {
        dialog = new TwoBtnWithTxtDialog(mContext, txt , new TwoBtnWithTxtDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                // logout is inherited; the dialog is dismissed after it returns, and unlike
                // onCancel the field is kept.
                logout();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                // Dismisses and releases only when showing; the next click builds a new dialog
                // either way.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    //释放dialog
                    dialog = null;
                }
            }
        });
        dialog.setCancelable(true);
        dialog.showAnim(new DialogAnimator());
    }
}
