/*
 * Binds StoreView's thirteen view fields from a source view and wires five of them to its click
 * handlers; unbind undoes both. Each clickable view is kept in a field of its own so unbind can
 * remove its listener after the StoreView fields are nulled. Lookups run in the constructor, so
 * the layout must already be inflated into the source.
 */
package com.norreno.store.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class StoreView_ViewBinding implements Unbinder {
  private StoreView target;

  /**
   * Holds the title view so unbind can remove its listener. The four fields below do the same for
   * the arrow, body root, phone and navigation views.
   */
  private View view2131231416;

  private View view2131231004;

  private View view2131231005;

  private View view2131231207;

  private View view2131231168;

  @UiThread
  public StoreView_ViewBinding(StoreView target) {
    // StoreView binds to itself, so its own children are searched.
    this(target, target);
  }

  @UiThread
  public StoreView_ViewBinding(final StoreView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then throws if the view is not a
    // TextView. The message names both the field and the handler, so a failure points to the right
    // declaration.
    view = Utils.findRequiredView(source, R.id.title_address, "field 'titleAddress' and method 'onViewClicked'");
    target.titleAddress = Utils.castView(view, R.id.title_address, "field 'titleAddress'", TextView.class);
    view2131231416 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its reset, then forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow shares onViewClicked with the title.
    view = Utils.findRequiredView(source, R.id.item_more, "field 'itemMore' and method 'onViewClicked'");
    target.itemMore = Utils.castView(view, R.id.item_more, "field 'itemMore'", ImageView.class);
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.clvCarLogo = Utils.findRequiredViewAsType(source, R.id.clv_car_logo, "field 'clvCarLogo'", CarLogoView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // The body root is routed to onViewClickroot, which reports an item click.
    view = Utils.findRequiredView(source, R.id.item_service_root, "field 'itemServiceRoot' and method 'onViewClickroot'");
    target.itemServiceRoot = Utils.castView(view, R.id.item_service_root, "field 'itemServiceRoot'", ConstraintLayout.class);
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickroot(p0);
      }
    });
    // Kept as a plain View, so no type check is made.
    target.line = Utils.findRequiredView(source, R.id.line1, "field 'line'");
    target.shopPhoneNavi = Utils.findRequiredViewAsType(source, R.id.shop_phone_navi, "field 'shopPhoneNavi'", LinearLayout.class);
    // Phone and navigation share shopPhoneNavi, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'shopPhoneNavi'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", DrawableTextView.class);
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopPhoneNavi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navi, "field 'navi' and method 'shopPhoneNavi'");
    target.navi = Utils.castView(view, R.id.navi, "field 'navi'", DrawableTextView.class);
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopPhoneNavi(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreView target = this.target;
    // The first unbind cleared target, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleAddress = null;
    target.itemMore = null;
    target.ivImg = null;
    target.tvServiceName = null;
    target.tvScore = null;
    target.clvCarLogo = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.itemServiceRoot = null;
    target.line = null;
    target.shopPhoneNavi = null;
    target.phone = null;
    target.navi = null;

    // Each listener holds the StoreView as target, so removing it lets the view drop that
    // reference along with the held view.
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
  }
}
