/*
 * Connects the phone-entry screen's input field and label to the activity's fields, on top of the
 * bindings its parent class sets up. Unbinding clears those fields and then the parent's; a second
 * unbind throws.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.ui.activity.storestation.submit.BaseStoreInfoSubmitActivity_ViewBinding;

public class StorePhoneActivity_ViewBinding extends BaseStoreInfoSubmitActivity_ViewBinding {
  private StorePhoneActivity target;

  @UiThread
  public StorePhoneActivity_ViewBinding(StorePhoneActivity target) {
    // Without an explicit root, views are looked up from the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePhoneActivity_ViewBinding(StorePhoneActivity target, View source) {
    // The parent binds its own views before this class binds the two views below.
    super(target, source);

    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    StorePhoneActivity target = this.target;
    // Clearing `target` first makes any later call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvPhone = null;

    super.unbind();
  }
}
