/*
 * Loads and shows interstitial full-screen video ads, first through the TTAdSdk mediation loader
 * and, when that load reports an error, through a GDT UnifiedInterstitialAD with a fallback code
 * id. Three public entry points share the same gate on MyApplication.isCanGame() and differ only
 * in the InterstitialFrequencyController check they apply before calling doLoadInterstitialFullAd.
 * A TTAdSdk ad is shown as soon as its video is cached, and on display printShowInfo logs its eCPM
 * and may trigger a registration upload. Both ad paths then call recordShow and
 * markColdStartShown, and the GDT path keeps its ad and Activity in static fields so the shared
 * listener can show and record it.
 */
package com.dorrevik.tskj.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.splash.InterstitialFrequencyController;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 插屏广告：穿山甲为主，穿山甲加载失败时使用 GDT 兜底插屏
 */
public class GMAdUtils2 {
    private static String TAG = "GMAdUtils";
    /**
     * Current GDT interstitial; each fallback replaces it after closing and destroying the
     * previous one, and onRenderSuccess calls show on whatever this holds at that moment.
     */
    private static UnifiedInterstitialAD iad;
    /**
     * Activity passed to the most recent GDT fallback; the static listener reads it in
     * onRenderSuccess because the listener itself holds no Activity.
     */
    private static Activity sInterstitialActivity;

    /**
     * Shared list handed to every uploadRegistern call made from logEcpmInfo.
     */
    protected static ArrayList<Disposable> mSubscriptions=new ArrayList<>();

    public static boolean s=false;

    public static void printShowInfo(TTFullScreenVideoAd mttFullScreenVideoAd) {
        if (mttFullScreenVideoAd == null) return;

        MediationBaseManager manager = mttFullScreenVideoAd.getMediationManager();
        if (manager != null) {
            MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
            if (showEcpm != null) {
                logEcpmInfo(showEcpm);
            }
        }
    }

