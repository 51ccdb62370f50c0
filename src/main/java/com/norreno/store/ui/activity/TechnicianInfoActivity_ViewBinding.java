/*
 * Connects TechnicianInfoActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, casts it to InfoEditItemView and stores it in the
 * activity. For the eight clickable rows it also keeps the view here and attaches a listener that
 * forwards to onViewClicked. unbind undoes both steps and can succeed only once.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.InfoEditItemView;

public class TechnicianInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private TechnicianInfoActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the activity's fields
   * have been cleared.
   */
  private View view2131231200;
  private View view2131231207;
  private View view2131231750;
  private View view2131230935;
  private View view2131231417;
  private View view2131231260;
  private View view2131230942;
  private View view2131231164;

  @UiThread
  public TechnicianInfoActivity_ViewBinding(TechnicianInfoActivity target) {
    // With no source view given, the window's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicianInfoActivity_ViewBinding(final TechnicianInfoActivity target, View source) {
    this.target = target;

    View view;
    // The store row is bound as a field only, with no listener, since its id is not in the
    // activity's @OnClick list.
    target.ownStore = Utils.findRequiredViewAsType(source, R.id.own_store, "field 'ownStore'", InfoEditItemView.class);
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.own_area, "field 'ownArea' and method 'onViewClicked'");
    target.ownArea = Utils.castView(view, R.id.own_area, "field 'ownArea'", InfoEditItemView.class);
    view2131231200 = view;
    // A DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. This keeps a double tap from opening two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", InfoEditItemView.class);
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_year, "field 'workYear' and method 'onViewClicked'");
    target.workYear = Utils.castView(view, R.id.work_year, "field 'workYear'", InfoEditItemView.class);
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_at_brand, "field 'goodAtBrand' and method 'onViewClicked'");
    target.goodAtBrand = Utils.castView(view, R.id.good_at_brand, "field 'goodAtBrand'", InfoEditItemView.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_certificate, "field 'titleCertificate' and method 'onViewClicked'");
    target.titleCertificate = Utils.castView(view, R.id.title_certificate, "field 'titleCertificate'", InfoEditItemView.class);
    view2131231417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume, "field 'resume' and method 'onViewClicked'");
    target.resume = Utils.castView(view, R.id.resume, "field 'resume'", InfoEditItemView.class);
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card, "field 'idCard' and method 'onViewClicked'");
    target.idCard = Utils.castView(view, R.id.id_card, "field 'idCard'", InfoEditItemView.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", InfoEditItemView.class);
    view2131231164 = view;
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
    TechnicianInfoActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ownStore = null;
    target.ownArea = null;
    target.phone = null;
    target.workYear = null;
    target.goodAtBrand = null;
    target.titleCertificate = null;
    target.resume = null;
    target.idCard = null;
    target.name = null;

    // Removing each listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231417.setOnClickListener(null);
    view2131231417 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
  }
}
