/*
 * Wires ConfirmPriceLayout's twelve TextView fields to the views with matching ids under a source
 * view, and routes clicks on three value rows to onViewClicked; unbind undoes both.
 * ButterKnife.bind(this) in the layout builds it with the layout as both target and source. The
 * three views that get listeners are also held here, so unbind can detach them after the target's
 * fields are nulled.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class ConfirmPriceLayout_ViewBinding implements Unbinder {
  private ConfirmPriceLayout target;

  /**
   * This field and the next two hold the clickable views (total commodity price, service count,
   * total price, in that order) so that unbind can remove their listeners.
   */
  private View view2131231682;

  private View view2131231641;

  private View view2131231684;

  @UiThread
  public ConfirmPriceLayout_ViewBinding(ConfirmPriceLayout target) {
    // The single-argument form searches the target itself, which suits a custom view that inflated
    // its layout into itself.
    this(target, target);
  }

  @UiThread
  public ConfirmPriceLayout_ViewBinding(final ConfirmPriceLayout target, View source) {
    this.target = target;

    View view;
        target.tvTotalCommodityPriceName = Utils.findRequiredViewAsType(source, R.id.tv_total_commodity_price_name, "field 'tvTotalCommodityPriceName'", TextView.class);
        // findRequiredView throws, naming the field and the method, when the id is absent, and
        // castView throws when the view is not a TextView, so the layout and the fields must stay
        // in step.
        view = Utils.findRequiredView(source, R.id.tv_total_commodity_price, "field 'tvTotalCommodityPrice' and method 'onViewClicked'");
        target.tvTotalCommodityPrice = Utils.castView(view, R.id.tv_total_commodity_price, "field 'tvTotalCommodityPrice'", TextView.class);
        view2131231682 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, then forwards the clicked view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.tvServiceCountName = Utils.findRequiredViewAsType(source, R.id.tv_service_count_name, "field 'tvServiceCountName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_count, "field 'tvServiceCount' and method 'onViewClicked'");
    target.tvServiceCount = Utils.castView(view, R.id.tv_service_count, "field 'tvServiceCount'", TextView.class);
    view2131231641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        target.tvTotalPriceName = Utils.findRequiredViewAsType(source, R.id.tv_total_price_name, "field 'tvTotalPriceName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice' and method 'onViewClicked'");
        target.tvTotalPrice = Utils.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        view2131231684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.tvcouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tvcouponContent'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.tveventoffercontent = Utils.findRequiredViewAsType(source, R.id.tv_eventoffer_content, "field 'tveventoffercontent'", TextView.class);
        target.tveventoffer = Utils.findRequiredViewAsType(source, R.id.tv_eventoffer, "field 'tveventoffer'", TextView.class);
        target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
        target.tvPostageContent = Utils.findRequiredViewAsType(source, R.id.tv_postage_content, "field 'tvPostageContent'", TextView.class);
      }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPriceLayout target = this.target;
    // A second unbind throws rather than passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalCommodityPriceName = null;
    target.tvTotalCommodityPrice = null;
    target.tvServiceCountName = null;
    target.tvServiceCount = null;
    target.tvTotalPriceName = null;
    target.tvTotalPrice = null;
    target.tvcouponContent = null;
    target.tvCoupon = null;
    target.tveventoffercontent = null;
    target.tveventoffer = null;
    target.tvPostage = null;
    target.tvPostageContent = null;

    // Each anonymous listener captures the target, so clearing the listeners here drops that
    // reference.
    view2131231682.setOnClickListener(null);
    view2131231682 = null;
    view2131231641.setOnClickListener(null);
    view2131231641 = null;
    view2131231684.setOnClickListener(null);
    view2131231684 = null;
  }
}
