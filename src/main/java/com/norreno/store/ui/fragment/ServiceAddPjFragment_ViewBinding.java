/*
 * Finds the title, name, hours and submit views in the inflated layout and assigns each to its
 * field with a checked cast. The submit view also gets a click listener that calls onViewClicked.
 * The submit view is kept separately so unbind can remove that listener after clearing the fields.
 * A second unbind throws IllegalStateException because the target is already cleared.
 */
package com.norreno.store.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class ServiceAddPjFragment_ViewBinding implements Unbinder {
  private ServiceAddPjFragment target;

  /**
   * Held apart from the fragment's field so the listener can still be removed after tvSubmit is
   * nulled.
   */
  private View tvSubmitView;

  @UiThread
  public ServiceAddPjFragment_ViewBinding(final ServiceAddPjFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPjName = Utils.findRequiredViewAsType(source, R.id.tv_pj_name, "field 'tvPjName'", EditText.class);
    target.tvPjTime = Utils.findRequiredViewAsType(source, R.id.tv_pj_time, "field 'tvPjTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not send two submit
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAddPjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPjName = null;
    target.tvPjTime = null;
    target.tvSubmit = null;

    // Removing the listener drops its reference to the fragment, so the view no longer holds the
    // fragment after unbinding.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
