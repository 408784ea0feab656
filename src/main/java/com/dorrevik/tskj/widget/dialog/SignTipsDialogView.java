/*
 * Bottom popup shown after a daily sign-in that reports the consecutive-day count and today's
 * reward, shows a running balance, and lets the user pick a default sign-in, a senior sign-in or
 * close. onCreate fills the texts, may load a feed ad into flAd, starts two looping animations and
 * preloads a full-screen ad. Each choice stores a code in click, which blocks all later taps and
 * back presses. The close icon notifies the listener at once, while the two sign buttons and the
 * back key go through loadCSJInteractionSignAd, which either shows the preloaded ad and waits for
 * it to close or goes straight to callback. callback runs a short countdown on the main thread,
 * calls the listener method matching click and dismisses; onDismiss stops the animations, disposes
 * that countdown and destroys the ad managers.
 */
package com.dorrevik.tskj.widget.dialog;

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

import cn.frank.androidlib.imageloader.CommonImageLoader;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.manager.AdBannerManager;
import com.dorrevik.tskj.config.manager.AdFeedManager;
import com.dorrevik.tskj.config.manager.AdInterstitialFullManager;
import com.dorrevik.tskj.data.entity.coin.TodaySignInfo;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.splash.FeedFrequencyController;
import com.dorrevik.tskj.splash.InterstitialFrequencyController;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.widget.FeedAdHeightStrategy;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;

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
 * Description : 签到弹窗
 */
