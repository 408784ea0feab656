/*
 * Shows a bottom popup that the user can leave in only two ways: claim, which closes it at once
 * and reports onGet, or close. A close, by button or back key, first plays a full-screen video ad
 * and reports onClose only after a short countdown. The click field records the first choice and
 * blocks every later tap and back press. On the close path, requestFullScreenKSAdRate tries the
 * KsAdSDK ad first. When that ad is switched off or fails, loadCSJInteractionSignAd shows the TT
 * interstitial preloaded in onCreate, or else falls back to requestFullScreenKSAd. Every failure
 * in that last step ends in callback, so the chain always ends in the countdown. Subscriptions
 * gathered in mSubscriptions are disposed when the popup is dismissed.
 */
package com.fentelor.pedometer.widget.dialog;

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
import com.fentelor.pedometer.config.manager.AdInterstitialFullManager;
import com.fentelor.pedometer.utils.AdUtils;
import com.fentelor.pedometer.utils.ApiCallBackUtils;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Needs an Activity context, because both ad paths cast mContext to Activity.
 */
public class NewRegisterTipDialogView extends BottomPopupView implements View.OnClickListener {
    private TTAdNative mTTAdNative;
    private TTAdManager ttAdManager;
    private AdInterstitialFullManager mAdInterstitialFullManager;
    private KsFullScreenVideoAd mFullScreenVideoAd;

    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Disposables created by this popup and by the click upload are collected here so that
     * onDismiss can dispose them together.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    private final Context mContext;
    /**
     * A value of -1 means no choice has been made yet; any other value makes onClick and onKeyDown
     * ignore further input.
     */
    private int click = -1;              //1=领取，2=关闭
    private TTFullScreenVideoAd ttFullScreenVideoSignAd;
    /**
     * Countdown ticks left before onClose. It is decremented by every callback subscription and is
     * never reset.
     */
    private int time = 2;
    /**
     * Becomes true only when the preloaded interstitial has finished loading; until then, showing
     * it falls back to the KsAdSDK request.
     */
    private boolean isPreLoad = false;

    /**
     * Must be set before the user acts, because both actions call it without a null check.
     */
    private FinishListener finishListener;

    public void setOnClickFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public interface FinishListener {
        void onGet();

        void onClose();
    }

    public NewRegisterTipDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @OnClick({2131297675, 2131297673})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131297673:
                // The guard makes sure only the first tap or back press counts. Without it,
                // repeated taps would request ads or report results twice.
                if (click != -1) {
                    return;
                }

