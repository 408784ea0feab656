/*
 * Shows a paged, vertically scrolling list of fitness courses loaded from the network, six
 * shortcut buttons that open course detail screens with fixed ids, and a feed ad in a frame when
 * the application allows it. initData sets up the list once and loads page 1. The load-more
 * listener and reloadData both go through getFitCourseList, whose response handler shares pageNum
 * with them: page 1 clears the list, a full page advances pageNum, and a short or empty page turns
 * load-more off. lazyLoad and a delayed task in onResume call initCSJAD, which reuses an ad
 * already in the frame, checks the ad slot id and a frequency limit, then hands the frame to
 * AdFeedManager.
 */
package com.dorrevik.tskj.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.fitness.FitnessCourseDetailActivity;
import com.dorrevik.tskj.activity.fitness.FitnessCourseDetailHasChildActivity;
import com.dorrevik.tskj.adapter.fitness.FitnessCourseRvAdapter;
import com.dorrevik.tskj.config.manager.AdFeedManager;
import com.dorrevik.tskj.data.entity.fitness.FitnessCourseItem;
import com.dorrevik.tskj.data.entity.walk.BaoTaskInfo;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.net.resp.TodayWalkInfoResp;
import com.dorrevik.tskj.splash.AdStrategyManager;
import com.dorrevik.tskj.splash.FeedFrequencyController;
import com.dorrevik.tskj.utils.DisplayUtil;
import com.dorrevik.tskj.widget.FeedAdHeightStrategy;
import com.dorrevik.tskj.widget.recy.GridItemDecoration;
import com.hwangjr.rxbus.RxBus;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FitnessFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.frag_fitness_srl_view)
    SmartRefreshLayout mSrlView;
    @BindView(R.id.frag_fitness_fl_ad)
    FrameLayout flAd;

    @BindView(R.id.frag_fitness_rv_course)
    RecyclerView rvCourse;

    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;
    /**
     * Created anew by each initCSJAD run that passes its checks; destroyed in onDestroy.
     */
    private AdFeedManager mAdFeedManager;

    private final ArrayList<BaoTaskInfo> newTasks = new ArrayList<>();
    private final ArrayList<BaoTaskInfo> dailyTasks = new ArrayList<>();
    private FitnessCourseRvAdapter fitnessCourseRvAdapter;
    /**
     * Accumulates every page received since the last reload, and is the same list instance passed
     * to the adapter.
     */
    private final List<FitnessCourseItem> fitnessCourseItems = new ArrayList<>();


    // 分页相关变量
    private final int pageSize = 10;
    /**
     * Next page number to request, starting at 1; advanced only after a full page arrives and
     * reset to 1 by reloadData.
     */
    private int pageNum=1;



    private TTFullScreenVideoAd ttFullScreenVideoAd;
    private TTFullScreenVideoAd ttFullScreenVideoSignAd;

    private TTNativeExpressAd mTTAd;
    private TTFullScreenVideoAd mttFullVideoAdRed;
    private NativeExpressAD nativeExpressAD;

    private NativeExpressADView nativeExpressADView;

    private UnifiedInterstitialAD unifiedInterstitialAD;

    private TodayWalkInfoResp todayWalkInfoResp;


    /**
     * Formats with exactly two decimals, e.g. 3.5f gives "3.50"; DecimalFormat rounds half-even
     * and uses the default locale's decimal separator.
     */
    public static String getTwoPointMoney(float money) {
        //设置返回的格式
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }

    /**
     * Formats as a whole number using half-even rounding, so 3.7f gives "4" and 2.5f gives "2".
     */
    public static String getZeroPointMoney(float money) {
        //设置返回的格式
        DecimalFormat df = new DecimalFormat("0");
        return df.format(money);
    }


    private final int showNumber= 1;

    private int showNumInfober = 1;


    /**
     * No presenter is used, so null is returned.
     */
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
        return R.layout.frag_fitness;
    }


    /**
     * Registers on RxBus, which onDestroy undoes, attaches the load-more handler, builds the list
     * once, and then requests page 1.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
        mSrlView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        // The null check keeps the layout manager, divider and adapter from being added again when
        // initData runs a second time.
        if(fitnessCourseRvAdapter == null) {
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
            rvCourse.setLayoutManager(gridLayoutManager);

            GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, RecyclerView.VERTICAL);
            // 设置自定义Drawable(分割线)
            gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_course_divier_line));
            // 添加分割线
            rvCourse.addItemDecoration(gridItemDecoration);

            fitnessCourseRvAdapter = new FitnessCourseRvAdapter(mContext);
            fitnessCourseRvAdapter.setOnItemClickListener(new FitnessCourseRvAdapter.OnItemClickListener<FitnessCourseItem>() {
                @Override
                public void onClickItem(FitnessCourseItem data, int pos) {
                    // childNumber may be null; only a positive count opens the screen for courses
                    // with children, while null or 0 opens the plain detail screen.
                    if(data.childNumber!=null&&data.childNumber>0) {
                        FitnessCourseDetailHasChildActivity.startActivity(mContext, data.id);
                    }else{
                        FitnessCourseDetailActivity.startActivity(mContext, data.id);
                    }
                }
            });
            rvCourse.setAdapter(fitnessCourseRvAdapter);
            // Hands the shared list to the adapter; each later response mutates this same list and
            // calls setChangedData again to refresh the rows.
            fitnessCourseRvAdapter.setChangedData(fitnessCourseItems);
        }

        reloadData();
    }

    /**
     * Each shortcut opens a detail screen with a fixed course id: four open the screen for courses
     * with children and two open the plain one. An id that no case matches does nothing.
     */
    @OnClick({R.id.frag_fitness_jianfei, R.id.frag_fitness_jiaozheng, R.id.frag_fitness_duanlian, R.id.frag_fitness_reshen, R.id.frag_fitness_ll_suan, R.id.frag_fitness_ll_kangfu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_fitness_jiaozheng:
                FitnessCourseDetailHasChildActivity.startActivity(mContext,20L);
                break;
            case R.id.frag_fitness_jianfei:
                FitnessCourseDetailHasChildActivity.startActivity(mContext,23L);
                break;
            case R.id.frag_fitness_duanlian:
                FitnessCourseDetailHasChildActivity.startActivity(mContext,24L);
                break;
            case R.id.frag_fitness_reshen:
                FitnessCourseDetailHasChildActivity.startActivity(mContext,25L);
                break;
            case R.id.frag_fitness_ll_kangfu:
                FitnessCourseDetailActivity.startActivity(mContext,22L);
                break;
            case R.id.frag_fitness_ll_suan:
                FitnessCourseDetailActivity.startActivity(mContext,21L);
                break;
        }
    }

    /**
     * Runs only when the view is initialised and visible. The first pass only sets isLoad, because
     * initData has already loaded page 1; later passes reload from page 1. The ad frame's
     * visibility and the ad load both follow isCanGame.
     */
    @Override
    protected void lazyLoad() {
        if(isInit&&isVisible) {
            if (MyApplication.getInstance().isCanGame()) {
                flAd.setVisibility(View.VISIBLE);
            } else {
                flAd.setVisibility(View.GONE);
            }
            if (isLoad) {
                reloadData();
            } else {
                isLoad = true;
            }
            if (MyApplication.getInstance().isCanGame()) {
                initCSJAD();
            }
        }
    }

    /**
     * Load-more must be re-enabled here because an earlier short page turned it off; with pageNum
     * at 1, the response clears the old items.
     */
    private void reloadData(){
        pageNum=1;
        mSrlView.setEnableLoadmore(true);
        getFitCourseList();

    }

    /**
     * Requests the current pageNum without resetting it, relying on the response handler having
     * advanced it after the last full page.
     */
    private void loadData(){
        getFitCourseList();
    }


    private void getFitCourseList(){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getFitnessCourseList(1,"",pageNum,pageSize)
                .subscribe(new Consumer<ArrayList<FitnessCourseItem>>() {
                    @Override
                    public void accept(ArrayList<FitnessCourseItem> fitnessCourseItemResp){
                        // The same handler serves both pull-to-refresh and load-more, so both
                        // indicators are stopped.
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadmore();
                        // Example with pageSize 10: page 1 returns 10 items, so the list is
                        // cleared, pageNum becomes 2 and the list holds 10. Page 2 then returns 4
                        // items, so pageNum stays 2, load-more is turned off and the list holds
                        // 14. An empty response only turns off load-more, so after a reload the
                        // old items stay on screen.
                        if(fitnessCourseItemResp!=null&&fitnessCourseItemResp.size()!=0){
                            if (pageNum == 1){
                                fitnessCourseItems.clear();
                            }
                            if (fitnessCourseItemResp.size()==pageSize){
                                // 更新分页信息
                                pageNum+=1;
                            }else{
                                mSrlView.setEnableLoadmore(false);
                            }

                            fitnessCourseItems.addAll(fitnessCourseItemResp);

                            fitnessCourseRvAdapter.setChangedData(fitnessCourseItems);

                        }else{
                            mSrlView.setEnableLoadmore(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadmore();
                        // APIException carries a message field; any other error shows
                        // getMessage(), which may be null.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ToastUtil.showMidleToast(((ESRetrofitUtil.APIException) throwable).message);
                        } else {
                            ToastUtil.showMidleToast(throwable.getMessage());
                        }
                    }
                }));
    }


    /**
     * The checks run in order: an ad already in the frame is reused, a missing slot id stops the
     * load, and a frequency limit hides the frame. mContext is cast to Activity, so the fragment
     * must be attached to an Activity context.
     */
    private void initCSJAD() {
        // 信息流广告
        // 检查是否已有广告，避免重复加载
        if (flAd != null && flAd.getChildCount() > 0) {
            android.util.Log.d("FitnessFragment", "复用已有信息流广告，跳过重复加载");
            flAd.setVisibility(View.VISIBLE);
            return;
        }
        
        String codeId = AdStrategyManager.getCodeId((Activity) mContext, AdStrategyManager.AdScene.FEED);
        if (codeId == null || codeId.isEmpty()) {
            android.util.Log.e("FitnessFragment", "无法获取信息流广告位 ID");
            return;
        }

        // Uses the key "fitness", which must match the key used by recordShow in onAdShow for the
        // limit to count this screen's impressions.
        if (!com.dorrevik.tskj.splash.FeedFrequencyController.canShow((Activity) mContext, "fitness")) {
            android.util.Log.d("FitnessFragment", "信息流广告展示频率受限，跳过加载");
            if (flAd != null) flAd.setVisibility(View.GONE);
            return;
        }
        
        android.util.Log.d("FitnessFragment", "加载信息流广告，广告位ID: " + codeId);

        //计算自适应高度（dp）
        int screenWidth = DisplayUtil.getScreenWidth(mContext);
        int paddingDp = 12; // 左右各 12dp
        // The width is in dp: screen pixels are converted to dp, then 12 dp is removed from each
        // side. For example, 1080 px at density 3 gives 360 dp − 24 = 336 dp.
        int adWidth = (int) DensityUtil.px2dp(screenWidth) - paddingDp * 2;
        int adHeight = FeedAdHeightStrategy.getRecommendedHeight(
            FeedAdHeightStrategy.AdScene.LIST);

        // 初始化广告管理器
        mAdFeedManager = new AdFeedManager((Activity) mContext,
            new TTAdNative.FeedAdListener() {
                // A load failure hides the frame so that no empty space is left in the layout.
                @Override
                public void onError(int i, String s) {
                    android.util.Log.e("FitnessFragment", "信息流广告加载失败: " + i + ", " + s);
                    if (flAd != null) flAd.setVisibility(View.GONE);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    // A success callback with no ads is treated like a failure and hides the
                    // frame.
                    if (list == null || list.isEmpty()) {
                        android.util.Log.e("FitnessFragment", "信息流广告列表为空");
                        if (flAd != null) flAd.setVisibility(View.GONE);
                        return;
                    }
                    android.util.Log.d("FitnessFragment", "信息流广告加载成功");
                }
            }, new MediationExpressRenderListener() {
                @Override
                public void onRenderFail(View view, String s, int i) {
                    android.util.Log.e("FitnessFragment", "信息流广告渲染失败: " + i + ", " + s);
                }

                @Override
                public void onAdClick() {
                    android.util.Log.d("FitnessFragment", "信息流广告点击");
                }

                @Override
                public void onAdShow() {
                    android.util.Log.d("FitnessFragment", "信息流广告展示");
                    // Each impression is recorded here, which counts toward the limit that canShow
                    // checks.
                    com.dorrevik.tskj.splash.FeedFrequencyController.recordShow((Activity) mContext, "fitness");
                }

                @Override
                public void onRenderSuccess(View view, float width, float height, boolean b) {
                    android.util.Log.d("FitnessFragment", "信息流广告渲染成功");
                }
            });

        // Passes flAd as the container, so a later initCSJAD call finds the rendered ad among its
        // children and reuses it.
        mAdFeedManager.loadAd(codeId, flAd, adWidth, adHeight,
            FeedAdHeightStrategy.AdScene.LIST);
    }

    /**
     * Only toggles the frame's visibility and never loads an ad.
     */
    public void showAd() {
        if (flAd != null) {
            flAd.setVisibility(MyApplication.getInstance().isCanGame() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unregisters from RxBus, which initData registered, and releases any ad objects that are set.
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
        // The manager is destroyed but the field keeps its reference.
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Schedules an ad check 1.5 s after each resume. The task rechecks isAdded and mContext when
     * it runs because the fragment may have been detached in the meantime, and initCSJAD skips the
     * load if the frame already holds an ad.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 每次 Fragment 至前台时检查广告是否已展示
        if (flAd != null && mContext != null) {
            flAd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && mContext != null && MyApplication.getInstance().isCanGame()) {
                        initCSJAD();
                    }
                }
            }, 1500);
        }
    }
}
