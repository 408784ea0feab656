/*
 * Connects a WalkFragment to its layout. The constructor looks up each required view by id, stores
 * eighteen of them in the fragment's fields, and gives fourteen a debounced click listener that
 * forwards to the fragment's single onViewClicked. Eight of the clickable views are also fragment
 * fields. The six tiles looked up with only a method description have no field and are reachable
 * only through this binding's view fields. unbind, called once after construction, nulls all
 * eighteen fragment fields and then detaches and forgets every listener; calling it again throws
 * IllegalStateException.
 */
package com.fentelor.pedometer.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.androidlib.widget.YLCircleImageView;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.widget.pb.ZzHorizontalProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to reject a second call.
   */
  private WalkFragment target;

  /**
   * Each of these fourteen fields holds a clickable view solely so unbind can call
   * setOnClickListener(null) on it. Their order matches the order in which the listeners are
   * attached.
   */
  private View view2131296822;

  private View view2131296831;

  private View view2131296832;

  private View view2131296830;

  private View view2131296819;

  private View view2131296809;

  private View view2131296823;

  private View view2131296810;

  private View view2131296813;

  private View view2131296815;

  private View view2131296811;

  private View view2131296816;

  private View view2131296814;

  private View view2131296812;

  @UiThread
  public WalkFragment_ViewBinding(final WalkFragment target, View source) {
    this.target = target;

    View view;
    // If any of these ids is missing from source, or its view has a different type, the lookup
    // throws. The layout must therefore contain every view listed here.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvTotalKm = Utils.findRequiredViewAsType(source, R.id.tv_total_km, "field 'tvTotalKm'", TextView.class);
    target.tvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'tvCalories'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131296826, "field 'tvMoney'", TextView.class);
    target.tvWing = Utils.findRequiredViewAsType(source, R.id.tv_wing, "field 'tvWing'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType when the
    // same view must also be kept for a listener.
    view = Utils.findRequiredView(source, R.id.tv_step_permission, "field 'tvStepPermission' and method 'onViewClicked'");
    target.tvStepPermission = Utils.castView(view, R.id.tv_step_permission, "field 'tvStepPermission'", TextView.class);
    view2131296822 = view;
    // Each anonymous listener holds the fragment through the captured parameter, independently of
    // this.target. That is why unbind must also clear the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All fourteen listeners call this same method, so the fragment must dispatch on the
        // clicked view.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_walk_money_red, "field 'tvWalkMoneyRed' and method 'onViewClicked'");
    target.tvWalkMoneyRed = Utils.castView(view, R.id.tv_walk_money_red, "field 'tvWalkMoneyRed'", TextView.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_walk_wing_red, "field 'tvWalkWingRed' and method 'onViewClicked'");
    target.tvWalkWingRed = Utils.castView(view, R.id.tv_walk_wing_red, "field 'tvWalkWingRed'", TextView.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_walk_wing_get, "field 'tvWalkWingGet' and method 'onViewClicked'");
    target.tvWalkWingGet = Utils.castView(view, R.id.tv_walk_wing_get, "field 'tvWalkWingGet'", TextView.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvStepMax is looked up between clickable views but gets no listener. Only views whose
    // description mentions a method receive one.
    target.tvStepMax = Utils.findRequiredViewAsType(source, R.id.tv_step_max, "field 'tvStepMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'llmoney' and method 'onViewClicked'");
    target.llmoney = Utils.castView(view, R.id.ll_money, "field 'llmoney'", LinearLayout.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cast checks the view against the project's own progress bar class and fails if the
    // layout uses another class for this id.
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.pb_step, "field 'pbStep'", ZzHorizontalProgressBar.class);
    target.flAd = Utils.findRequiredViewAsType(source, 2131296808, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_sport, "field 'flSport' and method 'onViewClicked'");
    target.flSport = Utils.castView(view, R.id.fl_sport, "field 'flSport'", FrameLayout.class);
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sync_step, "field 'tvSyncStep' and method 'onViewClicked'");
    target.tvSyncStep = Utils.castView(view, R.id.tv_sync_step, "field 'tvSyncStep'", TextView.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_coins, "field 'ivToCoins' and method 'onViewClicked'");
    target.ivToCoins = Utils.castView(view, R.id.iv_to_coins, "field 'ivToCoins'", YLCircleImageView.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llhealth is bound for display only and has no click listener.
    target.llhealth = Utils.findRequiredViewAsType(source, R.id.ll_health, "field 'llhealth'", LinearLayout.class);
    // From here on, views are looked up with only a method description. None is assigned to the
    // fragment, so unbind has no fragment field to null for them.
    view = Utils.findRequiredView(source, R.id.fl_traffic_life, "method 'onViewClicked'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_life, "method 'onViewClicked'");
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_food, "method 'onViewClicked'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pay, "method 'onViewClicked'");
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_investment, "method 'onViewClicked'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_exercise, "method 'onViewClicked'");
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fragment fields are nulled so the fragment no longer points at views of a
    // layout that is being discarded.
    target.mSrlView = null;
    target.tvStep = null;
    target.tvTotalKm = null;
    target.tvCalories = null;
    target.tvMoney = null;
    target.tvWing = null;
    target.tvStepPermission = null;
    target.tvWalkMoneyRed = null;
    target.tvWalkWingRed = null;
    target.tvWalkWingGet = null;
    target.tvStepMax = null;
    target.llmoney = null;
    target.pbStep = null;
    target.flAd = null;
    target.flSport = null;
    target.tvSyncStep = null;
    target.ivToCoins = null;
    target.llhealth = null;

    // Each listener is removed and its reference dropped. Skipping this would leave the views
    // holding the fragment through the captured parameter.
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    // These six tile views have no fragment field, so this is the only cleanup they get.
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
  }
}
