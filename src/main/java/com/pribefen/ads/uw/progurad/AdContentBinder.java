/*
 * Fluent setters for an ad's view, image and texts; each returns the binder so that calls can be
 * chained.
 */
package com.pribefen.ads.uw.progurad;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Template that shows an ad's material.
 */
public interface AdContentBinder {
    AdContentBinder showContent(View view, Drawable image);

    AdContentBinder setTitle(String title);

    AdContentBinder setDescription(String description);

    AdContentBinder setButtonText(String text);
}
