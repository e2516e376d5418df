package com.pribefen.ads.zd.core.safe;

/**
 * Runnable whose work goes in safeRun; anything it throws is printed and never leaves run, so a
 * failing task cannot kill the thread or handler that runs it.
 */
public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void safeRun() {
    }
}
