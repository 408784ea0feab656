/*
 * Shows the daily sign-in reward as a bottom popup and lets the user pick a normal sign-in, a
 * senior sign-in, or close. When constructed, the popup formats today's reward and the user's
 * balance, starts two looping animations, loads a feed ad into the ad frame when allowed, and
 * preloads a full-screen ad. Choosing an option (or pressing back) stores the choice in `click`
 * and runs a chain of full-screen video ads that falls back from one network to the other.
 * Whenever that chain ends, `callback()` counts down and reports the stored choice to the
 * `FinishListener` before dismissing. `onDismiss` cancels the animations, disposes the countdown
 * and destroys the ad managers.
 */
package com.fentelor.pedometer.widget.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fentelor.androidlib.imageloader.CommonImageLoader;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.config.manager.AdBannerManager;
import com.fentelor.pedometer.config.manager.AdFeedManager;
import com.fentelor.pedometer.config.manager.AdInterstitialFullManager;
import com.fentelor.pedometer.data.entity.coin.TodaySignInfo;
import com.fentelor.pedometer.utils.AdUtils;
import com.fentelor.pedometer.utils.ApiCallBackUtils;
import com.fentelor.pedometer.utils.CalcUtils;
import com.fentelor.pedometer.utils.KsAdUtils;
import com.fentelor.pedometer.utils.KsCSJAdUtils;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Describe:签到弹窗
 */

