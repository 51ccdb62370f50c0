package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

/**
 * Attaches and detaches ServiceOrderActivity's tab layout and view pager fields. Views come from
 * the given root, or from the window's decor view for the one-argument constructor. unbind nulls
 * both fields and throws if called again.
 */
public class ServiceOrderActivity_ViewBinding implements Unbinder {
  private ServiceOrderActivity target;

  @UiThread
  public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target, View source) {
    this.target = target;

    // Binding fails immediately if tl_tab or vp_my_order is missing or has an unexpected view
    // type.
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.vpMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_my_order, "field 'vpMyOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderActivity target = this.target;
    // Guards against a repeated unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.vpMyOrder = null;
  }
}
