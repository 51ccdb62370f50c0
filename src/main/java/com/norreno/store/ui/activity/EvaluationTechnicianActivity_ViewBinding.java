/*
 * Binds the two divider views, a text view, the rating bar and the review text box of an
 * EvaluationTechnicianActivity into its fields. Debounced clicks on the text box are routed to
 * onViewClicked. unbind clears those fields and the listener, and it throws if run a second time.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.willy.ratingbar.BaseRatingBar;

public class EvaluationTechnicianActivity_ViewBinding implements Unbinder {
  private EvaluationTechnicianActivity target;

  /**
   * Holds the text box beyond its field so unbind can remove the click listener from it.
   */
  private View contentView;

  @UiThread
  public EvaluationTechnicianActivity_ViewBinding(EvaluationTechnicianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationTechnicianActivity_ViewBinding(final EvaluationTechnicianActivity target,
      View source) {
    this.target = target;

    View view;
    // The dividers are plain View fields, so they are looked up without a type check.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // The rating bar's type comes from the ratingbar library; the lookup fails if the layout holds
    // another class under this id.
    target.serviceShopRating = Utils.findRequiredViewAsType(source, R.id.service_shop_rating, "field 'serviceShopRating'", BaseRatingBar.class);
    // One untyped lookup serves both the field and the click handler; castView then checks that it
    // is an EditText.
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", EditText.class);
    contentView = view;
    // A click listener on an EditText fires on taps, alongside focus and typing.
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
    EvaluationTechnicianActivity target = this.target;
    // Throwing on a cleared target stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1 = null;
    target.tv1 = null;
    target.line2 = null;
    target.serviceShopRating = null;
    target.content = null;

    // Detaching the listener drops its captured reference to the activity.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
