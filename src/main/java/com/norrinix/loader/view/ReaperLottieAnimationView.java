/*
 * Extends the Lottie view so that its own reaper_lottie_* XML attributes choose the animation
 * source and the playback settings. The two- and three-argument constructors read those attributes
 * once, through init. The one-argument constructor skips init, so a view built in code starts with
 * autoPlay false and the library defaults. Auto play is split in two steps: init only sets the
 * flag, and onAttachedToWindow or setAutoPlay actually start playback once the view is attached to
 * a window.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.airbnb.lottie.value.LottieValueCallback;
import com.norrinix.loader.R;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;

public class ReaperLottieAnimationView extends LottieAnimationView {

    public ReaperLottieAnimationView(Context context) {
        super(context);
    }

    public ReaperLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ReaperLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /** Starts the animation when the view is attached, as reaper_lottie_autoPlay asks. */
    public boolean autoPlay;

    /**
     * Plays at once only if the view is already attached; otherwise onAttachedToWindow picks the
     * flag up later. Passing false never stops an animation that is already running.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay && isAttachedToWindow()) {
            playAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isInEditMode check keeps the layout editor's preview from playing the animation.
        if (autoPlay && !isInEditMode()) {
            playAnimation();
        }
    }

    private void init(AttributeSet attrs) {
        TypedArray ta =
            getContext().obtainStyledAttributes(attrs, R.styleable.Reaper_LottieAnimationView);
        // In edit mode no animation source is loaded, but every setting below is still applied.
        if (!isInEditMode()) {
            final boolean hasRawRes =
                ta.hasValue(R.styleable.Reaper_LottieAnimationView_reaper_lottie_rawRes);
            final boolean hasFileName =
                ta.hasValue(R.styleable.Reaper_LottieAnimationView_reaper_lottie_fileName);
            final boolean hasUrl =
                ta.hasValue(R.styleable.Reaper_LottieAnimationView_reaper_lottie_url);
            // A raw resource and a file name are mutually exclusive. A url is read only when
            // neither of them is set, so a url given next to either one has no effect.
            if (hasRawRes && hasFileName) {
                throw new IllegalArgumentException(
                    "lottie_rawRes and lottie_fileName cannot be used at the same time. Please use only one at once.");
            } else if (hasRawRes) {
                int rawResId =
                    ta.getResourceId(R.styleable.Reaper_LottieAnimationView_reaper_lottie_rawRes, 0);
                // A zero id means the attribute did not resolve to a resource, so nothing is
                // loaded.
                if (rawResId != 0) {
                    setAnimation(rawResId);
                }
            } else if (hasFileName) {
                String fileName =
                    ta.getString(R.styleable.Reaper_LottieAnimationView_reaper_lottie_fileName);
                if (fileName != null) {
                    setAnimation(fileName);
                }
            } else if (hasUrl) {
                String url =
                    ta.getString(R.styleable.Reaper_LottieAnimationView_reaper_lottie_url);
                if (url != null) {
                    setAnimationFromUrl(url);
                }
            }
        }

        if (ta.getBoolean(R.styleable.Reaper_LottieAnimationView_reaper_lottie_autoPlay, false)) {
            // Playback begins when the view is attached; nothing is played here.
            autoPlay = true;
        }

        if (ta.getBoolean(R.styleable.Reaper_LottieAnimationView_reaper_lottie_loop, false)) {
            // In Lottie, -1 as a repeat count means repeat without end.
            setRepeatCount(-1);
        }

        if (ta.hasValue(R.styleable.Reaper_LottieAnimationView_reaper_lottie_repeatMode)) {
            setRepeatMode(
                ta.getInt(R.styleable.Reaper_LottieAnimationView_reaper_lottie_repeatMode,
                    1));
        }

        // This runs after the loop attribute, so an explicit repeatCount wins. For example, loop
        // true with repeatCount 2 leaves a count of 2.
        if (ta.hasValue(R.styleable.Reaper_LottieAnimationView_reaper_lottie_repeatCount)) {
            setRepeatCount(
                ta.getInt(R.styleable.Reaper_LottieAnimationView_reaper_lottie_repeatCount,
                    -1));
        }

        // When the attribute is absent, getString returns null, and that null is passed on as the
        // folder.
        setImageAssetsFolder(
            ta.getString(R.styleable.Reaper_LottieAnimationView_reaper_lottie_imageAssetsFolder));

        setProgress(ta.getFloat(R.styleable.Reaper_LottieAnimationView_reaper_lottie_progress, 0));

        enableMergePathsForKitKatAndAbove(
            ta.getBoolean(
                R.styleable.Reaper_LottieAnimationView_reaper_lottie_enableMergePathsForKitKatAndAbove,
                false));

        // The key path "**" matches every layer, so the single color filters the whole animation.
        if (ta.hasValue(
            R.styleable.Reaper_LottieAnimationView_reaper_lottie_colorFilter)) {
            SimpleColorFilter filter =
                new SimpleColorFilter(ta.getColor(R.styleable.Reaper_LottieAnimationView_reaper_lottie_colorFilter, Color.TRANSPARENT));
            KeyPath keyPath = new KeyPath("**");
            LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(filter);
            addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
        }

        if (ta.hasValue(
            R.styleable.Reaper_LottieAnimationView_reaper_lottie_scale)) {
            setScale(ta.getFloat(R.styleable.Reaper_LottieAnimationView_reaper_lottie_scale, 1f));
        }

        // Recycled only after the last read; the TypedArray must not be touched after this call.
        ta.recycle();
    }
}
