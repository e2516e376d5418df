/*
 * Fills the fields of OrderPayActivity.ViewHolder from one inflated payment card, and can later
 * clear them again. ButterKnife.bind(this, view) in the ViewHolder constructor finds this class by
 * name and calls its (target, View) constructor. Each field is looked up by its resource id and
 * checked against its expected view class through Utils.findRequiredViewAsType. unbind nulls every
 * field and drops the holder reference, and a second call throws instead of silently doing nothing.
 */
package com.cysanix.valranex.home.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.cysanix.valranex.R;

import butterknife.internal.Utils;

/**
 * Implements Unbinder, so the object that ButterKnife.bind returns can release the views later.
 */
public class OrderPayActivity$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    public OrderPayActivity.ViewHolder viewHolder;

    /**
     * Must run on the UI thread. Each assignment hands Utils.findRequiredViewAsType the card view,
     * a resource id, a field description used for reporting and the view class expected for that
     * field.
     */
    @UiThread
    public OrderPayActivity$ViewHolder_ViewBinding(OrderPayActivity.ViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        // Assignments follow the ViewHolder's declaration order, section by section. A missing id
        // or a type mismatch surfaces from the Utils.findRequiredViewAsType call for that field.
        viewHolder.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
        viewHolder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        viewHolder.msg = Utils.findRequiredViewAsType(view, R.id.msg, "field 'msg'", TextView.class);
        viewHolder.check = Utils.findRequiredViewAsType(view, R.id.check, "field 'check'", AppCompatButton.class);
        viewHolder.onCheckLinear = Utils.findRequiredViewAsType(view, R.id.onCheckLinear, "field 'onCheckLinear'", LinearLayout.class);
        viewHolder.aimimsg = Utils.findRequiredViewAsType(view, R.id.aimimsg, "field 'aimimsg'", TextView.class);
        viewHolder.aimitishi = Utils.findRequiredViewAsType(view, R.id.aimitishi, "field 'aimitishi'", LinearLayout.class);
        viewHolder.aimi = Utils.findRequiredViewAsType(view, R.id.aimi, "field 'aimi'", LinearLayout.class);
        viewHolder.ysdicon = Utils.findRequiredViewAsType(view, R.id.ysdicon, "field 'ysdicon'", ImageView.class);
        viewHolder.ysdname = Utils.findRequiredViewAsType(view, R.id.ysdname, "field 'ysdname'", TextView.class);
        viewHolder.ysdmsg = Utils.findRequiredViewAsType(view, R.id.ysdmsg, "field 'ysdmsg'", TextView.class);
        viewHolder.ysdcheck = Utils.findRequiredViewAsType(view, R.id.ysdcheck, "field 'ysdcheck'", AppCompatButton.class);
        viewHolder.ysdonCheckLinear = Utils.findRequiredViewAsType(view, R.id.ysdonCheckLinear, "field 'ysdonCheckLinear'", LinearLayout.class);
        viewHolder.yinshuidoumsg = Utils.findRequiredViewAsType(view, R.id.yinshuidoumsg, "field 'yinshuidoumsg'", TextView.class);
        viewHolder.yinshuidoutishi = Utils.findRequiredViewAsType(view, R.id.yinshuidoutishi, "field 'yinshuidoutishi'", LinearLayout.class);
        viewHolder.yinshuidou = Utils.findRequiredViewAsType(view, R.id.yinshuidou, "field 'yinshuidou'", LinearLayout.class);
        viewHolder.tydicon = Utils.findRequiredViewAsType(view, R.id.tydicon, "field 'tydicon'", ImageView.class);
        viewHolder.tydname = Utils.findRequiredViewAsType(view, R.id.tydname, "field 'tydname'", TextView.class);
        viewHolder.tydmsg = Utils.findRequiredViewAsType(view, R.id.tydmsg, "field 'tydmsg'", TextView.class);
        viewHolder.tydcheck = Utils.findRequiredViewAsType(view, R.id.tydcheck, "field 'tydcheck'", AppCompatButton.class);
        viewHolder.tydonCheckLinear = Utils.findRequiredViewAsType(view, R.id.tydonCheckLinear, "field 'tydonCheckLinear'", LinearLayout.class);
        viewHolder.tongyongdoumsg = Utils.findRequiredViewAsType(view, R.id.tongyongdoumsg, "field 'tongyongdoumsg'", TextView.class);
        viewHolder.tongyongdoutishi = Utils.findRequiredViewAsType(view, R.id.tongyongdoutishi, "field 'tongyongdoutishi'", LinearLayout.class);
        viewHolder.tongyongdou = Utils.findRequiredViewAsType(view, R.id.tongyongdou, "field 'tongyongdou'", LinearLayout.class);
        viewHolder.ywticon = Utils.findRequiredViewAsType(view, R.id.ywticon, "field 'ywticon'", ImageView.class);
        viewHolder.ywtname = Utils.findRequiredViewAsType(view, R.id.ywtname, "field 'ywtname'", TextView.class);
        viewHolder.ywtdmsg = Utils.findRequiredViewAsType(view, R.id.ywtdmsg, "field 'ywtdmsg'", TextView.class);
        viewHolder.ywtcheck = Utils.findRequiredViewAsType(view, R.id.ywtcheck, "field 'ywtcheck'", AppCompatButton.class);
        viewHolder.ywtonCheckLinear = Utils.findRequiredViewAsType(view, R.id.ywtonCheckLinear, "field 'ywtonCheckLinear'", LinearLayout.class);
        viewHolder.yiwangtongmsg = Utils.findRequiredViewAsType(view, R.id.yiwangtongmsg, "field 'yiwangtongmsg'", TextView.class);
        viewHolder.yiwangtongtishi = Utils.findRequiredViewAsType(view, R.id.yiwangtongtishi, "field 'yiwangtongtishi'", LinearLayout.class);
        viewHolder.yiwangtong = Utils.findRequiredViewAsType(view, R.id.yiwangtong, "field 'yiwangtong'", LinearLayout.class);
        viewHolder.wxicon = Utils.findRequiredViewAsType(view, R.id.wxicon, "field 'wxicon'", ImageView.class);
        viewHolder.wxname = Utils.findRequiredViewAsType(view, R.id.wxname, "field 'wxname'", TextView.class);
        viewHolder.wxdmsg = Utils.findRequiredViewAsType(view, R.id.wxdmsg, "field 'wxdmsg'", TextView.class);
        viewHolder.wxcheck = Utils.findRequiredViewAsType(view, R.id.wxcheck, "field 'wxcheck'", AppCompatButton.class);
        viewHolder.wxonCheckLinear = Utils.findRequiredViewAsType(view, R.id.wxonCheckLinear, "field 'wxonCheckLinear'", LinearLayout.class);
        viewHolder.weixinmsg = Utils.findRequiredViewAsType(view, R.id.weixinmsg, "field 'weixinmsg'", TextView.class);
        viewHolder.weixintishi = Utils.findRequiredViewAsType(view, R.id.weixintishi, "field 'weixintishi'", LinearLayout.class);
        viewHolder.weixin = Utils.findRequiredViewAsType(view, R.id.weixin, "field 'weixin'", LinearLayout.class);
        viewHolder.zfbicon = Utils.findRequiredViewAsType(view, R.id.zfbicon, "field 'zfbicon'", ImageView.class);
        viewHolder.zfbname = Utils.findRequiredViewAsType(view, R.id.zfbname, "field 'zfbname'", TextView.class);
        viewHolder.zfbdmsg = Utils.findRequiredViewAsType(view, R.id.zfbdmsg, "field 'zfbdmsg'", TextView.class);
        viewHolder.zfbcheck = Utils.findRequiredViewAsType(view, R.id.zfbcheck, "field 'zfbcheck'", AppCompatButton.class);
        viewHolder.zfbonCheckLinear = Utils.findRequiredViewAsType(view, R.id.zfbonCheckLinear, "field 'zfbonCheckLinear'", LinearLayout.class);
        viewHolder.zhifubaomsg = Utils.findRequiredViewAsType(view, R.id.zhifubaomsg, "field 'zhifubaomsg'", TextView.class);
        viewHolder.zhifubaotishi = Utils.findRequiredViewAsType(view, R.id.zhifubaotishi, "field 'zhifubaotishi'", LinearLayout.class);
        viewHolder.zhifubao = Utils.findRequiredViewAsType(view, R.id.zhifubao, "field 'zhifubao'", LinearLayout.class);
        viewHolder.jdicon = Utils.findRequiredViewAsType(view, R.id.jdicon, "field 'jdicon'", ImageView.class);
        viewHolder.jdname = Utils.findRequiredViewAsType(view, R.id.jdname, "field 'jdname'", TextView.class);
        viewHolder.jddmsg = Utils.findRequiredViewAsType(view, R.id.jddmsg, "field 'jddmsg'", TextView.class);
        viewHolder.jdcheck = Utils.findRequiredViewAsType(view, R.id.jdcheck, "field 'jdcheck'", AppCompatButton.class);
        viewHolder.jdonCheckLinear = Utils.findRequiredViewAsType(view, R.id.jdonCheckLinear, "field 'jdonCheckLinear'", LinearLayout.class);
        viewHolder.jdmsg = Utils.findRequiredViewAsType(view, R.id.jdmsg, "field 'jdmsg'", TextView.class);
        viewHolder.jdtishi = Utils.findRequiredViewAsType(view, R.id.jdtishi, "field 'jdtishi'", LinearLayout.class);
        viewHolder.jd = Utils.findRequiredViewAsType(view, R.id.jd, "field 'jd'", LinearLayout.class);
    }

    /**
     * Releases every view reference so the card can be garbage-collected while the holder is still
     * referenced. Subclasses overriding this must call super.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        OrderPayActivity.ViewHolder viewHolder = this.viewHolder;
        // Holder reference is cleared before the fields, so a repeated call falls through to the
        // exception below.
        if (viewHolder != null) {
            this.viewHolder = null;
            // All fifty-six fields are nulled; any later use of the holder's views will throw a
            // NullPointerException.
            viewHolder.icon = null;
            viewHolder.name = null;
            viewHolder.msg = null;
            viewHolder.check = null;
            viewHolder.onCheckLinear = null;
            viewHolder.aimimsg = null;
            viewHolder.aimitishi = null;
            viewHolder.aimi = null;
            viewHolder.ysdicon = null;
            viewHolder.ysdname = null;
            viewHolder.ysdmsg = null;
            viewHolder.ysdcheck = null;
            viewHolder.ysdonCheckLinear = null;
            viewHolder.yinshuidoumsg = null;
            viewHolder.yinshuidoutishi = null;
            viewHolder.yinshuidou = null;
            viewHolder.tydicon = null;
            viewHolder.tydname = null;
            viewHolder.tydmsg = null;
            viewHolder.tydcheck = null;
            viewHolder.tydonCheckLinear = null;
            viewHolder.tongyongdoumsg = null;
            viewHolder.tongyongdoutishi = null;
            viewHolder.tongyongdou = null;
            viewHolder.ywticon = null;
            viewHolder.ywtname = null;
            viewHolder.ywtdmsg = null;
            viewHolder.ywtcheck = null;
            viewHolder.ywtonCheckLinear = null;
            viewHolder.yiwangtongmsg = null;
            viewHolder.yiwangtongtishi = null;
            viewHolder.yiwangtong = null;
            viewHolder.wxicon = null;
            viewHolder.wxname = null;
            viewHolder.wxdmsg = null;
            viewHolder.wxcheck = null;
            viewHolder.wxonCheckLinear = null;
            viewHolder.weixinmsg = null;
            viewHolder.weixintishi = null;
            viewHolder.weixin = null;
            viewHolder.zfbicon = null;
            viewHolder.zfbname = null;
            viewHolder.zfbdmsg = null;
            viewHolder.zfbcheck = null;
            viewHolder.zfbonCheckLinear = null;
            viewHolder.zhifubaomsg = null;
            viewHolder.zhifubaotishi = null;
            viewHolder.zhifubao = null;
            viewHolder.jdicon = null;
            viewHolder.jdname = null;
            viewHolder.jddmsg = null;
            viewHolder.jdcheck = null;
            viewHolder.jdonCheckLinear = null;
            viewHolder.jdmsg = null;
            viewHolder.jdtishi = null;
            viewHolder.jd = null;
            return;
        }
        // Reached only when unbind has already run once, or when the constructor never set a
        // holder.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
