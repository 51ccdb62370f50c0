/*
 * Fills the list, confirm-button and frame-layout fields of a ConfirmReceiptActivity from its
 * layout. Debounced clicks on the confirm button are routed to onViewClicked. unbind nulls those
 * fields, removes the listener and throws if called a second time.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class ConfirmReceiptActivity_ViewBinding implements Unbinder {
  private ConfirmReceiptActivity target;

  /**
   * Keeps the confirm button after its field is cleared, so unbind can remove the listener from
   * it.
   */
  private View tvConfirmReceiptView;

  @UiThread
  public ConfirmReceiptActivity_ViewBinding(ConfirmReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmReceiptActivity_ViewBinding(final ConfirmReceiptActivity target, View source) {
    this.target = target;

    View view;
    target.swiperecyclerview = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'swiperecyclerview'", SwipeRecyclerView.class);
    // An untyped lookup is used because the same view serves both the field and the click
    // listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirmReceipt, "field 'tvConfirmReceipt' and method 'onViewClicked'");
    target.tvConfirmReceipt = Utils.castView(view, R.id.tv_confirmReceipt, "field 'tvConfirmReceipt'", TextView.class);
    tvConfirmReceiptView = view;
    // Debouncing means a fast double tap sends the receipt request once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmReceiptActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperecyclerview = null;
    target.tvConfirmReceipt = null;
    target.framelayout = null;

    // Removing the listener drops its reference to the activity, which the anonymous class
    // captured.
    tvConfirmReceiptView.setOnClickListener(null);
    tvConfirmReceiptView = null;
  }
}
