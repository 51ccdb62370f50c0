/*
 * Binds a TechnicianManagementActivity to its views. The constructor looks up the swipe list and
 * the add-technician row, stores both in the activity's fields, and sends debounced clicks on the
 * row to onClickView with the clicked view. unbind undoes this exactly once by clearing the fields
 * and the listener; a second call throws.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class TechnicianManagementActivity_ViewBinding implements Unbinder {
  private TechnicianManagementActivity target;

  /**
   * Keeps the add-technician row so unbind can detach its click listener.
   */
  private View view2131231094;

  @UiThread
  public TechnicianManagementActivity_ViewBinding(TechnicianManagementActivity target) {
    // Lookups start from the window's decor view, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicianManagementActivity_ViewBinding(final TechnicianManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_technician, "field 'llAddtechnician' and method 'onClickView'");
    target.llAddtechnician = Utils.castView(view, R.id.ll_add_technician, "field 'llAddtechnician'", LinearLayout.class);
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
    target.llAddtechnician = null;

    view2131231094.setOnClickListener(null);
    view2131231094 = null;
  }
}
