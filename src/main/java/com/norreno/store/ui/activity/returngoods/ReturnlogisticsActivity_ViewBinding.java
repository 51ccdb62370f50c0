/*
 * Binds ReturnlogisticsActivity's annotated view fields to views in its window and wires the
 * shipment-number view's click to onViewClicked. The constructor looks up each required view and
 * fails if one is missing or of the wrong type. unbind clears every field and the click listener
 * so the activity no longer holds them; it may run only once, and a second call throws.
 */
package com.norreno.store.ui.activity.returngoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class ReturnlogisticsActivity_ViewBinding implements Unbinder {
  private ReturnlogisticsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was attached to.
   */
  private View view2131231662;

  @UiThread
  public ReturnlogisticsActivity_ViewBinding(ReturnlogisticsActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnlogisticsActivity_ViewBinding(final ReturnlogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The view is fetched as a plain View first because it serves both the field and the click
    // handler; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_single_number, "field 'tvSingleNumber' and method 'onViewClicked'");
    target.tvSingleNumber = Utils.castView(view, R.id.tv_single_number, "field 'tvSingleNumber'", TextView.class);
    view2131231662 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap opens the
    // edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'tvLogisticsNumber'", TextView.class);
    target.tvLogisticsPhone = Utils.findRequiredViewAsType(source, R.id.tv_logistics_phone, "field 'tvLogisticsPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnlogisticsActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvStatus1 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvSingleNumber = null;
    target.llLogistics = null;
    target.tvCompany = null;
    target.tvLogisticsNumber = null;
    target.tvLogisticsPhone = null;

    view2131231662.setOnClickListener(null);
    view2131231662 = null;
  }
}
