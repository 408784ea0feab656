package com.fentelor.pedometer.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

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
import com.fentelor.androidlib.widget.YLCircleImageView;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.activity.SyncStepActivity;
import com.fentelor.pedometer.activity.huxi.SheepBreathCommonActivity;
import com.fentelor.pedometer.activity.user.CheckHealthActivity;
import com.fentelor.pedometer.activity.user.CheckSheepActivity;
import com.fentelor.pedometer.activity.user.DownloadWithdrawalActivity;
import com.fentelor.pedometer.activity.user.LoginActivity;
import com.fentelor.pedometer.activity.user.WithdrawalActivity;
import com.fentelor.pedometer.adapter.fitness.FitnessCourseRvAdapter;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.config.manager.AdFeedManager;
import com.fentelor.pedometer.config.manager.AdInterstitialFullManager;
import com.fentelor.pedometer.data.entity.CustomerAdInfo;
import com.fentelor.pedometer.data.entity.UserInfo;
import com.fentelor.pedometer.data.entity.coin.TaskItem;
import com.fentelor.pedometer.data.entity.coin.TodaySignInfo;
import com.fentelor.pedometer.data.entity.coin.UserCoinSignInStatus;
import com.fentelor.pedometer.data.entity.fitness.FitnessCourseItem;
import com.fentelor.pedometer.data.entity.huxi.Huxi;
import com.fentelor.pedometer.data.entity.walk.BaoTaskInfo;
import com.fentelor.pedometer.net.ESRetrofitUtil;
import com.fentelor.pedometer.net.EnpcryptionRetrofitWrapper;
import com.fentelor.pedometer.net.resp.TodayWalkInfoResp;
import com.fentelor.pedometer.utils.AdUtils;
import com.fentelor.pedometer.utils.CalcUtils;
import com.fentelor.pedometer.utils.DisplayUtil;
import com.fentelor.pedometer.utils.KsAdUtils;
import com.fentelor.pedometer.utils.KsCSJAdUtils;
import com.fentelor.pedometer.widget.dialog.CoinsResutDialogView;
import com.fentelor.pedometer.widget.dialog.DoubleTipsDialogView;
import com.fentelor.pedometer.widget.dialog.NewRedResutDialogView;
import com.fentelor.pedometer.widget.dialog.NewRegisterTipDialogView;
import com.fentelor.pedometer.widget.dialog.SignTipsDialogView;
import com.fentelor.pedometer.widget.pb.ZzHorizontalProgressBar;
import com.lxj.xpopup.XPopup;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Supplies no presenter or IView, so all network calls go directly through
 * EnpcryptionRetrofitWrapper and are tracked in mSubscriptions.
 */
public class WalkFragment extends AbsTemplateTitleBarFragment {
    private static final String TAG = "MainActivity1";

    @BindView(R.id.ll_health)
    LinearLayout llhealth;

