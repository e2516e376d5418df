/*
 * Maps ad source keys, short strings such as "jx" or "kuaishou", to an AdSource constant that
 * carries an id, a display name and two capability flags. Each constant adds itself to
 * SOURCES_BY_NAME from its constructor. All four static lookups go through AdSource.getAdSource,
 * so a key that was never registered resolves to UNKNOWN rather than null. Each lookup also logs a
 * debug line with the key and the constant it resolved to.
 */
package com.norrinix.ad;

import com.norrinix.Logger;

import java.util.HashMap;
import java.util.Map;

public class SdkName {

    /**
     * Constructor arguments are key, id, display name, adn flag and cache flag. Keys must differ
     * across constants, because registration uses put and a later constant with the same key would
     * replace an earlier one in the map.
     */
    public enum AdSource {
        QIKU_HUA_YI(HUAYI_KEY, "01", "华屹API", false, true),
        AKAD(AKAD_KEY, "02", "聚效SDK", true, false),
        BA_XIN(BAXIN_KEY, "03", "靶心API", true, true),
        TT_SDK(TT_SDK_KEY, "04", "穿山甲SDK", true, false),
        GDT_SDK(GDT_SDK_KEY, "05", "广点通SDK", true, false),
        BAIDU_SDK(BAIDU_SDK_KEY, "06", "百度SDK", true, false),
        KS_SDK(KS_SDK_KEY, "18", "快手SDK", true, false),
        IQY_SDK(IQY_SDK_KEY, "19", "爱奇艺SDK", false, false),
        A_LI_CLOUD_CODE_SDK(ALI_CLOUD_CODE_KEY, "07", "阿里云码SDK", true, false),
        JINGDONG_SDK(JINGDONG_KEY, "08", "京东SDK", false, false),
        BAXIN_NEW(BAXIN_NEW_KEY, "09", "新靶心", false, false),
        UNKNOWN("unknown", "99", "未知广告源", false, false);

        public String mName; // 广告源name
        public String mSourceId; // 广告源ID
        public String mSourceName; // 广告源名称
        public boolean mIsSupportAdn; // 是否支持adn下发
        public boolean mIsSupportCache; // 是否支持缓存展示

        AdSource(String name, String id, String sourceName, boolean isSupportAdn,
                 boolean isSupportCache) {
            mName = name;
            mSourceId = id;
            mSourceName = sourceName;
            mIsSupportAdn = isSupportAdn;
            mIsSupportCache = isSupportCache;
            // The map must already exist when the constants are built. It is declared in SdkName,
            // whose static initializer never touches AdSource, so calling getSources here creates
            // it first. A static map declared inside the enum would still be null at this point,
            // because enum constants are initialized before the enum's other static fields.
            getSources().put(mName, this);
        }

        public static AdSource getAdSource(String name) {
            // getSources returns a raw Map, so the cast is needed. A null name is an allowed
            // HashMap key and simply finds nothing.
            AdSource source = (AdSource) getSources().get(name);
            // An unregistered key falls back to UNKNOWN, so "foo" gives id "99". "unknown" is
            // itself registered and returns the same constant.
            if (null == source) {
                source = UNKNOWN;
            }
            return source;
        }

        @Override
        public String toString() {
            return "AdSource{" +
                    "mName='" + mName + '\'' +
                    ", mSourceId='" + mSourceId + '\'' +
                    ", mSourceName='" + mSourceName + '\'' +
                    ", mIsSupportAdn=" + mIsSupportAdn +
                    ", mIsSupportCache=" + mIsSupportCache +
                    '}';
        }
    }

    public static final String LOG_TAG = "SdkName";

    /**
     * 华屹
     */
    public static final String HUAYI_KEY = "huayi";
    /**
     * 聚效sdk
     */
    public static final String AKAD_KEY = "jx";
    /**
     * 靶心
     */
    public static final String BAXIN_KEY = "baxin";
    /**
     * 新靶心
     */
    public static final String BAXIN_NEW_KEY = "baxinnew";
    /**
     * 穿山甲
     */
    public static final String TT_SDK_KEY = "chuanshanjia";
    /**
     * 广点通
     */
    public static final String GDT_SDK_KEY = "guangdiantong";
    /**
     * 百度
     */
    public static final String BAIDU_SDK_KEY = "baidu_sdk";
    /**
     * 快手
     */
    public static final String KS_SDK_KEY = "kuaishou";
    /**
     * 爱奇艺
     */
    public static final String IQY_SDK_KEY = "iqy_ad_sdk";
    /**
     * 阿里云码
     */
    public static final String ALI_CLOUD_CODE_KEY = "alicloudcode";
    /**
     * 京东
     */
    public static final String JINGDONG_KEY = "jd";
    public static final Map<String, AdSource> SOURCES_BY_NAME = new HashMap<String, AdSource>();

    public static Map getSources() {
        return SOURCES_BY_NAME;
    }

    /**
     * 根据sdk标识获取sdk name
     */
    public static String getSourceName(String sdk) {
        final AdSource adSource = AdSource.getAdSource(sdk);
        Logger.debug(LOG_TAG, "getSourceName sdkName: " + sdk + ", " + adSource.toString());
        return adSource.mSourceName;
    }

    /**
     * 根据sdk标识判断是否支持sdk缓存
     */
    public static boolean isSupportCache(String sdk) {
        final AdSource adSource = AdSource.getAdSource(sdk);
        Logger.debug(LOG_TAG, "isSupportCache sdkName: " + sdk + ", " + adSource.toString());
        return adSource.mIsSupportCache;
    }

    /**
     * 根据sdk标识判断是否支持sdk服务端adn配置
     */
    public static boolean isSupportAdn(String sdk) {
        final AdSource adSource = AdSource.getAdSource(sdk);
        Logger.debug(LOG_TAG, "isSupportSetAdn sdkName: " + sdk + ", " + adSource.toString());
        return adSource.mIsSupportAdn;
    }

    /**
     * 获取广告SDK的ID
     */
    public static String getSourceId(String sdk) {
        final AdSource adSource = AdSource.getAdSource(sdk);
        Logger.debug(LOG_TAG, "getSourceId sdkName: " + sdk + ", " + adSource.toString());
        return adSource.mSourceId;
    }

}
