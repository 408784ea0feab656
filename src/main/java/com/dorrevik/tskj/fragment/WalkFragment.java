/*
 * Shows today's step count on a progress bar and an arc, with derived distance and calories,
 * against a step target the user can change. It also lists fitness courses page by page and, only
 * when MyApplication.isCanGame() is true, shows a feed ad, a server-driven banner and a pop-up ad
 * list. lazyLoad runs each time the fragment becomes visible; its one-time part (guarded by
 * isLoad) loads the first course page, the ad lists and the step permission flow. onResume binds
 * to the step service after a short delay and onPause unbinds it. Once bound, the service
 * connection starts a 10-second timer that keeps the step views current. curStep and maxStep are
 * shared by updateStepCount and applyStepTarget, so either can redraw the progress views using the
 * other's last value.
 */
package com.dorrevik.tskj.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.X5Activity;
import com.dorrevik.tskj.activity.fitness.FitnessCourseDetailActivity;
import com.dorrevik.tskj.activity.fitness.FitnessCourseDetailHasChildActivity;
import com.dorrevik.tskj.activity.user.CheckHealthActivity;
import com.dorrevik.tskj.activity.user.CheckSheepActivity;
import com.dorrevik.tskj.activity.user.LoginActivity;
import com.dorrevik.tskj.adapter.fitness.FitnessCourseRvAdapter;
import com.dorrevik.tskj.common.SpManager;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.PreferencesConstants;
import com.dorrevik.tskj.config.manager.AdFeedManager;
import com.dorrevik.tskj.data.entity.CustomerAdInfo;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.data.entity.coin.TaskItem;
import com.dorrevik.tskj.data.entity.coin.TodaySignInfo;
import com.dorrevik.tskj.data.entity.coin.UserCoinSignInStatus;
import com.dorrevik.tskj.data.entity.fitness.FitnessCourseItem;
import com.dorrevik.tskj.data.entity.walk.BaoTaskInfo;
import com.dorrevik.tskj.floating.AdFloatingManage;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.SilentException;
import com.dorrevik.tskj.net.req.AdListRequest;
import com.dorrevik.tskj.net.resp.AdListResp;
import com.dorrevik.tskj.net.resp.TodayWalkInfoResp;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.splash.FeedFrequencyController;
import com.dorrevik.tskj.utils.DisplayUtil;
import com.dorrevik.tskj.widget.FeedAdHeightStrategy;
import com.dorrevik.tskj.widget.StepArcProgressView;
import com.dorrevik.tskj.widget.dialog.ChaPingAdDialogView;
import com.dorrevik.tskj.widget.dialog.CoinsResutDialogView;
import com.dorrevik.tskj.widget.dialog.DoubleTipsDialogView;
import com.dorrevik.tskj.widget.dialog.NewRegisterTipDialogView;
import com.dorrevik.tskj.widget.dialog.SignTipsDialogView;
import com.dorrevik.tskj.widget.pb.ZzHorizontalProgressBar;
import com.dorrevik.tskj.widget.recy.GridItemDecoration;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 走路赚钱
 */
public class WalkFragment extends AbsTemplateTitleBarFragment{
    private static final String TAG = "MainActivity1";

    /**
     * Pull-to-load-more drives paging: each load-more gesture asks getFitCourseList for the page
     * in pageNum, and every reply, good or failed, ends the loading indicator.
     */
    @BindView(R.id.frag_walk_srl_view)
    SmartRefreshLayout mSrlView;
    /**
     * Horizontal bar whose progress is clamped to maxStep. It is also the null check that
     * updateStepCount uses before touching any of the step views.
     */
    @BindView(R.id.frag_walk_pb_step)
    ZzHorizontalProgressBar pbStep;
    @BindView(R.id.frag_walk_tv_stepMax)
    TextView tvStepMax;
    @BindView(R.id.frag_walk_tvSyncStep)
    TextView tvSyncStep;
    @BindView(R.id.frag_walk_rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.ad_banner)
    Banner adBanner;
    @BindView(R.id.frag_walk_tvStepPermission)
    TextView tvStepPermission;
    @BindView(R.id.frag_walk_iv_people)
    SimpleDraweeView ivPeople;
    @BindView(R.id.frag_walk_fl_ad)
    FrameLayout flAd;
    @BindView(R.id.frag_walk_fl_sport)
    FrameLayout flSport;
    @BindView(R.id.frag_walk_ll_action)
    LinearLayout llAction;
    @BindView(R.id.zhufu)
    ImageView zhufu;
    private TTNativeExpressAd mTTAd;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    private UnifiedInterstitialAD unifiedInterstitialAD;
    @BindView(R.id.frag_walk_arc_progress)
    StepArcProgressView arcProgressView;
    @BindView(R.id.frag_walk_tv_step)
    TextView tvStep;
    @BindView(R.id.frag_walk_tv_totalKm)
    TextView tvTotalKm;
    @BindView(R.id.frag_walk_tv_calories)
    TextView tvCalories;
    /**
     * Null means today's walk info has not been fetched in this session. showView only sends a
     * request while it is null, and onAeskeyReady sets it back to null to force a new fetch.
     */
    private TodayWalkInfoResp todayWalkInfoResp;
    private final ArrayList<BaoTaskInfo> newTasks = new ArrayList<>();
    private final ArrayList<BaoTaskInfo> dailyTasks = new ArrayList<>();
    /**
     * One list instance shared with the adapter for the fragment's whole life. It is cleared only
     * when a non-empty page 1 reply arrives, and later pages are appended to it.
     */
    private final List<FitnessCourseItem> fitnessCourseItems = new ArrayList<>();
    private FitnessCourseRvAdapter fitnessCourseRvAdapter;
    /**
     * A reply holding exactly this many items (10) is taken to mean more pages may follow. A
     * shorter reply turns load-more off.
     */
    private final int pageSize = 10;
    private final List<CustomerAdInfo> customerAdInfos = new ArrayList<>();
    /**
     * Backing list for the banner. Each banner response is appended to it, and banner positions
     * index into it.
     */
    public List<CustomerAdInfo> adlist = new ArrayList<>();
    /**
     * Banner positions, as decimal strings such as "0" and "3", whose impression has already been
     * reported. Only the presence of a key matters; the stored value is always "1".
     */
    public HashMap<String, String> isSHow = new HashMap<>();
    /**
     * 1-based number of the next course page to request. It is reset by reloadData and advanced
     * only after a full page arrives.
     */
    private int pageNum = 1;

    // 走路步数
    private int maxStep = 10000;
    /**
     * Last step count received. applyStepTarget uses it to redraw progress against a new target
     * without waiting for the service.
     */
    private int curStep = 0;
    /**
     * AIDL proxy to the step service. It stays null until the first connection, and until then
     * intervalUpdateStep does nothing.
     */
    private ISportStepInterface iSportStepInterface;
    /**
     * Created on first use with the application context, then reused for both starting and binding
     * the service.
     */
    private Intent stepServiceIntent = null;
    /**
     * Current 10-second refresh timer. It is kept so that a later reconnection can dispose of it
     * before starting a new one.
     */
    private Disposable stepIntervalDisposable;

