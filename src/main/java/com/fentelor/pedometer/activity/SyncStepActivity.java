/*
 * Lets the user switch step syncing from three sources on or off. The switches start from flags
 * stored in UserDataCacheManager and write every change back there. Turning a switch on is
 * refused, with a tip dialog, when the user is not logged in or holds less than 2 money, and the
 * switch is then forced back off. Leaving the screen by the back key or tv_back creates an
 * AdInterstitialFullManager and asks it to load and show a full-screen ad. That ad's error and
 * close callbacks call finish.
 */
package com.fentelor.pedometer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.fentelor.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.config.manager.AdInterstitialFullManager;
import com.fentelor.pedometer.utils.FStatusBarUtil;
import com.fentelor.pedometer.widget.dialog.OperateTipDialogView;
import com.lxj.xpopup.XPopup;

public class SyncStepActivity extends AbsTemplateActivity {

    private static final int REQUEST_CODE_PHOTOCHOOSE = 0x17;
    private final String TAG = getClass().getSimpleName();

    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SyncStepActivity.class);
        context.startActivity(intent);
    }

    /**
     * If the base helper is not a CommonTitleBarHelp, the field stays null and no title bar setup
     * happens.
     */
    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            // The shared bar is hidden because the layout has its own tv_back control. The title
            // and left action are still set on the hidden bar.
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setTitle("同步步数");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View mView) {
                    finish();
                }
            });
        }
    }

    /**
     * tv_back requests the interstitial and then finishes at once. finish runs whether or not the
     * ad ever loads.
     */
    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back: {
                loadCSJInteractionAd();
                finish();
                break;
            }
            default:
                break;
        }
    }

    @BindView(R.id.switch_system)
    Switch switchSystem;
    @BindView(R.id.switch_wx)
    Switch switchWX;
    @BindView(R.id.switch_zfb)
    Switch switchZFB;

    @Override
    public void initData() {
        // syncing is only allowed for logged-in users with enough coins
        switchSystem.setChecked(UserDataCacheManager.getInstance().isSyncSystemStep());
        // The listener is attached after the stored state is restored, so restoring does not run
        // the check or write the flag back.
        switchSystem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The second operand is reached only when logged in, so getUserInfo is not called
                // for guests. Example: logged in with money 1.5 gives 1.5 < 2 and the switch is
                // refused; money 2.0 is allowed.
                if (isChecked && (!UserDataCacheManager.getInstance().isLogin() || UserDataCacheManager.getInstance().getUserInfo().money < 2f)) {
                    tipSignTwo();
                    // Setting false here fires this listener again with isChecked false. That
                    // nested call skips the check and stores false.
                    switchSystem.setChecked(false);
                }
                // The switch's current state is saved, not the isChecked parameter, so a refused
                // toggle is stored as false.
                UserDataCacheManager.getInstance().setSyncSystemStep(switchSystem.isChecked());
            }
        });
        switchWX.setChecked(UserDataCacheManager.getInstance().isSyncWXStep());
        switchWX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The same rule as the system switch: a guest, or a user with money below 2,
                // cannot turn WX syncing on.
                if (isChecked && (!UserDataCacheManager.getInstance().isLogin() || UserDataCacheManager.getInstance().getUserInfo().money < 2f)) {
                    tipSignTwo();
                    switchWX.setChecked(false);
                }
                // The stored WX flag always matches what the switch shows after any revert.
                UserDataCacheManager.getInstance().setSyncWXStep(switchWX.isChecked());
            }
        });


        switchZFB.setChecked(UserDataCacheManager.getInstance().isSyncZFBStep());
        switchZFB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same login and money rule applies to ZFB syncing.
                if (isChecked && (!UserDataCacheManager.getInstance().isLogin() || UserDataCacheManager.getInstance().getUserInfo().money < 2f)) {
                    tipSignTwo();
                    switchZFB.setChecked(false);
                }
                // The switch's final state is saved, so a refused attempt leaves the flag false.
                UserDataCacheManager.getInstance().setSyncZFBStep(switchZFB.isChecked());
            }
        });
    }


    /**
     * Shows an informational popup explaining the requirement. Its submit callback does nothing,
     * so closing the dialog changes no state.
     */
    private void tipSignTwo() {
        OperateTipDialogView operateTipDialogView = new OperateTipDialogView(mContext, "温馨提示", "该功能需要连续签到两天或者金币达到2万可使用");
        operateTipDialogView.setOnClickSubmitListener(new OperateTipDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {

            }
        });
        // XPopup hosts the custom dialog view. It is built on getContext, while the dialog view
        // itself was created with mContext.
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

    /**
     * super handles the back press first, and the ad request follows. The ad callbacks may also
     * call finish on this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        loadCSJInteractionAd();
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        // This layout must define switch_system, switch_wx, switch_zfb and tv_back for
        // SyncStepActivity_ViewBinding to succeed.
        return R.layout.activity_sync_setp;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * Holds only the most recent manager; each call to loadCSJInteractionAd replaces it.
     */
    private AdInterstitialFullManager mAdInterstitialFullManager;


    private void loadCSJInteractionAd() {
        // The context is cast to Activity, which holds because mContext is this screen's own
        // activity context.
        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A failed ad load still ends the screen, so the user is not left on it.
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
        }, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // Closing the shown ad also finishes the screen. The load, cache, show, click,
                // complete and skip callbacks take no action.
                finish();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }

        });
        // The manager is given an ad slot id and asked to load and show in one call.
        mAdInterstitialFullManager.laodAndShowAd("YOUR_CSJ_AD_ID");
    }

}
