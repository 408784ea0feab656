/*
 * Binds SplashCSJActivity's two frame containers, progress bar, images and text views from a root
 * view. It wires the skip label so a tap calls onViewClicked. unbind nulls all nine fields and
 * removes that listener, and it may run only once.
 */
package com.fentelor.pedometer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.pedometer.R;
import com.fentelor.pedometer.widget.pb.ZzHorizontalProgressBar;

public class SplashCSJActivity_ViewBinding implements Unbinder {
  private SplashCSJActivity target;

  private View view7f09067b;

  public SplashCSJActivity_ViewBinding(SplashCSJActivity target) {
    // The decor view is the search root, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public SplashCSJActivity_ViewBinding(final SplashCSJActivity target, View source) {
    this.target = target;

    View view;
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    // tv_skip is both a field and the click target, so it is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view7f09067b = view;
    // The debouncing listener swallows a tap that follows another debounced tap too closely, so
    // one skip press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSplashContainerTx = Utils.findRequiredViewAsType(source, R.id.splash_container_tx, "field 'mSplashContainerTx'", FrameLayout.class);
    // The view must be the project's ZzHorizontalProgressBar type; any other widget under this id
    // makes binding throw.
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.pb_step, "field 'pbStep'", ZzHorizontalProgressBar.class);
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'ivPeople'", ImageView.class);
    target.tvFuli = Utils.findRequiredViewAsType(source, R.id.tv_fuli, "field 'tvFuli'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivlogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivlogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashCSJActivity target = this.target;
    // A repeated unbind throws because target was already set to null.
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

    // Detaching the listener drops the callback's reference to the activity.
    view7f09067b.setOnClickListener(null);
    view7f09067b = null;
  }
}
