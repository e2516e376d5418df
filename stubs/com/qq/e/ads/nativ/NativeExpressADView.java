// Stand-in for the GDT ad SDK (com.qq.e), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
// No instance is ever made: the stand-in's loads answer "no ad".
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public abstract class NativeExpressADView extends FrameLayout {
    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract void destroy();

    public abstract boolean isValid();

    public abstract int getECPM();

    public abstract void sendWinNotification(int price);

    public abstract void sendLossNotification(int price, int reason, String adnId);

    public abstract AdData getBoundData();
}
