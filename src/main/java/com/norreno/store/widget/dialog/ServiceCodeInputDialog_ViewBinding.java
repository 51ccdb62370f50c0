/*
 * Binds ServiceCodeInputDialog to its layout by storing the code input view in the dialog's field
 * and making a click on the close icon call onViewClicked. The dialog has no field for the close
 * icon, so its view is kept only here, and unbind uses it to remove the listener.
 */
package com.norreno.store.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.VerificationCodeInputView;

public class ServiceCodeInputDialog_ViewBinding implements Unbinder {
  private ServiceCodeInputDialog target;

  private View view2131231025;

  @UiThread
  public ServiceCodeInputDialog_ViewBinding(ServiceCodeInputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCodeInputDialog_ViewBinding(final ServiceCodeInputDialog target, View source) {
    this.target = target;

    View view;
    target.vcivInput = Utils.findRequiredViewAsType(source, R.id.vciv_input, "field 'vcivInput'", VerificationCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCodeInputDialog target = this.target;
    // A repeated call to unbind fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcivInput = null;

    view2131231025.setOnClickListener(null);
    view2131231025 = null;
  }
}
