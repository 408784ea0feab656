/*
 * A screen with a one-page ViewPager holding an IncomeRecordFragment, and a tab strip above it.
 * initView first fills the fragment list and gives the pager its adapter. It then builds a
 * CommonNavigator tab strip from mIndicatorList and binds it to the same pager through
 * ViewPagerHelper, so taps on a tab and swipes of the pager stay in step. The base template's
 * title bar is hidden, and the back view in the layout closes the screen. Tab index i selects page
 * i, so the title list and the fragment list must keep matching entries.
 */
package com.dorrevik.tskj.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
import cn.frank.androidlib.widget.viewpagerindicator.ViewPagerHelper;
import cn.frank.androidlib.widget.viewpagerindicator.ViewPagerIndicator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.UIUtil;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.CommonNavigator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import cn.frank.androidlib.widget.viewpagerindicator.ext.ColorFlipPagerTitleView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.adapter.AssetsRecordViewPageAdapter;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.fragment.IncomeRecordFragment;
import com.dorrevik.tskj.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:余额个人收入
 */
public class WingMoneyRecordlActivity extends AbsTemplateActivity {

    /**
     * Filled by WingMoneyRecordlActivity_ViewBinding from the layout, and set back to null by its
     * unbind, so it is only usable between those two calls.
     */
    @BindView(R.id.act_assets_record_pager_indicator)
    ViewPagerIndicator mViewPagerIndicator;
    @BindView(R.id.act_assets_record_vp)
    ViewPager mViewPager;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Tab titles, where position i labels page i of mFragmentList; initViewPagerIndication appends
     * to it, so running that method twice would add a duplicate tab.
     */
    private final List<String> mIndicatorList = new ArrayList<>();
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private AssetsRecordViewPageAdapter assetsRecordViewPageAdapter;
    private UserInfo userInfo;

    /**
     * Starts the screen with a bare Intent, so no extras reach it and the screen loads nothing
     * from the caller.
     */
    public static void startAct(Context context) {
        context.startActivity(new Intent(context, WingMoneyRecordlActivity.class));
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is used; the base class receives null here, and getIView below also returns
        // null.
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_clip_image;
    }

    /**
     * The pager gets its fragments and adapter before the tab strip is built and bound to it, so
     * the pager already has its pages when the strip is attached.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        initViewPager();
        initViewPagerIndication();
    }

    private void initViewPagerIndication() {
        mIndicatorList.add("余额收入");
        mViewPagerIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(this);

        // With adjust mode on, the titles are spread across the strip's width instead of
        // scrolling, so the 0.65 scroll pivot has no visible effect with the single tab here.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title list, one here, not the fragment list, so both
                // lists must grow together.
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The normal color (black) and selected color (the same green as the indicator
                // line) are what the title switches between as its page is selected or left.
                SimplePagerTitleView patternPagerTitleView = new ColorFlipPagerTitleView(context);
                patternPagerTitleView.setText(mIndicatorList.get(index));
                patternPagerTitleView.setTextSize(14);
                patternPagerTitleView.setNormalColor(Color.parseColor("#000000"));
                patternPagerTitleView.setSelectedColor(Color.parseColor("#439766"));
                patternPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per tab, so tapping tab i moves the pager to page i;
                        // this needs a fragment at that index.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return patternPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In exact mode the line keeps the fixed width set below rather than the title's
                // width; at a density of 3, dip2px gives a 75px by 6px line with 6px corner
                // radius.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 25.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                // Accelerating the start edge and decelerating the end edge (factor 2) makes the
                // line stretch and then shrink as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#439766"));
                return indicator;
            }
        });
        mViewPagerIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the line
        // and title colors follow swipes as well as taps.
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The one and only page, paired with the single title added in initViewPagerIndication.
        mFragmentList.add(new IncomeRecordFragment());//余额个人收入
        // The activity's own fragment manager holds the pages, so they live as long as this
        // screen.
        assetsRecordViewPageAdapter = new AssetsRecordViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(assetsRecordViewPageAdapter);
    }

    /**
     * This and the other lifecycle overrides below only call super and add no behaviour of their
     * own.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleBar() {
        // The helper is cast only when it is a CommonTitleBarHelp; for any other type the field
        // stays null and the title bar is left as it is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        // No title bar options are given; when the helper is a CommonTitleBarHelp, initTitleBar
        // hides the bar.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * Only the back view is wired here, through the binding class's debounced listener; it closes
     * the screen without returning a result.
     */
    @OnClick({R.id.act_assets_record_ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_assets_record_ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
