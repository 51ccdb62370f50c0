/*
 * Binds eleven views of the bank-card form into the activity's fields and routes clicks on tv_next
 * to onViewClicked through a DebouncingOnClickListener. unbind nulls the fields, detaches the
 * listener, and throws IllegalStateException if called a second time.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  /**
   * Holds the clicked view so unbind can remove its listener without going through the activity.
   */
  private View tvNextView;

  @UiThread
  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvH1 = Utils.findRequiredViewAsType(source, R.id.tv_h1, "field 'tvH1'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvCardnumber = Utils.findRequiredViewAsType(source, R.id.tv_cardnumber, "field 'tvCardnumber'", TextView.class);
    target.etCardnumber = Utils.findRequiredViewAsType(source, R.id.et_cardnumber, "field 'etCardnumber'", EditText.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
    target.etBankname = Utils.findRequiredViewAsType(source, R.id.et_bankname, "field 'etBankname'", EditText.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // One lookup serves both the field and the click handler, so the error message for a missing
    // tv_next names both.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs. A quick double
    // tap therefore cannot run onViewClicked twice, for example starting two verification screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail fast at the check above.
    this.target = null;

    target.tvH1 = null;
    target.tvName = null;
    target.etName = null;
    target.line1 = null;
    target.tvCardnumber = null;
    target.etCardnumber = null;
    target.line2 = null;
    target.tvBankname = null;
    target.etBankname = null;
    target.line3 = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
