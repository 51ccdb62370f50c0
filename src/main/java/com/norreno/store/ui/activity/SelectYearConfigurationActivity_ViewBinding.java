package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

/**
 * Connects SelectYearConfigurationActivity's two view fields to the views in its layout and
 * disconnects them again. The single-argument constructor searches the window's decor view. unbind
 * clears the fields and refuses to run twice.
 */
public class SelectYearConfigurationActivity_ViewBinding implements Unbinder {
  private SelectYearConfigurationActivity target;

  @UiThread
  public SelectYearConfigurationActivity_ViewBinding(SelectYearConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectYearConfigurationActivity_ViewBinding(SelectYearConfigurationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so a layout change fails at bind time.
    target.rvSelectYearConfiguration = Utils.findRequiredViewAsType(source, R.id.rv_select_year_configuration, "field 'rvSelectYearConfiguration'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectYearConfigurationActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectYearConfiguration = null;
    target.tvYear = null;
  }
}
