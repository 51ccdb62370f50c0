/*
 * Binds an UpdateNameActivity to its layout. The constructor fills the name, tvHint and save
 * fields from the source view and sends debounced clicks on save to onViewClicked, which takes no
 * view argument. unbind clears the three fields and the save listener and may run once; calling it
 * again throws.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class UpdateNameActivity_ViewBinding implements Unbinder {
  private UpdateNameActivity target;

  /**
   * Holds the save view so unbind can remove its click listener after the fields are cleared.
   */
  private View view2131231311;

  @UiThread
  public UpdateNameActivity_ViewBinding(UpdateNameActivity target) {
    // Looking up from the decor view needs the content view to be set already; a missing required
    // view fails at once instead of leaving a null field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNameActivity_ViewBinding(final UpdateNameActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatEditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", AppCompatTextView.class);
    view2131231311 = view;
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
    UpdateNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.tvHint = null;
    target.save = null;

    view2131231311.setOnClickListener(null);
    view2131231311 = null;
  }
}
