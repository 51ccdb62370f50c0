/*
 * Looks up the activity's three view fields, attaches debounced click listeners to the
 * service-code and order-detail views, and undoes all of it in unbind. The clickable views are
 * also kept here because unbind must detach their listeners, and the order-detail view has no
 * field in the activity.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.norreno.store.widget.MaintenanceProgressView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

/**
 * Binds the progress view and the status text; the service-code and order-detail views both
 * route to onViewClicked.
 */
public class ServiceProgressEndActivity_ViewBinding implements Unbinder {
  private ServiceProgressEndActivity target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View viewTvServiceCode;

  /**
   * The order-detail view has no activity field, so this is its only reference here.
   */
  private View viewTvOrderDetail;

  @UiThread
  public ServiceProgressEndActivity_ViewBinding(ServiceProgressEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProgressEndActivity_ViewBinding(final ServiceProgressEndActivity target, View source) {
    this.target = target;

    View view;
    target.mpv = Utils.findRequiredViewAsType(source, R.id.mpv, "field 'mpv'", MaintenanceProgressView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // One lookup serves both the field and the click listener, and the description names both in
    // any failure message.
    view = Utils.findRequiredView(source, R.id.tv_service_code, "field 'tvServiceCode' and method 'onViewClicked'");
    target.tvServiceCode = Utils.castView(view, R.id.tv_service_code, "field 'tvServiceCode'", TextView.class);
    viewTvServiceCode = view;
    // Drops taps that arrive before the main thread has run the first click's reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'onViewClicked'");
    viewTvOrderDetail = view;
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
    ServiceProgressEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mpv = null;
    target.tvStatus = null;
    target.tvServiceCode = null;

    // Detaching the listeners lets the views drop their reference to the target.
    viewTvServiceCode.setOnClickListener(null);
    viewTvServiceCode = null;
    viewTvOrderDetail.setOnClickListener(null);
    viewTvOrderDetail = null;
  }
}
