/*
 * Renders one ad row type in a multi-type list. When an item has a title, that title is loaded as
 * HTML into a WebView whose link clicks are tracked and then routed to other apps or the default
 * handling. When isBaoguang is false, it requests an ad over HTTP with device details and passes
 * the response, views and position to AdResponseCallback. A popup from createPopupView lets the
 * user hide the item; the popup is kept in popupWindow so its own buttons can dismiss it.
 * Dismissing the popup resets the activity window alpha to 1.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.ScreenUtils;
import com.cysanix.valranex.common.utils.ItemCloseCallback;
import com.cysanix.valranex.common.utils.utilcode.util.DeviceUtils;
import com.cysanix.valranex.common.utils.PopupPositionUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.CatInformationBean;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.net.URISyntaxException;

public class NewHomeAdItemFragmentAdapterProvider3 extends BaseItemProvider<CatInformationBean, BaseViewHolder> {
  public static String defaultTag = "";
  /**
   * Holds the most recent popup created by showPopup and is null until then. The hide button reads
   * it through getPopupWindow so the popup can dismiss itself.
   */
  public PopupWindow popupWindow;
  /**
   * Receives the row position when an item is hidden. It may be null, and both places that call it
   * check for null first.
   */
  public ItemCloseCallback selectionListener;

  public NewHomeAdItemFragmentAdapterProvider3(ItemCloseCallback selectionListener) {
    this.selectionListener = selectionListener;
  }

  public final void configureWebLinks(WebView adWebView, CatInformationBean bean) {
    adWebView.setWebViewClient(new WebViewClient() {
      @Override public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        try {
          AdEventInfo adEventInfo = new AdEventInfo();
          adEventInfo.setCategory(bean.getCat());
          adEventInfo.setExtra("");
          adEventInfo.setSubCategory(bean.getCat());
          adEventInfo.setItemId(bean.getId());
          AdEventTracker.track(NewHomeAdItemFragmentAdapterProvider3.this.mContext, adEventInfo, "点击",
              bean.getCat(), "RS");
          //上报第三方点击统计
          if (bean.getClk_tracking() != null) {
            // Each tracking URL gets a fire-and-forget GET, and the response body is ignored.
            for (int i = 0; i < bean.getClk_tracking().size(); i++) {
              LogUtils.log("DEV第三方点击地址=", bean.getClk_tracking().get(i));
              OkGo.get(bean.getClk_tracking().get(i))
                  .tag(this)
                  .execute(new StringCallback() {
                    @Override public void onSuccess(Response<String> response) {

                    }
                  });
            }
          }
        } catch (Exception e) {
        }

        try {
          if (s.startsWith("intent://")) {
            try {
              Intent intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME);
              // BROWSABLE limits the match to activities that accept links from a browser.
              // Clearing the component and selector stops the URI from naming a specific activity.
              intent.addCategory("android.intent.category.BROWSABLE");
              intent.setComponent(null);
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
              }
              if (NewHomeAdItemFragmentAdapterProvider3.this.mContext.getPackageManager()
                  .queryIntentActivities(intent, 0)
                  .size() > 0) {
                ((Activity) NewHomeAdItemFragmentAdapterProvider3.this.mContext).startActivityIfNeeded(intent,
                    -1);
              }
              return true;
            } catch (URISyntaxException e) {
            }
          }
          if (s.startsWith("http") || s.startsWith("https")) {
          } else {
            try {
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
              NewHomeAdItemFragmentAdapterProvider3.this.mContext.startActivity(intent);
              return true;
            } catch (Exception e) {
              // If startActivity throws because nothing handles the plain ACTION_VIEW, the string
              // is parsed again as an intent URI and launched only if something resolves it. The
              // URL is consumed in both cases.
              String url = s;
              try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                  intent.setSelector(null);
                }
                if (NewHomeAdItemFragmentAdapterProvider3.this.mContext.getPackageManager()
                    .queryIntentActivities(intent, 0)
                    .size() > 0) {
                  ((Activity) NewHomeAdItemFragmentAdapterProvider3.this.mContext).startActivityIfNeeded(intent,
                      -1);
                }
              } catch (URISyntaxException ee) {
              }
              return true;
            }
          }
        } catch (Exception e) {
        }
        // Reached for http/https links, or when a step threw outside the inner catches.
        return super.shouldOverrideUrlLoading(webView, s);
      }
    });
  }

  @Override
  public void convert(BaseViewHolder helper, CatInformationBean item, final int position) {
    // near the end of the list: ask for more data
    if (position == mData.size() - 4) {
      BusEventData classData = new BusEventData();
      classData.setType("LOADINGDATA");
      BaseApplication.eventBus.post(classData);
    }
    RelativeLayout linearbaoguang = helper.getView(R.id.onDelete);
    LinearLayout linear = helper.getView(R.id.linear);
    // An empty title leaves the WebView untouched and linear keeps its current visibility.
    if (!StringUtils2.isEmpty(item.getTitle())) {
      WebView AdwebView = helper.getView(R.id.AdwebView);
      WebSettings webSettings = AdwebView.getSettings();
      webSettings.setJavaScriptEnabled(true);
      webSettings.setAllowFileAccess(true);
      webSettings.setLoadsImagesAutomatically(true);
      webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
      // Cached resources are used when present, even if stale, before the network is tried.
      webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
      AdwebView.loadData(item.getTitle(), "text/html; charset=UTF-8", null);
      // Downloads are not saved in the app; the URL goes to whatever activity handles ACTION_VIEW.
      // startActivity throws ActivityNotFoundException when none does.
      AdwebView.setDownloadListener(new DownloadListener() {
        @Override public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
          Intent intent = null;
          intent = new Intent(Intent.ACTION_VIEW);
          intent.addCategory(Intent.CATEGORY_BROWSABLE);
          intent.setData(Uri.parse(url));
          mContext.startActivity(intent);
        }
      });
      configureWebLinks(AdwebView, item);
      linear.setVisibility(View.VISIBLE);
    }

    if (!item.isBaoguang()) {
      try {
        // conn starts as 4 and becomes 1 when DeviceUtils reports a GPRS connection. That value is
        // sent as the conn parameter.
        String conn = "4";
        if (DeviceUtils.hasGPRSConnection(mContext)) {
          conn = "1";
        }
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The screen width and height in pixels are sent as sw and sh.
        int w = wm.getDefaultDisplay()
            .getWidth();//手机屏幕宽，px
        int h = wm.getDefaultDisplay()
            .getHeight();//手机屏幕高px
        // Hiding linear here also overrides the VISIBLE set above when a row has both a title and
        // isBaoguang false. AdResponseCallback receives linear together with the other row views.
        linear.setVisibility(View.GONE);
        // Parameters are appended in this order as raw text; only ua arrives already
        // percent-encoded.
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://a.vlion.cn/ssp?tagid=YOUR_TAG_ID");//广告位ID
        buffer.append("&appid=" + "YOUR_APP_ID");
        buffer.append("&appname=多彩校园");
        buffer.append("&pkgname=com.cysanix.valranex");//包名
        buffer.append("&appversion=4.3.122");//版本号
        buffer.append("&os=1");//操作系统
        buffer.append("&osv=" + DeviceUtils.getSDKVersion());//操作系统版本
        buffer.append("&carrier=" +
            DeviceUtils.getOperator(mContext));//运营商
        buffer.append("&conn=" + conn);//网络类型
        buffer.append("&ip=" + BaseApplication.localIp);//设备ip地址
        buffer.append("&make=" + DeviceUtils.getManufacturer());
        buffer.append("&model=" + DeviceUtils.getModel());//机型(型号)
        // idfa, openudid and anid are sent as empty values.
        buffer.append("&idfa=");
        buffer.append("&openudid=");
        buffer.append("&sw=" + w);
        buffer.append("&sh=" + h);
        buffer.append("&devicetype=1");
        buffer.append("&ua=Mozilla/5.0%20(iPhone;%20CPU%20iPhone%20OS%2012_0%20like%20Mac%20OS%20X)%20AppleWebKit/605.1.15%20(KHTML,%20like%20Gecko)%20Mobile/16A366");
        buffer.append("&adt=2");
        buffer.append("&anid=");
        LogUtils.log("DEV_获取广告地址=", buffer.toString());
        // The request is tagged with the provider so OkGo can cancel it by tag. If building or
        // sending throws, the row is left with linear hidden and no ad.
        OkGo.get(buffer.toString())
            .tag(this)
            .execute(new AdResponseCallback(this, linear, item, position, linearbaoguang, helper));
      } catch (Exception e) {

      }
    }
  }

  /**
   * Shows the content view as a full-width, focusable popup, shifted 20 px left of the position
   * from PopupPositionUtils. It is stored in popupWindow before being shown.
   */
  public final void showPopup(View view, String tag, String informationId, int position) {
    View contentView = createPopupView(view, tag, informationId, position);
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // Giving the focusable popup a background drawable lets a touch outside it close the popup.
    popupWindow.setBackgroundDrawable(new ColorDrawable());
    int[] location = PopupPositionUtils.calculatePopupPosition(view, contentView);
    location[0] = location[0] - 20;
    popupWindow.setOnDismissListener(new ProviderDismissListener());
    popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, location[0], location[1]);
  }

  /**
   * Picks which of shang or xia to show from the space below the anchor. Example: screen height
   * 1920, anchor top 1500, anchor height 300 and popup height 200 give 1920-1500-300=120, which is
   * under 200, so direction is 1 and xia is shown.
   */
  public final View createPopupView(View view, String tag, String informationId, int position) {
    View contentView = LayoutInflater.from(mContext)
        .inflate(R.layout.ad_layout_item, null);
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int viewHeight = view.getHeight();
    int screenHeight = ScreenUtils.getScreenHeight(view.getContext());
    // A MeasureSpec of 0 is UNSPECIFIED, so the popup reports its natural height before it is
    // attached.
    contentView.measure(0, 0);
    int measuredHeight = contentView.getMeasuredHeight();
    // 1 when there is not enough room below the anchor
    int direction = (screenHeight - location[1] - viewHeight) >= measuredHeight ? 0 : 1;
    ImageView shang = contentView.findViewById(R.id.shang);
    ImageView xia = contentView.findViewById(R.id.xia);
    AppCompatButton buganxingqu = contentView.findViewById(R.id.buganxingqu);
    if (direction == 0) {
      xia.setVisibility(View.GONE);
      shang.setVisibility(View.VISIBLE);
    } else {
      xia.setVisibility(View.VISIBLE);
      shang.setVisibility(View.GONE);
    }
    TextView xxbl = contentView.findViewById(R.id.xxbl);
    View xxblView = contentView.findViewById(R.id.xxblView);
    // Each option only restyles itself and the button. Which options were picked is not recorded,
    // so the hide button acts the same whatever is chosen.
    xxbl.setOnClickListener(v -> styleOptionOne(xxbl, xxblView, buganxingqu, v));
    TextView kgl = contentView.findViewById(R.id.kgl);
    View kglView = contentView.findViewById(R.id.kglView);
    kgl.setOnClickListener(v -> styleOptionTwo(kgl, kglView, buganxingqu, v));
    TextView lrzlc = contentView.findViewById(R.id.lrzlc);
    View lrzlcView = contentView.findViewById(R.id.lrzlcView);
    lrzlc.setOnClickListener(v -> styleOptionThree(lrzlc, lrzlcView, buganxingqu, v));
    TextView sqds = contentView.findViewById(R.id.sqds);
    View sqdsView = contentView.findViewById(R.id.sqdsView);
    sqds.setOnClickListener(v -> styleOptionFour(sqds, sqdsView, buganxingqu, v));
    buganxingqu.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The id is stored as both key and value. It is added before the callback, so the item is
        // already marked hidden when the listener reacts.
        BaseApplication.hiddenAdIds.put(informationId, informationId);
        if (selectionListener != null) {//回调操作
          selectionListener.onItemClosed(position);
        }
        // getPopupWindow returns the newest popup, which is this one unless showPopup has run
        // again since.
        if (getPopupWindow(NewHomeAdItemFragmentAdapterProvider3.this) != null) {//选择即将popupWindow隐藏掉
          getPopupWindow(NewHomeAdItemFragmentAdapterProvider3.this).dismiss();
        }
      }
    });
    View toushu = contentView.findViewById(R.id.toushu);
    // The report listener gets the provider, position and id. ReportResultCallback later reads
    // them back through its host.
    toushu.setOnClickListener(new ReportClickListener2(this, position, informationId));
    return contentView;
  }

  /**
   * All four styleOption methods do the same thing: they tint the label and its companion view
   * with colorAccent and set the button text to a confirm label.
   */
  private void styleOptionOne(TextView textView, View view, AppCompatButton button, View clickedView) {
    textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    view.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
    button.setText("确定");
  }

  private void styleOptionTwo(TextView textView, View view, AppCompatButton button, View clickedView) {
    textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    view.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
    button.setText("确定");
  }

  private void styleOptionThree(TextView textView, View view, AppCompatButton button, View clickedView) {
    textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    view.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
    button.setText("确定");
  }

  private void styleOptionFour(TextView textView, View view, AppCompatButton button, View clickedView) {
    textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
    view.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
    button.setText("确定");
  }

  @Override public int layout() {
    return R.layout.newhomeaditemfragmentadapterprovider3;
  }

  /**
   * Returns 1 as the view type key that routes items to this provider.
   */
  @Override public int viewType() {
    return 1;
  }

  /**
   * On a row tap it runs the base handling, then records the click and pings each tracking URL, as
   * configureWebLinks does but without a sub-category. Errors are swallowed.
   */
  @Override public void onClick(BaseViewHolder helper, CatInformationBean data, int position) {
    super.onClick(helper, data, position);
    try {
      AdEventInfo catInformationBean = new AdEventInfo();
      catInformationBean.setCategory(data.getCat());
      catInformationBean.setExtra("");
      catInformationBean.setItemId(data.getId());
      AdEventTracker.track(mContext, catInformationBean, "点击",
          data.getCat(), "RS");
      if (data.getClk_tracking() != null) {
        for (int i = 0; i < data.getClk_tracking().size(); i++) {
          LogUtils.log("DEV第三方点击地址=", data.getClk_tracking().get(i));
          OkGo.get(data.getClk_tracking().get(i))
              .tag(this)
              .execute(new StringCallback() {
                @Override public void onSuccess(Response<String> response) {

                }
              });
        }
      }
    } catch (Exception e) {

    }
  }

  /**
   * Restores full window opacity whenever a popup closes, by the hide button or by an outside
   * touch.
   */
  public class ProviderDismissListener implements PopupWindow.OnDismissListener {
    @Override public void onDismiss() {
      setWindowAlpha(1.0f);
    }
  }

  /**
   * Gives code outside the instance access to the current popup, which may be null.
   */
  public static PopupWindow getPopupWindow(NewHomeAdItemFragmentAdapterProvider3 provider) {
    return provider.popupWindow;
  }

  /**
   * Plain static delegate to showPopup.
   */
  public static void showPopupAt(NewHomeAdItemFragmentAdapterProvider3 provider, View anchorView, String tag, String informationId, int position) {
    provider.showPopup(anchorView, tag, informationId, position);
  }

  /**
   * Plain static delegate to configureWebLinks.
   */
  public static void bindWebViewClient(NewHomeAdItemFragmentAdapterProvider3 provider, WebView webView, CatInformationBean bean) {
    provider.configureWebLinks(webView, bean);
  }

  /**
   * The cast throws ClassCastException if mContext is not an Activity. An alpha of 1.0 is fully
   * opaque.
   */
  public void setWindowAlpha(float alpha) {
    Activity activity = (Activity) mContext;
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = alpha;
    activity.getWindow().setAttributes(lp);
  }
}
