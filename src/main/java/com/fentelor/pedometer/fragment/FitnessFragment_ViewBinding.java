/*
 * Binds a FitnessFragment's refresh layout, ad container and course list by id. It also attaches a
 * debounced click listener to each of the six shortcut tiles, and every listener forwards to
 * onViewClicked. Each tile view is kept in its own field so that unbind can detach its listener
 * after the fragment fields have been nulled. A second unbind throws IllegalStateException.
 */
package com.fentelor.pedometer.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tskj.jibuq.R;

public class FitnessFragment_ViewBinding implements Unbinder {
  private FitnessFragment target;

  /**
   * clickView1 to clickView6 hold ll_1, ll_2, ll_5, ll_6, ll_4 and ll_3, in that order, not in the
   * order of the numbers in the ids.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  @UiThread
  public FitnessFragment_ViewBinding(final FitnessFragment target, View source) {
    this.target = target;

    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    View view;
    // findRequiredView throws when the id is absent, so all six tiles must be present in the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    clickView1 = view;
    // The fragment's switch on the view id chooses the course, so one handler serves every tile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5, "method 'onViewClicked'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_6, "method 'onViewClicked'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "method 'onViewClicked'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FitnessFragment target = this.target;
    // A null target means the bindings were already cleared. Clearing it on the next line makes
    // any repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlView = null;
    target.flAd = null;
    target.rvCourse = null;

    // Removing the listeners stops the tile views from holding on to the fragment through their
    // handlers once it is unbound.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
  }
}
