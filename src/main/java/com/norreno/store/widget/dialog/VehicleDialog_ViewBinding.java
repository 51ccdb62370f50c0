/*
 * Fills the vehicle dialog's four view fields from its window and routes taps on the close icon to
 * the dialog's onViewClicked, which dismisses it. unbind clears the fields and the close listener
 * once; a second call throws.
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

public class VehicleDialog_ViewBinding implements Unbinder {
  private VehicleDialog target;

  private View imgCloseView;

  @UiThread
  public VehicleDialog_ViewBinding(VehicleDialog target) {
    // Views are searched under the dialog window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleDialog_ViewBinding(final VehicleDialog target, View source) {
    this.target = target;

    View view;
    // The close view is both a bound field and a click target, so it is found once, cast to
    // ImageView, and kept so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    this.imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A missing id or a wrong view type fails here with an exception naming the field.
    target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", RecyclerView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvName = null;
    target.rvParent = null;
    target.rvChild = null;

    // Only the close view had a listener set, so it is the only one detached.
    this.imgCloseView.setOnClickListener(null);
    this.imgCloseView = null;
  }
}
