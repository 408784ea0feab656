/*
 * Shows a walking-figure screen whose content depends on the cached user. A logged-in user whose
 * money is at least 2.0 sees the description text. Anyone else gets a tip dialog whose confirm
 * button tries to load a full-screen interstitial ad, and closing that ad finishes the activity.
 * onDestroy releases the ad manager if one was created. The layout's back icon and the title bar's
 * left button both close the screen.
 */
package com.dorrevik.tskj.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.manager.AdInterstitialFullManager;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.dialog.OperateTipDialogView;
import com.lxj.xpopup.XPopup;

public class CheckHealthActivity extends AbsTemplateActivity {
  private final String TAG = getClass().getSimpleName();
  /**
   * 组件=======================================================================================
   */
  @BindView(R.id.act_check_health_iv_people)
  ImageView ivPeople;
  @BindView(R.id.act_check_health_tv_des)
  TextView tvDes;

  /**
   * 变量=======================================================================================
   */
  private CommonTitleBarHelp mCommonTitleBarHelp;
  private static final int REQUEST_CODE_PHOTOCHOOSE = 23;


  public static void startActivity(Context mContext) {
    Intent intent = new Intent(mContext, CheckHealthActivity.class);
    mContext.startActivity(intent);
  }

  @Override
  protected void initTitleBar() {
    if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
      mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
    }
    if (mCommonTitleBarHelp != null) {
      // Hides the shared bar but still wires its left button to finish. The layout's own back icon
      // is handled in onViewClicked.
      mCommonTitleBarHelp.hiddenTitleBar();
      mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
      mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
        @Override
        public void onLeftClick(View view) {
          finish();
        }
      });
    }
  }

  @OnClick({R.id.act_check_health_iv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.act_check_health_iv_back:
        finish();
        break;
      default:
        break;
    }

  }

  @Override
  public void initData() {
    // The same mipmap serves as image, placeholder and error image, so the view shows it whatever
    // the load does.
    CommonImageLoader.getInstance().load(R.mipmap.icon_people_walk)
            .error(R.mipmap.icon_people_walk)
            .placeholder(R.mipmap.icon_people_walk)
            .into(ivPeople);
    // Example: a logged-in user with money 1.5 gives 1.5 < 2.0 true, negated to false, so the
    // dialog path runs; money 2.0 shows tvDes. For a logged-out user, && stops at isLogin, so
    // getUserInfo is never read.
    if (UserDataCacheManager.getInstance().isLogin() && !(UserDataCacheManager.getInstance().getUserInfo().money < 2.0f)){//已登录且额度足够时不弹提示和广告
      tvDes.setVisibility(View.VISIBLE);
    }else{
      tvDes.setVisibility(View.GONE);
      // Only a submit callback is set, so closing the dialog another way loads no ad and leaves
      // the screen open with tvDes hidden.
      OperateTipDialogView double_twenty = new OperateTipDialogView(mContext, "温馨提示", "该功能需要连续签到两天或者祝福达到2万可使用");
      double_twenty.setOnClickSubmitListener(new OperateTipDialogView.SubmitListener() {
        @Override
        public void onClickSubmit() {
          loadCSJInteractionAd();
        }
      });
      new XPopup.Builder(getContext())
              .asCustom(double_twenty).show();
    }

  }

  /**插屏广告*/
  private AdInterstitialFullManager mAdInterstitialFullManager;

  /**
   * Returns before any manager exists when MyApplication.isCanGame is false, which leaves
   * onDestroy nothing to release.
   */
  private void loadCSJInteractionAd() {
    if (!MyApplication.getInstance().isCanGame()) {
      return;
    }
    // The manager is created before the code id is checked, so it exists, and is destroyed in
    // onDestroy, even when no ad is requested. Every callback is empty except onAdClose.
    mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext, new TTAdNative.FullScreenVideoAdListener() {
      @Override
      public void onError(int i, String s) {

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
        // Closing the ad closes this screen as well.
        finish();
      }

      @Override
      public void onVideoComplete() {

      }

      @Override
      public void onSkippedVideo() {

      }
    });

    // A null or empty id for the INSERT scene skips loading altogether.
    String codeId = AdStrategyManager.getCodeId(mContext, AdStrategyManager.AdScene.INSERT);
    if (codeId == null || codeId.isEmpty()) {
      return;
    }
    mAdInterstitialFullManager.laodAndShowAd(codeId);
  }


  @Override
  protected void initView(Bundle savedInstanceState) {
    FStatusBarUtil.setTransparentForImageView(this,null);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected AbsBasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int getChildContentLayoutRes() {
    return R.layout.act_check_health;
  }

  @Override
  protected IView getIView() {
    return null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the dialog was never confirmed or loadCSJInteractionAd stopped at the isCanGame
    // check.
    if (mAdInterstitialFullManager!=null){
      mAdInterstitialFullManager.destroy();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
}
