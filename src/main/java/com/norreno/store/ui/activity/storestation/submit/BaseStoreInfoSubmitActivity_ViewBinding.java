/*
 * Looks up the three text views and the finish view of a BaseStoreInfoSubmitActivity, stores them
 * in its fields and routes finish clicks to target.onClick. unbind undoes both steps and may run
 * only once.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

/**
 * Binds the heading, hint and finish views shared by the store-info forms; the finish view calls
 * onClick, which the subclasses override. Subclass bindings extend this one.
 */
public class BaseStoreInfoSubmitActivity_ViewBinding implements Unbinder {
  private BaseStoreInfoSubmitActivity target;

  private View viewFinish;

  @UiThread
  public BaseStoreInfoSubmitActivity_ViewBinding(BaseStoreInfoSubmitActivity target) {
    // With no root given, views are searched from the window's decor view, so any view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseStoreInfoSubmitActivity_ViewBinding(final BaseStoreInfoSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not a TextView, so a
    // layout change fails at bind time instead of later.
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvUploadContent = Utils.findRequiredViewAsType(source, R.id.tv_upload_content, "field 'tvUploadContent'", TextView.class);
    target.tvHintContent = Utils.findRequiredViewAsType(source, R.id.tv_hint_content, "field 'tvHintContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'tvfinish' and method 'onClick'");
    target.tvfinish = Utils.castView(view, R.id.finish, "field 'tvfinish'", TextView.class);
    viewFinish = view;
    // The debouncing listener ignores further clicks until the re-enable it posts has run, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStoreInfoSubmitActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpload = null;
    target.tvUploadContent = null;
    target.tvHintContent = null;
    target.tvfinish = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
