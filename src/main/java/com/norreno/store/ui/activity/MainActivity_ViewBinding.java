/*
 * Binds MainActivity's radio group and pager fields under a layout root, which defaults to the
 * window decor view, and fails if either view is absent or has another type. unbind nulls both
 * fields and clears the target, so a second call throws IllegalStateException.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.viewpager.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    // The pager field is bound to the id fl_container and cast to NoScrollViewPager.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'vpMain'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMain = null;
    target.vpMain = null;
  }
}
