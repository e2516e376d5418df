/*
 * Looks up the views of one WashBathActivity.ViewHolder inside a given root view and stores them
 * in the holder's fields, then clears them again on request. The constructor does every lookup at
 * once, so the holder is fully populated as soon as this object exists. unbind is the only way
 * back and nulls each field the constructor set. The fields form seven blocks of eight views. Each
 * block holds an icon, a name, a message, a check button, a check row, a second message, a prompt
 * row and an outer row, giving 56 lookups and 56 clears.
 */
package com.cysanix.valranex.ble.activity;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

/**
 * One instance serves exactly one holder and cannot be reused after unbind, because a second
 * unbind throws.
 */
public class WashBathActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Refers to the bound holder until unbind runs and is null afterwards; that null is the only
   * thing marking the binding as cleared.
   */
  public WashBathActivity.ViewHolder target;

  /**
   * Marked for the main thread. source is the root the holder's views live under, and every id
   * below has to resolve there. Each result is written straight into a holder field declared with
   * the given class, so the view carrying that id must be that class or a subclass of it.
   */
  @androidx.annotation.UiThread
  public WashBathActivity$ViewHolder_ViewBinding(WashBathActivity.ViewHolder target, android.view.View source) {
    this.target = target;
    // The first block uses unprefixed icon, name, msg, check and onCheckLinear; every later block
    // puts a prefix on these five.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", android.widget.ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", android.widget.TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", android.widget.TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", androidx.appcompat.widget.AppCompatButton.class);
    target.onCheckLinear = Utils.findRequiredViewAsType(source, R.id.onCheckLinear, "field 'onCheckLinear'", android.widget.LinearLayout.class);
    // aimimsg, aimitishi and aimi close the first block in the order every later block repeats:
    // second message, prompt row, outer row.
    target.aimimsg = Utils.findRequiredViewAsType(source, R.id.aimimsg, "field 'aimimsg'", android.widget.TextView.class);
    target.aimitishi = Utils.findRequiredViewAsType(source, R.id.aimitishi, "field 'aimitishi'", android.widget.LinearLayout.class);
    target.aimi = Utils.findRequiredViewAsType(source, R.id.aimi, "field 'aimi'", android.widget.LinearLayout.class);
    // The ysd block has the same eight-view shape, with a ysd prefix on the first five views and
    // yinshuidou on the closing three.
    target.ysdicon = Utils.findRequiredViewAsType(source, R.id.ysdicon, "field 'ysdicon'", android.widget.ImageView.class);
    target.ysdname = Utils.findRequiredViewAsType(source, R.id.ysdname, "field 'ysdname'", android.widget.TextView.class);
    target.ysdmsg = Utils.findRequiredViewAsType(source, R.id.ysdmsg, "field 'ysdmsg'", android.widget.TextView.class);
    target.ysdcheck = Utils.findRequiredViewAsType(source, R.id.ysdcheck, "field 'ysdcheck'", androidx.appcompat.widget.AppCompatButton.class);
    target.ysdonCheckLinear = Utils.findRequiredViewAsType(source, R.id.ysdonCheckLinear, "field 'ysdonCheckLinear'", android.widget.LinearLayout.class);
    target.yinshuidoumsg = Utils.findRequiredViewAsType(source, R.id.yinshuidoumsg, "field 'yinshuidoumsg'", android.widget.TextView.class);
    target.yinshuidoutishi = Utils.findRequiredViewAsType(source, R.id.yinshuidoutishi, "field 'yinshuidoutishi'", android.widget.LinearLayout.class);
    target.yinshuidou = Utils.findRequiredViewAsType(source, R.id.yinshuidou, "field 'yinshuidou'", android.widget.LinearLayout.class);
    // In the tyd block, tydmsg is the first message next to the name fields, while tongyongdoumsg
    // is the separate second message.
    target.tydicon = Utils.findRequiredViewAsType(source, R.id.tydicon, "field 'tydicon'", android.widget.ImageView.class);
    target.tydname = Utils.findRequiredViewAsType(source, R.id.tydname, "field 'tydname'", android.widget.TextView.class);
    target.tydmsg = Utils.findRequiredViewAsType(source, R.id.tydmsg, "field 'tydmsg'", android.widget.TextView.class);
    target.tydcheck = Utils.findRequiredViewAsType(source, R.id.tydcheck, "field 'tydcheck'", androidx.appcompat.widget.AppCompatButton.class);
    target.tydonCheckLinear = Utils.findRequiredViewAsType(source, R.id.tydonCheckLinear, "field 'tydonCheckLinear'", android.widget.LinearLayout.class);
    target.tongyongdoumsg = Utils.findRequiredViewAsType(source, R.id.tongyongdoumsg, "field 'tongyongdoumsg'", android.widget.TextView.class);
    target.tongyongdoutishi = Utils.findRequiredViewAsType(source, R.id.tongyongdoutishi, "field 'tongyongdoutishi'", android.widget.LinearLayout.class);
    target.tongyongdou = Utils.findRequiredViewAsType(source, R.id.tongyongdou, "field 'tongyongdou'", android.widget.LinearLayout.class);
    // From the ywt block on, the first message id carries an extra d (ywtdmsg), and the holder
    // field and the layout id must both be spelled that way.
    target.ywticon = Utils.findRequiredViewAsType(source, R.id.ywticon, "field 'ywticon'", android.widget.ImageView.class);
    target.ywtname = Utils.findRequiredViewAsType(source, R.id.ywtname, "field 'ywtname'", android.widget.TextView.class);
    target.ywtdmsg = Utils.findRequiredViewAsType(source, R.id.ywtdmsg, "field 'ywtdmsg'", android.widget.TextView.class);
    target.ywtcheck = Utils.findRequiredViewAsType(source, R.id.ywtcheck, "field 'ywtcheck'", androidx.appcompat.widget.AppCompatButton.class);
    target.ywtonCheckLinear = Utils.findRequiredViewAsType(source, R.id.ywtonCheckLinear, "field 'ywtonCheckLinear'", android.widget.LinearLayout.class);
    target.yiwangtongmsg = Utils.findRequiredViewAsType(source, R.id.yiwangtongmsg, "field 'yiwangtongmsg'", android.widget.TextView.class);
    target.yiwangtongtishi = Utils.findRequiredViewAsType(source, R.id.yiwangtongtishi, "field 'yiwangtongtishi'", android.widget.LinearLayout.class);
    target.yiwangtong = Utils.findRequiredViewAsType(source, R.id.yiwangtong, "field 'yiwangtong'", android.widget.LinearLayout.class);
    // The wx block follows the ywt naming, with wxdmsg as its first message and weixin-prefixed
    // closing views.
    target.wxicon = Utils.findRequiredViewAsType(source, R.id.wxicon, "field 'wxicon'", android.widget.ImageView.class);
    target.wxname = Utils.findRequiredViewAsType(source, R.id.wxname, "field 'wxname'", android.widget.TextView.class);
    target.wxdmsg = Utils.findRequiredViewAsType(source, R.id.wxdmsg, "field 'wxdmsg'", android.widget.TextView.class);
    target.wxcheck = Utils.findRequiredViewAsType(source, R.id.wxcheck, "field 'wxcheck'", androidx.appcompat.widget.AppCompatButton.class);
    target.wxonCheckLinear = Utils.findRequiredViewAsType(source, R.id.wxonCheckLinear, "field 'wxonCheckLinear'", android.widget.LinearLayout.class);
    target.weixinmsg = Utils.findRequiredViewAsType(source, R.id.weixinmsg, "field 'weixinmsg'", android.widget.TextView.class);
    target.weixintishi = Utils.findRequiredViewAsType(source, R.id.weixintishi, "field 'weixintishi'", android.widget.LinearLayout.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", android.widget.LinearLayout.class);
    // The zfb block again uses a d-suffixed first message (zfbdmsg) and zhifubao-prefixed closing
    // views.
    target.zfbicon = Utils.findRequiredViewAsType(source, R.id.zfbicon, "field 'zfbicon'", android.widget.ImageView.class);
    target.zfbname = Utils.findRequiredViewAsType(source, R.id.zfbname, "field 'zfbname'", android.widget.TextView.class);
    target.zfbdmsg = Utils.findRequiredViewAsType(source, R.id.zfbdmsg, "field 'zfbdmsg'", android.widget.TextView.class);
    target.zfbcheck = Utils.findRequiredViewAsType(source, R.id.zfbcheck, "field 'zfbcheck'", androidx.appcompat.widget.AppCompatButton.class);
    target.zfbonCheckLinear = Utils.findRequiredViewAsType(source, R.id.zfbonCheckLinear, "field 'zfbonCheckLinear'", android.widget.LinearLayout.class);
    target.zhifubaomsg = Utils.findRequiredViewAsType(source, R.id.zhifubaomsg, "field 'zhifubaomsg'", android.widget.TextView.class);
    target.zhifubaotishi = Utils.findRequiredViewAsType(source, R.id.zhifubaotishi, "field 'zhifubaotishi'", android.widget.LinearLayout.class);
    target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", android.widget.LinearLayout.class);
    // In the jd block the names nearly collide: jddmsg plays the role zfbdmsg plays above, while
    // jdmsg further down is the second message paired with jdtishi.
    target.jdicon = Utils.findRequiredViewAsType(source, R.id.jdicon, "field 'jdicon'", android.widget.ImageView.class);
    target.jdname = Utils.findRequiredViewAsType(source, R.id.jdname, "field 'jdname'", android.widget.TextView.class);
    target.jddmsg = Utils.findRequiredViewAsType(source, R.id.jddmsg, "field 'jddmsg'", android.widget.TextView.class);
    target.jdcheck = Utils.findRequiredViewAsType(source, R.id.jdcheck, "field 'jdcheck'", androidx.appcompat.widget.AppCompatButton.class);
    target.jdonCheckLinear = Utils.findRequiredViewAsType(source, R.id.jdonCheckLinear, "field 'jdonCheckLinear'", android.widget.LinearLayout.class);
    // jdmsg belongs to the closing trio of the jd block, and swapping it with jddmsg would bind
    // the wrong TextView into each field.
    target.jdmsg = Utils.findRequiredViewAsType(source, R.id.jdmsg, "field 'jdmsg'", android.widget.TextView.class);
    target.jdtishi = Utils.findRequiredViewAsType(source, R.id.jdtishi, "field 'jdtishi'", android.widget.LinearLayout.class);
    target.jd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'jd'", android.widget.LinearLayout.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    // Copied to a local so the clearing below can still reach the holder after this.target is
    // nulled.
    WashBathActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here before touching any field, so the
    // clearing runs at most once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From this point the binding counts as cleared, because the check above looks only at this
    // field and not at the holder's fields.
    this.target = null;
    // The 56 nulls mirror the constructor's lookups block for block; a view added to one list must
    // also be added to the other, or the holder keeps a reference to it after unbind.
    target.icon = null;
    target.name = null;
    target.msg = null;
    target.check = null;
    target.onCheckLinear = null;
    target.aimimsg = null;
    target.aimitishi = null;
    target.aimi = null;
    // The six prefixed blocks are cleared in the order they were bound: ysd, tyd, ywt, wx, zfb,
    // jd.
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
    // jd is the last block; after its final line the holder holds no view from this binding.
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
