/*
 * Sends a reward-verification request for a rewarded video and reports the outcome through a
 * RewardCcCallback. verifyReward builds device and app data with buildRequestInfo, serializes it
 * to JSON and Base64-encodes it into a {"message": ...} body. It then reads timeout and retry
 * settings from SdkConfig and posts asynchronously through Downloader, with decrypt passed as the
 * first argument. Each Downloader callback path, covering network failure, empty body and parse
 * errors, ends in one onRewardVerify call, with failResult used for anything that cannot be
 * parsed.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import org.jetbrains.annotations.NotNull;
import com.pribefen.ads.zd.base.AppContextHolder;
import com.pribefen.ads.zd.core.AdSdk;
import com.pribefen.ads.zd.core.YfzdAdConfig;
import com.pribefen.ads.zd.core.ad.reward.RewardCcCallback;
import com.pribefen.ads.zd.core.domain.RewardCCInfo;
import com.pribefen.ads.zd.core.domain.RewardCcResult;
import com.pribefen.ads.zd.core.domain.RewardVerifyResult;
import com.pribefen.ads.zd.core.exception.ErrorCodes;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 激励视频 CC 校验
 *
 * <p>流程：{@link #verifyReward} → 构造请求信息 → Base64 编码 → 发送请求 → 回调校验结果</p>
 */
public class RewardVerifier {

    public static final int ZERO = 0;

    /**
     * Must be non-empty, or verifyReward sends nothing; it is decoded through decrypt, which is
     * handed to Downloader.post as a method reference rather than called here.
     */
    public String encryptedValue;
    /**
     * Copied as it is into every request built by buildRequestInfo.
     */
    public int webTempId;

    /**
     * 解码 {@link #encryptedValue}
     *
     * @return 解码后的值
     */
    private String decrypt() {
        return ValueDecoder.decode(encryptedValue);
    }

