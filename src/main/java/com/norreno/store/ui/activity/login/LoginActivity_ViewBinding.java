/*
 * Binds LoginActivity's views to its fields and sends clicks on seven of them to onViewClicked.
 * The constructor looks up each id under one root view and casts it to the field's type. Each
 * clickable view is also kept in its own field here so that unbind can detach its listener. unbind
 * clears the activity's fields and those listeners, and it may run only once.
 */
package com.norreno.store.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value means the bindings are already
   * gone.
   */
  private LoginActivity target;

  /**
   * These seven fields hold the clicked views apart from the target's fields, because unbind nulls
   * the target's fields before it removes the listeners.
   */
  private View view2131231454;

  private View view2131230931;

  private View view2131231033;

  private View view2131231456;

  private View view2131231567;

  private View view2131231494;

  private View view2131231523;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so this constructor only finds the ids after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    // One lookup serves both the field and the click listener. castView then checks that the view
    // found is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    view2131231454 = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous click's
    // reset has run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked with the tapped view, so the activity
        // must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onViewClicked'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", TextView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    // The divider views line1, line2 and lineV are bound as plain View with no cast.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131231567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Accountlogin, "field 'tvAccountlogin' and method 'onViewClicked'");
    target.tvAccountlogin = Utils.castView(view, R.id.tv_Accountlogin, "field 'tvAccountlogin'", TextView.class);
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    view2131231494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineV = Utils.findRequiredView(source, R.id.line_v, "field 'lineV'");
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last required lookup; if the layout lacks ll_code_login, or it is not a
    // ConstraintLayout, construction fails here.
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_code_login, "field 'llCodeLogin'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing the fields again, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch any of these fields, since each one is null.
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.etPhone = null;
    target.getcode = null;
    target.llEdit = null;
    target.line1 = null;
    target.etCode = null;
    target.ivEye = null;
    target.llCode = null;
    target.line2 = null;
    target.tvLogin = null;
    target.tvAccountlogin = null;
    target.tvCodeLogin = null;
    target.lineV = null;
    target.tvForgetPassword = null;
    target.llCodeLogin = null;

    // Each anonymous listener captures target, so clearing it removes the view's last link back to
    // the activity.
    view2131231454.setOnClickListener(null);
    view2131231454 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231567.setOnClickListener(null);
    view2131231567 = null;
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
    view2131231494.setOnClickListener(null);
    view2131231494 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
  }
}
