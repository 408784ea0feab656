/*
 * Drives the account tab: it shows the user's nickname, avatar, ID and cached city, sends taps on
 * the header, settings, about and feedback views to the matching activities, and hosts a feed ad
 * in flAd. lazyLoad does its work only once the fragment is both initialised and visible. When the
 * user is logged in it fetches user info over the network and renders on success; otherwise it
 * renders from cached data. It also shows or hides the ad container and settings row by the
 * application's isCanGame flag. initCSJAD is retried from onResume after a delay, and onDestroy
 * unregisters from RxBus and releases the held ad objects.
 */
package com.dorrevik.tskj.fragment;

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

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;
import cn.frank.androidlib.widget.CircleImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.AboutActivity;
import com.dorrevik.tskj.activity.user.FeedbackActivity;
import com.dorrevik.tskj.activity.user.LoginActivity;
import com.dorrevik.tskj.activity.user.UserSetActivity;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.manager.AdFeedManager;
import com.dorrevik.tskj.data.entity.IPLocation;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.data.entity.coin.TodaySignInfo;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.IdiomRequest;
import com.dorrevik.tskj.net.resp.UserInfoResp;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.splash.FeedFrequencyController;
import com.dorrevik.tskj.utils.DisplayUtil;
import com.dorrevik.tskj.widget.FeedAdHeightStrategy;
import com.hwangjr.rxbus.RxBus;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;

/**
 * <pre>
 *     desc   : 我的
 * </pre>
 */
public class MineFragment extends AbsTemplateTitleBarFragment {
    /**
     * Assigned by MineFragment_ViewBinding from the frag_mine layout and set back to null by its
     * unbind, so these views are usable only between binding and unbinding.
     */
    @BindView(R.id.frag_mine_iv_headImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.frag_mine_tv_name)
    TextView tvName;
    @BindView(R.id.frag_mine_tv_userid)
    TextView tvId;

    @BindView(R.id.frag_mine_fl_ad)
    FrameLayout flAd;
    /**
     * Holds a full-screen video ad only while loadCSJInteractionAd's load callback is showing it;
     * it is cleared right after showFullScreenVideoAd returns.
     */
    private TTFullScreenVideoAd ttFullScreenVideoAd;
    /**
     * Created lazily on the first loadCSJInteractionAd call from TTAdSdk's manager, using the
     * application context rather than the Activity.
     */
    private TTAdNative mTTAdNative;
    private TTAdManager ttAdManager;
    @BindView(R.id.frag_mine_ll_setting)
    LinearLayout llSetting;
    private UserInfo userInfo;
    private final float lastMoney = 0.00f;
    /**
     * Starts at 1 and is incremented on every loadCSJInteractionAd call, whether or not the load
     * succeeds.
     */
    private int showNumber = 1;
    private int showNumInfober = 1;
    private TTNativeExpressAd mTTAd;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private UnifiedInterstitialAD unifiedInterstitialAD;
    private View adView;
    /**
     * Replaced by each initCSJAD call that passes its ID and frequency checks, and destroyed in
     * onDestroy; only the most recent instance is referenced.
     */
    private AdFeedManager mAdFeedManager;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Paired with the unregister call in onDestroy, so this fragment receives bus events for
        // its whole lifetime after initData.
        RxBus.get().register(this);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is used; getUserInfo calls the network wrapper directly and manages its own
        // subscription.
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_mine;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * The header image and name share one branch that does nothing when isCanGame is false.
     * Otherwise a logged-out user goes to LoginActivity and a logged-in one goes to
     * UserSetActivity. The settings row applies the same login split without the isCanGame check,
     * although lazyLoad hides that row whenever isCanGame is false.
     */
    @OnClick({R.id.frag_mine_iv_headImg, R.id.frag_mine_tv_name, R.id.frag_mine_ll_about, R.id.frag_mine_ll_feelback, R.id.frag_mine_ll_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_mine_iv_headImg:
            case R.id.frag_mine_tv_name:
                if (!MyApplication.getInstance().isCanGame()) {
                    return;
                }
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                } else {
                    startActivity(new Intent(mContext, UserSetActivity.class));
                }

                break;
            case R.id.frag_mine_ll_about:
                AboutActivity.startActivity(mContext);
                break;
            case R.id.frag_mine_ll_feelback:
                FeedbackActivity.startActivity(mContext);
                break;
            case R.id.frag_mine_ll_setting:
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                } else {
                    startActivity(new Intent(mContext, UserSetActivity.class));
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Both base-class flags must hold; returning early keeps the bound views from being
        // touched before the layout exists or while the tab is hidden.
        if (!isInit || !isVisible) {
            return;
        }
        // Logged-in users trigger a network fetch that calls showView only on success. Logged-out
        // users render at once with whatever userInfo currently holds.
        if (UserDataCacheManager.getInstance().isLogin()) {
            getUserInfo();
        } else {
            showView();
        }
        if (MyApplication.getInstance().isCanGame()) {
            flAd.setVisibility(View.VISIBLE);
            llSetting.setVisibility(View.VISIBLE);
        } else {
            flAd.setVisibility(View.GONE);
            llSetting.setVisibility(View.GONE);
        }
        // isLoad only records that the first pass happened: both branches call initCSJAD under the
        // same isCanGame check. initCSJAD itself turns a repeat call into reuse when flAd already
        // has children.
        if (!isLoad) {
            isLoad = true;
            if (MyApplication.getInstance().isCanGame()) {
                initCSJAD();
            }
        } else {
            if (MyApplication.getInstance().isCanGame()) {
                initCSJAD();
            }
        }
    }


