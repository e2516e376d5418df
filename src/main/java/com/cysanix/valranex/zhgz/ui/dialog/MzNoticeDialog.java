/*
 * Shows a disclaimer dialog with a web page, an agreement toggle and a confirm button.
 * onCreateView() prepares the dialog, inflates its layout and binds the fields through ButterKnife.
 * setUiBeforShow() configures the WebView and loads the disclaimer page. The toggle's selected
 * state is the only record of consent. The confirm button dismisses the dialog and writes a true
 * flag to preferences only while the toggle is selected; otherwise it shows a toast asking the user
 * to agree.
 */
package com.cysanix.valranex.zhgz.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.PrefsUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Iterator;

import anim.DialogAnimator;

import org.jsoup.nodes.Element;

import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;

import org.jsoup.Jsoup;
import com.cysanix.valranex.h5web.utils.PageUrl;

public class MzNoticeDialog extends BaseDialog<MzNoticeDialog> {
    @BindView(R.id.not_notice)
    public TextView mNotNotice;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.time)
    public TextView mTime;
    @BindView(R.id.notice_web)
    public WebView mNoticeWeb;
    @BindView(R.id.close_notice)
    public AppCompatButton close_notice;

    public MzNoticeDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);
        heightScale(0.9f);
        showAnim(new DialogAnimator());
        View inflate = View.inflate(mContext, R.layout.mz_notcie_dialog, null);//获得对应布局View

        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        try{
            mNoticeWeb.getSettings().setJavaScriptEnabled(true);
            mNoticeWeb.getSettings().setSupportZoom(true);
            mNoticeWeb.getSettings().setBuiltInZoomControls(true);
            mNoticeWeb.getSettings().setDisplayZoomControls(false);
            mNoticeWeb.getSettings().setDefaultTextEncodingName("utf-8");
            mNoticeWeb.getSettings().setDomStorageEnabled(true);
            // Every link is loaded back into the same WebView and reported as handled, so
            // navigation stays inside the dialog.
            mNoticeWeb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            mNoticeWeb.loadUrl(PageUrl.of("https://static.campus.example/static/SmartLattice/DisclaimerAgreement.html"));
        }catch (Exception e){

        }
    }

    /**
     * Parses the HTML with jsoup and sets width "100%" and height "auto" on each img element. It
     * returns the document serialised back to a string.
     */
    public final String adaptImages(String content) {
    Element body = Jsoup.parse(content);
    for (Iterator iterator = body.select("img").iterator(); iterator.hasNext(); ) {
        Element element = (Element) iterator.next();
        element.attr("width", "100%")
                .attr("height", "auto");
    }
    return body.toString();
}

    @OnClick({R.id.not_notice, R.id.close_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.not_notice:
                try{
                    // When ClickUtils.canClick returns false, the tap is ignored and neither the
                    // toggle nor the button changes.
                    if(!ClickUtils.canClick()){
                        return;
                    }
                    // The background is chosen from the state before toggling. Selected now means
                    // it is about to be cleared, so the button gets the false style; unselected
                    // means it is about to be set, so it gets the normal style.
                    if(mNotNotice.isSelected()){
                        close_notice.setBackgroundResource(R.drawable.submit_btn_bg_false);
                    }else{
                        close_notice.setBackgroundResource(R.drawable.submit_btn_bg);
                    }
                    mNotNotice.setSelected(!mNotNotice.isSelected());


                }catch (Exception e){

                }
                break;
            case R.id.close_notice:

                try{
                    if(!ClickUtils.canClick()){
                        return;
                    }
                    // Consent is read from the toggle's selected state at the moment of the tap.
                    if(mNotNotice.isSelected()){
                        /* 同意免责协议*/

                        dismiss();

                        // Stored under file "mianzhexieyi" and key "mianzhexieyikey". No path in
                        // this dialog ever writes false.
                        PrefsUtils.putBoolean(mContext, "mianzhexieyi", "mianzhexieyikey", true);
                    }else{
                        ToastUtils.show("请同意免责协议");
                    }


                }catch (Exception e){

                }

                break;
            default:
                break;
        }
    }
}
