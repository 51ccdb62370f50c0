/*
 * Connects the two RecyclerView fields of BrandListActivity to the rv_brand and rv_index views,
 * searching under a given root view, and clears both fields again on unbind.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class BrandListActivity_ViewBinding implements Unbinder {
  private BrandListActivity target;

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target, View source) {
    this.target = target;

    // The description string names the field in the error that findRequiredViewAsType throws if
    // the view is missing or has another type.
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrand = null;
    target.rvIndex = null;
  }
}
