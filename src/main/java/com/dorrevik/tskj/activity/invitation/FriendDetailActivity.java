/*
 * Shows a one-tab screen that holds a friend game-record fragment in a `ViewPager` under a tab
 * indicator. `initView` makes the status bar transparent, fills the pager with its fragment, then
 * builds the indicator's titles from `mIndicatorList` and binds the indicator to the pager. The
 * title bar is hidden, and no presenter or view interface is supplied. `startAct` launches the
 * screen, and a click on the bound close view finishes it.
 */
package com.dorrevik.tskj.activity.invitation;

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
import com.dorrevik.tskj.fragment.FriendGameRecordFragment;
import com.dorrevik.tskj.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：邀请
 */

public class FriendDetailActivity extends AbsTemplateActivity {


    /**
     * Filled by `FriendDetailActivity_ViewBinding` with the view found under this id, cast to
     * `ViewPagerIndicator`.
     */
    @BindView(R.id.activity_goods_search_et_content)
    ViewPagerIndicator mViewPagerIndicator;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    private UserInfo userInfo;


    @BindView(R.id.activity_goods_search_ivBack)
    ViewPager mViewPager;

    private AssetsRecordViewPageAdapter assetsRecordViewPageAdapter;
    /**
     * Titles and fragments are parallel lists: title `i` labels page `i`, and both get one entry
     * during `initView`, so running `initView` again would append duplicates.
     */
    private List<String> mIndicatorList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    public static void startAct(Context context) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is created, and `initData` is empty, so this screen loads nothing itself.
        return null;
    }

    @Override
    protected void initTitleBar() {
        // The cast happens only for a `CommonTitleBarHelp`; for any other helper the field stays
        // null and the check below skips hiding the bar.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // The pager gets its adapter first, so it already has its page when
        // `initViewPagerIndication` binds the indicator to it.
        initViewPager();
        initViewPagerIndication();
    }

    private void initViewPagerIndication() {
        mIndicatorList.add("游戏赚");
        mViewPagerIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        //初始化指示器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows `mIndicatorList`, so the tabs stay in step with the pages
                // only while both lists have the same length.
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FEB409"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `index` is captured as a final value, so tapping title 0 selects page 0.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // `MODE_EXACTLY` keeps the line at the fixed 25dp width whatever the title's
                // width; `dip2px` turns each dp size into pixels for the device.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The separate start and end interpolators drive the line's two edges at different
                // rates while the pager scrolls.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FEB409"));
                return indicator;
            }
        });
        mViewPagerIndicator.setNavigator(commonNavigator);
        // Binding relays the pager's scroll and selection events to the indicator, so swiping
        // moves the highlight line.
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }

    private void initViewPager() {
        mFragmentList.add(new FriendGameRecordFragment());
        // The adapter receives the same list instance that `initViewPager` just filled.
        assetsRecordViewPageAdapter = new AssetsRecordViewPageAdapter(
                getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(assetsRecordViewPageAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_goods_detail_bao;
    }

    /**
     * Only the close view is handled, and tapping it finishes the activity.
     */
    @OnClick({R.id.activity_goods_pay_result_tvWingDes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_goods_pay_result_tvWingDes:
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