    /**
     * The null check covers calls made before binding or after unbind, when flAd is null.
     */
    public void showAd() {
        if (null != flAd) {
            flAd.setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads a vertical full-screen video ad for the given code ID and shows it straight from the
     * load callback, casting mContext to Activity, so the fragment must be hosted by an Activity.
     * If creating the ad native throws, the stack trace is printed and execution continues to the
     * load call.
     */
    private void loadCSJInteractionAd(String csjAdId) {
        try {
            if (mTTAdNative == null) {
                ttAdManager = TTAdSdk.getAdManager();
                mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showNumber++;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjAdId)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i("UnifiedInterstitialAD", "onError" + i + "::::" + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The reference is set only for the duration of the show call and then dropped, so
                // no video ad is kept between loads; load errors and cache events are only logged.
                if (MineFragment.this.ttFullScreenVideoAd != null) {
                    MineFragment.this.ttFullScreenVideoAd = null;
                }
                MineFragment.this.ttFullScreenVideoAd = ttFullScreenVideoAd;
                MineFragment.this.ttFullScreenVideoAd.showFullScreenVideoAd((Activity) mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                MineFragment.this.ttFullScreenVideoAd = null;
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.i("UnifiedInterstitialAD", "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * 初始化穿山甲信息流广告（加载一次，复用）
     */
    private void initCSJAD() {
        // 如果已经有广告，直接显示，不重新加载
        if (flAd != null && flAd.getChildCount() > 0) {
            Log.d("MineFragment", "复用已有信息流广告，跳过重复加载");
            flAd.setVisibility(View.VISIBLE);
            return;
        }

        // 获取广告位ID
        String feedAdId = AdStrategyManager.getCodeId((Activity) mContext, AdStrategyManager.AdScene.FEED);
        // A null or empty code ID aborts without changing flAd's visibility, so a previously shown
        // container stays as it was.
        if (feedAdId == null || feedAdId.isEmpty()) {
            Log.e("MineFragment", "无法获取信息流广告位 ID");
            return;
        }
        // 检查频率限制
        if (!FeedFrequencyController.canShow((Activity) mContext, "mine")) {
            Log.d("MineFragment", "信息流广告展示频率受限，跳过加载");
            if (flAd != null) {
                flAd.setVisibility(View.GONE);
            }
            return;
        }

        Log.d("MineFragment", "加载信息流广告，广告位ID: " + feedAdId);
        // 计算建议的广告高度（使用统一策略）
        int recommendedHeight = FeedAdHeightStrategy.getRecommendedHeight(
                FeedAdHeightStrategy.AdScene.LIST
        );

        // 计算建议的广告宽度（屏幕宽度减去左右 margin）
        int screenWidth = DisplayUtil.getScreenWidth(mContext);
        // The width is in dp: screen pixels are converted to dp and 24 is taken off for the side
        // margins. For example, if px2dp divides by a density of 3, a 1080 px screen gives 360 -
        // 24 = 336.
        int adWidthPx = (int) DensityUtil.px2dp(screenWidth) - 24;
        // 初始化广告管理器
        mAdFeedManager = new AdFeedManager(
                ((Activity) mContext),
                // 穿山甲原生监听器
                new TTAdNative.FeedAdListener() {
                    // A load failure hides the whole container, so no empty frame is left on
                    // screen.
                    @Override
                    public void onError(int code, String message) {
                        Log.e("MineFragment", "信息流广告加载失败: " + code + ", " + message);
                        if (flAd != null) {
                            flAd.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        // This listener never adds views itself: flAd is handed to
                        // AdFeedManager.loadAd below. Here only an empty or null list leads to
                        // hiding the container.
                        if (ads != null && !ads.isEmpty()) {
                            Log.d("MineFragment", "信息流广告加载成功");
                        } else {
                            Log.e("MineFragment", "信息流广告列表为空");
                            if (flAd != null) {
                                flAd.setVisibility(View.GONE);
                            }
                        }
                    }
                },
                // Mediation 渲染监听器
                new MediationExpressRenderListener() {
                    // A render failure is only logged, and the container keeps its current
                    // visibility.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e("MineFragment", "信息流广告渲染失败: " + code + ", " + msg);
                    }

                    @Override
                    public void onAdClick() {
                        Log.d("MineFragment", "信息流广告点击");
                    }

                    // Each reported show is recorded under the "mine" key, the same key that
                    // canShow checks before loading. This ties the frequency limit to actual
                    // impressions rather than to load attempts.
                    @Override
                    public void onAdShow() {
                        Log.d("MineFragment", "信息流广告展示");
                        // 记录展示，用于频率控制
                        FeedFrequencyController.recordShow((Activity) mContext, "mine");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        Log.d("MineFragment", "信息流广告渲染成功");
                    }
                }
        );
        // 加载广告
        mAdFeedManager.loadAd(
                feedAdId,
                flAd,
                adWidthPx,
                recommendedHeight,
                FeedAdHeightStrategy.AdScene.LIST
        );
    }

    /**
     * Shows a loading dialog, requests user info with checkpoint 0 and adds the subscription to
     * mSubscriptions. On success it caches pr.info before assigning userInfo and calling showView;
     * that order matters because showView reads canWithdrawalMoney back from the cache. On failure
     * it hides the dialog and toasts the error message, leaving the views unchanged.
     */
    private void getUserInfo() {
        showLoadDialog();
        IdiomRequest req = new IdiomRequest();
        req.checkpoint = 0;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getUserInfoN(req).subscribe(new Consumer<UserInfoResp>() {
                    @Override
                    public void accept(UserInfoResp pr) throws Exception {
                        hideLoadDialog();
                        UserDataCacheManager.getInstance().saveUserInfo(pr.info);
                        userInfo = pr.info;
                        showView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * With userInfo set, the name falls back to the fixed default when nickname is empty. The
     * avatar loads through CommonImageLoader with the default head as placeholder and error image,
     * or uses the default head directly when no avatar URL exists. Without userInfo, only tvId is
     * touched, and only when a city is cached.
     */
    private void showView() {
        if (userInfo != null) {
            tvName.setText(TextUtils.isEmpty(userInfo.nickname) ? "宝宝" : userInfo.nickname);
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                CommonImageLoader.getInstance().
                        load(userInfo.avatar)
                        .error(R.mipmap.icon_defaut_head)
                        .placeholder(R.mipmap.icon_defaut_head)
                        .into(ivHeadImg);
            } else {
                ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
            }
            BigDecimal bigDecimalLast = new BigDecimal(10000);
            // Reads from the cache rather than from userInfo; getUserInfo saves the response there
            // before calling this method.
            BigDecimal bigDecimal = new BigDecimal(UserDataCacheManager.getInstance().getUserInfo().canWithdrawalMoney);
            IPLocation ipLocation = UserDataCacheManager.getInstance().getLocationIP();
            // Without a cached city, tvId keeps its previous text, including on the logged-in path
            // where the user ID is then not shown.
            if (ipLocation != null && !TextUtils.isEmpty(ipLocation.city)) {
                tvId.setText("ID：" + userInfo.userid + "  " + ipLocation.city);
            }
        } else {
            TodaySignInfo todaySignInfo = MyApplication.getInstance().getTodaySignInfo();
            if (null != todaySignInfo) {
                BigDecimal bigDecimalLast = new BigDecimal(10000);
                BigDecimal bigDecimal = new BigDecimal(todaySignInfo.todaySignMoney.floatValue());
            }
            IPLocation ipLocation = UserDataCacheManager.getInstance().getLocationIP();
            if (ipLocation != null && !TextUtils.isEmpty(ipLocation.city)) {
                tvId.setText(ipLocation.city);
            }
        }

    }

    /**
     * Unregisters from RxBus to match initData, then destroys and nulls each held ad object.
     * mAdFeedManager is destroyed but its reference is kept.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (ttFullScreenVideoAd != null) {
            ttFullScreenVideoAd = null;
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
        if (unifiedInterstitialAD != null) {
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
        // Schedules initCSJAD 1.5 s later. The delayed block rechecks isAdded and mContext because
        // the fragment may detach during the wait. When lazyLoad has already filled flAd, the
        // child-count check in initCSJAD turns this second call into a reuse.
        if (flAd != null && mContext != null) {
            flAd.postDelayed(() -> {
                if (isAdded() && mContext != null && MyApplication.getInstance().isCanGame()) {
                    initCSJAD();
                }
            }, 1500);
        }

    }
}
