/*
 * Binds OrderSubmitSuccessActivity's views and wires its three buttons to onViewClicked. The
 * constructor finds each view by id, casts it into the activity's field and, for clickable views,
 * installs a listener and keeps the view. unbind nulls the activity's fields and removes those
 * listeners, and can be called only once.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class OrderSubmitSuccessActivity_ViewBinding implements Unbinder {
  private OrderSubmitSuccessActivity target;

  /**
   * The clickable views are held here so that unbind can detach their listeners after the
   * activity's fields are already null.
   */
  private View checkorderClickView;

  private View gohomeClickView;

  private View gohomeCommentClickView;

  @UiThread
  public OrderSubmitSuccessActivity_ViewBinding(OrderSubmitSuccessActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSubmitSuccessActivity_ViewBinding(final OrderSubmitSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", ImageView.class);
    target.ordersuccess = Utils.findRequiredViewAsType(source, R.id.ordersuccess, "field 'ordersuccess'", TextView.class);
    // The view is fetched untyped first because it serves both as the field value and as the click
    // source; castView then checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.checkorder, "field 'checkorder' and method 'onViewClicked'");
    target.checkorder = Utils.castView(view, R.id.checkorder, "field 'checkorder'", TextView.class);
    checkorderClickView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so a double tap opens one screen. All three buttons call the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gohome, "field 'gohome' and method 'onViewClicked'");
    target.gohome = Utils.castView(view, R.id.gohome, "field 'gohome'", TextView.class);
    gohomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gohome_comment, "field 'gohomeComment' and method 'onViewClicked'");
    target.gohomeComment = Utils.castView(view, R.id.gohome_comment, "field 'gohomeComment'", TextView.class);
    gohomeCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'defaultLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubmitSuccessActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;
    target.ordersuccess = null;
    target.checkorder = null;
    target.gohome = null;
    target.gohomeComment = null;
    target.defaultLayout = null;

    // Removing the listeners drops their reference to the activity, since each anonymous listener
    // captures the final target.
    checkorderClickView.setOnClickListener(null);
    checkorderClickView = null;
    gohomeClickView.setOnClickListener(null);
    gohomeClickView = null;
    gohomeCommentClickView.setOnClickListener(null);
    gohomeCommentClickView = null;
  }
}
