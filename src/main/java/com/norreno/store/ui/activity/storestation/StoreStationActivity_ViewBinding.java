/*
 * Binds StoreStationActivity's views with Butter Knife. The constructor looks up the five views by
 * id into the activity's fields and gives tv_protocol and tv_submit debounced click listeners that
 * both call onViewClicked. unbind clears those fields and listeners, and may run only once.
 */
package com.norreno.store.ui.activity.storestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class StoreStationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private StoreStationActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View view2131231624;
  private View view2131231672;

  @UiThread
  public StoreStationActivity_ViewBinding(StoreStationActivity target) {
    // The single-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreStationActivity_ViewBinding(final StoreStationActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws here, naming the field in the message.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view2131231624 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on submit
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreStationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.tvSubmit = null;
    target.recyclerView = null;

    // Detaching the listeners stops the views from calling into the activity after unbind.
    view2131231624.setOnClickListener(null);
    view2131231624 = null;
    view2131231672.setOnClickListener(null);
    view2131231672 = null;
  }
}
