/*
 * Connects ConfirmOrderDialog's annotated fields to the views in its layout and sends clicks on
 * the buy, close, minus and plus views to onViewClicked. The constructor looks up each view by id
 * and fails if one is missing or has the wrong type. It keeps the four clicked views in fields so
 * that unbind can detach their listeners. unbind clears the dialog's view fields and those
 * listeners, and it may run only once.
 */
package com.norreno.store.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class ConfirmOrderDialog_ViewBinding implements Unbinder {
  private ConfirmOrderDialog target;

  /**
   * Kept only so unbind can remove the buy button's click listener; the next three fields hold the
   * close, minus and plus views for the same reason.
   */
  private View view2131230792;

  private View view2131231025;

  private View view2131231039;

  private View view2131231015;

  @UiThread
  public ConfirmOrderDialog_ViewBinding(ConfirmOrderDialog target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // filled the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderDialog_ViewBinding(final ConfirmOrderDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, and names
    // the field in the message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", AppCompatButton.class);
    view2131230792 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on buy
    // produces a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast; no listener field is kept for them.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_less, "field 'ivLess' and method 'onViewClicked'");
    target.ivLess = Utils.castView(view, R.id.iv_less, "field 'ivLess'", AppCompatImageButton.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", AppCompatImageButton.class);
    view2131231015 = view;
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
    ConfirmOrderDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the dialog's view references. After this, the dialog's null
    // checks on tvNum and ivImage take their early path.
    target.ivImage = null;
    target.btnBuy = null;
    target.ivClose = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvPrice = null;
    target.ivLess = null;
    target.ivAdd = null;

    // Clearing the listeners stops the views from reaching the dialog through their click
    // handlers.
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
  }
}
