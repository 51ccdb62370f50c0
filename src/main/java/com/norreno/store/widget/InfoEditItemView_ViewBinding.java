/*
 * Assigns InfoEditItemView's five views from the ids under the source and clears them on unbind;
 * no listeners are attached. The car-logo id must hold a CarLogoView and the other ids an
 * ImageView or TextView as typed, or binding throws when the view is built.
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

public class InfoEditItemView_ViewBinding implements Unbinder {
  private InfoEditItemView target;

  @UiThread
  public InfoEditItemView_ViewBinding(InfoEditItemView target) {
    // The view itself is the search root, which matches the constructor's inflating into this.
    this(target, target);
  }

  @UiThread
  public InfoEditItemView_ViewBinding(InfoEditItemView target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_, "field 'iv'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.clvCarLogo = Utils.findRequiredViewAsType(source, R.id.clv_car_logo, "field 'clvCarLogo'", CarLogoView.class);
        target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
      }

  @Override
  @CallSuper
  public void unbind() {
    InfoEditItemView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.clvCarLogo = null;
    target.ivRightArrow = null;
  }
}
