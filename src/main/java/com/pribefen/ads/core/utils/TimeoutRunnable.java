/*
 * Init-timer callback: does nothing when its generation is stale, and otherwise calls
 * handleTimeout if InitTimer.tryComplete("timer") fails.
 */
package com.pribefen.ads.core.utils;

/**
 * 超时判定
 */
public class TimeoutRunnable implements Runnable {
    public final int generation;
    public TimeoutRunnable(int generation){
        this.generation=generation;
    }
    @Override
    public void run() {
        // 代际不一致说明已过期，直接忽略
        if (generation != InitTimer.generation.get()) return;
        if (!InitTimer.tryComplete("timer")){
            InitTimer.handleTimeout();
        }
    }
}
