/*
 * Binds TicketDetailActivity's nine views, including the QR image, the hidden delete icon and the
 * text fields, to their views by id, and clears them on unbind. The one-argument constructor
 * searches the window's decor view. The two-argument constructor lets the base binding run first
 * and then looks up each required view, so a missing id or wrong type fails at bind time instead
 * of later in initData. Every field set in the constructor is nulled again in unbind, so adding a
 * field means editing both places.
 */
package com.cysanix.valranex.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class TicketDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TicketDetailActivity target;

  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target) {
    // The decor view is the root, so all of the activity's content views can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCodeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'mCodeImg'", ImageView.class);
    target.mEnglishName = Utils.findRequiredViewAsType(source, R.id.english_name, "field 'mEnglishName'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", ImageView.class);
    target.mTicket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'mTicket'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.end, "field 'mEnd'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeImg = null;
    target.mEnglishName = null;
    target.mDelete = null;
    target.mTicket = null;
    target.mNum = null;
    target.mLocation = null;
    target.mName = null;
    target.mEnd = null;
    target.mTime = null;

    // Base bindings are released only after this class's fields are nulled.
    super.unbind();
  }
}
