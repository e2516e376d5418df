/*
 * Groups several ad sources into one bidding entry and decides which source's ads win. Each added
 * source is linked back to the collection, and its weight key joins a list kept in descending
 * order. Sources report through onSuccess or onFailure. Held or bidding sources go straight to the
 * callback, while others wait in pendingAds until dispatchResult finds the one whose key heads the
 * remaining list. That winner's ads move to successAds, later pending results are cached or kept
 * in cachedAds, and an emptied key list yields FAIL.
 */
package com.norrinix.config;

import android.content.Context;
import android.text.TextUtils;

import com.norrinix.AdInfo2;
import com.norrinix.ErrorInfo;
import com.norrinix.AdSenseCallback;
import com.norrinix.BiddingInfo;
import com.norrinix.Logger;
import com.norrinix.cache.ReaperAdCacheUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Collection of ReaperAdSense
 */
public class ReaperAdSenseCollection extends BiddingInfo {
    public static final String TAG = "ReaperAdSenseCollection";

    /**
     * Parallel lists filled in addReaperAdSense; only weightKeys shrinks as sources report, so its
     * head is the highest-weight source still undecided.
     */
    public List<BiddingInfo> reaperAdSenses = new ArrayList<BiddingInfo>();
    public List<String> weightKeys = new ArrayList<String>();
    public List<String> adIds = new ArrayList<String>();
    public List<String> adTags = new ArrayList<String>();

    /**
     * A concurrent map lets dispatchResult remove entries while iterating over it without a
     * ConcurrentModificationException.
     */
    public Map<BiddingInfo, List<AdInfo2>> pendingAds = new ConcurrentHashMap<BiddingInfo, List<AdInfo2>>();
    public List<AdInfo2> successAds = new ArrayList<AdInfo2>();
    public List<AdInfo2> cachedAds = new ArrayList<AdInfo2>();
    public List<ErrorInfo> errors = new ArrayList<ErrorInfo>();

    /**
     * Stays WAITING until dispatchResult picks a winner (SUCCESS) or finds no weight keys left
     * (FAIL).
     */
    public CheckResult checkResult = CheckResult.WAITING;

    public AdSenseCallback callback;

    public enum CheckResult{
        SUCCESS,
        FAIL,
        WAITING
    }

    public ReaperAdSenseCollection(AdSenseCallback callback, BiddingInfo reaperAdSense) {
        this.callback = callback;

        // Seeds the inherited priority from the first source, but getPriority later reads the
        // first listed source instead of this field.
        priority = reaperAdSense.priority;
        Logger.info(TAG, "create priority: " + priority);


        addReaperAdSense(reaperAdSense);
    }


    public List<BiddingInfo> getReaperAdSenses() {
        return reaperAdSenses;
    }

    /**
     * Returns a copy, so callers cannot alter the collection's list; getErrors, by contrast,
     * returns the live list.
     */
    public List<AdInfo2> getCachedAds() {
        List<AdInfo2> tempArrlist = new ArrayList<AdInfo2>();
        tempArrlist.addAll(cachedAds);
        return tempArrlist;
    }

    public synchronized List<ErrorInfo> getErrors() {
        return errors;
    }

    public CheckResult getCheckResult() {
        return checkResult;
    }

    public List<AdInfo2> getSuccessAds() {
        List<AdInfo2> tempArrlist = new ArrayList<AdInfo2>();
        tempArrlist.addAll(successAds);
        return tempArrlist;
    }

    public void addReaperAdSense(BiddingInfo reaperAdSense) {
        Logger.info(TAG, "addReaperAdSense reaperAdSense: " + reaperAdSense);

        reaperAdSense.setCollection(this);
        reaperAdSense.setCollectionPriority(getCollectionPriority());

        reaperAdSenses.add(reaperAdSense);

        adIds.add(reaperAdSense.adId);
        adTags.add(reaperAdSense.adTag);

        // The combined id and tag are the lists' string forms, so ids a and b give "[a, b]".
        adId = adIds.toString();
        adTag = adTags.toString();

        weightKeys.add(reaperAdSense.weightKey);

        // descending order: numerically when both parse as integers, otherwise lexically
        Collections.sort(weightKeys, new Comparator<String>() {
            @Override
            public int compare(String rhs, String lhs) {
                if(null == rhs ||null == lhs){
                    return 0;
                }else if(!TextUtils.isEmpty(rhs)&&!TextUtils.isEmpty(lhs)){
                    try{
                        // With keys "5" and "10", compare gives 10 - 5 = 5, so "10" sorts first. A
                        // key that fails to parse falls back to reversed string order, and a null
                        // key compares equal to anything.
                        int rhsValue = Integer.valueOf(rhs);
                        int lhsValue = Integer.valueOf(lhs);
                        return lhsValue - rhsValue;
                    }catch (Throwable ex){
                        return lhs.compareTo(rhs);
                    }
                }else {
            return lhs.compareTo(rhs);
                }
            }
        });

        Logger.info(TAG, "addReaperAdSense sorted weiList: " + weightKeys);
    }

