/*
 * Binds a ProductListView by finding its eight views by id and routing clicks on tv_check_detail
 * to onViewClicked(). Each lookup throws if the view is missing. unbind() clears the fields,
 * detaches the click listener and can run only once.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class ProductListView_ViewBinding implements Unbinder {
  private ProductListView target;

  /**
   * Keeps the clickable detail view so unbind() can remove its listener later.
   */
  private View view2131231488;

  @UiThread
  public ProductListView_ViewBinding(ProductListView target) {
    this(target, target);
  }

  @UiThread
  public ProductListView_ViewBinding(final ProductListView target, View source) {
    this.target = target;

    target.tvProductInformation = Utils.findRequiredViewAsType(source, R.id.tv_product_information, "field 'tvProductInformation'", TextView.class);
    // line4 is looked up without a type cast, because the field is a plain View.
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.etLiuyan = Utils.findRequiredViewAsType(source, R.id.et_liuyan, "field 'etLiuyan'", EditText.class);
    target.tvTotalServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_total_service_price, "field 'tvTotalServicePrice'", PriceTextView.class);
    target.llTotalServicePriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_total_service_price_container, "field 'llTotalServicePriceContainer'", LinearLayout.class);
    target.llLiuyan = Utils.findRequiredViewAsType(source, R.id.ll_liuyan, "field 'llLiuyan'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    view2131231488 = Utils.findRequiredView(source, R.id.tv_check_detail, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked() only
    // once.
    view2131231488.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListView target = this.target;
    // A second unbind() call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductInformation = null;
    target.line4 = null;
    target.rvProduct = null;
    target.etLiuyan = null;
    target.tvTotalServicePrice = null;
    target.llTotalServicePriceContainer = null;
    target.llLiuyan = null;
    target.llCoupon = null;

    // The listener is removed so the detail view stops holding a callback into the unbound target.
    view2131231488.setOnClickListener(null);
    view2131231488 = null;
  }
}
