/*
 * Connects the shopping-cart fragment to its layout. The constructor finds the SwipeRecyclerView,
 * the total price TextView and the select-all CheckBox and stores them in the fragment's fields.
 * It then sends debounced clicks on the checkout view to onViewClicked. unbind nulls those fields
 * and removes the click listener.
 */
package com.norreno.store.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class ShopcarFragment_ViewBinding implements Unbinder {
  private ShopcarFragment target;

  /**
   * The checkout view has no field of its own, so it is kept here only so unbind can detach its
   * listener.
   */
  private View clearingView;

  @UiThread
  public ShopcarFragment_ViewBinding(final ShopcarFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'swipeRefreshLayout'", SwipeRecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.allselect = Utils.findRequiredViewAsType(source, R.id.allselect, "field 'allselect'", CheckBox.class);
    View view;
    // Throws if the checkout view is missing from the layout; the message names the method that
    // needs it.
    view = Utils.findRequiredView(source, R.id.clearing, "method 'onViewClicked'");
    clearingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopcarFragment target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.tvTotalPrice = null;
    target.allselect = null;

    clearingView.setOnClickListener(null);
    clearingView = null;
  }
}
