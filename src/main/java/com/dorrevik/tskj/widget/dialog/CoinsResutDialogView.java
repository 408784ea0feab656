/*
 * Shows a bottom popup that reports a coin reward and the user's new coin and cash totals, reveals
 * its close button and enables its get button only after a short countdown, and fills an ad slot.
 * onCreate binds the views, works out the amounts from money and the cached user info, and places
 * either the supplied adView or a freshly loaded feed ad into flAd. It also starts a one-second
 * timer whose Disposable lives in mSubscriptions. Either button may first start a full-screen ad
 * at most once per calendar day, then dismisses the popup and notifies the FinishListener;
 * onDismiss empties the ad container, disposes the tracked subscriptions and destroys the ad
 * managers.
 */
package com.dorrevik.tskj.widget.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import cn.frank.androidlib.imageloader.CommonImageLoader;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.manager.AdBannerManager;
import com.dorrevik.tskj.config.manager.AdFeedManager;
import com.dorrevik.tskj.config.manager.AdInterstitialFullManager;
import com.dorrevik.tskj.utils.AdUtils;
import com.dorrevik.tskj.utils.ApiCallBackUtils;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.utils.KsAdUtils;
import com.dorrevik.tskj.utils.KsCSJAdUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 金币体现弹窗
 */
public class CoinsResutDialogView extends BottomPopupView implements View.OnClickListener {


    /**
     * Views filled in by ButterKnife.bind in onCreate; they are null until then, so no code may
     * touch them earlier.
     */
    @BindView(2131297611)
    FrameLayout flAd;
    @BindView(2131297612)
    ImageView ivAd;
    @BindView(2131297614)
    ImageView ivClose;
    @BindView(2131297616)
    TextView tvTime;
    @BindView(2131297613)
    ImageView ivFlag;
    @BindView(2131297619)
    TextView tvWing;
    @BindView(2131297618)
    TextView tvTotalWing;
    @BindView(2131297617)
    TextView tvTotalMoney;
    @BindView(2131297615)
    TextView tvGet;
    /**
     * Held as a Context but cast to Activity whenever ads are loaded or shown, so the popup must
     * be created with an Activity.
     */
    private final Context mContext;
    private FinishListener finishListener;
    protected final String TAG = getClass().getSimpleName();
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    /**
     * Countdown seconds; each timer tick subtracts one before the check, so the first number shown
     * is 4.
     */
    private int time = 5;
    /**
     * Ad view prepared by the caller; when null, onCreate loads a feed ad into flAd itself
     * instead.
     */
    private final View adView;
    /**
     * Reward in the same unit as the 元 total; the coin labels show it multiplied by 10000.
     */
    private final float money;
    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;
    private AdBannerManager mAdBannerManager;
    private AdFeedManager mAdFeedManager;
    private TTNativeExpressAd mTTAd;
    private AdInterstitialFullManager mAdInterstitialFullManager;


    /**
     * Only stores its arguments; all view work waits for onCreate, because the views are not bound
     * yet.
     */
    public CoinsResutDialogView(Context context, float money, View adDateByView) {
        super(context);
        this.mContext = context;
        this.money = money;
        adView = adDateByView;
    }

