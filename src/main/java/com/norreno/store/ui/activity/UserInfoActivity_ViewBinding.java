/*
 * Binds UserInfoActivity's view fields to views in the layout and sends clicks on seven of them to
 * onViewClicked; unbind undoes both. The single-argument constructor uses the activity window's
 * decor view as the search root. Each clickable view is also kept in its own field so unbind can
 * remove its listener later, while the three divider lines are stored on the activity only, with
 * no listener. unbind may run only once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners; one is kept for each of
   * the seven clickable views.
   */
  private View view2131231471;

  private View view2131230962;

  private View view2131231173;

  private View view2131231585;

  private View view2131231166;

  private View view2131231607;

  private View view2131231208;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Looks views up from the whole window, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_avatar, "field 'tvAvatar' and method 'onViewClicked'");
    // castView checks the found view is an AppCompatTextView before it is assigned to the activity
    // field.
    target.tvAvatar = Utils.castView(view, R.id.tv_avatar, "field 'tvAvatar'", AppCompatTextView.class);
    view2131231471 = view;
    // The debouncing listener filters rapid repeat clicks, so a fast double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", AppCompatImageView.class);
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next1, "field 'next1' and method 'onViewClicked'");
    target.next1 = Utils.castView(view, R.id.next1, "field 'next1'", AppCompatImageView.class);
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Dividers are assigned without casting or listeners, so no view field is kept for them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    view2131231585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_conent, "field 'nameConent' and method 'onViewClicked'");
    target.nameConent = Utils.castView(view, R.id.name_conent, "field 'nameConent'", AppCompatTextView.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    view2131231607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_conent, "field 'phoneConent' and method 'onViewClicked'");
    target.phoneConent = Utils.castView(view, R.id.phone_conent, "field 'phoneConent'", AppCompatTextView.class);
    view2131231208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the guard above.
    this.target = null;

    target.tvAvatar = null;
    target.imgAvatar = null;
    target.next1 = null;
    target.line1 = null;
    target.tvName = null;
    target.nameConent = null;
    target.line2 = null;
    target.tvPhone = null;
    target.phoneConent = null;
    target.line3 = null;

    // Removing each listener drops its reference to the activity held through the anonymous
    // listener.
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231607.setOnClickListener(null);
    view2131231607 = null;
    view2131231208.setOnClickListener(null);
    view2131231208 = null;
  }
}
