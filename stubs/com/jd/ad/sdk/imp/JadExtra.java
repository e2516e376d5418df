// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.jd.ad.sdk.imp;

/** Extra data of a loaded ad: its price. */
public class JadExtra {
    private final int price;

    public JadExtra(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }
}
