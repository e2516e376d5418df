/*
 * Connects ReportActivity's view fields to the views in its layout and releases them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * first lets the superclass bind its own views, then looks up each id under that root and stores
 * the typed view in the activity's matching field. unbind clears those fields and then the
 * superclass's, and it can run only once per binding.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class ReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity; it is set to null during unbind, which marks this
   * binding as cleared.
   */
  public ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The decor view is the root of the whole window, so every id below is searched there. The
    // activity's layout must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    // The superclass binds first, so the base class's view fields are filled before this class's.
    super(target, source);

    this.target = target;

    // Most buttons come in a pair with a LinearLayout whose id adds the prefix "linear". The
    // string names the activity field being filled.
    target.dssq = Utils.findRequiredViewAsType(source, R.id.dssq, "field 'dssq'", AppCompatButton.class);
    target.lineardssq = Utils.findRequiredViewAsType(source, R.id.lineardssq, "field 'lineardssq'", LinearLayout.class);
    target.xjxc = Utils.findRequiredViewAsType(source, R.id.xjxc, "field 'xjxc'", AppCompatButton.class);
    target.linearxjxc = Utils.findRequiredViewAsType(source, R.id.linearxjxc, "field 'linearxjxc'", LinearLayout.class);
    target.zpgg = Utils.findRequiredViewAsType(source, R.id.zpgg, "field 'zpgg'", AppCompatButton.class);
    target.linearzpgg = Utils.findRequiredViewAsType(source, R.id.linearzpgg, "field 'linearzpgg'", LinearLayout.class);
    target.xxbl = Utils.findRequiredViewAsType(source, R.id.xxbl, "field 'xxbl'", AppCompatButton.class);
    target.linearxxbl = Utils.findRequiredViewAsType(source, R.id.linearxxbl, "field 'linearxxbl'", LinearLayout.class);
    target.zzmg = Utils.findRequiredViewAsType(source, R.id.zzmg, "field 'zzmg'", AppCompatButton.class);
    target.linearzzmg = Utils.findRequiredViewAsType(source, R.id.linearzzmg, "field 'linearzzmg'", LinearLayout.class);
    target.jmpp = Utils.findRequiredViewAsType(source, R.id.jmpp, "field 'jmpp'", AppCompatButton.class);
    target.linearjmpp = Utils.findRequiredViewAsType(source, R.id.linearjmpp, "field 'linearjmpp'", LinearLayout.class);
    target.qtym = Utils.findRequiredViewAsType(source, R.id.qtym, "field 'qtym'", AppCompatButton.class);
    target.linearqtym = Utils.findRequiredViewAsType(source, R.id.linearqtym, "field 'linearqtym'", LinearLayout.class);
    // The id recharge_confirm goes into the field rechargeConfirm, so here the id and the field
    // name differ.
    target.rechargeConfirm = Utils.findRequiredViewAsType(source, R.id.recharge_confirm, "field 'rechargeConfirm'", AppCompatButton.class);
    target.edittextcontent = Utils.findRequiredViewAsType(source, R.id.edittextcontent, "field 'edittextcontent'", EditText.class);
    target.zishu = Utils.findRequiredViewAsType(source, R.id.zishu, "field 'zishu'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken because the field is set to null before the views are cleared.
    ReportActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dssq = null;
    target.lineardssq = null;
    target.xjxc = null;
    target.linearxjxc = null;
    target.zpgg = null;
    target.linearzpgg = null;
    target.xxbl = null;
    target.linearxxbl = null;
    target.zzmg = null;
    target.linearzzmg = null;
    target.jmpp = null;
    target.linearjmpp = null;
    target.qtym = null;
    target.linearqtym = null;
    target.rechargeConfirm = null;
    target.edittextcontent = null;
    target.zishu = null;
    target.linear = null;

    // The superclass clears its bindings last, after this class's fields.
    super.unbind();
  }
}
