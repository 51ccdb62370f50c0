/*
 * Connects VerificationCodeInputView's two bound fields to its child views and clears them again.
 * The constructor looks up the container and the EditText by id inside source and assigns them;
 * unbind nulls both and may run only once.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class VerificationCodeInputView_ViewBinding implements Unbinder {
  private VerificationCodeInputView target;

  @UiThread
  public VerificationCodeInputView_ViewBinding(VerificationCodeInputView target) {
    // The view itself is the source, since its inflated children sit inside it.
    this(target, target);
  }

  @UiThread
  public VerificationCodeInputView_ViewBinding(VerificationCodeInputView target, View source) {
    this.target = target;

    target.llTextContainer = Utils.findRequiredViewAsType(source, R.id.ll_text_container, "field 'llTextContainer'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeInputView target = this.target;
    // A second unbind call fails here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTextContainer = null;
    target.etCode = null;
  }
}
