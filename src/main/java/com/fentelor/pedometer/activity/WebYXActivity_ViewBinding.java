/*
 * Binds WebYXActivity's WebView and title text from a root view and forwards debounced taps on
 * iv_back to the activity's onClick. unbind clears both fields and the listener, and it may run
 * only once.
 */
package com.fentelor.pedometer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;

public class WebYXActivity_ViewBinding implements Unbinder {
  private WebYXActivity target;

  private View view7f090049;

  public WebYXActivity_ViewBinding(WebYXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebYXActivity_ViewBinding(final WebYXActivity target, View source) {
    this.target = target;

    View view;
    // Binding throws if web is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvTitle'", TextView.class);
    // iv_back is looked up only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebYXActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvTitle = null;

    view7f090049.setOnClickListener(null);
    view7f090049 = null;
  }
}
