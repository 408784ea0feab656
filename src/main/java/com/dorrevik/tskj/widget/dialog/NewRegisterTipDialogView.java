/*
 * Shows a bottom popup with a get button and a close button, and reports the user's choice through
 * FinishListener. Get dismisses at once and calls onGet. Close, or the back key, first tries to
 * show a full-screen interstitial preloaded in onCreate. When that ad is closed, or when none was
 * loaded, a short timer dismisses the popup and then calls onClose. The click field lets only the
 * first choice take effect, and onDismiss disposes every timer subscription.
 */
package com.dorrevik.tskj.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.config.manager.AdInterstitialFullManager;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.splash.InterstitialFrequencyController;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class NewRegisterTipDialogView extends BottomPopupView implements View.OnClickListener {

    protected final String TAG = this.getClass().getSimpleName();

    private final Context mContext;
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    /**
     * Must be set through setOnClickFinishListener before the user can tap, since both outcomes
     * call it without a null check.
     */
    private FinishListener finishListener;

    /**
     * Choice state: -1 means nothing chosen yet, 1 means get, 2 means close or back; any value
     * other than -1 turns later taps and keys into no-ops.
     */
    private int click = -1;

    /**
     * Ticks left before the timer dismisses: the first tick at 0 ms takes it from 2 to 1, and the
     * tick at about 500 ms takes it to 0.
     */
    private int time = 2;
    //穿山甲
    private TTAdNative mTTAdNative;

    private TTAdManager ttAdManager;

    private TTFullScreenVideoAd ttFullScreenVideoSignAd;

    private AdInterstitialFullManager mAdInterstitialFullManager;


    /**
     * Set only when the full-screen ad reports a successful load; while it is false, close falls
     * back to the timer.
     */
    private boolean isPreLoad = false;


    public NewRegisterTipDialogView(Context context) {
        super(context);
        this.mContext = context;

    }

    @OnClick({R.id.layout_new_register_tip_tv_get, R.id.layout_new_register_tip_iv_close})
    @Override
    public void onClick(View v) {

        int i = v.getId();
        // Marks the choice and hands off to the ad-or-timer flow; the popup stays open until that
        // flow dismisses it.
        if (i == R.id.layout_new_register_tip_iv_close) {
            if (click != -1) {
                return;
            }
            click = 2;
            requestFullScreenKSAdRate(mContext);

        } else if (i == R.id.layout_new_register_tip_tv_get) {

            if (click != -1) {
                return;
            }
            click = 1;

            // Dismiss comes before onGet, so the listener runs while the popup is already closing.
            dismiss();
            finishListener.onGet();

        }

    }

    /**
     * 预加载插屏（在dialog出现时调用）
     */
    private void loadCSJInteractionSignAdPre() {
        // When the frequency limit refuses, nothing loads, isPreLoad stays false, and a later
        // close goes straight to the timer.
        if (!InterstitialFrequencyController.canShow(mContext)) {
            Log.d("NewRegisterTipDialog", "插屏广告频率限制，跳过预加载");
            return;
        }
        // The context is cast to Activity here, so preloading needs a popup built with an Activity
        // context.
        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                isPreLoad = true;
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        }, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Records each show so the frequency controller can limit later interstitials.
                InterstitialFrequencyController.recordShow(mContext);
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                // Closing the ad starts the same dismiss timer used when no ad is available, so
                // onClose follows in both cases.
                callback();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        String codeId = AdStrategyManager.getCodeId(mContext, AdStrategyManager.AdScene.INSERT);
        // Without a code id the manager exists but never loads, which leaves isPreLoad false.
        if (codeId == null || codeId.isEmpty()) return;
        mAdInterstitialFullManager.laodAdWithCallback(codeId);
    }

    private void loadCSJInteractionSignAd() {

        if (isPreLoad && mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.showAd();
        } else {
            callback();
        }
    }

    private void callback() {
        // The interval keeps ticking after time reaches 0, and time then goes negative, so onClose
        // fires once per timer; the ticks stop only when onDismiss disposes the subscription.
        Disposable subscribe = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {

                    @Override
                    public void onNext(Long aLong) {

                        time--;
                        if (time == 0) {
                            dismiss();
                            finishListener.onClose();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        mSubscriptions.add(subscribe);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_new_register_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back press and outside touch are all disabled, so the popup closes only through
        // the get and close paths.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        
        // 只有在游戏上下文才预加载广告
        if (MyApplication.getInstance().isCanGame()) {
            loadCSJInteractionSignAdPre();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a choice has been made, keys are neither consumed nor passed to the superclass.
        if (click != -1) {
            return false;
        }
        // Back acts like the close button and is consumed.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            click = 2;
            requestFullScreenKSAdRate(mContext);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Disposing stops any running dismiss timer before the list is emptied.
        if (null != mSubscriptions) {
            for (Disposable it : mSubscriptions) {
                if (null != it) {
                    if (!it.isDisposed()) it.dispose();
                }
            }
            mSubscriptions.clear();
        }
    }

    public void requestFullScreenKSAdRate(Context mContext) {
        loadCSJInteractionSignAd();
    }

    public void setOnClickFinishListener(FinishListener finishListener) {

        this.finishListener = finishListener;
    }

    /**
     * onGet follows the get button; onClose follows close or back, after the ad or the timer.
     */
    public interface FinishListener {

        void onGet();

        void onClose();
    }
}
