/*
 * Assigns FaultDescriptionView's three TextViews from the views with matching ids under the
 * source, throwing if an id is missing or its view is not a TextView, and nulls them again on
 * unbind. No click listeners are set, so unbind only has to clear fields.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class FaultDescriptionView_ViewBinding implements Unbinder {
  private FaultDescriptionView target;

  @UiThread
  public FaultDescriptionView_ViewBinding(FaultDescriptionView target) {
    this(target, target);
  }

  @UiThread
  public FaultDescriptionView_ViewBinding(FaultDescriptionView target, View source) {
    this.target = target;

    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
      }

  @Override
  @CallSuper
  public void unbind() {
    FaultDescriptionView target = this.target;
    // Throws on a second call because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModel = null;
    target.tvDistance = null;
    target.description = null;
  }
}
