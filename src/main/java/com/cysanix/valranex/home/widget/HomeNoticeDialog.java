/*
 * Shows one home-page notice in a dialog that fills 90% of the screen. setUiBeforeShow first shows
 * the title and time from the passed HomeNoticeModel, then sends a PUT for the notice id. On a
 * 1000 response code it replaces the title and time with the server's values and fills the
 * MyWebView from inline HTML or a URL, depending on the returned type. Most failure branches show
 * an error toast and dismiss the dialog. A toggle (mNotNotice) appears only for notices whose
 * status is "3", once the page finishes loading or the web view stops scrolling; closing while it
 * is selected posts a BusEventData carrying the notice's noticeId on the application event bus.
 */
package com.cysanix.valranex.home.widget;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.google.gson.Gson;
import com.lzy.okgo.request.PutRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.h5web.JsBridge;
import com.cysanix.valranex.home.model.HomeNoticeModel;
import com.cysanix.valranex.home.model.NoticeDialogBean;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import anim.DialogAnimator;

import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;



import com.cysanix.valranex.home.widget.MyWebView.ScrollChangeListener;

public class HomeNoticeDialog extends BaseDialog<HomeNoticeDialog> {
    @BindView(R.id.notice_web)
    public MyWebView mNoticeWeb;
    @BindView(R.id.not_notice)
    public TextView mNotNotice;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.time)
    public TextView mTime;
    public boolean loaded = false;
    public Activity activity;
    /**
     * The caller's notice: its id goes into the request path, its status decides whether the
     * toggle is revealed, and its noticeId is what the close event carries.
     */
    public HomeNoticeModel notice;

    public HomeNoticeDialog(Activity activity, HomeNoticeModel notice) {
        super(activity);
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public View onCreateView() {
        // Both scales are fractions of the screen size handed to BaseDialog, so the dialog covers
        // 90% of the width and 90% of the height.
        widthScale(0.9f);
        heightScale(0.9f);
        showAnim(new DialogAnimator());
        View inflate = View.inflate(mContext, R.layout.home_notcie_dialog, null);
        // Binding has to finish here, before setUiBeforeShow, because that method writes to
        // mNoticeWeb, mTitle and mTime directly.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforeShow() {
        // The request starts before the listener and texts are set; its callback arrives later, so
        // the server's title and time overwrite the model values set at the end of this method.
        fetchNotice(notice.getId());
        mNoticeWeb.setOnScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollStart(int l, int t, int oldl, int oldt) {
                LogUtils.log("");
            }

            @Override
            public void onScrollEnd(int l, int t, int oldl, int oldt) {
                LogUtils.log("");
                // The toggle is revealed unselected, so the close button does nothing extra unless
                // the user taps the toggle afterwards.
                if ("3".equals(notice.getStatus())) {
                    mNotNotice.setSelected(false);
                    mNotNotice.setVisibility(View.VISIBLE);
                }
            }
        });
        // These model values stay visible until a 1000 response with data replaces them; on other
        // outcomes the dialog keeps them or closes.
        mTitle.setText(notice.getTitle());
        mTime.setText(notice.getTime());
    }

    @OnClick({R.id.close_notice, R.id.not_notice})
    public void onViewClicked(View view) {
        // Either button is handled only when ClickUtils.isFastClick returns true; otherwise the
        // click is ignored.
        if (ClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.close_notice:
                    //当勾选不再提示时 发送通知
                    if (mNotNotice.isSelected()) {
                        // Subscribers receive the "HomeNoticeDialog" tag, the notice's noticeId
                        // (not the id used in fetchNotice) and false.
                        BaseApplication.eventBus.post(new BusEventData("HomeNoticeDialog", notice.getNoticeId(), false));
                    }
                    dismiss();
                    break;
                case R.id.not_notice:
                    // Each tap flips the selected state, and the close branch reads only that
                    // state, not the toggle's visibility.
                    mNotNotice.setSelected(!mNotNotice.isSelected());
                    break;
            }
        }
    }


    /**
     * Sends a PUT with the id in the path, tagged with mContext so OkGo can cancel it by that tag,
     * and parses the body with Gson into NoticeDialogBean.
     */
    public final void fetchNotice(String id) {
        PutRequest<String> as = OkGo.put("https://portal.example/dcxy/app/homepage/campus/section/" + id + "/click");
        as.tag(mContext).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // A body that is not valid JSON throws inside the try and ends in the generic
                    // error toast and a dismiss.
                    NoticeDialogBean bean = gson.fromJson(response.body(), NoticeDialogBean.class);

                    // Gson returns null for an empty body, and in that case nothing is loaded and
                    // the dialog stays open with the model's title and time.
                    if (bean != null) {
                        if (bean.getCode() == 1000) {
                            // A 1000 code with null data likewise loads nothing and leaves the
                            // dialog open.
                            if (bean.getData() != null) {
                                mTitle.setText(bean.getData().getTitle());
                                mTime.setText(bean.getData().getTime());
                                mNoticeWeb.getSettings().setJavaScriptEnabled(true);
                                mNoticeWeb.getSettings().setAllowFileAccess(true);
                                mNoticeWeb.getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
                                mNoticeWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                mNoticeWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高webview渲染的优先级
                                mNoticeWeb.getSettings().setDomStorageEnabled(true);
                                mNoticeWeb.getSettings().setDefaultTextEncodingName("UTF-8");//设置字符编码
                                mNoticeWeb.getSettings().setDatabaseEnabled(true);
                                // The JsBridge is exposed to page scripts as window.android for
                                // every type except EXTERNAL, so externally linked pages never get
                                // it.
                                if (!"EXTERNAL".equals(bean.getData().getType())) {
                                    mNoticeWeb.addJavascriptInterface(new JsBridge((Activity) mContext, ""),
                                            "android");
                                }
                                mNoticeWeb.getSettings().setJavaScriptEnabled(true);
                                // Mixed-content mode exists only from API 21; compatibility mode
                                // lets an HTTPS page load some HTTP subresources.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    mNoticeWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                                }
                                mNoticeWeb.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        // This repeats the reveal rule from onScrollEnd; each time
                                        // either callback fires, the toggle is reset to
                                        // unselected.
                                        if ("3".equals(notice.getStatus())) {
                                            mNotNotice.setSelected(false);
                                            mNotNotice.setVisibility(View.VISIBLE);
                                        }
                                        LogUtils.log("");
                                    }

                                    @Override
                                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                        // Any certificate error cancels the load without a toast
                                        // or a dismiss.
                                        handler.cancel();
                                    }
                                });
                                //{"DEFAULT": "默认",  默认直接获取到文本内容，
                                // "H5":"H5",    URL请求这个
                                // "EXTERNAL": "外链", 外部链接 直接调用URL
                                if (bean.getData().getType().equals("DEFAULT")) {
                                    if (!StringUtils2.isBlank(bean.getData().getContent())) {
                                        // The charset travels in the MIME type; with a null
                                        // encoding, loadData does not treat the content as base64.
                                        mNoticeWeb.loadData(bean.getData().getContent(), "text/html; charset=UTF-8", null);
                                    } else {
                                        // Blank content counts as a failure even under code 1000,
                                        // and the toast appends the server's msg.
                                        ToastUtils.showError("获取公告失败," + bean.getMsg());
                                        dismiss();
                                    }
                                } else if (bean.getData().getType().equals("H5")) {
                                    if (!StringUtils2.isBlank(bean.getData().getUrl())) {
                                        // H5 and EXTERNAL load the URL the same way and differ
                                        // only in whether the JsBridge was added above. A type
                                        // other than these three loads nothing and leaves the
                                        // dialog open.
                                        mNoticeWeb.loadUrl(bean.getData().getUrl());
                                    } else {
                                        ToastUtils.showError("获取公告失败," + bean.getMsg());
                                        dismiss();
                                    }
                                } else if (bean.getData().getType().equals("EXTERNAL")) {
                                    if (!StringUtils2.isBlank(bean.getData().getUrl())) {
                                        mNoticeWeb.loadUrl(bean.getData().getUrl());
                                    } else {
                                        ToastUtils.showError("获取公告失败," + bean.getMsg());
                                        dismiss();
                                    }
                                }
                            }
                        } else {
                            // Any code other than 1000 shows the server's msg and closes the
                            // dialog.
                            ToastUtils.showError("获取公告失败," + bean.getMsg());
                            dismiss();
                        }
                        LogUtils.log("");
                    }
                } catch (Exception e) {
                    ToastUtils.showError("获取公告失败");
                    dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Every error that reaches onError gets the same request-timeout text, whatever
                // the actual cause.
                ToastUtils.showError("获取公告失败,请求超时。");
                dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
