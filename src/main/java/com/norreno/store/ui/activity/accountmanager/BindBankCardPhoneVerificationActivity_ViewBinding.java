/*
 * Connects the activity's view fields to views found under a root view and sends clicks from both
 * the get-code and submit views to the activity's onViewClicked; unbind undoes this. The
 * one-argument constructor uses the window's decor view as the root. Every lookup is required, so
 * a layout lacking one of the ids, or holding a view of the wrong type, throws during
 * construction. The two clickable views are kept here only so that unbind can detach their
 * listeners.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class BindBankCardPhoneVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private BindBankCardPhoneVerificationActivity target;

  private View tvGetcodeView;
  private View tvNextView;

  @UiThread
  public BindBankCardPhoneVerificationActivity_ViewBinding(
      BindBankCardPhoneVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankCardPhoneVerificationActivity_ViewBinding(
      final BindBankCardPhoneVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'getcode' and method 'onViewClicked'");
    target.getcode = Utils.castView(view, R.id.tv_getcode, "field 'getcode'", TextView.class);
    tvGetcodeView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been reset, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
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
    BindBankCardPhoneVerificationActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.getcode = null;
    target.tvNext = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
