package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

/**
 * Connects CarQuestionActivity's swiperecyclerview field to the view with the same id under a
 * given root view and clears it on unbind.
 */
public class CarQuestionActivity_ViewBinding implements Unbinder {
  private CarQuestionActivity target;

  @UiThread
  public CarQuestionActivity_ViewBinding(CarQuestionActivity target) {
    // Uses the activity window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarQuestionActivity_ViewBinding(CarQuestionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, using the quoted field name, if the view is missing or is not
    // a SwipeRecyclerView.
    target.swiperecyclerview = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'swiperecyclerview'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarQuestionActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperecyclerview = null;
  }
}
