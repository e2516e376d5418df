/*
 * Fills the five view fields of NewPersonalCenterAdapter.ViewHolder from a row view, and clears
 * them again on unbind. Each field is looked up by its resource id through
 * Utils.findRequiredViewAsType, which also receives the field's name and its expected view class.
 */
package com.cysanix.valranex.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class NewPersonalCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
    public NewPersonalCenterAdapter.ViewHolder target;

    @UiThread
    public NewPersonalCenterAdapter$ViewHolder_ViewBinding(NewPersonalCenterAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemType1Image1 = Utils.findRequiredViewAsType(source, R.id.itemType1Image1, "field 'itemType1Image1'", ImageView.class);
        target.itemType1Txt1 = Utils.findRequiredViewAsType(source, R.id.itemType1Txt1, "field 'itemType1Txt1'", TextView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        target.newMsg = Utils.findRequiredViewAsType(source, R.id.newMsg, "field 'newMsg'", RelativeLayout.class);
        target.newMsgTxt = Utils.findRequiredViewAsType(source, R.id.newMsgTxt, "field 'newMsgTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPersonalCenterAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second call to unbind hits the
        // check above and throws IllegalStateException.
        this.target = null;

        // Dropping these references lets the row views be released while the holder object still
        // exists.
        target.itemType1Image1 = null;
        target.itemType1Txt1 = null;
        target.version = null;
        target.newMsg = null;
        target.newMsgTxt = null;
    }
}
