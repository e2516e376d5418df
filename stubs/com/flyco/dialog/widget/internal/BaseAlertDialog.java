/*
 * Stand-in for FlycoDialog's BaseAlertDialog (not served). The alert dialogs here build their own
 * content view, so it adds nothing to BaseDialog that the code uses.
 */
package com.flyco.dialog.widget.internal;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    public BaseAlertDialog(Context context) {
        super(context);
    }
}
