/*
 * Butter Knife view binding for WebYXActivity. It assigns the WebView and the title text and
 * routes clicks on the back icon to onClick through a DebouncingOnClickListener. unbind sets the
 * fields to null, detaches the listener and can run only once.
 */
package com.dorrevik.tskj.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;

public class WebYXActivity_ViewBinding implements Unbinder {
  private WebYXActivity target;

  private View backView;

  public WebYXActivity_ViewBinding(WebYXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebYXActivity_ViewBinding(final WebYXActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_yx_webView, "field 'mWebView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_cpu_about_xy_tv_title, "field 'tvTitle'", TextView.class);
    // The back icon has no activity field, so it is kept in backView so that unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.act_cpu_about_xy_iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebYXActivity target = this.target;
    // target is set to null on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
