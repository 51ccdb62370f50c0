/*
 * Binds the order screen's pager and tab strip into the activity's vpMyOrder and tlTab fields, and
 * clears them on unbind. The one-argument constructor searches under the window's decor view. Both
 * lookups are required, so a missing id fails when binding.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.vpMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_my_order, "field 'vpMyOrder'", ViewPager.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // Throws on a second call because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMyOrder = null;
    target.tlTab = null;
  }
}
