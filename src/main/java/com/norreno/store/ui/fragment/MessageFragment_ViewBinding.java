/*
 * Binds the swipe list view with id swiperecyclerview into MessageFragment's srvMessage field,
 * failing at bind time if it is missing or of another type, and clears the field on unbind. unbind
 * may run once; target is nulled first, so a second call throws.
 */
package com.norreno.store.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.srvMessage = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'srvMessage'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srvMessage = null;
  }
}
