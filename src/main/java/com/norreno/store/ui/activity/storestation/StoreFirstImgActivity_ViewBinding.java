/*
 * Binds StoreFirstImgActivity's grid, main photo and status views after the parent binding has
 * bound its own. unbind clears these three before delegating to the parent. Each lookup fails if
 * the view is missing or of the wrong type, and a second unbind throws because target is cleared
 * first.
 */
package com.norreno.store.ui.activity.storestation;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.ui.activity.storestation.submit.BaseStoreInfoSubmitActivity_ViewBinding;

public class StoreFirstImgActivity_ViewBinding extends BaseStoreInfoSubmitActivity_ViewBinding {
  private StoreFirstImgActivity target;

  @UiThread
  public StoreFirstImgActivity_ViewBinding(StoreFirstImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreFirstImgActivity_ViewBinding(StoreFirstImgActivity target, View source) {
    // The parent binding runs first so inherited fields are bound before this subclass's three.
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.imgMainphoto = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgMainphoto'", ImageView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreFirstImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.imgMainphoto = null;
    target.imgStatus = null;

    // Subclass fields are cleared before the parent unbind, reversing the order of binding.
    super.unbind();
  }
}
