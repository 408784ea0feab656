/*
 * Runs the app's main screen: five fragment pages behind a bottom RadioGroup, kept in step through
 * the shared position field. initView builds the pages and the tab listener, and initData fetches
 * floating-ad content and user details. Each onResume refreshes the channel flag isCanGame, which
 * decides whether the coins tab, the floating ad and interstitial ads appear. RxBus events let
 * other screens switch tabs. A back press is throttled and then either leads through a chain of
 * full-screen ad requests, shows a rating dialog, or sends the app to the home screen.
 */
package com.fentelor.pedometer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fentelor.androidlib.mvp.baseView.activity.AbsTemplateMActivity;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.fentelor.androidlib.utils.ToastUtil;
import com.fentelor.androidlib.widget.NoScrollViewPager;
import com.fentelor.androidlib.widget.viwpager.MainViewPagerAdapter;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.activity.user.LoginActivity;
import com.fentelor.pedometer.activity.user.WithdrawalActivity;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.config.manager.AdInterstitialFullManager;
import com.fentelor.pedometer.data.entity.ChannelInfo;
import com.fentelor.pedometer.data.entity.CustomerAdInfo;
import com.fentelor.pedometer.data.entity.UserInfo;
import com.fentelor.pedometer.data.entity.bao.QQGroupResp;
import com.fentelor.pedometer.data.entity.coin.TaskItem;
import com.fentelor.pedometer.floating.AdFloatingManage;
import com.fentelor.pedometer.fragment.CalendarFragment;
import com.fentelor.pedometer.fragment.CoinsFragment;
import com.fentelor.pedometer.fragment.FitnessFragment;
import com.fentelor.pedometer.fragment.MineFragment;
import com.fentelor.pedometer.fragment.WalkFragment;
import com.fentelor.pedometer.net.EnpcryptionRetrofitWrapper;
import com.fentelor.pedometer.net.req.AdListRequest;
import com.fentelor.pedometer.net.req.CommonRequest;
import com.fentelor.pedometer.net.req.IdiomRequest;
import com.fentelor.pedometer.net.resp.AdListResp;
import com.fentelor.pedometer.net.resp.UserInfoResp;
import com.fentelor.pedometer.utils.AdCommonBizUtils;
import com.fentelor.pedometer.utils.AdUtils;
import com.fentelor.pedometer.utils.ApiCallBackUtils;
import com.fentelor.pedometer.utils.CalcUtils;
import com.fentelor.pedometer.utils.FStatusBarUtil;
import com.fentelor.pedometer.utils.KsAdUtils;
import com.fentelor.pedometer.utils.KsCSJAdUtils;
import com.fentelor.pedometer.utils.QQUtils;
import com.fentelor.pedometer.widget.dialog.HighPraiseDialogView;
import com.fentelor.pedometer.widget.dialog.UserCancellationDialogView;
import com.fentelor.pedometer.widget.dialog.UserDisableDialogView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Every network call made here is added to the base class's mSubscriptions. The shared position
 * field is the single source for the checked radio button, the pager page and which fragment gets
 * showAd.
 */
public class MainTabActivity extends AbsTemplateMActivity {

    private static final int REQUEST_SIGN_IN_LOGIN = 1002;
    private static final String TAG = "MainActivity1";