public class SignTipsDialogView extends BottomPopupView implements View.OnClickListener {
    protected final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.layout_sign_tips_dialog_tv_today)
    TextView tvToday;
    @BindView(R.id.layout_sign_tips_dialog_tv_continue)
    TextView tvContinue;
    @BindView(R.id.layout_sign_tips_dialog_flAd)
    FrameLayout flAd;
    @BindView(R.id.layout_sign_tips_dialog_ivAdBG)
    ImageView ivAd;
    @BindView(R.id.layout_sign_tips_dialog_ll_seniorSign)
    LinearLayout llSeniorSign;
    @BindView(R.id.layout_sign_tips_dialog_tv_mineCoins)
    TextView tvMineCoins;
    @BindView(R.id.layout_sign_tips_dialog_ivFlag)
    ImageView ivFlag;


    /**
     * Receives the outcome of the dialog: onDefaultSign or onSeniorSing from callback for click
     * codes 1 and 2, and onClose either straight from the close icon or from callback after the
     * back key.
     */
    public interface FinishListener {

        void onDefaultSign();

        void onSeniorSing();

        void onClose();
    }

    /**
     * Used as a Context and also cast to Activity in initCSJAD and loadCSJInteractionSignAdPre, so
     * it must be an Activity or those ad paths throw ClassCastException.
     */
    private final Context mContext;
    private FinishListener finishListener;

    /**
     * Holds the countdown subscriptions created by callback; onDismiss disposes each one that is
     * still live and then clears the list.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    private TTAdNative mTTAdNative;
    private TodaySignInfo todaySignInfo;

    /**
     * Ticks left before callback reports to the listener; it is decremented on every 500 ms tick
     * and acted on only when it equals 0. It is never reset, so it hits 0 at most once, and the
     * listener fires at most once per dialog.
     */
    private int time=2;
    /**
     * Chosen action: -1 while nothing has been chosen, 1 default sign, 2 senior sign, 3 close icon
     * or back key. Any value other than -1 makes onClick and onKeyDown ignore further input, and
     * callback picks the listener method from it.
     */
    private int click=-1;
    //穿山甲
    private TTNativeExpressAd mTTAd;
    private TTAdManager ttAdManager;
    private TTFullScreenVideoAd ttFullScreenVideoSignAd;

    /**
     * 插屏广告管理器
     */
    private AdInterstitialFullManager mAdInterstitialFullManager;

    /**
     * 信息流广告
     */
    private View adView;

    /**
     * 信息流广告管理器
     */
    private AdFeedManager mAdFeedManager;

    /**
     * 标记穿山甲广告是否预加载成功
     */
    private boolean isPreLoad = false;

    private AdBannerManager mAdBannerManager;
    /**
     * Pulses the senior-sign row; its animators repeat forever, so onDismiss has to cancel it.
     */
    private AnimatorSet aninSet;
    /**
     * Rotates the flag image; it is also infinite and is cancelled in onDismiss.
     */
    private ObjectAnimator animator;

    /**
     * Only stores the arguments; views are bound later in onCreate, which reads todaySignInfo's
     * fields directly, so it must not be null.
     */
    public SignTipsDialogView(Context context, TodaySignInfo todaySignInfo) {
        super(context);
        this.mContext = context;
        this.todaySignInfo = todaySignInfo;
        this.adView = adView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_sign_tips_dialog;
    }

    /**
     * Each branch first checks click so that only the first tap counts. The sign buttons store
     * their code and enter the full-screen ad path, so the listener hears from callback later; the
     * close icon calls onClose and dismisses at once, with no ad.
     */
    @OnClick({R.id.layout_sign_tips_dialog_tv_defaultSign, R.id.layout_sign_tips_dialog_tv_seniorSign, R.id.layout_sign_tips_dialog_iv_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layout_sign_tips_dialog_tv_defaultSign:
                if(click!=-1){
                    return;
                }
                click=1;
                requestFullScreenKSAdRate(mContext);
                break;
            case R.id.layout_sign_tips_dialog_tv_seniorSign:
                if(click!=-1){
                    return;
                }
                click=2;
                requestFullScreenKSAdRate(mContext);
                break;
            case R.id.layout_sign_tips_dialog_iv_close:
                if(click!=-1){
                    return;
                }
                click=3;
                if (finishListener != null) {
                    finishListener.onClose();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back press and outside tap are all disabled, so the dialog ends only through the
        // buttons, the back-key handling in onKeyDown, or callback.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);

        // Amounts are scaled by 10000 before formatting. The float is widened to double for the
        // BigDecimal, so it carries the float's binary value, and floatValue rounds it again; a
        // todaySignMoney of 0.05 is formatted from 500.
        BigDecimal maxBigDecimal = new BigDecimal(10000);
        BigDecimal todaySignInfoBigDecimal = new BigDecimal(todaySignInfo.todaySignMoney.floatValue());

        // The text is 已签到, the day count plus one, 天,获得, the scaled amount and 祝福. The two spans
        // below rebuild the same pieces to find their bounds, so any change to this text must be
        // mirrored there.
        SpannableString spannableString = new SpannableString(new StringBuffer()
                .append("已签到")
                .append(todaySignInfo.continueSiginDayNumber + 1)
                .append("天,获得")
                .append(CalcUtils.getZeroPointMoney(todaySignInfoBigDecimal.multiply(maxBigDecimal).floatValue()))
                .append("祝福")
                .toString());

        // Colours the day number. It starts after the three characters of 已签到 and is as long as
        // the number's digits; with continueSiginDayNumber 6 the text reads 已签到7天 and the span
        // covers index 3 to 4.
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FFE700")),
                3, String.valueOf(todaySignInfo.continueSiginDayNumber + 1).length() + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colours only the amount. The start is the length of the prefix through 获得, and the end
        // adds the formatted amount; with day 7 the prefix 已签到7天,获得 has 8 characters, so the span
        // begins at 8.
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FFE700")),
                new StringBuffer().append("已签到").append(todaySignInfo.continueSiginDayNumber + 1).append("天,获得").toString().length(),
                new StringBuffer()
                        .append("已签到")
                        .append(todaySignInfo.continueSiginDayNumber + 1)
                        .append("天,获得")
                        .append(CalcUtils.getZeroPointMoney(todaySignInfoBigDecimal.multiply(maxBigDecimal).floatValue()))
                        .length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvToday.setText(spannableString);

        // Logged-in users see today's reward added to their withdrawable balance, scaled by 10000
        // like the line above; otherwise only today's reward is shown.
        if (UserDataCacheManager.getInstance().isLogin()) {
            BigDecimal mineCoins = new BigDecimal(UserDataCacheManager.getInstance().getUserInfo().canWithdrawalMoney);
            tvMineCoins.setText(new StringBuffer().append(
                    CalcUtils.getZeroPointMoney(todaySignInfoBigDecimal.add(mineCoins).multiply(maxBigDecimal).floatValue())));
        } else {
            tvMineCoins.setText(new StringBuffer().append(
                    CalcUtils.getZeroPointMoney(todaySignInfoBigDecimal.multiply(maxBigDecimal).floatValue())));
        }




        // The ad area starts hidden and is shown only when isCanGame allows it. initCSJAD and its
        // listeners hide it again when the frequency limit applies, loading fails or the list is
        // empty.
        flAd.setVisibility(View.GONE);
        if(MyApplication.getInstance().isCanGame()) {
            flAd.setVisibility(View.VISIBLE);
            initCSJAD();
        }
        // The same drawable serves as the source, the placeholder and the error image, so the
        // background looks the same whether loading succeeds or not.
        CommonImageLoader.getInstance().load(R.mipmap.bg_ad).error(R.mipmap.bg_ad).placeholder(R.mipmap.bg_ad).into(ivAd);

        aninSet = new AnimatorSet();
        ObjectAnimator mObjectAnimatorX = ObjectAnimator.ofFloat(llSeniorSign, "scaleX", 1f, 1.05f, 1f);
        ObjectAnimator mObjectAnimatorY = ObjectAnimator.ofFloat(llSeniorSign, "scaleY", 1f, 1.05f, 1f);

        mObjectAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        mObjectAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        // The duration set on the AnimatorSet applies to both scale animators, so each pulse up to
        // 1.05 and back takes 1500 ms and then repeats.
        aninSet.setDuration(1500);
        aninSet.play(mObjectAnimatorX).with(mObjectAnimatorY);

        aninSet.start();

        // One full turn every 5 s at constant speed.
        animator = ObjectAnimator.ofFloat(ivFlag, "rotation", 0f, 360.0f);//picture 图片
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(5000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();

        // Preloading here gives the full-screen ad time to load before a button is tapped;
        // loadCSJInteractionSignAd falls back to callback if it has not loaded.
        loadCSJInteractionSignAdPre();
    }

    /**
     * Replaces tv's text with text carrying span from start to end. A URLSpan also needs
     * LinkMovementMethod, or the link would be drawn but would not respond to taps.
     */
    private void setTexViewByStyle(TextView tv, ParcelableSpan span, int start, int end, String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
        if (span instanceof URLSpan) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 初始化穿山甲信息流广告
     * 使用 FeedFrequencyController 控制刷新频率
     * 使用 AdStrategyManager 获取广告位 ID
     */
    private void initCSJAD() {
        // The frequency check and the ad manager both take the Activity. Impressions are counted
        // under the key "dialog", the same key that onAdShow records below.
        Activity activity = (Activity) mContext;

        // 1. 检查页面级别的频率控制
        if (!FeedFrequencyController.canShow(activity, "dialog")) {
            Log.d("SignTipsDialogView", "信息流广告展示频率受限，跳过加载");
            if (flAd != null) {
                flAd.setVisibility(View.GONE);
            }
            return;
        }

        // 2. 获取信息流广告位 ID
        String codeId = AdStrategyManager.getCodeId(activity, AdStrategyManager.AdScene.FEED);
        // Without a slot id nothing is loaded, and flAd keeps the visibility set in onCreate.
        if (codeId == null || codeId.isEmpty()) {
            Log.e("SignTipsDialogView", "无法获取信息流广告位 ID");
            return;
        }

        Log.d("SignTipsDialogView", "加载信息流广告，广告位ID: " + codeId);

        // The feed listener reacts only to a load error or an empty list, by hiding flAd; its
        // success branch and every render callback except onAdShow only log. flAd itself goes to
        // loadAd below.
        mAdFeedManager = new AdFeedManager(
                activity,
                new TTAdNative.FeedAdListener() {
                    // 广告加载错误
                    @Override
                    public void onError(int i, String s) {
                        Log.e("SignTipsDialogView", "信息流广告加载失败: " + i + ", " + s);
                        if (flAd != null) {
                            flAd.setVisibility(View.GONE);
                        }
                    }

                    // 加载成功，获取广告列表
                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                        if (list == null || list.isEmpty()) {
                            Log.e("SignTipsDialogView", "信息流广告列表为空");
                            if (flAd != null) {
                                flAd.setVisibility(View.GONE);
                            }
                            return;
                        }
                        Log.d("SignTipsDialogView", "信息流广告加载成功");
                    }
                },
                new MediationExpressRenderListener() {
                    // 渲染失败
                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.e("SignTipsDialogView", "信息流广告渲染失败: " + i + ", " + s);
                    }

                    // 广告点击
                    @Override
                    public void onAdClick() {
                        Log.d("SignTipsDialogView", "信息流广告点击");
                    }

                    // 广告展示
                    @Override
                    public void onAdShow() {
                        // Recording under the "dialog" key checked at the top of initCSJAD is what
                        // makes this impression count toward that limit.
                        Log.d("SignTipsDialogView", "信息流广告展示");
                        // 记录展示以更新频率控制
                        FeedFrequencyController.recordShow((Activity) mContext, "dialog");
                    }

                    // 渲染成功
                    @Override
                    public void onRenderSuccess(View view, float v, float v1, boolean b) {
                        Log.d("SignTipsDialogView", "信息流广告渲染成功");
                    }
                }
        );

        // 使用自适应高度策略加载广告
        int adWidth = 290;
        // The width is fixed at 290, and the height comes from the DIALOG scene of
        // FeedAdHeightStrategy; both are passed to loadAd with flAd as the container.
        int adHeight = FeedAdHeightStrategy.getRecommendedHeight(
                FeedAdHeightStrategy.AdScene.DIALOG);
        mAdFeedManager.loadAd(codeId, flAd, adWidth, adHeight);
    }


    /**
     * Once a choice has been made, every key returns false. Key code 4 is KeyEvent.KEYCODE_BACK:
     * it is stored as click 3 like a close, but it goes through the full-screen ad path, so
     * onClose comes later from callback. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(click!=-1){
            return false;
        }
        //1.屏蔽物理返回键
        if (4 == keyCode) {
            click=3;
            requestFullScreenKSAdRate(mContext);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tears down what onCreate and callback started: the infinite animations, the feed ad views,
     * any running countdown, and each ad manager that was created. Disposing the subscriptions is
     * what stops the interval from ticking after the popup is gone.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (aninSet != null) {
            aninSet.cancel();
        }
        if (animator != null) {
            animator.cancel();
        }
        if (flAd != null) {
            flAd.removeAllViews();
        }
        if (mSubscriptions != null) {
            for (Disposable disposable : mSubscriptions) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mSubscriptions.clear();
        }
        //销毁插屏广告
        if (mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.destroy();
        }
        //销毁banner广告管理器
        if (mAdBannerManager != null) {
            mAdBannerManager.destroy();
        }
        //销毁信息流广告管理器
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
    }

    /**
     * 加载穿山甲全屏广告预加载
     */
    private void loadCSJInteractionSignAdPre() {
        // 检查插屏广告频率限制
        if (!com.dorrevik.tskj.splash.InterstitialFrequencyController.canShow(mContext)) {
            // When the interstitial limit is reached, no manager is created and isPreLoad stays
            // false, so a later sign tap goes straight to callback.
            android.util.Log.d("SignTipsDialog", "插屏广告频率限制，跳过预加载");
            return;
        }

        // The load listener only sets isPreLoad on success, and an error leaves it false. The
        // interaction listener records each impression for the frequency limit and calls callback
        // when the ad closes, which is where the chosen action completes.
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
                // 记录展示以更新频率控制
                com.dorrevik.tskj.splash.InterstitialFrequencyController.recordShow(mContext);
            }

            //广告点击
            @Override
            public void onAdVideoBarClick() {
            }

            //广告关闭
            @Override
            public void onAdClose() {
                callback();
            }

            //广告跳过
            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {

            }
        });
        // 获取插屏广告位 ID
        String codeId = AdStrategyManager.getCodeId(mContext, AdStrategyManager.AdScene.INSERT);
        // With no slot id the manager exists but never loads, so isPreLoad stays false.
        if (codeId != null && !codeId.isEmpty()) {
            mAdInterstitialFullManager.laodAdWithCallback(codeId);
        }
    }

    /**
     * 加载穿山甲全屏广告
     */
    private void loadCSJInteractionSignAd() {
        // The ad is shown only when a preload has succeeded and the manager exists; otherwise
        // callback runs at once, so the choice still completes without an ad.
        if (isPreLoad && mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.showAd();
        } else {
            // 广告未就绪，直接执行签到操作
            callback();
        }
    }

    /**
     * Starts an interval on the main thread that ticks at 0 ms and then every 500 ms. With time
     * starting at 2, the first tick leaves 1, and the second, about 500 ms later, reaches 0 and
     * triggers the listener method for click and then dismiss. Later ticks drive time below 0 and
     * do nothing until onDismiss disposes the subscription.
     */
    private void callback() {
        mSubscriptions.add(Observable.interval(0L, 500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        time--;
                        if (time == 0) {
                            if (click == 1) {
                                if (finishListener != null) {
                                    finishListener.onDefaultSign();
                                }
                                dismiss();
                            } else if (click == 2) {
                                if (finishListener != null) {
                                    finishListener.onSeniorSing();
                                }
                                dismiss();
                            } else {
                                if (finishListener != null) {
                                    finishListener.onClose();
                                }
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
     * The context argument is not read; the call goes straight to loadCSJInteractionSignAd.
     */
    public void requestFullScreenKSAdRate(Context context) {
        loadCSJInteractionSignAd();
    }


    /**
     * Every call site checks for null, so without a listener the dialog still dismisses but
     * reports nothing.
     */
    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
