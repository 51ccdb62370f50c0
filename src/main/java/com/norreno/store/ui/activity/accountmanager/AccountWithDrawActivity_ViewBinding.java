/*
 * Binds AccountWithDrawActivity's header, divider, underline and pager fields from its layout and
 * sends debounced taps on the two header text views to onViewClicked. unbind clears the fields,
 * detaches both listeners and throws if called twice.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class AccountWithDrawActivity_ViewBinding implements Unbinder {
  private AccountWithDrawActivity target;

  /**
   * Held so unbind can detach the listener from the tv_alipay view.
   */
  private View view2131231468;

  /**
   * Held so unbind can detach the listener from the tv_wxpay view.
   */
  private View view2131231702;

  @UiThread
  public AccountWithDrawActivity_ViewBinding(AccountWithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountWithDrawActivity_ViewBinding(final AccountWithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // Found once as a plain View, then cast, so the same view gets the field, the stored reference
    // and the debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    view2131231468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wxpay, "field 'tvWxpay' and method 'onViewClicked'");
    target.tvWxpay = Utils.castView(view, R.id.tv_wxpay, "field 'tvWxpay'", TextView.class);
    view2131231702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.lineAlipay = Utils.findRequiredView(source, R.id.line_alipay, "field 'lineAlipay'");
    target.lineWxpay = Utils.findRequiredView(source, R.id.line_wxpay, "field 'lineWxpay'");
    // The pager is bound last, but the activity reads it only in initViews, after all bindings
    // exist.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountWithDrawActivity target = this.target;
    // The first call sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1 = null;
    target.tvAlipay = null;
    target.tvWxpay = null;
    target.line2 = null;
    target.lineAlipay = null;
    target.lineWxpay = null;
    target.viewpager = null;

    // Detaching the listeners drops the anonymous listeners' reference to the activity.
    view2131231468.setOnClickListener(null);
    view2131231468 = null;
    view2131231702.setOnClickListener(null);
    view2131231702 = null;
  }
}