    /**
     * 打印相关信息，包括ecpm、信息流id等
     */
    public static void logEcpmInfo(MediationAdEcpmInfo ecpm) {
        Log.d(TAG, "BuildConfig.UM_TAG :cpc,\n");
        Log.d(TAG, "UserDataCacheManager.getInstance().getOaid() :" + UserDataCacheManager.getInstance
                ().getOaid() + ",\n");
        Log.d(TAG, "EcpmInfo: \n" +
                        "SdkName: " + ecpm.getSdkName() + ",\n" +
                        "CustomSdkName: " + ecpm.getCustomSdkName() + ",\n" +
                        "SlotId: " + ecpm.getSlotId() + ",\n" +
                        "Ecpm: " + ecpm.getEcpm() + ",\n" +
                        "ReqBiddingType: " + ecpm.getReqBiddingType() + ",\n" +
                        "ErrorMsg: " + ecpm.getErrorMsg() + ",\n" +
                        "RequestId: " + ecpm.getRequestId() + ",\n" +
                        "RitType: " + ecpm.getRitType() + ",\n" +
                        "AbTestId: " + ecpm.getAbTestId() + ",\n" +
                        "ScenarioId: " + ecpm.getScenarioId() + ",\n" +
                        "SegmentId: " + ecpm.getSegmentId() + ",\n" +
                        "Channel: " + ecpm.getChannel() + ",\n" +
                        "SubChannel: " + ecpm.getSubChannel() + ",\n" +
                        "customData: " + ecpm.getCustomData() + ",\n"
        );
        // The eCPM string is rounded twice: "12345.6" rounds to 12346, divides to 123.46 and
        // rounds to 123, which is stored via setAdECPM2; a non-numeric string throws
        // NumberFormatException from parseFloat, which sits outside the try below.
        String ecpmStr = ecpm.getEcpm();
        if (!TextUtils.isEmpty(ecpmStr)) {

            MyApplication.getInstance().setAdECPM2((Math.round(Math.round(Float.parseFloat(ecpmStr)) / 100f)));
            // The threshold defaults to 99 and is replaced by the channel's register_ecpm only
            // when channel info exists and that value is positive; with the 123 above and the
            // default, 123 >= 99 triggers the upload.
            int ecpmb2 = 99;
            try {
                if (MyApplication.getInstance().getChannelInfo() != null && MyApplication.getInstance().getChannelInfo
                        ().register_ecpm > 0) {
                    ecpmb2 = MyApplication.getInstance().getChannelInfo()
                            .register_ecpm;
                }
                Log.d(TAG, "getAdECPM2: " + MyApplication.getInstance().getAdECPM2());
                Log.d(TAG, "ecpmb2: " + ecpmb2);

                if (MyApplication.getInstance().getAdECPM2() >= ecpmb2) {
                    AdCommonBizUtils.uploadRegistern(mSubscriptions);
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    private static void showInterstitialFullAd(Activity act, TTFullScreenVideoAd ttFullVadAd) {
        if (act == null || ttFullVadAd == null) return;
        ttFullVadAd.showFullScreenVideoAd(act);
    }

    private static AdSlot buildInterstitialFullAdSlot(String codeId) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.1f)
                        .setBidNotify(true)
                        .build())
                .build();
    }

    /**
     * 插屏广告加载（自动频率控制）
     *
     * @param act 参数传入一个Activity，可以是 MainActivity.this
     */
    public static void loadInterstitialFullAd(Activity act) {

        // When isCanGame() is false, nothing is loaded and the frequency controller is not
        // consulted.
        if (!MyApplication.getInstance().isCanGame()) {

            return;
        }

        // 使用 InterstitialFrequencyController 统一频率控制
        if (!InterstitialFrequencyController.canShow(act)) {
            Log.d(TAG, "插屏广告频率限制，跳过展示");
            return;
        }

        doLoadInterstitialFullAd(act);
    }

    /**
     * 冷启动插屏：不做频率检查，直接加载
     *
     * @param act 参数传入一个Activity
     */
    public static void loadInterstitialFullAdForColdStart(Activity act) {

        if (!MyApplication.getInstance().isCanGame()) {

            return;
        }

        Log.d(TAG, "冷启动插屏：开始加载");
        // Unlike the other entry points, no canShow check runs here; the controller is told via
        // skipNextRecord before the load and still receives recordShow and markColdStartShown if
        // an ad is displayed.
        InterstitialFrequencyController.skipNextRecord();
        doLoadInterstitialFullAd(act);
    }

    /**
     * Tab切换插屏：使用 InterstitialFrequencyController 的 Tab 切换频率/概率检查
     *
     * @param act 参数传入一个Activity
     */
    public static void loadInterstitialFullAdForTabSwitch(Activity act) {

        if (!MyApplication.getInstance().isCanGame()) {

            return;
        }

        // canShowForTabSwitch takes the place of the general canShow check used by
        // loadInterstitialFullAd; only one of the two is applied per entry point.
        if (!InterstitialFrequencyController.canShowForTabSwitch(act)) {
            Log.d(TAG, "Tab切换插屏：频率或概率限制，跳过展示");
            return;
        }

        Log.d(TAG, "Tab切换插屏：开始加载");
        doLoadInterstitialFullAd(act);
    }

    /**
     * 实际执行插屏广告加载
     *
     * @param act Activity
     */
    private static void doLoadInterstitialFullAd(Activity act) {
        // 从 AdStrategyManager 动态获取当前广告位 ID
        String codeId = AdStrategyManager.getCodeId(act, AdStrategyManager.AdScene.INSERT);

        // A null or empty code id from AdStrategyManager ends the attempt without trying the GDT
        // fallback, which only runs from onError.
        if (codeId == null || codeId.isEmpty()) {
            Log.e(TAG, "loadInterstitialFullAd: 无法获取广告位 ID");
            return;
        }

        AdSlot adSlot = buildInterstitialFullAdSlot(codeId);
        TTAdSdk.getAdManager()
                .createAdNative(act)
                .loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    // This load callback is left empty; showing is deferred to the cached callback
                    // below.
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        Log.d(TAG, "  onFullScreenVideoCached  ");
                        // The ad is shown on the same Activity that started the load;
                        // showInterstitialFullAd does nothing if either is null.
                        showInterstitialFullAd(act, ttFullScreenVideoAd);

                        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd
                                .FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                Log.d(TAG, "  onAdShow  ");
                                // Logging the show-time eCPM here means the registration threshold
                                // check in logEcpmInfo runs when an ad is displayed rather than
                                // when it loads.
                                printShowInfo(ttFullScreenVideoAd);
                                // 广告成功展示后记录
                                InterstitialFrequencyController.recordShow(act);
                                // 标记冷启动插屏已展示
                                InterstitialFrequencyController.markColdStartShown();
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                Log.d(TAG, "Callback --> onAdVideoBarClick close" + com.dorrevik.tskj.config.UIUtils.info());

                            }

                            @Override
                            public void onAdClose() {
                                Log.d(TAG, "Callback --> FullVideoAd close");
                            }

                            @Override
                            public void onVideoComplete() {
                                Log.d(TAG, "Callback --> FullVideoAd complete");
                            }

                            @Override
                            public void onSkippedVideo() {
                                Log.d(TAG, "Callback --> FullVideoAd skipped");
                            }
                        });

                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.d(TAG, "onError: " + i + ", " + s + " → 切换 GDT 兜底插屏");
                        // Any TTAdSdk load error, whatever its code, switches to GDT with the
                        // fallback code id for the INSERT scene.
                        showtx(act, AdStrategyManager.getFallbackCodeId(AdStrategyManager.AdScene.INSERT));
                    }
                });
    }

    private static void showtx(Activity act, String txInsertId) {
        // Stored before loading so that onRenderSuccess, which fires later on the shared listener,
        // can record the show against this Activity.
        sInterstitialActivity = act;
        iad = getIAD(act, txInsertId);
        if (iad != null) {
            iad.loadAD();
        }
    }

    private static UnifiedInterstitialAD getIAD(Context context, String insertId) {
        // Any previous GDT ad is closed and destroyed before a new one is built, so the field
        // holds at most one instance; the context must be an Activity because of the cast below.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        if (iad == null) {
            iad = new UnifiedInterstitialAD((Activity) context, insertId,
                    txliser);
            iad.setMaxVideoDuration(10);
        }

        return iad;
    }

    /**
     * One listener instance serves every GDT ad created by getIAD; apart from onRenderSuccess, its
     * callbacks only log.
     */
    static UnifiedInterstitialADListener txliser = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            Log.i(TAG, "onADReceive");

        }

        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached");

        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i(TAG, "onNoAD");

        }

        @Override
        public void onADOpened() {
            Log.i(TAG, "onADReceive");
        }

        @Override
        public void onADExposure() {
            Log.i(TAG, "onADExposure");
        }

        @Override
        public void onADClicked() {
            Log.i(TAG, "onADClicked");
        }

        @Override
        public void onADLeftApplication() {
            Log.i(TAG, "onADLeftApplication");
        }

        @Override
        public void onADClosed() {
            Log.i(TAG, "onADClosed");

        }

        @Override
        public void onRenderSuccess() {
            Log.i(TAG, "onRenderSuccess");
            // The ad is shown as soon as it renders, and the show is recorded only when showtx
            // stored an Activity.
            iad.show();
            // GDT 兜底插屏展示后也记录到共享频率控制器
            if (sInterstitialActivity != null) {
                InterstitialFrequencyController.recordShow(sInterstitialActivity);
                // 标记冷启动插屏已展示
                InterstitialFrequencyController.markColdStartShown();
            }
        }

        @Override
        public void onRenderFail() {
            Log.i(TAG, "onRenderFail");

        }
    };


}
