/*
 * Binds StoreMaintenancePermitActivity's image and camera-icon views from the given root, and
 * wires taps on the image to onViewClicked through a debouncing listener. The clicked view is also
 * held in view2131230954 so that unbind can remove its listener. unbind throws if run twice and
 * clears the parent binding last.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class StoreMaintenancePermitActivity_ViewBinding extends BaseStoreInfoSubmitActivity_ViewBinding {
  private StoreMaintenancePermitActivity target;

  private View view2131230954;

  @UiThread
  public StoreMaintenancePermitActivity_ViewBinding(StoreMaintenancePermitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreMaintenancePermitActivity_ViewBinding(final StoreMaintenancePermitActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    // Kept only so that unbind can detach the click listener.
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCamera = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'imgCamera'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreMaintenancePermitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.imgCamera = null;

    view2131230954.setOnClickListener(null);
    view2131230954 = null;

    super.unbind();
  }
}
