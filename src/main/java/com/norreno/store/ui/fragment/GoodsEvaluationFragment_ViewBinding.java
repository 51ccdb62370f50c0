/*
 * Binds the fragment's SwipeRecyclerView field to the view with id swiperecyclerview, and clears
 * it again on unbind.
 */
package com.norreno.store.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class GoodsEvaluationFragment_ViewBinding implements Unbinder {
  private GoodsEvaluationFragment target;

  @UiThread
  public GoodsEvaluationFragment_ViewBinding(GoodsEvaluationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout mismatch fails at bind time.
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluationFragment target = this.target;
    // A second unbind call throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
  }
}
