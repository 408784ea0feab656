/*
 * Runs the app's five-tab home screen, which is a no-swipe view pager of fragments kept in step
 * with a bottom radio group, and adds timed ad, permission, profile and rating logic tied to the
 * activity lifecycle. initView reads the launch extras, builds the fragments and routes every tab
 * change through the group listener, which updates the pager and calls onTabSwitched; that call
 * counts switches and may request an interstitial. initData loads the user profile once the
 * application's aeskey is available. onResume shows a hot splash when returning from background,
 * checks the version, queries daily tasks and schedules a delayed rating prompt; onPause and
 * onDestroy remove the runnables pending on mainHandler. Flags such as
 * hasTriggeredColdStartInterstitial and isHotSplashShowing are shared by these paths, so one-shot
 * actions fire once and prompts wait while the splash is up.
 */
package com.dorrevik.tskj.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateMActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;
import cn.frank.androidlib.widget.NoScrollViewPager;
import cn.frank.androidlib.widget.viwpager.MainViewPagerAdapter;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.CustomerAdInfo;
import com.dorrevik.tskj.data.entity.UpdateInfo;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.data.entity.bao.QQGroupResp;
import com.dorrevik.tskj.data.entity.coin.TaskItem;
import com.dorrevik.tskj.floating.AdFloatingManage;
import com.dorrevik.tskj.fragment.BloodPressureFragment;
import com.dorrevik.tskj.fragment.CalendarFragment;
import com.dorrevik.tskj.fragment.FitnessFragment;
import com.dorrevik.tskj.fragment.MineFragment;
import com.dorrevik.tskj.fragment.WalkFragment;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.SilentException;
import com.dorrevik.tskj.net.req.CheckVersionRequest;
import com.dorrevik.tskj.net.req.CommonRequest;
import com.dorrevik.tskj.net.req.IdiomRequest;
import com.dorrevik.tskj.net.resp.CheckVersionInfoResp;
import com.dorrevik.tskj.net.resp.UserInfoResp;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.splash.SplashAdLoader;
import com.dorrevik.tskj.splash.SplashConfig;
import com.dorrevik.tskj.update.UpdateAppDialogView;
import com.dorrevik.tskj.utils.AdCommonBizUtils;
import com.dorrevik.tskj.utils.ApiCallBackUtils;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.utils.GMAdUtils2;
import com.dorrevik.tskj.utils.QQUtils;
import com.dorrevik.tskj.widget.dialog.HighPraiseDialogView;
import com.dorrevik.tskj.widget.dialog.UserCancellationDialogView;
import com.dorrevik.tskj.widget.dialog.UserDisableDialogView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Home activity with no presenter, since both createPresenter and getIView return null; all
 * network work goes through mSubscriptions from the base class.
 */
public class MainTabActivity extends AbsTemplateMActivity {
    private static final String TAG = "MainActivity1";
    /**
     * Static, so it outlives a recreated activity: once the rating dialog has been shown, no other
     * instance in the same process shows it again.
     */
    private static boolean hasShownHighPraiseInProcess = false;

    /**
     * Bottom tab buttons. The listener and showTab map them to pager indices: step 0, blood
     * pressure 1, fitness 2, novel 3, mine 4.
     */
    @BindView(R.id.act_main_tab_rb_step)
    RadioButton tabIndex;
    @BindView(R.id.selector_main_tab_novel)
    RadioButton tabNovel;
    @BindView(R.id.selector_main_tab_blood_pressure)
    RadioButton tabBloodPressure;

    @BindView(R.id.selector_main_tab_fitness)
    RadioButton tabFitness;
    @BindView(R.id.act_main_tab_rb_mine)
    RadioButton tabMine;
    @BindView(R.id.act_main_tab_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.act_main_vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.act_main_flAd)
    FrameLayout tuiAFl;

