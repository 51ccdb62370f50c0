/*
 * Connects SelectYearActivity's RecyclerView field to the view with id rv_select_year, and clears
 * it on unbind.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class SelectYearActivity_ViewBinding implements Unbinder {
  private SelectYearActivity target;

  @UiThread
  public SelectYearActivity_ViewBinding(SelectYearActivity target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectYearActivity_ViewBinding(SelectYearActivity target, View source) {
    this.target = target;

    target.rvSelectYear = Utils.findRequiredViewAsType(source, R.id.rv_select_year, "field 'rvSelectYear'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectYearActivity target = this.target;
    // A second unbind throws; otherwise the target reference is dropped and the field nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectYear = null;
  }
}
