/*
 * Finds six views of an AddCarActivity by id, checks that each has the expected type, and stores
 * them in the activity's fields. No click listeners are attached here, so the activity sets up its
 * own in initViews. unbind sets every field to null and throws if it is called again.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the binding
    // fails as soon as it is built.
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.rvBrandChild = Utils.findRequiredViewAsType(source, R.id.rv_brand_child, "field 'rvBrandChild'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl, "field 'drawerLayout'", DrawerLayout.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrand = null;
    target.rvBrandChild = null;
    target.drawerLayout = null;
    target.rvIndex = null;
    target.searchContent = null;
    target.cancel = null;
  }
}