    /**
     * Both buttons run the same daily gate before dismissing. The full-screen ad starts only when
     * the cached date string differs from today's yyyy-MM-dd in the default time zone and
     * isCanGame is true. The date is saved before loading, so a failed load still uses up that
     * day's turn.
     */
    @OnClick({2131297615, 2131297614})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131297615:
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                if (!UserDataCacheManager.getInstance().getShowOneAdDateByFirsCoins().equals(format.format(date)) && MyApplication.getInstance().isCanGame()) {
                    UserDataCacheManager.getInstance().setShowOneAdDateByFirsCoins(format.format(date));
                    loadCSJInteractionAd();
                }
                dismiss();
                // The listener is optional; onGet fires only for tvGet and onClose only for
                // ivClose.
                if (finishListener != null)
                    finishListener.onGet();
                break;
            case 2131297614:
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = new Date();
                if (!UserDataCacheManager.getInstance().getShowOneAdDateByFirsCoins().equals(format1.format(date1)) && MyApplication.getInstance().isCanGame()) {
                    UserDataCacheManager.getInstance().setShowOneAdDateByFirsCoins(format1.format(date1));
                    loadCSJInteractionAd();
                }
                dismiss();
                if (finishListener != null)
                    finishListener.onClose();
                break;
        }
    }

    /**
     * Order matters: the popupInfo flags are set first so the popup can be left only through its
     * two buttons, and ButterKnife.bind must come before every view access below.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // Amounts go through BigDecimal and are scaled by 10000 for the coin labels. With money
        // 0.05 and a logged-in canWithdrawalMoney of 1.2, tvWing gets about 500, tvTotalWing about
        // 12500 and tvTotalMoney ≈1.25元, each formatted by CalcUtils. A logged-out user counts as
        // 0, so both totals equal the reward alone.
        BigDecimal divide = new BigDecimal(10000);
        BigDecimal bigDecimal = new BigDecimal(money);
        BigDecimal userMoney = new BigDecimal(0);
        if (UserDataCacheManager.getInstance().isLogin())
            userMoney = new BigDecimal(UserDataCacheManager.getInstance().getUserInfo().canWithdrawalMoney);
        tvWing.setText(new StringBuffer().append(CalcUtils.getZeroPointMoney(bigDecimal.multiply(divide).floatValue())).toString());
        tvTotalWing.setText(new StringBuffer().append(CalcUtils.getZeroPointMoney(bigDecimal.add(userMoney).multiply(divide).floatValue())).toString());
        tvTotalMoney.setText(new StringBuffer().append("≈").append(CalcUtils.getTwoPointMoney(bigDecimal.add(userMoney).floatValue())).append("元"));
        // The slot stays hidden unless isCanGame is true. When adView is present it is attached
        // directly; otherwise initCSJAD fills flAd later, once its request completes.
        flAd.setVisibility(GONE);
        if (adView != null) {
            if (MyApplication.getInstance().isCanGame()) {
                flAd.setVisibility(View.VISIBLE);
                // Clears whatever the container already holds so adView becomes its only child.
                flAd.removeAllViews();
                flAd.addView(adView);
            }
        } else {
            if (MyApplication.getInstance().isCanGame()) {
                flAd.setVisibility(View.VISIBLE);
                initCSJAD();
            }
        }
        CommonImageLoader.getInstance().load(2131623939)
                .error(2131623939)
                .placeholder(2131623939)
                .into(ivAd);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivFlag, "rotation", 0.0f, 360.0f);  //让控件沿z轴旋转
        objectAnimator.setInterpolator(new LinearInterpolator());  //匀速
        objectAnimator.setDuration(5000);  //周期
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);  //执行次数，-1代表一直旋转
        objectAnimator.start();
        // Ticks start at once and then come every second on the main thread. Trace with time 5:
        // the ticks at 0, 1, 2 and 3 seconds show 4, 3, 2 and 1. The tick at 4 seconds makes time
        // 0, which hides tvTime, shows ivClose and enables tvGet. Later ticks go below zero and
        // just repeat that branch until onDismiss disposes the subscription.
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        time -= 1;
                        if (time > 0) {
                            tvTime.setText(String.valueOf(time));
                        } else {
                            tvTime.setVisibility(GONE);
                            ivClose.setVisibility(View.VISIBLE);
                            tvGet.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }


                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Picks the ad source for flAd. When AdUtils.isShowKS is true, KsCSJAdUtils handles the
     * request alone. Otherwise an AdFeedManager loads a feed ad, and if loading or rendering
     * fails, KsAdUtils.requestKSAd fills the same container instead.
     */
    private void initCSJAD() {
        if (AdUtils.isShowKS()) {
            KsCSJAdUtils.requestKSInfoAd(mContext, flAd);
            return;
        }
        // The manager is kept in a field so onDismiss can destroy it.
        mAdFeedManager = new AdFeedManager((Activity) mContext, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                KsAdUtils.requestKSAd(mContext, flAd);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {

            }
        }, new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String s, int i) {
                KsAdUtils.requestKSAd(mContext, flAd);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {

            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
            }

        });
        mAdFeedManager.loadAd("YOUR_FEED_AD_SLOT_ID", flAd, 290, 0);
    }

    /**
     * Loads and shows a full-screen video through AdInterstitialFullManager. Only a load error
     * triggers the fallback, requestFullScreenKSAd; every show, close and cache callback does
     * nothing.
     */
    private void loadCSJInteractionAd() {
        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                requestFullScreenKSAd(mContext, 0L);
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
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        mAdInterstitialFullManager.laodAndShowAd("YOUR_FULLSCREEN_AD_SLOT_ID");
    }


    /**
     * 快手视频插全屏广告
     */
    public void requestFullScreenKSAd(Context context, long posid) {
        // Builds a scene for posid and asks the KsAdSDK load manager for a full-screen video. The
        // result arrives only through the listener, so this method returns before anything is
        // shown.
        KsScene scene = new KsScene.Builder(posid)
                .build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "全屏视频⼴告请求失败" + i + s);
            }

            // Only logs; the ad is shown from onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                Log.d(TAG, "全屏视频⼴告数据请求成功");

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                // A null or empty list is ignored. Otherwise only the first ad is used, and only
                // if isAdEnable reports it ready; if not, the wait message is logged.
                if (list != null && list.size() > 0) {
                    KsFullScreenVideoAd ksFullScreenVideoAd = list.get(0);
                    if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable()) {
                        ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                // Each click is reported through ApiCallBackUtils, which receives
                                // this popup's mSubscriptions list; the other callbacks only log.
                                ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                                Log.d(TAG, "全屏视频⼴告点击");
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.d(TAG, "全屏视频⼴告关闭");
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                Log.d(TAG, "全屏视频⼴告播放出错");
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.d(TAG, "全屏视频⼴告播放完成");
                            }

                            @Override
                            public void onVideoPlayStart() {
                                Log.d(TAG, "全屏视频⼴告播放开始");
                            }

                            @Override
                            public void onSkippedVideo() {
                                Log.d(TAG, "全屏视频⼴告播放跳过");
                            }
                        });
                        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                                .videoSoundEnable(true) // 是否初始设置为有声播放
                                .build();
                        // context must be an Activity here or the cast throws ClassCastException;
                        // the ad starts with sound on.
                        ksFullScreenVideoAd.showFullScreenVideoAd((Activity) context, config);
                    } else {
                        Log.d(TAG, "暂⽆可⽤全屏视频⼴告，请等待缓存加载或者重新刷新");
                    }
                }
            }
        });
    }


    /**
     * Releases what onCreate and the ad loaders set up. The ad views leave flAd, and each live
     * Disposable is disposed so the countdown stops touching views. The list is then cleared so a
     * later dismiss finds nothing, and whichever managers exist are destroyed.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (flAd != null)
            flAd.removeAllViews();
        if (mSubscriptions != null) {
            for (Disposable disposable : mSubscriptions) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mSubscriptions.clear();
        }
        if (mAdBannerManager != null) {
            mAdBannerManager.destroy();
        }
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
    }

    /**
     * Layout resource that BottomPopupView inflates; it must contain every id bound above.
     */
    @Override
    protected int getImplLayoutId() {
        return 2131493193;
    }

    /**
     * Callbacks for the two buttons, each delivered after dismiss() has been called.
     */
    public interface FinishListener {
        void onClose();

        void onGet();
    }

    /**
     * Optional; without a listener both buttons still dismiss the popup.
     */
    public void setOnClickFinishListener(FinishListener listener) {
        finishListener = listener;
    }
}
