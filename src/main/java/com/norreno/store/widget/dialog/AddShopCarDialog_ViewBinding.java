/*
 * Wires AddShopCarDialog's eight bound fields to views in the dialog's layout and routes clicks on
 * four of them to onViewClicked. The constructor finds each view by id under source and casts it
 * to the field's type. For clickable views it also keeps the view in its own field and attaches a
 * listener. unbind nulls every field, detaches each listener and throws if called twice.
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

public class AddShopCarDialog_ViewBinding implements Unbinder {
  private AddShopCarDialog target;

  /**
   * The four stored views are the clickable ones, kept so unbind can remove their listeners after
   * the target fields are cleared.
   */
  private View view2131230792;

  private View view2131231025;

  private View view2131231039;

  private View view2131231015;

  @UiThread
  public AddShopCarDialog_ViewBinding(AddShopCarDialog target) {
    // The dialog's views live under its window's decor view, so that is the lookup root; the
    // content must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShopCarDialog_ViewBinding(final AddShopCarDialog target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // The description string appears in the error raised when a required view is missing.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", AppCompatButton.class);
    view2131230792 = view;
    // Each click goes through the debouncing listener to onViewClicked, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_less, "field 'ivLess' and method 'onViewClicked'");
    target.ivLess = Utils.castView(view, R.id.iv_less, "field 'ivLess'", AppCompatImageButton.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", AppCompatImageButton.class);
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShopCarDialog target = this.target;
    // A second unbind fails here, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.btnBuy = null;
    target.ivClose = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvPrice = null;
    target.ivLess = null;
    target.ivAdd = null;

    // Listeners are removed so the views no longer hold references back to the dialog.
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
