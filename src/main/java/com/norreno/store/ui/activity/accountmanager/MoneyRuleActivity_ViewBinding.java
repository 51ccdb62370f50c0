/*
 * Assigns the activity's tv8 field from the root view and clears it again on unbind. The
 * one-argument constructor uses the window's decor view as the root. findRequiredViewAsType throws
 * if R.id.tv8 is absent from the layout or is not a TextView. target doubles as the bound state,
 * so after unbind nulls it, a second unbind throws IllegalStateException.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class MoneyRuleActivity_ViewBinding implements Unbinder {
  private MoneyRuleActivity target;

  @UiThread
  public MoneyRuleActivity_ViewBinding(MoneyRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyRuleActivity_ViewBinding(MoneyRuleActivity target, View source) {
    this.target = target;

    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv8 = null;
  }
}
