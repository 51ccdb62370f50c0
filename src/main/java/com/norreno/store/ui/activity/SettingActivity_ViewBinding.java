/*
 * Attaches one debounced click listener each to the edit-password row, the suggestion row and the
 * logout view. Each listener passes the clicked view on, and no view is stored in the activity.
 * unbind marks the binding cleared, then removes the three listeners and drops the views.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

/**
 * Routes the three setting rows to onViewClicked, which switches on the view id.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The three view fields exist only so unbind can detach their listeners.
   */
  private View viewLlEditPassword;

  private View viewLlSuggestion;

  private View viewTvLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming onViewClicked, if the layout has no ll_edit_password.
    view = Utils.findRequiredView(source, R.id.ll_edit_password, "method 'onViewClicked'");
    viewLlEditPassword = view;
    // The debouncing listener ignores a tap that lands before the previous click's reset runs on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggestion, "method 'onViewClicked'");
    viewLlSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener releases the reference it holds to the activity.
    viewLlEditPassword.setOnClickListener(null);
    viewLlEditPassword = null;
    viewLlSuggestion.setOnClickListener(null);
    viewLlSuggestion = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
