/*
 * Connects SearchActivity to its layout: the constructor looks up each required view by id, stores
 * it in the activity's field and gives six views debounced click listeners that all call
 * delsearch. The views that get listeners are also kept in this object's own fields so unbind can
 * detach them. unbind must be called at most once after construction; it clears the activity's
 * fields, removes the listeners and throws if called again.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.edittext.ClearEditText;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SearchActivity target;

  /**
   * Each of these fields holds one clicked view so its listener can be removed later; e.g.
   * view2131231636 receives tv_search.
   */
  private View view2131231636;

  private View view2131230770;

  private View view2131231479;

  private View view2131230965;

  private View view2131231280;

  private View view2131231326;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, naming the field in the
    // message.
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.flHot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", RecyclerView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", SwipeRecyclerView.class);
    // The search box is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.search_content, "field 'searchContent' and method 'delsearch'");
    target.searchContent = Utils.castView(view, R.id.search_content, "field 'searchContent'", ClearEditText.class);
    view2131231326 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to delsearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delsearch(p0);
      }
    });
    target.indicator = Utils.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicatorline = Utils.findRequiredView(source, R.id.indicatorline, "field 'indicatorline'");
    view = Utils.findRequiredView(source, R.id.tv_brandName, "field 'tvBrandName' and method 'delsearch'");
    target.tvBrandName = Utils.castView(view, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    view2131231479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delsearch(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.img_brandName_del, "field 'imgBrandNameDel' and method 'delsearch'");
    target.imgBrandNameDel = Utils.castView(view, R.id.img_brandName_del, "field 'imgBrandNameDel'", ImageView.class);
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delsearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_car, "field 'rlShopCar' and method 'delsearch'");
    target.rlShopCar = Utils.castView(view, R.id.rl_shop_car, "field 'rlShopCar'", RelativeLayout.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delsearch(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'delsearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131231636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delsearch(p0);
      }
    });
    // The back view gets only a click listener and no activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'delsearch'");
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delsearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after unbinding.
    target.tvHot = null;
    target.flHot = null;
    target.rvHistory = null;
    target.searchContent = null;
    target.indicator = null;
    target.indicatorline = null;
    target.tvBrandName = null;
    target.radioGroup = null;
    target.imgBrandNameDel = null;
    target.rlShopCar = null;
    target.tvNum = null;
    target.tvSearch = null;

    // Each listener is detached before its view reference is dropped, so the views no longer call
    // back into the activity.
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
    view2131231479.setOnClickListener(null);
    view2131231479 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231636.setOnClickListener(null);
    view2131231636 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
  }
}
