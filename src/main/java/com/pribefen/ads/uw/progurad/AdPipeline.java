/*
 * Keeps one request's progress in fields shared by every entry point: finished turns each later
 * callback into a no-op once the run has a winner or an error, state counts answers and maps each
 * source to its loaded adapter, and a single Runnable on the main-thread Handler is the deadline.
 * onPlace resets the per-run fields and picks a branch; adapters report through onAdapterLoaded
 * and onAdapterFailed, and the result is read with getAdapter.
 */
package com.pribefen.ads.uw.progurad;

import android.os.Handler;
import android.os.Looper;

import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.bidding.BiddingResult;
import com.pribefen.ads.uw.common.saas.bean.AdPlace;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.exception.YdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs the sources of one placement for a controller. Without bidding the sources are tried in
 * order (waterfall) within the placement's timeout, the first adapter that loads wins and a
 * failure moves on to the next source. With bidding the controller's BiddingRequest starts the
 * bidders, and when all have answered (or the timer ran out) the loaded adapter with the highest
 * price wins and every bidder is told the outcome. A placement without sources, a timeout or the
 * last failure ends the request with an error to the controller, once.
 */
public class AdPipeline {
    /**
     * Error codes of the pipeline: no source at all, no source filled, time limit reached.
     */
    public static final int NO_SOURCE = 20401;
    public static final int TIMEOUT = 20405;

    private final BaseAdController<?> controller;
    private final int adType;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by a fresh object on each onPlace, so counts and loaded adapters never carry over
     * between runs.
     */
    private AdRequestState state = new AdRequestState();
    private final List<AdSource> queue = new ArrayList<>();
    private String posId;
    private AdPlace place;
    private AdapterAPI adapter;
    private Runnable timer;
    private int stateCode;
    private boolean useCache;
    private int total = 1;
    private boolean finished;
    /**
     * Most recent adapter error; when no source is left it is reported in place of a generic
     * no-fill error.
     */
    private YdError lastError;
    /**
     * True from a bidding onPlace until finishBidding; while set, loads and failures are only
     * counted and never turn into a win or the next request.
     */
    public boolean waitingC2s;
    /**
     * Keeps the answer count and the timer from both closing the auction.
     */
    public boolean sdkBidDone;

