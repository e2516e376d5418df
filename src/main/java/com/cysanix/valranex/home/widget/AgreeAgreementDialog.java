/*
 * Shows a consent dialog at 70% of the screen width, with a JavaScript-enabled WebView that loads
 * the agreement page. Links tapped inside the page open in WebActivity rather than in the dialog.
 * Either button, once past the click throttle, destroys the WebView, dismisses the dialog and then
 * calls the matching Listener method. A tap does nothing while listener is null.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.PageUrl;
import com.cysanix.valranex.common.utils.utilcode.util.ActivityUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.activity.WebActivity;
import com.cysanix.valranex.home.model.WebModel;

import anim.DialogAnimator;

public class AgreeAgreementDialog extends BaseAlertDialog<AgreeAgreementDialog> {

    @BindView(R.id.refuse)
    public TextView mNo;
    @BindView(R.id.agree)
    public TextView mConfirm;
    @BindView(R.id.agree_agreement_webview)
    public WebView agree_agreement_webview;
    /**
     * Receives the user's choice; it is called only after the dialog is dismissed.
     */
    public Listener listener;

    public AgreeAgreementDialog(Context context, Bundle bundle, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        showAnim(new DialogAnimator());
        float dialogWidthRatio = 0.7F;
        widthScale(dialogWidthRatio);

        View inflate = View.inflate(mContext, R.layout.dialog_agree_agreement, null);
        // Binding must happen here, because setUiBeforShow uses agree_agreement_webview.
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        try {

            agree_agreement_webview.getSettings().setJavaScriptEnabled(true);
            agree_agreement_webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    Bundle bundle = new Bundle();
                    if (url.contains("privacyPolicy")){
                        bundle.putParcelable("web_info", new WebModel("", url + "" + System.currentTimeMillis()));

                    }else {
                        bundle.putParcelable("web_info", new WebModel("", url + "" + System.currentTimeMillis()));

                    }

                    ActivityUtils.startActivity(bundle, WebActivity.class, R.anim.zoom_in, R.anim.zoom_out);

                    // Returning true stops the dialog's WebView from navigating, so it stays on
                    // the agreement page.
                    return true;
                }
            });

            //加载需要显示的网页
            agree_agreement_webview.loadUrl(PageUrl.of("https://api.campus.example/dcwap/authorization.html"));

        } catch (Exception e) {

        }

    }


    @OnClick({R.id.refuse, R.id.agree})
    public void onClick(View v) {

        // Rapid repeat taps are dropped by ClickUtils before any work happens.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {


            case R.id.refuse:
                // Without a listener, the tap neither destroys the WebView nor dismisses the
                // dialog.
                if (listener != null) {
                    if (agree_agreement_webview != null) {
                        // The field is nulled after destroy so that the other button cannot
                        // destroy the WebView a second time.
                        agree_agreement_webview.destroy();
                        agree_agreement_webview = null;
                    }
                    dismiss();
                    listener.onRefuse();
                }
                break;

            case R.id.agree:

                if (listener != null) {

                    if (agree_agreement_webview != null) {
                        agree_agreement_webview.destroy();
                        agree_agreement_webview = null;
                    }
                    dismiss();
                    listener.onAgree();
                }

                break;


        }
    }

    /**
     * Exactly one of these methods is called for each accepted tap.
     */
    public interface Listener {
        void onAgree();

        void onRefuse();
    }

}
