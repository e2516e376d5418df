// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
// No instance is ever made: the stand-in's loads answer "no ad".
package com.jd.ad.sdk.core.an;

import java.util.List;

public interface JadMaterialData {
    String getAdTitle();

    String getAdDescription();

    List<String> getAdImages();
}
