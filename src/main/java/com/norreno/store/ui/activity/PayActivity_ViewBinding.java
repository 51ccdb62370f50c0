/*
 * Connects PayActivity's layout to its fields and click handler. The constructor looks up the
 * price text and both checkboxes as required views. It routes the Alipay row, the WeChat row and
 * the pay button to onViewClicked through debouncing listeners, and keeps those three views so
 * unbind can detach them. unbind clears everything and may run only once.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Holds the Alipay row so that unbind can remove its listener; the two fields below do the same
   * for the WeChat row and the pay button.
   */
  private View view2131231096;

  private View view2131231141;

  private View view2131230795;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.cbAli = Utils.findRequiredViewAsType(source, R.id.cb_ali, "field 'cbAli'", CheckBox.class);
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechatpay, "method 'onViewClicked'");
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    view2131230795 = view;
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
    PayActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.cbAli = null;
    target.cbWechat = null;

    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}