                click = 2;
                // The close result is not reported here; onClose comes later from callback, after
                // the ad finishes or fails.
                requestFullScreenKSAdRate(mContext);
                break;
                case 2131297675:
                if (click != -1) {
                    return;
                }
                click = 1;
                // The claim path shows no ad and reports onGet right away.
                dismiss();
                finishListener.onGet();
                break;
        }
    }


    /**
     * Started from onCreate so the interstitial can load while the user is still deciding. A load
     * error leaves isPreLoad false.
     */
    private void loadCSJInteractionSignAdPre() {
        mAdInterstitialFullManager = new AdInterstitialFullManager(((Activity) mContext), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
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

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // Closing the interstitial starts the countdown that dismisses the popup and
                // reports onClose.
                callback();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });

        mAdInterstitialFullManager.laodAdWithCallback("YOUR_AD_CODE_ID");

    }


    /**
     * 加载全屏视频广告并且设置监听
     */
    private void loadCSJInteractionSignAd() {
        // Also requires the manager to exist, since the preload may not have started yet.
        if (isPreLoad && mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.showAd();
        } else {
            // Calls the plain request rather than requestFullScreenKSAdRate. Its failures end in
            // callback, which avoids bouncing back here.
            requestFullScreenKSAd(mContext);

        }
    }

    private void callback() {
        // The interval emits first at 0 ms and then every 500 ms on the main thread. For example,
        // with time at 2: tick 0 makes it 1, and tick 1 at 500 ms makes it 0, which dismisses the
        // popup and calls onClose.
        mSubscriptions.add(Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        time = time - 1;
                        // Only the tick that lands exactly on 0 acts; later ticks go negative and
                        // do nothing. The interval keeps running until onDismiss disposes it.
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
                }));
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back and outside-touch dismissal are all off, so the only ways out are the two
        // buttons and the back key that onKeyDown intercepts.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        //绑定黄油刀
        ButterKnife.bind(this);

        loadCSJInteractionSignAdPre();
    }


    @Override
    protected int getImplLayoutId() {
        return 2131493220;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once a choice is made, every key is left unconsumed, including back, which no longer
        // triggers a close.
        if (click != -1) {
            return false;
        }
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //拦截返回键，按关闭处理
            click = 2;
            requestFullScreenKSAdRate(mContext);
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Disposing the subscriptions stops a running countdown, so a dismissed popup is not
        // dismissed again and onClose is not repeated.
        if (mSubscriptions != null) {
            for (Disposable sub : mSubscriptions) {
                if (sub != null && !sub.isDisposed()) {
                    sub.dispose();
                }
            }
            mSubscriptions.clear();
        }
    }

    /**
     * 请求快手全屏视频广告
     */
    public void requestFullScreenKSAd(Context context) {

        // Loads one full-screen video for the fixed scene id and shows it immediately. Every
        // outcome except a successful show ends in callback.
        KsScene scene = new KsScene.Builder(17294000003L)
                .build();

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                //请求广告失败
                Log.d(TAG, "全屏视频⼴告请求失败" + i + s);
                callback();
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                Log.d(TAG, "全屏视频⼴告数据请求成功");

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                // A null or empty list starts the close countdown.
                if (list != null && list.size() > 0) {
                    // Only the first ad in the result is used. It is kept in a field, unlike in
                    // requestFullScreenKSAdRate.
                    mFullScreenVideoAd = list.get(0);
                    if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
                        mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                                Log.d(TAG, "全屏视频⼴告点击");
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.d(TAG, "全屏视频⼴告关闭");
                                callback();
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                Log.d(TAG, "全屏视频⼴告播放出错");
                                // A playback error closes the popup through the countdown, the
                                // same as a normal page dismissal.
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
                        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                        // Sound is turned on for playback. The cast requires mContext to be an
                        // Activity.
                        mFullScreenVideoAd.showFullScreenVideoAd(((Activity) context), videoPlayConfig);
                    } else {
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
     * 请求快手全屏视频广告，不展示快手广告时改用穿山甲广告
     */
    public void requestFullScreenKSAdRate(Context context) {
        // When the KsAdSDK ad is switched off, the TT interstitial is used directly, with no
        // request here.
        if (!AdUtils.isShowKS()) {
            loadCSJInteractionSignAd();
            return;
        }

        KsScene scene = new KsScene.Builder(17294000003L)
                .build();

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                //请求广告失败
                Log.d(TAG, "全屏视频⼴告请求失败" + i + s);
                // In this method, failures fall back to the TT path rather than starting the
                // countdown; only onPageDismiss calls callback directly.
                loadCSJInteractionSignAd();
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                Log.d(TAG, "全屏视频⼴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                if (list != null && list.size() > 0) {
                    // A local variable is used here, so mFullScreenVideoAd is left untouched.
                    KsFullScreenVideoAd ksFuLScreenVideoAd = list.get(0);
                    if (ksFuLScreenVideoAd != null && ksFuLScreenVideoAd.isAdEnable()) {
                        ksFuLScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                                Log.d(TAG, "全屏视频⼴告点击");
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.d(TAG, "全屏视频⼴告关闭");
                                callback();
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                Log.d(TAG, "全屏视频⼴告播放出错");
                                // A playback error falls back to the TT path, which may show a
                                // second ad before the countdown.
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
                        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                        ksFuLScreenVideoAd.showFullScreenVideoAd(((Activity) context), videoPlayConfig);

                    } else {
                        loadCSJInteractionSignAd();
                        Log.d(TAG, "暂⽆可⽤全屏视频⼴告，请等待缓存加载或者重新刷新");

                    }
                } else {
                    // A null or empty result also moves on to the TT path.
                    loadCSJInteractionSignAd();
                }
            }
        });
    }
}
