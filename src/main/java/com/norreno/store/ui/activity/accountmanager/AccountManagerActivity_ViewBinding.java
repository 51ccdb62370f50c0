/*
 * Connects AccountManagerActivity's annotated fields to views in its layout and wires the three
 * clickable views to onViewClicked, then undoes all of it in unbind. The one-argument constructor
 * searches the window's decor view. The two-argument constructor does the lookups in order and
 * fails through Utils if a required id is missing. Each clickable view is also held in its own
 * field so that unbind can detach its listener later.
 */
package com.norreno.store.ui.activity.accountmanager;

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

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  /**
   * Held only so unbind can remove the click listener from the tv_detail view.
   */
  private View view2131231510;

  /**
   * Held only so unbind can remove the click listener from the ll_withdraw view.
   */
  private View view2131231142;

  /**
   * Held only so unbind can remove the click listener from the ll_bank view.
   */
  private View view2131231099;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    View view;
    target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
    target.tvMoneyHint = Utils.findRequiredViewAsType(source, R.id.tv_money_hint, "field 'tvMoneyHint'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Found once as a plain View, so the same instance is cast into the field, stored for
    // unbinding and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view2131231510 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncomeHint = Utils.findRequiredViewAsType(source, R.id.tv_income_hint, "field 'tvIncomeHint'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.tvWithdrawMoneyHint = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money_hint, "field 'tvWithdrawMoneyHint'", TextView.class);
    // Same pattern as tv_detail: one lookup serves the field, the stored reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_withdraw, "field 'llWithdraw' and method 'onViewClicked'");
    target.llWithdraw = Utils.castView(view, R.id.ll_withdraw, "field 'llWithdraw'", LinearLayout.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
    target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagerActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopBg = null;
    target.tvMoneyHint = null;
    target.tvMoney = null;
    target.tvDetail = null;
    target.tvIncomeHint = null;
    target.tvIncome = null;
    target.tvWithdrawMoney = null;
    target.tvWithdrawMoneyHint = null;
    target.llWithdraw = null;
    target.line1 = null;
    target.llBank = null;
    target.line2 = null;

    // Removing the listeners drops their reference back to the activity through the anonymous
    // listener classes.
    view2131231510.setOnClickListener(null);
    view2131231510 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
  }
}
