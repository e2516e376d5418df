/*
 * Wraps one mutable map and exposes its entries through typed getters and setters keyed by the
 * constants below. The map is kept by reference, so every AdInfo2 built over the same map, and any
 * code holding it from getParams, sees the same values. Text getters return String.valueOf of the
 * stored value, number getters read only Number values and give 0 otherwise, and the image url
 * list falls back to an empty list. The constructor guarantees a String uuid, which also serves as
 * the download id. clearData and clearState drop material and display state but keep identity and
 * request fields.
 */
package com.norrinix;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The record of one ad inside the layer: what the network returned and what the request asked
 * for. All values live in one params map, which the public {@code loader.AdInfo} shares, so a
 * value a wrapper sets here is what the app reads there.
 */
public class AdInfo2 {

    /**
     * Each constant is one key of params. The policy, skip button size and count down, video url,
     * image file and flag logo url have no typed accessor here and are reached through getParams
     * or getExtra.
     */
    public static final String KEY_UUID = "uuid";
    public static final String KEY_SDK_NAME = "sdk_name";
    public static final String KEY_POS_ID = "pos_id";
    public static final String KEY_CODE_ID = "code_id";
    public static final String KEY_ADV_TYPE = "adv_type";
    public static final String KEY_REQUEST_ID = "request_id";
    public static final String KEY_POLICY = "ad_request_policy";
    public static final String KEY_CALLBACK = "ad_callback";
    public static final String KEY_AD_SENSE = "ad_sense";
    public static final String KEY_SKIP_BTN_SIZE = "skip_btn_size";
    public static final String KEY_SKIP_COUNT_DOWN = "skip_count_down";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESC = "desc";
    public static final String KEY_BTN_TEXT = "btn_text";
    public static final String KEY_ICON_URL = "icon_url";
    public static final String KEY_IMG_URL = "img_url";
    public static final String KEY_IMG_URLS = "img_urls";
    public static final String KEY_IMG_WIDTH = "img_width";
    public static final String KEY_IMG_HEIGHT = "img_height";
    public static final String KEY_VIEW_WIDTH = "view_width";
    public static final String KEY_VIEW_HEIGHT = "view_height";
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String KEY_ACTION_TYPE = "action_type";
    public static final String KEY_ECPM = "ecpm";
    public static final String KEY_AD_LOGO = "ad_logo";
    public static final String KEY_AD_SOURCE_LOGO_URL = "ad_source_logo_url";
    public static final String KEY_AD_SOURCE_TEXT = "ad_source_text";
    public static final String KEY_AD_FLAG_LOGO_URL = "ad_flag_logo_url";
    public static final String KEY_VIDEO_URL = "video_url";
    public static final String KEY_IMG_FILE = "img_file";
    public static final String KEY_WEB_RESULT = "web_result";
    public static final String KEY_APP_NAME = "app_name";
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_APP_SIZE = "app_size";
    public static final String KEY_VIDEO_DURATION = "video_duration";
    public static final String KEY_SPLASH_SHOW_TYPE = "splash_show_type";
    public static final String KEY_SPLASH_VALID_TYPE = "splash_valid_type";
    public static final String KEY_SKIP_BTN_POS = "skip_btn_pos";
    public static final String KEY_SPLASH_FLOAT_ICON_POS = "splash_float_icon_pos";
    public static final String KEY_SPLASH_FLOAT_ICON_SIZE = "splash_float_icon_size";
    public static final String KEY_SPLASH_FLOAT_ICON_STYLE = "splash_float_icon_style";

    /**
     * The only state of the object. It is never replaced after construction and is held by
     * reference rather than copied, so writes here reach the caller's map.
     */
    private final Map<String, Object> params;

    public AdInfo2() {
        // A LinkedHashMap keeps insertion order, so the uuid added by the other constructor
        // becomes the first entry.
        this(new LinkedHashMap<String, Object>());
    }

    /** A view on an existing params map; a map without a uuid gets one. */
    public AdInfo2(Map<String, Object> params) {
        // A null map is replaced by a fresh one, so the object always has a map to write to.
        this.params = params == null ? new LinkedHashMap<String, Object>() : params;
        // An existing String uuid is kept, so a second wrapper over the same map gets the same id.
        // A missing uuid, or one of another type such as Integer 42, is overwritten with a random
        // UUID string.
        if (!(this.params.get(KEY_UUID) instanceof String)) {
            this.params.put(KEY_UUID, UUID.randomUUID().toString());
        }
    }

    public Map<String, Object> getParams() {
        // The live map, not a copy. Writes through it skip the typed setters, so a String stored
        // as the view width makes getViewWidth return 0.
        return params;
    }

    public void putExtra(String key, Object value) {
        // Any key is allowed, including the typed ones, so putExtra(KEY_ECPM, "12") leaves getEcpm
        // returning 0 because a String is not a Number.
        params.put(key, value);
    }

    public Object getExtra(String key) {
        return params.get(key);
    }

    private String getString(String key) {
        Object value = params.get(key);
        // String.valueOf turns a stored number into text, e.g. 300 into "300", while a missing or
        // null entry stays null instead of becoming "null".
        return value == null ? null : String.valueOf(value);
    }

