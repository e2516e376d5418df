/*
 * Sends an ad bid request for an AdSource and turns the JSON reply into a list of S2SAdInfo
 * objects. requestAds picks one of two request bodies by adSource.isApiBidAd, encrypts it with
 * AesUtils and posts it through AdHttpUtils. On success the reply goes to parseResponse, which
 * calls parseAdInfo once per entry in "ads". Reply-level settings are copied onto every ad, and
 * some are written back into the AdSource, so the same AdSource carries both the request input and
 * the parsed result. The shared instance keeps adCount and bootTime from the latest requestAds
 * call, and buildImp and parseAdInfo read them later.
 */
package com.pribefen.ads.uw.s2s.progurad;

import android.text.TextUtils;

import com.pribefen.ads.uw.common.rest.AdHttpUtils;
import com.pribefen.ads.uw.common.rest.HttpCallbackStringListener;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.common.util.Check;
import com.pribefen.ads.uw.common.util.ReflectHelper;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.AesUtils;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.s2s.carrier.S2SAdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class S2SAdRequest {
    /**
     * Shared instance returned by getInstance; it is public, so code can also replace it directly.
     */
    public static volatile S2SAdRequest instance;
    /**
     * Taken at the start of each requestAds call and stamped as reqTime on every ad that
     * parseAdInfo builds. Because it lives on the shared instance, a newer requestAds call made
     * before an older reply arrives changes the value the older reply's ads receive.
     */
    public long bootTime;
    /**
     * Ad count from the latest requestAds call; only buildImp reads it, so it reaches the server
     * only in the non-API bid body.
     */
    public int adCount;

    /**
     * Creates the shared instance lazily on first use and returns it on later calls.
     */
    public static S2SAdRequest getInstance() {
        if (null == instance) {
            synchronized (S2SAdRequest.class) {
                if (null == instance) {
                    instance = new S2SAdRequest();
                }
            }
        }
        return instance;
    }

    /*****
     * @param adCount   请求广告数量
     */
    public void requestAds(int adCount, final AdSource adSource,
                           final AdRequestCallback callback) {
        // Both fields are set before the null check, so even a call that fails on a null adSource
        // overwrites the values held by the shared instance.
        this.adCount = adCount;
        bootTime = DeviceUtil.getBootTime();
        // A null adSource ends the call without sending anything: error 20403 goes to the
        // callback, or nothing happens at all when the callback is null too.
        if (adSource == null) {
            if (callback == null) {
                return;
            }
            callback.onAdFailed(YdError.create(20403, "adSource null"));
            return;
        }
        // Non-API sources are marked isAdxFixed before the request; API bid sources keep whatever
        // value they already had.
        if (!adSource.isApiBidAd) {
            adSource.isAdxFixed = true;
        }
        // The endpoint and the body builder follow the same flag: API bid sources use
        // buildApiBidBody, and all others use buildBidBody with its nested imp object.
        String requestUrl = (adSource.isApiBidAd ? "https://adserver.example/ad/api_bidding" : "https://adserver.example/ad/bid");
        String tmpJsonString = adSource.isApiBidAd ? buildApiBidBody(adSource).toString() : buildBidBody(adSource).toString();
        // The whole JSON text is encrypted as one string and posted as the body, together with the
        // header map built below.
        String body = AesUtils.encrypt(tmpJsonString);
        Map<String, String> headers = new HashMap<>();
        // The extra header is added only when is_need_header is exactly 1; any other value sends
        // an empty header map.
        if (adSource.is_need_header == 1) {
            headers.put("test", "1");
        }
        AdHttpUtils.getInstance().doPost(requestUrl, headers, body,
                new HttpCallbackStringListener() {

                    @Override
                    public void onSuccess(String result) {
                        LogcatUtil.d("requestAdxResponse");
                        // The static dispatchResponse makes parsing run on the outer instance
                        // rather than on the anonymous listener.
                        dispatchResponse(S2SAdRequest.this, result, callback, adSource);
                    }

                    @Override
                    public void onError(Exception e) {
                        LogcatUtil.e(e.getMessage());
                        // Network errors reach the callback as error 20403 carrying the exception
                        // message; without a callback they are only logged.
                        if (callback == null) {
                            return;
                        }
                        callback.onAdFailed(YdError.create(
                                20403, e.getMessage()));
                    }

                    // Redirects reported by the HTTP layer are ignored, and no callback fires for
                    // them.
                    @Override
                    public void onJump(String url) {
                    }
                });
    }

    /**
     * Static bridge from the HTTP listener to parseResponse on the given request instance.
     */
    public static void dispatchResponse(S2SAdRequest request, String result, AdRequestCallback callback, AdSource adSource) {
        request.parseResponse(result, callback, adSource);
    }


    /**
     * Reports exactly one outcome to the callback. On success it calls onNativeAdReceived with at
     * least one ad. Otherwise it calls onAdFailed with 20401 for an empty body, a missing or -1
     * code, no parsable ads, or any exception thrown while parsing. With a null callback nothing
     * is parsed and the AdSource is left untouched.
     */
    public final void parseResponse(String data, AdRequestCallback callback, AdSource adSource) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            callback.onAdFailed(YdError.create(20401, "return null-string response"));
            return;
        }
        try {
            JSONObject jsonObject = ReflectHelper.parseResponseNew(data);
            // A missing code field reads as -1 through the default, so it fails the same way as an
            // explicit -1. Every other code value, including other non-zero values, continues to
            // parsing.
            int ret = jsonObject.optInt("code", -1);
            if (ret == -1) {
                callback.onAdFailed(YdError.create(20401, "ret==" + ret));
                return;
            }
            JSONArray ads = jsonObject.optJSONArray("ads");
            List<S2SAdInfo> adInfoList = new ArrayList<>();
            // A non-zero adv_id in the reply overrides both adv_id fields on the AdSource, and
            // later the adv_id of every ad. A value of 0, or no field, keeps the AdSource value.
            int adv_id = jsonObject.optInt("adv_id", 0);
            if (adv_id != 0) {
                adSource.adv_id = adv_id;
                adSource.mAdv_id = adv_id;
            }
            int hotspot_type = jsonObject.optInt("hotspot_type");
            int scale_type = jsonObject.optInt("scale_type");
            // When the reply has no is_download, it defaults to "S", the value that on its own
            // does not turn the download dialog on below.
            String is_download = jsonObject.optString("is_download", "S");
            String hotspot = jsonObject.optString("hotspot");
            // Sensitivity starts from the AdSource value. Only API bid replies replace it, with 50
            // when the reply lacks the field.
            int sensitivity = adSource.sensitivity;
            // For API bid sources the reply also configures the AdSource itself. After
            // adSource.parseJson runs, the close button type, countdown (default 5), button size
            // (default 50), hotspot, hotspot type and sensitivity are assigned directly. These
            // assignments win over anything parseJson may have set for the same fields.
            if (adSource.isApiBidAd) {
                adSource.parseJson(jsonObject);
                sensitivity = jsonObject.optInt("sensitivity", 50);
                adSource.setCloseButtonShow(jsonObject.optString("close_button_type", "A"));

                adSource.count_down = jsonObject.optInt("count_down", 5);
                adSource.button_size = jsonObject.optInt("button_size", 50);
                adSource.hotspot = hotspot;
                adSource.hotspot_type = hotspot_type;
                adSource.sensitivity = sensitivity;
            }
            int template_type_id = jsonObject.optInt("template_type_id");
            int left_right_margin = jsonObject.optInt("left_right_margin");
            int top_bottom_margin = jsonObject.optInt("top_bottom_margin");
            // Defaults to 100 when absent and is copied to each ad as click_value.
            double click_callback_ratio = jsonObject.optDouble("click_callback_ratio", 100);
            //跳过相关
            int rd_type = adSource.rd_type;
            int rd_countdown = adSource.rd_countdown;
            int rd_skip_time = adSource.rd_skip_time;
            int rd_click_time = adSource.rd_click_time;
            int rd_auto_type = adSource.rd_auto_type;
            int rd_auto_time = adSource.rd_auto_time;
            String rd_autoskip_sts = adSource.rd_autoskip_sts;
            // The skip settings are read from the reply only when rd_countdown is present, and
            // then all seven are taken together with their own defaults (rd_type 1, rd_countdown
            // 15, rd_skip_time -1). A reply that carries rd_type but no rd_countdown keeps every
            // AdSource value.
            if (jsonObject.has("rd_countdown")) {
                rd_type = jsonObject.optInt("rd_type", 1);
                rd_countdown = jsonObject.optInt("rd_countdown", 15);
                rd_skip_time = jsonObject.optInt("rd_skip_time", -1);
                rd_click_time = jsonObject.optInt("rd_click_time", -1);
                rd_auto_type = jsonObject.optInt("rd_auto_type", 2);
                rd_auto_time = jsonObject.optInt("rd_auto_time", 0);
                rd_autoskip_sts = jsonObject.optString("rd_autoskip_sts", "S");
            }
            int display_mask = adSource.display_mask;
            // display_mask follows the same rule on its own key: a value in the reply wins (1 if
            // it is not a number), and an absent key keeps the AdSource value.
            if (jsonObject.has("display_mask")) {
                display_mask = jsonObject.optInt("display_mask", 1);
            }
            // Defaults to 1, which becomes isShake true on every ad; any other value gives false.
            int is_shake = jsonObject.optInt("is_shake", 1);
            // optJSONArray returns null when "ads" is missing or is not an array. That leaves the
            // list empty and leads to the failure below.
            if (ads != null && ads.length() > 0) {
                for (int i = 0; i < ads.length(); i++) {
                    S2SAdInfo adInfo = parseAdInfo(ads.optJSONObject(i));
                    adInfo.post_click_strategy = adSource.post_click_strategy;
                    adInfo.bdt = adSource.bdt;
                    // The top-level auto_play_type overwrites the per-ad value that parseAdInfo
                    // just read, so an ad-level setting never survives. Both default to 0.
                    adInfo.autoPlayType = jsonObject.optInt("auto_play_type", 0);
                    adInfoList.add(adInfo);
                }
            }
            if (adInfoList.size() == 0) {
                callback.onAdFailed(YdError.create(20401, "adInfoList is empty"));
                return;
            }

            // This second pass copies reply-level and AdSource-level values onto every ad. All ads
            // in one reply therefore share the same placement, tracking id, layout, skip, mask and
            // shake settings.
            for (int i = 0; i < adInfoList.size(); i++) {
                adInfoList.get(i).place_id = adSource.place_id;
                adInfoList.get(i).trackId = adSource.track_id;
                if (adv_id != 0) {
                    adInfoList.get(i).adv_id = adv_id;
                } else {
                    adInfoList.get(i).adv_id = adSource.adv_id;
                }
                adInfoList.get(i).hotspot = hotspot;
                adInfoList.get(i).hotspot_type = hotspot_type;
                // A scale_type of 0, or no field, falls back to the AdSource value.
                if (scale_type != 0) {
                    adInfoList.get(i).scale_type = scale_type;
                } else {
                    adInfoList.get(i).scale_type = adSource.scale_type;
                }
                adInfoList.get(i).template_type_id = template_type_id;
                adInfoList.get(i).left_right_margin = left_right_margin;
                adInfoList.get(i).top_bottom_margin = top_bottom_margin;
                adInfoList.get(i).sensitivity = sensitivity;
                adInfoList.get(i).isApiBidAd = adSource.isApiBidAd;

                // The download dialog is turned on when either the AdSource or the reply has an
                // is_download other than "S". It is never turned off here, so a value that is
                // already true stays true.
                if (!"S".equals(adSource.is_download)
                        || !"S".equals(is_download)) {
                    adInfoList.get(i).isShowDownloadDialog = true;
                }
                //跳过处理
                adInfoList.get(i).rd_type = rd_type;
                adInfoList.get(i).rd_countdown = rd_countdown;
                adInfoList.get(i).rd_skip_time = rd_skip_time;
                adInfoList.get(i).rd_click_time = rd_click_time;
                adInfoList.get(i).rd_auto_type = rd_auto_type;
                adInfoList.get(i).rd_auto_time = rd_auto_time;
                adInfoList.get(i).rd_autoskip_sts = rd_autoskip_sts;
                adInfoList.get(i).display_mask = display_mask;
                adInfoList.get(i).click_value = click_callback_ratio;
                adInfoList.get(i).isShake = (is_shake == 1);
            }
            // The first non-null ad supplies the creative type, title, description and black-list
            // flag for the AdSource. isDownLoad is true only for ac_type "1" with an empty deep
            // link.
            S2SAdInfo find = Check.findFirstNonNull(adInfoList);
            if (find != null) {
                adSource.setCtype(find.creative.ctype);
                adSource.setTitle(find.title);
                adSource.setDesc(find.description);
                adSource.isDownLoad = "1".equals(find.ac_type) && TextUtils.isEmpty(find.deep_url);
                adSource.is_black = find.is_black;
            }
            //解析优先渠道
            String priorityRaceStr = jsonObject.optString("priority_race");
            // Only a priority_race of exactly "A" installs a price strategy; otherwise any
            // strategy already on the AdSource is left as it is.
            if (TextUtils.equals(priorityRaceStr, "A")) {
                int floatingType = jsonObject.optInt("floating_type");
                int floatingValue = jsonObject.optInt("floating_value");
                // Works on the integer part of the price. With floating_type 1, price 200 and
                // floating_value 9, the result is 200 * 10 / 100 = 20. Any other floating_type
                // adds instead, giving 200 + 9 = 209.
                adSource.setPriorityStrategy(price -> {
                    if (floatingType == 1) {
                        return price.intValue() * (floatingValue + 1) / 100;
                    } else {
                        return price.intValue() + floatingValue;
                    }
                });
            }
            // The AdSource takes its shake flag and price from the first ad only. A positive price
            // also becomes the bid floor for API bid sources, while a price of 0 leaves the floor
            // unchanged.
            adSource.isShake = adInfoList.get(0).isShake;
            adSource.price = adInfoList.get(0).price;
            if (adInfoList.get(0).price > 0 && adSource.isApiBidAd) {
                adSource.bidfloor = adInfoList.get(0).price;
            }
            // The raw reply text is stored on the AdSource before the callback fires, so listeners
            // can read it during onNativeAdReceived.
            adSource.responseStr = data;
            callback.onNativeAdReceived(adInfoList);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            callback.onAdFailed(YdError.create(20401, e.getMessage()));
        }
    }

    /**
     * Builds one ad from a single "ads" entry. The opt getters turn absent strings into empty
     * strings and absent numbers into 0, except where a default is given. The creative's title,
     * description, first image, video URL, duration, end URL and icon URL are also copied into
     * flat fields on the ad, so callers need not walk the nested objects.
     */
    public final S2SAdInfo parseAdInfo(JSONObject value) {
        S2SAdInfo adInfo = new S2SAdInfo();
        //--------基本参数--------
        adInfo.reqTime = this.bootTime;
        adInfo.adid = value.optString("adid");
        adInfo.advName = value.optString("adv_name", "广告");
        adInfo.ac_type = value.optString("ac_type");
        adInfo.price = value.optInt("price");
        adInfo.click_url = value.optString("landing_page");
        adInfo.deep_url = value.optString("deeplink_url");
        adInfo.download_url = value.optString("download_url");
        adInfo.app_package = value.optString("app_package");
        adInfo.ad_logo = value.optString("ad_logo");
        adInfo.app_name = value.optString("app_name");
        adInfo.advertiser_name = value.optString("advertiser_name");
        adInfo.app_version = value.optString("app_version");
        adInfo.package_size_bytes = value.optString("package_size_bytes");
        adInfo.permissions_url = value.optString("permissions_url");
        adInfo.privacy_agreement = value.optString("privacy_agreement");
        // permission_list is stored as the array's JSON text, and keeps its initial value when the
        // field is absent.
        JSONArray tmpJSONArray = value.optJSONArray("permission_list");
        if (null != tmpJSONArray){
            adInfo.permission_list = tmpJSONArray.toString();
        }
        adInfo.app_intro_url = value.optString("app_intro_url");
        adInfo.wxAppId = value.optString("wx_app_id");
        adInfo.miniProgramOriginId = value.optString("wx_mini_pro_id");
        adInfo.miniPath = value.optString("wx_mini_pro_path");
        adInfo.autoPlayType = value.optInt("auto_play_type", 0);
        adInfo.draw_type = value.optInt("draw_type", 0);

        adInfo.is_black = value.optInt("is_black", 0);
        JSONObject creative = value.optJSONObject("creative");
        S2SAdInfo.Creative tmpCreative = new S2SAdInfo.Creative();
        // Stays null unless the creative object has a video object, and that decides whether the
        // creative gets a Video below.
        JSONObject video = null;
        if (creative != null) {
            tmpCreative.cid = creative.optString("cid");
            tmpCreative.ctype = creative.optInt("ctype");
            tmpCreative.title = creative.optString("title");
            adInfo.title = creative.optString("title");
            tmpCreative.desc = creative.optString("desc");
            adInfo.description = creative.optString("desc");
            tmpCreative.button = creative.optString("button");
            tmpCreative.brand = creative.optString("brand");
            video = creative.optJSONObject("video");
        }
        // A Video is attached to the creative only when the reply has one; otherwise tmpVideo is
        // discarded and creative.video keeps its initial value.
        S2SAdInfo.Video tmpVideo = new S2SAdInfo.Video();
        if (video != null) {
            tmpVideo.video_url = video.optString("video_url");
            adInfo.video_url = video.optString("video_url");
            tmpVideo.width = video.optInt("width");
            tmpVideo.height = video.optInt("height");
            tmpVideo.duration = video.optInt("duration");
            adInfo.VIDEO_TIME = video.optInt("duration");
            tmpVideo.size = video.optLong("size");
            tmpVideo.end_url = video.optString("end_url");
            adInfo.end_html = video.optString("end_url");
            // A cover image is set only when one is present; the video is still attached without
            // it.
            JSONObject cover = video.optJSONObject("cover");
            if (null != cover) {
                S2SAdInfo.Img img = new S2SAdInfo.Img();
                img.url = cover.optString("url");
                img.width = cover.optInt("width");
                img.height = cover.optInt("height");
                tmpVideo.cover = img;
            }
            tmpCreative.video = tmpVideo;
        }
        // Every entry of imgs is kept in order, and the first one also fills img_url, width and
        // height on the ad. An empty or missing array gives an empty list.
        JSONArray array = creative != null ? creative.optJSONArray("imgs") : null;
        List<S2SAdInfo.Img> images = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject imgObj = array.optJSONObject(i);
                S2SAdInfo.Img img = new S2SAdInfo.Img();
                img.url = imgObj.optString("url");
                img.width = imgObj.optInt("width");
                img.height = imgObj.optInt("height");
                images.add(img);
                if (i == 0) {
                    adInfo.img_url = imgObj.optString("url");
                    adInfo.width = imgObj.optInt("width");
                    adInfo.height = imgObj.optInt("height");
                }
            }
        }
        tmpCreative.imgs = images;
        JSONObject icon = creative != null ? creative.optJSONObject("icon") : null;
        // The icon is attached and logo_icon is set only when the creative has an icon object.
        S2SAdInfo.Img tmpIcon = new S2SAdInfo.Img();
        if (null != icon) {
            tmpIcon.url = icon.optString("url");
            tmpIcon.width = icon.optInt("width");
            tmpIcon.height = icon.optInt("height");
            tmpCreative.icon = tmpIcon;
            adInfo.logo_icon = icon.optString("url");
        }
        adInfo.creative = tmpCreative;
        //--------广告点击方式设置--------
        S2SAdInfo.AdInteractiveMode adInteractiveMode = new S2SAdInfo.AdInteractiveMode();
        // The reply key is spelled ad_interactio_mode. Missing sub-fields become empty strings,
        // and without the object all four fields keep the AdInteractiveMode defaults.
        JSONObject ad_interactio_mode = value.optJSONObject("ad_interactio_mode");
        if (ad_interactio_mode != null) {
            adInteractiveMode.normalclick = ad_interactio_mode.optString("normalclick", "");
            adInteractiveMode.shake = ad_interactio_mode.optString("shake", "");
            adInteractiveMode.slideclick = ad_interactio_mode.optString("slideclick", "");
            adInteractiveMode.twist   = ad_interactio_mode.optString("twist", "");
        }
        adInfo.adInteractiveMode = adInteractiveMode;
        //--------埋点相关--------
        //曝光通知
        JSONArray imp_notice_urls = value.optJSONArray("imp_notice_urls");
        // Each tracking array below is appended, one entry per index and in order, to the ad's
        // list for the same event. A few lists have names that differ from their keys.
        if (imp_notice_urls != null && imp_notice_urls.length() > 0) {
            for (int i = 0; i < imp_notice_urls.length(); i++) {
                adInfo.impress_notice_urls.add(imp_notice_urls.optString(i));
            }
        }
        // 请求成功通知
        JSONArray notice_success_urls = value.optJSONArray("notice_success_urls");
        if (notice_success_urls != null && notice_success_urls.length() > 0) {
            for (int i = 0; i < notice_success_urls.length(); i++) {
                adInfo.notice_success_urls.add(notice_success_urls.optString(i));
            }
        }
        // 请求失败通知
        JSONArray notice_failed_urls = value.optJSONArray("notice_failed_urls");
        if (notice_failed_urls != null && notice_failed_urls.length() > 0) {
            for (int i = 0; i < notice_failed_urls.length(); i++) {
                adInfo.notice_failed_urls.add(notice_failed_urls.optString(i));
            }
        }
        // 点击通知
        JSONArray click_notice_urls = value.optJSONArray("click_notice_urls");
        if (click_notice_urls != null && click_notice_urls.length() > 0) {
            for (int i = 0; i < click_notice_urls.length(); i++) {
                adInfo.click_notice_urls.add(click_notice_urls.optString(i));
            }
        }
        // Deeplink 成功通知
        JSONArray dpsuccess_notice_urls = value.optJSONArray("dpsuccess_notice_urls");
        // Deep link success URLs go into deeplink_notice_urls.
        if (dpsuccess_notice_urls != null && dpsuccess_notice_urls.length() > 0) {
            for (int i = 0; i < dpsuccess_notice_urls.length(); i++) {
                adInfo.deeplink_notice_urls.add(dpsuccess_notice_urls.optString(i));
            }
        }
        // 视频播放完毕
        JSONArray video_end_notice_urls = value.optJSONArray("video_end_notice_urls");
        // The video_end key fills playing_end_notice_urls.
        if (video_end_notice_urls != null && video_end_notice_urls.length() > 0) {
            for (int i = 0; i < video_end_notice_urls.length(); i++) {
                adInfo.playing_end_notice_urls.add(video_end_notice_urls.optString(i));
            }
        }
        // 下载开始通知
        JSONArray download_start_notice_urls = value.optJSONArray("download_start_notice_urls");
        if (download_start_notice_urls != null && download_start_notice_urls.length() > 0) {
            for (int i = 0; i < download_start_notice_urls.length(); i++) {
                adInfo.download_start_notice_urls.add(download_start_notice_urls.optString(i));
            }
        }
        // 下载完成通知
        JSONArray download_end_notice_urls = value.optJSONArray("download_end_notice_urls");
        // Download completion URLs go into download_notice_urls, whose name lacks the "end" of the
        // key.
        if (download_end_notice_urls != null && download_end_notice_urls.length() > 0) {
            for (int i = 0; i < download_end_notice_urls.length(); i++) {
                adInfo.download_notice_urls.add(download_end_notice_urls.optString(i));
            }
        }
        // 安装开始通知
        JSONArray install_start_notice_urls = value.optJSONArray("install_start_notice_urls");
        if (install_start_notice_urls != null && install_start_notice_urls.length() > 0) {
            for (int i = 0; i < install_start_notice_urls.length(); i++) {
                adInfo.install_start_notice_urls.add(install_start_notice_urls.optString(i));
            }
        }
        // 安装完成通知
        JSONArray install_end_notice_urls = value.optJSONArray("install_end_notice_urls");
        if (install_end_notice_urls != null && install_end_notice_urls.length() > 0) {
            for (int i = 0; i < install_end_notice_urls.length(); i++) {
                adInfo.install_end_notice_urls.add(install_end_notice_urls.optString(i));
            }
        }
        // 打开通知
        JSONArray open_notice_urls = value.optJSONArray("open_notice_urls");
        if (open_notice_urls != null && open_notice_urls.length() > 0) {
            for (int i = 0; i < open_notice_urls.length(); i++) {
                adInfo.open_notice_urls.add(open_notice_urls.optString(i));
            }
        }
        // 视频可见
        JSONArray video_view_urls = value.optJSONArray("video_view_urls");
        if (video_view_urls != null && video_view_urls.length() > 0) {
            for (int i = 0; i < video_view_urls.length(); i++) {
                adInfo.video_view_urls.add(video_view_urls.optString(i));
            }
        }
        // close通知
        JSONArray close = value.optJSONArray("close");
        // The key "close" fills the list closes.
        if (close != null && close.length() > 0) {
            for (int i = 0; i < close.length(); i++) {
                adInfo.closes.add(close.optString(i));
            }
        }
        // video_start 视频开始
        JSONArray video_start_notice_urls = value.optJSONArray("video_start_notice_urls");
        if (video_start_notice_urls != null && video_start_notice_urls.length() > 0) {
            for (int i = 0; i < video_start_notice_urls.length(); i++) {
                adInfo.video_start_notice_urls.add(video_start_notice_urls.optString(i));
            }
        }
        // video_pause_notice_urls 视频暂停
        JSONArray video_pause_notice_urls = value.optJSONArray("video_pause_notice_urls");
        if (video_pause_notice_urls != null && video_pause_notice_urls.length() > 0) {
            for (int i = 0; i < video_pause_notice_urls.length(); i++) {
                adInfo.video_pause_notice_urls.add(video_pause_notice_urls.optString(i));
            }
        }
        //video_fullscreen_notice_urls	视频进入全屏
        JSONArray video_fullscreen_notice_urls = value.optJSONArray("video_fullscreen_notice_urls");
        if (video_fullscreen_notice_urls != null && video_fullscreen_notice_urls.length() > 0) {
            for (int i = 0; i < video_fullscreen_notice_urls.length(); i++) {
                adInfo.video_fullscreen_notice_urls.add(video_fullscreen_notice_urls.optString(i));
            }
        }
        // video_continue_notice_urls	视频继续播放
        JSONArray video_continue_notice_urls = value.optJSONArray("video_continue_notice_urls");
        if (video_continue_notice_urls != null && video_continue_notice_urls.length() > 0) {
            for (int i = 0; i < video_continue_notice_urls.length(); i++) {
                adInfo.video_continue_notice_urls.add(video_continue_notice_urls.optString(i));
            }
        }
        //video_skip_notice_urls	视频跳过
        JSONArray video_skip_notice_urls = value.optJSONArray("video_skip_notice_urls");
        if (video_skip_notice_urls != null && video_skip_notice_urls.length() > 0) {
            for (int i = 0; i < video_skip_notice_urls.length(); i++) {
                adInfo.video_skip_notice_urls.add(video_skip_notice_urls.optString(i));
            }
        }
        //video_mute_notice_urls	视频静音
        JSONArray video_mute_notice_urls = value.optJSONArray("video_mute_notice_urls");
        if (video_mute_notice_urls != null && video_mute_notice_urls.length() > 0) {
            for (int i = 0; i < video_mute_notice_urls.length(); i++) {
                adInfo.video_mute_notice_urls.add(video_mute_notice_urls.optString(i));
            }
        }
        //video_first_quartile_notice_urls 视频播放1/4
        JSONArray video_first_quartile_notice_urls = value.optJSONArray("video_first_quartile_notice_urls");
        if (video_first_quartile_notice_urls != null && video_first_quartile_notice_urls.length() > 0) {
            for (int i = 0; i < video_first_quartile_notice_urls.length(); i++) {
                adInfo.video_first_quartile_notice_urls.add(video_first_quartile_notice_urls.optString(i));
            }
        }
        //video_midpoint_notice_urls	视频播放中间点
        JSONArray video_midpoint_notice_urls = value.optJSONArray("video_midpoint_notice_urls");
        if (video_midpoint_notice_urls != null && video_midpoint_notice_urls.length() > 0) {
            for (int i = 0; i < video_midpoint_notice_urls.length(); i++) {
                adInfo.video_midpoint_notice_urls.add(video_midpoint_notice_urls.optString(i));
            }
        }
        //video_third_quartile_notice_urls	视频播放3/4
        JSONArray video_third_quartile_notice_urls = value.optJSONArray("video_third_quartile_notice_urls");
        if (video_third_quartile_notice_urls != null && video_third_quartile_notice_urls.length() > 0) {
            for (int i = 0; i < video_third_quartile_notice_urls.length(); i++) {
                adInfo.video_third_quartile_notice_urls.add(video_third_quartile_notice_urls.optString(i));
            }
        }
        //app_installed_notice_urls	下载安装成功
        JSONArray app_installed_notice_urls = value.optJSONArray("app_installed_notice_urls");
        if (app_installed_notice_urls != null && app_installed_notice_urls.length() > 0) {
            for (int i = 0; i < app_installed_notice_urls.length(); i++) {
                adInfo.app_installed_notice_urls.add(app_installed_notice_urls.optString(i));
            }
        }
        //dp_attempt_notice_urls dp尝试上报
        JSONArray dp_attempt_notice_urls = value.optJSONArray("dp_attempt_notice_urls");
        if (dp_attempt_notice_urls != null && dp_attempt_notice_urls.length() > 0) {
            for (int i = 0; i < dp_attempt_notice_urls.length(); i++) {
                adInfo.dp_attempt_notice_urls.add(dp_attempt_notice_urls.optString(i));
            }
        }
        //dpfail_notice_urls
        JSONArray dpfail_notice_urls = value.optJSONArray("dpfail_notice_urls");
        // Failed deep link URLs are kept apart from deeplink_notice_urls, so success and failure
        // report to different lists.
        if (dpfail_notice_urls != null && dpfail_notice_urls.length() > 0) {
            for (int i = 0; i < dpfail_notice_urls.length(); i++) {
                adInfo.dpfail_notice_urls.add(dpfail_notice_urls.optString(i));
            }
        }
        // Every list not present in the entry keeps whatever S2SAdInfo gave it at construction.
        return adInfo;
    }

    /**
     * Body for the regular bid path: request id, SDK version fields, the secure flag, the imp
     * object, app and device info, and group, test and track ids. putOpt skips null values. A
     * JSONException is logged and the partly filled body is returned.
     */
    public final JSONObject buildBidBody(AdSource source){
        JSONObject body = new JSONObject();
        JSONObject jsonObject = null;
        try {
            body.putOpt("id", source.req_id);
            body.putOpt("version", "2.9.2");
            body.putOpt("sdkVersionCode", "29201");
            body.putOpt("secure", DeviceUtil.isHttpSupported());
            JSONObject imp = buildImp(source);
            body.putOpt("imp", imp);
            jsonObject = DeviceUtil.getAppInfo();
            body.putOpt("app", jsonObject);
            jsonObject = DeviceUtil.getDeviceInfo();
            body.putOpt("device", jsonObject);
            body.putOpt("group_id", source.group_id);
            body.putOpt("test_id", source.test_id);
            body.putOpt("track_id", source.track_id);
        } catch (JSONException ex) {
            LogcatUtil.debug(ex);
        }
        return body;
    }

    /**
     * API bid body: the same top-level fields but without imp. The placement is sent as place_id
     * taken from source.tagid, and ishs carries isHot as 1 or 0.
     */
    public final JSONObject buildApiBidBody(AdSource source){
        JSONObject body = new JSONObject();
        JSONObject jsonObject = null;
        try {
            body.putOpt("id", source.req_id);
            body.putOpt("version", "2.9.2");
            body.putOpt("sdkVersionCode", "29201");
            body.putOpt("secure", DeviceUtil.isHttpSupported());
            body.putOpt("place_id", source.tagid);
            jsonObject = DeviceUtil.getAppInfo();
            body.putOpt("app", jsonObject);
            jsonObject = DeviceUtil.getDeviceInfo();
            body.putOpt("device", jsonObject);
            body.putOpt("group_id", source.group_id);
            body.putOpt("test_id", source.test_id);
            body.putOpt("track_id", source.track_id);
            body.putOpt("ishs", source.isHot?1:0);
        } catch (JSONException ex) {
            LogcatUtil.debug(ex);
        }
        return body;
    }

    /**
     * Placement object for the regular bid body. adcount comes from the shared instance's adCount,
     * so requestAds must set it before this runs.
     */
    public final JSONObject buildImp(AdSource source) {
        JSONObject imp = new JSONObject();
        try {
            imp.putOpt("adcount", adCount);
            imp.putOpt("adv_id", source.adv_id);
            imp.putOpt("tagid", source.tagid);
            imp.putOpt("place_id", source.place_id);
            imp.putOpt("bidfloor", source.bidfloor);

        } catch (JSONException e) {
            LogcatUtil.debug(e);
        }
        return imp;
    }
}
