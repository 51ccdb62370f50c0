/*
 * Looks up the five underlined text views by id under the given root and stores them in the
 * activity's fields, then nulls them all on unbind. A second unbind throws IllegalStateException
 * because target is cleared first.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class BillingInstructionsActivity_ViewBinding implements Unbinder {
  private BillingInstructionsActivity target;

  @UiThread
  public BillingInstructionsActivity_ViewBinding(BillingInstructionsActivity target) {
    // Defaults the root to the window's decor view, which holds the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingInstructionsActivity_ViewBinding(BillingInstructionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so the
    // layout must contain all five ids.
    target.tvh2 = Utils.findRequiredViewAsType(source, R.id.tv_h2, "field 'tvh2'", TextView.class);
    target.tvh4 = Utils.findRequiredViewAsType(source, R.id.tv_h4, "field 'tvh4'", TextView.class);
    target.tvh5 = Utils.findRequiredViewAsType(source, R.id.tv_h5, "field 'tvh5'", TextView.class);
    target.tvh6 = Utils.findRequiredViewAsType(source, R.id.tv_h6, "field 'tvh6'", TextView.class);
    target.tvh8 = Utils.findRequiredViewAsType(source, R.id.tv_h8, "field 'tvh8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingInstructionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvh2 = null;
    target.tvh4 = null;
    target.tvh5 = null;
    target.tvh6 = null;
    target.tvh8 = null;
  }
}
