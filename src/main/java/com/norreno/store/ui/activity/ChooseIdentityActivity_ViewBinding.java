/*
 * Looks up the radio group, the two radio buttons and the next-step text view of a
 * ChooseIdentityActivity and stores them in its fields. It also routes debounced clicks on the
 * text view to the activity's onViewClicked. unbind later clears those fields and the listener,
 * and it can run only once per binding.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class ChooseIdentityActivity_ViewBinding implements Unbinder {
  private ChooseIdentityActivity target;

  /**
   * Held apart from the activity's field so unbind can still detach the click listener after that
   * field is nulled.
   */
  private View tvNextView;

  @UiThread
  public ChooseIdentityActivity_ViewBinding(ChooseIdentityActivity target) {
    // The window's decor view is the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseIdentityActivity_ViewBinding(final ChooseIdentityActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rbR1 = Utils.findRequiredViewAsType(source, R.id.rb_r1, "field 'rbR1'", AppCompatRadioButton.class);
    target.rbR2 = Utils.findRequiredViewAsType(source, R.id.rb_r2, "field 'rbR2'", AppCompatRadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // Repeated taps in quick succession call onViewClicked only once.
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
    ChooseIdentityActivity target = this.target;
    // A second unbind throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.rbR1 = null;
    target.rbR2 = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
