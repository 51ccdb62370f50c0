/*
 * Attaches StoreImgActivity's grid, main-photo and status views, looking them up from the given
 * root view or from the window's decor view. Each lookup is required, so a layout missing one of
 * these ids fails at bind time. unbind clears the fields, may run only once (a second call throws)
 * and clears the parent binding last.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norreno.store.R;

public class StoreImgActivity_ViewBinding extends BaseStoreInfoSubmitActivity_ViewBinding {
  private StoreImgActivity target;

  @UiThread
  public StoreImgActivity_ViewBinding(StoreImgActivity target) {
    // Defaults the search root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreImgActivity_ViewBinding(StoreImgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.imgMainphoto = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgMainphoto'", ImageView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.imgMainphoto = null;
    target.imgStatus = null;

    super.unbind();
  }
}
