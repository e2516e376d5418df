/*
 * Applies one of several page transition effects while the pager scrolls. The constructor installs
 * a page transformer that calls transform for each page with its position: 0 for the page in
 * place, and -1 or 1 for a page one full width to either side. setTransitionEffect only changes
 * the effect used by the next transform call.
 */
package com.cysanix.valranex.customview.chatview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager (the face pages) that animates page changes with the chosen transition effect.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut,
        RotateUp, RotateDown, Accordion
    }

    private TransitionEffect mEffect = TransitionEffect.Standard;

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                transform(page, position);
            }
        });
    }

    public void setTransitionEffect(TransitionEffect effect) {
        mEffect = effect;
    }

    public TransitionEffect getTransitionEffect() {
        return mEffect;
    }

    private void transform(View page, float position) {
        // Every property is reset first because pages are reused, so settings from an earlier
        // position or effect do not carry over. Pages at one width away or further keep the reset
        // values.
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setTranslationX(0);
        page.setAlpha(1);
        if (position <= -1 || position >= 1) {
            return;
        }
        float width = page.getWidth();
        switch (mEffect) {
            case Tablet:
                // Tablet: a half-scrolled page (position 0.5) turns 15 degrees about its vertical
                // axis.
                page.setRotationY(30 * position);
                break;
            case CubeIn:
                // The cube effects pivot on the edge shared with the neighbouring page and turn up
                // to 90 degrees.
                page.setPivotX(position > 0 ? 0 : width);
                page.setRotationY(-90 * position);
                break;
            case CubeOut:
                page.setPivotX(position < 0 ? width : 0);
                page.setRotationY(90 * position);
                break;
            case FlipVertical:
                // The translation cancels the scroll so the page flips in place. The page is
                // hidden past the half turn so that its back is never seen.
                page.setTranslationX(-position * width);
                page.setRotationX(180 * position);
                page.setAlpha(Math.abs(position) < 0.5f ? 1 : 0);
                break;
            case FlipHorizontal:
                page.setTranslationX(-position * width);
                page.setRotationY(180 * position);
                page.setAlpha(Math.abs(position) < 0.5f ? 1 : 0);
                break;
            case Stack:
                // Only a page to the right of the current one is held in place, so it stays still
                // while the other page slides away.
                if (position > 0) {
                    page.setTranslationX(-position * width);
                }
                break;
            case ZoomIn:
            case ZoomOut: {
                // At position 0.5, ZoomIn shrinks the page to 0.75 and ZoomOut enlarges it to
                // 1.25.
                float scale = mEffect == TransitionEffect.ZoomIn ? 1 - Math.abs(position) * 0.5f
                        : 1 + Math.abs(position) * 0.5f;
                page.setScaleX(scale);
                page.setScaleY(scale);
                break;
            }
            case RotateUp:
                page.setPivotY(0);
                page.setRotation(-15 * position);
                break;
            case RotateDown:
                page.setPivotY(page.getHeight());
                page.setRotation(15 * position);
                break;
            case Accordion:
                // The page folds toward one edge, its width scaled by 1 minus its distance from
                // centre: half scrolled means half wide.
                page.setPivotX(position < 0 ? 0 : width);
                page.setScaleX(1 - Math.abs(position));
                break;
            // Standard has no case of its own and keeps the reset values.
            default:
                break;
        }
    }
}
