/*
 * Copies the result screen's icon and hint views into the activity's fields and clears them again
 * on unbind(), with no click handling.
 */
package com.norreno.store.ui.activity.returngoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

/**
 * Binds the status icon and the hint text of the return-request result screen.
 */
public class ReturnRequestResultActivity_ViewBinding implements Unbinder {
  private ReturnRequestResultActivity target;

  @UiThread
  public ReturnRequestResultActivity_ViewBinding(ReturnRequestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnRequestResultActivity_ViewBinding(ReturnRequestResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, so a wrong
    // layout fails at bind time.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnRequestResultActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvHint = null;
  }
}
