/*
 * Drives the account screen: it shows the user's name, avatar, ID and two balance figures, routes
 * clicks to withdrawal, money-record, settings, about and feedback screens, and loads a feed ad
 * into flAd. Most routes first check UserDataCacheManager for a login and open LoginActivity
 * instead. Each lazyLoad pass either fetches user info from the server (getUserInfo, then
 * showView) or falls back to the day's sign-in amount, and reapplies section visibility from
 * isCanGame and isColseAd. The ad request happens once per fragment, guarded by isLoad and
 * showNumInfober.
 */
package com.fentelor.pedometer.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.hwangjr.rxbus.RxBus;
import com.fentelor.androidlib.imageloader.CommonImageLoader;
import com.fentelor.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.androidlib.utils.ToastUtil;
import com.fentelor.androidlib.widget.CircleImageView;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.activity.AboutActivity;
import com.fentelor.pedometer.activity.user.FeedbackActivity;
import com.fentelor.pedometer.activity.user.LoginActivity;
import com.fentelor.pedometer.activity.user.UserSetActivity;
import com.fentelor.pedometer.activity.user.WingMoneyRecordlActivity;
import com.fentelor.pedometer.activity.user.WithdrawalActivity;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.config.manager.AdFeedManager;
import com.fentelor.pedometer.data.entity.UserInfo;
import com.fentelor.pedometer.data.entity.coin.TodaySignInfo;
import com.fentelor.pedometer.net.EnpcryptionRetrofitWrapper;
import com.fentelor.pedometer.net.req.IdiomRequest;
import com.fentelor.pedometer.net.resp.UserInfoResp;
import com.fentelor.pedometer.utils.AdUtils;
import com.fentelor.pedometer.utils.CalcUtils;
import com.fentelor.pedometer.utils.DisplayUtil;
import com.fentelor.pedometer.utils.KsAdUtils;
import com.fentelor.pedometer.utils.KsCSJAdUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tskj.jibuq.R;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;

