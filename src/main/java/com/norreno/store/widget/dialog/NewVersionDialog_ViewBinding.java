/*
 * Connects NewVersionDialog to its layout by finding the image, the content text and both buttons
 * in a source view and storing them in the dialog's fields. Clicks on either button go to
 * onViewClicked. The two button views are kept here so that unbind can later remove their
 * listeners and drop every reference.
 */
package com.norreno.store.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class NewVersionDialog_ViewBinding implements Unbinder {
  private NewVersionDialog target;

  private View view2131231492;

  private View view2131231688;

  @UiThread
  public NewVersionDialog_ViewBinding(NewVersionDialog target) {
    // When no source is given, the lookup runs over the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVersionDialog_ViewBinding(final NewVersionDialog target, View source) {
    this.target = target;

    View view;
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view2131231492 = view;
    // The clicked view is passed on, and onViewClicked tells the two buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view2131231688 = view;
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
    NewVersionDialog target = this.target;
    // A second call to unbind fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.tvContent = null;
    target.tvClose = null;
    target.tvUpdate = null;

    view2131231492.setOnClickListener(null);
    view2131231492 = null;
    view2131231688.setOnClickListener(null);
    view2131231688 = null;
  }
}
