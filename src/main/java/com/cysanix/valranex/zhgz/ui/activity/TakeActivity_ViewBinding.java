/*
 * Connects a TakeActivity's public view fields to views found under a root view, and later
 * disconnects them. The constructor fills sixteen fields, one Utils.findRequiredViewAsType call
 * each. unbind() nulls those fields and the stored target, then calls the superclass. So
 * construction must come first, and unbind() can succeed only once.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;
import com.cysanix.valranex.common.widget.NoScrollerGridView;

public class TakeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind() runs; a null value here means the bindings were already
   * cleared.
   */
  public TakeActivity target;

  @UiThread
  public TakeActivity_ViewBinding(TakeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeActivity_ViewBinding(TakeActivity target, View source) {
    // The superclass binds its own part first, before the fields below are assigned.
    super(target, source);

    this.target = target;

    // Each call passes the root view, the layout id, a label naming the target field and the class
    // the field expects.
    target.close_notice = Utils.findRequiredViewAsType(source, R.id.close_notice, "field 'close_notice'", AppCompatButton.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollerGridView.class);
    target.addPay = Utils.findRequiredViewAsType(source, R.id.addPay, "field 'addPay'", LinearLayout.class);
    target.addPay2 = Utils.findRequiredViewAsType(source, R.id.addPay2, "field 'addPay2'", LinearLayout.class);
    // The field name edittakeCustomerTel differs from its id takeCustomerTel; both must stay in
    // step with the layout.
    target.edittakeCustomerTel = Utils.findRequiredViewAsType(source, R.id.takeCustomerTel, "field 'edittakeCustomerTel'", EditText.class);
    target.weizhi = Utils.findRequiredViewAsType(source, R.id.weizhi, "field 'weizhi'", TextView.class);
    target.daxiao = Utils.findRequiredViewAsType(source, R.id.daxiao, "field 'daxiao'", TextView.class);
    target.ispayMianFei = Utils.findRequiredViewAsType(source, R.id.ispayMianFei, "field 'ispayMianFei'", LinearLayout.class);
    target.isPayType = Utils.findRequiredViewAsType(source, R.id.isPayType, "field 'isPayType'", LinearLayout.class);
    target.ispayMainShu = Utils.findRequiredViewAsType(source, R.id.ispayMainShu, "field 'ispayMainShu'", LinearLayout.class);
    target.Lineartype1 = Utils.findRequiredViewAsType(source, R.id.Lineartype1, "field 'Lineartype1'", LinearLayout.class);
    target.Lineartype1img = Utils.findRequiredViewAsType(source, R.id.Lineartype1img, "field 'Lineartype1img'", ImageView.class);
    target.Lineartype1txt = Utils.findRequiredViewAsType(source, R.id.Lineartype1txt, "field 'Lineartype1txt'", TextView.class);
    target.Lineartype2 = Utils.findRequiredViewAsType(source, R.id.Lineartype2, "field 'Lineartype2'", LinearLayout.class);
    target.Lineartype2img = Utils.findRequiredViewAsType(source, R.id.Lineartype2img, "field 'Lineartype2img'", ImageView.class);
    target.Lineartype2txt = Utils.findRequiredViewAsType(source, R.id.Lineartype2txt, "field 'Lineartype2txt'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind() call stops at the
    // check above.
    this.target = null;

    target.close_notice = null;
    target.gridview = null;
    target.addPay = null;
    target.addPay2 = null;
    target.edittakeCustomerTel = null;
    target.weizhi = null;
    target.daxiao = null;
    target.ispayMianFei = null;
    target.isPayType = null;
    target.ispayMainShu = null;
    target.Lineartype1 = null;
    target.Lineartype1img = null;
    target.Lineartype1txt = null;
    target.Lineartype2 = null;
    target.Lineartype2img = null;
    target.Lineartype2txt = null;

    // The superclass is released last, after this class's own fields.
    super.unbind();
  }
}
