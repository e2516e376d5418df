/*
 * Handles the HTTP reply to a config request. On a 200 reply the body is decoded and parsed with
 * Gson into a PackageBean. On a 304 reply the PackageBean cached in PackageCacheManager is reused.
 * On a network failure the cached bean is applied without being marked updated. An accepted bean
 * is copied into static fields of AdConfig and SdkConfig and mirrored into SharedPreferences and
 * KeyValueStore. Both paths then schedule a ConfigReportTask on the main thread when
 * SdkConfig.isReady() and a context exists, and both end with AdConfig.onFinished, even after an
 * exception.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.pribefen.ads.zd.base.AppContextHolder;
import com.pribefen.ads.zd.core.bquery.ConfigReportTask;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ConfigResponseCallback implements Callback {

    /**
     * Passed on to AdConfig.apply, ConfigReportTask and AdConfig.onFinished; when it is null the
     * report task is skipped.
     */
    public final Context context;

    public ConfigResponseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            // On a network failure the cached package is used; if nothing is cached, no config is
            // applied, but the report and finish steps still run.
            PackageBean packageBean = PackageCacheManager.getInstance().packageBean;
            if (packageBean != null) {
                // false marks the config as not freshly downloaded, the same flag the 304 path
                // passes below.
                AdConfig.apply(context, packageBean, false);
                ImageCache.preloadAll(packageBean.getDefImages());
            }
            Context context = this.context;
            if (SdkConfig.isReady() && context != null) {
                SdkHandler.runOnMainThread(new ConfigReportTask(context));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Sits outside the try, so completion is signalled whether or not applying the cached
        // config threw.
        AdConfig.onFinished(context);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            PackageBean packageBean = null;
            Gson gson = new Gson();
            // Stays true only for a 200 reply; a 304 sets it false, and any other status leaves
            // packageBean null so the apply block is skipped.
            boolean updated = true;
            if (response.code() == 200) {
                String rawText = "";
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        // The body is read into memory once, and the bytes are kept so the
                        // fallback below can reuse them without a second read.
                        byte[] bodyBytes = response.body().bytes();
                        // The decoder also gets the response headers; a null result means it
                        // produced no text, and the raw bytes are turned into a string instead.
                        rawText = ResponseDecoder.decode(response.headers(), bodyBytes);
                        if (rawText == null) {
                            // The body can only be read once, so fall back to the bytes already read
                            MediaType contentType = responseBody.contentType();
                            // Uses the charset declared in Content-Type, or UTF-8 when the header
                            // or its charset parameter is absent.
                            rawText = new String(bodyBytes, contentType != null
                                    ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8);
                        }
                    } catch (Throwable th) {
                        // A read or decode error is only logged; rawText keeps whatever value it
                        // last had, and parsing still goes ahead.
                        th.printStackTrace();
                    }
                }
                // If the text is not valid JSON for PackageBean, Gson throws. That jumps to the
                // outer catch, skipping every field update and the report task, while
                // AdConfig.onFinished still runs.
                packageBean = gson.fromJson(rawText, PackageBean.class);
            } else if (response.code() == 304) {
                // Not modified: reuse the cached package
                updated = false;
                packageBean = PackageCacheManager.getInstance().packageBean;
            }
            if (packageBean != null) {
                // dclk and shakeTimeout are assigned before AdConfig.apply, so apply already sees
                // the new values; all the fields further down are set after apply returns.
                AdConfig.dclk = packageBean.getDclk();
                AdConfig.shakeTimeout = packageBean.getShakeTimeout();

                AdConfig.apply(context, packageBean, updated);
                ImageCache.preloadAll(packageBean.getDefImages());

                // The structured value is stored as JSON text so it fits a string preference, and
                // it is written to both SharedPreferences and KeyValueStore.
                String dclk = gson.toJson(AdConfig.dclk);
                AppContextHolder.getSharedPreferences().edit().putString("dclk", dclk).apply();
                KeyValueStore.getInstance().put("dclk", dclk);

                AppContextHolder.getSharedPreferences().edit().putLong("shakeTimeout", AdConfig.shakeTimeout).apply();
                KeyValueStore.getInstance().put("shakeTimeout", AdConfig.shakeTimeout);

                AdConfig.verbosity = packageBean.getVerbosity();
                AppContextHolder.getSharedPreferences().edit().putInt("verbosity", packageBean.getVerbosity()).apply();
                KeyValueStore.getInstance().put("verbosity", packageBean.getVerbosity());

                AdConfig.happyBean = packageBean.getHappy();
                // When the reply has no happy section, the previously stored JSON is left in place
                // rather than cleared, though the in-memory field becomes null.
                if (AdConfig.happyBean != null) {
                    String happybean = gson.toJson(AdConfig.happyBean);
                    AppContextHolder.getSharedPreferences().edit().putString("happybean", happybean).apply();
                    KeyValueStore.getInstance().put("happybean", happybean);
                }

                AdConfig.log = packageBean.getLog();

                AdConfig.useHttps = packageBean.getUseHttps();
                KeyValueStore.getInstance().put("useHttps", AdConfig.useHttps);

                AdConfig.dpstay = packageBean.getDpstay();
                // Zero or negative values are kept in memory but not persisted, so an earlier
                // stored positive value survives; fieldExport, useBrowser and olp below follow the
                // same rule.
                if (AdConfig.dpstay > 0) {
                    AppContextHolder.getSharedPreferences().edit().putInt("dpstay", AdConfig.dpstay).apply();
                    KeyValueStore.getInstance().put("dpstay", AdConfig.dpstay);
                }

                SdkConfig.adBean = packageBean.getAd();
                if (SdkConfig.adBean != null) {
                    KeyValueStore.getInstance().put("pack_ad", gson.toJson(SdkConfig.adBean));
                }

                AdConfig.fieldExport = packageBean.getFieldExport();
                if (AdConfig.fieldExport != null && AdConfig.fieldExport > 0) {
                    KeyValueStore.getInstance().put("field_export", AdConfig.fieldExport.intValue());
                }

                AdConfig.useBrowser = packageBean.getUseBrowser();
                if (AdConfig.useBrowser > 0) {
                    KeyValueStore.getInstance().put("use_browser", AdConfig.useBrowser);
                }

                AdConfig.olp = packageBean.getOlp();
                if (AdConfig.olp > 0) {
                    KeyValueStore.getInstance().put("olp", AdConfig.olp);
                }

                // This queues an ImagePreloadTask on a worker thread to load the default images
                // one at a time, in addition to the ImageCache.preloadAll call above.
                if (packageBean.getDefImages() != null) {
                    List<String> defImages = packageBean.getDefImages();
                    ExecutorService executorService = ThreadPools.EXECUTOR;
                    ThreadPools.Holder.INSTANCE.execute(new ImagePreloadTask(defImages));
                }

                AdConfig.jbUrlPrefixes = packageBean.getJbUrlPrefixes();
                // Unlike the positive-only fields, a missing or empty list deletes the stored key,
                // so an earlier list does not outlive this config.
                if (AdConfig.jbUrlPrefixes != null && !AdConfig.jbUrlPrefixes.isEmpty()) {
                    KeyValueStore.getInstance().put("jbUrlPrefixes", gson.toJson(AdConfig.jbUrlPrefixes));
                } else {
                    KeyValueStore.getInstance().remove("jbUrlPrefixes");
                }

                SdkConfig.syncSave = packageBean.getSyncSave();
                KeyValueStore.getInstance().put("syncSave", SdkConfig.syncSave);

                AdConfig.sysprm = packageBean.getSysprm();
                KeyValueStore.getInstance().put("sysprm", AdConfig.sysprm);

                AdConfig.isfodg = packageBean.getIsfodg();
                KeyValueStore.getInstance().put("isfodg", AdConfig.isfodg);

                AdConfig.dpnull = packageBean.getDpnull();
                KeyValueStore.getInstance().put("dpnull", AdConfig.dpnull);

                AdConfig.dpmurl = packageBean.getDpmurl();
                // Null is turned into an empty string in memory and the stored key is deleted, so
                // AdConfig.dpmurl is non-null after any applied response.
                if (AdConfig.dpmurl == null) {
                    AdConfig.dpmurl = "";
                    KeyValueStore.getInstance().remove("dpmurl");
                } else {
                    KeyValueStore.getInstance().put("dpmurl", AdConfig.dpmurl);
                }

                List<String> tempDpmw = packageBean.getDpmw();
                // setDpmw receives the list as given, even when it is null or empty; only
                // persistence depends on the list being non-empty.
                AdConfig.setDpmw(tempDpmw);
                if (tempDpmw != null && !tempDpmw.isEmpty()) {
                    KeyValueStore.getInstance().put("dpmw", gson.toJson(tempDpmw));
                } else {
                    KeyValueStore.getInstance().remove("dpmw");
                }

                // Nullable Integer fields are persisted only when present, and an absent value
                // keeps whatever the store already holds. verrdp, h5actn, insv2, scgid and abrd
                // are only persisted, while pfm, maxcs and gsmw also update SdkConfig.
                Integer verrdp = packageBean.getVerrdp();
                if (verrdp != null) {
                    KeyValueStore.getInstance().put("verrdp", verrdp.intValue());
                }

                Integer tempPfm = packageBean.getPfm();
                if (tempPfm != null) {
                    SdkConfig.pfm = tempPfm;
                    KeyValueStore.getInstance().put("pfm", tempPfm.intValue());
                }

                Integer tempMaxcs = packageBean.getMaxcs();
                if (tempMaxcs != null) {
                    SdkConfig.maxcs = tempMaxcs;
                    KeyValueStore.getInstance().put("maxcs", tempMaxcs.intValue());
                }

                Integer tempGsmw = packageBean.getGsmw();
                if (tempGsmw != null) {
                    SdkConfig.gsmw = tempGsmw;
                    KeyValueStore.getInstance().put("gsmw", tempGsmw.intValue());
                }

                Integer tempH5actn = packageBean.getH5actn();
                if (tempH5actn != null) {
                    KeyValueStore.getInstance().put("h5actn", tempH5actn.intValue());
                }

                Integer tempInsv2 = packageBean.getInsv2();
                if (tempInsv2 != null) {
                    KeyValueStore.getInstance().put("insv2", tempInsv2.intValue());
                }

                Integer tempScgid = packageBean.getScgid();
                if (tempScgid != null) {
                    KeyValueStore.getInstance().put("scgid", tempScgid.intValue());
                }

                Integer tempAbrd = packageBean.getAbrd();
                if (tempAbrd != null) {
                    KeyValueStore.getInstance().put("abrd", tempAbrd.intValue());
                }
            }

            // Reached for 200, 304 and every other status alike, so the report is scheduled even
            // when no new config was applied.
            Context context = this.context;
            if (SdkConfig.isReady() && context != null) {
                SdkHandler.runOnMainThread(new ConfigReportTask(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so completion is signalled after every response, including one
        // whose parse threw.
        ResponseBody body = response.body();
        if (body != null) body.close();
        AdConfig.onFinished(context);
    }

}
