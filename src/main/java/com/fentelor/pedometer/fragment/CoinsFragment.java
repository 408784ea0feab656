/*
 * Shows the coin and task screen: the withdrawable balance as coins and money, a seven-column
 * sign-in grid, and three task lists fetched through EnpcryptionRetrofitWrapper (category 3,
 * categories 4 and 1 merged, and category 2). lazyLoad drives loading once the fragment is
 * initialised and visible, while a one-second timer redraws task lists that have a countdown
 * running. Tapping an open type-1 task stores it in curTaskItem and starts a reward-video chain
 * that tries KsAdSDK and AdRewardManager in turn. Once a video counts as watched,
 * getTodayTaskPrize claims the prize, shows the result dialog and reloads the list the task came
 * from. The flags isCanReword and isPrizeKS carry the watched state between ad callbacks, onResume
 * and the prize request.
 */
package com.fentelor.pedometer.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fentelor.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.fentelor.androidlib.utils.ToastUtil;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.activity.MainTabActivity;
import com.fentelor.pedometer.activity.user.LoginActivity;
import com.fentelor.pedometer.activity.user.WithdrawalActivity;
import com.fentelor.pedometer.adapter.CommonItemClickListener;
import com.fentelor.pedometer.adapter.coin.CoinTaskListRvAdapter;
import com.fentelor.pedometer.adapter.coin.SignInRvAdapter;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.config.manager.AdFeedManager;
import com.fentelor.pedometer.config.manager.AdRewardManager;
import com.fentelor.pedometer.data.entity.UserInfo;
import com.fentelor.pedometer.data.entity.coin.SignInItem;
import com.fentelor.pedometer.data.entity.coin.TaskItem;
import com.fentelor.pedometer.data.entity.coin.TodaySignInfo;
import com.fentelor.pedometer.data.entity.coin.UserCoinTaskStatus;
import com.fentelor.pedometer.net.EnpcryptionRetrofitWrapper;
import com.fentelor.pedometer.utils.AdUtils;
import com.fentelor.pedometer.utils.ApiCallBackUtils;
import com.fentelor.pedometer.utils.CalcUtils;
import com.fentelor.pedometer.utils.DisplayUtil;
import com.fentelor.pedometer.utils.KsAdUtils;
import com.fentelor.pedometer.utils.KsCSJAdUtils;
import com.fentelor.pedometer.widget.dialog.CoinsResutDialogView;
import com.fentelor.pedometer.widget.recy.GridItemDecoration;
import com.fentelor.pedometer.widget.recy.ItemDecoration;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tskj.jibuq.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * createPresenter and getIView return null, so all loading happens in this fragment. Every network
 * call and the refresh timer are added to the inherited mSubscriptions.
 */
