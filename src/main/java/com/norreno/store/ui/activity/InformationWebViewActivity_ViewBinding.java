/*
 * Assigns the activity's webView field from its layout and nulls it again in unbind, so the
 * activity keeps no view after teardown.
 */
package com.norreno.store.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreno.store.R;

/**
 * Binds the web view of the information page.
 */
public class InformationWebViewActivity_ViewBinding implements Unbinder {
  private InformationWebViewActivity target;

  @UiThread
  public InformationWebViewActivity_ViewBinding(InformationWebViewActivity target) {
    // Searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationWebViewActivity_ViewBinding(InformationWebViewActivity target, View source) {
    this.target = target;

    // Throws if R.id.webView is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationWebViewActivity target = this.target;
    // target is cleared first, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
