/*
 * Binds the fragment's rvMyOrder field to the swipe list view with the id rv_my_order, failing
 * with a typed error if the view is missing or of another type. unbind clears the field and the
 * stored target. A second call finds the target null and throws IllegalStateException.
 */
package com.norreno.store.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.rvMyOrder = Utils.findRequiredViewAsType(source, R.id.rv_my_order, "field 'rvMyOrder'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyOrder = null;
  }
}