public class MineFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.iv_head_img)
    CircleImageView ivHeadImg;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.ll_top_withdraw)
    LinearLayout llTopWithdraw;
    @BindView(R.id.ll_assets)
    LinearLayout llAssets;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_to_withdrawl)
    TextView tvToWithdrawl;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    private final float lastMoney = 0;
    private int showNumber = 1; //展示次数
    /**
     * Starts at 1 and becomes 2 after the first feed ad request, so initCSJAD is called at most
     * once from lazyLoad.
     */
    private int showNumInfober = 1; //展示次数
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        RxBus.get().register(this);
        //控件大小和速度
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // Scales tvToWithdrawl up to 105% and back on both axes, repeating without end.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvToWithdrawl, "scaleX", 1f, 1.05f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvToWithdrawl, "scaleY", 1f, 1.05f, 1f);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        //组织动画的播放--一起播放
        mAnimatorSet.setDuration(1500);
        // The set's 1500 ms duration overrides both animators', so each 1 to 1.05 to 1 cycle lasts
        // 1500 ms and the two axes stay in step.
        mAnimatorSet.play(animator1).with(animator2);
        mAnimatorSet.start();
    }

    @OnClick({2131296777, R.id.iv_head_img, R.id.tv_name, R.id.ll_top_withdraw, R.id.ll_assets, R.id.ll_setting, R.id.iv_more})
    public void onViewClicked(View view) {
        // One Intent to UserSetActivity serves both the settings row and the name and avatar taps.
        Intent intent = new Intent(mContext, UserSetActivity.class);
        // Login-gated cases open LoginActivity and return without navigating; the about and
        // feedback cases need no login.
        switch (view.getId()) {
            case R.id.ll_top_withdraw: {                      //提现
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                WithdrawalActivity.startAct(mContext);
                break;
            }

            case R.id.ll_assets: {                          //零钱记录
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                WingMoneyRecordlActivity.startAct(mContext);
                break;
            }
            case R.id.ll_setting: {                         //用户设置
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                startActivity(intent);
                break;
            }
            case 2131296777:                                //关于
                AboutActivity.startActivity(mContext);
                break;
            case R.id.iv_more:
                FeedbackActivity.startActivity(mContext);
                break;
            case R.id.tv_name: //点击了名字
            case R.id.iv_head_img: //点击了头像
                // Name and avatar taps do nothing at all unless isCanGame is true; only then is
                // login checked.
                if (!MyApplication.getInstance().isCanGame()){
                    return;
                }
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Each call that passes the isInit and isVisible check refreshes user info and section
     * visibility; the code after the isLoad check runs only on the first such call.
     */
    @Override
    protected void lazyLoad() {
        //这两个变量，保证首页，能真正见该页变可见的时候，才去加载数据是必须的
        if (!isInit || !isVisible) {
            return;
        }

        //已登录时拉取用户信息，否则直接显示
        if (UserDataCacheManager.getInstance().isLogin()) {
            getUserInfo();
        } else {
            // Clearing userInfo makes showView take its signed-out branch, which shows today's
            // sign-in money if any.
            userInfo = null;
            showView();
        }
        // Same rule as showAd: the ad container shows only when isCanGame is true and isColseAd is
        // false.
        if (MyApplication.getInstance().isCanGame()&&!UserDataCacheManager.getInstance().isColseAd()){
            flAd.setVisibility(View.VISIBLE);
        }else {
            flAd.setVisibility(View.GONE);
        }
        // Withdraw, assets and settings rows follow isCanGame alone.
        if (MyApplication.getInstance().isCanGame()){
            llTopWithdraw.setVisibility(View.VISIBLE);
            llAssets.setVisibility(View.VISIBLE);
            llSetting.setVisibility(View.VISIBLE);
        }else {
            llTopWithdraw.setVisibility(View.GONE);
            llAssets.setVisibility(View.GONE);
            llSetting.setVisibility(View.GONE);
        }
        //是否给show提供数据加载; 以防多次重复加载
        if (isLoad) {
            return;
        }

        // Set before the ad request so later passes skip it.
        isLoad = true;
        if (MyApplication.getInstance().isCanGame()&&!UserDataCacheManager.getInstance().isColseAd()) {
            if (showNumInfober==1){
                showNumInfober++;
                Log.i("333333","mine");
                initCSJAD();
            }

        }
    }
    /**
     * Reapplies the ad container rule from lazyLoad; it is public, so other classes can call it
     * when isCanGame or isColseAd may have changed.
     */
    public void showAd(){
        if (MyApplication.getInstance().isCanGame()&&!UserDataCacheManager.getInstance().isColseAd()){
            flAd.setVisibility(View.VISIBLE);
        }else {
            flAd.setVisibility(View.GONE);
        }
    }
    /**
     * Holds a loaded full-screen ad only while it is being shown, then is cleared.
     */
    private TTFullScreenVideoAd ttFullScreenVideoAd;
    private TTAdNative mTTAdNative;
    private TTAdManager ttAdManager;
    /**
     * Creates the ad loader on first use and reuses it afterwards; if creation throws, the
     * exception is only printed and mTTAdNative stays null. Then requests a vertical full-screen
     * video ad for the given code id.
     */
    private void loadCSJInteractionAd(String jlID) {
        try {
            //创建TTAdNative对象,用于调用广告请求接口
            if (mTTAdNative == null) {
                ttAdManager = TTAdSdk.getAdManager();
                mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showNumber++;
        AdSlot create = new AdSlot.Builder()
                .setCodeId(jlID)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadFullScreenVideoAd(create, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("UnifiedInterstitialAD", "onError" + code + "::::" + message);
            }

            // A loaded ad is shown right away over mContext, which must be an Activity for the
            // cast, without waiting for the cached callback.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd = null;
                }
                ttFullScreenVideoAd = ad;
                ttFullScreenVideoAd.showFullScreenVideoAd((Activity) mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                ttFullScreenVideoAd = null;
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.i("UnifiedInterstitialAD", "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * Picks one of two ad sources by AdUtils.isShowKS(); on the feed-manager path a load error or
     * a render failure falls back to KsAdUtils.requestKSAd into the same container.
     */
    private void initCSJAD() {
        if (AdUtils.isShowKS()){
            KsCSJAdUtils.requestKSInfoAd(mContext,flAd);
        }else {
            // Ad width is the screen width in dp minus 24, and the requested height is
            // width*300/600, half the width; a screen 360 dp wide gives 336 by 168.
            int width = (int) DensityUtil.px2dp(DisplayUtil.getScreenWidth(mContext)) - 24;
            mAdFeedManager = new AdFeedManager((Activity) mContext, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    KsAdUtils.requestKSAd(mContext,flAd);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {

                }
            }, new MediationExpressRenderListener() {
                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    KsAdUtils.requestKSAd(mContext,flAd);
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdShow() {

                }
            });
            mAdFeedManager.loadAd("YOUR_CSJ_FEED_CODE_ID",flAd,width,width*300/600);
        }
    }

    /**
     * Shows a loading dialog and requests user info with checkpoint 0; both outcomes hide the
     * dialog.
     */
    private void getUserInfo(){
        showLoadDialog();
        IdiomRequest idiomRequest = new IdiomRequest();
        idiomRequest.checkpoint = 0;
        mSubscriptions.add(EnpcryptionRetrofitWrapper
                .getInstance()
                .getUserInfoN(idiomRequest)
                .subscribe(new Consumer<UserInfoResp>() {
                    @Override
                    public void accept(UserInfoResp respResponseBase) throws Exception {
                        hideLoadDialog();
                        // Cached before showView runs, because showView reads canWithdrawalMoney
                        // from the cache rather than from userInfo.
                        UserDataCacheManager.getInstance().saveUserInfo(respResponseBase.info);
                        userInfo = respResponseBase.info;
                        showView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only a toast is shown; userInfo and the displayed values keep
                        // what they had.
                        hideLoadDialog();
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }

    private UserInfo userInfo;
    /**
     * Fills the header from userInfo when present, otherwise from today's sign-in info; if both
     * are absent nothing changes.
     */
    private void showView() {
        if (userInfo!=null) {
            tvName.setText(TextUtils.isEmpty(userInfo.nickname) ? "宝宝" : userInfo.nickname);
            // With an avatar URL, mine_icon shows while loading and on error; without one the icon
            // is set directly.
            if (!TextUtils.isEmpty(userInfo.avatar)){
                CommonImageLoader.getInstance().load(userInfo.avatar).error(R.mipmap.mine_icon).placeholder(R.mipmap.mine_icon).into(ivHeadImg);
            }else {
                ivHeadImg.setImageResource(R.mipmap.mine_icon);
            }
            // The coin figure is the money amount times 10000: 0.35 gives 3500 passed to
            // getZeroPointMoney, while tvMoney gets the unscaled amount through getTwoPointMoney.
            BigDecimal bdm = new BigDecimal(10000);
            BigDecimal bdd = new BigDecimal(UserDataCacheManager.getInstance().getUserInfo().canWithdrawalMoney);
            tvCoins.setText(new StringBuffer().append(CalcUtils.getZeroPointMoney(bdd.multiply(bdm).floatValue())));
            tvMoney.setText(new StringBuffer().append(CalcUtils.getTwoPointMoney(bdd.floatValue())));
            tvId.setText("ID："+userInfo.userid);
        }else {
            TodaySignInfo todaySignInfo = MyApplication.getInstance().getTodaySignInfo();
            if (todaySignInfo!=null) {
                // Same 10000 scaling applied to today's sign-in money; the name, avatar and tvId
                // stay unchanged on this path.
                BigDecimal bdm = new BigDecimal(10000);
                BigDecimal bdd = new BigDecimal(todaySignInfo.todaySignMoney.floatValue());
                tvCoins.setText(new StringBuffer().append(CalcUtils.getZeroPointMoney(bdd.multiply(bdm).floatValue())));
                tvMoney.setText(new StringBuffer().append(CalcUtils.getTwoPointMoney(bdd.floatValue())));
            }
        }

    }

    /**
     * Unregisters from RxBus, matching initData, and destroys each ad object that is not null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (ttFullScreenVideoAd != null) {
            ttFullScreenVideoAd = null;
        }
        if (null != mTTAd) {
            mTTAd.destroy();
            mTTAd = null;
        }
        if (null != nativeExpressADView) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }

        if (null != unifiedInterstitialAD) {
            unifiedInterstitialAD.destroy();
            unifiedInterstitialAD = null;
        }
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    private TTNativeExpressAd mTTAd; //信息流
    private NativeExpressAD nativeExpressAD; //优量汇信息流
    private NativeExpressADView nativeExpressADView; //优量汇信息流
    /**
     * Created by initCSJAD on the feed-manager path and destroyed in onDestroy.
     */
    private AdFeedManager mAdFeedManager;
    private UnifiedInterstitialAD unifiedInterstitialAD;
    private View adView;
}
