// Stand-in for the GDT ad SDK (com.qq.e), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
