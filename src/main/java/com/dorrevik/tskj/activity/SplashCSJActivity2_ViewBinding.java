/*
 * Butter Knife view binding for SplashCSJActivity2. It assigns eight views to activity fields and
 * routes clicks on the skip view to onViewClicked through a DebouncingOnClickListener, which drops
 * rapid repeat clicks. The skip view is kept in skipView so that unbind can detach its listener
 * after setting the fields to null.
 */
package com.dorrevik.tskj.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.widget.pb.ZzHorizontalProgressBar;

public class SplashCSJActivity2_ViewBinding implements Unbinder {
  private SplashCSJActivity2 target;

  /**
   * Kept only so unbind can remove the click listener. The activity's tvSkip field is set to null
   * at that point.
   */
  private View skipView;

  public SplashCSJActivity2_ViewBinding(SplashCSJActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashCSJActivity2_ViewBinding(final SplashCSJActivity2 target, View source) {
    this.target = target;

    View view;
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container_csj, "field 'mSplashContainer'", FrameLayout.class);
    // The skip view is found once and serves both as the tvSkip field and as the click target.
    // castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.splash_container_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.splash_container_skip, "field 'tvSkip'", TextView.class);
    skipView = view;
    // The anonymous listener captures target, which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSplashContainerTx = Utils.findRequiredViewAsType(source, R.id.splash_container_tx, "field 'mSplashContainerTx'", FrameLayout.class);
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_pb_step, "field 'pbStep'", ZzHorizontalProgressBar.class);
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_iv_people, "field 'ivPeople'", SimpleDraweeView.class);
    target.tvFuli = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_tvFuli, "field 'tvFuli'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_tvDes, "field 'tvDes'", TextView.class);
    target.ivlogo = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_ivLogo, "field 'ivlogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashCSJActivity2 target = this.target;
    // Calling unbind twice throws, because target was set to null on the first call.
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

    // Detaching the listener stops the view from keeping a reference to the activity through the
    // captured target.
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
