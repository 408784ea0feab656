/*
 * Shows the invitation summary screen: a friend count and a cumulative money total fetched over
 * the network, above a one-page pager that holds an InvitationRecordFragment and a matching tab
 * strip. The overridden hooks split the setup. initView builds the pager and then the tab
 * navigator bound to it, initData starts the request whose result fills the two text views, and
 * initTitleBar hides the title bar helper. Clicking the one view bound to onClick closes the
 * screen. No presenter, IView or title bar options are supplied, and those hooks return null.
 */
package com.dorrevik.tskj.activity.invitation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
import cn.frank.androidlib.utils.ToastUtil;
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
import com.dorrevik.tskj.adapter.invitation.InvitationRecordViewPageAdapter;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.fragment.InvitationRecordFragment;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.resp.InvitationInfoResp;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.utils.FStatusBarUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InvitationRecordlActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Starts this screen with an explicit intent that carries no extras, so the caller passes
     * nothing else in.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InvitationRecordlActivity.class);
        context.startActivity(intent);
    }

    /**
     * Tab titles. The navigator adapter reads its count from this list, which holds one title to
     * match the one fragment in mFragmentList.
     */
    private final List<String> mIndicatorList = new ArrayList<>();

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private InvitationRecordViewPageAdapter invitationRecordViewPageAdapter;
    /**
     * The binding class sets these injected fields, and the ids here must agree with the ids it
     * looks up.
     */
    @BindView(R.id.activity_more_xian_wan_game_vp)
    ViewPagerIndicator mViewPagerIndicator;

    @BindView(R.id.activity_raking_list_item_tvName)
    ViewPager mViewPager;

    @BindView(R.id.activity_raking_list_item_ivHeadimg)
    TextView tvFriendNumber;

    @BindView(R.id.activity_raking_list_item_tvMoney)
    TextView tvTotalMoney;

    private UserInfo userInfo;

    @Override
    protected void initData() {
        // The load dialog is hidden in both the success and the error callback, so it closes
        // however the request ends. The subscription is added to mSubscriptions.
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getMineInvitationInfo()
                .subscribe(r -> {
                    hideLoadDialog();
                    InvitationInfoResp resp = r;
                    tvFriendNumber.setText(String.valueOf(resp.friendNumber));

                    // The multiplier is 10000. For example, a cumulativeMoney of 3 becomes 30000,
                    // is converted to the float 30000.0 and is formatted by
                    // CalcUtils.getZeroPointMoney before display.
                    BigDecimal millionBigDecimal = new BigDecimal(10000);
                    BigDecimal codeWorkNumBigDecimal = new BigDecimal(resp.cumulativeMoney);
                    tvTotalMoney.setText(new StringBuffer().append(
                            CalcUtils.getZeroPointMoney(codeWorkNumBigDecimal.multiply(millionBigDecimal).floatValue())).toString());
                }, e -> {
                    hideLoadDialog();
                    // On failure the error's message is shown in a toast and the two text views
                    // keep their layout text.
                    ToastUtil.showMidleToast(e.getMessage());
                }));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // The pager gets its adapter before initViewPagerIndication builds the indicator and binds
        // it to the pager.
        initViewPager();
        initViewPagerIndication();

    }

    private void initViewPagerIndication() {
        // The title is appended on each call, and this method is called only from initView; a
        // second call would add a duplicate title.
        mIndicatorList.add("邀请");
        mViewPagerIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is black when unselected and #FEB409 when selected, the same colour
                // as the indicator line. Tapping a title moves the pager to that title's index.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FEB409"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line takes the width set below: 25 dp wide, 2 dp high, with
                // 2 dp rounded corners, converted to pixels for the device density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FEB409"));
                return indicator;
            }
        });
        mViewPagerIndicator.setNavigator(commonNavigator);
        // Binding links the pager's page changes to the indicator, so the tab selection follows
        // swipes.
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);

    }

    private void initViewPager() {
        // Single fragment, matching the single title in mIndicatorList.
        mFragmentList.add(new InvitationRecordFragment());
        invitationRecordViewPageAdapter = new InvitationRecordViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(invitationRecordViewPageAdapter);
    }


    /**
     * This and the other lifecycle overrides only call through to the base class and add no
     * behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initTitleBar() {
        // A CommonTitleBarHelp is the only helper kept and hidden. With any other helper, or none,
        // this method leaves the title bar untouched.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (null != mCommonTitleBarHelp) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @OnClick({R.id.activity_more_xian_wan_game_tvMoneyText})
    public void onClick(View view) {

        // Only the one id named in the annotation is handled, and it closes this screen.
        if (view.getId() == R.id.activity_more_xian_wan_game_tvMoneyText) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returning null means this screen has no presenter; initData makes the data request directly.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        // This layout supplies the views bound by id in this class.
        return R.layout.activity_message_list;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }


}