    /**
     * 执行激励视频 CC 校验
     */
    public boolean verifyReward(Context context, String mediaExt, RewardCcCallback rewardCallback) {
        // Returns true once the request has been handed to Downloader, not when the reward is
        // confirmed. False means no request was sent (null context, empty encryptedValue, or any
        // exception before posting), and in that case the callback is not called.
        if (context == null) {
            return false;
        }
        try {
            // 未设置 encryptedValue 时不发请求
            if (TextUtils.isEmpty(this.encryptedValue)) {
                return false;
            }

            // 1. 构建请求信息，json 后 Base64 编码
            RewardCCInfo info = buildRequestInfo(context.getApplicationContext(), mediaExt);
            String payload = GsonHolder.GSON.toJson(info);
            byte[] bytes = payload.getBytes("UTF-8");
            Charset charset = TextHelper.CHARSET;
            String data = Base64.encodeToString(bytes, Base64.NO_WRAP);

            // 2. 包装请求体：{"message": data}
            String body = new JSONObject().put("message", data).toString();
            String tag = SdkConstants.TAG;

            // 3. 读取超时与重试配置
            int timeout;
            try {
                // A null or non-positive cc_timeout falls back to 2000 ms; for example, null or -1
                // gives 2000, while 1500 stays 1500.
                timeout =(SdkConfig.adBean==null || SdkConfig.adBean.getReward() == null || SdkConfig.adBean.getReward().getCc_timeout() == null ||
                        SdkConfig.adBean.getReward().getCc_timeout() <= 0 )? 2000: (int)SdkConfig.adBean.getReward().getCc_timeout();
            } catch (Exception e) {
                // 读取配置异常时使用默认超时 2000ms
                timeout = 2000;
            }
            int retryCount;
            try {
                // A non-positive cc_retry means no retries, and larger values are capped at 2, so
                // 5 becomes 2 and 1 stays 1.
                retryCount = (SdkConfig.adBean==null || SdkConfig.adBean.getReward() == null || SdkConfig.adBean.getReward().getCc_retry() <= 0)?0: SdkConfig.adBean.getReward().getCc_retry();
                retryCount=Math.min(2,retryCount);
            } catch (Exception e) {
                // 读取配置异常时不重试
                retryCount = 0;
            }
            LogUtil.dev("", "start verify. timeoutMs:" + timeout+" retryCount:"+retryCount);
            LogUtil.d("", TextHelper.format(""));
            try {
                // Only when debug is enabled, the whole body is logged again as Base64; any
                // failure here is swallowed so that logging cannot stop the request.
                if (AppContextHolder.adConfig() != null && AppContextHolder.adConfig().enableDebug()){
                    String vals = "";
                    try {
                        if (!TextUtils.isEmpty(body)){
                            vals = Base64.encodeToString(body.getBytes("UTF-8"), Base64.NO_WRAP);
                        }
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                    LogUtil.d("", vals + "]");
                }
            } catch (Throwable throwable) {
                // 调试日志异常不影响校验
            }
            Downloader.post(this::decrypt,
                    body,
                    timeout,
                    retryCount,
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Object data) throws IOException {
                            String result = (String) data;
                            LogUtil.d("", "rcc request complete");
                            // 解析 body -> RewardCcResult，为空或解析失败时返回失败结果
                            RewardVerifyResult verifyResult;
                            try {
                                // An empty body, a null parse result and a parse exception all map
                                // to failResult, so the callback receives a result in every case.
                                if (TextUtils.isEmpty(result)) {
                                    verifyResult = failResult();
                                } else {
                                    RewardCcResult json = GsonHolder.GSON.fromJson(result, RewardCcResult.class);
                                    verifyResult = (json == null) ? failResult()
                                            : new RewardVerifyResult(json.getIsRewardValid(), json.getExtraInfo());
                                }
                            } catch (Throwable throwable) {
                                LogUtil.w("", "parseResult error: " + throwable);
                                verifyResult = failResult();
                            }
                            if (rewardCallback != null) {
                                // Exceptions thrown by the caller's callback are printed and
                                // swallowed so they do not escape into Downloader.
                                try {
                                    rewardCallback.onRewardVerify(verifyResult);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NotNull IOException e) {
                            LogUtil.w("", "rcc request failed: " + e);
                            // A network failure is reported the same way as a body that cannot be
                            // parsed.
                            RewardVerifyResult verifyResult = failResult();
                            if (rewardCallback != null) {
                                try {
                                    rewardCallback.onRewardVerify(verifyResult);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        }
                    });

            return true;
        } catch (Throwable throwable) {
            LogUtil.w("", "verifyReward error: " + throwable);
            return false;
        }
    }

    /**
     * 构造 CC 校验请求体（{@code RewardCCInfo}）
     */
    public final RewardCCInfo buildRequestInfo(Context context, String mediaExt) {
        // Fills the request from the app config, package info, Build fields and connectivity;
        // userId is left unset when no ad config is held.
        RewardCCInfo info = new RewardCCInfo();
        if (AppContextHolder.adConfig() != null) {
            info.setUserId(AppContextHolder.adConfig().userId());
        }
        info.setMediaExt(mediaExt);
        info.setWebTempId(this.webTempId);
        info.setOs(2);
        info.setSdkCode(3000613L);
        info.setAppVer(DeviceInfo.getAppVersion(context));
        info.setAppPkg(context.getPackageName());
        info.setManufacturer(Build.MANUFACTURER);
        info.setBrand(Build.BRAND);
        info.setModel(Build.MODEL);
        int deviceType;
        try {
            // 异常时 deviceType 落 0（未知）
            final Boolean isWifi = ConnectivityChecker.check(context);
            if (isWifi != null){
                deviceType = isWifi? 2: 1;
            }else {
                deviceType = 0;
            }
        } catch (Throwable th) {
            deviceType = 0;
        }
        info.setDeviceType(deviceType);
        info.setInitUuid(YfzdAdConfig.initUUID());
        // LinkedHashMap keeps insertion order, and each identifier is added only when it is
        // non-empty, so the map may end up empty.
        LinkedHashMap<String, String> uidMap = new LinkedHashMap<>();
        String oaid = AdSdk.getLocalOaid();
        if (!TextUtils.isEmpty(oaid)) {
            uidMap.put("", oaid);
        }
        String mac = DeviceInfo.getMacAddress(context);
        if (!TextUtils.isEmpty(mac)) {
            uidMap.put("", mac);
        }
        info.setUid(uidMap);
        return info;
    }

    /** 校验失败结果 */
    public static RewardVerifyResult failResult() {
        // Shared failure value carrying ErrorCodes.REWARD_VERIFY_ERROR, used alike for network
        // errors, empty bodies and parse failures.
        return RewardVerifyResult.initResult(ErrorCodes.REWARD_VERIFY_ERROR);
    }

}
