/*
 * Binds AccountMoneyDetailsActivity's swipe list field to the swiperecyclerviewz view, searching
 * the window's decor view when no source is given, and clears the field again in unbind.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class AccountMoneyDetailsActivity_ViewBinding implements Unbinder {
  private AccountMoneyDetailsActivity target;

  @UiThread
  public AccountMoneyDetailsActivity_ViewBinding(AccountMoneyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountMoneyDetailsActivity_ViewBinding(AccountMoneyDetailsActivity target, View source) {
    this.target = target;

    target.swiperecyclerviewz = Utils.findRequiredViewAsType(source, R.id.swiperecyclerviewz, "field 'swiperecyclerviewz'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountMoneyDetailsActivity target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperecyclerviewz = null;
  }
}
