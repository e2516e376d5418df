package com.norrinix.loader.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog in which an interstitial template ad is shown over the page.
 */
public class InteractTemplateAdDialog extends Dialog {

    public InteractTemplateAdDialog(Context context) {
        super(context);
    }
}
