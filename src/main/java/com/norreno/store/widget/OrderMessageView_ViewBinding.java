/*
 * Looks up the message text view and the photo RecyclerView by id and stores them in the given
 * OrderMessageView's fields. unbind clears both fields again and works only once per binding
 * object.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

/**
 * Binds the owner's message text and its photo grid inside OrderMessageView.
 */
public class OrderMessageView_ViewBinding implements Unbinder {
  private OrderMessageView target;

  @UiThread
  public OrderMessageView_ViewBinding(OrderMessageView target) {
    // The view being bound is also the root searched for the two ids.
    this(target, target);
  }

  @UiThread
  public OrderMessageView_ViewBinding(OrderMessageView target, View source) {
    this.target = target;

    // The quoted string names the field in the error ButterKnife raises when the id is missing or
    // has another view type.
    target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvcontent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageView target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvcontent = null;
    target.recyclerView = null;
  }
}
