package com.norrinix.extendfunction.desktopinsert;

/**
 * The frame of a desktop insert ad over the lock screen or desktop.
 */
public final class ReaperDesktopInsertView {

    /** Hears the close button of the frame. */
    public interface CloseListener {
        void onClosed();
    }

    private ReaperDesktopInsertView() {
    }
}