    /**
     * Receives the step service binder. On connection it shows the current count once, then starts
     * the periodic refresh that also watches for local midnight.
     */
    private final ServiceConnection stepServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Every call on this proxy crosses processes, so each read is wrapped to catch
            // RemoteException.
            iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
            try {
                int cur = iSportStepInterface.getCurrentTimeSportStep();
                // A zero reading is not drawn here. The timer's first tick, which fires at once
                // just below, reads and draws the value anyway, including 0.
                if (cur != 0) {
                    updateStepCount(cur);
                }

            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The first tick comes with no delay, then one every 10 s. Ticks are timed on an io
            // scheduler but delivered on the main thread, so the views can be touched. Each
            // connection replaces the previous interval subscription.
            if (stepIntervalDisposable != null) {
                stepIntervalDisposable.dispose();
            }
            // The timer is also added to mSubscriptions, alongside the fragment's network
            // subscriptions.
            mSubscriptions.add(stepIntervalDisposable = Observable.interval(0, 10000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {

                            long timeStamp = System.currentTimeMillis(); //获取当前时间戳

                            // A new formatter on every tick, using the device's default time zone.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


                            try {
                                // Formatting to "yyyy-MM-dd" and parsing it back drops the time of
                                // day, which gives the timestamp of today's local midnight.
                                long stamp = simpleDateFormat.parse(simpleDateFormat.format(timeStamp)).getTime();

                                // Seconds since local midnight. For example, at 00:00:15 this is
                                // 15, and at 08:30:00 it is 30600.
                                long timeDifference = (timeStamp - stamp) / 1000; //距当天零点的秒数

                                // Ticks are 10 s apart, so one or two ticks land in the first 20
                                // seconds after midnight. The broadcast below can therefore be
                                // sent twice in one night.
                                if (timeDifference < 20) {
                                    // 发送广播的代码

                                    Intent intent = new Intent("CLEAN_STEP");

                                    // Sends the CLEAN_STEP action through the context. The step
                                    // read further down still happens in the same tick.
                                    mContext.sendBroadcast(intent);
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            // Runs on every tick, whether or not the midnight broadcast was sent.
                            intervalUpdateStep();
                        }

                        // Errors are swallowed. The timer then stops and starts again only when
                        // onServiceConnected runs again.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Starts at 1. showNewRegisterOrCP shows the new-user dialog only while it equals 1, and both
     * that method and loadCSJInteractionAd increment it.
     */
    private int showNumber = 1;
    private int showNumInfober = 1;
    /**
     * Set by the sign-in dialog buttons and cleared when startSignIn goes ahead. It makes sure
     * sign-in starts only from a button press.
     */
    private boolean isSignResult = false;
    /**
     * Holds the result of the last bindService call. stopStepService unbinds only while this is
     * true.
     */
    private boolean isBind = false;
    /**
     * Sign info behind the currently open sign-in dialog. Closing the dialog sets it to null,
     * which makes startSignIn return without doing anything.
     */
    private TodaySignInfo curTodaySignInfo;
    /**
     * Set to true by the first sign-in and never reset in this class. As a result, startSignIn
     * goes ahead at most once per fragment instance.
     */
    private boolean isStartSignin = false;

    /**
     * Makes the explanation dialog in tryRequestStepPermissionFromFirstInstall appear only on the
     * first call.
     */
    private boolean hasShownFirstInstallPermissionGuide = false;

    /**
     * Formats with exactly two decimals using DecimalFormat's default half-even rounding. For
     * example, 1.5f gives "1.50" and 0f gives "0.00".
     */
    public static String getTwoPointMoney(float m) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(m);
    }

    /**
     * Rounds to a whole number with half-even rounding, so 2.5f gives "2" and 3.5f gives "4".
     */
    public static String getZeroPointMoney(float m) {
        DecimalFormat df = new DecimalFormat("0");
        return df.format(m);
    }
    /**
     * 定时更新步数
     *
     */
    private void intervalUpdateStep() {
        // Nothing happens before the service has connected.
        if (iSportStepInterface != null) {
            // If the remote read fails, step stays 0 and 0 is drawn.
            int step = 0;
            try {
                step = iSportStepInterface.getCurrentTimeSportStep();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            try {
                // Keeps a failure while updating the views from reaching the timer, which would
                // otherwise stop it through onError.
                updateStepCount(step);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新步数的界面显示
     *
     * @param step
     */
    private void updateStepCount(int step) {
        // Stored before the view check, so the value survives while the views are unbound and
        // applyStepTarget can use it later.
        curStep = step;
        // Views are bound together, so a null pbStep is taken to mean that none of the step views
        // can be touched yet.
        if (pbStep != null) {
            pbStep.setMax(maxStep);
            tvStep.setText(String.valueOf(step));
            // Only the bar is clamped. With 12000 steps and a target of 10000, the bar shows 10000
            // while the arc receives the raw 12000.
            pbStep.setProgress(step < maxStep ? step : maxStep);

            if (arcProgressView != null) {
                arcProgressView.setMax(maxStep);
                arcProgressView.setProgress(step);
            }

            //总路程
            tvTotalKm.setText(String.format("%.2f km", step * 0.6f / 1000f));

            // Distance above is step × 0.6 / 1000, and calories here is step × 0.6 × 60 × 1.036 /
            // 1000. For 10000 steps that gives "6.00 km" and 372.96, shown as "373.0 kcal".
            // String.format uses the default locale, so the decimal separator may be a comma.
            tvCalories.setText(String.format("%.1f kcal", step * 0.6f * 60f * 1.036f / 1000f));

        }
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is used; the fragment calls the Retrofit wrappers directly and keeps their
        // subscriptions in mSubscriptions.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_walk;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Registers for RxBus events; onDestroy unregisters it.
        RxBus.get().register(this);

        // Starts the runner animation as soon as the views are bound, before any data arrives.
        this.bindAnimatedRunner();

        // Load-more does not reset pageNum, so it asks for the page that the last full reply moved
        // to.
        mSrlView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadData();
            }
        });

        // The list setup runs only once per fragment instance. A second initData call reuses the
        // existing adapter and does not add another divider decoration.
        if (fitnessCourseRvAdapter == null) {
            LinearLayoutManager otherLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            rvCourse.setLayoutManager(otherLinearLayoutManager);

            GridItemDecoration otherItemDecoration = new GridItemDecoration(mContext, 1);
            otherItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_course_divier_line));
            rvCourse.addItemDecoration(otherItemDecoration);

            fitnessCourseRvAdapter = new FitnessCourseRvAdapter(mContext);
            fitnessCourseRvAdapter.setOnItemClickListener(new FitnessCourseRvAdapter.OnItemClickListener<FitnessCourseItem>() {
                @Override
                public void onClickItem(FitnessCourseItem element, int position) {
                    // A course with a child count above 0 opens the screen for courses with
                    // children. A null or 0 count opens the plain detail screen.
                    if (element.childNumber != null && element.childNumber > 0) {
                        FitnessCourseDetailHasChildActivity.startActivity(mContext, element.id);
                    } else {
                        FitnessCourseDetailActivity.startActivity(mContext, element.id);
                    }
                }
            });
            rvCourse.setAdapter(fitnessCourseRvAdapter);
            // Gives the adapter the shared list. getFitCourseList later changes this same list and
            // calls setChangedData again.
            fitnessCourseRvAdapter.setChangedData(fitnessCourseItems);
        }
    }




    /**
     * Gets step-counting permission and starts the step service, with three paths. Below API 29 it
     * starts the service at once. When isCanGame is set, it asks for ACTIVITY_RECOGNITION
     * directly. Otherwise it asks directly only if the permission is already granted; if not, it
     * first shows a confirmation dialog. Only the last two grant callbacks also bind through
     * startStepService. The other paths rely on onResume to bind.
     */
    private void getHealthPerission() {

        // ACTIVITY_RECOGNITION became a runtime permission at API 29 (Q). Below that there is
        // nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            tvStepPermission.setVisibility(View.GONE);

            // The cast requires mContext to be an Activity. The same holds for every RxPermissions
            // instance created in this method.
            TodayStepManager.startTodayStepService(((Activity) mContext).getApplication());
        } else {
            // api 29
            if (MyApplication.getInstance().isCanGame()) {
                RxPermissions rxPermission = new RxPermissions((Activity) mContext);
                rxPermission.setLogging(true);
                // RxPermissions emits true when the permission is granted. It emits false when it
                // is denied, and the hint view then stays as it is.
                rxPermission.request(Manifest.permission.ACTIVITY_RECOGNITION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    tvStepPermission.setVisibility(View.GONE);
                                    TodayStepManager.startTodayStepService(((Activity) mContext).getApplication());

                                } else {
                                    ToastUtil.showMidleToast("需要健身运动权限才能记步哦!");
                                }
                            }
                        });
            } else {
                // The permission is already granted here, so the request below emits true without
                // showing the system prompt.
                if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                    RxPermissions rxPermission = new RxPermissions((Activity) mContext);
                    rxPermission.setLogging(true);
                    rxPermission.request(Manifest.permission.ACTIVITY_RECOGNITION)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        tvStepPermission.setVisibility(View.GONE);
                                        TodayStepManager.startTodayStepService(((Activity) mContext).getApplication());
                                        // Binds right away, so the count appears without waiting
                                        // for the next onResume.
                                        startStepService();
                                    } else {
                                        ToastUtil.showMidleToast("需要健身运动权限才能记步哦!");
                                    }
                                }
                            });
                } else {

                    DoubleTipsDialogView dialogView;
                    // Explains the reason before the system prompt. Cancel does nothing, which
                    // leaves the permission hint on screen.
                    dialogView = new DoubleTipsDialogView(mContext, "该功能需要获取健身运动权限用于计步，确认授权？");
                    dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {

                            RxPermissions rxPermission = new RxPermissions((Activity) mContext);
                            rxPermission.setLogging(true);
                            rxPermission.request(Manifest.permission.ACTIVITY_RECOGNITION)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                tvStepPermission.setVisibility(View.GONE);
                                                TodayStepManager.startTodayStepService(((Activity) mContext).getApplication());
                                                startStepService();
                                            } else {
                                                ToastUtil.showMidleToast("需要健身运动权限才能记步哦!");
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });

                    new XPopup.Builder(getContext())
                            .asCustom(dialogView)
                            .show();

                }
            }
        }
    }


    /**
     * Plays the looping runner animation from the app's assets in ivPeople through Fresco. It does
     * nothing if the view is not bound.
     */
    private void bindAnimatedRunner() {
        if (ivPeople == null) {
            return;
        }

        ivPeople.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        // A software layer is set so the transparent parts of the animated image draw correctly.
        ivPeople.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);//支持透明度

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("asset:///run.webp"))
                .build();
        // Passing the old controller lets Fresco reuse it when the image is set again. Autoplay
        // starts the animation as soon as it loads.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(ivPeople.getController())
                .setAutoPlayAnimations(true)
                .build();
        ivPeople.setController(controller);
    }

    /**
     * Reads the stored target; 10000 is used when the key has never been written.
     */
    private int getLocalStepTarget() {
        return SpManager.getInstance().get(PreferencesConstants.stepTarget_KEY, 10000);
    }

    /**
     * Returns the stored target when it is positive. A zero or negative stored value falls back to
     * 10000.
     */
    private int resolveStepTarget(int remoteStep) {
        int localTarget = getLocalStepTarget();
        if (localTarget > 0) {
            return localTarget;
        }
        return 10000;
    }

    /**
     * Applies a step target with a floor of 1000 (500 becomes 1000, 20000 stays 20000). It then
     * redraws the bar, the label and the arc using curStep. Each view is checked for null on its
     * own, so this can run before the views are bound.
     */
    private void applyStepTarget(int target) {
        maxStep = Math.max(1000, target);
        if (pbStep != null) {
            pbStep.setMax(maxStep);
            // Clamped the same way as in updateStepCount, so a lower target with more steps shows
            // a full bar.
            pbStep.setProgress(curStep >= maxStep ? maxStep : curStep);
        }
        if (tvStepMax != null) {
            // Uses locale digit grouping, so 10000 is shown as "10,000" in locales that group with
            // commas.
            tvStepMax.setText(String.format("%,d", maxStep));
        }
        if (arcProgressView != null) {
            arcProgressView.setMax(maxStep);
            arcProgressView.setProgress(curStep);
        }
    }

    /**
     * Lets the user type a new target. Only whole numbers from 1000 to 50000 are saved and
     * applied. Empty, unparsable or out-of-range input shows a toast. AlertDialog buttons dismiss
     * the dialog on any press, so a rejected value still closes it and the old target stays in
     * effect.
     */
    private void showStepTargetDialog() {
        if (mContext == null) {
            return;
        }
        EditText editText = new EditText(mContext);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Pre-fills the current target and puts the cursor at its end.
        editText.setText(String.valueOf(maxStep));
        editText.setSelection(editText.getText().length());
        int padding = DisplayUtil.dip2px(mContext, 16);
        editText.setPadding(padding, padding, padding, padding);

        new AlertDialog.Builder(mContext)
                .setTitle("设置目标步数")
                .setMessage("请输入今日目标步数")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Trims the text first, so input made only of spaces counts as empty.
                    String value = editText.getText() == null ? "" : editText.getText().toString().trim();
                    if (TextUtils.isEmpty(value)) {
                        ToastUtil.showMidleToast("请输入目标步数");
                        return;
                    }
                    int step;
                    try {
                        // The input is numeric, but text that overflows int, such as
                        // "99999999999", still throws and gets the format toast.
                        step = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtil.showMidleToast("目标步数格式不正确");
                        return;
                    }
                    // Checks bounds on both ends. For example, 800 and 60000 are both rejected,
                    // while 1000 and 50000 are accepted.
                    if (step < 1000 || step > 50000) {
                        ToastUtil.showMidleToast("目标步数请设置在1000到50000之间");
                        return;
                    }
                    // Saved before it is applied, so the new target also holds after a restart
                    // through getLocalStepTarget.
                    SpManager.getInstance().put(PreferencesConstants.stepTarget_KEY, step);
                    applyStepTarget(step);
                    ToastUtil.showMidleToast("目标步数已更新");
                })
                .show();
    }

    /**
     * Public entry point for the first-install permission prompt. The first call shows an
     * explanation dialog whose confirm button runs getHealthPerission. Later calls go straight to
     * getHealthPerission.
     */
    public void tryRequestStepPermissionFromFirstInstall() {
        // Stops if the fragment is not attached, since the dialogs and permission requests need a
        // live activity.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (hasShownFirstInstallPermissionGuide) {
            getHealthPerission();
            return;
        }
        // The flag is set before the dialog is shown, so cancelling still counts as shown.
        hasShownFirstInstallPermissionGuide = true;
        DoubleTipsDialogView dialogView;
        dialogView = new DoubleTipsDialogView(getContext(), "开启运动权限后，我们才能读取每日步数，展示步数、公里数和卡路里，并同步你的运动数据。");
        dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                getHealthPerission();
            }

            @Override
            public void onClickCancel() {
            }
        });
        new XPopup.Builder(getContext())
                .asCustom(dialogView)
                .show();
    }

    /**
     * Starts the step service if it is not running, then binds to it so onServiceConnected
     * receives the proxy. When isCanGame is set, it does this without checking permissions.
     */
    private void startStepService() {
        if (MyApplication.getInstance().isCanGame()) {
            if (stepServiceIntent == null) {
                stepServiceIntent = new Intent(mContext.getApplicationContext(), TodayStepService.class);
            }
            // Looks up the running service by its fully qualified class name string.
            boolean isServiceRunning = TodayStepManager.isServiceRunning(mContext, "com.today.step.lib.TodayStepService");
            if (!isServiceRunning) {
                // From API 26 (O), a background start has to go through startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(stepServiceIntent);
                } else {
                    mContext.startService(stepServiceIntent);
                }
            }
            // Binding happens on every call, including on each onResume. The connection arrives
            // later, on the main thread, through stepServiceConnection.
            isBind = mContext.bindService(stepServiceIntent, stepServiceConnection, Context.BIND_AUTO_CREATE);

        } else {
            // Without isCanGame, on API 29 and above nothing is started or bound until
            // ACTIVITY_RECOGNITION is granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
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
    }

    /**
     * Unbinds only when a bind succeeded and a proxy has arrived. A bind still waiting for its
     * connection is left in place, and isBind stays true.
     */
    private void stopStepService() {
        // 解绑服务
        if (isBind) { // 只有绑定成功才需要解绑
            if (stepServiceConnection != null && iSportStepInterface != null) {
                mContext.unbindService(stepServiceConnection);
                // Cleared so the next onPause does not unbind the same connection a second time.
                isBind = false;
            }
        }
    }

    /**
     * One handler for every tappable view in the layout. Most cases open a screen, and the two
     * WeChat cases launch a mini program through the WeChat SDK.
     */
    @OnClick({R.id.frag_walk_ll_suan, R.id.frag_walk_ll_sheep, R.id.frag_walk_ll_health,
            R.id.frag_walk_tvSyncStep, R.id.frag_walk_tvStepPermission,
            R.id.frag_walk_fl_sport,
            R.id.frag_walk_jiaozheng, R.id.frag_walk_jianfei, R.id.frag_walk_duanlian, R.id.frag_walk_ll_kangfu,
            R.id.frag_walk_reshen, R.id.frag_walk_tv_stepMax, R.id.zhufu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_walk_ll_suan:
                // Course screens are opened with fixed ids: 21 and 22 go to the plain detail
                // screen, and 20, 23, 24 and 25 go to the screen for courses with children.
                FitnessCourseDetailActivity.startActivity(mContext, 21L);
                break;
            case R.id.frag_walk_ll_sheep:
                CheckSheepActivity.startActivity(mContext);
                break;
            case R.id.frag_walk_ll_health:
                CheckHealthActivity.startActivity(mContext);
                break;
            case R.id.frag_walk_fl_sport:
                // Posts the string "2" under the "MAIN_TO_TAB" tag for any RxBus subscriber.
                RxBus.get().post("MAIN_TO_TAB","2");
                break;
            case R.id.frag_walk_tvSyncStep:
                // Checked before building the request, so without WeChat installed only a toast
                // appears.
                if (!MyApplication.getInstance().getWXApi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "";                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
            case R.id.frag_walk_tvStepPermission:
                // Runs the full permission flow again from the hint text.
                getHealthPerission();
                break;
            case R.id.frag_walk_tv_stepMax:
                // Tapping the target label opens the dialog for editing the target.
                showStepTargetDialog();
                break;
            case R.id.frag_walk_jiaozheng:
                FitnessCourseDetailHasChildActivity.startActivity(mContext, 20L);
                break;
            case R.id.frag_walk_jianfei:
                FitnessCourseDetailHasChildActivity.startActivity(mContext, 23L);
                break;
            case R.id.frag_walk_duanlian:
                FitnessCourseDetailHasChildActivity.startActivity(mContext, 24L);
                break;
            case R.id.frag_walk_ll_kangfu:
                FitnessCourseDetailActivity.startActivity(mContext, 22L);
                break;
            case R.id.frag_walk_reshen:
                FitnessCourseDetailHasChildActivity.startActivity(mContext, 25L);
                break;
            case R.id.zhufu:
                // Same launch as the sync button above.
                if (!MyApplication.getInstance().getWXApi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api1 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
                req1.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req1.path = "";                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req1.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api1.sendReq(req1);
                break;
            default:
                break;

        }
    }

    /**
     * Called by the base fragment on visibility changes. The part before the isLoad check runs on
     * every visible call: view toggles, showView and the feed ad. The part after it runs only once
     * per fragment instance.
     */
    @Override
    protected void lazyLoad() {
        // Does nothing until the views are ready and the fragment is actually visible.
        if (!isInit || !isVisible) {
            return;
        }

        // When isCanGame is false, every ad and sport section is hidden. The zhufu entry is hidden
        // in both cases.
        if (MyApplication.getInstance().isCanGame()) {
            flAd.setVisibility(View.VISIBLE);
            flSport.setVisibility(View.VISIBLE);
            tvSyncStep.setVisibility(View.VISIBLE);
            llAction.setVisibility(View.VISIBLE);
            zhufu.setVisibility(View.GONE);
        } else {
            flAd.setVisibility(View.GONE);
            flSport.setVisibility(View.GONE);
            tvSyncStep.setVisibility(View.GONE);
            llAction.setVisibility(View.GONE);
            zhufu.setVisibility(View.GONE);
        }


        // Fetches today's walk info only while none is cached, so repeated visits do not refetch
        // it.
        showView();


        if (MyApplication.getInstance().isCanGame()) {
            // initCSJAD reuses an ad that is already loaded, so calling it on each visible call
            // does not stack ads.
            this.initCSJAD();
        }

        // 视图已经初始化完毕， 数据只加载一次，避免重复加载
        if (isLoad) {
            //这个可以理解为防止fragment重复加载的开关，只所以不放在initData()里执行，因为采用FragmentPagerAdapter时，每次初始化都会加载可见的fragment
            return;
        }


        // Set before loading starts, so a second visible call made while requests are running does
        // not start them again.
        isLoad = true;

        // Resets to page 1 so the first reply replaces any list content.
        reloadData();

        //广告CSJ
        if (MyApplication.getInstance().isCanGame()) {
            this.loadCustomerChAd();
            this.loadBanner();

        }

        // With isCanGame, the permission is asked for at once and the hint is hidden. Without it,
        // the flow starts only if permission was already granted, and the hint is then made
        // visible.
        if (MyApplication.getInstance().isCanGame()) {
            getHealthPerission();
            tvStepPermission.setVisibility(View.GONE);
        } else {
            if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getApplicationContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                getHealthPerission();
            }

            tvStepPermission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the banner ads for ad position "3" and fills the banner. It reports each page's
     * first appearance and sends taps to clickAd. When isCanGame is false it only hides the
     * banner.
     */
    private void loadBanner() {
        if (!MyApplication.getInstance().isCanGame()) {
            adBanner.setVisibility(View.GONE);

            return;
        }
        AdListRequest request = new AdListRequest();
        // Fixed package name and ad position sent with the request; loadCustomerChAd uses position
        // "4".
        request.packageName = "com.tskj.jibuq";
        request.adPosition = "3";

        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getAdlist(request).subscribe(new Consumer<AdListResp>() {

            @Override
            public void accept(AdListResp afterLoanRecordBaseListResp) throws Exception {

                // Appends to adlist, so banner positions keep indexing into the accumulated list.
                adlist.addAll(afterLoanRecordBaseListResp.list);

                if (adlist.size() > 0) {
                    adBanner.setVisibility(View.VISIBLE);
                } else {
                    adBanner.setVisibility(View.GONE);
                }

                // The first page is shown without a page-selection event, so its impression is
                // reported here with code 1. clickAd sends code 2 for taps.
                if (adlist.size() > 0 && !isSHow.containsKey(String.valueOf(0))) {
                    isSHow.put(String.valueOf(0), String.valueOf(1));
                    EnpcryptionRetrofitWrapper.getInstance().updateAdLookOrClick(adlist.get(0).id, 1).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
                }

                // Pages rotate every 5000 ms.
                adBanner.setLoopTime(5000);
                adBanner.setBannerRound(10);
                adBanner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                        Log.i("dddddddd", "onPageScrolled adBanner position:" + position + "positionOffset:" + positionOffset + "positionOffsetPixels:" + positionOffsetPixels);

                    }

                    @Override
                    public void onPageSelected(int position) {


                        Log.i("dddddddd", "onPageSelected adBanner position:" + position);


                        // Each position's impression is reported at most once per fragment
                        // instance. The report's own result and errors are ignored.
                        if (!isSHow.containsKey(String.valueOf(position))) {
                            isSHow.put(String.valueOf(position), String.valueOf(1));
                            EnpcryptionRetrofitWrapper.getInstance().updateAdLookOrClick(adlist.get(position).id, 1).subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                        }


                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {


                        Log.i("dddddddd", "onPageScrollStateChanged adBanner state:" + state);
                    }
                });
                // The adapter wraps adlist. An ad without an image URL gets the placeholder
                // drawable, and its click handler still works.
                adBanner.setAdapter(new BannerImageAdapter<CustomerAdInfo>(adlist) {
                    @Override
                    public void onBindView(BannerImageHolder holder, CustomerAdInfo data, int position, int size) {
                        //图片加载自己实现
                        if (!TextUtils.isEmpty(data.adImg)) {
                            // The loading icon is used as both the placeholder and the error
                            // image, and the image is scaled to fit inside the view.
                            CommonImageLoader.getInstance().load(data.adImg).error(R.drawable.loading_icon_white).placeholder(R.drawable.loading_icon_white).into(holder.imageView);
                            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        } else {
                            holder.imageView.setImageResource(R.drawable.loading_icon_white);
                        }
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                clickAd(data);

                            }
                        });
                    }


                }).addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                        .setIndicator(new CircleIndicator(mContext));
            }
        }, new Consumer<Throwable>() {
            // A failed request is ignored, and the banner keeps whatever visibility and content it
            // had.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));

    }

    /**
     * Fetches the ad list for position "4" and shows all of it in one pop-up dialog. The dialog's
     * submit button posts RELOAD_CHADA over RxBus. Nothing is shown when isCanGame is false or the
     * list is empty.
     */
    private void loadCustomerChAd() {
        if (!MyApplication.getInstance().isCanGame()) {
            return;
        }
        AdListRequest request = new AdListRequest();
        request.packageName = "com.tskj.jibuq";
        request.adPosition = "4";

        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getAdlist(request).subscribe(new Consumer<AdListResp>() {

            @Override
            public void accept(AdListResp afterLoanRecordBaseListResp) throws Exception {

                // An empty list shows no dialog.
                if (afterLoanRecordBaseListResp.list.size() > 0) {
                    ChaPingAdDialogView dialogView;
                    dialogView = new ChaPingAdDialogView(mContext, afterLoanRecordBaseListResp.list);
                    dialogView.setOnClickSubmitListener(new ChaPingAdDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            RxBus.get().post("RELOAD_CHADA", "");
                        }

                        @Override
                        public void onClickClose() {

                        }

                    });
                    new XPopup.Builder(getContext())
                            .asCustom(dialogView)
                            .show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));

    }

    /**
     * Reports a click with code 2, then routes by adType. Type 1 launches a WeChat mini program
     * whose user name is adId and whose path is adPath, with an empty path when adPath is empty.
     * Type 2 opens adPath in X5Activity, titled with adName.
     */
    private void clickAd(CustomerAdInfo customerAdInfo) {
        // The report is sent before the null check below, and its failures are only printed.
        EnpcryptionRetrofitWrapper.getInstance().updateAdLookOrClick(customerAdInfo.id, 2).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        if (customerAdInfo != null) {
            // Without WeChat installed, the type 1 branch shows a toast and returns after the
            // click has already been reported.
            if (customerAdInfo.adType == 1) {
                if (!MyApplication.getInstance().getWXApi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = customerAdInfo.adId; // 填小程序原始id
                // A null or empty adPath becomes "", so no null path is put in the request.
                if (TextUtils.isEmpty(customerAdInfo.adPath)) {
                    req.path = "";
                } else {
                    req.path = customerAdInfo.adPath;
                }


                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);

            } else if (customerAdInfo.adType == 2) {
                Log.i("dddddddd", "customerAdInfo.adPath:" + customerAdInfo.adPath);
                // Strips "amp;" so an HTML-escaped "&amp;" becomes "&", e.g. "a?x=1&amp;y=2" →
                // "a?x=1&y=2". Any other "amp;" in the URL is removed as well. adTypes other than
                // 1 and 2 get only the click report.
                String realAdUrl = customerAdInfo.adPath.replace("amp;", "");


                // Opens the cleaned URL, with adName as the title.
                X5Activity.startAct(mContext, customerAdInfo.adName, realAdUrl);
            }
        }
    }

    /**
     * Starts the list over from page 1. The reply to page 1 clears the old items before appending.
     */
    private void reloadData() {
        pageNum = 1;
        getFitCourseList();
    }

    /**
     * Requests whatever page pageNum holds, which the previous full reply moved forward.
     */
    private void loadData() {
        getFitCourseList();
    }

    /**
     * Requests one course page for category 1 using pageNum and pageSize. For example, a first
     * reply of 10 items moves pageNum to 2. A second reply of 4 items is appended and turns
     * load-more off, leaving 14 items. An empty reply also turns load-more off and leaves the list
     * as it was, even for page 1.
     */
    private void getFitCourseList() {
        final int category = 1;
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getFitnessCourseList(category, "", pageNum, pageSize).subscribe(new Consumer<ArrayList<FitnessCourseItem>>() {
            @Override
            public void accept(ArrayList<FitnessCourseItem> items) throws Exception {
                // Loading and refresh indicators are stopped before the reply is checked, so they
                // end for every reply, including an empty one.
                hideLoadDialog();
                mSrlView.finishRefresh();
                mSrlView.finishLoadmore();

                if (items == null || items.size() == 0) {
                    mSrlView.setEnableLoadmore(false);
                    return;
                }

                // Clearing waits for a non-empty reply, so a failed or empty first page keeps the
                // previous items.
                if (pageNum == 1) {
                    fitnessCourseItems.clear();
                }

                // pageNum moves forward only on a full page. After a short page, load-more is off
                // and pageNum stays where it was.
                if (items.size() == pageSize) {
                    pageNum++;
                } else {
                    mSrlView.setEnableLoadmore(false);
                }
                fitnessCourseItems.addAll(items);
                fitnessCourseRvAdapter.setChangedData(fitnessCourseItems);
            }
        }, new Consumer<Throwable>() {
            // On failure only the indicators stop. pageNum is unchanged, so the next load-more
            // asks for the same page again.
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadDialog();
                mSrlView.finishRefresh();
                mSrlView.finishLoadmore();
            }
        }));

    }


    /**
     * Sends the sign-in request with a loading dialog. On status 1 it marks today as signed with
     * the returned streak in the cached TodaySignInfo. It then adds the prize to the cached user
     * balances and shows the reward dialog. Any other status only hides the loading dialog.
     */
    private void doSignIn() {
        showLoadDialog();
        mSubscriptions.add(
                EnpcryptionRetrofitWrapper.getInstance().doSignIn().subscribe(new Consumer<UserCoinSignInStatus>() {
                    @Override
                    public void accept(final UserCoinSignInStatus userCoinSignInStatus) throws Exception {
                        hideLoadDialog();

                        if (userCoinSignInStatus.status == 1) {
                            TodaySignInfo todaySignInfo = MyApplication.getInstance().getTodaySignInfo();
                            todaySignInfo.continueSiginDayNumber = userCoinSignInStatus.continueDay;
                            todaySignInfo.todayIsSignIn = true;
                            MyApplication.getInstance().setTodaySignInfo(todaySignInfo);

                            UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                            BigDecimal bigSecond = new BigDecimal(10000);
                            BigDecimal bigPrizeResult = BigDecimal.valueOf(userCoinSignInStatus.prizeMoney);
                            BigDecimal bigTotalmoney = BigDecimal.valueOf(userInfo.totalmoney);

                            // The sum is done with BigDecimal and then narrowed back to float
                            // before it is stored.
                            userInfo.canWithdrawalMoney = bigPrizeResult.add(BigDecimal.valueOf(userInfo.canWithdrawalMoney)).floatValue();
                            // money is set to prize plus totalmoney, not to the previous money
                            // plus the prize.
                            userInfo.money = bigPrizeResult.add(bigTotalmoney).floatValue();
                            UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                            // Both reward dialog buttons run the same follow-up: showView and
                            // toShowCP.
                            CoinsResutDialogView dialogView = new CoinsResutDialogView(mContext, userCoinSignInStatus.prizeMoney, null);
                            dialogView.setOnClickFinishListener(new CoinsResutDialogView.FinishListener() {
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

                            new XPopup.Builder(mContext)
                                    .asCustom(dialogView)
                                    .show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On failure the loading dialog is hidden and the flow continues to toShowCP,
                    // as after a finished sign-in.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        toShowCP();
                    }
                }));
    }

    /**
     * Shows the new-user reward dialog. Its claim button opens login for a logged-out user.
     * Closing it continues to getTodaySignInfo, so sign-in comes after the new-user dialog.
     */
    private void toShowNewRegisterCP() {
        NewRegisterTipDialogView dialogView = new NewRegisterTipDialogView(mContext);
        dialogView.setOnClickFinishListener(new NewRegisterTipDialogView.FinishListener() {
            @Override
            public void onGet() {
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                }
            }

            @Override
            public void onClose() {
                getTodaySignInfo();
            }
        });

        new XPopup.Builder(getContext())
                .asCustom(dialogView)
                .show();

    }

    /**
     * Decides between the new-user dialog and the sign-in flow. The new-user dialog is shown only
     * to a logged-out user, with isCanGame set, while showNumber is still 1. Every other case goes
     * straight to getTodaySignInfo.
     */
    private void showNewRegisterOrCP() {
        //未登录且未领取新手红包 弹出新手红包弹窗

        if (!UserDataCacheManager.getInstance().isLogin()) {
            if (MyApplication.getInstance().isCanGame()) {
                // showNumber is incremented before the dialog opens, so the dialog appears at most
                // once unless showNumber is changed somewhere else.
                if (showNumber == 1) {
                    showNumber++;
                    //如果是没有登录 先弹出新人红包窗口
                    this.toShowNewRegisterCP();
                    return;
                }
            }
        }

        getTodaySignInfo();
    }

    /**
     * Decides whether to offer sign-in. Without isCanGame, or for a logged-out user who already
     * has cached sign info, it goes to toShowCP with no request. Otherwise it fetches today's sign
     * info. A logged-in user is offered sign-in only if at least one task is still unfinished. A
     * failed fetch falls back to toShowCP.
     */
    private void getTodaySignInfo() {
        if (!MyApplication.getInstance().isCanGame()) {
            toShowCP();
            return;
        }
        if (!UserDataCacheManager.getInstance().isLogin()) {
            //未登录
            TodaySignInfo cacheSignInfo = MyApplication.getInstance().getTodaySignInfo();
            if (cacheSignInfo != null) {
                toShowCP();
                return;
            }
        }

        mSubscriptions.add(
                EnpcryptionRetrofitWrapper.getInstance().getTodaySignInfo().subscribe(new Consumer<TodaySignInfo>() {
                    @Override
                    public void accept(final TodaySignInfo todaySignInfo) throws Exception {
                        // Only logged-in users have their task settings checked; logged-out users
                        // go to the else branch with the same dialog logic.
                        if (UserDataCacheManager.getInstance().isLogin()){
                            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getTodayTaskSettings("3", "com.tskj.jibuq").subscribe(new Consumer<ArrayList<TaskItem>>() {
                                @Override
                                public void accept(ArrayList<TaskItem> taskItems) throws Exception {
                                    hideLoadDialog();
                                    // Any task whose status is not 2 marks the day as unfinished.
                                    // For example, statuses [2, 2, 1] give false and the flow
                                    // continues. An empty list leaves the value true.
                                    boolean isNoTaskOk = true;
                                    for (TaskItem taskItem : taskItems) {
                                        if (taskItem.status != 2) {
                                            isNoTaskOk = false;
                                            break;
                                        }
                                    }

                                    // 所有任务都已完成时不再弹出签到
                                    if (isNoTaskOk) {
                                        // Returns without caching the sign info or calling
                                        // toShowCP, so nothing more happens in this flow.
                                        return;
                                    }
                                    // Caches the info application-wide and keeps it for
                                    // startSignIn.
                                    MyApplication.getInstance().setTodaySignInfo(todaySignInfo);
                                    curTodaySignInfo = todaySignInfo;

                                    // An unsigned day shows the sign-in dialog. An already signed
                                    // day goes on to toShowCP.
                                    if (!todaySignInfo.todayIsSignIn) {
                                        SignTipsDialogView dialogView;
                                        dialogView = new SignTipsDialogView(mContext, todaySignInfo);
                                        dialogView.setOnClickFinishListener(new SignTipsDialogView.FinishListener() {
                                            @Override
                                            public void onDefaultSign() {
                                                // Both sign-in buttons act the same way: they set
                                                // the request flag and call startSignIn.
                                                isSignResult = true;
                                                startSignIn();
                                            }

                                            @Override
                                            public void onSeniorSing() {
                                                isSignResult = true;
                                                startSignIn();
                                            }

                                            @Override
                                            public void onClose() {
                                                // Clearing both values makes any later startSignIn
                                                // return early. It also lets a logged-out user's
                                                // next getTodaySignInfo fetch again instead of using
                                                // the cache.
                                                MyApplication.getInstance().setTodaySignInfo(null);
                                                curTodaySignInfo = null;
                                            }
                                        });

                                        new XPopup.Builder(mContext).asCustom(dialogView).show();
                                    } else {
                                        toShowCP();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    hideLoadDialog();
                                }
                            }));
                        }else {
                            // Logged-out path: the same dialog handling, without the task check.
                            MyApplication.getInstance().setTodaySignInfo(todaySignInfo);
                            curTodaySignInfo = todaySignInfo;

                            if (!todaySignInfo.todayIsSignIn) {
                                SignTipsDialogView dialogView;
                                dialogView = new SignTipsDialogView(mContext, todaySignInfo);
                                dialogView.setOnClickFinishListener(new SignTipsDialogView.FinishListener() {
                                    @Override
                                    public void onDefaultSign() {
                                        isSignResult = true;
                                        startSignIn();
                                    }

                                    @Override
                                    public void onSeniorSing() {
                                        isSignResult = true;
                                        startSignIn();
                                    }

                                    @Override
                                    public void onClose() {
                                        MyApplication.getInstance().setTodaySignInfo(null);
                                        curTodaySignInfo = null;
                                    }
                                });

                                new XPopup.Builder(mContext)
                                        .asCustom(dialogView)
                                        .show();
                            } else {
                                toShowCP();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed sign info request skips the dialog and continues to toShowCP.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        toShowCP();
                    }
                }));
    }

    /**
     * Runs a requested sign-in at most once. It needs a button press (isSignResult), dialog info
     * (curTodaySignInfo) and no earlier start. A logged-in user signs in on the server through
     * doSignIn. A logged-out user only sees the reward dialog for todaySignMoney, with no request
     * and no change to any balance.
     */
    private synchronized void startSignIn() {
        if (!isSignResult) {
            return;
        }
        if (curTodaySignInfo == null) {
            return;
        }
        if (isStartSignin) {
            return;
        }
        // Both flags are changed before any work, so a second button press returns at the
        // isStartSignin check.
        isStartSignin = true;
        isSignResult = false;
        if (UserDataCacheManager.getInstance().isLogin()) {
            doSignIn();
        } else {
            CoinsResutDialogView dialogView = new CoinsResutDialogView(mContext, curTodaySignInfo.todaySignMoney, null);
            dialogView.setOnClickFinishListener(new CoinsResutDialogView.FinishListener() {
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

            new XPopup.Builder(mContext)
                    .asCustom(dialogView)
                    .show();
        }
    }

    /**
     * Ad loader shared by both full-screen loaders below. It is created the first time either one
     * needs it.
     */
    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mttFullVideoAdRed;

    private TTFullScreenVideoAd ttFullScreenVideoAd;

    private TTFullScreenVideoAd ttFullScreenVideoSignAd;
    private TTAdManager ttAdManager;

    /**
     * Loads a full-screen video ad for the INSERT scene's code and stores it, without showing it.
     * The listener it attaches runs getTodaySignInfo when that ad is closed.
     */
    synchronized private void initCSJFullAdRed() {
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdStrategyManager.getCodeId(mContext, AdStrategyManager.AdScene.INSERT))
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(2)
                .build();

        try {
            // The loader is created once, from the application context. A creation failure is only
            // printed.
            if (mTTAdNative == null) {
                ttAdManager = TTAdSdk.getAdManager();
                mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                // The newly loaded ad replaces any ad stored earlier.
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
                        // Closing the ad starts the sign-in check.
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
     * Loads a full-screen video ad for the given code and shows it as soon as it loads, without
     * keeping it.
     */
    private void loadCSJInteractionAd(String codeId) {
        try {
            if (mTTAdNative == null) {
                ttAdManager = TTAdSdk.getAdManager();
                mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
        // Incremented before loading, whatever the result, so showNewRegisterOrCP no longer sees 1
        // after this runs.
        showNumber++;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i("UnifiedInterstitialAD", "onError" + i + "::::" + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd = null;
                }
                ttFullScreenVideoAd = ad;

                // Requires mContext to be an Activity, and uses the GAME_GIFT_BONUS scene
                // constant.
                ttFullScreenVideoAd.showFullScreenVideoAd((Activity) mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);

                // The reference is dropped right after showing.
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

    private AdFloatingManage floatingManage;

    /**
     * Holds the last feed ad manager. A new one is created on each load, and onDestroy destroys
     * the current one.
     */
    private AdFeedManager mAdFeedManager;

    /**
     * Loads the feed ad into flAd. It skips loading if flAd already holds a view, or if the
     * frequency limit for the "walk" key is reached. Each shown ad is recorded under the same key
     * through FeedFrequencyController.recordShow.
     */
    private void initCSJAD() {
        // 1. 已有广告视图时直接复用
        if (flAd != null && flAd.getChildCount() > 0) {
            // Checking for a child view makes it safe to call this again from lazyLoad and
            // onResume without adding a second ad.
            Log.d("WalkFragment", "复用已有信息流广告，跳过重复加载");
            flAd.setVisibility(View.VISIBLE); // 确保可见
            return;
        }

        // 2. 频率控制
        if (!FeedFrequencyController.canShow((Activity) mContext, "walk")) {
            // When the limit is reached, the container is hidden rather than left empty.
            Log.d("WalkFragment", "信息流广告展示频率受限，跳过加载");
            if (flAd != null) flAd.setVisibility(View.GONE);
            return;
        }

        int marginDp = 12;
        // Width in dp is the screen width converted to dp minus 24 (12 dp margin on each side).
        // For example, a screen 1080 px wide at density 3 gives 360 − 24 = 336.
        int adWidth = (int) DensityUtil.px2dp(DisplayUtil.getScreenWidth(mContext)) - (marginDp * 2);

        // 3. 加载逻辑
        String SELF_FEED_AD_ID = AdStrategyManager.getCodeId((Activity) mContext, AdStrategyManager.AdScene.FEED);
        // Without an ad code nothing is loaded, and flAd keeps its current visibility.
        if (SELF_FEED_AD_ID == null || SELF_FEED_AD_ID.isEmpty()) {
            Log.e("WalkFragment", "无法获取信息流广告位 ID");
            return;
        }

        Log.d("WalkFragment", "加载信息流广告，广告位ID: " + SELF_FEED_AD_ID);

        // A new manager is built for each load; its listeners only change flAd's visibility and
        // record impressions.
        mAdFeedManager = new AdFeedManager((Activity) mContext, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e("WalkFragment", "信息流广告加载失败: " + i + ", " + s);
                if (flAd != null) flAd.setVisibility(View.GONE);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list != null && !list.isEmpty()) {
                    Log.d("WalkFragment", "信息流广告加载成功，数量: " + list.size());
                    // isCanGame is checked again because it may have changed while the ad was
                    // loading.
                    if (flAd != null && MyApplication.getInstance().isCanGame()) {
                        flAd.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.e("WalkFragment", "信息流广告列表为空");
                    if (flAd != null) flAd.setVisibility(View.GONE);
                }
            }
        }, new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.e("WalkFragment", "信息流广告渲染失败: " + i + ", " + s);
            }

            @Override
            public void onAdClick() {
                Log.d("WalkFragment", "信息流广告点击");
            }

            @Override
            public void onAdShow() {
                Log.d("WalkFragment", "信息流广告展示");
                // The frequency counter goes up only when the ad is actually shown, not when it
                // loads.
                FeedFrequencyController.recordShow((Activity) mContext, "walk");
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
                Log.d("WalkFragment", "信息流广告渲染成功，尺寸: " + v + "x" + v1);
            }
        });

        // Height comes from the recommended value for the HOME_TOP scene, and the same scene is
        // passed to loadAd.
        int adHeight = FeedAdHeightStrategy.getRecommendedHeight(FeedAdHeightStrategy.AdScene.HOME_TOP);
        mAdFeedManager.loadAd(SELF_FEED_AD_ID, flAd, adWidth, adHeight, FeedAdHeightStrategy.AdScene.HOME_TOP);
    }


    /**
     * Loads today's walk info for a logged-in user and then applies the step target. A logged-out
     * user gets the local target with no request, so todayWalkInfoResp stays null and every
     * showView repeats this.
     */
    private void getTodayWalkInfo() {
        if (!UserDataCacheManager.getInstance().isLogin()) {
            applyStepTarget(resolveStepTarget(maxStep));
            return;
        }

        showLoadDialog();
        // The reply is kept in todayWalkInfoResp, which stops later showView calls from fetching
        // again.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getTodayWalkInfo()
                .subscribe(new Consumer<TodayWalkInfoResp>() {
                    @Override
                    public void accept(TodayWalkInfoResp todayWalkInfoResp) throws Exception {
                        hideLoadDialog();
                        WalkFragment.this.todayWalkInfoResp = todayWalkInfoResp;
                        applyStepTarget(resolveStepTarget(WalkFragment.this.todayWalkInfoResp.walk));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        hideLoadDialog();

                        // SilentException is ignored. An API error shows its own message, and any
                        // other error shows its message text.
                        if (e instanceof SilentException) {
                            // 静默异常
                        } else if (e instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException apiException = ((ESRetrofitUtil.APIException) e);
                            ToastUtil.showMidleToast(apiException.message);
                        } else {
                            ToastUtil.showMidleToast(e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Fetches today's walk info only while none is cached.
     */
    private void showView() {
        if (this.todayWalkInfoResp == null) {
            this.getTodayWalkInfo();
        }
    }

    /**
     * Public toggle for the feed ad container that follows isCanGame; it does nothing while flAd
     * is not bound.
     */
    public void showAd() {
        if (flAd == null) {
            return;
        }
        flAd.setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.GONE);
    }

    /**
     * Public hook that drops the cached walk info and fetches it again. It does nothing once the
     * fragment is detached.
     */
    public void onAeskeyReady() {
        if (!isAdded() || isDetached()) {
            return;
        }
        todayWalkInfoResp = null;
        showView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so no RxBus events reach this fragment after
        // it is destroyed.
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

        // Destroys the feed ad manager. flAd and the field itself are left as they are.
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unbinds on every pause; onResume binds again.
        stopStepService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding waits 500 ms and happens only if the step view is attached to a window at the
        // time of resume.
        if (tvStep.isAttachedToWindow()) {
            tvStep.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startStepService();
                }
            }, 500);
        }
        // 延迟刷新信息流广告
        if (flAd != null && mContext != null) {
            flAd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may be detached, or isCanGame may have changed, during the 1500
                    // ms delay, so both are checked again before initCSJAD.
                    if (isAdded() && mContext != null && MyApplication.getInstance().isCanGame()) {
                        initCSJAD();
                    }
                }
            }, 1500);
        }
    }

    private void toShowCP() {
    }

}