    /**
     * Page order here sets each pager index (walk 0, blood pressure 1, fitness 2, calendar 3, mine
     * 4), and it must match the index switches in the radio listener and showTab.
     */
    private List<Fragment> mFragmentList;
    private MainViewPagerAdapter mMainViewPagerAdapter;
    private WalkFragment walkFragment;
    private MineFragment mineFragment;
    private CalendarFragment calendarFragment;
    private BloodPressureFragment bloodPressureFragment;
    private FitnessFragment fitnessFragment;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    private TTAdNative mTTAdNative;
    private TTAdManager ttAdManager;
    private AdFloatingManage floatingManage;
    private final List<CustomerAdInfo> customerAdInfos = new ArrayList<>();
    /**
     * Index of the current tab, written by showTab and the radio listener and read by onResume and
     * the cold-start gate, which needs 0.
     */
    private int position = 0;
    @BindView(R.id.hot_splash_container)
    FrameLayout hotSplashContainer;
    private SplashAdLoader hotSplashLoader;
    /**
     * True from the start of a hot splash load until dismissHotSplash. While it is set, the
     * cold-start interstitial and the rating prompt are blocked and a second hot splash does not
     * start.
     */
    private boolean isHotSplashShowing = false;
    /**
     * Time of the last back press that was acted on. It starts at 0, so the first press always
     * passes the 2-second check.
     */
    private Long lastClick = 0L;
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_IS_FIRST_INSTALL = "is_first_install";
    /**
     * The step permission request waits 10 s after the screen opens.
     */
    private static final long FIRST_INSTALL_PERMISSION_DELAY_MS = 10000L;
    /**
     * An interstitial on tab switch needs both thresholds: 8 s since entering and at least 1
     * counted tab switch.
     */
    private static final long INTERSTITIAL_MIN_ENGAGE_MS = 8000L;
    private static final int INTERSTITIAL_MIN_TAB_SWITCH_COUNT = 1;
    /**
     * Tab 切换触发插屏的最小间隔（毫秒），避免来回快速切换造成过度请求。
     */
    private static final long INTERSTITIAL_SWITCH_DEBOUNCE_MS = 5000L;
    private static final long HIGH_PRAISE_PROMPT_DELAY_MS = 3000L;
    /**
     * Fallback delay for the cold-start interstitial when the user has not touched the screen yet.
     */
    private static final long COLD_START_INTERSTITIAL_FALLBACK_MS = 5000L;
    /**
     * Short delay between the first touch and the cold-start interstitial load.
     */
    private static final long FIRST_CLICK_INTERSTITIAL_DELAY_MS = 120L;
    /**
     * Upper limit on 1-second waits for the aeskey before the profile fetch is abandoned.
     */
    private static final int GET_USER_INFO_MAX_RETRY = 5;
    /**
     * Launch extra read in initView; when it is true the cold-start interstitial is never allowed.
     */
    private static final String EXTRA_FROM_LOGIN = "from_login";
    private static final int REQUEST_SIGN_IN_LOGIN = 1002;

