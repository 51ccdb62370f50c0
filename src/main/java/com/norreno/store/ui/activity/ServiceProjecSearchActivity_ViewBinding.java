/*
 * Fills the activity's tlTab and vpProject fields from the window's view tree and nulls both in
 * unbind; no click handlers are attached.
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

/**
 * Binds the tab strip and the pager of the two project tabs.
 */
public class ServiceProjecSearchActivity_ViewBinding implements Unbinder {
  private ServiceProjecSearchActivity target;

  @UiThread
  public ServiceProjecSearchActivity_ViewBinding(ServiceProjecSearchActivity target) {
    // Uses the window's decor view as the root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProjecSearchActivity_ViewBinding(ServiceProjecSearchActivity target, View source) {
    this.target = target;

    // Throws with the field name if the layout lacks tl_tab or if it is not a TabLayout.
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    target.vpProject = Utils.findRequiredViewAsType(source, R.id.vp_project, "field 'vpProject'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProjecSearchActivity target = this.target;
    // The target is cleared before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.vpProject = null;
  }
}
