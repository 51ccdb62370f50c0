/*
 * Binds OrderStatusDialog to its layout by finding the recycler view, the status text and the
 * close icon in a source view and storing them in the dialog's fields. A click on the icon calls
 * onViewClicked. The icon view is also kept here so that unbind can remove its listener.
 */
package com.norreno.store.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class OrderStatusDialog_ViewBinding implements Unbinder {
  private OrderStatusDialog target;

  private View view2131230969;

  @UiThread
  public OrderStatusDialog_ViewBinding(OrderStatusDialog target) {
    // When no source view is passed, the dialog window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStatusDialog_ViewBinding(final OrderStatusDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgclose' and method 'onViewClicked'");
    target.imgclose = Utils.castView(view, R.id.img_close, "field 'imgclose'", ImageView.class);
    view2131230969 = view;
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
    OrderStatusDialog target = this.target;
    // unbind can run only once, because it sets the target to null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvStatus = null;
    target.imgclose = null;

    view2131230969.setOnClickListener(null);
    view2131230969 = null;
  }
}