    private int getInt(String key) {
        Object value = params.get(key);
        // Only Number values count. A missing entry or the String "300" gives 0, and a Long is cut
        // down by intValue.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getUuid() {
        return getString(KEY_UUID);
    }

    /** Downloads are told apart by the ad that started them. */
    public String getDownloadId() {
        // Same value as getUuid, so two AdInfo2 views over one map report the same download id.
        return getUuid();
    }

    public String getSdkName() {
        return getString(KEY_SDK_NAME);
    }

    public void setSdkName(String sdkName) {
        params.put(KEY_SDK_NAME, sdkName);
    }

    public String getPosId() {
        return getString(KEY_POS_ID);
    }

    public void setPosId(String posId) {
        params.put(KEY_POS_ID, posId);
    }

    public String getCodeId() {
        return getString(KEY_CODE_ID);
    }

    public void setCodeId(String codeId) {
        params.put(KEY_CODE_ID, codeId);
    }

    public String getAdvType() {
        return getString(KEY_ADV_TYPE);
    }

    public void setAdvType(String advType) {
        params.put(KEY_ADV_TYPE, advType);
    }

    public String getRequestId() {
        return getString(KEY_REQUEST_ID);
    }

    public void setRequestId(String requestId) {
        params.put(KEY_REQUEST_ID, requestId);
    }

    public String getTitle() {
        return getString(KEY_TITLE);
    }

    public void setTitle(String title) {
        params.put(KEY_TITLE, title);
    }

    public String getDescription() {
        return getString(KEY_DESC);
    }

    public void setDescription(String description) {
        params.put(KEY_DESC, description);
    }

    public String getButtonText() {
        return getString(KEY_BTN_TEXT);
    }

    public void setButtonText(String buttonText) {
        params.put(KEY_BTN_TEXT, buttonText);
    }

    public String getIconUrl() {
        return getString(KEY_ICON_URL);
    }

    public void setIconUrl(String iconUrl) {
        params.put(KEY_ICON_URL, iconUrl);
    }

    public String getImageUrl() {
        return getString(KEY_IMG_URL);
    }

    public void setImageUrl(String imageUrl) {
        params.put(KEY_IMG_URL, imageUrl);
    }

    @SuppressWarnings("unchecked")
    public List<String> getImageUrls() {
        Object value = params.get(KEY_IMG_URLS);
        // A missing or non-list entry yields a new empty list on each call, so adding to it stores
        // nothing. A stored list is returned itself with an unchecked cast, so its elements are
        // not checked to be strings.
        return value instanceof List ? (List<String>) value : new ArrayList<String>();
    }

    /** The first url also becomes the single image url when none is set. */
    public void setImageUrls(List<String> imageUrls) {
        params.put(KEY_IMG_URLS, imageUrls);
        // An image url already set wins. Urls [a, b] with no image url set it to a, while an
        // existing url x stays x. A null or empty list is still stored but sets no image url.
        if (imageUrls != null && !imageUrls.isEmpty() && TextUtils.isEmpty(getImageUrl())) {
            setImageUrl(imageUrls.get(0));
        }
    }

    public int getImageWidth() {
        return getInt(KEY_IMG_WIDTH);
    }

    public int getImageHeight() {
        return getInt(KEY_IMG_HEIGHT);
    }

    public void setImageSize(int width, int height) {
        // Stored boxed as Integer, which getInt reads back as a Number.
        params.put(KEY_IMG_WIDTH, width);
        params.put(KEY_IMG_HEIGHT, height);
    }

    public int getViewWidth() {
        return getInt(KEY_VIEW_WIDTH);
    }

    public void setViewWidth(int viewWidth) {
        params.put(KEY_VIEW_WIDTH, viewWidth);
    }

    public int getViewHeight() {
        return getInt(KEY_VIEW_HEIGHT);
    }

    public void setViewHeight(int viewHeight) {
        params.put(KEY_VIEW_HEIGHT, viewHeight);
    }

    /** 1 unknown, 2 small image, 3 large image, 4 video, 5 image group. */
    public int getImageMode() {
        // The mode is kept under the content type key, e.g. setImageMode(4) stores 4 there and
        // this returns 4.
        return getInt(KEY_CONTENT_TYPE);
    }

    public void setImageMode(int imageMode) {
        params.put(KEY_CONTENT_TYPE, imageMode);
    }

    /** 2 marks an app-download ad. */
    public int getInteractionType() {
        return getInt(KEY_ACTION_TYPE);
    }

    public void setInteractionType(int interactionType) {
        params.put(KEY_ACTION_TYPE, interactionType);
    }

    public int getEcpm() {
        return getInt(KEY_ECPM);
    }

    public void setEcpm(int ecpm) {
        params.put(KEY_ECPM, ecpm);
    }

    public Object getAdLogo() {
        return params.get(KEY_AD_LOGO);
    }

    public void setAdLogo(Object adLogo) {
        params.put(KEY_AD_LOGO, adLogo);
    }

