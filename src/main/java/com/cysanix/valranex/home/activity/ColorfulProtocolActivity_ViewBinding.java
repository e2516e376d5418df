/*
 * Binds the protocol page's web container into ColorfulProtocolActivity by id, and sets it back to
 * null on unbind. unbind may run once; a second call throws because the target is already null.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

/**
 * 功能描述：用户协议页面控件绑定实现类
 **/
public class ColorfulProtocolActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ColorfulProtocolActivity target;

    @UiThread
    public ColorfulProtocolActivity_ViewBinding(ColorfulProtocolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ColorfulProtocolActivity_ViewBinding(ColorfulProtocolActivity target, View source) {
        super(target, source);

        this.target = target;

        // Only the container is bound here. The activity creates the WebView itself and adds it to
        // this layout later.
        target.mRegisterWebGroup = Utils.findRequiredViewAsType(source, R.id.register_group, "field 'mRegisterWebGroup'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ColorfulProtocolActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRegisterWebGroup = null;

        super.unbind();
    }
}
