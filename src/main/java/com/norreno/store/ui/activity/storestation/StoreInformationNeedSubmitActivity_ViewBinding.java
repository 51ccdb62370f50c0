/*
 * Puts the resubmission list and the submit button into the activity's fields when constructed and
 * nulls them on unbind(), without setting any listener.
 */
package com.norreno.store.ui.activity.storestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

/**
 * Binds the list of store documents to resubmit and the submit button (its click is set in
 * initViews).
 */
public class StoreInformationNeedSubmitActivity_ViewBinding implements Unbinder {
  private StoreInformationNeedSubmitActivity target;

  @UiThread
  public StoreInformationNeedSubmitActivity_ViewBinding(StoreInformationNeedSubmitActivity target) {
    // Uses the window's decor view as the search root, so this constructor only works after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInformationNeedSubmitActivity_ViewBinding(StoreInformationNeedSubmitActivity target, View source) {
    this.target = target;

    // swiperecyclerview must be a SwipeRecyclerView in the layout, or this lookup throws with the
    // field name in its message.
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreInformationNeedSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
    target.tvSubmit = null;
  }
}
