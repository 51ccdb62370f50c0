/*
 * Binds the answer screen's text views, input field and two clickable rows onto
 * QuestionAnswerActivity fields. Clicks on the goods and store rows go to onViewClicked through
 * debouncing listeners. The two row views are also kept in this object so unbind can remove their
 * listeners. unbind clears every bound field and throws if it is called a second time.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class QuestionAnswerActivity_ViewBinding implements Unbinder {
  private QuestionAnswerActivity target;

  private View view2131231113;

  private View view2131231132;

  @UiThread
  public QuestionAnswerActivity_ViewBinding(QuestionAnswerActivity target) {
    // Uses the window's decor view as the lookup root, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAnswerActivity_ViewBinding(final QuestionAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etProgram = Utils.findRequiredViewAsType(source, R.id.et_program, "field 'etProgram'", EditText.class);
    target.tvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'tvShopStatus'", TextView.class);
    // Each row is found once and cast to LinearLayout for the activity field, while the raw view
    // is kept for clearing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.ll_goods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = Utils.castView(view, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    view2131231113 = view;
    // The debouncing listener lets one tap of a quick burst through, so the store picker or goods
    // screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tvStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.llStore = Utils.castView(view, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    view2131231132 = view;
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
    // Read into a local before the field is nulled, so the activity's fields can still be cleared
    // below.
    QuestionAnswerActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.etProgram = null;
    target.tvShopStatus = null;
    target.llGoods = null;
    target.tvStoreName = null;
    target.llStore = null;

    // Detaching the listeners drops the anonymous listeners that refer back to the activity.
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
  }
}