    /**
     * Bound by ButterKnife to the tab button ids; the button order matches the page indices 0 to 4
     * used by showTab and the radio listener.
     */
    @BindView(R.id.tui_a_fl)
    FrameLayout tuiAFl;
    @BindView(R.id.tab_index)
    RadioButton tabIndex;
    @BindView(R.id.tab_coins)
    RadioButton tabCoins;
    @BindView(R.id.tab_fitness)
    RadioButton tabFitness;
    @BindView(R.id.tab_novel)
    RadioButton tabNovel;
    @BindView(R.id.tab_mine)
    RadioButton tabMine;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.ll_new_tips)
    LinearLayout llNewTips;
    @BindView(R.id.tv_money_text)
    TextView tvMoneyText;
    /**
     * Its page index always comes from position through setCurrentItem, called from the radio
     * listener, the RxBus handlers, showTab and onResume.
     */
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;


    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * The order here defines the page indices: 0 walk, 1 coins, 2 fitness, 3 calendar, 4 mine. The
     * radio switch, showTab and the per-tab showAd calls in onResume all assume this order.
     */
    private List<Fragment> mFragmentList;
    private MainViewPagerAdapter mMainViewPagerAdapter;

    private WalkFragment walkFragment;
    private MineFragment mineFragment;
    private CalendarFragment calendarFragment;
    private CoinsFragment coinsFragment;
    private FitnessFragment fitnessFragment;

    /**
     * Filled from the ad list response only while floatingManage is still null, so later responses
     * never overwrite it.
     */
    private final List<CustomerAdInfo> customerAdInfos = new ArrayList<>();
    /**
     * Current tab index, 0 to 4. It starts from the "position" intent extra and is rewritten by
     * the radio listener, showTab, mainToTabT and onResume.
     */
    private int position = 0;
    /**
     * Created lazily in initData, and only when the ad list is non-empty; null means no floating
     * ad, which showOrHiddenTuiA tolerates.
     */
    private AdFloatingManage floatingManage;

    /**
     * Holds the most recent tab-switch interstitial; each loadCSJInteractionAd call replaces it,
     * and onDestroy destroys whichever one is current.
     */
    private AdInterstitialFullManager mAdInterstitialFullManager;
    /**
     * Holds the interstitial used on the back-press path; replaced on every
     * loadCSJInteractionAdExit call and destroyed in onDestroy.
     */
    private AdInterstitialFullManager mAdInterstitialFullManagerExit;


    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;

    private boolean isCheckVersion = false;


    /**
     * 代码启动此Activity
     *
     * @param context
     */
    public static void startAct(Context context, int position) {
        // The "position" extra is read only once, in initView; it picks the starting tab by the
        // page order of mFragmentList.
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void initTitleBar() {
        // The base class may supply a different helper type, so the title bar is hidden only when
        // it is a CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Must be read before showTab at the end of initView, which checks the button and selects
        // the page for this index.
        position = getIntent().getIntExtra("position", 0);
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Registration lets the @Subscribe methods below receive MAIN_TO_TAB and MAIN_TO_TAB_T
        // events; onDestroy unregisters.
        RxBus.get().register(this);
        walkFragment = new WalkFragment();
        mineFragment = new MineFragment();
        calendarFragment = new CalendarFragment();
        coinsFragment = new CoinsFragment();
        fitnessFragment = new FitnessFragment();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(walkFragment);
        mFragmentList.add(coinsFragment);
        mFragmentList.add(fitnessFragment);
        mFragmentList.add(calendarFragment);
        mFragmentList.add(mineFragment);


        mMainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mMainViewPagerAdapter);
        // Maps the checked button id to a page index; an id that is not listed leaves position
        // unchanged.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_index://首页
                        position = 0;
                        break;
                    case R.id.tab_coins:
                        position = 1;
                        break;
                    case R.id.tab_fitness:
                        position = 2;
                        break;
                    case R.id.tab_novel:
                        position = 3;
                        break;
                    case R.id.tab_mine://我的
                        position = 4;
                        break;
                }
                if (mViewPager != null)
                    mViewPager.setCurrentItem(position, false);
                showOrHiddenTuiA(MyApplication.getInstance().isCanGame());
                // showTab calls setChecked on the button that is already checked, so
                // CompoundButton does not fire this listener again and there is no loop.
                showTab(position);
            }
        });
        // If the button for position is not checked yet, setChecked here fires the listener, which
        // runs showTab a second time. The date check inside showTab stops that second pass from
        // loading another interstitial.
        showTab(position);
        // A limit of 7 is larger than the five pages, so the adapter keeps every fragment alive
        // rather than recreating it on a tab switch.
        mViewPager.setOffscreenPageLimit(7);
        showOrHiddenTuiA(MyApplication.getInstance().isCanGame());
        // The activation and next-day reports are sent only when the channel flag allows it, each
        // one tied to mSubscriptions.
        if (MyApplication.getInstance().isCanGame()) {
            AdCommonBizUtils.uploadOppoActive(mSubscriptions);
            AdCommonBizUtils.uploadVivoActive(mSubscriptions);
            AdCommonBizUtils.uploadiaoMiActive(mSubscriptions);
            AdCommonBizUtils.uploadVivoActiveNextDay(mSubscriptions);
            AdCommonBizUtils.uploadOppoActiveNextDay(mSubscriptions);
            AdCommonBizUtils.uploadiaoMiActiveNextDay(mSubscriptions);
            ApiCallBackUtils.uploadTouTiaoActiveData(mSubscriptions);
            ApiCallBackUtils.uploadTouTiaoNextDayData(mSubscriptions);


        }
    }


    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * Fetches today's task settings and sets the cached closeAd flag from them. closeAd is true
     * only when no item has a status other than 2, so an empty list also gives true. For example,
     * statuses [2, 2] give closeAd true and start getQQGroupInfo; statuses [2, 1] stop the loop at
     * the second item and give false. The tab bar is then re-applied.
     */
    private void getHeightTaskSettingsDaily() {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getTodayTaskSettings("3", "com.fentelor.pedometer")
                .subscribe(new Consumer<ArrayList<TaskItem>>() {
                    @Override
                    public void accept(ArrayList<TaskItem> taskItems) throws Exception {
                        // The loader shown above is hidden on both the success and the error path.
                        hideLoadDialog();
                        Iterator<TaskItem> iterator = taskItems.iterator();
                        boolean isOpen = false;
                        while (iterator.hasNext()) {
                            if (iterator.next().status.intValue() != 2) {
                                isOpen = true;
                                break;
                            }
                        }
                        if (!isOpen) {
                            UserDataCacheManager.getInstance().setCloseAd(true);
                            getQQGroupInfo();
                        } else {
                            UserDataCacheManager.getInstance().setCloseAd(false);
                        }
                        // showOrHiddenTab ends in showTab(position), so this also re-checks the
                        // current button and page.
                        showOrHiddenTab();


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                    }
                }));
    }

    /**
     * Stores the group response on the application object, where the disable dialog in getUserInfo
     * reads its key; errors are ignored, leaving any earlier value in place.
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

    /**
     * Switches to the tab whose index arrives as a decimal string; Integer.parseInt throws
     * NumberFormatException for non-numeric input.
     */
    @Subscribe(tags = {@Tag("MAIN_TO_TAB")}, thread = EventThread.MAIN_THREAD)
    public void mainToTab(String position) {
        showTab(Integer.parseInt(position));
        showOrHiddenTuiA(MyApplication.getInstance().isCanGame());

    }

    @Subscribe(tags = {@Tag("MAIN_TO_TAB_T")}, thread = EventThread.MAIN_THREAD)
    public void mainToTabT(String position) {
        // Checking the button fires the radio listener, which also sets position to 1 and runs
        // showTab.
        tabCoins.setChecked(true);
        this.position = 1;
        mViewPager.setCurrentItem(1);
        // TO_SPORT_POSITION is posted 300 ms after the page switch has been requested, not in the
        // same step.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                RxBus.get().post("TO_SPORT_POSITION", "");
            }
        },300);
    }

    /**
     * Checks the button for the index, records it as position, drops the application float, and
     * shows at most one interstitial per day. The interstitial only appears when moving to tab 1,
     * 2 or 3 while isCanGame is true, and the pager ends on this index. An index outside 0 to 4
     * checks no button.
     */
    private void showTab(int position) {
        switch (position) {
            case 0://首页
                tabIndex.setChecked(true);
                break;
            case 1:
                tabCoins.setChecked(true);
                break;
            case 2:
                tabFitness.setChecked(true);
                break;
            case 3:
                tabNovel.setChecked(true);
                break;
            case 4://我的
                tabMine.setChecked(true);
                break;
        }
        this.position = position;
        // The flag passed here has no effect, because showHiddenFloat ignores its argument.
        showHiddenFloat(position == 4);
        // The pattern gives a day-level string in the default time zone, so the cached date
        // matches for every call on the same calendar day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date date = new Date();//获取当前的日期
        // Example: on the first switch to tab 2 on a new day, the cached string differs from
        // today's, so today's string is stored and the ad loads. A later switch to tab 3 that day
        // finds a match and skips the ad.
        if (this.position != 0 && this.position != 4
                && !UserDataCacheManager.getInstance().getShowOneAdDate().equals(dateFormat.format(date))
                && MyApplication.getInstance().isCanGame()) {
            // The date is stored before the ad request, so the nested showTab pass triggered by
            // setChecked already sees a match.
            UserDataCacheManager.getInstance().setShowOneAdDate(dateFormat.format(date));
            loadCSJInteractionAd();
        }
        mViewPager.setCurrentItem(this.position);
    }

    /**
     * Whatever isShow is, this clears the application's start-float flag and destroys its float.
     */
    public void showHiddenFloat(boolean isShow) {
        MyApplication.getInstance().setStartFloat(false);
        MyApplication.getInstance().onDestroyFloat();
    }

    /**
     * Caches the server's user record, with the avatar and nickname stored as empty strings when
     * missing. It shows a cancellation dialog when deleteStatus is 2 and a disable dialog when
     * status is 0; both can appear for one response. Cancelling either dialog logs the user out
     * and ends the process with System.exit(0).
     */
    private void getUserInfo() {
        IdiomRequest request = new IdiomRequest();
        request.checkpoint = 1;

        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getUserInfoN(request)
                .subscribe(new Consumer<UserInfoResp>() {
                    @Override
                    public void accept(UserInfoResp resp) throws Exception {
                        UserDataCacheManager.getInstance().saveUserInfo(resp.info);
                        // TextUtils.isEmpty treats null and "" alike, so each entry is always a
                        // non-null string.
                        UserDataCacheManager.getInstance().setUserInfoListDes("HEADIMG", TextUtils.isEmpty(resp.info.avatar) ? "" : resp.info.avatar);
                        UserDataCacheManager.getInstance().setUserInfoListDes("NICKNAME", TextUtils.isEmpty(resp.info.nickname) ? "" : resp.info.nickname);
                        if (resp.info.deleteStatus == 2) {
                            UserCancellationDialogView view = new UserCancellationDialogView(mContext, resp.info.userid);
                            view.setOnClickSubmitListener(new UserCancellationDialogView.SubmitListener() {
                                @Override
                                public void onClickSubmit() {
                                    // Submitting asks the server to restore the account; success
                                    // only hides the loader, and a failure shows its message as a
                                    // toast.
                                    showLoadDialog();
                                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                                            .restoreAccount()
                                            .subscribe(new Consumer<Object>() {
                                                @Override
                                                public void accept(Object o) throws Exception {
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
                                    System.exit(0);

                                }
                            });
                            new XPopup.Builder(mContext)
                                    .asCustom(view).show();
                        }
                        if (resp.info.status == 0) {
                            UserDisableDialogView view = new UserDisableDialogView(mContext, resp.info.userid);
                            view.setOnClickSubmitListener(new UserDisableDialogView.SubmitListener() {
                                @Override
                                public void onClickSubmit() {
                                    // Uses the group key fetched by getQQGroupInfo when it is
                                    // present and non-empty, and otherwise falls back to the fixed
                                    // key below.
                                    if (MyApplication.getInstance().getQqGroupResp() != null &&
                                            !TextUtils.isEmpty(MyApplication.getInstance().getQqGroupResp().key)) {
                                        QQUtils.joinQQGroup(mContext, MyApplication.getInstance().getQqGroupResp().key);
                                    } else {
                                        QQUtils.joinQQGroup(mContext, "SNuPVJWrt04b8MXLymceE6wnSIb4_zFc");
                                    }
                                }

                                @Override
                                public void onClickCancel() {
                                    UserDataCacheManager.getInstance().logoutAndClearUserInfo();
                                    System.exit(0);

                                }
                            });
                            new XPopup.Builder(mContext)
                                    .asCustom(view).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                })
        );
    }


    /**
     * Runs three steps in order. A logged-in user who passes the new-registration checks is
     * reported. The floating ad content is requested. User info is fetched when logged in.
     */
    @Override
    protected void initData() {
        if (UserDataCacheManager.getInstance().isLogin()) {
            UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
            // The report is sent only when CalcUtils.isNewRegister accepts createTime and the user
            // has neither a real-name record nor a withdrawal.
            if (CalcUtils.isNewRegister(userInfo.createTime) &&
                    !userInfo.isRealName && !userInfo.hasWithdrawal) {
                AdCommonBizUtils.uploadRegistern(mSubscriptions);
            }
        }

        AdListRequest request = new AdListRequest();
        request.packageName = "com.fentelor.pedometer";
        request.adPosition = "1";
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getAdlist(request)
                .subscribe(new Consumer<AdListResp>() {
                               @Override
                               public void accept(AdListResp resp) throws Exception {
                                   // The null guard means only the first successful response
                                   // builds the floating view; a repeat call to initData does not
                                   // add a second one.
                                   if (floatingManage == null) {
                                       customerAdInfos.clear();
                                       customerAdInfos.addAll(resp.list);
                                       // An empty list leaves floatingManage null, so no float is
                                       // created and showOrHiddenTuiA does nothing.
                                       if (customerAdInfos.size() > 0) {
                                           floatingManage = new AdFloatingManage((Activity) mContext);
                                           floatingManage.add();
                                           floatingManage.updateContent(customerAdInfos);
                                           floatingManage.showOrUpdateFloatContent();
                                           // The float was just shown by showOrUpdateFloatContent;
                                           // this hides it again when isCanGame is false.
                                           showOrHiddenTuiA(MyApplication.getInstance().isCanGame());
                                       }
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }));
        if (UserDataCacheManager.getInstance().isLogin()) {
            getUserInfo();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @OnClick({R.id.ll_new_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_new_tips:
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                } else {
                    WithdrawalActivity.startAct(mContext);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.destroy();
        }
        if (mAdInterstitialFullManagerExit != null) {
            mAdInterstitialFullManagerExit.destroy();
        }
        MyApplication.getInstance().setStartFloat(false);

    }

    /**
     * Time in ms of the last back press that was acted on; presses that are ignored do not update
     * it.
     */
    private Long lastClick = 0L;

    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the last accepted one is ignored. For example, an accepted
        // press at t, then one at t+1500, is dropped; a press at t+2500 is handled and resets the
        // timer.
        if ((System.currentTimeMillis() - lastClick) < 2000) {
            return;
        }
        lastClick = System.currentTimeMillis();

        // When isCanGame is true, guests go through the full-screen ad chain and logged-in users
        // go straight home. Otherwise the rating dialog is shown while isShowhaop is set, or the
        // app goes home.
        if (MyApplication.getInstance().isCanGame()) {
            if (!UserDataCacheManager.getInstance().isLogin()) {
                requestFullScreenKSAdRate(mContext);
            } else {
                doHomeKey(mContext);
            }

        } else {
            if (UserDataCacheManager.getInstance().isShowhaop()) {

                HighPraiseDialogView view = new HighPraiseDialogView(mContext);
                view.setOnClickSubmitListener(new HighPraiseDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // Clearing the flag first means the rating dialog is not offered on later
                        // back presses.
                        UserDataCacheManager.getInstance().setShowhaop(false);
                        // The market URI targets this app's own package id from getPackageName.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());

                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        startActivity(intent);
                    }

                    @Override
                    public void onClickCancel() {
                        doHomeKey(mContext);
                    }
                });
                new XPopup.Builder(getContext())
                        .asCustom(view).show();
            } else {
                doHomeKey(mContext);
            }

        }
    }

    /**
     * Sending a HOME intent puts the task in the background instead of finishing this activity, so
     * the tabs and their state survive. NEW_TASK is set because the intent is started from a
     * Context.
     */
    private void doHomeKey(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(home);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getChannelNumber()
                .subscribe(new Consumer<ChannelInfo>() {
                    @Override
                    public void accept(ChannelInfo data) throws Exception {
                        MyApplication.getInstance().setChannelInfo(data);
                        MyApplication.getInstance().setCanGame(data.isCanGame);
                        showOrHiddenTuiA(MyApplication.getInstance().isCanGame());
                        // Only pages 0, 1, 2 and 4 have a showAd call; the calendar page, index 3,
                        // gets none.
                        if (position == 0 && walkFragment != null && MyApplication.getInstance().isCanGame()) {
                            walkFragment.showAd();
                        }
                        if (position == 2 && fitnessFragment != null && MyApplication.getInstance().isCanGame()) {
                            fitnessFragment.showAd();
                        }

                        if (position == 1 && coinsFragment != null && MyApplication.getInstance().isCanGame()) {
                            coinsFragment.showAd();
                        }

                        if (position == 4 && mineFragment != null && MyApplication.getInstance().isCanGame()) {
                            mineFragment.showAd();

                        }
                        // Re-applies the coins tab visibility for the new flag and re-runs
                        // showTab, which may show the daily interstitial if position is 1 to 3.
                        showOrHiddenTab();

                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(position, false);
                        }

                        if(UserDataCacheManager.getInstance().isLogin()){
                            getHeightTaskSettingsDaily();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
        // Runs right away on every resume, without waiting for the channel response above.
        showHiddenFloat(position == 4);

    }

    /**
     * 底部菜单切换
     */
    private void showOrHiddenTab() {
        tabIndex.setVisibility(View.VISIBLE);
        tabCoins.setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.GONE);
        tabFitness.setVisibility(View.VISIBLE);
        tabMine.setVisibility(View.VISIBLE);
        showTab(position);
    }

    /**
     * Null-safe, because floatingManage exists only after a non-empty ad list. show is called only
     * when the float is not already shown, so repeated calls do not stack.
     */
    private void showOrHiddenTuiA(Boolean isCanGame) {
        if (isCanGame) {
            if (floatingManage != null && !floatingManage.isShown()) {
                floatingManage.show();
            }
        } else {
            if (floatingManage != null) {
                floatingManage.hidden();
            }
        }
    }

    /**
     * 加载插屏
     */
    private void loadCSJInteractionAd() {

        if (AdUtils.isShowKS()) {
            KsCSJAdUtils.requestInterstitialKSAd(mContext);
        } else {
            mAdInterstitialFullManager = new AdInterstitialFullManager((Activity) mContext,
                    new TTAdNative.FullScreenVideoAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            KsAdUtils.requestInterstitialKSAd(mContext, 17294000002L);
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
            // laodAndShowAd is given the slot id for the tab-switch interstitial.
            mAdInterstitialFullManager.laodAndShowAd("102847287");
        }
    }


    /**
     * Step one of the back-press ad chain. When isShowKS is false it skips straight to
     * loadCSJInteractionAdExit. Otherwise it loads a KsAdSDK full-screen video, and a load error,
     * an empty list, a disabled ad or a play error all fall back to loadCSJInteractionAdExit.
     * Dismissing or skipping a shown ad sends the app home.
     */
    public void requestFullScreenKSAdRate(Context context) {
        if (!AdUtils.isShowKS()) {
            loadCSJInteractionAdExit();
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong("17294000003")).build();
        //请求全屏视频⼴告
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("MainActivity1", "全屏视频⼴告请求失败" + code + msg);
                loadCSJInteractionAdExit();
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                Log.d("MainActivity1", "全屏视频⼴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                // Only the first ad in the list is used; it is shown only when isAdEnable()
                // reports it ready.
                if (adList != null && adList.size() > 0) {
                    KsFullScreenVideoAd mFullScreenAd = adList.get(0);
                    if (mFullScreenAd != null && mFullScreenAd.isAdEnable()) {
                        //设置⼴告⾏为监听
                        mFullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                // A click in this step is reported through ApiCallBackUtils,
                                // unlike the final step, which calls AdUtils.openAd.
                                ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                                Log.d("MainActivity1", "全屏视频⼴告点击");
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.d("MainActivity1", "全屏视频⼴告关闭");
                                doHomeKey(mContext);
                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                Log.d("MainActivity1", "全屏视频⼴告播放出错");
                                loadCSJInteractionAdExit();
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.d("MainActivity1", "全屏视频⼴告播放完成");
                            }

                            @Override
                            public void onVideoPlayStart() {
                                Log.d("MainActivity1", "全屏视频⼴告播放开始");
                            }

                            @Override
                            public void onSkippedVideo() {
                                Log.d("MainActivity1", "全屏视频⼴告播放跳过");
                                doHomeKey(mContext);
                            }
                        });
                        // Shows over the Activity cast from the passed context, with null as the
                        // play-config argument.
                        mFullScreenAd.showFullScreenVideoAd((Activity) context, null);
                    } else {
                        loadCSJInteractionAdExit();


                    }
                } else {
                    loadCSJInteractionAdExit();
                }
            }
        });
    }

    /**
     * 加载插屏
     */
    private void loadCSJInteractionAdExit() {

        mAdInterstitialFullManagerExit = new AdInterstitialFullManager((Activity) mContext,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        requestFullScreenKSAd(mContext, Long.parseLong("17294000003"));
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
                AdUtils.openAd();
            }

            @Override
            public void onAdClose() {
                doHomeKey(mContext);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        // laodAndShowAd is given the slot id used for the exit interstitial.
        mAdInterstitialFullManagerExit.laodAndShowAd("102848536");

    }

    /**
     * Final step of the back-press chain. A load error, an empty list, a disabled ad, a play
     * error, a dismiss or a skip each call doHomeKey, and none of them starts another request, so
     * the chain ends here. A click calls AdUtils.openAd.
     */
    public void requestFullScreenKSAd(Context context, long key) {
        KsScene scene = new KsScene.Builder(key).build();
        //请求全屏视频⼴告
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("MainActivity1", "全屏视频⼴告请求失败" + code + msg);
                doHomeKey(mContext);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                Log.d("MainActivity1", "全屏视频⼴告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                // As in step one, only the first ad is considered, and only if isAdEnable() is
                // true.
                if (adList != null && adList.size() > 0) {
                    KsFullScreenVideoAd mFullScreenAd = adList.get(0);
                    if (mFullScreenAd != null && mFullScreenAd.isAdEnable()) {
                        //设置⼴告⾏为监听
                        mFullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                AdUtils.openAd();
                                Log.d("MainActivity1", "全屏视频⼴告点击");
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.d("MainActivity1", "全屏视频⼴告关闭");
                                doHomeKey(mContext);
                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                Log.d("MainActivity1", "全屏视频⼴告播放出错");
                                doHomeKey(mContext);
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.d("MainActivity1", "全屏视频⼴告播放完成");
                            }

                            @Override
                            public void onVideoPlayStart() {
                                Log.d("MainActivity1", "全屏视频⼴告播放开始");
                            }

                            @Override
                            public void onSkippedVideo() {
                                Log.d("MainActivity1", "全屏视频⼴告播放跳过");
                                doHomeKey(mContext);
                            }
                        });
                        mFullScreenAd.showFullScreenVideoAd((Activity) context, null);
                    } else {
                        Log.d("MainActivity1", "暂⽆可⽤全屏视频⼴告，请等待缓存加载或者重新刷新");

                        doHomeKey(mContext);

                    }
                } else {
                    doHomeKey(mContext);
                }
            }
        });
    }
}
