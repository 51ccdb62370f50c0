/*
 * Binds the swipe list view of the message list screen into the activity's srvMessage field and
 * clears it again on unbind. The one-argument constructor searches under the window's decor view.
 * The lookup is required, so a layout without that id fails when binding.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
    this.target = target;

    target.srvMessage = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'srvMessage'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind reach the check above and throw.
    this.target = null;

    target.srvMessage = null;
  }
}
