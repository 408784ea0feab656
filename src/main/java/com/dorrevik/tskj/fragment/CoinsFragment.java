/*
 * Shows the user's coin balance, a seven-column sign-in grid and three task lists, and plays
 * reward videos whose completion claims a task prize. lazyLoad fills the balance and sign-in views
 * on every visible call, but loads the task lists and the feed ad only once. Each task response
 * replaces a backing list and either builds its adapter or calls updateData, while a one-second
 * ticker redraws any list whose countdown window is still open. Tapping an unfinished type-1 task
 * stores curTaskItem and runs a video chain: KsAdSDK first when AdUtils.isShowKS(), then
 * AdRewardManager, then KsAdSDK again. The flags isCanReword and isPrizeKS carry the reward state
 * to getTodayTaskPrize, which runs on the AdRewardManager close callback or in onResume and then
 * reloads the matching list.
 */
package com.dorrevik.tskj.fragment;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.activity.user.LoginActivity;
import com.dorrevik.tskj.activity.user.WithdrawalActivity;
import com.dorrevik.tskj.adapter.CommonItemClickListener;
import com.dorrevik.tskj.adapter.coin.CoinTaskListRvAdapter;
import com.dorrevik.tskj.adapter.coin.SignInRvAdapter;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.manager.AdFeedManager;
import com.dorrevik.tskj.config.manager.AdRewardManager;
import com.dorrevik.tskj.data.entity.UserInfo;
import com.dorrevik.tskj.data.entity.coin.SignInItem;
import com.dorrevik.tskj.data.entity.coin.TaskItem;
import com.dorrevik.tskj.data.entity.coin.TodaySignInfo;
import com.dorrevik.tskj.data.entity.coin.UserCoinTaskStatus;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.utils.AdUtils;
import com.dorrevik.tskj.utils.ApiCallBackUtils;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.utils.DisplayUtil;
import com.dorrevik.tskj.utils.KsAdUtils;
import com.dorrevik.tskj.utils.KsCSJAdUtils;
import com.dorrevik.tskj.widget.dialog.CoinsResutDialogView;
import com.dorrevik.tskj.widget.recy.GridItemDecoration;
import com.dorrevik.tskj.widget.recy.ItemDecoration;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Uses mContext, mSubscriptions, TAG, isInit, isVisible, isLoad, showLoadDialog and
 * hideLoadDialog, none of which is declared in this class, so they are inherited; all network and
 * timer subscriptions go into mSubscriptions.
 */
