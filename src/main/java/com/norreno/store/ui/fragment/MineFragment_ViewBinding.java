/*
 * Connects MineFragment to its layout: each of six views is looked up by id, cast into the
 * matching field, and given a debouncing click listener that calls onViewClicked. The settings row
 * calls the no-argument overload, and the other five pass the clicked view. Each view is also kept
 * in a private field so that unbind can remove its listener after the fragment's fields are
 * nulled. unbind works once: target is cleared first, and a second call throws
 * IllegalStateException.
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

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * In order, these six fields keep the avatar, settings, name, hint, orders and contact views, so
   * unbind can detach their listeners without the fragment.
   */
  private View view2131230769;

  private View view2131231129;

  private View view2131231585;

  private View view2131231546;

  private View view2131231120;

  private View view2131231105;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    view2131230769 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    view2131231129 = view;
    // Settings is the only view bound to the no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131231585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view2131231546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llmyorder' and method 'onViewClicked'");
    target.llmyorder = Utils.castView(view, R.id.ll_my_order, "field 'llmyorder'", LinearLayout.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contactus, "field 'llContactus' and method 'onViewClicked'");
    target.llContactus = Utils.castView(view, R.id.ll_contactus, "field 'llContactus'", LinearLayout.class);
    view2131231105 = view;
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
    // Copying target to a local and nulling the field makes any later unbind call hit the throw
    // above.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.llSetting = null;
    target.tvName = null;
    target.tvHint = null;
    target.llmyorder = null;
    target.llContactus = null;

    // Removing the listeners stops these views from keeping the fragment reachable through them.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    view2131231546.setOnClickListener(null);
    view2131231546 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
  }
}
