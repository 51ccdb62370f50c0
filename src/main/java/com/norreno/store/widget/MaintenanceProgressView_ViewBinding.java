/*
 * Connects `MaintenanceProgressView` to its inflated children when `ButterKnife.bind` is called on
 * the view. The constructor looks up each child by id under a root view and stores it in the
 * matching package-visible field. `unbind` later clears those fields, and a second call fails.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class MaintenanceProgressView_ViewBinding implements Unbinder {
  /**
   * Holds the view whose fields were filled. It is set to null on `unbind`, which marks the
   * bindings as cleared.
   */
  private MaintenanceProgressView target;

  @UiThread
  public MaintenanceProgressView_ViewBinding(MaintenanceProgressView target) {
    // The view itself serves as the root that its children are searched under.
    this(target, target);
  }

  @UiThread
  public MaintenanceProgressView_ViewBinding(MaintenanceProgressView target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view has the wrong type. The
    // quoted field name identifies the field in that error.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvNum0 = Utils.findRequiredViewAsType(source, R.id.tv_num_0, "field 'tvNum0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // The connecting lines are stored as plain `View`, so the lookup here skips the type check.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'tvNum1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num_2, "field 'tvNum2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num_3, "field 'tvNum3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line_4, "field 'line4'");
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num_4, "field 'tvNum4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceProgressView target = this.target;
    // Calling `unbind` twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared. The `icons`, `texts`, `textNums` and `lines` lists inside the
    // view keep their own references to the same views.
    target.iv1 = null;
    target.tvNum0 = null;
    target.tv1 = null;
    target.line1 = null;
    target.iv2 = null;
    target.tvNum1 = null;
    target.tv2 = null;
    target.line2 = null;
    target.iv3 = null;
    target.tvNum2 = null;
    target.tv3 = null;
    target.line3 = null;
    target.iv4 = null;
    target.tvNum3 = null;
    target.tv4 = null;
    target.line4 = null;
    target.iv5 = null;
    target.tvNum4 = null;
  }
}