    @Override
    public int getPriority() {
        // An empty collection reports priority 0.
        if (!reaperAdSenses.isEmpty()) {
            return reaperAdSenses.get(0).getPriority();
        }

        return 0;
    }

    @Override
    public int getBiddingPrice() {
        return findMaxBiddingPrice();
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    public synchronized void onSuccess(Context context, BiddingInfo adSense, List<AdInfo2> adInfo2s) {
        Logger.info(TAG, "success adSense: " + adSense);
        Logger.info(TAG, "success adSense.isHold: " + adSense.isHold() + ", isBiddingType: " + adSense.isBiddingType());

        if (!adSense.isHold() && !adSense.isBiddingType()) {
            // Ordinary sources wait here with their weight key still listed, so a higher-weight
            // source can still win.
            pendingAds.put(adSense, adInfo2s);
        } else {
            // 竞价广告源，直接返回广告
            weightKeys.remove(adSense.weightKey);
            callback.onAdSenseSuccess(adSense, adInfo2s);
        }

        dispatchResult(context);
    }

    public synchronized void onFailure(Context context, BiddingInfo adSense, ErrorInfo error) {
        Logger.info(TAG, "fail adSense: " + adSense);

        // Dropping the failed key lets the next weight become the head that dispatchResult looks
        // for.
        weightKeys.remove(adSense.weightKey);
        errors.add(error);

        dispatchResult(context);
    }

    private int findMaxBiddingPrice() {
        int maxBiddingPrice = 0;

        // The maximum starts at 0, so an empty collection or only negative prices gives 0; prices
        // 30 and 50 give 50.
        for (BiddingInfo biddingInfo : getReaperAdSenses()) {
            int price = biddingInfo.getBiddingPrice();
            if (price > maxBiddingPrice) {
                maxBiddingPrice = price;
            }
        }

        Logger.info(TAG, "getMaxBiddingPrice. maxBiddingPrice: " + maxBiddingPrice);

        return maxBiddingPrice;
    }

    private synchronized void dispatchResult(Context context) {
        // Only a pending source whose key is at index 0, the highest remaining weight, can win.
        // Lower ones keep waiting until the keys above them are removed by failure or by a bidding
        // success.
        if (!weightKeys.isEmpty()) {
            Set<BiddingInfo> pendingReaperAdSense = pendingAds.keySet();

            for (BiddingInfo rAdSense : pendingReaperAdSense) {
                if (weightKeys.indexOf(rAdSense.weightKey) == 0) {
                    List<AdInfo2> pendingRAds = pendingAds.remove(rAdSense);

                    successAds.addAll(pendingRAds);
                    checkResult = CheckResult.SUCCESS;

                    break;
                }
            }

            // Also true on later calls once a winner was chosen, so every further pending result
            // is drained instead of waiting.
            if (checkResult == CheckResult.SUCCESS) {
                Set<Map.Entry<BiddingInfo, List<AdInfo2>>> entrys = pendingAds.entrySet();
                for (Map.Entry<BiddingInfo, List<AdInfo2>> entry : entrys) {
                    BiddingInfo rAdSense = entry.getKey();
                    List<AdInfo2> pendingRAds = entry.getValue();
                    pendingAds.remove(rAdSense);

                    // Cacheable ads go to the shared cache through ReaperAdCacheUtils; the rest
                    // are kept locally for getCachedAds.
                    if (rAdSense.isCacheable()) {
                        // can be cached
                        ReaperAdCacheUtils.cacheAds(context, pendingRAds);
                    } else {
                        cachedAds.addAll(pendingRAds);
                    }
                }
            }
        } else {
            // Reached once every key has been removed, replacing any earlier SUCCESS.
            checkResult = CheckResult.FAIL;
        }

        Logger.info(TAG, "check result: " + checkResult.name());
    }

    @Override
    public void release() {
        // Releases each source before clearing the lists; checkResult and callback are left as
        // they are.
        for (BiddingInfo reaperAdSense : reaperAdSenses) {
            reaperAdSense.release();
        }

        reaperAdSenses.clear();
        weightKeys.clear();
        adIds.clear();
        adTags.clear();
        pendingAds.clear();
        successAds.clear();
        cachedAds.clear();
        errors.clear();
    }
}
