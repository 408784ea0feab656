/*
 * Binds MainTabActivity's view pager, bottom radio group, five tab buttons, a frame container, a
 * tips row and a money label from a root view. Only the tips row gets a click handler, which
 * forwards to onViewClicked. unbind clears every field and that one listener.
 */
package com.fentelor.pedometer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentelor.androidlib.widget.NoScrollViewPager;
import com.fentelor.pedometer.R;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  private View view7f090100;

  public MainTabActivity_ViewBinding(MainTabActivity target) {
    // Uses the window's decor view so ids anywhere in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MainTabActivity_ViewBinding(final MainTabActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main_tab, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'mRadioGroup'", RadioGroup.class);
    target.tabIndex = Utils.findRequiredViewAsType(source, R.id.bt_tab_index, "field 'tabIndex'", RadioButton.class);
    target.tabFitness = Utils.findRequiredViewAsType(source, R.id.bt_fitness, "field 'tabFitness'", RadioButton.class);
    // The id is checked to be a RadioButton here. Changing that view to a different widget type in
    // the layout makes binding throw.
    target.tabCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tabCoins'", RadioButton.class);
    target.tabNovel = Utils.findRequiredViewAsType(source, R.id.bt_novel, "field 'tabNovel'", RadioButton.class);
    target.tuiAFl = Utils.findRequiredViewAsType(source, R.id.tui_a_fl, "field 'tuiAFl'", FrameLayout.class);
    // The view serves as both a field and a click target, so it is fetched once untyped and then
    // cast. The description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.ll_new_tips, "field 'llNewTips' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout.
    target.llNewTips = Utils.castView(view, R.id.ll_new_tips, "field 'llNewTips'", LinearLayout.class);
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_money_text, "field 'tvMoneyText'", TextView.class);
    target.tabMine = Utils.findRequiredViewAsType(source, R.id.bt_tab_mine, "field 'tabMine'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainTabActivity target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.tabIndex = null;
    target.tabFitness = null;
    target.tabCoins = null;
    target.tabNovel = null;
    target.tuiAFl = null;
    target.llNewTips = null;
    target.tvMoneyText = null;
    target.tabMine = null;

    // The listener is cleared so the view no longer holds the activity through the anonymous
    // callback.
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
  }
}
