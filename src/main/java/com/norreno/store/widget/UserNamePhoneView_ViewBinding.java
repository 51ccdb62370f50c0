/*
 * Assigns the name, phone and arrow fields of a UserNamePhoneView from a source view and nulls
 * them again in unbind, which is allowed only once.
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

public class UserNamePhoneView_ViewBinding implements Unbinder {
  private UserNamePhoneView target;

  @UiThread
  public UserNamePhoneView_ViewBinding(UserNamePhoneView target) {
    // Self-binding: the card's own inflated children are searched.
    this(target, target);
  }

  @UiThread
  public UserNamePhoneView_ViewBinding(UserNamePhoneView target, View source) {
    this.target = target;

    // Throws if an id is missing or names a view of another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.nextimg = Utils.findRequiredViewAsType(source, R.id.nextimg, "field 'nextimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNamePhoneView target = this.target;
    // The first unbind cleared target, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.nextimg = null;
  }
}
