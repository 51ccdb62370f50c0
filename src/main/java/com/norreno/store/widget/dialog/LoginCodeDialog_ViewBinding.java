/*
 * Connects LoginCodeDialog's close image, captcha view and SeekBar to its layout, and sends close
 * clicks to onViewClicked. Lookups fail at once if an id is missing or the view has the wrong
 * type. Only the close view gets a listener, which is kept in a field so that unbind can remove
 * it. unbind clears the three view fields and the listener, and throws if run twice.
 */
package com.norreno.store.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreno.store.R;
import com.norreno.store.widget.RxSwipeCaptcha;

public class LoginCodeDialog_ViewBinding implements Unbinder {
  private LoginCodeDialog target;

  /**
   * The close view, kept so that unbind can detach its click listener.
   */
  private View view2131230969;

  @UiThread
  public LoginCodeDialog_ViewBinding(LoginCodeDialog target) {
    // Searches the decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeDialog_ViewBinding(final LoginCodeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The captcha and SeekBar get no click listener here; LoginCodeDialog connects their callbacks
    // itself in onCreate.
    target.mRxSwipeCaptcha = Utils.findRequiredViewAsType(source, R.id.swipeCaptchaView, "field 'mRxSwipeCaptcha'", RxSwipeCaptcha.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.dragBar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeDialog target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.mRxSwipeCaptcha = null;
    target.seekBar = null;

    // Removing the listener stops the close view from reaching the dialog.
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
  }
}
