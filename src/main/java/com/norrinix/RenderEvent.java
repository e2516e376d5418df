package com.norrinix;

/**
 * The view of an ad was rendered, or failed to; {@link #duration} is the time since the render
 * started.
 */
public class RenderEvent extends AdEvent {

    public final long startRenderTime;
    public long duration;

    public RenderEvent(long startRenderTime, AdInfo2 adInfo) {
        super(adInfo);
        this.startRenderTime = startRenderTime;
    }

    @Override
    public void markSuccess() {
        super.markSuccess();
        duration = time - startRenderTime;
    }

    @Override
    public void markFailed(String errorMessage, String errorCode) {
        super.markFailed(errorMessage, errorCode);
        duration = time - startRenderTime;
    }

    @Override
    public String getName() {
        return "render";
    }
}
