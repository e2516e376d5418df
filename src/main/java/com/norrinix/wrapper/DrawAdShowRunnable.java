/*
 * Delivers a draw ad show on the UI thread by passing the interaction listener's callback to the
 * client listener held by its load listener.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

public class DrawAdShowRunnable implements ThreadUtils.UiTask {
    public final DrawAdInteractionListener interactionListener;

    public DrawAdShowRunnable(DrawAdInteractionListener drawAdInteractionListener) {
        this.interactionListener = drawAdInteractionListener;
    }

    @Override
    public void run() {
        // This runs only when DrawAdInteractionListener has confirmed that the client listener is
        // non-null.
        interactionListener.loadListener.listener.onAdShow(interactionListener.callback);
    }
}
