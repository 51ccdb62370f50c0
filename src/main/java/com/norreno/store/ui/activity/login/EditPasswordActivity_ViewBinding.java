/*
 * Connects EditPasswordActivity's annotated fields to views found under a root view and forwards
 * clicks on four of them to its onViewClicked. Each lookup is required, so the constructor can
 * only succeed once the activity's layout holds every id. unbind reverses every field assignment
 * and listener and may run only once.
 */
package com.norreno.store.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class EditPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private EditPasswordActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view later; the three fields below
   * serve the same purpose for the other clickable views.
   */
  private View view2131231564;

  private View view2131231587;

  private View view2131231033;

  private View view2131231034;

  @UiThread
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the text names the field and method in that
    // failure message.
    view = Utils.findRequiredView(source, R.id.tv_jump_over, "field 'tvJumpOver' and method 'onViewClicked'");
    target.tvJumpOver = Utils.castView(view, R.id.tv_jump_over, "field 'tvJumpOver'", TextView.class);
    view2131231564 = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvnnewpwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_2_1, "field 'tvnnewpwdTitle'", TextView.class);
    target.llnewPwd = Utils.findRequiredViewAsType(source, R.id.ll_edit_new_pwd, "field 'llnewPwd'", LinearLayout.class);
    target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'etPasswordNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_new, "field 'ivEyeNew' and method 'onViewClicked'");
    target.ivEyeNew = Utils.castView(view, R.id.iv_eye_new, "field 'ivEyeNew'", ImageView.class);
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvpwdtitle = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvpwdtitle'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPasswordActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJumpOver = null;
    target.etPassword = null;
    target.tvNext = null;
    target.ivEye = null;
    target.tvnnewpwdTitle = null;
    target.llnewPwd = null;
    target.etPasswordNew = null;
    target.ivEyeNew = null;
    target.tvpwdtitle = null;
    target.line2 = null;
    target.tv1 = null;

    // The listeners are detached so these views no longer hold a reference back to the activity
    // through their click handlers.
    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