public class SignTipsDialogView extends BottomPopupView implements
        View.OnClickListener {
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.ll_senior_sign)
    LinearLayout llSeniorSign;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_mine_coins)
    TextView tvMineCoins;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.iv_ad_flag)
    ImageView ivFlag;
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Cast to Activity by every ad call, so the popup must be built with an Activity context or
     * those casts throw ClassCastException.
     */
    private final Context mContext;
    private FinishListener finishListener;
    /**
     * Supplies today's sign-in money and the count of earlier consecutive days; it must be
     * non-null before onCreate runs.
     */
    private TodaySignInfo todaySignInfo;
    private TTAdNative mTTAdNative;
    private View adView;
    private TTNativeExpressAd mTTAd;
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    private TTAdManager ttAdManager;
    private TTFullScreenVideoAd ttFullScreenVideoSignAd;
    private AdFeedManager mAdFeedManager;
    private AdInterstitialFullManager mAdInterstitialFullManager;
    private AdBannerManager mAdBannerManager;
    private AnimatorSet animatorSet;
    private ObjectAnimator objectAnimator;
    /**
     * Countdown shared by every `callback()` subscription; it only ever decreases, so it reaches 0
     * exactly once and the listener is notified once.
     */
    private int time = 2;
    /**
     * User choice: -1 means none yet, 1 normal sign-in, 2 senior sign-in, 3 close or back. Any
     * value other than -1 blocks further clicks and back presses.
     */
    private int click = -1;
    /**
     * Set only when the preloaded full-screen ad has loaded; `loadCSJInteractionSignAd` checks it
     * to decide between showing that ad and requesting a fallback ad.
     */
    private boolean isPreLoad = false;

    public SignTipsDialogView(Context context, TodaySignInfo todaySignInfo) {
        super(context);
        mContext = context;
        this.todaySignInfo = todaySignInfo;
        this.adView = adView;
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_view_sign_tips;
    }

    @Override
    @OnClick({R.id.tv_default_sign, R.id.tv_senior_sign, R.id.iv_close})
    public void onClick(View v) {
        // Each branch returns early once a choice exists, so repeated taps while an ad is loading
        // or showing cannot start a second ad chain or overwrite `click`.
        switch (v.getId()){
            case R.id.tv_senior_sign://高级签到
                if (click != -1) return;
                click = 2;
                requestFullScreenKSAdRate(mContext);
                break;
            case R.id.tv_default_sign://普通签到
                if (click != -1) return;
                click = 1;
                requestFullScreenKSAdRate(mContext);
                break;
            // Closing skips the ad chain entirely and notifies the listener at once, unlike the
            // back key, which runs the ads first.
            case R.id.iv_close://暂不签到
                if (click != -1) return;
                click = 3;
                if (finishListener != null){
                    finishListener.onClose();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Turns off dragging, back-press and outside-touch dismissal, so the popup closes only
        // through the buttons, the ad chain, or the back handling in `onKeyDown`.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // Money is converted to coins at 10000 coins per unit; for example, a sign money of 0.05
        // gives about 500 coins before `getZeroPointMoney` formats it.
        BigDecimal bdt = new BigDecimal(10000);
        BigDecimal todaySign = new BigDecimal(todaySignInfo.todaySignMoney.floatValue());

        //签到天数与获得的金币
        StringBuffer sb = new StringBuffer();
        // The displayed day is `continueSiginDayNumber + 1`, counting today's sign-in; with 4
        // earlier days the text starts "已签到5天,获得".
        sb.append("已签到")
                .append(todaySignInfo.continueSiginDayNumber + 1)
                .append("天,获得")
                .append(CalcUtils.getZeroPointMoney(todaySign.multiply(bdt).floatValue()))
                .append("金币");

        SpannableString style = new SpannableString(sb.toString());
        // Highlights only the day number: "已签到" is 3 chars, so with day 5 the span is [3, 4), and
        // with day 12 it is [3, 5).
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE700")), 3, String.valueOf(todaySignInfo.continueSiginDayNumber + 1).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        StringBuffer sbEnd = new StringBuffer();
        sbEnd.append("已签到")
                .append(todaySignInfo.continueSiginDayNumber + 1)
                .append("天,获得");
        // Highlights the coin amount: the span starts after the prefix "已签到5天,获得" (8 chars when
        // the day has one digit) and ends where the formatted coin string ends, leaving "金币"
        // unstyled.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE700")), sbEnd.toString().length(), new StringBuffer().append("已签到")
                .append(todaySignInfo.continueSiginDayNumber + 1)
                .append("天,获得")
                .append(CalcUtils.getZeroPointMoney(todaySign.multiply(bdt).floatValue()))
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvToday.setText(style);

        // Start 9 is the length of "连续签到7天最高领" and end 16 is the length of the whole string, so
        // only "88元现金红包" is colored.
        setTexViewByStyle(tvContinue, new ForegroundColorSpan(Color.parseColor("#FFE700")),
                new StringBuffer().append("连续签到7天最高领").length(), new StringBuffer().append("连续签到7天最高领88元现金红包").length(), new StringBuffer().append("连续签到7天最高领88元现金红包").toString());

        if (UserDataCacheManager.getInstance().isLogin()) {
            // For a logged-in user, the balance line shows today's reward plus the withdrawable
            // money, as coins (×10000) and as money with two decimals. A logged-out user sees only
            // today's reward.
            BigDecimal totalMoney = new BigDecimal(UserDataCacheManager.getInstance().getUserInfo().canWithdrawalMoney);//现金红包
            tvMineCoins.setText(new StringBuffer().append(CalcUtils.getZeroPointMoney(todaySign.add(totalMoney).multiply(bdt).floatValue()))
                    .append("≈").append(CalcUtils.getTwoPointMoney(todaySign.add(totalMoney).floatValue()))
                    .append("元"));
        } else {
            tvMineCoins.setText(new StringBuffer()
                    .append(CalcUtils.getZeroPointMoney(todaySign.multiply(bdt).floatValue()))
                    .append("≈").append(CalcUtils.getTwoPointMoney(todaySign.floatValue()))
                    .append("元"));
        }

        // The ad frame stays hidden unless `isCanGame()` is true; only then is a feed ad requested
        // into it.
        flAd.setVisibility(View.GONE);
        if (MyApplication.getInstance().isCanGame()) {
            flAd.setVisibility(View.VISIBLE);
            initCSJAD();
        }
        CommonImageLoader.getInstance().load(R.drawable.icon_watch_ad_notify).error(R.drawable.icon_watch_ad_notify).placeholder(R.drawable.icon_watch_ad_notify).into(ivAd);
        // Pulses the senior sign-in button from 1 to 1.05 and back over 1500 ms, and spins the ad
        // flag one turn every 5000 ms. Both animations repeat forever until `onDismiss` cancels
        // them.
        animatorSet = new AnimatorSet();
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(llSeniorSign, "scaleX", 1f, 1.05f, 1f);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(llSeniorSign, "scaleY", 1f, 1.05f, 1f);
        // A repeat count of -1 is `ValueAnimator.INFINITE`, so each child animator loops inside
        // the set.
        scaleAnimatorX.setRepeatCount(-1);
        scaleAnimatorY.setRepeatCount(-1);
        animatorSet.setDuration(1500);
        animatorSet.play(scaleAnimatorX).with(scaleAnimatorY);
        animatorSet.start();
        objectAnimator = ObjectAnimator.ofFloat(ivFlag, "rotation", 0f,360f);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(5000);
        objectAnimator.setRepeatCount(-1);
        objectAnimator.start();

        // Preloading here, while the popup first shows, gives the full-screen ad time to load
        // before the user taps, which is what sets `isPreLoad`.
        loadCSJInteractionSignAdPre();
    }

    /**
     * 给TextView的指定区间设置样式
     */
    private void setTexViewByStyle(TextView tv, ParcelableSpan style, int start, int end, String content) {
        // Applies one span over [start, end) of `content`; a `URLSpan` also needs
        // `LinkMovementMethod` for the link to respond to taps.
        SpannableString sp = new SpannableString(content);
        sp.setSpan(style, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
        if (style instanceof URLSpan) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 加载广告
     */
    private void initCSJAD() {
        // Loads the feed ad from one network or the other; when the second network's feed fails to
        // load or render, `KsAdUtils.requestKSAd` fills the same frame instead.
        if (AdUtils.isShowKS()){
            KsCSJAdUtils.requestKSInfoAd(mContext,flAd);
        }else {
            mAdFeedManager = new AdFeedManager((Activity) mContext, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int i, String s) {
                    //加载失败走快手信息流
                    KsAdUtils.requestKSAd(mContext,flAd);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {

                }
            }, new MediationExpressRenderListener() {
                @Override
                public void onRenderSuccess(View view, float v, float v1, boolean b) {

                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    //加载失败走快手信息流
                    KsAdUtils.requestKSAd(mContext,flAd);
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdShow() {

                }
            });
            // Requests the feed ad into `flAd`; `onDismiss` later removes the frame's views and
            // destroys this manager.
            mAdFeedManager.loadAd("948271294", flAd, 290, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once a choice is being processed, key events are not consumed here and are not passed
        // on.
        if (click != -1) return false;
        //监听返回
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back counts as a close (3), but unlike the close button it goes through the
            // full-screen ad chain before `callback()` reports `onClose`.
            click = 3;
            requestFullScreenKSAdRate(mContext);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Disposing `mSubscriptions` also stops any running `callback()` interval, so no listener
        // call or second `dismiss` happens after the popup is gone.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        if (flAd != null) {
            flAd.removeAllViews();
        }
        //内存回收
        if (mSubscriptions != null) {
            for (Disposable disposable : mSubscriptions) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mSubscriptions.clear();
        }
        if (mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.destroy();
        }
        if (mAdBannerManager != null) {
            mAdBannerManager.destroy();
        }
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
    }

    /**
     * `callback()` calls exactly one method, chosen by `click`: 1 calls `onDefaultSign`, 2 calls
     * `onSeniorSing`, and anything else calls `onClose`. The close button calls `onClose`
     * directly.
     */
    public interface FinishListener {
        void onDefaultSign();

        void onSeniorSing();

        void onClose();

    }

    /**
     * 预加载签到全屏广告
     */
    private void loadCSJInteractionSignAdPre() {
        // Load errors are ignored on purpose: `isPreLoad` then stays false, and
        // `loadCSJInteractionSignAd` falls back to `requestFullScreenKSAd`.
        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                isPreLoad = true;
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
                // Closing the preloaded ad is the point where this path finishes the sign-in flow.
                callback();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        mAdInterstitialFullManager.laodAdWithCallback("102848536");
    }

    /**
     * 签到全屏广告
     */
    private void loadCSJInteractionSignAd() {
        // Middle step of the ad chain: it shows the preloaded ad if one is ready, otherwise it
        // asks for a video ad from the other network with a fixed scene id.
        if (isPreLoad && mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.showAd();
        } else {
            requestFullScreenKSAd(mContext,17294000003L);
        }
    }

    /**
     * `interval(0, 500)` fires at 0 ms and 500 ms, taking `time` from 2 to 1 to 0, so the listener
     * is called about half a second after the ad closes. The interval keeps ticking until
     * `onDismiss` disposes it, but later ticks only push `time` below 0. If `callback()` runs more
     * than once, the shared counter still reaches 0 just once.
     */
    private void callback() {
        mSubscriptions.add(Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        time--;
                        if (time == 0) {
                            if (click == 1) {
                                if (finishListener != null) finishListener.onDefaultSign();
                                dismiss();
                            } else if (click == 2) {
                                if (finishListener != null) finishListener.onSeniorSing();
                                dismiss();
                            } else {
                                if (finishListener != null) finishListener.onClose();
                                dismiss();
                            }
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
     * Entry point of the ad chain for every choice except the close button. When that network is
     * enabled, it tries its full-screen video first; a load error, an empty list, a disabled ad or
     * a play error all drop to `loadCSJInteractionSignAd`.
     */
    public void requestFullScreenKSAdRate(Context context) {
        if (!AdUtils.isShowKS()){
            loadCSJInteractionSignAd();
            return;
        }
        KsScene scene = new KsScene.Builder(17294000003L).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "全屏视频⼴告请求失败" + code + msg);
                loadCSJInteractionSignAd();
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                Log.d(TAG, "全屏视频⼴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                // Only the first ad in the list is used, and it must report `isAdEnable()` before
                // it is shown.
                if (adList != null && adList.size() > 0) {
                    KsFullScreenVideoAd fullScreenVideoAd = adList.get(0);
                    if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                //点击上报
                                ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                                Log.d(TAG, "全屏视频⼴告点击");
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.d(TAG, "全屏视频⼴告关闭");
                                // The qualified call makes sure the popup's own `callback()` runs
                                // from inside the anonymous listener.
                                SignTipsDialogView.this.callback();
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                Log.d(TAG, "全屏视频⼴告播放出错");
                                loadCSJInteractionSignAd();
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
                        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                                .videoSoundEnable(true)
                                .build();
                        fullScreenVideoAd.showFullScreenVideoAd((Activity) context, videoPlayConfig);
                    } else {
                        loadCSJInteractionSignAd();
                        Log.d(TAG, "暂⽆可⽤全屏视频⼴告，请等待缓存加载或者重新刷新");
                    }
                } else {
                    loadCSJInteractionSignAd();
                }
            }
        });
    }

    /**
     * Last step of the ad chain: every failure path (load error, no ad, disabled ad, play error)
     * calls `callback()` directly, so the sign-in result is still delivered when no ad can be
     * shown.
     */
    public void requestFullScreenKSAd(Context context,long flag) {
        KsScene scene = new KsScene.Builder(flag).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "全屏视频⼴告请求失败" + code + msg);
                callback();
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                Log.d(TAG, "全屏视频⼴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                if (adList != null && adList.size() > 0) {
                    KsFullScreenVideoAd fullScreenVideoAd = adList.get(0);
                    if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                //点击上报
                                ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                                Log.d(TAG, "全屏视频⼴告点击");
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.d(TAG, "全屏视频⼴告关闭");
                                // Only dismissing the page finishes the flow after a successful
                                // show; play end and skip just log, so the user's choice is
                                // reported once the ad page closes.
                                callback();
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                Log.d(TAG, "全屏视频⼴告播放出错");
                                callback();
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
                        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                                .videoSoundEnable(true)
                                .build();
                        fullScreenVideoAd.showFullScreenVideoAd((Activity) context, videoPlayConfig);
                    } else {
                        // No usable ad here means no further fallback, so the flow completes
                        // without showing an ad.
                        callback();
                        Log.d(TAG, "暂⽆可⽤全屏视频⼴告，请等待缓存加载或者重新刷新");
                    }
                } else {
                    callback();
                }
            }
        });
    }

    /**
     * 添加监听
     */
    public void setOnClickFinishListener(FinishListener finishListener){
        // Must be set before the user makes a choice to receive the result; every call to the
        // listener checks for null, so leaving it unset only skips the notification.
        this.finishListener = finishListener;
    }
}
