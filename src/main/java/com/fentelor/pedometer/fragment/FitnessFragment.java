/*
 * Shows a paged list of fitness courses with pull-up loading, six fixed shortcut tiles that open
 * course details by hard-coded ids, and a feed ad slot. initData sets up the RecyclerView once and
 * calls reloadData. reloadData resets pageNum to 1 before getFitCourseList fetches a page of
 * pageSize items. The success handler clears the list only for page 1, moves pageNum forward when
 * a full page arrives, and otherwise turns load-more off. lazyLoad runs on every visible pass. It
 * sets the ad container's visibility, reloads the list after the first pass, and on the first pass
 * may request an ad through initCSJAD, which falls back to another ad request if loading or
 * rendering fails.
 */
package com.fentelor.pedometer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.hwangjr.rxbus.RxBus;
import com.fentelor.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.androidlib.utils.ToastUtil;
import com.fentelor.pedometer.MyApplication;
import com.fentelor.pedometer.activity.fitness.FitnessCourseDetailActivity;
import com.fentelor.pedometer.activity.fitness.FitnessCourseDetailHasChildActivity;
import com.fentelor.pedometer.adapter.fitness.FitnessCourseRvAdapter;
import com.fentelor.pedometer.common.UserDataCacheManager;
import com.fentelor.pedometer.config.manager.AdFeedManager;
import com.fentelor.pedometer.data.entity.fitness.FitnessCourseItem;
import com.fentelor.pedometer.data.entity.walk.BaoTaskInfo;
import com.fentelor.pedometer.net.ESRetrofitUtil;
import com.fentelor.pedometer.net.ESRetrofitWrapper;
import com.fentelor.pedometer.net.resp.TodayWalkInfoResp;
import com.fentelor.pedometer.utils.AdUtils;
import com.fentelor.pedometer.utils.DisplayUtil;
import com.fentelor.pedometer.utils.KsCSJAdUtils;
import com.fentelor.pedometer.widget.recy.GridItemDecoration;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tskj.jibuq.R;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FitnessFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.srl_view)
    SmartRefreshLayout mSrlView;

    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    @BindView(R.id.rv_course)
    RecyclerView rvCourse;


    private TTNativeExpressAd mTTAd;
    private NativeExpressADView nativeExpressADView;
    private TTAdNative mTTAdNative;
    private com.qq.e.ads.nativ.NativeExpressAD nativeExpressAD;
    private TTAdManager ttAdManager;
    private TTFullScreenVideoAd ttFullScreenVideoAd,ttFullScreenVideoSignAd,mttFullVideoAdRed;
    private UnifiedInterstitialAD unifiedInterstitialAD;
    private AdFeedManager mAdFeedManager;


    private TodayWalkInfoResp todayWalkInfoResp;
    private final ArrayList<BaoTaskInfo> newTasks = new ArrayList<>();
    private final ArrayList<BaoTaskInfo> dailyTasks = new ArrayList<>();


    private FitnessCourseRvAdapter fitnessCourseRvAdapter;
    /**
     * Holds every page loaded so far. The adapter is handed this same list after each change.
     */
    private final List<FitnessCourseItem> fitnessCourseItems = new ArrayList<>();
    /**
     * A reply shorter than pageSize marks the end of the list.
     */
    private final int pageSize = 10;
    /**
     * The 1-based number of the next page to request. reloadData resets it to 1, and it moves
     * forward only after a full page arrives.
     */
    private int pageNum = 1;
    /**
     * showNumInfober starts equal to showNumber and lazyLoad increments it when it makes the ad
     * request, so that request happens at most once per fragment instance.
     */
    private final int showNumber = 1;
    private int showNumInfober = 1;

    /**
     * For example, 2f gives "2.00" and 3.456f gives "3.46".
     */
    public static String getTwoPointMoney(float num) {        //获取保留小数点后两位的数据
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num);
    }
    /**
     * The fraction is rounded away: 2.4f gives "2" and 2.6f gives "3".
     */
    public static String getZeroPointMoney(float num) {        //获取不保留小数的数据
        DecimalFormat df = new DecimalFormat("0");
        return df.format(num);
    }
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_health;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);

        // Pull-up fetches the page at the current pageNum without resetting it, which appends to
        // the list.
        mSrlView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // The layout manager, divider and adapter are set up only while no adapter exists. The
        // adapter is then bound to the shared fitnessCourseItems list.
        if (fitnessCourseRvAdapter == null){
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rvCourse.setLayoutManager(mLinearLayoutManager);
            GridItemDecoration mGridItemDecoration = new GridItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            mGridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_course_divier_line));
            rvCourse.addItemDecoration(mGridItemDecoration);


            fitnessCourseRvAdapter = new FitnessCourseRvAdapter(mContext);
            fitnessCourseRvAdapter.setOnItemClickListener(new FitnessCourseRvAdapter.OnItemClickListener<FitnessCourseItem>() {
                @Override
                public void onClickItem(FitnessCourseItem item, int position) {
                    // A positive childNumber opens the screen for courses with children. A null or
                    // zero childNumber opens the plain detail screen.
                    if (item.childNumber != null && item.childNumber > 0){
                        FitnessCourseDetailHasChildActivity.startActivity(mContext, item.id);

                    }else{
                        FitnessCourseDetailActivity.startActivity(mContext, item.id);
                    }
                }
            });
            rvCourse.setAdapter(fitnessCourseRvAdapter);
            fitnessCourseRvAdapter.setChangedData(fitnessCourseItems);

        }


        // This runs on every initData call, so each view setup fetches the list from page 1.
        reloadData();

    }
    /**
     * Each tile opens one fixed course id. ll_3 and ll_4 use the plain detail screen, and the
     * other tiles use the screen for courses with children.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_5, R.id.ll_3, R.id.ll_4, R.id.ll_6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                FitnessCourseDetailHasChildActivity.startActivity(mContext, 23L);

                break;

            case R.id.ll_2:
                FitnessCourseDetailHasChildActivity.startActivity(mContext, 20L);


                break;
            case R.id.ll_5:
                FitnessCourseDetailHasChildActivity.startActivity(mContext, 24L);


                break;

            case R.id.ll_3:
                FitnessCourseDetailActivity.startActivity(mContext, 22L);


                break;
            case R.id.ll_4:
                FitnessCourseDetailActivity.startActivity(mContext, 21L);


                break;
            case R.id.ll_6:
                FitnessCourseDetailHasChildActivity.startActivity(mContext, 25L);



                break;


            default:
                break;
        }
    }
    protected void lazyLoad() {
        if (isInit && isVisible) {
            if (MyApplication.getInstance().isCanGame()){
                // The ad container is visible only if the application allows it and the user has
                // not switched ads off. This is checked again on every visible pass.
                flAd.setVisibility(UserDataCacheManager.getInstance().isColseAd()?View.GONE:View.VISIBLE);
            }else{
                flAd.setVisibility(View.GONE);
            }
            // After the first pass, each return to view refreshes the list from page 1 and skips
            // the ad request.
            if (isLoad) {
                reloadData();
                return;
            }
            isLoad = true;
            if (MyApplication.getInstance().isCanGame() && !UserDataCacheManager.getInstance().isColseAd()){
                if (showNumInfober == showNumber) {
                    showNumInfober += 1;
                    Log.i("333333","fitness");
                    initCSJAD();
                }
            }


        }
    }
    private void reloadData(){
        pageNum = 1;
        // Load-more is turned back on because an earlier short or empty page may have switched it
        // off.
        mSrlView.setEnableLoadmore(true);
        getFitCourseList();
    }
    private void loadData(){
        getFitCourseList();
    }
    private void getFitCourseList(){
        // The request is kept in mSubscriptions together with the fragment's other requests.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getFitnessCourseList(1,"", pageNum, pageSize)
                .subscribe(new Consumer<ArrayList<FitnessCourseItem>>() {
                    @Override
                    public void accept(ArrayList<FitnessCourseItem> fitnessCourseItemList) throws Exception {
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadmore();
                        // With pageSize 10, a reply of 10 items is appended and pageNum moves from
                        // 1 to 2. A reply of 4 items is appended and load-more is turned off. A
                        // null or empty reply only turns load-more off and leaves the current list
                        // as it is, even on page 1.
                        if(fitnessCourseItemList != null && fitnessCourseItemList.size() != 0){
                            // Page 1 replaces the list instead of appending to it, so reloadData
                            // does not duplicate items already shown.
                            if (pageNum == 1){
                                fitnessCourseItems.clear();
                            }
                            if(fitnessCourseItemList.size() == pageSize){
                                pageNum ++;
                            }else {
                                mSrlView.setEnableLoadmore(false);
                            }
                            fitnessCourseItems.addAll(fitnessCourseItemList);
                            fitnessCourseRvAdapter.setChangedData(fitnessCourseItems);
                        }else {
                            mSrlView.setEnableLoadmore(false);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Refresh and load-more are finished here too, so the layout leaves its
                        // loading state. pageNum is left unchanged, so the next pull-up asks for
                        // the same page again.
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadmore();
                        // API errors show the server's message, and other failures show the
                        // throwable's own message.
                        if (throwable instanceof ESRetrofitUtil.APIException){
                            ToastUtil.showMidleToast(((ESRetrofitUtil.APIException)throwable).message);
                        }else{
                            ToastUtil.showMidleToast(throwable.getMessage());
                        }

                    }
                })
        );

    }
    private void initCSJAD() {
        // If this check passes, the other ad request is made directly and the feed manager is
        // never created.
        if (AdUtils.isShowKS()){
            KsCSJAdUtils.requestKSInfoAd(mContext, flAd);
            return;
        }
        // The width in dp is the screen width minus 24, and the height is half the width. For
        // example, a 1080 px screen at density 3 is 360 dp, giving width 336 and height 168.
        int mExpressWidth = (int) DensityUtil.px2dp(DisplayUtil.getScreenWidth(mContext))-24;
        int mExpressHeight = mExpressWidth*300/600;
        // The cast needs mContext to be an Activity. A load error and a render failure both fall
        // back to the same request into flAd.
        mAdFeedManager = new AdFeedManager((Activity) mContext, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int i, String s) {
                KsCSJAdUtils.requestKSInfoAd(mContext, flAd);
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
                KsCSJAdUtils.requestKSInfoAd(mContext, flAd);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
            }
        });
        mAdFeedManager.loadAd("YOUR_GROMORE_FEED_ID", flAd, mExpressWidth, mExpressHeight);
     
    }


    public void showAd() {
        // The same visibility rule that lazyLoad uses, applied on demand.
        flAd.setVisibility((MyApplication.getInstance().isCanGame() && !UserDataCacheManager.getInstance().isColseAd())?View.VISIBLE:View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus registration made in initData, then releases whichever ad objects are
        // set.
        RxBus.get().unregister(this);

        if (null != ttFullScreenVideoAd){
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

        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
