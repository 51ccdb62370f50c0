/*
 * Binds a PhoneCodeView by looking up its four boxes and its input field by id. Each lookup throws
 * if the view is missing or of the wrong type. unbind() nulls those fields again and can run only
 * once.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class PhoneCodeView_ViewBinding implements Unbinder {
  private PhoneCodeView target;

  @UiThread
  public PhoneCodeView_ViewBinding(PhoneCodeView target) {
    // With one argument, the target view is also used as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public PhoneCodeView_ViewBinding(PhoneCodeView target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCodeView target = this.target;
    // A second unbind() call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.etCode = null;
  }
}