    public AdPipeline(BaseAdController<?> controller, int adType) {
        this.controller = controller;
        this.adType = adType;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void configure(boolean useCache, int adType, int total) {
        this.useCache = useCache;
        this.total = total;
    }

    /**
     * Only one timer is live, since a new one first removes the pending one; when it fires, the
     * code passed in is recorded before the run ends.
     */
    public void startTimer(int state, long timeoutMs) {
        cancelTimeout();
        final Runnable task = () -> onTimeout(state);
        timer = task;
        handler.postDelayed(task, timeoutMs);
    }

    public void cancelTimeout() {
        if (timer != null) {
            handler.removeCallbacks(timer);
            timer = null;
        }
    }

    public void updateState(int state) {
        this.stateCode = state;
    }

    public void onPlace(AdPlace place) {
        this.place = place;
        this.finished = false;
        this.adapter = null;
        this.lastError = null;
        this.state = new AdRequestState();
        queue.clear();
        // An empty placement fails at once with NO_SOURCE and never starts a timer.
        if (place == null || place.sources.isEmpty()) {
            fail(YdError.create(NO_SOURCE, "no ad source for " + posId));
            return;
        }
        state.totalCount = place.sources.size();
        // Bidding returns here without a timer or requests, so a deadline exists only if a caller
        // calls startTimer.
        if (place.isBidding()) {
            waitingC2s = true;
            sdkBidDone = false;
            for (AdSource source : place.sources) {
                if (source.isC2SBidAd) {
                    state.c2sCount++;
                }
            }
            return;
        }
        queue.addAll(place.sources);
        // The timeout covers all sources together: with 2500 ms and sources that each fail after
        // 1000 ms, the third source starts at 2000 ms and is cut off at 2500 ms.
        startTimer(1, place.timeout);
        requestNext();
    }

    private void requestNext() {
        if (finished) {
            return;
        }
        if (queue.isEmpty()) {
            fail(lastError != null ? lastError : YdError.create(NO_SOURCE, "no fill for " + posId));
            return;
        }
        AdSource source = queue.remove(0);
        controller.onAdSource(source);
        controller.requestAd(source);
    }

    public void onAdapterLoaded(AdapterAPI loaded) {
        if (finished || loaded == null) {
            return;
        }
        state.successCount++;
        if (loaded.getAdSource() != null) {
            state.putAdapter(loaded.getAdSource(), loaded);
        }
        if (waitingC2s) {
            // With 3 bidders, 2 loads and 1 failure make 3 answers, so the last answer closes the
            // auction; code 5 is recorded when a load closes it, 6 when a failure does.
            if (!sdkBidDone && state.successCount + state.failCount >= state.totalCount) {
                updateState(5);
                sdkBidDone = true;
                finishBidding();
            }
            return;
        }
        win(loaded);
    }

    public void onAdapterFailed(AdapterAPI failed, YdError error) {
        if (finished) {
            return;
        }
        state.failCount++;
        lastError = error;
        if (waitingC2s) {
            if (!sdkBidDone && state.successCount + state.failCount >= state.totalCount) {
                updateState(6);
                sdkBidDone = true;
                finishBidding();
            }
            return;
        }
        requestNext();
    }

    public void onFailed(YdError error) {
        fail(error);
    }

    /**
     * Ends the auction: the loaded bidder with the highest price wins.
     */
    public void finishBidding() {
        if (finished) {
            return;
        }
        waitingC2s = false;
        cancelTimeout();
        AdapterAPI best = null;
        int bestPrice = -1;
        int second = 0;
        for (Map.Entry<AdSource, AdapterAPI> e : state.adapterMap.entrySet()) {
            // The adapter's own eCPM counts when positive, otherwise the source's configured
            // price.
            int price = e.getValue().getECPM() > 0 ? e.getValue().getECPM() : e.getKey().getAdvPrice();
            if (price > bestPrice) {
                // Prices 30, 50, 40 in iteration order give best 30, second 0; then best 50,
                // second 30; then second 40. A tie only raises second, so the earlier entry keeps
                // the win.
                second = Math.max(bestPrice, 0);
                bestPrice = price;
                best = e.getValue();
            } else if (price > second) {
                second = price;
            }
        }
        for (AdapterAPI a : state.adapterMap.values()) {
            if (a instanceof BiddingResult) {
                ((BiddingResult) a).biddingResult(a == best, bestPrice, second, a == best ? 0 : 1);
            }
        }
        // No loaded bidder ends with the last bidder error, or with NO_SOURCE when none failed
        // either.
        if (best == null) {
            fail(lastError != null ? lastError : YdError.create(NO_SOURCE, "no bid for " + posId));
        } else {
            win(best);
        }
    }

    private void onTimeout(int state) {
        timer = null;
        updateState(state);
        // In bidding the timer closes the auction with whatever has loaded so far; otherwise it
        // fails with TIMEOUT, which fail ignores if the run already ended.
        if (waitingC2s && !sdkBidDone) {
            sdkBidDone = true;
            finishBidding();
        } else {
            fail(YdError.create(TIMEOUT, "timeout for " + posId));
        }
    }

    /**
     * Does not call the controller; the winner is read back through getAdapter.
     */
    private void win(AdapterAPI winner) {
        finished = true;
        cancelTimeout();
        adapter = winner;
    }

    private void fail(YdError error) {
        if (finished) {
            return;
        }
        finished = true;
        cancelTimeout();
        controller.onLoadFailed(error);
    }

    public AdapterAPI getAdapter() {
        return adapter;
    }

    /**
     * Runs the placement again.
     */
    public void refresh() {
        // Does nothing before the first onPlace, since there is no placement to rerun.
        if (place != null) {
            release();
            onPlace(place);
        }
    }

    /**
     * Losers are destroyed first, skipping the winner so it is not destroyed twice, then the
     * winner; finished also stops late callbacks from acting.
     */
    public void release() {
        cancelTimeout();
        finished = true;
        for (AdapterAPI a : state.adapterMap.values()) {
            if (a != adapter) {
                a.destroy();
            }
        }
        state.adapterMap.clear();
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }
}
