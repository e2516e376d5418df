// Stand-in for the GDT ad SDK (com.qq.e), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    int getAdPatternType();
}
