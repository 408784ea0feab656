/*
 * Binds the views of the walk screen's layout into fields of a WalkFragment and sends clicks from
 * thirteen of those views to its single onViewClicked handler. The constructor looks up every view
 * by id in the given source view, casts it to the field's type, and registers the click listeners.
 * Each clickable view is also kept in a field here so that unbind can remove its listener later.
 * Call unbind exactly once after the constructor: it clears the fragment's view fields and the
 * listeners, and a second call throws.
 */
package com.dorrevik.tskj.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.widget.StepArcProgressView;
import com.dorrevik.tskj.widget.pb.ZzHorizontalProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class WalkFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, kept until unbind. Null means the bindings were already cleared, which is
   * what the check in unbind tests.
   */
  private WalkFragment target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can remove that
   * listener. For jianfei, jiaozheng, duanlian, reshen and the four ll* views, this field is the
   * only reference, because the fragment has no field for them.
   */
  private View viewJianfei;

  private View viewJiaozheng;

  private View viewReshen;

  private View viewFlSport;

  private View viewTvStepPermission;

  private View viewDuanlian;

  private View viewTvStepMax;

  private View viewTvSyncStep;

  private View viewLlSuan;

  private View viewLlKangfu;

  private View viewLlHealth;

  private View viewLlSheep;

  private View viewZhufu;

  public WalkFragment_ViewBinding(final WalkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view with this id exists under source or if the view is
    // not of the given class. The quoted description is used only in that error message.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_walk_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.frag_walk_iv_people, "field 'ivPeople'", SimpleDraweeView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.frag_walk_tv_step, "field 'tvStep'", TextView.class);
    target.tvTotalKm = Utils.findRequiredViewAsType(source, R.id.frag_walk_tv_totalKm, "field 'tvTotalKm'", TextView.class);
    target.tvCalories = Utils.findRequiredViewAsType(source, R.id.frag_walk_tv_calories, "field 'tvCalories'", TextView.class);
    // The lookup and the cast are separate steps because the same view is needed twice: as a typed
    // fragment field and as a plain View that receives the click listener.
    view = Utils.findRequiredView(source, R.id.frag_walk_tvStepPermission, "field 'tvStepPermission' and method 'onViewClicked'");
    target.tvStepPermission = Utils.castView(view, R.id.frag_walk_tvStepPermission, "field 'tvStepPermission'", TextView.class);
    viewTvStepPermission = view;
    // DebouncingOnClickListener passes only the first click to doClick until the main thread
    // resets its shared flag. Because every listener here calls the same onViewClicked, that
    // method has to tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_walk_tv_stepMax, "field 'tvStepMax' and method 'onViewClicked'");
    target.tvStepMax = Utils.castView(view, R.id.frag_walk_tv_stepMax, "field 'tvStepMax'", TextView.class);
    viewTvStepMax = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.arcProgressView = Utils.findRequiredViewAsType(source, R.id.frag_walk_arc_progress, "field 'arcProgressView'", StepArcProgressView.class);
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.frag_walk_pb_step, "field 'pbStep'", ZzHorizontalProgressBar.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_walk_fl_ad, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_walk_fl_sport, "field 'flSport' and method 'onViewClicked'");
    target.flSport = Utils.castView(view, R.id.frag_walk_fl_sport, "field 'flSport'", FrameLayout.class);
    viewFlSport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_walk_tvSyncStep, "field 'tvSyncStep' and method 'onViewClicked'");
    target.tvSyncStep = Utils.castView(view, R.id.frag_walk_tvSyncStep, "field 'tvSyncStep'", TextView.class);
    viewTvSyncStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAction = Utils.findRequiredViewAsType(source, R.id.frag_walk_ll_action, "field 'llAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zhufu, "field 'zhufu' and method 'onViewClicked'");
    target.zhufu = Utils.castView(view, R.id.zhufu, "field 'zhufu'", ImageView.class);
    viewZhufu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", Banner.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.frag_walk_rv_course, "field 'rvCourse'", RecyclerView.class);
    // This view gets only a click listener and no fragment field, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.frag_walk_jianfei, "method 'onViewClicked'");
    viewJianfei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_walk_jiaozheng, "method 'onViewClicked'");
    viewJiaozheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_walk_duanlian, "method 'onViewClicked'");
    viewDuanlian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_walk_reshen, "method 'onViewClicked'");
    viewReshen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_walk_ll_suan, "method 'onViewClicked'");
    viewLlSuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_walk_ll_kangfu, "method 'onViewClicked'");
    viewLlKangfu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_walk_ll_health, "method 'onViewClicked'");
    viewLlHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_walk_ll_sheep, "method 'onViewClicked'");
    viewLlSheep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable first, so it can still be cleared below after
    // this.target is set to null.
    WalkFragment target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fragment's view fields to null stops it from holding on to views of a layout
    // that is being torn down.
    target.mSrlView = null;
    target.ivPeople = null;
    target.tvStep = null;
    target.tvTotalKm = null;
    target.tvCalories = null;
    target.tvStepPermission = null;
    target.tvStepMax = null;
    target.arcProgressView = null;
    target.pbStep = null;
    target.flAd = null;
    target.flSport = null;
    target.tvSyncStep = null;
    target.llAction = null;
    target.zhufu = null;
    target.adBanner = null;
    target.rvCourse = null;

    // Removing each listener stops clicks that arrive after unbind from reaching the fragment. The
    // stored view is then dropped.
    viewTvStepPermission.setOnClickListener(null);
    viewTvStepPermission = null;
    viewTvStepMax.setOnClickListener(null);
    viewTvStepMax = null;
    viewFlSport.setOnClickListener(null);
    viewFlSport = null;
    viewTvSyncStep.setOnClickListener(null);
    viewTvSyncStep = null;
    viewZhufu.setOnClickListener(null);
    viewZhufu = null;
    viewJianfei.setOnClickListener(null);
    viewJianfei = null;
    viewJiaozheng.setOnClickListener(null);
    viewJiaozheng = null;
    viewDuanlian.setOnClickListener(null);
    viewDuanlian = null;
    viewReshen.setOnClickListener(null);
    viewReshen = null;
    viewLlSuan.setOnClickListener(null);
    viewLlSuan = null;
    viewLlKangfu.setOnClickListener(null);
    viewLlKangfu = null;
    viewLlHealth.setOnClickListener(null);
    viewLlHealth = null;
    viewLlSheep.setOnClickListener(null);
    viewLlSheep = null;
  }
}
