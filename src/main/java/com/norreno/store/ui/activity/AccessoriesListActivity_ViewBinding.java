/*
 * Attaches an AccessoriesListActivity's views to its fields and sends clicks from three of them to
 * the activity's onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * view by id in the source tree and stores the ones the activity uses in its fields. It keeps each
 * clickable view in its own field so that unbind can later detach that view's listener. Calling
 * unbind a second time throws, because the target reference is cleared on the first call.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class AccessoriesListActivity_ViewBinding implements Unbinder {
  private AccessoriesListActivity target;

  private View view2131230770;

  private View view2131231326;

  private View view2131231636;

  @UiThread
  public AccessoriesListActivity_ViewBinding(AccessoriesListActivity target) {
    // Passing the decor view lets the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccessoriesListActivity_ViewBinding(final AccessoriesListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at construction if the layout has no view with this id, so a missing
    // view shows up at once.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // back serves as both a stored field and a click source, so it is cast to ImageView and also
    // kept in view2131230770.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230770 = view;
    // All three listeners call the same onViewClicked, so that method has to tell the views apart
    // by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_content, "field 'searchContent' and method 'onViewClicked'");
    target.searchContent = Utils.castView(view, R.id.search_content, "field 'searchContent'", EditText.class);
    view2131231326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // swiperecyclerview is only stored in a field and gets no click listener here.
    target.swiperecyclerview = Utils.findRequiredViewAsType(source, R.id.swiperecyclerview, "field 'swiperecyclerview'", SwipeRecyclerView.class);
    // tv_search is only a click source and is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131231636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessoriesListActivity target = this.target;
    // Clearing target before the other steps makes any later call fail here instead of running on
    // a half-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1 = null;
    target.back = null;
    target.searchContent = null;
    target.swiperecyclerview = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity
    // through the captured target.
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
    view2131231636.setOnClickListener(null);
    view2131231636 = null;
  }
}
