/*
 * Declares read access to a native ad's texts, image urls, media view and ad logo, the logo given
 * as a bitmap or as a url.
 */
package com.pribefen.ads.uw.api.mixNative;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public interface NativeMaterial {
    String getTitle();

    String getDescription();

    String getIconUrl();

    String getMainImageUrl();

    List<String> getImageUrlList();

    View getAdMediaView();

    Bitmap getAdLogoBitmap();

    String getAdLogoUrl();
}
