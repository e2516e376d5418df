/*
 * Delivers a draw ad click on the UI thread by passing the interaction listener's callback to the
 * client listener held by its load listener.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

public class DrawAdClickRunnable implements ThreadUtils.UiTask {
    public final DrawAdInteractionListener interactionListener;

    public DrawAdClickRunnable(DrawAdInteractionListener drawAdInteractionListener) {
        this.interactionListener = drawAdInteractionListener;
    }

    @Override
    public void run() {
        // DrawAdInteractionListener queues this task only when the client listener is non-null, so
        // this lookup does not check it again.
        interactionListener.loadListener.listener.onAdClicked(interactionListener.callback);
    }
}