public class CoinsFragment extends AbsTemplateTitleBarFragment {
    /**
     * ButterKnife binds these fields by id from the layout that getChildViewLayoutRes returns;
     * each field type must match the view in that layout or binding fails at runtime.
     */
    @BindView(R.id.item_xiang_wan_game_tv_des)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iconics_tag_id)
    FrameLayout flAd;
    @BindView(R.id.item_xiang_wan_game_tv_maxMoney)
    SmartRefreshLayout srl;
    @BindView(R.id.image_view)
    TextView tvCoins;
    @BindView(R.id.image_view_crop)
    TextView tvMoney;
    @BindView(R.id.imageView8)
    TextView tvSignText;
    @BindView(R.id.image)
    TextView tvHeightTask;
    @BindView(R.id.ifRoom)
    LinearLayout llHeightTask;
    @BindView(R.id.image_view_state_aspect_ratio)
    TextView tvTowithdrawl;
    /**
     * Sign-in grid; initData gives it seven columns, so signInItems wrap every seven entries.
     */
    @BindView(R.id.imageView4)
    RecyclerView rvSigin;
    /**
     * List for tasks fetched with category "3"; its section is hidden when none of them is
     * unfinished.
     */
    @BindView(R.id.imageView2)
    RecyclerView rvHeightTask;
    /**
     * List for tasks fetched with categories "4" and "1", merged in that order.
     */
    @BindView(R.id.imageView6)
    RecyclerView rvTask;
    /**
     * List for category "2" tasks; toSport scrolls the page to this view.
     */
    @BindView(R.id.imageView7)
    RecyclerView rvSport;


    private final UserInfo userInfo = null;
    private SignInRvAdapter signInRvAdapter;
    /**
     * Shared with signInRvAdapter; getLastSignInCycleRecord clears and refills it in place, so the
     * adapter keeps the same instance.
     */
    private final List<SignInItem> signInItems = new ArrayList<>();
    /**
     * Each of these three lists is handed to its adapter on creation and is also read by the
     * one-second ticker, so the lists are refilled in place and never replaced.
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
     * Created in initCSJAD only when AdUtils.isShowKS() is false; destroyed in onDestroy.
     */
    private AdFeedManager mAdFeedManager;
    /**
     * Rebuilt by every showMotivationalAd call; the close callback and onResume destroy it and set
     * it to null, so onDestroy only handles one that is still live.
     */
    private AdRewardManager mAdRewardManager;
    // Set when a Kuaishou reward video was watched; the prize is claimed in onResume
    boolean isPrizeKS = false;
    /**
     * Gate for getTodayTaskPrize; showMotivationalAd clears it, and the reward, verify and
     * play-end callbacks of both video paths set it.
     */
    private boolean isCanReword = false;

    /**
     * The task whose reward video is being shown.
     */
    private TaskItem curTaskItem = null;

    // The feed ad is requested only on the first load
    private int showNumInfober = 1;
    private View adSignInView;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_withdrawal_record;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
        // Only the first call builds the adapter, so a repeat call does not add a second item
        // decoration to the grid.
        if (signInRvAdapter == null) {
            signInRvAdapter = new SignInRvAdapter(mContext);
            signInRvAdapter.setChangedData(signInItems);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7, GridLayoutManager.VERTICAL, false);
            rvSigin.setLayoutManager(gridLayoutManager);
            ItemDecoration mItemDecoration = new ItemDecoration(mContext, getResources().getColor(R.color.tt_listview), 0, 0);
            rvSigin.addItemDecoration(mItemDecoration);
            rvSigin.setAdapter(signInRvAdapter);

        }
        // Pulses the withdraw button from scale 1 to 1.05 and back every 1500 ms; the repeat count
        // is set on each ObjectAnimator because AnimatorSet has no repeat count of its own.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tvTowithdrawl, "scaleX", 1f, 1.05f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tvTowithdrawl, "scaleY", 1f, 1.05f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1500);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();

        // Refresh task lists every second while a task countdown is still running
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Read once per tick so all three lists are measured against the same
                        // instant.
                        long curTime = System.currentTimeMillis();
                        // Each of the three blocks below applies the same test to one list and
                        // calls notifyDataSetChanged at most once per tick; the first item still
                        // inside its window ends the scan.
                        if (coinTaskListHeightRvAdapter != null && taskHeightItems != null && taskHeightItems.size() > 0) {
                            boolean isNotify = false;
                            for (final TaskItem taskItem : taskHeightItems) {
                                // Items with no updatedAt or with status 2 have no countdown;
                                // status 2 is also the state that the click handlers and the
                                // category "3" visibility check treat as done.
                                if (TextUtils.isEmpty(taskItem.updatedAt)) continue;
                                if (taskItem.status == 2) continue;
                                Date recordDate;
                                // updatedAt must follow this pattern; an unparsable value is
                                // logged and that item is skipped.
                                SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                recordDate = null;

                                try {
                                    recordDate = dfs.parse(taskItem.updatedAt);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (recordDate == null) {
                                    continue;
                                }
                                // Milliseconds since the server last updated the item.
                                long cur = curTime - recordDate.getTime();
                                // Status 0 measures against taskNumberIntervalTime and status 1
                                // against taskPrizeIntervalTime, both in seconds plus a 2-second
                                // margin; e.g. an interval of 30 updated 31 s ago gives 31000 <=
                                // 32000, so the list redraws, and from 33 s onward it stops.
                                if (taskItem.status == 0) {
                                    if ((taskItem.taskNumberIntervalTime + 2) * 1000 >= cur) {
                                        isNotify = true;
                                        break;
                                    }
                                } else if (taskItem.status == 1) {
                                    if ((taskItem.taskPrizeIntervalTime + 2) * 1000 >= cur) {
                                        isNotify = true;
                                        break;
                                    }
                                }
                            }

                            // Redrawing the whole list lets the adapter recompute the remaining
                            // time; when no item is inside its window, nothing is redrawn.
                            if (isNotify) {
                                Log.i("333333333", "isNotify coinTaskListRvAdapter");
                                coinTaskListHeightRvAdapter.notifyDataSetChanged();
                            }
                        }
                        // Same test for the list built from categories "4" and "1".
                        if (coinTaskListRvAdapter != null && taskItems != null && taskItems.size() > 0) {
                            boolean isNotify = false;
                            for (final TaskItem taskItem : taskItems) {
                                if (TextUtils.isEmpty(taskItem.updatedAt)) continue;
                                if (taskItem.status == 2) continue;
                                Date recordDate;
                                SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                recordDate = null;

                                try {
                                    recordDate = dfs.parse(taskItem.updatedAt);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (recordDate == null) {
                                    continue;
                                }
                                long cur = curTime - recordDate.getTime();
                                if (taskItem.status == 0) {
                                    if ((taskItem.taskNumberIntervalTime + 2) * 1000 >= cur) {
                                        isNotify = true;
                                        break;
                                    }
                                } else if (taskItem.status == 1) {
                                    if ((taskItem.taskPrizeIntervalTime + 2) * 1000 >= cur) {
                                        isNotify = true;
                                        break;
                                    }
                                }
                            }

                            if (isNotify) {
                                Log.i("333333333", "isNotify coinTaskListRvAdapter");
                                coinTaskListRvAdapter.notifyDataSetChanged();
                            }
                        }

                        // Same test for the category "2" list.
                        if (coinTaskListSportRvAdapter != null && taskSportItems != null && taskSportItems.size() > 0) {
                            boolean isNotify = false;
                            for (final TaskItem taskItem : taskSportItems) {
                                if (TextUtils.isEmpty(taskItem.updatedAt)) continue;
                                if (taskItem.status == 2) continue;
                                Date recordDate;
                                SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                recordDate = null;
                                try {
                                    recordDate = dfs.parse(taskItem.updatedAt);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (recordDate == null) {
                                    continue;
                                }
                                long cur = curTime - recordDate.getTime();
                                if (taskItem.status == 0) {
                                    if ((taskItem.taskNumberIntervalTime + 2) * 1000 >= cur) {
                                        isNotify = true;
                                        break;
                                    }
                                } else if (taskItem.status == 1) {
                                    if ((taskItem.taskPrizeIntervalTime + 2) * 1000 >= cur) {
                                        isNotify = true;
                                        break;
                                    }
                                }
                            }

                            if (isNotify) {
                                Log.i("333333333", "isNotify coinTaskListSportRvAdapter");
                                coinTaskListSportRvAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    @Subscribe(
            tags = {
                    @Tag("TO_SPORT_POSITION")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void toSport(String msg) {

        // The isAttachedToWindow check keeps the location from being read before the list is in
        // the window.
        if (rvSport != null && rvSport.isAttachedToWindow()) {
            int[] location = new int[2];
            rvSport.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            // Scrolls to the y that getLocationOnScreen reported for rvSport; that value is a
            // screen coordinate, so the target depends on where the list sits when the event
            // arrives.
            nestedScrollView.smoothScrollTo(0, y);
        }
    }

    @OnClick({R.id.image_view_state_aspect_ratio})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.image_view_state_aspect_ratio) {
            if (!MyApplication.getInstance().isCanGame()) {
                return;
            }
            if (!UserDataCacheManager.getInstance().isLogin()) {
                LoginActivity.startAct(mContext);
                return;
            }

            WithdrawalActivity.startAct(mContext);
        }
    }

    @Override
    protected void lazyLoad() {
        if (isInit && isVisible) {
            showView();
            getLastSignInCycleRecord();
            if (isLoad) {
                return;
            }
            getHeightTaskSettingsDaily();
            getTodayTaskSettingsDaily();
            getTodayTaskSettingsSport();

            // showNumInfober moves from 1 to 2 here, so the feed ad is requested at most once even
            // if isLoad is later cleared.
            if (showNumInfober == 1) {
                showNumInfober++;
                Log.i("333333", "coins");
                initCSJAD();
            }
            isLoad = true;

        }
    }

    public void showAd() {
        // The ad container is visible only when MyApplication.isCanGame() is true.
        flAd.setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.GONE);
    }

    private void initCSJAD() {
        // When AdUtils.isShowKS() is true, KsCSJAdUtils fills flAd; otherwise AdFeedManager loads
        // a feed ad and falls back to KsAdUtils.requestKSAd on a load error or a render failure.
        if (AdUtils.isShowKS()) {
            KsCSJAdUtils.requestKSInfoAd(mContext, flAd);
        } else {
            // Width in dp is the screen width converted from px minus 24, and height is half the
            // width by integer division; e.g. a 1080 px screen at density 3 gives 360 dp, so 336
            // by 168.
            int imgWidth = (int) DensityUtil.px2dp(DisplayUtil.getScreenWidth(mContext)) - 24;
            mAdFeedManager = new AdFeedManager((Activity) mContext, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    // A feed load error hands flAd to KsAdUtils.requestKSAd.
                    KsAdUtils.requestKSAd(mContext, flAd);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                }
            }, new MediationExpressRenderListener() {
                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A render failure uses the same fallback as a load error.
                    KsAdUtils.requestKSAd(mContext, flAd);
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdShow() {

                }
            });
            mAdFeedManager.loadAd("YOUR_CSJ_FEED_CODE_ID", flAd, imgWidth, imgWidth * 300 / 600);
        }
    }

    private void showView() {
        // Shows coins as the money amount times 10000 and the money rounded to two places between
        // fixed text; e.g. 0.35 becomes 3500 coins.
        TodaySignInfo todaySignInfo;
        todaySignInfo = MyApplication.getInstance().getTodaySignInfo();

        // Logged-in users are shown canWithdrawalMoney; logged-out users are shown todaySignMoney,
        // and both text views are left as they were when todaySignInfo is null.
        if (UserDataCacheManager.getInstance().isLogin()) {
            BigDecimal b = new BigDecimal(10000);
            BigDecimal a = new BigDecimal(UserDataCacheManager.getInstance().getUserInfo().canWithdrawalMoney);
            // The BigDecimal product goes through floatValue before formatting, so very large
            // balances lose precision.
            tvCoins.setText(new StringBuffer().append(CalcUtils.getZeroPointMoney(a.multiply(b).floatValue())));
            tvMoney.setText(new StringBuffer().append("\u2248").append(CalcUtils.getTwoPointMoney(a.floatValue())).append("\u5143"));
        } else {
            if (todaySignInfo != null) {
                BigDecimal b = new BigDecimal(10000);
                BigDecimal a = new BigDecimal(todaySignInfo.todaySignMoney.floatValue());
                tvCoins.setText(new StringBuffer().append(CalcUtils.getZeroPointMoney(a.multiply(b).floatValue())));
                tvMoney.setText(new StringBuffer().append("\u2248").append(CalcUtils.getTwoPointMoney(a.floatValue())).append("\u5143"));
            }
        }
        // Runs in both branches, including a null todaySignInfo, because continueSignText has its
        // own null path.
        continueSignText(todaySignInfo);


    }

    private void continueSignText(TodaySignInfo todaySignInfo) {

        if (todaySignInfo != null) {
            // For a logged-out user, the count on the object returned by getTodaySignInfo is set
            // to 1 before display.
            if (!UserDataCacheManager.getInstance().isLogin()) {
                todaySignInfo.continueSiginDayNumber = 1;
            }
            SpannableString spannableString = new SpannableString(new StringBuffer().append("\u5df2\u8fde\u7eed\u7b7e\u5230").append(todaySignInfo.continueSiginDayNumber).append("\u5929").toString());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1FCF8E")), new StringBuffer().append("\u5df2\u8fde\u7eed\u7b7e\u5230").toString().length(), new StringBuffer().append("\u5df2\u8fde\u7eed\u7b7e\u5230").append(todaySignInfo.continueSiginDayNumber).toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSignText.setText(spannableString);
        } else {
            // Without sign info, the same text is shown with a count of 1.
            int a = 1;
            SpannableString spannableString = new SpannableString(new StringBuffer().append("\u5df2\u8fde\u7eed\u7b7e\u5230").append(a).append("\u5929").toString());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1FCF8E")), new StringBuffer().append("\u5df2\u8fde\u7eed\u7b7e\u5230").toString().length(), new StringBuffer().append("\u5df2\u8fde\u7eed\u7b7e\u5230").append(a).toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSignText.setText(spannableString);
        }

    }

    private void getLastSignInCycleRecord() {


        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getLastSignInCycleRecord()
                .subscribe(new Consumer<ArrayList<SignInItem>>() {
                    @Override
                    public void accept(ArrayList<SignInItem> articleList) throws Exception {
                        signInItems.clear();
                        signInItems.addAll(articleList);
                        signInRvAdapter.setChangedData(signInItems);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    private void getHeightTaskSettingsDaily() {

        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getTodayTaskSettings("3", "com.tskj.jibuq")
                .subscribe(new Consumer<ArrayList<TaskItem>>() {
                    @Override
                    public void accept(ArrayList<TaskItem> articleList) throws Exception {
                        hideLoadDialog();
                        taskHeightItems.clear();
                        taskHeightItems.addAll(articleList);
                        // Show the section only while some task is not finished yet
                        boolean isAllDone = false;
                        // An empty response leaves the flag false, so the heading and its
                        // container are hidden.
                        for (TaskItem taskItem : articleList) {
                            if (taskItem.status != 2) {
                                isAllDone = true;
                                break;
                            }
                        }
                        if (isAllDone) {
                            tvHeightTask.setVisibility(View.VISIBLE);
                            llHeightTask.setVisibility(View.VISIBLE);
                        } else {
                            tvHeightTask.setVisibility(View.GONE);
                            llHeightTask.setVisibility(View.GONE);
                        }

                        // The first response builds the adapter, click listener, layout manager
                        // and divider; later responses only call updateData, so dividers do not
                        // stack on refresh.
                        if (coinTaskListHeightRvAdapter == null) {
                            coinTaskListHeightRvAdapter = new CoinTaskListRvAdapter(mContext, taskHeightItems);
                            coinTaskListHeightRvAdapter.setCommonItemClickListener(new CommonItemClickListener<TaskItem>() {
                                @Override
                                public void onItemClick(TaskItem taskItem, int position) {
                                    // Every task list uses this gate: nothing happens unless
                                    // isCanGame() is true, logged-out users go to login, and only
                                    // a type 1 task not at status 2 starts a video.
                                    if (!MyApplication.getInstance().isCanGame()) {
                                        return;
                                    }
                                    if (!UserDataCacheManager.getInstance().isLogin()) {
                                        LoginActivity.startAct(mContext);
                                        return;
                                    }

                                    if (taskItem.type == 1 && taskItem.status != 2) {
                                        // Set before the video starts because getTodayTaskPrize
                                        // reads it once the video is over.
                                        curTaskItem = taskItem;
                                        requestRewardKSAdRate();
                                    }
                                }
                            });
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                            rvHeightTask.setLayoutManager(linearLayoutManager);
                            GridItemDecoration mGridItemDecoration = new GridItemDecoration(mContext, 1);
                            mGridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_left_nor));
                            rvHeightTask.addItemDecoration(mGridItemDecoration);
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

    private void getTodayTaskSettingsDaily() {

        showLoadDialog();
        mSubscriptions.add(Observable.zip(EnpcryptionRetrofitWrapper.getInstance()
                        .getTodayTaskSettings("4", "com.tskj.jibuq"),
                EnpcryptionRetrofitWrapper.getInstance()
                        .getTodayTaskSettings("1", "com.tskj.jibuq"),
                new BiFunction<ArrayList<TaskItem>, ArrayList<TaskItem>, ArrayList<TaskItem>>() {
                    @Override
                    public ArrayList<TaskItem> apply(ArrayList<TaskItem> articles, ArrayList<TaskItem> taskItems1) throws Exception {
                        // Appends the category "1" items after the category "4" items in the first
                        // response list, which sets the display order.
                        articles.addAll(taskItems1);
                        return articles;
                    }
                })
                .subscribe(new Consumer<ArrayList<TaskItem>>() {
                    @Override
                    public void accept(ArrayList<TaskItem> articleList) throws Exception {
                        hideLoadDialog();
                        taskItems.clear();
                        taskItems.addAll(articleList);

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
                                        return;
                                    }

                                    if (taskItem.type == 1 && taskItem.status != 2) {
                                        curTaskItem = taskItem;
                                        requestRewardKSAdRate();
                                    }
                                }
                            });
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                            rvTask.setLayoutManager(linearLayoutManager);
                            GridItemDecoration mGridItemDecoration = new GridItemDecoration(mContext, 1);
                            mGridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_left_nor));
                            rvTask.addItemDecoration(mGridItemDecoration);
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

    private void getTodayTaskSettingsSport() {


        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getTodayTaskSettings("2", "com.tskj.jibuq")
                .subscribe(new Consumer<ArrayList<TaskItem>>() {
                    @Override
                    public void accept(ArrayList<TaskItem> articleList) throws Exception {
                        hideLoadDialog();
                        taskSportItems.clear();
                        taskSportItems.addAll(articleList);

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
                                        return;
                                    }

                                    if (taskItem.type == 1 && taskItem.status != 2) {
                                        curTaskItem = taskItem;
                                        requestRewardKSAdRate();
                                    }
                                }
                            });
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                            rvSport.setLayoutManager(linearLayoutManager);
                            GridItemDecoration mGridItemDecoration = new GridItemDecoration(mContext, 1);
                            mGridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_left_nor));
                            rvSport.addItemDecoration(mGridItemDecoration);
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

    /**
     * Shows a Kuaishou reward video, falling back to the CSJ reward video.
     */
    public void requestRewardKSAdRate() {
        // When AdUtils.isShowKS() is false, the flow goes straight to showMotivationalAd.
        if (AdUtils.isShowKS()) {
            showLoadDialog();
            KsScene scene = new KsScene.Builder(5535000039L).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u8bf7\u6c42\u5931\u8d25" + code + msg);
                    hideLoadDialog();
                    showMotivationalAd();
                }

                @Override
                public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                    // Only logs; the ad is shown from onRewardVideoAdLoad.
                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u6570\u636e\u8bf7\u6c42\u6210\u529f");
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    hideLoadDialog();
                    // An empty result returns after hiding the dialog, with no fallback and no
                    // reward.
                    if (list == null || list.size() < 1) {
                        return;
                    }
                    KsRewardVideoAd listPortraitFullScreenRewardAd_0 = list.get(0);
                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u6570\u636e\u8bf7\u6c42\u4e14\u8d44\u6e90\u7f13\u5b58\u6210\u529f");
                    // Shown only when the SDK reports the ad as enabled; otherwise the flow moves
                    // on to showMotivationalAd.
                    if (listPortraitFullScreenRewardAd_0 != null && listPortraitFullScreenRewardAd_0.isAdEnable()) {
                        listPortraitFullScreenRewardAd_0.setRewardAdInteractionListener(
                                new KsRewardVideoAd.RewardAdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        // Clicks are reported through ApiCallBackUtils on the
                                        // fragment's subscriptions.
                                        ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                                        Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u70b9\u51fb");
                                    }

                                    @Override
                                    public void onPageDismiss() {
                                        Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u5173\u95ed");

                                        showMotivationalAd();

                                    }

                                    @Override
                                    public void onVideoPlayError(int code, int extra) {
                                        Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u64ad\u653e\u51fa\u9519");

                                        showMotivationalAd();
                                    }

                                    @Override
                                    public void onVideoPlayEnd() {
                                        Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u64ad\u653e\u5b8c\u6210");

                                        // Finishing or skipping to the end sets both flags;
                                        // isPrizeKS makes onResume call getTodayTaskPrize.
                                        isCanReword = true;
                                        isPrizeKS = true;
                                    }

                                    @Override
                                    public void onVideoSkipToEnd(long playDuration) {
                                        Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u64ad\u653e\u5b8c\u6210" + playDuration);
                                        isCanReword = true;
                                        isPrizeKS = true;
                                    }

                                    @Override
                                    public void onVideoPlayStart() {
                                        Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u64ad\u653e\u5f00\u59cb");

                                    }

                                    @Override
                                    public void onRewardVerify() {
                                        Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u83b7\u53d6\u6fc0\u52b1");
                                        // Verification sets only isCanReword, not isPrizeKS, so on
                                        // its own it does not trigger the claim in onResume.
                                        isCanReword = true;
                                    }

                                    @Override
                                    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                                        Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u5206\u9636\u6bb5\u83b7\u53d6\u6fc0\u52b1");
                                    }

                                    @Override
                                    public void onExtraRewardVerify(int extraRewardType) {


                                    }

                                });
                        // mContext must be an Activity for this cast to succeed.
                        listPortraitFullScreenRewardAd_0.showRewardVideoAd((Activity) mContext, null);
                    } else {
                        Log.d(TAG, "\u6682\u2f46\u53ef\u2f64\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\uff0c\u8bf7\u7b49\u5f85\u7f13\u5b58\u52a0\u8f7d\u6216\u8005\u91cd\u65b0\u5237\u65b0");

                        showMotivationalAd();

                    }
                }
            });
        } else {
            showMotivationalAd();
        }

    }

    private void showMotivationalAd() {
        // Loads and shows an AdRewardManager video; closing it claims the prize, and a load error
        // or play error passes the flow to requestRewardKSAd.
        showLoadDialog();

        // Clears any earlier reward, so a claim after this video depends on this video's reward
        // callbacks.
        isCanReword = false;
        mAdRewardManager = new AdRewardManager((Activity) mContext, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                // The load dialog stays open here; requestRewardKSAd opens it again and hides it
                // in its own callbacks.
                requestRewardKSAd();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                hideLoadDialog();
                // The video is shown as soon as it loads; the cache callbacks do nothing.
                mAdRewardManager.showAd();
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideo) {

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
                // getTodayTaskPrize returns early unless a reward callback set isCanReword, so
                // closing before the reward claims nothing; the manager is then destroyed and set
                // to null so onResume and onDestroy skip it.
                getTodayTaskPrize();
                if (mAdRewardManager != null) {
                    mAdRewardManager.destroy();
                    mAdRewardManager = null;
                }
            }

            @Override
            public void onVideoError() {
                requestRewardKSAd();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Either the verify callback or the arrival callback is enough to allow the claim.
                if (rewardVerify) {
                    isCanReword = true;
                }
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                if (isRewardValid) {
                    isCanReword = true;
                }
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {

            }
        });
        // The load call starts the listener callbacks above.
        mAdRewardManager.laodAdWithCallback("YOUR_CSJ_REWARD_CODE_ID");
    }

    public void requestRewardKSAd() {
        // Last step of the video chain: a load failure shows a toast and stops, and an empty or
        // disabled result stops silently; a watched video is claimed only through isPrizeKS in
        // onResume, because onPageDismiss here just logs.
        showLoadDialog();
        KsScene scene = new KsScene.Builder(5535000039L).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u8bf7\u6c42\u5931\u8d25" + code + msg);
                hideLoadDialog();
                // Shown to the user when no video could be loaded from either source.
                ToastUtil.showMidleToast("\u89c6\u9891\u52a0\u8f7d\u4e2d,\u8bf7\u7a0d\u540e\u91cd\u8bd5!");
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u6570\u636e\u8bf7\u6c42\u6210\u529f");
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                hideLoadDialog();
                if (list == null || list.size() < 1) {
                    return;
                }
                KsRewardVideoAd listPortraitFullScreenRewardAd_0 = list.get(0);
                Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u6570\u636e\u8bf7\u6c42\u4e14\u8d44\u6e90\u7f13\u5b58\u6210\u529f");
                if (listPortraitFullScreenRewardAd_0 != null && listPortraitFullScreenRewardAd_0.isAdEnable()) {
                    listPortraitFullScreenRewardAd_0.setRewardAdInteractionListener(
                            new KsRewardVideoAd.RewardAdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    ApiCallBackUtils.uploadTouTiaoDataNoCheck(mSubscriptions);
                                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u70b9\u51fb");
                                }

                                @Override
                                public void onPageDismiss() {
                                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u5173\u95ed");

                                }

                                @Override
                                public void onVideoPlayError(int code, int extra) {
                                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u64ad\u653e\u51fa\u9519");
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u64ad\u653e\u5b8c\u6210");

                                    // Same flags as in requestRewardKSAdRate, so onResume claims
                                    // the prize.
                                    isCanReword = true;
                                    isPrizeKS = true;
                                }

                                @Override
                                public void onVideoSkipToEnd(long playDuration) {
                                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u64ad\u653e\u5b8c\u6210" + playDuration);
                                    isCanReword = true;
                                    isPrizeKS = true;
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u64ad\u653e\u5f00\u59cb");

                                }

                                @Override
                                public void onRewardVerify() {
                                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u83b7\u53d6\u6fc0\u52b1");
                                    // Sets only isCanReword; the onResume claim still needs
                                    // isPrizeKS.
                                    isCanReword = true;
                                }

                                @Override
                                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                                    Log.d(TAG, "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u5206\u9636\u6bb5\u83b7\u53d6\u6fc0\u52b1");
                                }

                                @Override
                                public void onExtraRewardVerify(int extraRewardType) {


                                }

                            });
                    listPortraitFullScreenRewardAd_0.showRewardVideoAd((Activity) mContext, null);
                } else {
                    Log.d(TAG, "\u6682\u2f46\u53ef\u2f64\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\uff0c\u8bf7\u7b49\u5f85\u7f13\u5b58\u52a0\u8f7d\u6216\u8005\u91cd\u65b0\u5237\u65b0");

                }
            }
        });
    }

    private void getTodayTaskPrize() {

        if (curTaskItem == null) {
            return;
        }
        if (!isCanReword) {
            return;
        }
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getTodayTaskPrize(curTaskItem.taskSettingId, curTaskItem.taskRecordId)
                .subscribe(new Consumer<UserCoinTaskStatus>() {
                    @Override
                    public void accept(UserCoinTaskStatus userCoinTaskStatus) throws Exception {
                        hideLoadDialog();
                        // With status 0 or a zero prize, no dialog appears, but the task list
                        // below is still reloaded.
                        if (userCoinTaskStatus.status == 1 && userCoinTaskStatus.prizeMoney > 0) {
                            CoinsResutDialogView dialogView = new CoinsResutDialogView(mContext, userCoinTaskStatus.prizeMoney,null);
                            dialogView.setOnClickFinishListener(new CoinsResutDialogView.FinishListener() {
                                @Override
                                public void onGet() {
                                    unLock();
                                }

                                @Override
                                public void onClose() {
                                    unLock();
                                }
                            });
                            new XPopup.Builder(mContext).asCustom(dialogView).show();
                        }
                        // Reloads only the list that holds the task: categories 1 and 4 share the
                        // combined list, 2 is the sport list and 3 is the category "3" list; any
                        // other category reloads nothing.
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

    private void unLock() {
        // Runs after the prize dialog closes either way, and acts only when the category "3"
        // section is hidden and isColseAd() is false; it sets the flag, then checks it again
        // before opening MainTabActivity with index 6.
        if (llHeightTask.getVisibility() == View.GONE && !UserDataCacheManager.getInstance().isColseAd()) {
            UserDataCacheManager.getInstance().setCloseAd(true);
            if (UserDataCacheManager.getInstance().isColseAd()) {
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.putExtra("index", 6);
                // CLEAR_TOP reuses an existing MainTabActivity and removes the activities above
                // it; NEW_TASK allows the start from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
            }
        }
    }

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

    @Override
    public void onResume() {
        super.onResume();


        if (isPrizeKS) {
            // Cleared before the claim so later resumes do not claim the same reward again.
            isPrizeKS = false;
            getTodayTaskPrize();
            // Drops any AdRewardManager still held, which stops its close callback from claiming
            // as well.
            if (mAdRewardManager != null) {
                mAdRewardManager.destroy();
                mAdRewardManager = null;
            }
        }

    }
}
