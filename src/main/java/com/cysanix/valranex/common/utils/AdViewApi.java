/*
 * Builds an ad request URL from device facts (model, maker, user agent, OS release, device and
 * city codes, network) plus a timestamp and a signed token. It sends the URL as a GET through OkGo
 * and reports the outcome through AdViewCallback. requestAd parses the JSON reply into AdViewModel
 * with Gson. A parsed model goes to onAdLoaded, while a network error, a parse failure or a null
 * result goes to onAdFailed. onFinish is forwarded from OkGo's own finish hook. sendAdRequest
 * fires a plain GET at a ready-made URL and does nothing with the reply.
 */
package com.cysanix.valranex.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.model.AdViewModel;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.NetworkInfoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Date;

public class AdViewApi {
    /**
     * Base endpoint that every URL built in requestAd starts from. It is public and non-final, so
     * any code can reassign it before a request.
     */
    public static String adUrl = "https://open.adview.cn/agent/openRequest.do";

    /**
     * onAdLoaded or onAdFailed reports the result of one request; onFinish is relayed from OkGo
     * when that request ends.
     */
    public interface AdViewCallback {
        void onAdLoaded(AdViewModel Advm);

        void onAdFailed();

        void onFinish();
    }

    /**
     * adType is written into the query. The request is tagged with context, so OkGo's tag-based
     * cancel can drop it when that context goes away.
     */
    public static void requestAd(final Context context, int adType, final AdViewCallback callback) {
        String DeviceModel, DeviceVendor, UserAgent;
        DeviceModel = DeviceVendor = UserAgent = "";
        // Spaces are stripped from the model before it is URL-encoded as UTF-8; the maker gets the
        // same treatment below.
        DeviceModel = Build.MODEL.replace(" ", "");
        try {

            if (!TextUtils.isEmpty(DeviceModel)) {
                DeviceModel = URLEncoder.encode(DeviceModel, Charset.forName("UTF-8").name());
            }

            // An encoding failure of the maker is swallowed here, which keeps the encoded model
            // but leaves DeviceVendor and UserAgent empty.
            try {
                String vendor = Build.MANUFACTURER.replace(" ", "");
                if (!TextUtils.isEmpty(vendor)) {
                    vendor = URLEncoder.encode(vendor, Charset.forName("UTF-8").name());
                }
                DeviceVendor = vendor;
                // From API 17 the default user agent can be read without a view; older releases
                // build a WebView only to read its settings.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    UserAgent = WebSettings.getDefaultUserAgent(context);
                } else {
                    UserAgent = new WebView(context).getSettings().getUserAgentString();
                }
            } catch (UnsupportedEncodingException e) {
            }
        } catch (UnsupportedEncodingException e) {
            // 机型编码失败时不再读取厂商和UA
            DeviceModel = "";
        }
        // One timestamp feeds both the time parameter and the token input, so the two always carry
        // the same millisecond value.
        long currentTime = new Date().getTime();
        // The query is built by plain concatenation. The user agent is URL-encoded here with the
        // platform default charset, while model and maker were encoded above. The device id is
        // sent both plain and signed. The token is SignUtils.sign over the device id, the literal
        // Android, a token key and the same timestamp.
        String urlTmp = adUrl + "" + adType
                + "" + android.os.Build.VERSION.RELEASE + ""
                + DeviceModel + "" + DeviceVendor + "" + URLEncoder.encode(UserAgent) + ""
                + ClickUtils.getDeviceCode(context) + ""
                + ClickUtils.getCityCode(context) + "&deny="
                + ClickUtils.getDeny(context) + ""
                + ClickUtils.getDeviceId(context)
                + ""
                + SignUtils.sign(ClickUtils.getDeviceId(context)) + ""
                + NetworkInfoUtils.getNetwork(BaseApplication.getContext()) + "&nop="
                + NetworkInfoUtils.getNop(context)
                + "&country=CHN&language=zh&tm=0&html5=2&time=" + currentTime + "&token="
                + SignUtils.sign("" + ClickUtils.getDeviceId(context)
                + "Android" + NetworkInfoUtils.getTokenKey(context) + ""
                + currentTime + "");
        if (adType == 6) {
            urlTmp = urlTmp + "";
        }

        ((GetRequest) OkGo.get(urlTmp).tag(context)
                .headers("Content-Type", "application/json"))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // Network and HTTP failures land here; onAdFailed is delivered before the
                        // response is logged.
                        callback.onAdFailed();
                        LogUtils.log("ADVIEW", "" + response.toString());

                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        // The raw body is logged before parsing, so failed parses can still be
                        // inspected in the log.
                        LogUtils.log("ADVIEW", response.body());


                        AdViewModel advm;
                        // A body Gson cannot parse is mapped to null, so a syntax error and a null
                        // parse result both end in onAdFailed.
                        try {
                            advm = new Gson().fromJson(response.body(), AdViewModel.class);
                        } catch (JsonSyntaxException e) {
                            advm = null;
                        }
                        if (advm != null) {

                            callback.onAdLoaded(advm);

                        } else {
                            callback.onAdFailed();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after onSuccess or onError, so the caller's onFinish comes after
                        // its result callback.
                        super.onFinish();
                        callback.onFinish();
                    }
                });


    }

    /**
     * Sends a GET to a complete URL and discards the body. No onError is overridden, so failures
     * only reach StringCallback's default handling.
     */
    public static void sendAdRequest(Context context, String url) {
        LogUtils.log("", "" + url);
        ((GetRequest) OkGo.get(url).tag(context).headers("Content-Type", "application/json"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
}