    /**
     * Entry time used by hasReachedMeaningfulEngagement to measure how long the user has stayed.
     */
    private long mainEnterTimeMs = 0L;
    /**
     * Time of the last tab-switch interstitial attempt. It starts at 0, so the first attempt
     * always clears the 5-second debounce.
     */
    private long lastInterstitialAttemptTimeMs = 0L;
    private int tabSwitchCountSinceEnter = 0;
    /**
     * Last tab counted by onTabSwitched. It is seeded from the launch position, so re-selecting
     * the same tab is not counted as a switch.
     */
    private int lastSelectedTab = 0;
    /**
     * Set by the first tab-switch attempt that passes all gates; later attempts use the tab-switch
     * loader instead.
     */
    private boolean hasTriedFirstMeaningfulInterstitial = false;
    private boolean isFirstInstallEntry = false;
    private boolean fromLogin = false;
    private boolean hasScheduledFirstInstallPermission = false;
    /**
     * Set before the cold-start load is posted, so the touch trigger and the 5-second fallback
     * together can start it only once per instance.
     */
    private boolean hasTriggeredColdStartInterstitial = false;
    private boolean hasScheduledHighPraisePrompt = false;
    /**
     * Runnables posted on this handler are the ones that onPause and onDestroy remove; the other
     * delayed posts in this class create their own Handler and are not tied to these removals.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable firstInstallPermissionRunnable = new Runnable() {
        @Override
        public void run() {
            // 页面已销毁或非首装入口时，不再触发权限申请。
            if (isFinishing() || isDestroyed() || !isFirstInstallEntry || walkFragment == null) {
                return;
            }
            walkFragment.tryRequestStepPermissionFromFirstInstall();
        }
    };
    private final Runnable coldStartInterstitialFallbackRunnable = new Runnable() {
        @Override
        public void run() {
            // The 5-second wait has already passed, so the load is posted with no further delay.
            tryTriggerColdStartInterstitial("fallback_5s", 0L);
        }
    };
    /**
     * 好评弹窗延迟触发任务，在 onPause / onDestroy 时取消。
     */
    private final Runnable highPraisePromptRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before the eligibility check, so a later onResume can schedule
            // the prompt again if this run shows nothing.
            hasScheduledHighPraisePrompt = false;
            showHighPraiseDialogIfEligible();
        }
    };
    /**
     * Number of 1-second retries used so far by safeCallGetUserInfo; it is never reset.
     */
    private int getUserInfoRetryCount = 0;

    /**
     * Convenience overload that launches without the first-install flag.
     */
    public static void startAct(Context context,int position) {
        startAct(context, position, false);
    }

    /**
     * 启动首页 Tab。
     *
     * @param context 调用方上下文
     * @param position 对应底部 Tab 下标
     * @param isFirstInstallEntry 是否“首次安装启动链路”
     */
    public static void startAct(Context context, int position, boolean isFirstInstallEntry) {
        // Puts the tab index and the first-install flag into the intent. initView reads both, and
        // onNewIntent reads the index again when the intent is delivered to an existing instance.
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_IS_FIRST_INSTALL, isFirstInstallEntry);
        context.startActivity(intent);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void initTitleBar() {
        // The title bar is hidden only when the base helper is a CommonTitleBarHelp; with any
        // other helper it is left as it is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (null != mCommonTitleBarHelp) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initData() {
        if (UserDataCacheManager.getInstance().isLogin()) {
            final UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
            if (CalcUtils.isNewRegister(userInfo.createTime) && !userInfo.isRealName && !userInfo.hasWithdrawal) {

            }
            safeCallGetUserInfo();
        }

        String aeskey = MyApplication.getInstance().getAeskey();
        if (aeskey == null || aeskey.isEmpty()) {
            MyApplication.getInstance().setAeskeyReadyListener(() -> {
                // The listener can fire after the screen has closed, so work is done only while
                // the activity is alive.
                if (!isFinishing() && !isDestroyed()) {
                    Log.d("MainActivity1", "aeskey 就绪，重新拉取数据");
                    if (UserDataCacheManager.getInstance().isLogin()) {
                        getUserInfo();
                    }
                    if (walkFragment != null) {
                        walkFragment.onAeskeyReady();
                    }
                }
            });
        }
    }

    /**
     * Polls for the aeskey every second, up to 5 times. Example: with no key for the whole time,
     * the checks at 0, 1, 2, 3, 4 and 5 s raise the count to 5 and the sixth check logs an error
     * and stops. If the key appears at 3 s, getUserInfo runs on that check.
     */
    private void safeCallGetUserInfo() {
        String aeskey = MyApplication.getInstance().getAeskey();
        if (aeskey != null && !aeskey.isEmpty()) {
            getUserInfo();
        } else if (getUserInfoRetryCount < GET_USER_INFO_MAX_RETRY) {
            getUserInfoRetryCount++;
            Log.d("MainActivity1", "aeskey 未就绪，延迟重试 getUserInfo (" + getUserInfoRetryCount + "/" + GET_USER_INFO_MAX_RETRY + ")");
            new Handler(Looper.getMainLooper()).postDelayed(this::safeCallGetUserInfo, 1000);
        } else {
            Log.e("MainActivity1", "aeskey 始终未就绪，放弃调用 getUserInfo");
        }
    }

    /**
     * Stores the group response on the application, where the disabled-account dialog reads its
     * key. Errors are ignored, so the stored value stays as it was.
     */
    private void getQQGroupInfo() {
        CommonRequest request = new CommonRequest();
        request.empty = "";
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getQQGroupInfo(request)
                .subscribe(new Consumer<QQGroupResp>() {
                    @Override
                    public void accept(QQGroupResp resp) throws Exception {
                        MyApplication.getInstance().setQqGroupResp(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras. The current position is the
        // default when the new intent has no index.
        setIntent(intent);
        showTab(intent.getIntExtra(EXTRA_POSITION, position));
    }


    @Override
    protected void initView() {
        // Extras are read before anything else because the scheduling calls below depend on
        // isFirstInstallEntry, fromLogin and position.
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        isFirstInstallEntry = getIntent().getBooleanExtra(EXTRA_IS_FIRST_INSTALL, false);
        fromLogin = getIntent().getBooleanExtra(EXTRA_FROM_LOGIN, false);
        mainEnterTimeMs = System.currentTimeMillis();
        lastSelectedTab = position;
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Registers the RxBus subscribers; onDestroy unregisters them.
        RxBus.get().register(this);
        walkFragment = new WalkFragment();
        mineFragment = new MineFragment();
        calendarFragment = new CalendarFragment();
        bloodPressureFragment = new BloodPressureFragment();
        fitnessFragment = new FitnessFragment();

        mFragmentList = new ArrayList<>();
        mFragmentList.add(walkFragment);
        mFragmentList.add(bloodPressureFragment);
        mFragmentList.add(fitnessFragment);
        mFragmentList.add(calendarFragment);
        mFragmentList.add(mineFragment);
        mMainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mMainViewPagerAdapter);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves position unchanged, and the rest of the handler still runs
                // with that value.
                switch (checkedId) {
                    case R.id.act_main_tab_rb_mine:
                        position = 4;
                        break;
                    case R.id.selector_main_tab_novel:
                        position = 3;
                        break;
                    case R.id.selector_main_tab_fitness:
                        position = 2;
                        break;
                    case R.id.selector_main_tab_blood_pressure:
                        position = 1;
                        break;
                    case R.id.act_main_tab_rb_step:
                        position = 0;
                        break;
                }
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position,false);
                }
                // Called before showTab, while lastSelectedTab still holds the old tab, so the
                // switch is counted once.
                onTabSwitched(position);
                showOrHiddenTuiA(MyApplication.getInstance().isCanGame());
                // The matching button is already checked here, and setChecked(true) on a checked
                // button fires no new change event, so this does not call the listener again.
                showTab(position);
            }
        });

        // Checking the launch tab's button can fire the listener. Since lastSelectedTab already
        // equals position, onTabSwitched returns without counting a switch.
        showTab(position);
        // A limit of 5 keeps all five pages alive, because at most four are ever off screen.
        mViewPager.setOffscreenPageLimit(5);

        showOrHiddenTuiA(MyApplication.getInstance().isCanGame());
        // 仅首次安装入口尝试预申请运动权限，避免打断用户的常规进入流程。
        scheduleFirstInstallPermissionIfNeeded();
        scheduleColdStartInterstitialFallbackIfNeeded();
        if (MyApplication.getInstance().isCanGame()) {
            // The activity-report uploads run only when isCanGame is true, and they are added to
            // mSubscriptions.
            AdCommonBizUtils.uploadVivoActiveNextDay(mSubscriptions);
            AdCommonBizUtils.uploadQQActiveNextDay(mSubscriptions);
            AdCommonBizUtils.uploadOppoActiveNextDay(mSubscriptions);
            AdCommonBizUtils.uploadXiao4ActiveNext(mSubscriptions);
            ApiCallBackUtils.uploadTouTiaoActiveData(mSubscriptions);
            ApiCallBackUtils.uploadTouTiaoNextDayData(mSubscriptions);

            // 兜底检查：如果状态机未能正确回调，这里根据ECPM判定是否达成激活
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    int ecpmThreshold = 100;
                    if (MyApplication.getInstance().getChannelInfo() != null) {
                        ecpmThreshold = MyApplication.getInstance().getChannelInfo().csj_callback_rate;
                    }

                    int currentEcpm = MyApplication.getInstance().getAdECPM();
                    Log.d("MainTabActivity", "Fallback ecpm check: splash ECPM=" + currentEcpm + ", threshold=" + ecpmThreshold);
                    if (currentEcpm >= ecpmThreshold) {
                        Log.d("MainTabActivity", "Fallback ecpm check: reach threshold, notify state machine");
                        MyApplication.getInstance().onCpmQualified();
                    } else {
                        Log.d("MainTabActivity", "Fallback ecpm check: below threshold, skip callback");
                    }
                }
            }, 2000);
        }
    }

    /**
     * Loads today's task settings with a loading dialog; this runs on every onResume for a
     * logged-in user. If every item has status 2, or the list is empty, isToday stays false and
     * group info is fetched. Example: statuses [2, 2] fetch it, while [2, 1] stop at the second
     * item. The tabs are then refreshed.
     */
    private void getHeightTaskSettingsDaily() {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getTodayTaskSettings("3", "com.tskj.jibuq")
                .subscribe(new Consumer<ArrayList<TaskItem>>() {
                    @Override
                    public void accept(ArrayList<TaskItem> taskItems) throws Exception {
                        hideLoadDialog();
                        boolean isToday=false;
                        for (int i = 0; i < taskItems.size(); i++) {
                            if(taskItems.get(i).status != 2){
                                isToday = true;
                                break;
                            }
                        }
                        if(!isToday){
                            getQQGroupInfo();
                        }
                        showOrHiddenTab();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();

                    }
                }));
    }

    @Subscribe(tags = {@Tag("RELOAD_CHADA")}, thread = EventThread.MAIN_THREAD)
    public void reloadChaAD(String code) {
        isReloadChaAD = true;
    }

    @Subscribe(tags = {@Tag("MAIN_TO_TAB")}, thread = EventThread.MAIN_THREAD)
    public void mainToTab(String position) {
        showTab(Integer.parseInt(position));
        showOrHiddenTuiA(MyApplication.getInstance().isCanGame());
    }

    /**
     * Checks the matching button, which fires the group listener when the checked button changes;
     * then stores the index, updates the float and moves the pager. Values outside 0-4 check no
     * button but are still stored and passed to the pager.
     */
    private void showTab(int position) {
        switch (position) {
            case 0:
                tabIndex.setChecked(true);
                break;

            case 1:
                tabBloodPressure.setChecked(true);
                break;
            case 2:
                tabFitness.setChecked(true);
                break;
            case 3:
                tabNovel.setChecked(true);
                break;
            case 4:
                tabMine.setChecked(true);
                break;
        }
        this.position = position;
        showHiddenFloat(this.position == 4);

        mViewPager.setCurrentItem(this.position);
    }

    public void showHiddenFloat(boolean isShow) {
        // Clears the start-float flag and destroys the float through the application, whatever
        // isShow is.
        MyApplication.getInstance().setStartFloat(false);
        MyApplication.getInstance().onDestroyFloat();
    }

    private void getUserInfo() {
        IdiomRequest request = new IdiomRequest();
        request.checkpoint = 1;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserInfoN(request)
                .subscribe(new Consumer<UserInfoResp>() {
                    @Override
                    public void accept(UserInfoResp resp) throws Exception {
                        // The profile is cached first. Avatar and nickname are then stored as an
                        // empty string when missing, so readers never get null from these entries.
                        UserDataCacheManager.getInstance().saveUserInfo(resp.info);
                        UserDataCacheManager.getInstance().setUserInfoListDes("HEADIMG", TextUtils.isEmpty(resp.info.avatar) ? "" : resp.info.avatar);
                        UserDataCacheManager.getInstance().setUserInfoListDes("NICKNAME", !TextUtils.isEmpty(resp.info.nickname) ? resp.info.nickname : "");
                        // A deleteStatus of 2 shows the account-cancellation dialog. Submit asks
                        // the server to restore the account. Cancel clears the login and ends the
                        // process.
                        if (resp.info.deleteStatus == 2){
                            UserCancellationDialogView userCancellationDialogView = new UserCancellationDialogView(mContext, resp.info.userid);
                            userCancellationDialogView.setOnClickSubmitListener(new UserCancellationDialogView.SubmitListener() {
                                @Override
                                public void onClickSubmit() {
                                    showLoadDialog();
                                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().restoreAccount()
                                            .subscribe(new Consumer<Object>() {
                                                @Override
                                                public void accept(Object info) throws Exception {
                                                    hideLoadDialog();

                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    hideLoadDialog();
                                                    ToastUtil.showMidleToast(throwable.getMessage());
                                                }
                                            }));
                                }

                                @Override
                                public void onClickCancel() {
                                    UserDataCacheManager.getInstance().logoutAndClearUserInfo();
                                    // System.exit runs only after the user data has been cleared,
                                    // so the next launch starts logged out.
                                    System.exit(0);
                                }
                            });
                            new XPopup.Builder(mContext).asCustom(userCancellationDialogView).show();
                        }
                        // A status of 0 shows the disabled-account dialog. Submit opens a group
                        // join using the stored group key, or the fixed key when none is stored.
                        // Cancel logs out and exits. This check does not depend on the one above,
                        // so both dialogs can open.
                        if (resp.info.status == 0) {
                            UserDisableDialogView userDisableDialogView = new UserDisableDialogView(mContext, resp.info.userid);
                            userDisableDialogView.setOnClickSubmitListener(new UserDisableDialogView.SubmitListener() {
                                @Override
                                public void onClickSubmit() {
                                    if (MyApplication.getInstance().getQqGroupResp() == null || TextUtils.isEmpty(MyApplication.getInstance().getQqGroupResp().key)) {
                                        QQUtils.joinQQGroup(mContext, "YOUR_QQ_GROUP_KEY");
                                    } else {
                                        QQUtils.joinQQGroup(mContext, MyApplication.getInstance().getQqGroupResp().key);
                                    }
                                }

                                @Override
                                public void onClickCancel() {
                                    UserDataCacheManager.getInstance().logoutAndClearUserInfo();
                                    System.exit(0);
                                }
                            });
                            new XPopup.Builder(mContext).asCustom(userDisableDialogView).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // SilentException failures are dropped quietly; every other failure shows
                        // its message in a toast.
                        if (throwable instanceof SilentException) {
                            return;
                        }
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Removes the pending mainHandler runnables so they cannot run against a destroyed
        // activity.
        mainHandler.removeCallbacks(firstInstallPermissionRunnable);
        cancelColdStartInterstitialFallback();
        cancelHighPraisePrompt();
        MyApplication.getInstance().removeAeskeyReadyListener();
        MyApplication.getInstance().setStartFloat(false);
    }

    /**
     * Schedules the step permission request at most once per instance, and only for a
     * first-install launch.
     */
    private void scheduleFirstInstallPermissionIfNeeded() {
        if (!isFirstInstallEntry || hasScheduledFirstInstallPermission) {
            return;
        }
        hasScheduledFirstInstallPermission = true;
        mainHandler.postDelayed(firstInstallPermissionRunnable, FIRST_INSTALL_PERMISSION_DELAY_MS);
    }

    /**
     * Re-selecting the current tab does nothing. Leaving tab 0 cancels the cold-start fallback,
     * because that interstitial needs position 0. Example: starting on tab 0 and switching to tab
     * 2 at 9 s gives a count of 1 and passes the engagement check.
     */
    private void onTabSwitched(int latestPosition) {
        if (latestPosition == lastSelectedTab) {
            return;
        }
        if (latestPosition != 0) {
            cancelColdStartInterstitialFallback();
        }
        tabSwitchCountSinceEnter++;
        lastSelectedTab = latestPosition;
        tryShowManagedInterstitialOnTabSwitch(latestPosition);
    }

    /**
     * Example: one switch at 6 s returns false because under 8 s have passed; at 8 s or later with
     * one or more switches it returns true.
     */
    private boolean hasReachedMeaningfulEngagement() {
        long elapsed = System.currentTimeMillis() - mainEnterTimeMs;
        return elapsed >= INTERSTITIAL_MIN_ENGAGE_MS
                && tabSwitchCountSinceEnter >= INTERSTITIAL_MIN_TAB_SWITCH_COUNT;
    }

    /**
     * The cold-start interstitial needs all of these: not opened from login, not yet triggered, on
     * tab 0, no hot splash showing, and isCanGame true.
     */
    private boolean canTriggerColdStartInterstitial() {
        return !fromLogin
                && !hasTriggeredColdStartInterstitial
                && position == 0
                && !isHotSplashShowing
                && MyApplication.getInstance().isCanGame();
    }

    /**
     * The 5-second fallback is used only inside the first-install 24-hour window given by
     * AdStrategyManager; a touch can still trigger the load outside that window.
     */
    private boolean shouldUseColdStartInterstitialFallback() {
        return AdStrategyManager.isWithinFirstInstall24Hours(this);
    }

    private void scheduleColdStartInterstitialFallbackIfNeeded() {
        if (!canTriggerColdStartInterstitial() || !shouldUseColdStartInterstitialFallback()) {
            return;
        }
        // Removes any earlier post first, so repeated calls leave exactly one pending fallback.
        mainHandler.removeCallbacks(coldStartInterstitialFallbackRunnable);
        mainHandler.postDelayed(coldStartInterstitialFallbackRunnable, COLD_START_INTERSTITIAL_FALLBACK_MS);
    }

    private void cancelColdStartInterstitialFallback() {
        mainHandler.removeCallbacks(coldStartInterstitialFallbackRunnable);
    }

    /**
     * Runs on every touch-down, but after the first successful trigger the gate stops all later
     * calls.
     */
    private void tryTriggerColdStartInterstitialOnFirstClick() {
        tryTriggerColdStartInterstitial("first_click", FIRST_CLICK_INTERSTITIAL_DELAY_MS);
    }

    private void tryTriggerColdStartInterstitial(String from, long delayMs) {
        if (!canTriggerColdStartInterstitial()) {
            return;
        }
        // The flag is set and the fallback cancelled before the load is posted, so a touch and the
        // 5-second fallback cannot both start a load.
        hasTriggeredColdStartInterstitial = true;
        cancelColdStartInterstitialFallback();

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // During the delay the activity may have closed, so the load is skipped in that
                // case.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                Log.d(TAG, "Trigger cold-start interstitial from: " + from);
                GMAdUtils2.loadInterstitialFullAdForColdStart(MainTabActivity.this);
            }
        }, delayMs);
    }

    /**
     * Gates, in order: isCanGame, a target tab other than 0, engagement reached, and 5 s since the
     * last attempt. Example: an attempt at 10 s blocks a switch at 13 s, and a switch at 16 s
     * passes. The load runs 1.2 s later; the first attempt uses the general interstitial loader
     * and later ones use the tab-switch loader.
     */
    private void tryShowManagedInterstitialOnTabSwitch(int targetPosition) {
        if (!MyApplication.getInstance().isCanGame()) {
            return;
        }

        if (!isInterstitialTabWhitelisted(targetPosition)) {
            // 只对白名单 Tab 触发插屏。
            return;
        }

        if (!hasReachedMeaningfulEngagement()) {
            Log.d(TAG, "Skip interstitial: engagement threshold not met");
            return;
        }

        long now = System.currentTimeMillis();
        if (now - lastInterstitialAttemptTimeMs < INTERSTITIAL_SWITCH_DEBOUNCE_MS) {
            // 极短时间内来回点 Tab 时，不触发插屏。
            Log.d(TAG, "Skip interstitial: tab switching too frequently");
            return;
        }
        // The timestamp is stored before the delayed load, so the debounce counts from the
        // attempt, whether or not an ad appears.
        lastInterstitialAttemptTimeMs = now;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 达到有效停留后的首次机会走普通插屏入口，之后走 Tab 切换插屏入口。
                if (!hasTriedFirstMeaningfulInterstitial && shouldPrioritizeFirstMeaningfulInterstitial()) {
                    hasTriedFirstMeaningfulInterstitial = true;
                    Log.d(TAG, "Try first interstitial after meaningful engagement");
                    GMAdUtils2.loadInterstitialFullAd(MainTabActivity.this);
                    return;
                }
                hasTriedFirstMeaningfulInterstitial = true;
                Log.d(TAG, "Try interstitial on whitelisted tab switch");
                GMAdUtils2.loadInterstitialFullAdForTabSwitch(MainTabActivity.this);
            }
        }, 1200);
    }

    /**
     * Schedules the rating dialog 3 s ahead, only while isCanGame is false, both cached show flags
     * are true and no hot splash is up. showHighPraiseDialogIfEligible checks these conditions
     * again when the delay ends.
     */
    private void scheduleHighPraisePromptIfNeeded() {
        // 已排期或本进程内已展示过时，不再重复。
        if (hasScheduledHighPraisePrompt || hasShownHighPraiseInProcess) {
            return;
        }
        if (MyApplication.getInstance().isCanGame()) {
            return;
        }
        if (!UserDataCacheManager.getInstance().isShowhaoPing()
                || !UserDataCacheManager.getInstance().isShowhaop()
                || isFinishing()
                || isDestroyed()
                || isHotSplashShowing) {
            return;
        }
        hasScheduledHighPraisePrompt = true;
        mainHandler.postDelayed(highPraisePromptRunnable, HIGH_PRAISE_PROMPT_DELAY_MS);
    }

    private void cancelHighPraisePrompt() {
        // Clearing the flag together with removing the runnable lets the next onResume schedule
        // the prompt again.
        hasScheduledHighPraisePrompt = false;
        mainHandler.removeCallbacks(highPraisePromptRunnable);
    }

    private void showHighPraiseDialogIfEligible() {
        if (hasShownHighPraiseInProcess
                || MyApplication.getInstance().isCanGame()
                || !UserDataCacheManager.getInstance().isShowhaoPing()
                || !UserDataCacheManager.getInstance().isShowhaop()
                || isFinishing()
                || isDestroyed()
                || isHotSplashShowing) {
            return;
        }
        // The static flag is set before the dialog opens, so no other instance in this process
        // shows it, whichever button is pressed.
        hasShownHighPraiseInProcess = true;
        final HighPraiseDialogView highPraiseDialogView = new HighPraiseDialogView(mContext);
        highPraiseDialogView.setOnClickSubmitListener(new HighPraiseDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                // Both buttons call setHaoPing and setShowhaop(false), which change the cached
                // values this dialog's checks read; only submit opens the store page.
                UserDataCacheManager.getInstance().setHaoPing();
                UserDataCacheManager.getInstance().setShowhaop(false);
                // 拉起应用市场评分页。
                openAppMarketPage();
            }

            @Override
            public void onClickCancel() {
                UserDataCacheManager.getInstance().setHaoPing();
                UserDataCacheManager.getInstance().setShowhaop(false);
            }
        });
        new XPopup.Builder(mContext).asCustom(highPraiseDialogView).show();
    }

    /**
     * Tries the market scheme for this package first. If no activity handles it, the startActivity
     * exception falls through to an https store details URL; if that also fails, a warning is
     * logged.
     */
    private void openAppMarketPage() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ex) {
                Log.w(TAG, "Failed to open app market page", ex);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity; it sends the user to the home screen. Example: a
        // press at 0 s goes home, a press at 1.5 s is ignored, and a press at 2.1 s goes home
        // again.
        if (System.currentTimeMillis() - lastClick < 2000) {
            return;
        }
        lastClick = System.currentTimeMillis();
        doHomeKey(mContext);
    }

    private void doHomeKey(Context context) {
        // A home-category MAIN intent with NEW_TASK moves the user to the launcher and leaves this
        // task running.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(home);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down counts as a possible first click; the event is always passed on, so the
        // touch still reaches its view.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            tryTriggerColdStartInterstitialOnFirstClick();
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isReloadChaAD = false;

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the delayed cold-start fallback and rating prompt so they cannot fire while the
        // screen is in the background. onResume schedules the rating prompt again, but not the
        // fallback.
        cancelColdStartInterstitialFallback();
        cancelHighPraisePrompt();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hot splash is tried first so that isHotSplashShowing is already set when the rating
        // prompt checks it further down.
        tryShowHotSplash();
        // Depending on position (0, 1 or 4), the walk, fitness or mine fragment is asked to show
        // its ad, and only when isCanGame is true.
        if (position==0&&walkFragment != null && MyApplication.getInstance().isCanGame()) {
            walkFragment.showAd();
        }
        if (position==1&&fitnessFragment != null && MyApplication.getInstance().isCanGame()) {
            fitnessFragment.showAd();
        }
        if (position==4&&mineFragment != null && MyApplication.getInstance().isCanGame()) {
            mineFragment.showAd();
        }
        if (isReloadChaAD) {
            isReloadChaAD = false;
        }
        // showOrHiddenTab calls showTab as well, so tab selection and the float state are
        // reapplied on every resume.
        showOrHiddenTab();
        if (null != mViewPager) {
            mViewPager.setCurrentItem(position, false);
        }
        // Runs only once per instance; later resumes return at once.
        checkVersion();
        scheduleHighPraisePromptIfNeeded();
        if (UserDataCacheManager.getInstance().isLogin()) {
            getHeightTaskSettingsDaily();
        }
        showHiddenFloat(this.position == 4);
    }

    /**
     * Makes all five tabs visible, then reselects the current one through showTab.
     */
    private void showOrHiddenTab() {
        tabIndex.setVisibility(View.VISIBLE);
        tabNovel.setVisibility(View.VISIBLE);
        tabBloodPressure.setVisibility(View.VISIBLE);
        tabFitness.setVisibility(View.VISIBLE);
        tabMine.setVisibility(View.VISIBLE);
        showTab(position);

    }

    /**
     * Set before the request is sent, so a failed check is not retried on later resumes of this
     * instance.
     */
    private boolean isCheckVersion = false;

    /**
     * Sends a fixed package name, version code and channel mark. When the reply asks for an
     * update, a dialog is built from the apk content, download URL and mandatory flag.
     */
    private void checkVersion() {
        if (isCheckVersion) {
            return;
        }
        isCheckVersion = true;
        CheckVersionRequest request = new CheckVersionRequest();
        request.packageName = "com.tskj.jibuq";
        request.versionCode = 609;
        request.channelMark = "cpc";
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().checkVersion(request)
                .subscribe(new Consumer<CheckVersionInfoResp>() {
                    @Override
                    public void accept(CheckVersionInfoResp checkVersionInfoResp) throws Exception {
                        hideLoadDialog();
                        // No update needed means the dialog is never built; the loading dialog has
                        // already been closed.
                        if (!checkVersionInfoResp.isNeedUpdate) {
                            return;
                        }
                        UpdateInfo updateInfo = new UpdateInfo();
                        updateInfo.content = checkVersionInfoResp.apkInfo.content;
                        updateInfo.downLoadUrl = checkVersionInfoResp.apkInfo.downloadUrl;
                        updateInfo.isMandatoryUpdate = checkVersionInfoResp.apkInfo.isMandatory;
                        final UpdateAppDialogView updateAppDialogView = new UpdateAppDialogView(mContext, updateInfo);
                        updateAppDialogView.setOnClickFinishListener(new UpdateAppDialogView.FinishListener() {


                            @Override
                            public void update() {

                            }
                        });
                        new XPopup.Builder(mContext)
                                .asCustom(updateAppDialogView)
                                .show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        if (throwable instanceof SilentException) {
                            return;
                        }
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }

    /**
     * With isCanGame true, shows the floating manager if it exists and is not already shown;
     * otherwise hides it. Each branch does nothing while floatingManage is null.
     */
    private void showOrHiddenTuiA(Boolean isCanGame) {
        if (isCanGame) {
            if (floatingManage != null) {
                if (!floatingManage.isShown()) {
                    floatingManage.show();
                }
            }
        } else {
            if (floatingManage != null) {
                floatingManage.hidden();
            }
        }
    }

    /**
     * Loads the cold-start interstitial after 3 s without any of the gates used by
     * tryTriggerColdStartInterstitial.
     */
    private void loadCSJInteractionAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                GMAdUtils2.loadInterstitialFullAdForColdStart(MainTabActivity.this);
            }
        }, 3000);
    }

    /**
     * Posts a tab-switch interstitial 2 s later for any tab except 0, with no engagement check or
     * debounce.
     */
    private void tryShowInterstitialOnTabSwitch(int targetPosition) {
        if (targetPosition != 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    GMAdUtils2.loadInterstitialFullAdForTabSwitch(MainTabActivity.this);
                }
            }, 2000);
        }
    }

    /**
     * Every tab except 0 may trigger an interstitial on switch.
     */
    private boolean isInterstitialTabWhitelisted(int targetPosition) {
        return targetPosition != 0;
    }

    private boolean shouldPrioritizeFirstMeaningfulInterstitial() {
        // Always returns true, so the first gated attempt always uses the general interstitial
        // loader.
        return true;
    }

    /**
     * Gates, in order: isCanGame, no splash already showing, the container exists, a cold start
     * has not just finished, and the app is returning from background. When the cold-start check
     * returns true, consumeReturnFromBackground is not called in this pass.
     */
    private void tryShowHotSplash() {
        if (!MyApplication.getInstance().isCanGame()) {
            return;
        }
        if (isHotSplashShowing) {
            return;
        }
        if (hotSplashContainer == null) {
            return;
        }
        if (SplashAdLoader.consumeJustFinishedColdStart()) {
            Log.d(TAG, "Hot splash skipped: cold start just finished");
            return;
        }
        if (!SplashAdLoader.consumeReturnFromBackground()) {
            Log.d(TAG, "Hot splash skipped: app not returning from background");
            return;
        }

        // Sets a 60-second cooldown between splashes and a 3.5-second ad load timeout.
        SplashConfig config = new SplashConfig.Builder()
                .setSplashCooldown(60000L)
                .setAdLoadTimeout(3500)
                .build();

        // This loader only answers shouldShowSplash for the cooldown; a second loader with the
        // same config does the real load.
        SplashAdLoader tempLoader = new SplashAdLoader(this, hotSplashContainer, config);
        if (!tempLoader.shouldShowSplash()) {
            Log.d(TAG, "Hot splash skipped: cooldown not reached");
            return;
        }

        Log.d(TAG, "Hot splash allowed: start loading");
        isHotSplashShowing = true;
        // The container takes the screen while still transparent; onAdShowStart makes it opaque,
        // so nothing is visible if no ad arrives.
        hotSplashContainer.setAlpha(0f);
        hotSplashContainer.setVisibility(View.VISIBLE);

        hotSplashLoader = new SplashAdLoader(this, hotSplashContainer, config);
        hotSplashLoader.setCallback(new SplashAdLoader.Callback() {
            @Override
            public void onAdShowStart() {
                Log.d(TAG, "Hot splash shown successfully");
                if (hotSplashContainer != null) {
                    hotSplashContainer.setAlpha(1f);
                }
            }

            @Override
            public void onAdComplete() {
                Log.d(TAG, "Hot splash finished: hide container");
                dismissHotSplash();
            }
        });
        hotSplashLoader.loadAndShow();

        // If no completion callback arrives, the container is force-dismissed after 15 s.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isHotSplashShowing) {
                    Log.d(TAG, "Hot splash timeout: force dismiss");
                    dismissHotSplash();
                }
            }
        }, 15000);
    }

    /**
     * Clears the showing flag, empties and hides the container, and sets alpha back to 1 for the
     * next use.
     */
    private void dismissHotSplash() {
        isHotSplashShowing = false;
        if (hotSplashContainer != null) {
            hotSplashContainer.removeAllViews();
            hotSplashContainer.setVisibility(View.GONE);
            hotSplashContainer.setAlpha(1f);
        }
    }
}
