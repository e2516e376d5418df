/*
 * Binds the views of an H5HomeWebActivity.ViewHolder: the constructor fills fifty-six holder
 * fields by looking each one up in a source view supplied by the caller, and unbind sets them back
 * to null. The fields come in seven groups of eight with the same shape, for example icon, name,
 * msg, check, onCheckLinear, aimimsg, aimitishi and aimi for the first group. The binding keeps
 * the holder in target between the two calls. Construction must come first, and unbind may run
 * only once.
 */
package com.cysanix.valranex.h5web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

/**
 * Implements butterknife's Unbinder, so an owner can release this holder's views through the
 * shared unbind call without knowing the concrete binding class.
 */
public class H5HomeWebActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder from construction until unbind and is null afterwards; that null value
   * is how unbind detects a second call.
   */
  public H5HomeWebActivity.ViewHolder target;

  /**
   * Unlike the activity bindings, there is no one-argument form: the caller must pass source, the
   * view tree that every id is searched in, and no default tree is derived from target.
   */
  @UiThread
  public H5HomeWebActivity$ViewHolder_ViewBinding(H5HomeWebActivity.ViewHolder target,
      View source) {
    // Stored before any lookup, so unbind can later reach the holder through this field.
    this.target = target;

    // Each lookup passes the source tree, a resource id, a label naming the field being filled,
    // and the class the result is typed as. This first group holds an image, a name text, a
    // message text, a button, a LinearLayout, a second text and two more LinearLayouts; the six
    // groups after it repeat this same type order with their own ids.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", AppCompatButton.class);
    target.onCheckLinear = Utils.findRequiredViewAsType(source, R.id.onCheckLinear, "field 'onCheckLinear'", LinearLayout.class);
    target.aimimsg = Utils.findRequiredViewAsType(source, R.id.aimimsg, "field 'aimimsg'", TextView.class);
    target.aimitishi = Utils.findRequiredViewAsType(source, R.id.aimitishi, "field 'aimitishi'", LinearLayout.class);
    target.aimi = Utils.findRequiredViewAsType(source, R.id.aimi, "field 'aimi'", LinearLayout.class);
    // The second group starts here: the prefix changes but the eight views keep the same order and
    // types. Adding a group means adding eight lookups here and eight matching resets in unbind.
    target.ysdicon = Utils.findRequiredViewAsType(source, R.id.ysdicon, "field 'ysdicon'", ImageView.class);
    target.ysdname = Utils.findRequiredViewAsType(source, R.id.ysdname, "field 'ysdname'", TextView.class);
    target.ysdmsg = Utils.findRequiredViewAsType(source, R.id.ysdmsg, "field 'ysdmsg'", TextView.class);
    target.ysdcheck = Utils.findRequiredViewAsType(source, R.id.ysdcheck, "field 'ysdcheck'", AppCompatButton.class);
    target.ysdonCheckLinear = Utils.findRequiredViewAsType(source, R.id.ysdonCheckLinear, "field 'ysdonCheckLinear'", LinearLayout.class);
    target.yinshuidoumsg = Utils.findRequiredViewAsType(source, R.id.yinshuidoumsg, "field 'yinshuidoumsg'", TextView.class);
    target.yinshuidoutishi = Utils.findRequiredViewAsType(source, R.id.yinshuidoutishi, "field 'yinshuidoutishi'", LinearLayout.class);
    target.yinshuidou = Utils.findRequiredViewAsType(source, R.id.yinshuidou, "field 'yinshuidou'", LinearLayout.class);
    // The third group follows the same eight-view pattern as the first two.
    target.tydicon = Utils.findRequiredViewAsType(source, R.id.tydicon, "field 'tydicon'", ImageView.class);
    target.tydname = Utils.findRequiredViewAsType(source, R.id.tydname, "field 'tydname'", TextView.class);
    target.tydmsg = Utils.findRequiredViewAsType(source, R.id.tydmsg, "field 'tydmsg'", TextView.class);
    target.tydcheck = Utils.findRequiredViewAsType(source, R.id.tydcheck, "field 'tydcheck'", AppCompatButton.class);
    target.tydonCheckLinear = Utils.findRequiredViewAsType(source, R.id.tydonCheckLinear, "field 'tydonCheckLinear'", LinearLayout.class);
    target.tongyongdoumsg = Utils.findRequiredViewAsType(source, R.id.tongyongdoumsg, "field 'tongyongdoumsg'", TextView.class);
    target.tongyongdoutishi = Utils.findRequiredViewAsType(source, R.id.tongyongdoutishi, "field 'tongyongdoutishi'", LinearLayout.class);
    target.tongyongdou = Utils.findRequiredViewAsType(source, R.id.tongyongdou, "field 'tongyongdou'", LinearLayout.class);
    // The fourth group, again eight views in the same type order.
    target.ywticon = Utils.findRequiredViewAsType(source, R.id.ywticon, "field 'ywticon'", ImageView.class);
    target.ywtname = Utils.findRequiredViewAsType(source, R.id.ywtname, "field 'ywtname'", TextView.class);
    // This message field is spelled ywtdmsg, with its id R.id.ywtdmsg, so the field and the id
    // must match the holder and the layout exactly as written.
    target.ywtdmsg = Utils.findRequiredViewAsType(source, R.id.ywtdmsg, "field 'ywtdmsg'", TextView.class);
    target.ywtcheck = Utils.findRequiredViewAsType(source, R.id.ywtcheck, "field 'ywtcheck'", AppCompatButton.class);
    target.ywtonCheckLinear = Utils.findRequiredViewAsType(source, R.id.ywtonCheckLinear, "field 'ywtonCheckLinear'", LinearLayout.class);
    target.yiwangtongmsg = Utils.findRequiredViewAsType(source, R.id.yiwangtongmsg, "field 'yiwangtongmsg'", TextView.class);
    target.yiwangtongtishi = Utils.findRequiredViewAsType(source, R.id.yiwangtongtishi, "field 'yiwangtongtishi'", LinearLayout.class);
    target.yiwangtong = Utils.findRequiredViewAsType(source, R.id.yiwangtong, "field 'yiwangtong'", LinearLayout.class);
    // The fifth group, same eight-view shape.
    target.wxicon = Utils.findRequiredViewAsType(source, R.id.wxicon, "field 'wxicon'", ImageView.class);
    target.wxname = Utils.findRequiredViewAsType(source, R.id.wxname, "field 'wxname'", TextView.class);
    target.wxdmsg = Utils.findRequiredViewAsType(source, R.id.wxdmsg, "field 'wxdmsg'", TextView.class);
    target.wxcheck = Utils.findRequiredViewAsType(source, R.id.wxcheck, "field 'wxcheck'", AppCompatButton.class);
    target.wxonCheckLinear = Utils.findRequiredViewAsType(source, R.id.wxonCheckLinear, "field 'wxonCheckLinear'", LinearLayout.class);
    target.weixinmsg = Utils.findRequiredViewAsType(source, R.id.weixinmsg, "field 'weixinmsg'", TextView.class);
    target.weixintishi = Utils.findRequiredViewAsType(source, R.id.weixintishi, "field 'weixintishi'", LinearLayout.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", LinearLayout.class);
    // The sixth group, same eight-view shape.
    target.zfbicon = Utils.findRequiredViewAsType(source, R.id.zfbicon, "field 'zfbicon'", ImageView.class);
    target.zfbname = Utils.findRequiredViewAsType(source, R.id.zfbname, "field 'zfbname'", TextView.class);
    target.zfbdmsg = Utils.findRequiredViewAsType(source, R.id.zfbdmsg, "field 'zfbdmsg'", TextView.class);
    target.zfbcheck = Utils.findRequiredViewAsType(source, R.id.zfbcheck, "field 'zfbcheck'", AppCompatButton.class);
    target.zfbonCheckLinear = Utils.findRequiredViewAsType(source, R.id.zfbonCheckLinear, "field 'zfbonCheckLinear'", LinearLayout.class);
    target.zhifubaomsg = Utils.findRequiredViewAsType(source, R.id.zhifubaomsg, "field 'zhifubaomsg'", TextView.class);
    target.zhifubaotishi = Utils.findRequiredViewAsType(source, R.id.zhifubaotishi, "field 'zhifubaotishi'", LinearLayout.class);
    target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", LinearLayout.class);
    // The seventh and last group.
    target.jdicon = Utils.findRequiredViewAsType(source, R.id.jdicon, "field 'jdicon'", ImageView.class);
    target.jdname = Utils.findRequiredViewAsType(source, R.id.jdname, "field 'jdname'", TextView.class);
    // jddmsg and jdmsg are two different views: jddmsg is the group's third view, a message text,
    // and jdmsg is its sixth. Keep them apart when editing.
    target.jddmsg = Utils.findRequiredViewAsType(source, R.id.jddmsg, "field 'jddmsg'", TextView.class);
    target.jdcheck = Utils.findRequiredViewAsType(source, R.id.jdcheck, "field 'jdcheck'", AppCompatButton.class);
    target.jdonCheckLinear = Utils.findRequiredViewAsType(source, R.id.jdonCheckLinear, "field 'jdonCheckLinear'", LinearLayout.class);
    target.jdmsg = Utils.findRequiredViewAsType(source, R.id.jdmsg, "field 'jdmsg'", TextView.class);
    target.jdtishi = Utils.findRequiredViewAsType(source, R.id.jdtishi, "field 'jdtishi'", LinearLayout.class);
    // Last lookup; after it all fifty-six holder fields are set.
    target.jd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'jd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the holder can still be reached after the field is cleared just
    // below.
    H5HomeWebActivity.ViewHolder target = this.target;
    // A second call finds target already null and throws here, before any holder field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which marks this binding as used; from here on only the local reference
    // reaches the holder.
    this.target = null;

    // Resets all fifty-six fields in the same group order as the constructor. Every field set
    // there needs its reset here, or the holder would keep a reference to that view after unbind.
    target.icon = null;
    target.name = null;
    target.msg = null;
    target.check = null;
    target.onCheckLinear = null;
    target.aimimsg = null;
    target.aimitishi = null;
    target.aimi = null;
    target.ysdicon = null;
    target.ysdname = null;
    target.ysdmsg = null;
    target.ysdcheck = null;
    target.ysdonCheckLinear = null;
    target.yinshuidoumsg = null;
    target.yinshuidoutishi = null;
    target.yinshuidou = null;
    target.tydicon = null;
    target.tydname = null;
    target.tydmsg = null;
    target.tydcheck = null;
    target.tydonCheckLinear = null;
    target.tongyongdoumsg = null;
    target.tongyongdoutishi = null;
    target.tongyongdou = null;
    target.ywticon = null;
    target.ywtname = null;
    target.ywtdmsg = null;
    target.ywtcheck = null;
    target.ywtonCheckLinear = null;
    target.yiwangtongmsg = null;
    target.yiwangtongtishi = null;
    target.yiwangtong = null;
    target.wxicon = null;
    target.wxname = null;
    target.wxdmsg = null;
    target.wxcheck = null;
    target.wxonCheckLinear = null;
    target.weixinmsg = null;
    target.weixintishi = null;
    target.weixin = null;
    target.zfbicon = null;
    target.zfbname = null;
    target.zfbdmsg = null;
    target.zfbcheck = null;
    target.zfbonCheckLinear = null;
    target.zhifubaomsg = null;
    target.zhifubaotishi = null;
    target.zhifubao = null;
    target.jdicon = null;
    target.jdname = null;
    target.jddmsg = null;
    target.jdcheck = null;
    target.jdonCheckLinear = null;
    target.jdmsg = null;
    target.jdtishi = null;
    // Last reset. This binding attached no listeners, so there is nothing else to detach.
    target.jd = null;
  }
}
