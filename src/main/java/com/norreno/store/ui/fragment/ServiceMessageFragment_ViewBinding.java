/*
 * Binds the smv view of the fragment's layout into smvMessage and clears it again on unbind.
 */
package com.norreno.store.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.ServiceMessageView;

public class ServiceMessageFragment_ViewBinding implements Unbinder {
  private ServiceMessageFragment target;

  @UiThread
  public ServiceMessageFragment_ViewBinding(ServiceMessageFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no view with id smv of type ServiceMessageView.
    target.smvMessage = Utils.findRequiredViewAsType(source, R.id.smv, "field 'smvMessage'", ServiceMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMessageFragment target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smvMessage = null;
  }
}
