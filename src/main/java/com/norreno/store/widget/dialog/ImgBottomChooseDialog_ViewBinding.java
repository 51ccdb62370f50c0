/*
 * Connects ImgBottomChooseDialog's two choice buttons to its layout and sends clicks from them and
 * from the cancel view to onViewClicked. Each view is looked up by id from the decor view and
 * fails at once if it is missing or has the wrong type. The three clicked views are kept in fields
 * only so that unbind can detach their listeners. unbind clears everything once and throws on a
 * second call.
 */
package com.norreno.store.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class ImgBottomChooseDialog_ViewBinding implements Unbinder {
  private ImgBottomChooseDialog target;

  /**
   * Holds choose1 for unbind; the next two fields hold choose2 and the cancel view.
   */
  private View view2131230818;

  private View view2131230819;

  private View view2131230799;

  @UiThread
  public ImgBottomChooseDialog_ViewBinding(ImgBottomChooseDialog target) {
    // The decor view is searched, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgBottomChooseDialog_ViewBinding(final ImgBottomChooseDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.choose1, "field 'choose1' and method 'onViewClicked'");
    target.choose1 = Utils.castView(view, R.id.choose1, "field 'choose1'", AppCompatButton.class);
    view2131230818 = view;
    // The debounced listener merges quick repeat clicks into one onViewClicked, so a double tap
    // cannot dismiss and call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose2, "field 'choose2' and method 'onViewClicked'");
    target.choose2 = Utils.castView(view, R.id.choose2, "field 'choose2'", AppCompatButton.class);
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel has no field on the dialog, so it is only looked up and given a listener; its message
    // names only the method.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131230799 = view;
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
    ImgBottomChooseDialog target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two button fields exist on the dialog; the cancel view is released below through
    // its listener field.
    target.choose1 = null;
    target.choose2 = null;

    // Detaching the listeners stops the views from reaching the dialog through their handlers.
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
  }
}
