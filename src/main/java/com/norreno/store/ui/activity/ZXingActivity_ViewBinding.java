/*
 * Finds ZXingActivity's scanner view and back button by id, requiring each to exist with the
 * expected type, and clears both in unbind. No click listeners are set here; the activity attaches
 * the back button's listener itself. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.norreno.store.R;

public class ZXingActivity_ViewBinding implements Unbinder {
  private ZXingActivity target;

  @UiThread
  public ZXingActivity_ViewBinding(ZXingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZXingActivity_ViewBinding(ZXingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back_child, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZXingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
    target.back = null;
  }
}
