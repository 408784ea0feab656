/*
 * Screen with three switches that turn step syncing on or off for the system, WX and ZFB sources.
 * Each choice is stored in UserDataCacheManager. Switching on is allowed only for a logged-in user
 * whose money is at least 2. Otherwise a tip dialog opens and the switch is turned back off.
 * Leaving the screen, through the back icon or the system back key, starts a full-screen ad for
 * the INSERT scene through AdInterstitialFullManager. The ad's error and close callbacks call
 * finish.
 */
package com.dorrevik.tskj.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.manager.AdInterstitialFullManager;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.dialog.OperateTipDialogView;
import com.lxj.xpopup.XPopup;

/**
 * @description:  同步步数
 */

public class SyncStepActivity extends AbsTemplateActivity {

    /**
     * getClass() gives the name of the runtime class, so a subclass would get its own tag.
     */
    private final String TAG = getClass().getSimpleName();
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.act_user_set_switch_system)
    Switch switchSystem;
    @BindView(R.id.act_user_set_switch_wx)
    Switch switchWX;
    @BindView(R.id.act_user_set_switch_zfb)
    Switch switchZFB;


    private static final int REQUEST_CODE_PHOTOCHOOSE = 23;

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SyncStepActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_sync_step;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // The screen has no presenter. getIView below also returns null.
        return null;
    }

    @Override
    protected void initTitleBar() {
        // The title bar is set up only when the base class provides a CommonTitleBarHelp.
        // Otherwise the title bar is left untouched.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            // The bar is hidden but is still given a title and a left button that finishes the
            // screen. The visible back control is the layout's own act_sync_step_iv_back icon.
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setTitle("同步步数");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected IView getIView() {
        return null;
    }
    @OnClick({R.id.act_sync_step_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The ad load is started before finish is called. The ad listeners call finish again
            // on error or on close.
            case R.id.act_sync_step_iv_back:
                loadCSJInteractionAd();
                finish();
                break;

        }
    }

    @Override
    public void initData() {
        // The stored state is applied before the listener is attached, so this setChecked does not
        // trigger the listener and does not write the value back.
        switchSystem.setChecked(UserDataCacheManager.getInstance().isSyncSystemStep());
        switchSystem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                // The || short-circuits, so getUserInfo() is read only when logged in. The check
                // runs only when switching on. It passes only for a logged-in user with money of
                // at least 2.
                if (check && (!UserDataCacheManager.getInstance().isLogin()||UserDataCacheManager.getInstance().getUserInfo().money<2)){
                    tipSignTwo();
                    // setChecked(false) runs the listener again with check false. That nested call
                    // skips the gate and stores false. Then the outer call also stores false.
                    switchSystem.setChecked(false);
                    // the switch was forced off, so store the off state
                    check = false;
                }
                UserDataCacheManager.getInstance().setSyncSystemStep(check);
            }
        });



        // The WX switch uses the same gate and the same revert-and-store steps as the system
        // switch.
        switchWX.setChecked(UserDataCacheManager.getInstance().isSyncWXStep());
        switchWX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                if (check && (!UserDataCacheManager.getInstance().isLogin()||UserDataCacheManager.getInstance().getUserInfo().money<2)){
                    tipSignTwo();
                    switchWX.setChecked(false);
                    check = false;
                }
                UserDataCacheManager.getInstance().setSyncWXStep(check);
            }
        });

        // The ZFB switch uses the same gate, with its own stored flag.
        switchZFB.setChecked(UserDataCacheManager.getInstance().isSyncZFBStep());
        switchZFB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                if (check && (!UserDataCacheManager.getInstance().isLogin()||UserDataCacheManager.getInstance().getUserInfo().money<2)){
                    tipSignTwo();
                    switchZFB.setChecked(false);
                    check = false;
                }
                UserDataCacheManager.getInstance().setSyncZFBStep(check);
            }
        });

    }

    private void tipSignTwo() {
        // The dialog's submit action does nothing, so it only informs the user. The toggle has
        // already been reverted by the caller.
        OperateTipDialogView operateTipDialogView =new OperateTipDialogView(mContext, "温馨提示", "该功能需要连续签到两天或者祝福达到2万可使用");
        operateTipDialogView.setOnClickSubmitListener(new OperateTipDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
            }
        });
        new XPopup.Builder(getContext()).asCustom(operateTipDialogView).show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, and then the ad load starts.
        super.onBackPressed();
        loadCSJInteractionAd();
    }


    /**
     * Holds the manager while the ad loads and shows. Each call to loadCSJInteractionAd replaces
     * it with a new instance.
     */
    private AdInterstitialFullManager mAdInterstitialFullManager;

    private void loadCSJInteractionAd() {
        TTAdNative.FullScreenVideoAdListener listener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // If the ad fails to load, the screen still closes.
                finish();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        };
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // Closing the ad closes this screen too.
                finish();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        };
        // mContext is cast to Activity, so the cast throws ClassCastException if it is not one.
        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext, listener, interactionListener);
        // AdStrategyManager chooses the ad code id for the INSERT scene.
        mAdInterstitialFullManager.laodAndShowAd(AdStrategyManager.getCodeId(SyncStepActivity.this, AdStrategyManager.AdScene.INSERT));
    }
}
