/*
 * Binds the message center screen's views into fields of the activity and sends clicks on the open
 * text and the close image to a single handler. The one-argument constructor searches under the
 * window's decor view. The two-argument constructor fills the fields and keeps the two clicked
 * views so that unbind can detach their listeners. unbind clears everything and may run only once.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  /**
   * Kept so that unbind can remove the click listener. Clearing the activity field alone would
   * leave the listener attached.
   */
  private View tvOpenView;

  private View tvCloseView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    target.recyclerviewH = Utils.findRequiredViewAsType(source, R.id.recyclerview_h, "field 'recyclerviewH'", RecyclerView.class);
    target.recyclerviewV = Utils.findRequiredViewAsType(source, R.id.recyclerview_v, "field 'recyclerviewV'", RecyclerView.class);
    View view;
    // A required lookup fails at bind time if the id is missing from the layout, so a layout
    // change shows up at once rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    // A debouncing listener drops rapid repeat taps. Both views call the same onViewClicked, which
    // must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ImageView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNotification = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'llNotification'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields means a second unbind call reaches the null
    // check and throws.
    this.target = null;

    target.recyclerviewH = null;
    target.recyclerviewV = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.llNotification = null;

    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