    /**
     * Prompt that reruns the permission flow when tapped; it is hidden once the permission is
     * granted, or straight away below API 29 where no runtime grant is needed.
     */
    @BindView(R.id.tv_step_permission)
    TextView tvStepPermission;
    @BindView(R.id.ll_money)
    LinearLayout llmoney;

    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_total_km)
    TextView tvTotalKm;
    @BindView(R.id.tv_calories)
    TextView tvCalories;
    /**
     * Its max follows maxStep, and updateStepCount clamps its progress so counts above the target
     * still show a full bar.
     */
    @BindView(R.id.pb_step)
    ZzHorizontalProgressBar pbStep;
    @BindView(R.id.tv_step_max)
    TextView tvStepMax;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_wing)
    TextView tvWing;
    @BindView(R.id.iv_to_coins)
    YLCircleImageView ivToCoins;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.tv_sync_step)
    TextView tvSyncStep;

    @BindView(R.id.tv_walk_wing_get)
    TextView tvWalkWingGet;
    @BindView(R.id.tv_walk_money_red)
    TextView tvWalkMoneyRed;
    @BindView(R.id.tv_walk_wing_red)
    TextView tvWalkWingRed;
    @BindView(R.id.fl_sport)
    FrameLayout flSport;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrlView;

    private FitnessCourseRvAdapter fitnessCourseRvAdapter;
    private final List<FitnessCourseItem> fitnessCourseItems = new ArrayList<>();
    private final ArrayList<BaoTaskInfo> newTasks = new ArrayList<>();
    private final ArrayList<BaoTaskInfo> dailyTasks = new ArrayList<>();

    private final int pageSize = 10;
    private final List<CustomerAdInfo> customerAdInfos = new ArrayList<>();
    private final int pageNum = 1;

    /**
     * Holds an ad only between its load callback and the show call in
     * loadCSJInteractionAd(String), which clears it right after showing.
     */
    private TTFullScreenVideoAd ttFullScreenVideoAd;

    /**
     * Filled by initCSJFullAdRed; closing this ad re-enters the sign-in flow through
     * getTodaySignInfo.
     */
    private TTFullScreenVideoAd mttFullVideoAdRed;


    /**
     * Created lazily by whichever ad-loading method runs first, then shared by both.
     */
    private TTAdNative mTTAdNative;
    private TTAdManager ttAdManager;

    /**
     * Target used as the progress bar max; it stays 10000 until getTodayWalkInfo replaces it with
     * the server's walk value.
     */
    private int maxStep = 10000;
    /**
     * Last count passed to updateStepCount; the wing-claim click sends it to the server.
     */
    private int curStep = 0;

    // -----------------------------------------------头条广告------------------------------------------------
    private TTNativeExpressAd mTTAd;
    private NativeExpressADView nativeExpressADView;
    private UnifiedInterstitialAD unifiedInterstitialAD;
    /**
     * Built once from the application context and reused for every start and bind, so repeated
     * resumes don't create new intents.
     */
    private Intent stepServiceIntent = null;
    /**
     * Null until getTodayWalkInfo succeeds; showView refetches while it is null, and the claim
     * methods read their already-claimed flags from it.
     */
    private TodayWalkInfoResp todayWalkInfoResp;


    /**
     * The newcomer dialog shows only while this equals 1; both showNewRegisterOrCP and
     * loadCSJInteractionAd(String) increment it, so either one closes that gate.
     */
    private int showNumber = 1;
    /**
     * Gates the feed-ad request so it is made at most once per fragment instance, on top of the
     * isLoad check.
     */
    private int showNumInfober = 1;


    /**
     * DecimalFormat rounds half-even and uses the default locale's symbols, so 3.456f gives "3.46"
     * and some locales print a comma separator.
     */
    @SuppressLint("DefaultLocale")
    public static String getTwoPointMoney(float money) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }

    /**
     * No fraction digits, with half-even rounding: 2.5f gives "2" while 3.5f gives "4".
     */
    @SuppressLint("DefaultLocale")
    public static String getZeroPointMoney(float money) {
        DecimalFormat df = new DecimalFormat("0");
        return df.format(money);
    }

    /**
     * Assigned only in onServiceConnected; stopStepService needs it to be non-null before it
     * unbinds.
     */
    private ISportStepInterface iSportStepInterface;

    /**
     * Kept in a field as well as in mSubscriptions, so a reconnect can dispose the previous timer
     * and stopStepService can end polling without touching other subscriptions.
     */
    private Disposable stepIntervalDisposable;

    /**
     * 后台 轮询更新步数到UI
     */
    private void intervalUpdateStep() {
        // Runs on each interval tick; if the service is not connected yet, the views keep their
        // last values.
        if (null != iSportStepInterface) {
            int step = 0;
            // A RemoteException leaves step at 0, so that tick writes 0 to the views.
            try {
                step = iSportStepInterface.getCurrentTimeSportStep();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Exceptions thrown while writing to the views are caught here so that one bad tick
            // does not end the interval.
            try {
                updateStepCount(step);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bound by startStepService and unbound by stopStepService; each connection replaces the
     * stored interface and restarts the polling timer.
     */
    private final ServiceConnection stepServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Converts the raw binder into the AIDL interface, a proxy when the service runs in
            // another process.
            iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
            try {
                int step = iSportStepInterface.getCurrentTimeSportStep();
                // A zero reading is not written here; the interval's first tick fires at once and
                // refreshes the views anyway.
                if (step != 0) {
                    updateStepCount(step);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 定时刷新步数 10秒
            if (stepIntervalDisposable != null) {
                stepIntervalDisposable.dispose();
            }
            // interval(0, 10000) emits right away and then every 10 seconds; observeOn moves each
            // tick to the main thread before the views are touched.
            mSubscriptions.add(stepIntervalDisposable = Observable.interval(0, 10000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long viewModels) {
                            // Formatting the current time as a date and parsing it back drops the
                            // time of day, so temp becomes the milliseconds since local midnight.
                            long current = System.currentTimeMillis();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                long temp = current - sdf.parse(sdf.format(current)).getTime();
                                temp = temp / 1000;
                                // 零点后20秒内通知计步服务清零
                                if (temp < 20) {
                                    Intent intent = new Intent("CLEAN_STEP");
                                    mContext.sendBroadcast(intent);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Runs on every tick, including ticks that sent the midnight
                            // broadcast.
                            intervalUpdateStep();
                        }

                        // An error ends polling with no retry until the next connection creates a
                        // new interval.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }

        // Does not stop the interval; later remote failures are caught in intervalUpdateStep, so
        // those ticks write 0.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * @param step 步数
     */
    @SuppressLint("DefaultLocale")
    private void updateStepCount(int step) {
        // Stored before the view check so that claims still get the latest count when the views
        // are not bound.
        curStep = step;
        // Skips all view updates when the bound views are not available.
        if (null != pbStep) {
            pbStep.setMax(maxStep);
            tvStep.setText(String.valueOf(step));
            // Example: 12000 steps against a 10000 target shows "12000" with a full bar.
            pbStep.setProgress(step < maxStep ? step : maxStep);
            // Distance assumes 0.6 m per step, and calories are metres × 60 × 1.036 / 1000; 5000
            // steps gives 3000 m, shown as "3.00" km, and 186.48, shown as "186.5".
            float dis = step * 0.6f;
            float cal = dis * 60f * 1.036f / 1000f;
            // String.format uses the default locale, so the decimal separator can be a comma.
            tvTotalKm.setText(String.format("%.2f", dis / 1000));
            tvCalories.setText(String.format("%.1f", cal));
        }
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
    protected int getChildViewLayoutRes() {
        return 2131492991;
    }

    /**
     * Registers with RxBus; onDestroy unregisters, and that pairing has to be kept.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
        // 上下弹跳效果
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // translationY goes 0 → 10 → 0 and repeats forever, so the badge bobs by 10 px.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvWalkMoneyRed, "translationY",0f, 10f, 0);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        // The duration set on the AnimatorSet applies to its child animations, so each bob cycle
        // lasts 2 s for the first badge and 3 s for the second, keeping the two out of step.
        mAnimatorSet.setDuration((long)2000);
        mAnimatorSet.play(animator1);
        mAnimatorSet.start();

        AnimatorSet mAnimatorSet2 = new AnimatorSet();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvWalkWingRed, "translationY",0f, 10f, 0);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorSet2.setDuration((long)3000);
        mAnimatorSet2.play(animator2);
        mAnimatorSet2.start();

        // The same drawable is used for the image, the error and the placeholder, so the view
        // looks the same whether the load succeeds or fails.
        CommonImageLoader.getInstance().load(2131623944).error(2131623944).placeholder(2131623944).into(ivToCoins);
    }

    /**
     * 启动并绑定计步服务
     */
    private void startStepService() {
        // In game mode the service is started and bound without checking ACTIVITY_RECOGNITION.
        // Otherwise, from API 29, this happens only when that permission is already granted. Both
        // branches reuse one Intent built on the application context.
        if (MyApplication.getInstance().isCanGame()) {
            if (stepServiceIntent == null) {
                stepServiceIntent = new Intent(mContext.getApplicationContext(), TodayStepService.class);
            }
            // The service is looked up by class name; it is started only if not already running,
            // but bindService is called every time.
            boolean isServiceRunning = TodayStepManager.isServiceRunning(mContext, "com.today.step.lib.TodayStepService");
            if (!isServiceRunning) {
                // From API 26, startForegroundService is required to start a service while the app
                // may be in the background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(stepServiceIntent);
                } else {
                    mContext.startService(stepServiceIntent);
                }
            }
            // Records whether binding was accepted; stopStepService unbinds only when this is
            // true.
            isBind = mContext.bindService(stepServiceIntent, stepServiceConnection, Context.BIND_AUTO_CREATE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
            if (stepServiceIntent == null) {
                stepServiceIntent = new Intent(mContext.getApplicationContext(), TodayStepService.class);
            }
            boolean isServiceRunning = TodayStepManager.isServiceRunning(mContext, "com.today.step.lib.TodayStepService");
            if (!isServiceRunning) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(stepServiceIntent);
                } else {
                    mContext.startService(stepServiceIntent);
                }
            }
            isBind = mContext.bindService(stepServiceIntent, stepServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Set from the result of bindService and cleared after unbindService, so the two calls stay
     * paired.
     */
    private boolean isBind = false;

    /**
     * 停止计步服务
     */
    private void stopStepService() {
        // All three must hold, so a bind whose connection callback has not yet arrived is not
        // unbound here.
        if (isBind && null != stepServiceConnection && null != iSportStepInterface) {
            if (stepIntervalDisposable != null) {
                stepIntervalDisposable.dispose();
                stepIntervalDisposable = null;
            }
            // Unbinding does not stop a service that was started with startService, so step
            // counting keeps running while the fragment is paused.
            mContext.unbindService(stepServiceConnection);
            isBind = false;
        }

    }

    /**
     * One handler for every tappable view; the four reward and withdrawal targets first send
     * logged-out users to login and stop there.
     */
    @OnClick({R.id.ll_money, R.id.tv_walk_wing_get, R.id.tv_walk_money_red, R.id.tv_walk_wing_red,R.id.fl_sport,R.id.iv_to_coins,R.id.tv_sync_step,
            R.id.ll_healthcheck,R.id.ll_huxi_1,R.id.ll_huxi_2,R.id.tv_step_permission,R.id.ll_healthcheck1,R.id.ll_huxi_3,R.id.ll_huxi_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_money:
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                WithdrawalActivity.startAct(mContext);
                break;
            case R.id.tv_walk_wing_get:
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                // Sends the latest polled count, which may be up to 10 seconds old.
                getTodayWalkWingRed(curStep);
                break;
            case R.id.tv_walk_money_red:
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                getNewMoneyRed();
                break;
            case R.id.tv_walk_wing_red:
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                    return;
                }
                getNewWingRed();
                break;
            case R.id.iv_to_coins:
                // Posts tag "MAIN_TO_TAB" with "1" on the bus for whichever subscriber is
                // registered under that tag.
                RxBus.get().post("MAIN_TO_TAB", "1");
                break;
            case R.id.fl_sport:
                RxBus.get().post("MAIN_TO_TAB_T", "1");
                break;
            case R.id.tv_sync_step:
                SyncStepActivity.startActivity(mContext);
                break;
            case R.id.ll_healthcheck:
                //检测
                CheckHealthActivity.startActivity(mContext);
                break;
            case R.id.ll_huxi_1:
                //呼吸1
                Huxi huxi = new Huxi(1,"高效均衡呼吸法","高效均衡呼吸法","1.鼻吸气4秒,嘴吐气4秒","1.鼻吸气4秒,嘴吐气4秒","",1,4,0,4,0);
                SheepBreathCommonActivity.startActivity(mContext, huxi);
                break;
            case R.id.ll_huxi_2:
                //呼吸2
                Huxi huxi2 = new Huxi(1,"呼噜声缓解呼吸","呼噜声缓解呼吸","打呼噜是由于呼吸时，气流冲击使聘垂咽部组织震动发出的声音。分为病理性和生理性，病理性主要是由于鼻炎以及咽喉炎症导致，需要及时治疗: " +
                        "而生理性通常是由于咽腔部位的肌肉松弛，而其肌肉在日常生活中很难得到锻炼，因此坚持练习即可改善","1.流程:整个过程嘴巴微张，吸气同时尽力伸出舌头5秒 - 呼气收回舌头6秒\\n\" +\n" +
                        "                                \"2.本呼吸重点放在舌头的运动，建议20次为一组一次至少练习10组，合计200次\\n\" +\n" +
                        "                                \"3.本呼吸适合呼吸粗重以及常年打呼噜群体","",1,5,0,6,0);
                SheepBreathCommonActivity.startActivity(mContext, huxi2);
                break;
            case R.id.tv_step_permission:
                // Lets the user retry the permission flow after declining it.
                getHealthPerission();
                break;

            case R.id.ll_healthcheck1:
                //检测
                CheckSheepActivity.startActivity(mContext);
                break;
            case R.id.ll_huxi_3:
                //呼吸3
                Huxi huxi3 = new Huxi(1,"海军快速入眠特训","海军快速入眠特训","海军入眠特训法，每天睡前使用2分钟，放松身心快速入睡" ,"1.鼻吸气4秒· 憋住气7秒· 嘴吐气8秒","",1,4,7,8,0);
                SheepBreathCommonActivity.startActivity(mContext, huxi3);
                break;
            case R.id.ll_huxi_4:
                //呼吸4
                Huxi huxi4 = new Huxi(1,"瘦身减腹呼吸","瘦身减腹呼吸","本呼吸法有助于刺激肠胃蠕动、体内废物排出、提高基础代谢率，增加下腹部肌肉的运动，加强腹横肌的收缩力","1.流程: 鼻子吸气6秒- 屏气2秒 - 鼻子呼气6秒\\n" +
                        "2.属于正腹式呼吸，吸气时腹部鼓起，呼气时腹部凹下\\n\" +\n" +
                        "                                \"3.本呼吸建议熟悉均等放松呼吸后进行，适合饭前或饭后两小时，每天至少2次，配合一天喝足1500CC净水。",
                        "",1,6,2,6,0);
                SheepBreathCommonActivity.startActivity(mContext, huxi4);
                break;
        }

    }


    /**
     * Requires the base fields isInit and isVisible. Visibility, the dialog chain and showView run
     * on every visible pass, while the work after the isLoad check runs once.
     */
    protected void lazyLoad() {
        if (isInit &&  isVisible) {

            if (MyApplication.getInstance().isCanGame()){
                // In game mode, the ad frame, the coins shortcut and the sport entry follow
                // isColseAd, while the balance, sync and health views are always shown.
                flAd.setVisibility(UserDataCacheManager.getInstance().isColseAd()?View.GONE:View.VISIBLE);
                tvWalkWingGet.setVisibility(View.GONE);
                llmoney.setVisibility(View.VISIBLE);
                ivToCoins.setVisibility(UserDataCacheManager.getInstance().isColseAd()?View.GONE:View.VISIBLE);
                flSport.setVisibility(UserDataCacheManager.getInstance().isColseAd()?View.GONE:View.VISIBLE);
                tvSyncStep.setVisibility(View.VISIBLE);
                llhealth.setVisibility(View.VISIBLE);
            }else{

                flAd.setVisibility(View.GONE);
                tvWalkWingGet.setVisibility(View.GONE);
                // INVISIBLE keeps the balance row's space in the layout, while the other hidden
                // views use GONE and collapse.
                llmoney.setVisibility(View.INVISIBLE);
                ivToCoins.setVisibility(View.GONE);
                flSport.setVisibility(View.GONE);
                tvWalkMoneyRed.setVisibility(View.INVISIBLE);
                tvSyncStep.setVisibility(View.GONE);
                llhealth.setVisibility(View.GONE);

            }

            // Runs on every visible pass, so the dialog chain can start again each time the tab is
            // shown.
            if (MyApplication.getInstance().isCanGame() && !UserDataCacheManager.getInstance().isColseAd()) {
                showNewRegisterOrCP();
            }

            // Called before the isLoad check so the balance text is refreshed on every visible
            // pass.
            showView();
            if (isLoad) return;
            isLoad = true;
            // The feed ad is requested only when ads are not closed and on the first pass; outside
            // game mode the counter still advances but nothing loads.
            if (!UserDataCacheManager.getInstance().isColseAd() && showNumInfober == 1) {
                showNumInfober++;
                Log.i("333333", "walk");
                if (MyApplication.getInstance().isCanGame()) {
                    initCSJAD();
                }
            }

            //计步权限申请
            if (MyApplication.getInstance().isCanGame()){
                getHealthPerission();
                tvStepPermission.setVisibility(View.GONE);
            }else{
                if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                    getHealthPerission();
                }
                tvStepPermission.setVisibility(View.VISIBLE);
            }
        }
    }

    //获取运动权限
    private void getHealthPerission() {
        // Below API 29 the step service is started directly, with no permission request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            tvStepPermission.setVisibility(View.GONE);
            TodayStepManager.startTodayStepService(((Activity) mContext).getApplication());
        } else {
            if (MyApplication.getInstance().isCanGame()){
                // RxPermissions emits true once the user grants the permission.
                RxPermissions rxPermission = new RxPermissions(((Activity) mContext));
                rxPermission.setLogging(true);
                rxPermission.request(Manifest.permission.ACTIVITY_RECOGNITION).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            tvStepPermission.setVisibility(View.GONE);
                            TodayStepManager.startTodayStepService(((Activity) mContext).getApplication());
                        } else {
                            ToastUtil.showMidleToast("需要健身运动权限才能记步哦!");
                            //申请权限失败
                        }
                    }
                });
            }else{
                // Outside game mode, a confirmation dialog is shown before the system permission
                // request.
                DoubleTipsDialogView restorationOrderDialogView = new DoubleTipsDialogView(this.mContext, "该功能需要获取健身运动权限用于计步，确认授权？");
                restorationOrderDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        RxPermissions rxPermission = new RxPermissions(((Activity) mContext));
                        rxPermission.setLogging(true);
                        rxPermission.request(Manifest.permission.ACTIVITY_RECOGNITION).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    tvStepPermission.setVisibility(View.GONE);
                                    TodayStepManager.startTodayStepService(((Activity) mContext).getApplication());
                                    // 开启步数存储服务
                                    startStepService();
                                } else {
                                    //申请权限失败
                                    ToastUtil.showMidleToast("需要健身运动权限才能记步哦!");
                                }
                            }
                        });

                    }

                    // Cancelling leaves the prompt visible so the flow can be restarted from it.
                    @Override
                    public void onClickCancel() {

                    }
                });
                new XPopup.Builder(this.getContext())
                        .asCustom(restorationOrderDialogView)
                        .show();
            }
        }

    }


    /**
     * 签到
     */
    private void doSignIn() {
        // The loading dialog is hidden in both callbacks; only status 1 updates the cache and
        // shows a result.
        showLoadDialog();
        mSubscriptions.add(
                EnpcryptionRetrofitWrapper.getInstance().doSignIn().subscribe(new Consumer<UserCoinSignInStatus>() {
                    @Override
                    public void accept(UserCoinSignInStatus userCoinSignInStatus) throws Exception {
                        WalkFragment.this.hideLoadDialog();
                        // Any other status only hides the loading dialog, so no result dialog
                        // appears.
                        if (userCoinSignInStatus.status.intValue() == 1) {
                            // Marks today as signed in the cached TodaySignInfo so later
                            // getTodaySignInfo calls don't offer the sign dialog again.
                            TodaySignInfo cacheTodaySignInfo = MyApplication.getInstance().getTodaySignInfo();
                            cacheTodaySignInfo.continueSiginDayNumber = userCoinSignInStatus.continueDay;
                            cacheTodaySignInfo.todayIsSignIn = true;
                            MyApplication.getInstance().setTodaySignInfo(cacheTodaySignInfo);
                            UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                            // The label shows the amount × 10000 as a whole number next to the
                            // two-decimal amount; for 0.5 it reads "5000≈0.50元".
                            BigDecimal rateNUm = new BigDecimal(10000);
                            BigDecimal signCoin = BigDecimal.valueOf(userCoinSignInStatus.prizeMoney.floatValue());
                            BigDecimal total = BigDecimal.valueOf(userInfo.totalmoney);
                            // BigDecimal arithmetic limits float error when the prize is added;
                            // the sums are converted back to float before saving.
                            userInfo.canWithdrawalMoney = signCoin.add(BigDecimal.valueOf(userInfo.canWithdrawalMoney)).floatValue();
                            userInfo.money = signCoin.add(total).floatValue();
                            UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                            tvMoney.setText(new StringBuffer()
                                    .append(CalcUtils.getZeroPointMoney(total.multiply(rateNUm).floatValue()))
                                    .append("≈")
                                    .append(CalcUtils.getTwoPointMoney(total.floatValue()))
                                    .append("元"));

                            // Both buttons refresh the balance through showView and then continue
                            // the chain with toShowCP.
                            CoinsResutDialogView coinsResutDialog = new CoinsResutDialogView(WalkFragment.this.mContext, userCoinSignInStatus.prizeMoney, null);
                            coinsResutDialog.setOnClickFinishListener(new CoinsResutDialogView.FinishListener() {
                                @Override
                                public void onGet() {
                                    showView();
                                    toShowCP();
                                }

                                @Override
                                public void onClose() {

                                    showView();
                                    toShowCP();
                                }
                            });
                            new XPopup.Builder(WalkFragment.this.mContext)
                                    .asCustom(coinsResutDialog)
                                    .show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request ends the flow after hiding the loading dialog.
                        WalkFragment.this.hideLoadDialog();
                        toShowCP();
                    }
                })
        );
    }

    /**
     * onGet sends logged-out users to login; closing the dialog continues to the daily sign-in
     * check.
     */
    private void toShowNewRegisterCP() {
        NewRegisterTipDialogView newRegisterTipDialog = new NewRegisterTipDialogView(mContext);
        newRegisterTipDialog.setOnClickFinishListener(new NewRegisterTipDialogView.FinishListener() {
            @Override
            public void onGet() {
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    // 跳转注册登录
                    LoginActivity.startAct(mContext);
                }
            }

            @Override
            public void onClose() {
                getTodaySignInfo();
            }
        });
        XPopup.Builder builderR = new XPopup.Builder(getContext());
        builderR.asCustom(newRegisterTipDialog).show();
    }

    /**
     * 展示新人福利和 每日签到弹窗
     */
    private void showNewRegisterOrCP() {
        // The newcomer dialog replaces the sign-in step only for a logged-out game-mode user on
        // the first pass; every other case goes straight to getTodaySignInfo.
        if (!(UserDataCacheManager.getInstance().isLogin()) && MyApplication.getInstance().isCanGame()) {
            // 第一次 且 没登录 请求新人首页弹窗
            if (showNumber == 1) {
                showNumber++;
                toShowNewRegisterCP();
                return;
            }
        }
        getTodaySignInfo();
    }

    private TodaySignInfo curTodaySignInfo;

    /**
     * Returns early when ads are closed and skips to toShowCP outside game mode. A logged-out user
     * who already has cached sign info makes no request.
     */
    private void getTodaySignInfo() {
        if (UserDataCacheManager.getInstance().isColseAd()) return;
        if (!MyApplication.getInstance().isCanGame()) {
            toShowCP();
            return;
        }
        if (UserDataCacheManager.getInstance().isLogin() || MyApplication.getInstance().getTodaySignInfo() == null) {
            // 请求首页签到弹窗信息
            mSubscriptions.add(
                    EnpcryptionRetrofitWrapper.getInstance().getTodaySignInfo().subscribe(new Consumer<TodaySignInfo>() {
                        @Override
                        public void accept(TodaySignInfo todaySignInfo) throws Exception {
                            // Checked again after the response arrives, because ads may have been
                            // closed while the request was in flight.
                            if (UserDataCacheManager.getInstance().isColseAd()) return;
                            if (UserDataCacheManager.getInstance().isLogin()) {
                                // Logged-in users also fetch task settings; ads are closed only
                                // when every task has status 2, and an empty list counts as all
                                // finished.
                                mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                                        .getTodayTaskSettings("3", "com.fentelor.pedometer")
                                        .subscribe(new Consumer<ArrayList<TaskItem>>() {
                                            @Override
                                            public void accept(ArrayList<TaskItem> taskSettingsItems) throws Exception {
                                                WalkFragment.this.hideLoadDialog();
                                                boolean isAnyUnFinish = false;
                                                for (TaskItem task : taskSettingsItems) {
                                                    if (task.status.intValue() != 2) {
                                                        isAnyUnFinish = true;
                                                        break;
                                                    }
                                                }
                                                UserDataCacheManager.getInstance().setCloseAd(!isAnyUnFinish);
                                                // After the flag is updated, the sign dialog is
                                                // skipped when ads have just been closed.
                                                if (UserDataCacheManager.getInstance().isColseAd()) return;
                                                MyApplication.getInstance().setTodaySignInfo(todaySignInfo);
                                                curTodaySignInfo = todaySignInfo;
                                                // Both sign options set isSignResult before calling
                                                // startSignIn, which returns without it.
                                                if (!todaySignInfo.todayIsSignIn) {
                                                    SignTipsDialogView signTipsDialog = new SignTipsDialogView(WalkFragment.this.mContext, todaySignInfo);
                                                    signTipsDialog.setOnClickFinishListener(new SignTipsDialogView.FinishListener() {
                                                        @Override
                                                        public void onDefaultSign() {
                                                            // 普通签到
                                                            isSignResult = true;
                                                            startSignIn();
                                                        }

                                                        @Override
                                                        public void onSeniorSing() {
                                                            // 高级签到
                                                            isSignResult = true;
                                                            startSignIn();
                                                        }

                                                        // Closing without signing plays an interstitial and
                                                        // clears the cached sign info, so the next
                                                        // getTodaySignInfo call fetches it again.
                                                        @Override
                                                        public void onClose() {
                                                            loadCSJInteractionAd();
                                                            MyApplication.getInstance().setTodaySignInfo(null);
                                                            curTodaySignInfo = null;
                                                        }
                                                    });
                                                    XPopup.Builder builderR = new XPopup.Builder(WalkFragment.this.mContext);
                                                    builderR.asCustom(signTipsDialog).show();
                                                } else {
                                                    toShowCP();
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable e) throws Exception {
                                                // A failed task request shows no dialog and leaves
                                                // the cached sign info unchanged.
                                                WalkFragment.this.hideLoadDialog();
                                            }
                                        })
                                );
                            } else {
                                // Logged-out path: the info is cached and the dialog is shown
                                // without the task check that decides ad closing.
                                MyApplication.getInstance().setTodaySignInfo(todaySignInfo);
                                curTodaySignInfo = todaySignInfo;
                                if (!todaySignInfo.todayIsSignIn) {
                                    SignTipsDialogView signTipsDialog = new SignTipsDialogView(WalkFragment.this.mContext, todaySignInfo);
                                    signTipsDialog.setOnClickFinishListener(new SignTipsDialogView.FinishListener() {
                                        @Override
                                        public void onDefaultSign() {
                                            // 普通签到
                                            isSignResult = true;
                                            startSignIn();
                                        }

                                        @Override
                                        public void onSeniorSing() {
                                            // 高级签到
                                            isSignResult = true;
                                            startSignIn();
                                        }

                                        @Override
                                        public void onClose() {
                                            loadCSJInteractionAd();
                                            MyApplication.getInstance().setTodaySignInfo(null);
                                            curTodaySignInfo = null;
                                        }
                                    });
                                    XPopup.Builder builderR = new XPopup.Builder(WalkFragment.this.mContext);
                                    builderR.asCustom(signTipsDialog).show();
                                } else {
                                    toShowCP();
                                }
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            toShowCP();
                        }
                    })
            );

        } else {
            toShowCP();
        }
    }

    /**
     * Set by a sign-dialog button and consumed by startSignIn; it keeps startSignIn from acting
     * unless a button was pressed.
     */
    private boolean isSignResult = false;

    /**
     * Set once by startSignIn and not cleared by any method here, so a fragment instance signs in
     * at most once.
     */
    private boolean isStartSignin = false;

    /**
     * Checks, in order, that a button was pressed, that sign info is cached (cleared on dialog
     * close) and that no sign-in has already started.
     */
    private synchronized void startSignIn() {
        if (!isSignResult) return;
        if (curTodaySignInfo == null) return;
        if (isStartSignin) return;
        isStartSignin = true;
        isSignResult = false;
        if (UserDataCacheManager.getInstance().isLogin()) {
            doSignIn();
        } else {
            // A logged-out user only sees a preview of today's sign amount; nothing is sent to the
            // server.
            CoinsResutDialogView coinsResutDialog = new CoinsResutDialogView(this.mContext, curTodaySignInfo.todaySignMoney, null);
            coinsResutDialog.setOnClickFinishListener(new CoinsResutDialogView.FinishListener() {
                @Override
                public void onGet() {
                    showView();
                    toShowCP();
                }

                @Override
                public void onClose() {
                    showView();
                    toShowCP();
                }
            });
            new XPopup.Builder(this.mContext)
                    .asCustom(coinsResutDialog)
                    .show();
        }
    }

    /**
     * Loads a horizontal full-screen ad and keeps it in mttFullVideoAdRed with a close listener
     * that restarts the sign-in check; this method does not show it.
     */
    private synchronized void initCSJFullAdRed() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_CSJ_FULL_VIDEO_RED_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.HORIZONTAL)
                .build();

        try{
            if (mTTAdNative == null) {
                ttAdManager = TTAdSdk.getAdManager();
                mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // A load error is ignored, and mttFullVideoAdRed keeps any earlier ad.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (mttFullVideoAdRed != null) {
                    mttFullVideoAdRed = null;
                }
                mttFullVideoAdRed = ad;

                mttFullVideoAdRed.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        getTodaySignInfo();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * 加载穿山甲插页广告
     */
    private void loadCSJInteractionAd(String adcode) {
        try{
            if (mTTAdNative == null) {
                ttAdManager = TTAdSdk.getAdManager();
                mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        showNumber++;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adcode)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i("UnifiedInterstitialAD", "onError" + code + "::::" + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd = null;
                }
                ttFullScreenVideoAd = ad;
                // Shown straight from the load callback against the hosting activity, with a null
                // scene string, and the reference is dropped right away.
                ttFullScreenVideoAd.showFullScreenVideoAd((Activity) mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                ttFullScreenVideoAd = null;
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.i("UnifiedInterstitialAD", "onFullScreenVideoCached");
            }
        });
    }

    /**
     * When AdUtils.isShowKS is true, KsCSJAdUtils fills flAd; otherwise a feed ad is loaded
     * through AdFeedManager, and KsAdUtils.requestKSAd takes over on a load error or a render
     * failure.
     */
    private void initCSJAD() {
        if (AdUtils.isShowKS()) {
            KsCSJAdUtils.requestKSInfoAd(mContext, flAd);
            return;
        }
        // The width is the screen width in dp minus 24, and the height is half of it; a 360 dp
        // screen gives a 336 × 168 slot.
        int expressViewWidth = (int) DensityUtil.px2dp(DisplayUtil.getScreenWidth(mContext)) - 24;
        mAdFeedManager = new AdFeedManager((Activity)mContext,  new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                KsAdUtils.requestKSAd(mContext, flAd);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {

            }
        }, new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onRenderFail(View view, String s, int i) {

                KsAdUtils.requestKSAd(mContext, flAd);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {

            }
        });
        mAdFeedManager.loadAd("YOUR_CSJ_FEED_CODE_ID", flAd, expressViewWidth, expressViewWidth * 300 / 600);
    }

    // -------------------------------------------Repository-----------------------------------------------------
    // 获取每日走路数
    private void getTodayWalkInfo() {
        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }
        showLoadDialog();
        mSubscriptions.add(
                EnpcryptionRetrofitWrapper.getInstance().getTodayWalkInfo().subscribe(new Consumer<TodayWalkInfoResp>() {
                    @Override
                    public void accept(TodayWalkInfoResp todayWalkInfoResp) throws Exception {
                        WalkFragment.this.hideLoadDialog();
                        WalkFragment.this.todayWalkInfoResp = todayWalkInfoResp;
                        // The server's walk value becomes both the progress max and the shown
                        // target.
                        maxStep = todayWalkInfoResp.walk;
                        pbStep.setMax(maxStep);
                        tvStepMax.setText(String.valueOf(maxStep));
                        tvWalkMoneyRed.setText(String.valueOf(todayWalkInfoResp.newMoneyRed));
                        // The money badge is shown only in game mode and only while its reward is
                        // unclaimed.
                        tvWalkMoneyRed.setVisibility((MyApplication.getInstance().isCanGame()&&!todayWalkInfoResp.isGetNewMoneyRed ? View.VISIBLE :View.GONE));

                        if (UserDataCacheManager.getInstance().isLogin()) {
                            UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                            // For a newly registered user, the money reward is claimed
                            // automatically as soon as walk info arrives.
                            if (CalcUtils.isNewRegister(userInfo.createTime)) {
                                getNewMoneyRed();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Re-enables the money badge in case a claim had disabled it.
                        tvWalkMoneyRed.setEnabled(true);
                        WalkFragment.this.hideLoadDialog();

                        // APIException carries the server's message; other failures show the
                        // throwable's own message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
                        } else {
                            ToastUtil.showMidleToast(throwable.getMessage());
                        }
                    }
                })
        );

    }

    // 领取新人金币红包
    private void getNewMoneyRed() {
        // The claim is recorded only in the local todayWalkInfoResp flag before the badge is
        // hidden and an interstitial plays. Without walk info there is no flag to set, so each
        // click repeats this.
        if (this.todayWalkInfoResp != null && this.todayWalkInfoResp.isGetNewMoneyRed) return;
        if (this.todayWalkInfoResp != null) {
            this.todayWalkInfoResp.isGetNewMoneyRed = true;
        }
        tvWalkMoneyRed.setEnabled(false);
        tvWalkMoneyRed.setVisibility(View.GONE);
        loadCSJInteractionAd();
    }
    // 领取新增的巨额翅膀红包
    private void getNewWingRed() {
        // When walk info is loaded, an earlier claim is refused with a toast; the badge stays
        // disabled until the request fails.
        if (this.todayWalkInfoResp != null && this.todayWalkInfoResp.isGetNewWingRed) {
            ToastUtil.showMidleToast("今日已领过！");
            return;
        }
        showLoadDialog();
        tvWalkWingRed.setEnabled(false);
        mSubscriptions.add(
                EnpcryptionRetrofitWrapper.getInstance().getNewWingRed().subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // The dialog reads todayWalkInfoResp, so it is shown only when walk info
                        // is loaded. isGetNewWingRed is not updated here.
                        if (todayWalkInfoResp != null) {
                            showNewRedResultDialog(String.valueOf(todayWalkInfoResp.newWingRed));
                        }
                        WalkFragment.this.hideLoadDialog();
                        tvWalkWingRed.setVisibility(View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        WalkFragment.this.hideLoadDialog();
                        tvWalkWingRed.setEnabled(true);
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
                        } else {
                            ToastUtil.showMidleToast(throwable.getMessage());
                        }
                    }
                })
        );

    }

    // 领取每日走路数翅膀红包
    private void getTodayWalkWingRed(int currentWaked) {
        // Uses the same already-claimed check as the wing badge. The button is disabled during the
        // request and re-enabled in both callbacks.
        if (this.todayWalkInfoResp != null && this.todayWalkInfoResp.isGetTodayWalkRed) {
            ToastUtil.showMidleToast("今日已领取！");
            return;
        }
        showLoadDialog();
        tvWalkWingGet.setEnabled(false);
        mSubscriptions.add(
                EnpcryptionRetrofitWrapper.getInstance().getTodayWalkWingRed(currentWaked).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // The shown reward is walk × walkWingRate; for example, 8000 × 0.05 is
                        // passed on as a string and shown as 400.
                        showWingResultDialog(String.valueOf(todayWalkInfoResp.walk * todayWalkInfoResp.walkWingRate));
                        tvWalkWingGet.setEnabled(true);
                        WalkFragment.this.hideLoadDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        WalkFragment.this.hideLoadDialog();
                        tvWalkWingGet.setEnabled(true);
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
                        } else {
                            ToastUtil.showMidleToast(throwable.getMessage());
                        }
                    }
                })
        );


    }


    public void showWingResultDialog(String wingNum) {
        // The string is parsed as a float and truncated toward zero, so "12.9" becomes 12; text
        // that is not numeric throws NumberFormatException.
        long prizeCoins = (long) Float.parseFloat(wingNum);
        CoinsResutDialogView coinsResutDialog = new CoinsResutDialogView(this.mContext, prizeCoins, null);
        coinsResutDialog.setOnClickFinishListener(new CoinsResutDialogView.FinishListener() {
            @Override
            public void onGet() {
                //领取
                WithdrawalActivity.startAct(mContext);
            }

            @Override
            public void onClose() {

            }
        });
        new XPopup.Builder(this.mContext)
                .asCustom(coinsResutDialog)
                .show();
    }

    // 新人奖励/走路数红包弹窗
    public void showNewRedResultDialog(String money) {
        // The shown balance is the cached canWithdrawalMoney, read when the dialog opens.
        float rmbNum = UserDataCacheManager.getInstance().getUserInfo().canWithdrawalMoney;
        float redDegree = Float.parseFloat(money);
        NewRedResutDialogView newRedResutDialogView = new NewRedResutDialogView(this.mContext, rmbNum, redDegree, 0.3f, true, null);
        newRedResutDialogView.setOnClickFinishListener(new NewRedResutDialogView.FinishListener() {
            @Override
            public void onGet() {
                DownloadWithdrawalActivity.startAct(mContext);
            }

            @Override
            public void onClose() {

            }
        });

        new XPopup.Builder(this.mContext)
                .asCustom(newRedResutDialogView)
                .show();

    }
    /**
     * Refreshes the balance labels and triggers the walk-info fetch while it is still missing, so
     * each visible pass retries a failed load.
     */
    private void showView() {
        if (UserDataCacheManager.getInstance().isLogin()) {
            UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
            CalcUtils.isRegisterOfferDay(userInfo.createTime);
        }

        // Logged-in users see canWithdrawalMoney converted to the same "×10000≈amount元" form as in
        // doSignIn, plus their wing count.
        if (UserDataCacheManager.getInstance().isLogin()) {
            BigDecimal rateNUm = new BigDecimal(10000);
            BigDecimal money = BigDecimal.valueOf(UserDataCacheManager.getInstance().getUserInfo().canWithdrawalMoney);
            tvMoney.setText(new StringBuffer()
                    .append(CalcUtils.getZeroPointMoney(money.multiply(rateNUm).floatValue()))
                    .append("≈")
                    .append(CalcUtils.getTwoPointMoney(money.floatValue()))
                    .append("元"));
            tvWing.setText(String.valueOf(UserDataCacheManager.getInstance().getUserInfo().wing));

        } else {
            // Logged-out users see today's sign amount, when cached, in place of a balance.
            TodaySignInfo todaySignInfo = MyApplication.getInstance().getTodaySignInfo();
            if (todaySignInfo != null) {
                BigDecimal rateNUm = new BigDecimal(10000);
                BigDecimal money = BigDecimal.valueOf(todaySignInfo.todaySignMoney.floatValue());
                tvMoney.setText(new StringBuffer()
                        .append(CalcUtils.getZeroPointMoney(money.multiply(rateNUm).floatValue()))
                        .append("≈")
                        .append(CalcUtils.getTwoPointMoney(money.floatValue()))
                        .append("元"));
            }
        }
        if (todayWalkInfoResp == null) {
            getTodayWalkInfo();
        }
    }

    private AdInterstitialFullManager mAdInterstitialFullManager;

    /**
     * A new manager is built on every call. With isShowKS set, the KsCSJAdUtils path is used
     * instead, and a load error falls back to KsAdUtils.
     */
    private void loadCSJInteractionAd() {
        if (AdUtils.isShowKS()) {
            KsCSJAdUtils.requestFullScreenKSAdSync(mContext);
            return;
        }
        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity)mContext,  new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {

                KsAdUtils.requestFullScreenKSAdSync(mContext);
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
        mAdInterstitialFullManager.laodAndShowAd("YOUR_CSJ_INTERSTITIAL_FULL_CODE_ID");
    }

    private void toShowCP() {
    }

    /**
     * Public toggle for the ad frame: it is visible only in game mode with ads not closed.
     */
    public void showAd() {
        flAd.setVisibility(MyApplication.getInstance().isCanGame()&&!UserDataCacheManager.getInstance().isColseAd() ? View.VISIBLE : View.GONE);
    }




    private AdFeedManager mAdFeedManager;

    /**
     * Unregistering from RxBus pairs with initData. The step service is not unbound here because
     * onPause always runs first.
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
        // The feed manager is destroyed but keeps its reference.
        if (mAdFeedManager != null) mAdFeedManager.destroy();
    }


    @Override
    public void onPause() {
        // Stops polling and unbinds every time the fragment pauses; the started service itself
        // keeps running.
        super.onPause();
        stopStepService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the balance row is attached, for example on the first resume, nothing is bound
        // here; later resumes rebind and restart polling.
        if (llmoney.isAttachedToWindow()) {
            // 提交到消息队列，确保onResume同步执行完成生命周期后，再执行下面的逻辑
            llmoney.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startStepService();
                }
            }, 500);
        }
    }
}
