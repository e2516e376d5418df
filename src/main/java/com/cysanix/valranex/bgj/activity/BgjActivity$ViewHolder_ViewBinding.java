/*
 * Connects each view field of a BgjActivity.ViewHolder to a child of a given row view, and later
 * disconnects them. The constructor looks up every required id under the source view, casts the
 * result to the field's widget type and stores it on the holder. unbind nulls the same fields, so
 * the holder stops pointing at the views. The fields form one leading group and six more groups
 * with the same shape, so adding a field means adding matching lines in both methods. Construction
 * must come before a single unbind, and a second unbind throws.
 */
package com.cysanix.valranex.bgj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

/**
 * Implements ButterKnife's Unbinder, so callers can release the holder's views through that common
 * interface without knowing the holder type.
 */
public class BgjActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled. unbind sets it to null and reads that null as the sign of a
   * repeated call.
   */
  public BgjActivity.ViewHolder target;

  /**
   * Marked to run on the UI thread. source is the row whose descendants carry every id below. The
   * holder's fields are assigned directly, so they cannot be private to ViewHolder.
   */
  @UiThread
  public BgjActivity$ViewHolder_ViewBinding(BgjActivity.ViewHolder target, View source) {
    this.target = target;

    // Leading group: icon, name, msg, the check button and onCheckLinear, then aimimsg, aimitishi
    // and the aimi container. Each call passes the id, a description naming the target field and
    // the class the found view is cast to.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    // The check buttons are cast to AppCompatButton, so the view with this id must be that class
    // or a subclass for the cast to hold.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", androidx.appcompat.widget.AppCompatButton.class);
    target.onCheckLinear = Utils.findRequiredViewAsType(source, R.id.onCheckLinear, "field 'onCheckLinear'", LinearLayout.class);
    target.aimimsg = Utils.findRequiredViewAsType(source, R.id.aimimsg, "field 'aimimsg'", TextView.class);
    target.aimitishi = Utils.findRequiredViewAsType(source, R.id.aimitishi, "field 'aimitishi'", LinearLayout.class);
    target.aimi = Utils.findRequiredViewAsType(source, R.id.aimi, "field 'aimi'", LinearLayout.class);
    // The ysd group repeats the leading shape under its own prefix: icon, name, msg, check and
    // onCheckLinear, then the yinshuidou message, tishi and container views.
    target.ysdicon = Utils.findRequiredViewAsType(source, R.id.ysdicon, "field 'ysdicon'", ImageView.class);
    target.ysdname = Utils.findRequiredViewAsType(source, R.id.ysdname, "field 'ysdname'", TextView.class);
    target.ysdmsg = Utils.findRequiredViewAsType(source, R.id.ysdmsg, "field 'ysdmsg'", TextView.class);
    target.ysdcheck = Utils.findRequiredViewAsType(source, R.id.ysdcheck, "field 'ysdcheck'", androidx.appcompat.widget.AppCompatButton.class);
    target.ysdonCheckLinear = Utils.findRequiredViewAsType(source, R.id.ysdonCheckLinear, "field 'ysdonCheckLinear'", LinearLayout.class);
    target.yinshuidoumsg = Utils.findRequiredViewAsType(source, R.id.yinshuidoumsg, "field 'yinshuidoumsg'", TextView.class);
    target.yinshuidoutishi = Utils.findRequiredViewAsType(source, R.id.yinshuidoutishi, "field 'yinshuidoutishi'", LinearLayout.class);
    target.yinshuidou = Utils.findRequiredViewAsType(source, R.id.yinshuidou, "field 'yinshuidou'", LinearLayout.class);
    // The same shape repeats for the tyd prefix and ends in the tongyongdou trio.
    target.tydicon = Utils.findRequiredViewAsType(source, R.id.tydicon, "field 'tydicon'", ImageView.class);
    target.tydname = Utils.findRequiredViewAsType(source, R.id.tydname, "field 'tydname'", TextView.class);
    target.tydmsg = Utils.findRequiredViewAsType(source, R.id.tydmsg, "field 'tydmsg'", TextView.class);
    target.tydcheck = Utils.findRequiredViewAsType(source, R.id.tydcheck, "field 'tydcheck'", androidx.appcompat.widget.AppCompatButton.class);
    target.tydonCheckLinear = Utils.findRequiredViewAsType(source, R.id.tydonCheckLinear, "field 'tydonCheckLinear'", LinearLayout.class);
    target.tongyongdoumsg = Utils.findRequiredViewAsType(source, R.id.tongyongdoumsg, "field 'tongyongdoumsg'", TextView.class);
    target.tongyongdoutishi = Utils.findRequiredViewAsType(source, R.id.tongyongdoutishi, "field 'tongyongdoutishi'", LinearLayout.class);
    target.tongyongdou = Utils.findRequiredViewAsType(source, R.id.tongyongdou, "field 'tongyongdou'", LinearLayout.class);
    // From the ywt group on, the message field is spelled with a d (ywtdmsg, wxdmsg, zfbdmsg,
    // jddmsg). The ids use exactly the same spellings.
    target.ywticon = Utils.findRequiredViewAsType(source, R.id.ywticon, "field 'ywticon'", ImageView.class);
    target.ywtname = Utils.findRequiredViewAsType(source, R.id.ywtname, "field 'ywtname'", TextView.class);
    target.ywtdmsg = Utils.findRequiredViewAsType(source, R.id.ywtdmsg, "field 'ywtdmsg'", TextView.class);
    target.ywtcheck = Utils.findRequiredViewAsType(source, R.id.ywtcheck, "field 'ywtcheck'", androidx.appcompat.widget.AppCompatButton.class);
    target.ywtonCheckLinear = Utils.findRequiredViewAsType(source, R.id.ywtonCheckLinear, "field 'ywtonCheckLinear'", LinearLayout.class);
    target.yiwangtongmsg = Utils.findRequiredViewAsType(source, R.id.yiwangtongmsg, "field 'yiwangtongmsg'", TextView.class);
    target.yiwangtongtishi = Utils.findRequiredViewAsType(source, R.id.yiwangtongtishi, "field 'yiwangtongtishi'", LinearLayout.class);
    target.yiwangtong = Utils.findRequiredViewAsType(source, R.id.yiwangtong, "field 'yiwangtong'", LinearLayout.class);
    // wx group, followed by the weixin message, tishi and container trio.
    target.wxicon = Utils.findRequiredViewAsType(source, R.id.wxicon, "field 'wxicon'", ImageView.class);
    target.wxname = Utils.findRequiredViewAsType(source, R.id.wxname, "field 'wxname'", TextView.class);
    target.wxdmsg = Utils.findRequiredViewAsType(source, R.id.wxdmsg, "field 'wxdmsg'", TextView.class);
    target.wxcheck = Utils.findRequiredViewAsType(source, R.id.wxcheck, "field 'wxcheck'", androidx.appcompat.widget.AppCompatButton.class);
    target.wxonCheckLinear = Utils.findRequiredViewAsType(source, R.id.wxonCheckLinear, "field 'wxonCheckLinear'", LinearLayout.class);
    target.weixinmsg = Utils.findRequiredViewAsType(source, R.id.weixinmsg, "field 'weixinmsg'", TextView.class);
    target.weixintishi = Utils.findRequiredViewAsType(source, R.id.weixintishi, "field 'weixintishi'", LinearLayout.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", LinearLayout.class);
    // zfb group, followed by the zhifubao trio.
    target.zfbicon = Utils.findRequiredViewAsType(source, R.id.zfbicon, "field 'zfbicon'", ImageView.class);
    target.zfbname = Utils.findRequiredViewAsType(source, R.id.zfbname, "field 'zfbname'", TextView.class);
    target.zfbdmsg = Utils.findRequiredViewAsType(source, R.id.zfbdmsg, "field 'zfbdmsg'", TextView.class);
    target.zfbcheck = Utils.findRequiredViewAsType(source, R.id.zfbcheck, "field 'zfbcheck'", androidx.appcompat.widget.AppCompatButton.class);
    target.zfbonCheckLinear = Utils.findRequiredViewAsType(source, R.id.zfbonCheckLinear, "field 'zfbonCheckLinear'", LinearLayout.class);
    target.zhifubaomsg = Utils.findRequiredViewAsType(source, R.id.zhifubaomsg, "field 'zhifubaomsg'", TextView.class);
    target.zhifubaotishi = Utils.findRequiredViewAsType(source, R.id.zhifubaotishi, "field 'zhifubaotishi'", LinearLayout.class);
    target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", LinearLayout.class);
    // In the jd group the trailing trio also uses the short jd prefix, so jdmsg and jddmsg are two
    // distinct fields bound to different ids.
    target.jdicon = Utils.findRequiredViewAsType(source, R.id.jdicon, "field 'jdicon'", ImageView.class);
    target.jdname = Utils.findRequiredViewAsType(source, R.id.jdname, "field 'jdname'", TextView.class);
    target.jddmsg = Utils.findRequiredViewAsType(source, R.id.jddmsg, "field 'jddmsg'", TextView.class);
    target.jdcheck = Utils.findRequiredViewAsType(source, R.id.jdcheck, "field 'jdcheck'", androidx.appcompat.widget.AppCompatButton.class);
    target.jdonCheckLinear = Utils.findRequiredViewAsType(source, R.id.jdonCheckLinear, "field 'jdonCheckLinear'", LinearLayout.class);
    target.jdmsg = Utils.findRequiredViewAsType(source, R.id.jdmsg, "field 'jdmsg'", TextView.class);
    target.jdtishi = Utils.findRequiredViewAsType(source, R.id.jdtishi, "field 'jdtishi'", LinearLayout.class);
    target.jd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'jd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BgjActivity.ViewHolder target = this.target;
    // The field is copied into a local before the check. A repeated call therefore sees null and
    // throws instead of clearing an already cleared holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first drops this binding's hold on the holder and arms the
    // repeat-call check.
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, in the same order. Only the holder's
    // references are dropped; the views themselves are not modified.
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
    target.jd = null;
  }
}
