/*
 * Binds six views of StoreManagerActivity by id and type, writing them straight into its
 * package-private fields, and clears them again on unbind. The one-argument constructor searches
 * the window's decor view; each binding can be unbound once.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class StoreManagerActivity_ViewBinding implements Unbinder {
  private StoreManagerActivity target;

  @UiThread
  public StoreManagerActivity_ViewBinding(StoreManagerActivity target) {
    // The search root is the whole window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreManagerActivity_ViewBinding(StoreManagerActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class under that id; the quoted field name appears
    // in the error when it does not.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.storename = Utils.findRequiredViewAsType(source, R.id.storename, "field 'storename'", TextView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreManagerActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.recyclerview = null;
    target.storename = null;
    target.imgAddress = null;
    target.tvAddress = null;
    target.llAddress = null;
  }
}
