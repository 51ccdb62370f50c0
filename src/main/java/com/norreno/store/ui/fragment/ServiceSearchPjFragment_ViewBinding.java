/*
 * Connects a search fragment to its layout. The constructor finds the search EditText, the search
 * TextView and the SwipeRecyclerView in the root view and stores them in the fragment's fields. It
 * also sends debounced clicks on the search text to onViewClicked. unbind undoes this: it nulls
 * those fields and removes the click listener.
 */
package com.norreno.store.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class ServiceSearchPjFragment_ViewBinding implements Unbinder {
  private ServiceSearchPjFragment target;

  /**
   * Kept so unbind can detach the listener from the same view the constructor registered it on.
   */
  private View tvSearchView;

  @UiThread
  public ServiceSearchPjFragment_ViewBinding(final ServiceSearchPjFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // Throws if the id is missing; the message names both the field and the click method that need
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.swiperecyclerview = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'swiperecyclerview'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSearchPjFragment target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.swiperecyclerview = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
