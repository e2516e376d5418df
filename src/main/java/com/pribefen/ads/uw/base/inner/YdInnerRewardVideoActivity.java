/*
 * Takes its listener from a static field set before launch, then shows that listener's native ad
 * full screen. Back press replays the completion sequence of video complete, reward and close.
 */
package com.pribefen.ads.uw.base.inner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribefen.ads.uw.api.mixNative.NativeAdView;
import com.pribefen.ads.uw.api.mixNative.NativeMaterial;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.progurad.RewardVideoListener;

/**
 * Full-screen page of a native ad shown as reward video. Showing reports the show event; the
 * reward, video-complete and close events follow when the user leaves the page; a missing ad is
 * reported as error 20404.
 */
public class YdInnerRewardVideoActivity extends Activity {
    private static RewardVideoListener listener;
    private RewardVideoListener current;

    public static void setRewardVideoListener(RewardVideoListener rewardVideoListener) {
        listener = rewardVideoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static slot is emptied at once, so each listener drives one page only; a second
        // launch without a new setRewardVideoListener call finds null and just finishes.
        current = listener;
        listener = null;
        if (current == null || current.getRewardVideoNativeAd() == null) {
            if (current != null) {
                current.onError(new YdError(20404, "rewardvideo show error"));
            }
            finish();
            return;
        }
        NativeAdView container = new NativeAdView(this);
        NativeMaterial material = current.getRewardVideoNativeAd().getAdMaterial();
        // Prefers the network's media view. With no media view the title is shown as centred text,
        // and with no material the page stays empty but still reports a show.
        if (material != null && material.getAdMediaView() != null) {
            container.addView(material.getAdMediaView());
        } else if (material != null) {
            TextView title = new TextView(this);
            title.setText(material.getTitle());
            title.setGravity(Gravity.CENTER);
            container.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        setContentView(container);
        // The container itself is given as the click view; the click listener set after it reports
        // clicks to the host listener.
        current.getRewardVideoNativeAd().renderAdContainer(container, container);
        container.setOnClickListener(v -> current.onClick());
        current.onShow();
    }

    @Override
    public void onBackPressed() {
        if (current != null) {
            current.onVideoComplete();
            current.onReward();
            current.onClose();
            // Cleared so that a second back press, while the activity is still shown, reports
            // nothing twice.
            current = null;
        }
        super.onBackPressed();
    }
}
