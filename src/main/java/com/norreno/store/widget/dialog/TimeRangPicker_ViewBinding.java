/*
 * Binds TimeRangPicker to its layout by finding both wheels, both radio buttons, the radio group
 * and the confirm text in a source view and storing them in the dialog's fields. A click on the
 * confirm text calls onViewClicked. Only the confirm view gets a listener here, so it is the only
 * view kept for unbind to detach.
 */
package com.norreno.store.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.norreno.store.R;

public class TimeRangPicker_ViewBinding implements Unbinder {
  private TimeRangPicker target;

  private View view2131231673;

  @UiThread
  public TimeRangPicker_ViewBinding(TimeRangPicker target) {
    // When no source view is passed, the lookup runs over the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeRangPicker_ViewBinding(final TimeRangPicker target, View source) {
    this.target = target;

    View view;
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", WheelView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", WheelView.class);
    target.rbStart = Utils.findRequiredViewAsType(source, R.id.rb_start, "field 'rbStart'", RadioButton.class);
    target.rbEnd = Utils.findRequiredViewAsType(source, R.id.rb_end, "field 'rbEnd'", RadioButton.class);
    target.rgTimerang = Utils.findRequiredViewAsType(source, R.id.rg_timerang, "field 'rgTimerang'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131231673 = view;
    // The clicked view is not passed on, because onViewClicked takes no argument.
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
    TimeRangPicker target = this.target;
    // Calling unbind twice throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hour = null;
    target.min = null;
    target.rbStart = null;
    target.rbEnd = null;
    target.rgTimerang = null;
    target.tvSure = null;

    view2131231673.setOnClickListener(null);
    view2131231673 = null;
  }
}
