/*
 * Fills the result screen's status image, status text and submit fields, and forwards taps on the
 * submit view to a no-argument onViewClicked(). The submit view is also kept here so unbind() can
 * detach its listener after clearing the three fields.
 */
package com.norreno.store.ui.activity.storestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

/**
 * Binds the review status image and text; the submit view calls onViewClicked().
 */
public class StoreStationResultActivity_ViewBinding implements Unbinder {
  private StoreStationResultActivity target;

  private View viewSubmit;

  @UiThread
  public StoreStationResultActivity_ViewBinding(StoreStationResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreStationResultActivity_ViewBinding(final StoreStationResultActivity target, View source) {
    this.target = target;

    View view;
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvStatusContent1 = Utils.findRequiredViewAsType(source, R.id.tv_status_content_1, "field 'tvStatusContent1'", TextView.class);
    // The submit view is looked up once and used both as the field and as the click source, and
    // castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, so the handler cannot tell taps apart. Debouncing
        // drops a tap that arrives before the previous one is handled.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreStationResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatus = null;
    target.tvStatusContent1 = null;
    target.submit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