    public String getAdLogoUrl() {
        return getString(KEY_AD_SOURCE_LOGO_URL);
    }

    public void setAdLogoUrl(String adLogoUrl) {
        params.put(KEY_AD_SOURCE_LOGO_URL, adLogoUrl);
    }

    public String getSourceName() {
        return getString(KEY_AD_SOURCE_TEXT);
    }

    public void setSourceName(String sourceName) {
        params.put(KEY_AD_SOURCE_TEXT, sourceName);
    }

    public String getAppName() {
        return getString(KEY_APP_NAME);
    }

    public void setAppName(String appName) {
        params.put(KEY_APP_NAME, appName);
    }

    public String getPackageName() {
        return getString(KEY_PACKAGE_NAME);
    }

    public void setPackageName(String packageName) {
        params.put(KEY_PACKAGE_NAME, packageName);
    }

    public long getAppSize() {
        Object value = params.get(KEY_APP_SIZE);
        // Read with longValue, so a size beyond the int range survives, unlike the getters built
        // on getInt.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public void setAppSize(long appSize) {
        params.put(KEY_APP_SIZE, appSize);
    }

    public int getVideoDuration() {
        return getInt(KEY_VIDEO_DURATION);
    }

    public void setVideoDuration(int videoDuration) {
        params.put(KEY_VIDEO_DURATION, videoDuration);
    }

    public String getSplashShowType() {
        return getString(KEY_SPLASH_SHOW_TYPE);
    }

    public void setSplashShowType(String splashShowType) {
        params.put(KEY_SPLASH_SHOW_TYPE, splashShowType);
    }

    /** How the splash was laid out against its configured show type (ReaperSplashManager's TYPE_SPLASH_*). */
    public String getSplashValidType() {
        return getString(KEY_SPLASH_VALID_TYPE);
    }

    public void setSplashValidType(String splashValidType) {
        params.put(KEY_SPLASH_VALID_TYPE, splashValidType);
    }

    public String getSkipBtnPos() {
        return getString(KEY_SKIP_BTN_POS);
    }

    public void setSkipBtnPos(String skipBtnPos) {
        params.put(KEY_SKIP_BTN_POS, skipBtnPos);
    }

    public String getSplashFloatIconPos() {
        return getString(KEY_SPLASH_FLOAT_ICON_POS);
    }

    public void setSplashFloatIconPos(String pos) {
        params.put(KEY_SPLASH_FLOAT_ICON_POS, pos);
    }

    public String getSplashFloatIconSize() {
        return getString(KEY_SPLASH_FLOAT_ICON_SIZE);
    }

    public void setSplashFloatIconSize(String size) {
        params.put(KEY_SPLASH_FLOAT_ICON_SIZE, size);
    }

    public String getSplashFloatIconStyle() {
        return getString(KEY_SPLASH_FLOAT_ICON_STYLE);
    }

    public void setSplashFloatIconStyle(String style) {
        params.put(KEY_SPLASH_FLOAT_ICON_STYLE, style);
    }

    /** The ad sense (configured source) that delivered this ad. */
    public BiddingInfo getBiddingInfo() {
        Object sense = params.get(KEY_AD_SENSE);
        // Only a BiddingInfo under the ad sense key is returned, and AdRequest.createAdInfo stores
        // one there. Any other value gives null.
        return sense instanceof BiddingInfo ? (BiddingInfo) sense : null;
    }

    /** Keeps the callback that shows this ad; the loader hands it to the app's listener. */
    public void register(Object adCallBack) {
        // Any object is accepted and replaces the previous callback; clearState removes it.
        params.put(KEY_CALLBACK, adCallBack);
    }

    public Object getAdCallBack() {
        return params.get(KEY_CALLBACK);
    }

    /** Whether the landing page of this ad loaded. */
    public void setWebResult(boolean loaded) {
        // Stored as a Boolean with no typed getter; it is read back through
        // getExtra(KEY_WEB_RESULT).
        params.put(KEY_WEB_RESULT, loaded);
    }

    /** Drops the ad's material, once it may not be shown again. */
    public void clearData() {
        // Only these nine keys go. The uuid, ids, ad type, sizes, ecpm, app fields and splash
        // settings stay, so the record still identifies its slot.
        String[] keys = {KEY_TITLE, KEY_DESC, KEY_BTN_TEXT, KEY_ICON_URL, KEY_IMG_URL, KEY_IMG_URLS,
                KEY_AD_LOGO, KEY_VIDEO_URL, KEY_IMG_FILE};
        for (String key : keys) {
            params.remove(key);
        }
    }

    /** Drops what happened to the ad (its callback and landing page result). */
    public void clearState() {
        // Material and request fields stay here. Both clear methods together remove eleven keys
        // and still leave the uuid.
        params.remove(KEY_CALLBACK);
        params.remove(KEY_WEB_RESULT);
    }

    @Override
    public String toString() {
        // Prints only identity fields, so logging an ad never prints its material or callback.
        return "AdInfo2{uuid=" + getUuid() + ", sdkName=" + getSdkName() + ", codeId=" + getCodeId()
                + ", advType=" + getAdvType() + "}";
    }
}
