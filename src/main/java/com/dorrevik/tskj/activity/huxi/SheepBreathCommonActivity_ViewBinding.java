/*
 * Looks up the breathing activity's views inside a root view, stores them in the activity's
 * fields, and sends taps on three of them to the same handler. unbind later undoes all of this.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * accepts any root. Every lookup throws when the id is missing or the view has the wrong type, and
 * the message names the field. unbind may run only once per binding, because a second call throws.
 */
package com.dorrevik.tskj.activity.huxi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrevik.tskj.R;

/**
 * Binds the breathing screen's views by type. Close, start and the settings view are wired to
 * onViewClicked; start is also a field.
 */
public class SheepBreathCommonActivity_ViewBinding implements Unbinder {
  private SheepBreathCommonActivity target;

  private View closeView;

  private View startView;

  private View linghunView;

  public SheepBreathCommonActivity_ViewBinding(SheepBreathCommonActivity target) {
    // The search starts at the decor view, so the activity's content must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SheepBreathCommonActivity_ViewBinding(final SheepBreathCommonActivity target, View source) {
    this.target = target;

    View view;
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llInstro = Utils.findRequiredViewAsType(source, R.id.ll_instro, "field 'llInstro'", LinearLayout.class);
    target.flWheel = Utils.findRequiredViewAsType(source, R.id.fl_wheel, "field 'flWheel'", FrameLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInstroTitle = Utils.findRequiredViewAsType(source, R.id.tv_instro_title, "field 'tvInstroTitle'", TextView.class);
    target.tvInstroDes = Utils.findRequiredViewAsType(source, R.id.tv_instro_des, "field 'tvInstroDes'", TextView.class);
    // tv_start is both a field and a click target, so it is found once as a plain View and then
    // cast, and the cast's message names only the field.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    // This reference is kept only so that unbind can detach the listener.
    startView = view;
    // A DebouncingOnClickListener lets one tap through and ignores the rest until its re-enable
    // has run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOprate = Utils.findRequiredViewAsType(source, R.id.tv_oprate, "field 'tvOprate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_linghun, "method 'onViewClicked'");
    linghunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SheepBreathCommonActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTime = null;
    target.llInstro = null;
    target.flWheel = null;
    target.lottieAnimationView = null;
    target.tvTitle = null;
    target.tvInstroTitle = null;
    target.tvInstroDes = null;
    target.tvStart = null;
    target.tvOprate = null;

    // Each listener captures target, so removing the listeners stops the views from holding on to
    // the activity.
    startView.setOnClickListener(null);
    startView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    linghunView.setOnClickListener(null);
    linghunView = null;
  }
}
