/*
 * Fills the three view fields of a ServiceMessageView from a source view and clears them again in
 * unbind, which may run only once per binding.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class ServiceMessageView_ViewBinding implements Unbinder {
  private ServiceMessageView target;

  @UiThread
  public ServiceMessageView_ViewBinding(ServiceMessageView target) {
    // The card serves as its own source, so the ids are searched among its own children.
    this(target, target);
  }

  @UiThread
  public ServiceMessageView_ViewBinding(ServiceMessageView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found is not of the named type.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.rcvImg = Utils.findRequiredViewAsType(source, R.id.rcv_img, "field 'rcvImg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMessageView target = this.target;
    // Because target is cleared on the next line, a second unbind throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.etMessage = null;
    target.rcvImg = null;
  }
}
