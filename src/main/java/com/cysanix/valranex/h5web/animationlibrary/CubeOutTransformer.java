/*
 * Rotates pages about a vertical edge while they scroll, giving a cube-like turn.
 */
package com.cysanix.valranex.h5web.animationlibrary;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

    @Override
    public void onTransform(View view, float position) {
        try {
            // Pages left of centre hinge on their right edge and the others on their left;
            // position -0.5 gives a pivot at full width and -45 degrees.
            view.setPivotX(position < 0f ? view.getWidth() : 0f);
            view.setPivotY(view.getHeight() * 0.5f);
            view.setRotationY(90f * position);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
