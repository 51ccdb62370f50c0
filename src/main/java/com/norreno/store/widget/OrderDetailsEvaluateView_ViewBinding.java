/*
 * Attaches the eight views of the review layout to the fields of OrderDetailsEvaluateView, and
 * releases them on unbind. Each lookup searches the source view for an id and casts the result to
 * the field's type. A missing or mistyped view in the layout therefore fails during binding
 * instead of later in setData.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class OrderDetailsEvaluateView_ViewBinding implements Unbinder {
  private OrderDetailsEvaluateView target;

  @UiThread
  public OrderDetailsEvaluateView_ViewBinding(
      OrderDetailsEvaluateView target) {
    // With no separate source, the widget itself is searched. This works because its constructor
    // inflates the layout into itself before binding.
    this(target, target);
  }

  @UiThread
  public OrderDetailsEvaluateView_ViewBinding(OrderDetailsEvaluateView target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.carmodel = Utils.findRequiredViewAsType(source, R.id.carmodel, "field 'carmodel'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.evaluateFraction = Utils.findRequiredViewAsType(source, R.id.evaluate_fraction, "field 'evaluateFraction'", AppCompatRatingBar.class);
    target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluateContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_img, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsEvaluateView target = this.target;
    // Clearing the target first makes a second unbind throw. The fields are then nulled so the
    // widget no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.avatar = null;
    target.name = null;
    target.carmodel = null;
    target.time = null;
    target.evaluateFraction = null;
    target.evaluateContent = null;
    target.recyclerView = null;
  }
}
