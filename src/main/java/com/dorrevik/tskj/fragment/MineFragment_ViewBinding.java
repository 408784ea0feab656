/*
 * Binds MineFragment's views from the inflated layout and wires its clicks. The constructor looks
 * up each required view by ID, casts it and assigns the fragment's five view fields. It also
 * attaches a debouncing listener that forwards taps on the header image, name, settings, about and
 * feedback views to onViewClicked. Those clicked views are kept in fields so that unbind can
 * detach their listeners and clear the fragment's references, which may happen only once.
 */
package com.dorrevik.tskj.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.dorrevik.tskj.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewHeadImg;

  private View viewName;

  private View viewAbout;

  private View viewFeelback;

  private View viewSetting;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent from source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.frag_mine_iv_headImg, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.frag_mine_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    viewHeadImg = view;
    // The debouncing listener suppresses a second click that arrives before the first has been
    // handled, then forwards the clicked view so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.frag_mine_tv_name, "field 'tvName'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvId and flAd get no click handler, so no view reference is kept for them.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_userid, "field 'tvId'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_mine_fl_ad, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.frag_mine_ll_setting, "field 'llSetting'", LinearLayout.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_feelback, "method 'onViewClicked'");
    viewFeelback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvName = null;
    target.tvId = null;
    target.flAd = null;
    target.llSetting = null;

    // Listeners are removed through the stored view references, since the fragment's fields were
    // nulled just above.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewFeelback.setOnClickListener(null);
    viewFeelback = null;
  }
}
