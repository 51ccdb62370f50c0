/*
 * Connects SecuritycodeListActivity's swipe list field to the view in its layout, and clears it on
 * unbind.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class SecuritycodeListActivity_ViewBinding implements Unbinder {
  private SecuritycodeListActivity target;

  @UiThread
  public SecuritycodeListActivity_ViewBinding(SecuritycodeListActivity target) {
    // Defaults the search root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecuritycodeListActivity_ViewBinding(SecuritycodeListActivity target, View source) {
    this.target = target;

    // Fails, naming the field, when the layout has no view with that id or the view is of another
    // type.
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecuritycodeListActivity target = this.target;
    // Unbinding twice throws; otherwise the target is dropped and its field nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
  }
}
