/*
 * Connects MallFragment's view fields and click handler to the inflated layout, and undoes that in
 * unbind. The constructor looks up each view by id in the source view and casts it to the field's
 * type. The search bar, fold toggle and both cart views get debounced listeners that all call
 * onViewClicked. Those four views are also kept here so unbind can remove their listeners after
 * clearing the fragment's fields.
 */
package com.norreno.store.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  private View searchClickView;

  private View imgClickView;

  private View shopCarClickView;

  private View ivShopCarClickView;

  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    target.rvAccessoriesType = Utils.findRequiredViewAsType(source, R.id.rv_accessories_type, "field 'rvAccessoriesType'", RecyclerView.class);
    target.rvAccessories = Utils.findRequiredViewAsType(source, R.id.rv_accessories, "field 'rvAccessories'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // The four click views are kept so unbind can detach their listeners even after the fragment's
    // fields are set to null.
    searchClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.img, "field 'imageView'", ImageView.class);
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagview = Utils.findRequiredViewAsType(source, R.id.tagview, "field 'tagview'", FrameLayout.class);
    target.clRight = Utils.findRequiredViewAsType(source, R.id.cl_right, "field 'clRight'", ConstraintLayout.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_car, "field 'shopcar' and method 'onViewClicked'");
    target.shopcar = Utils.castView(view, R.id.rl_shop_car, "field 'shopcar'", RelativeLayout.class);
    shopCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", AppCompatImageButton.class);
    ivShopCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tagName = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'tagName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAccessoriesType = null;
    target.rvAccessories = null;
    target.llSearch = null;
    target.tagRecyclerView = null;
    target.imageView = null;
    target.tagview = null;
    target.clRight = null;
    target.tvShopNum = null;
    target.shopcar = null;
    target.ivShopCar = null;
    target.llHead = null;
    target.line = null;
    target.tagName = null;

    // Removing the listeners stops the views from calling back into a fragment whose fields are
    // already null.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    shopCarClickView.setOnClickListener(null);
    shopCarClickView = null;
    ivShopCarClickView.setOnClickListener(null);
    ivShopCarClickView = null;
  }
}
