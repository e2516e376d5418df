package com.cysanix.valranex.h5web.utils;

/**
 * The two answers of the H5 dialogs (H5YesNoBackDialog, ScanGoodsDialog): the first button
 * (cancel) and the second (success). Closing the dialog is the listener's.
 */
public interface DialogActionListener {
    void cancel();

    void success();
}
