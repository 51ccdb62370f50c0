/*
 * Binds the wheel and the confirm text of the work-years dialog and sends confirm taps to its
 * onViewClicked. unbind clears both fields and the listener, and throws if called again.
 */
package com.norreno.store.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.norreno.store.R;

public class WorkYearsDialog_ViewBinding implements Unbinder {
  private WorkYearsDialog target;

  private View tvSureView;

  @UiThread
  public WorkYearsDialog_ViewBinding(WorkYearsDialog target) {
    // Lookups run under the dialog window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkYearsDialog_ViewBinding(final WorkYearsDialog target, View source) {
    this.target = target;

    View view;
    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
    // The confirm text is found once and used for both the tvSure field and the click listener,
    // which is why the view is also kept here.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    this.tvSureView = view;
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
    WorkYearsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelview = null;
    target.tvSure = null;

    // Detaching the listener stops later taps from reaching a dialog whose fields are now null.
    this.tvSureView.setOnClickListener(null);
    this.tvSureView = null;
  }
}
