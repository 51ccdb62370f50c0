/*
 * Binds LargerImageViewActivity's viewpager and tvPos fields to views found by id under a layout
 * root, which defaults to the window's decor view, and clears them again on unbind. Each lookup
 * throws if the view is missing or has the wrong type.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.viewpager.LargerImageViewPager;

public class LargerImageViewActivity_ViewBinding implements Unbinder {
  private LargerImageViewActivity target;

  @UiThread
  public LargerImageViewActivity_ViewBinding(LargerImageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LargerImageViewActivity_ViewBinding(LargerImageViewActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LargerImageViewPager.class);
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LargerImageViewActivity target = this.target;
    // unbind works once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvPos = null;
  }
}
