/*
 * Connects SearchResultActivity's two view fields to views in its layout, and clears them again on
 * unbind.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.OrderCommitView;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Without an explicit root, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds each view by id and casts it to the field type. It fails with
    // an error naming the field when the view is absent.
    target.srvAccessories = Utils.findRequiredViewAsType(source, R.id.srv_accessories, "field 'srvAccessories'", SwipeRecyclerView.class);
    target.ocmCommit = Utils.findRequiredViewAsType(source, R.id.ocm_commit, "field 'ocmCommit'", OrderCommitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws instead of passing silently. The target is dropped before its fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srvAccessories = null;
    target.ocmCommit = null;
  }
}
