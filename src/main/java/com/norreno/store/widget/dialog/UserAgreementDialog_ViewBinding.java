/*
 * Wires the agreement dialog's views. It stores the content TextView in the dialog's field and
 * routes taps on cancel and confirm to the dialog's onViewClicked. unbind reverses this once,
 * clearing the field and both click listeners.
 */
package com.norreno.store.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class UserAgreementDialog_ViewBinding implements Unbinder {
  private UserAgreementDialog target;

  private View tvCancelView;
  private View tvConfirmView;

  @UiThread
  public UserAgreementDialog_ViewBinding(UserAgreementDialog target) {
    // A dialog has no root view of its own, so views are looked up under its window's decor view,
    // which must already hold the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementDialog_ViewBinding(final UserAgreementDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the layout has no such view of that type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    this.tvCancelView = view;
    // The debouncing listener drops a tap that comes too soon after another, so a quick double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    this.tvConfirmView = view;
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
    UserAgreementDialog target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    this.tvCancelView.setOnClickListener(null);
    this.tvCancelView = null;
    this.tvConfirmView.setOnClickListener(null);
    this.tvConfirmView = null;
  }
}
