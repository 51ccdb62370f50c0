/*
 * Attaches the four views of an OrderCommitView layout to the matching fields of that widget, and
 * detaches them again on unbind. The constructor looks up each id inside a source view and casts
 * the view to its field's type. Call unbind at most once, because it clears the stored target
 * before it nulls the fields.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class OrderCommitView_ViewBinding implements Unbinder {
  private OrderCommitView target;

  @UiThread
  public OrderCommitView_ViewBinding(
      OrderCommitView target) {
    this(target, target);
  }

  @UiThread
  public OrderCommitView_ViewBinding(OrderCommitView target, View source) {
    this.target = target;

    target.ivShopCar = Utils.findRequiredViewAsType(source, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", PriceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommitView target = this.target;
    // A second unbind finds the target already cleared and throws, rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopCar = null;
    target.tvNum = null;
    target.tvSubmit = null;
    target.tvTotalPrice = null;
  }
}
