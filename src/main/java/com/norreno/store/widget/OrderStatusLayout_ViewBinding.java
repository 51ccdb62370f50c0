/*
 * Attaches the eight views of the order status layout, seven text rows plus the message container,
 * to the fields of OrderStatusLayout, and releases them on unbind. Each lookup finds an id inside
 * the source view and casts it to the field's type. Binding fails at once if the layout lacks the
 * id or holds a view of another type.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class OrderStatusLayout_ViewBinding implements Unbinder {
  private OrderStatusLayout target;

  @UiThread
  public OrderStatusLayout_ViewBinding(
      OrderStatusLayout target) {
    // The widget serves as its own source because it inflates the layout into itself before
    // binding.
    this(target, target);
  }

  @UiThread
  public OrderStatusLayout_ViewBinding(OrderStatusLayout target, View source) {
    this.target = target;

    target.orderid = Utils.findRequiredViewAsType(source, R.id.orderid, "field 'orderid'", AppCompatTextView.class);
    target.ordertime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'ordertime'", AppCompatTextView.class);
    target.orderPaymethod = Utils.findRequiredViewAsType(source, R.id.order_paymethod, "field 'orderPaymethod'", AppCompatTextView.class);
    target.tvServiceCode = Utils.findRequiredViewAsType(source, R.id.tv_service_code, "field 'tvServiceCode'", AppCompatTextView.class);
    target.tvLogisticscompany = Utils.findRequiredViewAsType(source, R.id.tv_logisticscompany, "field 'tvLogisticscompany'", AppCompatTextView.class);
    target.tvShipmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_shipment_number, "field 'tvShipmentNumber'", AppCompatTextView.class);
    target.tvMyMsg = Utils.findRequiredViewAsType(source, R.id.tv_my_msg, "field 'tvMyMsg'", AppCompatTextView.class);
    // The message container is bound as well as its text, so the whole row can be hidden or shown.
    target.llMyMsg = Utils.findRequiredViewAsType(source, R.id.ll_my_msg, "field 'llMyMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusLayout target = this.target;
    // Unbinding twice throws, because the stored target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderid = null;
    target.ordertime = null;
    target.orderPaymethod = null;
    target.tvServiceCode = null;
    target.tvLogisticscompany = null;
    target.tvShipmentNumber = null;
    target.tvMyMsg = null;
    target.llMyMsg = null;
  }
}
