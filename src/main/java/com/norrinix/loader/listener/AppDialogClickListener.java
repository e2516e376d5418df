package com.norrinix.loader.listener;

/**
 * Hears the button the user chose in a network's app-download dialog.
 */
public interface AppDialogClickListener {

    void onButtonClick(int result);
}
