package com.cysanix.valranex.common.utils;

/**
 * Told when the row at a list position is to leave the list (its ad was closed, reported or found
 * empty). The lists call it under several names; they all come to {@link #onItemClose(int)}.
 */
public interface ItemCloseCallback {

    void onItemClose(int position);

    default void onReportDone(int position) {
        onItemClose(position);
    }

    default void onItemClosed(int position) {
        onItemClose(position);
    }

    default void onSelect(int position) {
        onItemClose(position);
    }

    default void onClose(int position) {
        onItemClose(position);
    }
}
