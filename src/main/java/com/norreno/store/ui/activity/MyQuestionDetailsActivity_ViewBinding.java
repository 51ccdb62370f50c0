/*
 * Binds the views of MyQuestionDetailsActivity by id and clears them again on unbind. The
 * constructor writes the swipe list and the reply bar straight into the activity's fields. unbind
 * nulls those fields so the views are no longer referenced once the activity is done with them.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class MyQuestionDetailsActivity_ViewBinding implements Unbinder {
  private MyQuestionDetailsActivity target;

  @UiThread
  public MyQuestionDetailsActivity_ViewBinding(MyQuestionDetailsActivity target) {
    // Looks the views up under the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionDetailsActivity_ViewBinding(MyQuestionDetailsActivity target, View source) {
    this.target = target;

    target.swiperecyclerview = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'swiperecyclerview'", SwipeRecyclerView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionDetailsActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperecyclerview = null;
    target.llReply = null;
  }
}
