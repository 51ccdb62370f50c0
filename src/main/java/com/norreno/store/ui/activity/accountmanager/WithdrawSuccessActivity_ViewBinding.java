/*
 * Assigns the three display TextViews and the finish view from the root view, and sends finish
 * clicks to the activity's no-argument onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. Each lookup is required, so a missing id or a view that is not
 * a TextView throws during construction. unbind nulls the fields, detaches the click listener and
 * throws if it is called again after the bindings are cleared.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View tvFinishView;

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvHandlingfee = Utils.findRequiredViewAsType(source, R.id.tv_handlingfee, "field 'tvHandlingfee'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click is reset,
    // so AccountManagerActivity is not started twice from one double tap.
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
    WithdrawSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvHandlingfee = null;
    target.tvAccount = null;
    target.tvFinish = null;

    // Detaching the listener drops its reference to the activity.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
