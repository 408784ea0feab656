/*
 * Butter Knife view binding for MainTabActivity. The constructor looks up each required view by id
 * under the source root and assigns it to the matching activity field.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind sets all
 * nine fields to null again and may be called only once.
 */
package com.dorrevik.tskj.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.NoScrollViewPager;

import com.dorrevik.tskj.R;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  public MainTabActivity_ViewBinding(MainTabActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rg, "field 'mRadioGroup'", RadioGroup.class);
    // The field tabIndex is bound to the id act_main_tab_rb_step, so the field and id names
    // differ.
    target.tabIndex = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_step, "field 'tabIndex'", RadioButton.class);
    target.tabFitness = Utils.findRequiredViewAsType(source, R.id.selector_main_tab_fitness, "field 'tabFitness'", RadioButton.class);
    target.tabBloodPressure = Utils.findRequiredViewAsType(source, R.id.selector_main_tab_blood_pressure, "field 'tabBloodPressure'", RadioButton.class);
    target.tabNovel = Utils.findRequiredViewAsType(source, R.id.selector_main_tab_novel, "field 'tabNovel'", RadioButton.class);
    target.tuiAFl = Utils.findRequiredViewAsType(source, R.id.act_main_flAd, "field 'tuiAFl'", FrameLayout.class);
    target.tabMine = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_mine, "field 'tabMine'", RadioButton.class);
    target.hotSplashContainer = Utils.findRequiredViewAsType(source, R.id.hot_splash_container, "field 'hotSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainTabActivity target = this.target;
    // target is cleared just below, so a second unbind call throws here and does not silently do
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.tabIndex = null;
    target.tabFitness = null;
    target.tabBloodPressure = null;
    target.tabNovel = null;
    target.tuiAFl = null;
    target.tabMine = null;
    target.hotSplashContainer = null;
  }
}
