/*
 * Binds a product detail screen's views onto ProductDetailActivity fields and sends clicks on five
 * views to the activity's single onViewClicked handler. The constructor finds each view by id
 * under the source view, and Butter Knife's Utils throws if one is missing or has the wrong type.
 * The clickable views are kept in fields so that unbind can detach their listeners later. unbind
 * may run only once: it clears the activity's view fields and the stored views, and a second call
 * throws.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private ProductDetailActivity target;

  private View view2131230792;

  private View view2131230970;

  private View view2131231280;

  private View view2131231054;

  private View view2131231259;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Searches the whole activity window by using its decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    // rl_shop_car is both a field and a click target, so it is found once as a plain View and then
    // cast to RelativeLayout for the field. The uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_shop_car, "field 'shopcar' and method 'onViewClicked'");
    target.shopcar = Utils.castView(view, R.id.rl_shop_car, "field 'shopcar'", RelativeLayout.class);
    view2131231280 = view;
    // The debouncing listener drops repeated taps that come before the previous click has been let
    // through, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    target.bttom = Utils.findRequiredViewAsType(source, R.id.bttom, "field 'bttom'", ConstraintLayout.class);
    // btn_buy, reservation, iv_shop_car and img_customerservice_normal get no activity field.
    // Their references are stored only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reservation, "method 'onViewClicked'");
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "method 'onViewClicked'");
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_customerservice_normal, "method 'onViewClicked'");
    view2131230970 = view;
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
    // Copied to a local before this.target is nulled so the rest of the method can still reach the
    // activity's fields.
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopNum = null;
    target.shopcar = null;
    target.frameLayout = null;
    target.bttom = null;

    // Removing each listener stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
  }
}
