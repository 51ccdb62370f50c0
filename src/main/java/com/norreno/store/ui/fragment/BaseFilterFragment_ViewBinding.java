/*
 * Connects BaseFilterFragment's annotated fields and tab clicks to views found in a given root
 * view, and undoes that on unbind. The constructor looks up each required view by id, stores it in
 * the fragment's field, and sends clicks on the three tab layouts to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners and can run only once.
 */
package com.norreno.store.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class BaseFilterFragment_ViewBinding implements Unbinder {
  private BaseFilterFragment target;

  /**
   * The three clickable tab layouts are kept here so unbind can remove their listeners even after
   * the fragment's fields are cleared.
   */
  private View llDistanceView;
  private View llAreaView;
  private View llLicensePlateView;

  @UiThread
  public BaseFilterFragment_ViewBinding(final BaseFilterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws at bind time, and
    // the quoted field name goes into the error message.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
    target.ivArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'ivArrow2'", ImageView.class);
    target.ivArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'ivArrow3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onViewClicked'");
    target.llDistance = Utils.castView(view, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    llDistanceView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // finished posting, so a quick double tap does not open and then close the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_license_plate, "field 'llLicensePlate' and method 'onViewClicked'");
    target.llLicensePlate = Utils.castView(view, R.id.ll_license_plate, "field 'llLicensePlate'", LinearLayout.class);
    llLicensePlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvServices = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rvServices'", SwipeRecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFilterFragment target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDistance = null;
    target.tvArea = null;
    target.tvLicensePlate = null;
    target.ivArrow1 = null;
    target.ivArrow2 = null;
    target.ivArrow3 = null;
    target.llDistance = null;
    target.llArea = null;
    target.llLicensePlate = null;
    target.rvServices = null;
    target.llTop = null;
    target.tv = null;

    // Removing the listeners drops their reference to the fragment, so views that outlive the
    // binding cannot call onViewClicked afterwards.
    llDistanceView.setOnClickListener(null);
    llDistanceView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llLicensePlateView.setOnClickListener(null);
    llLicensePlateView = null;
  }
}
