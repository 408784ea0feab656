/*
 * Connects the splash activity's fields to views in its layout. The constructor looks up each
 * required view under `source`, casts it and stores it on the target, and routes clicks on the
 * skip view to `onViewClicked` through a debouncing listener. `unbind` clears every one of those
 * fields and removes that listener, and it may run only once per binding.
 */
package com.dorrevik.tskj.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.widget.pb.ZzHorizontalProgressBar;

public class SplashCSJActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until `unbind`; null afterwards marks the bindings as already cleared.
   */
  private SplashCSJActivity target;

  /**
   * Keeps the skip view after binding so `unbind` can detach its click listener without looking it
   * up again.
   */
  private View view2131624147;

  public SplashCSJActivity_ViewBinding(SplashCSJActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SplashCSJActivity_ViewBinding(final SplashCSJActivity target, View source) {
    this.target = target;

    View view;
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container_csj, "field 'mSplashContainer'", FrameLayout.class);
    // A single lookup serves both the `tvSkip` field and the click handler, which is why the
    // description string names both for error reporting.
    view = Utils.findRequiredView(source, R.id.splash_container_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.splash_container_skip, "field 'tvSkip'", TextView.class);
    view2131624147 = view;
    // The debouncing listener collapses rapid repeated taps on the skip view into a single
    // `onViewClicked` call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSplashContainerTx = Utils.findRequiredViewAsType(source, R.id.splash_container_tx, "field 'mSplashContainerTx'", FrameLayout.class);
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_pb_step, "field 'pbStep'", ZzHorizontalProgressBar.class);
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_iv_people, "field 'ivPeople'", ImageView.class);
    target.tvFuli = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_tvFuli, "field 'tvFuli'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_tvDes, "field 'tvDes'", TextView.class);
    target.ivlogo = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_ivLogo, "field 'ivlogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashCSJActivity target = this.target;
    // A second `unbind` call throws here, because `target` was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
    target.tvSkip = null;
    target.mSplashContainerTx = null;
    target.pbStep = null;
    target.ivPeople = null;
    target.tvFuli = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.ivlogo = null;

    // Detaching the listener drops the anonymous listener's captured reference to the activity.
    view2131624147.setOnClickListener(null);
    view2131624147 = null;
  }
}