public class CoinsFragment extends AbsTemplateTitleBarFragment {
    private CommonTitleBarHelp mCommonTitleBarHelp;
    @BindView(R.id.rv_sigin)
    RecyclerView rvSigin;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.rv_height_task)
    RecyclerView rvHeightTask;
    @BindView(R.id.rv_sport)
    RecyclerView rvSport;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_signText)
    TextView tvSignText;
    @BindView(R.id.tv_height_task)
    TextView tvHeightTask;
    @BindView(R.id.ll_height_task)
    LinearLayout llHeightTask;
    @BindView(R.id.tv_towithdrawl)
    TextView tvTowithdrawl;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private View adSignInView;

    private final UserInfo userInfo = null;
    private SignInRvAdapter signInRvAdapter;
    /**
     * Backing list for the sign-in grid. getLastSignInCycleRecord refills it in place and hands it
     * to the adapter again.
     */
    private final List<SignInItem> signInItems = new ArrayList<>();
    /**
     * These three lists are final and are only refilled with clear plus addAll. The adapters are
     * built with these same instances, and the one-second timer reads them, so both always see the
     * latest server items.
     */
    private final List<TaskItem> taskItems = new ArrayList<>();
    private final List<TaskItem> taskHeightItems = new ArrayList<>();
    private final List<TaskItem> taskSportItems = new ArrayList<>();

    private CoinTaskListRvAdapter coinTaskListRvAdapter;

    private CoinTaskListRvAdapter coinTaskListHeightRvAdapter;

    private CoinTaskListRvAdapter coinTaskListSportRvAdapter;


    private final CountDownLatch countDownLatchCSJ = null;
    private final CountDownLatch countDownLatchTX = null;
    private final CountDownLatch countDownLatchKS = null;
    private final boolean isLoadKS = false;
    private final boolean isLoadTX = false;
    private final boolean isLoadCSJ = false;
    private final int showNumber = 1;
    /**
     * Set when a KsAdSDK reward video plays to the end or is skipped to the end. onResume reads it
     * to claim the prize after the video screen closes, then clears it.
     */
    boolean isPrizeKS = false;
    /**
     * Gate for getTodayTaskPrize. showMotivationalAd resets it to false, and the video callbacks
     * set it to true once a reward is counted.
     */
    private boolean isCanReword = false;
    private AdFeedManager mAdFeedManager;
    private AdRewardManager mAdRewardManager;
    /**
     * The task whose reward flow is in progress. A list click sets it, and getTodayTaskPrize reads
     * its ids and category. It is never cleared after a claim.
     */
    private TaskItem curTaskItem = null;
    /**
     * Starts at 1 and becomes 2 on the first full lazyLoad, so initCSJAD requests the feed ad only
     * once per fragment instance.
     */
    private int showNumInfober = 1;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_coins;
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
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
        // The sign-in adapter, layout manager and decoration are set up only once. A repeated
        // initData reuses them instead of stacking another decoration on rvSigin.
        if (signInRvAdapter == null) {
            signInRvAdapter = new SignInRvAdapter(mContext);
            signInRvAdapter.setChangedData(signInItems);
            // Seven columns, vertical, so the sign-in items wrap into rows of seven.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7, RecyclerView.VERTICAL, false);
            rvSigin.setLayoutManager(gridLayoutManager);
            ItemDecoration decoration = new ItemDecoration(mContext, getResources().getColor(R.color.tt_listview), 0, 0);
            rvSigin.addItemDecoration(decoration);
            rvSigin.setAdapter(signInRvAdapter);
        }

        //添加缩放动画
        AnimatorSet animatorSet = new AnimatorSet();
        // Each axis goes 1 → 1.05 → 1, so the withdrawal button grows by five percent and returns
        // to its normal size in every cycle.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(tvTowithdrawl, "scaleX", 1f, 1.05f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(tvTowithdrawl, "scaleY", 1f, 1.05f, 1f);

        // 设置每个动画无限循环次数
        objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);

        // This duration is applied to both child animators. The repeat count had to be set on each
        // child because AnimatorSet has no repeat count of its own.
        animatorSet.setDuration(1500);
        // 设置两个动画一起播放
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();

        // Ticks at once and then every second, and is observed on the main thread so the adapters
        // can be notified directly. For each of the three lists it redraws the whole list when at
        // least one unfinished task is still inside its countdown window.
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//用于发射事件的线程
                .observeOn(AndroidSchedulers.mainThread())//接收事件的线程
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        boolean isNotify = false;
                        Long nowTimeMills = System.currentTimeMillis();
                        if (coinTaskListHeightRvAdapter != null) {
                            if (taskHeightItems != null && taskHeightItems.size() > 0) {
                                isNotify = false;
                                for (TaskItem taskItem : taskHeightItems) {
                                    // Items with no updatedAt, or with status 2, never start a
                                    // refresh. The same skip rule applies to all three lists.
                                    if (TextUtils.isEmpty(taskItem.updatedAt) || taskItem.status == 2) {
                                        continue;
                                    }
                                    // updatedAt must match yyyy-MM-dd HH:mm:ss and is read in the
                                    // device's default time zone. A parse failure only prints the
                                    // stack trace, leaves d null and skips the item.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date d = null;
                                    try {
                                        d = simpleDateFormat.parse(taskItem.updatedAt);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (d != null) {
                                        long update = d.getTime();
                                        // Milliseconds since the server last updated the task. A
                                        // future timestamp gives a negative value, which always
                                        // falls inside the window.
                                        long diff = nowTimeMills - update;
                                        // Status 0 is measured against taskNumberIntervalTime and
                                        // status 1 against taskPrizeIntervalTime, both in seconds
                                        // plus 2. Example: an interval of 30 gives (30+2)*1000 =
                                        // 32000. A task updated 20 s ago refreshes the list; one
                                        // updated 40 s ago does not.
                                        if (taskItem.status == 0) {
                                            if ((taskItem.taskNumberIntervalTime + 2) * 1000 >= diff) {
                                                isNotify = true;
                                                break;
                                            }
                                        } else if (taskItem.status == 1) {
                                            if ((taskItem.taskPrizeIntervalTime + 2) * 1000 >= diff) {
                                                isNotify = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // One item inside its window is enough, thanks to the break, and
                                // then the whole adapter is redrawn. Redraws keep happening for
                                // two seconds past the interval, so the last one comes after the
                                // countdown has ended.
                                if (isNotify) {
                                    Log.i("333333333", "isNotify coinTaskListRvAdapter");
                                    coinTaskListHeightRvAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Same check for the merged daily list. isNotify is reset so the result
                        // for the first list does not carry over.
                        if (coinTaskListRvAdapter != null) {
                            if (taskItems != null && taskItems.size() > 0) {
                                isNotify = false;
                                for (TaskItem taskItem : taskItems) {
                                    if (TextUtils.isEmpty(taskItem.updatedAt) || taskItem.status == 2) {
                                        continue;
                                    }
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date d = null;
                                    try {
                                        d = simpleDateFormat.parse(taskItem.updatedAt);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (d != null) {
                                        long update = d.getTime();
                                        long diff = nowTimeMills - update;
                                        if (taskItem.status == 0) {
                                            if ((taskItem.taskNumberIntervalTime + 2) * 1000 >= diff) {
                                                isNotify = true;
                                                break;
                                            }
                                        } else if (taskItem.status == 1) {
                                            if ((taskItem.taskPrizeIntervalTime + 2) * 1000 >= diff) {
                                                isNotify = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (isNotify) {
                                    Log.i("333333333", "isNotify coinTaskListRvAdapter");
                                    coinTaskListRvAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        // Same check for the sport list.
                        if (coinTaskListSportRvAdapter != null) {
                            if (taskSportItems != null && taskSportItems.size() > 0) {
                                isNotify = false;
                                for (TaskItem taskItem : taskSportItems) {
                                    if (TextUtils.isEmpty(taskItem.updatedAt) || taskItem.status == 2) {
                                        continue;
                                    }
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date d = null;
                                    try {
                                        d = simpleDateFormat.parse(taskItem.updatedAt);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (d != null) {
                                        long update = d.getTime();
                                        long diff = nowTimeMills - update;
                                        if (taskItem.status == 0) {
                                            if ((taskItem.taskNumberIntervalTime + 2) * 1000 >= diff) {
                                                isNotify = true;
                                                break;
                                            }
                                        } else if (taskItem.status == 1) {
                                            if ((taskItem.taskPrizeIntervalTime + 2) * 1000 >= diff) {
                                                isNotify = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (isNotify) {
                                    Log.i("333333333", "isNotify coinTaskListSportRvAdapter");
                                    coinTaskListSportRvAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    // The interval never completes by itself, so both terminal callbacks are left
                    // empty.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Receives the RxBus event tagged TO_SPORT_POSITION on the main thread. The payload string is
     * not used.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("TO_SPORT_POSITION")
            })
    public void toSport(String toSportEvent) {
        // Only acts when rvSport is attached to a window; before that there is no on-screen
        // position to read.
        if (rvSport != null && rvSport.isAttachedToWindow()) {
            int[] location = new int[2];
            rvSport.getLocationOnScreen(location);
            // getLocationOnScreen fills index 0 with x and index 1 with y. The scroll below uses
            // index 1, the view's current on-screen y, as the NestedScrollView target.
            int mTaskCircleViewTopY = location[0];
            int mTaskCircleViewRightX = location[1];
            nestedScrollView.smoothScrollTo(0, mTaskCircleViewRightX);
        }
    }

    /**
     * Undoes the RxBus registration made in initData and releases any feed or reward ad managers
     * that are still held.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
        if (mAdRewardManager != null) {
            mAdRewardManager.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A KsAdSDK reward video runs in its own screen, so the claim waits until this fragment
     * resumes. The flag is cleared first, so one finished video leads to at most one claim, and a
     * leftover AdRewardManager is released.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPrizeKS) {
            isPrizeKS = false;
            getTodayTaskPrize();
            if (mAdRewardManager != null) {
                mAdRewardManager.destroy();
                mAdRewardManager = null;
            }
        }
    }

    /**
     * Does nothing when isCanGame is false. Otherwise it opens login for guests and withdrawal for
     * signed-in users.
     */
    @OnClick(value = {R.id.tv_towithdrawl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_towithdrawl:
                if (!MyApplication.getInstance().isCanGame()) {
                    return;
                }
                if (!UserDataCacheManager.getInstance().isLogin()) {
                    LoginActivity.startAct(mContext);
                } else {
                    WithdrawalActivity.startAct(mContext);
                }
                break;
            default:
                break;
        }
    }

    /**
     * isInit and isVisible come from the base fragment. The balance and sign-in grid refresh on
     * every visible pass, while the three task lists and the feed ad load only until the inherited
     * isLoad flag is set.
     */
    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible) {
            return;
        }
        showView();
        getLastSignInCycleRecord();
        if (isLoad) {
            return;
        }
        getHeightTaskSettingsDaily();
        getTodayTaskSettingsDaily();
        getTodayTaskSettingsSport();
        // showNumInfober moves from 1 to 2 here, so the feed ad below is requested on the first
        // loading pass only.
        if(showNumInfober==1){
            showNumInfober++;
            Log.i("333333","coins");
            initCSJAD();
        }
        isLoad = true;
    }


    /**
     * Shows the feed-ad container only while isCanGame is true; otherwise it is removed from
     * layout with GONE.
     */
    public void showAd() {
        //控制是否显示广告
        flAd.setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.GONE);
    }


    /**
     * When AdUtils.isShowKS is true, the KsCSJAdUtils info ad fills flAd and nothing else is
     * requested. Otherwise an AdFeedManager feed ad is loaded, and a load error or render failure
     * falls back to KsAdUtils.requestKSAd in the same container.
     */
    private void initCSJAD() {
        if (AdUtils.isShowKS()) {
            KsCSJAdUtils.requestKSInfoAd(mContext, flAd);
            return;
        }
        // Screen width in dp minus 24. Example: a 1080 px screen at density 3 gives 360 − 24 =
        // 336.
        int width = (int) DensityUtil.px2dp(DisplayUtil.getScreenWidth(mContext)) - 24;
        // Casts mContext to Activity, so the fragment must be hosted by an Activity context.
        mAdFeedManager = new AdFeedManager((Activity) mContext, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                KsAdUtils.requestKSAd(mContext, flAd);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {

            }
        }, new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String s, int i) {
                KsAdUtils.requestKSAd(mContext, flAd);
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {

            }
        });
        // The height is half the width, so width 336 requests a 336 × 168 ad slot. The placement
        // id is passed as a fixed string.
        mAdFeedManager.loadAd("102847970", flAd, width, width * 300 / 600);
    }

    /**
     * Coins are the money value times 10000. Example: canWithdrawalMoney 0.35 becomes 3500 coins
     * and "≈0.35元". Signed-in users get their cached canWithdrawalMoney; guests get
     * todaySignMoney, and with no TodaySignInfo the two text views keep their old text.
     */
    private void showView() {
        TodaySignInfo todaySignInfo = MyApplication.getInstance().getTodaySignInfo();
        if (UserDataCacheManager.getInstance().isLogin()) {
            BigDecimal bigDecimalExchagtRate = new BigDecimal(10000);
            BigDecimal bigDecimalCanWithdrawalMoney = new BigDecimal(UserDataCacheManager.getInstance().getUserInfo().canWithdrawalMoney);
            tvCoins.setText(new StringBuffer().append(CalcUtils.getZeroPointMoney(bigDecimalCanWithdrawalMoney.multiply(bigDecimalExchagtRate).floatValue())));
            tvMoney.setText(new StringBuffer().append("≈").append(CalcUtils.getTwoPointMoney(bigDecimalCanWithdrawalMoney.floatValue())).append("元"));
        } else {
            if (todaySignInfo != null) {
                BigDecimal bigDecimalExchagtRate = new BigDecimal(10000);
                // todaySignMoney is converted through floatValue before it becomes a BigDecimal,
                // so the float's binary rounding goes into the multiplication.
                BigDecimal bigDecimalCanWithdrawalMoney = new BigDecimal(todaySignInfo.todaySignMoney.floatValue());
                tvCoins.setText(new StringBuffer().append(CalcUtils.getZeroPointMoney(bigDecimalCanWithdrawalMoney.multiply(bigDecimalExchagtRate).floatValue())));
                tvMoney.setText(new StringBuffer().append("≈").append(CalcUtils.getTwoPointMoney(bigDecimalCanWithdrawalMoney.floatValue())).append("元"));
            }
        }
        continueSignText(todaySignInfo);
    }


    /**
     * Writes "已连续签到N天" and colours only the digits of N. The span starts after the five-character
     * prefix and ends at the prefix plus the digits. Example: N = 12 colours characters 5 to 7.
     */
    private void continueSignText(TodaySignInfo todaySignInfo) {
        if (todaySignInfo != null) {
            if(!UserDataCacheManager.getInstance().isLogin()){
                // Guests always see day 1. The count is written onto the TodaySignInfo object
                // returned by MyApplication.
                todaySignInfo.continueSiginDayNumber=1;
            }
            SpannableString spannableString = new SpannableString(new StringBuffer().append("已连续签到").append(todaySignInfo.continueSiginDayNumber).append("天").toString());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1FCF8E")), new StringBuffer().append("已连续签到").toString().length(), new StringBuffer().append("已连续签到").append(todaySignInfo.continueSiginDayNumber).toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSignText.setText(spannableString);
        }else{
            // With no sign-in info the text falls back to day 1, coloured the same way.
            SpannableString spannableString = new SpannableString(new StringBuffer().append("已连续签到").append(1).append("天").toString());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1FCF8E")), new StringBuffer().append("已连续签到").toString().length(), new StringBuffer().append("已连续签到").append(1).toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSignText.setText(spannableString);
        }
    }

    /**
     * 获取当前周期的签到记录
     */
    private void getLastSignInCycleRecord() {
        // Replaces the sign-in grid data on success. A failure only prints the stack trace and
        // leaves the grid as it was.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getLastSignInCycleRecord()
                .subscribe(new Consumer<ArrayList<SignInItem>>() {
                    @Override
                    public void accept(ArrayList<SignInItem> getLastSignInCycleRecord) throws Exception {
                        signInItems.clear();
                        signInItems.addAll(getLastSignInCycleRecord);
                        signInRvAdapter.setChangedData(signInItems);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }


    /**
     * 获取当前任务列表-分类3
     */
    private void getHeightTaskSettingsDaily() {
        // Category 3 list. The loading dialog shown here is hidden in both success and error
        // callbacks.
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getTodayTaskSettings("3", "com.fentelor.pedometer")
                .subscribe(new Consumer<ArrayList<TaskItem>>() {
                    @Override
                    public void accept(ArrayList<TaskItem> getTaskSettingsDailys) throws Exception {
                        hideLoadDialog();
                        taskHeightItems.clear();
                        taskHeightItems.addAll(getTaskSettingsDailys);
                        // The whole high-value section is shown only while at least one item has a
                        // status other than 2. An empty list or an all-completed list hides it,
                        // and unLock later checks that hidden state.
                        boolean isShowHeightTex = false;
                        for (TaskItem maTmName:getTaskSettingsDailys) {
                            if(maTmName.status!=2){
                                isShowHeightTex=true;
                                break;
                            }
                        }
                        if(isShowHeightTex){
                         tvHeightTask.setVisibility(View.VISIBLE);
                            llHeightTask.setVisibility(View.VISIBLE);
                        }else{
                            tvHeightTask.setVisibility(View.GONE);
                            llHeightTask.setVisibility(View.GONE);
                        }
                        // The adapter, click listener, layout manager and decoration are built on
                        // the first response only. Later responses only call updateData, so
                        // decorations are not added twice.
                        if (coinTaskListHeightRvAdapter == null) {
                            coinTaskListHeightRvAdapter = new CoinTaskListRvAdapter(mContext, taskHeightItems);
                            coinTaskListHeightRvAdapter.setCommonItemClickListener(new CommonItemClickListener<TaskItem>() {
                                @Override
                                public void onItemClick(TaskItem taskItem, int position) {
                                    // Clicks follow the same rule in all three lists: nothing
                                    // happens while isCanGame is false, and guests are sent to
                                    // login. Only type-1 tasks that are not in status 2 start the
                                    // reward flow.
                                    if (!MyApplication.getInstance().isCanGame()) {
                                        return;
                                    }
                                    if (!UserDataCacheManager.getInstance().isLogin()) {
                                        LoginActivity.startAct(mContext);
                                    } else {
                                        if (taskItem.type == 1) {

                                            if (taskItem.status == 2) {
                                                return;
                                            }
                                            // curTaskItem has to be set before the ad starts,
                                            // because every reward path ends in getTodayTaskPrize,
                                            // which reads it.
                                            curTaskItem = taskItem;
                                            requestRewardKSAdRate();
                                        }
                                    }

                                }
                            });
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            rvHeightTask.setLayoutManager(linearLayoutManager);
                            GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, 1);
                            gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_left_nor));
                            rvHeightTask.addItemDecoration(gridItemDecoration);
                            rvHeightTask.setAdapter(coinTaskListHeightRvAdapter);
                        } else {
                            coinTaskListHeightRvAdapter.updateData(taskHeightItems);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        throwable.printStackTrace();
                    }
                }));
    }
    /**
     * 获取当前任务列表-日常
     */
    private void getTodayTaskSettingsDaily() {
        showLoadDialog();
        // zip waits for both requests: category 4 first, then category 1. If either request fails,
        // the error consumer runs and the daily list is not changed.
        mSubscriptions.add(Observable.zip(EnpcryptionRetrofitWrapper.getInstance().getTodayTaskSettings("4", "com.fentelor.pedometer"), EnpcryptionRetrofitWrapper.getInstance().getTodayTaskSettings("1", "com.fentelor.pedometer"),
                        new BiFunction<ArrayList<TaskItem>, ArrayList<TaskItem>, ArrayList<TaskItem>>() {
                            @Override
                            public ArrayList<TaskItem> apply(ArrayList<TaskItem> getTaskSettingsDailysSystem, ArrayList<TaskItem> getTaskSettingsDailysDaily) throws Exception {
                                // The category 1 items are added onto the end of the category 4
                                // list, and that combined list is emitted.
                                getTaskSettingsDailysSystem.addAll(getTaskSettingsDailysDaily);
                                return getTaskSettingsDailysSystem;
                            }
                        })
                .subscribe(new Consumer<ArrayList<TaskItem>>() {
                    @Override
                    public void accept(ArrayList<TaskItem> getTaskSettingsDailys) throws Exception {
                        hideLoadDialog();
                        taskItems.clear();
                        taskItems.addAll(getTaskSettingsDailys);

                        // Same one-time setup as the category 3 list, bound to rvTask and
                        // taskItems.
                        if (coinTaskListRvAdapter == null) {
                            coinTaskListRvAdapter = new CoinTaskListRvAdapter(mContext, taskItems);
                            coinTaskListRvAdapter.setCommonItemClickListener(new CommonItemClickListener<TaskItem>() {
                                @Override
                                public void onItemClick(TaskItem taskItem, int position) {
                                    if (!MyApplication.getInstance().isCanGame()) {
                                        return;
                                    }
                                    if (!UserDataCacheManager.getInstance().isLogin()) {
                                        LoginActivity.startAct(mContext);
                                    } else {
                                        if (taskItem.type == 1) {
                                            if (taskItem.status == 2) {
                                                return;
                                            }
                                            curTaskItem = taskItem;
                                            requestRewardKSAdRate();
                                        }
                                    }

                                }
                            });
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            rvTask.setLayoutManager(linearLayoutManager);
                            GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, 1);
                            gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_left_nor));
                            rvTask.addItemDecoration(gridItemDecoration);
                            rvTask.setAdapter(coinTaskListRvAdapter);
                        } else {
                            coinTaskListRvAdapter.updateData(taskItems);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 获取当前任务列表-运动
     */
    private void getTodayTaskSettingsSport() {
        // Category 2 list. It does not show the loading dialog itself; its callbacks still hide
        // it.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getTodayTaskSettings("2", "com.fentelor.pedometer")
                .subscribe(new Consumer<ArrayList<TaskItem>>() {
                    @Override
                    public void accept(ArrayList<TaskItem> getTaskSettingsDailys) throws Exception {
                        hideLoadDialog();
                        taskSportItems.clear();
                        taskSportItems.addAll(getTaskSettingsDailys);
                        // Same one-time setup, bound to rvSport and taskSportItems.
                        if (coinTaskListSportRvAdapter == null) {
                            coinTaskListSportRvAdapter = new CoinTaskListRvAdapter(mContext, taskSportItems);
                            coinTaskListSportRvAdapter.setCommonItemClickListener(new CommonItemClickListener<TaskItem>() {
                                @Override
                                public void onItemClick(TaskItem taskItem, int position) {
                                    if (!MyApplication.getInstance().isCanGame()) {
                                        return;
                                    }
                                    if (!UserDataCacheManager.getInstance().isLogin()) {
                                        LoginActivity.startAct(mContext);
                                    } else {
                                        if (taskItem.type == 1) {
                                            if (taskItem.status == 2) {
                                                return;
                                            }
                                            curTaskItem = taskItem;
                                            requestRewardKSAdRate();
                                        }
                                    }

                                }
                            });
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            rvSport.setLayoutManager(linearLayoutManager);
                            GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, 1);
                            gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_left_nor));
                            rvSport.addItemDecoration(gridItemDecoration);
                            rvSport.setAdapter(coinTaskListSportRvAdapter);
                        } else {
                            coinTaskListSportRvAdapter.updateData(taskSportItems);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        throwable.printStackTrace();
                    }
                }));
    }


    //快手激励
    public void requestRewardKSAdRate() {
        // First step of the reward chain. When AdUtils.isShowKS is true, a KsAdSDK reward video is
        // tried first; otherwise the chain goes straight to showMotivationalAd.
        if (AdUtils.isShowKS()) {
            showLoadDialog();
            // The scene is built from a fixed position id string, which Long.parseLong turns into
            // a number.
            KsScene scene = new KsScene.Builder(Long.parseLong("17294000005")).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.d(TAG, "激励视频\u2f34告请求失败" + code + msg);
                    hideLoadDialog();
                    // A KsAdSDK load error moves on to the AdRewardManager video.
                    showMotivationalAd();
                }

                @Override
                public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                    Log.d(TAG, "激励视频\u2f34告数据请求成功");
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    hideLoadDialog();
                    // An empty result hides the dialog and ends the flow: no fallback runs and no
                    // prize is requested.
                    if (list == null || list.size() < 1) {
                        return;
                    }
                    KsRewardVideoAd ks = list.get(0);
                    Log.d(TAG, "激励视频\u2f34激励视频\u2f34告数据请求且资源缓存成功" + "");
                    // An ad that is present but not ready counts as a failure and moves on to
                    // showMotivationalAd.
                    if (ks == null || !ks.isAdEnable()) {
                        Log.d(TAG, "暂\u2f46可\u2f64激励视频\u2f34告，请等待缓存加载或者重新刷新");
                        showMotivationalAd();
                        return;
                    }
                    //设置激励视频播放场景监听
                    ks.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                            Log.d(TAG, "激励视频\u2f34告点击");
                        }

                        @Override
                        public void onPageDismiss() {
                            Log.d(TAG, "激励视频\u2f34告关闭");
                            // Closing the KsAdSDK page also starts showMotivationalAd, the same as
                            // the error paths.
                            showMotivationalAd();
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            Log.d(TAG, "激励视频\u2f34告播放出错");
                            showMotivationalAd();
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            Log.d(TAG, "激励视频\u2f34告播放完成");
                            // Playing to the end or skipping to the end marks the reward earned
                            // and sets isPrizeKS, so onResume claims it when the user comes back.
                            isCanReword = true;
                            isPrizeKS = true;
                        }

                        @Override
                        public void onVideoSkipToEnd(long playDuration) {
                            Log.d(TAG, "激励视频\u2f34告播放完成" + playDuration);
                            isCanReword = true;
                            isPrizeKS = true;

                        }

                        @Override
                        public void onVideoPlayStart() {
                            Log.d(TAG, "激励视频\u2f34告播放开始");
                        }

                        @Override
                        public void onRewardVerify() {
                            Log.d(TAG, "激励视频\u2f34告获取激励");
                            // Reward verification sets only isCanReword, not isPrizeKS, so on its
                            // own it does not start a claim from onResume.
                            isCanReword = true;
                        }

                        @Override
                        public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                            Log.d(TAG, "激励视频\u2f34告分阶段获取激励");
                        }

                        @Override
                        public void onExtraRewardVerify(int extraRewardType) {

                        }
                    });
                    // Casts mContext to Activity to show the video full screen.
                    ks.showRewardVideoAd((Activity) mContext, null);
                }
            });
        } else {
            // Without KsAdSDK the AdRewardManager video is the first attempt.
            showMotivationalAd();
        }
    }


    //激励视频
    private void showMotivationalAd() {
        // Loads and shows an AdRewardManager reward video. isCanReword starts false, and a load or
        // playback error moves on to requestRewardKSAd.
        showLoadDialog();
        isCanReword = false;
        mAdRewardManager = new AdRewardManager((Activity) mContext, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                requestRewardKSAd();
            }

            @Override

            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                hideLoadDialog();
                // The video is shown as soon as it loads, without waiting for the cache callbacks.
                mAdRewardManager.showAd();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        }, new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // Closing the ad counts as earned: isCanReword is set before the claim, whether or
                // not the video finished. The manager is released only after getTodayTaskPrize has
                // started.
                isCanReword = true;
                getTodayTaskPrize();

                if (mAdRewardManager != null) {
                    mAdRewardManager.destroy();
                    mAdRewardManager = null;
                }

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                // A playback error also falls through to the last KsAdSDK attempt.
                requestRewardKSAd();
            }

            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {

            }
        });
        // Loads the fixed placement id given as a string.
        mAdRewardManager.laodAdWithCallback("102847670");

    }

    /**
     * Last attempt in the reward chain, reached from AdRewardManager errors. A load failure only
     * shows a toast, and the claim again waits for onResume through isPrizeKS.
     */
    public void requestRewardKSAd() {
        showLoadDialog();
        KsScene scene = new KsScene.Builder(Long.parseLong("17294000005")).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "激励视频\u2f34告请求失败" + code + msg);
                hideLoadDialog();
                ToastUtil.showMidleToast("视频加载中,请稍后重试!");
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                Log.d(TAG, "激励视频\u2f34告数据请求成功");
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                hideLoadDialog();
                if (list == null || list.size() < 1) {
                    return;
                }
                KsRewardVideoAd ks = list.get(0);
                Log.d(TAG, "激励视频\u2f34激励视频\u2f34告数据请求且资源缓存成功" + "");
                // A disabled or missing ad only logs a message here. The loading dialog was
                // already hidden, so the user sees nothing further.
                if (ks == null || !ks.isAdEnable()) {
                    Log.d(TAG, "暂\u2f46可\u2f64激励视频\u2f34告，请等待缓存加载或者重新刷新");
                } else {
                    //设置激励视频播放场景监听
                    ks.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                            Log.d(TAG, "激励视频\u2f34告点击");
                        }

                        @Override
                        public void onPageDismiss() {
                            // Unlike the first KsAdSDK attempt, closing this page does not fall
                            // back any further.
                            Log.d(TAG, "激励视频\u2f34告关闭");
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            Log.d(TAG, "激励视频\u2f34告播放出错");
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            Log.d(TAG, "激励视频\u2f34告播放完成");
                            // Same rule as the first KsAdSDK attempt: a finished or skipped video
                            // marks the reward earned and leaves the claim to onResume.
                            isCanReword = true;
                            isPrizeKS = true;
                        }

                        @Override
                        public void onVideoSkipToEnd(long playDuration) {
                            Log.d(TAG, "激励视频\u2f34告播放完成" + playDuration);
                            isCanReword = true;
                            isPrizeKS = true;
                        }

                        @Override
                        public void onVideoPlayStart() {
                            Log.d(TAG, "激励视频\u2f34告播放开始");
                        }

                        @Override
                        public void onRewardVerify() {
                            Log.d(TAG, "激励视频\u2f34告获取激励");
                            isCanReword = true;
                        }

                        @Override
                        public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                            Log.d(TAG, "激励视频\u2f34告分阶段获取激励");
                        }

                        @Override
                        public void onExtraRewardVerify(int extraRewardType) {

                        }
                    });
                    ks.showRewardVideoAd((Activity) mContext, null);
                }
            }
        });
    }


    /**
     * Claims the prize for curTaskItem, but only when a task was selected and isCanReword is true.
     * It runs from the AdRewardManager close callback and from onResume after a KsAdSDK video.
     */
    private void getTodayTaskPrize() {
        if (curTaskItem == null) {
            return;
        }
        if (!isCanReword) {
            return;
        }
        showLoadDialog();
        // Sends the selected task's setting id and record id. A failure only hides the loading
        // dialog, and the task list is not reloaded.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getTodayTaskPrize(curTaskItem.taskSettingId, curTaskItem.taskRecordId)
                .subscribe(new Consumer<UserCoinTaskStatus>() {
                    @Override
                    public void accept(UserCoinTaskStatus getTaskSettingsDailys) throws Exception {
                        hideLoadDialog();
                        // The result dialog appears only when the server returns status 1 with a
                        // positive prizeMoney. Either button on the dialog leads to unLock.
                        if (getTaskSettingsDailys.status == 1 && getTaskSettingsDailys.prizeMoney > 0) {
                            CoinsResutDialogView coinsResutDialogView = new CoinsResutDialogView(mContext, getTaskSettingsDailys.prizeMoney, null);
                            coinsResutDialogView.setOnClickFinishListener(new CoinsResutDialogView.FinishListener() {
                                @Override
                                public void onGet() {
                                    unLock();
                                }

                                @Override
                                public void onClose() {
                                    unLock();
                                }
                            });
                            new XPopup.Builder(mContext).asCustom(coinsResutDialogView).show();
                        }
                        // Whatever the prize result, the list the task came from is reloaded so
                        // its status and countdown update: categories 1 and 4 reload the daily
                        // list, 2 the sport list, 3 the high-value list.
                        if (curTaskItem.category == 1 || curTaskItem.category == 4) {
                            getTodayTaskSettingsDaily();
                        } else if (curTaskItem.category == 2) {
                            getTodayTaskSettingsSport();
                        } else if (curTaskItem.category == 3) {
                            getHeightTaskSettingsDaily();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                    }
                }));
    }

    /**
     * Runs only while the high-value section is hidden, that is when no category 3 task is still
     * open. On the first such call it sets the close-ad flag and restarts MainTabActivity with
     * index 6; later calls find the flag set and do nothing.
     */
    private void unLock() {
        if (llHeightTask.getVisibility() == View.GONE) {
            if (!UserDataCacheManager.getInstance().isColseAd()) {
                UserDataCacheManager.getInstance().setCloseAd(true);
                if (UserDataCacheManager.getInstance().isColseAd()) {
                    Intent intent = new Intent(mContext, MainTabActivity.class);
                    intent.putExtra("index", 6);
                    // NEW_TASK with CLEAR_TOP brings an existing MainTabActivity to the top and
                    // clears the activities above it, and also allows starting from a non-Activity
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
            }
        }
    }
}
