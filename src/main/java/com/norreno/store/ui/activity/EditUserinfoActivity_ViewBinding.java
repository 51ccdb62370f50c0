/*
 * Binds the two labels, two edit fields, two divider views and the save button of an
 * EditUserinfoActivity into its fields. Debounced save clicks are sent to onViewClicked. Every
 * lookup is required, so a layout missing any of these ids fails at bind time, with the field's
 * name in the error. unbind reverses all of this, and only once.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class EditUserinfoActivity_ViewBinding implements Unbinder {
  private EditUserinfoActivity target;

  /**
   * Kept separately because unbind must detach the save listener after the activity's save field
   * is nulled.
   */
  private View saveView;

  @UiThread
  public EditUserinfoActivity_ViewBinding(EditUserinfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserinfoActivity_ViewBinding(final EditUserinfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.nameConent = Utils.findRequiredViewAsType(source, R.id.name_conent, "field 'nameConent'", AppCompatEditText.class);
    // Divider views are stored as plain View, so no type check is made for them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    target.phoneConent = Utils.findRequiredViewAsType(source, R.id.phone_conent, "field 'phoneConent'", AppCompatEditText.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // One lookup serves both the save field and its click listener; castView then verifies that it
    // is an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", AppCompatButton.class);
    saveView = view;
    // Debounced, so a double tap calls onViewClicked once and setResult/finish runs once.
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
    EditUserinfoActivity target = this.target;
    // Clearing the target first makes any later unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.nameConent = null;
    target.line1 = null;
    target.tvPhone = null;
    target.phoneConent = null;
    target.line2 = null;
    target.save = null;

    // The listener is detached here because it holds a reference to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
