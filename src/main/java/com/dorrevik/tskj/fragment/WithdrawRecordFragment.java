/*
 * Shows withdrawal records as a vertical list in a pull-to-refresh layout, 15 rows per page.
 * initData starts loading by itself: it calls autoRefresh, then sets isInit and calls lazyLoad,
 * which calls doRefresh directly when the fragment is visible and not yet loaded. doRefresh saves
 * pageNo and resets it to 1. loadData sends the request and remembers which page it asked for.
 * onLoadSuccess and onLoadFail then keep the row list, pageNo and the load-more switch in step.
 */
package com.dorrevik.tskj.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.adapter.CommonItemClickListener;
import com.dorrevik.tskj.adapter.WithdrawalItemRvAdapter;
import com.dorrevik.tskj.data.entity.WithdrawalRecordInfo;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.WithdrawalRecorderRequest;
import com.dorrevik.tskj.net.resp.WithdrawalRecordInfoResp;
import com.dorrevik.tskj.widget.recy.GridItemDecoration;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: WithdrawRecordFragment
 */
public class WithdrawRecordFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.layout_logout_ad_dialog_flAd)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.layout_invitation_item_tv_oprate)
    RecyclerView mRecyclerView;

    /**
     * Empty-state view, shown only when no rows are held after a successful load.
     */
    @BindView(R.id.layout_invitation_item_tv_name)
    RelativeLayout noRelativeLayout;

    private WithdrawalItemRvAdapter withdrawalItemRvAdapter;
    private final List<WithdrawalRecordInfo> withdrawalRecordInfos = new ArrayList<>();

    /**
     * Page asked for by the next loadData; each full page raises it by one.
     */
    private int pageNo = 1;
    /**
     * Example: with pageNo at 3, a refresh saves 3 here; if the refresh fails, onLoadFail puts 3
     * back.
     */
    private int pageNoBeforeRefresh = 1;
    /**
     * A reply of exactly 15 rows keeps load more on; fewer rows turn it off.
     */
    private final int pageSize = 15;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.item_invitation_record;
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

        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doRefresh();
                // Turns load more back on after a short page may have turned it off; the refresh
                // reply decides again.
                mSmartRefreshLayout.setEnableLoadmore(true);
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                doLoadMore();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, 1);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_lucky_nineteen_select_number_select));
        mRecyclerView.addItemDecoration(gridItemDecoration);

        withdrawalItemRvAdapter = new WithdrawalItemRvAdapter(getContext(), withdrawalRecordInfos);
        withdrawalItemRvAdapter.setCommonItemClickListener(new CommonItemClickListener<WithdrawalRecordInfo>() {
            @Override
            public void onItemClick(WithdrawalRecordInfo data, int position) {

            }
        });
        mRecyclerView.setAdapter(withdrawalItemRvAdapter);

        /**
         * 触发自动刷新
         */
        mSmartRefreshLayout.autoRefresh();

         /*
        isInit为true才去加载数据
        */
        isInit = true;
        // isInit was set just before this call, so the guard in lazyLoad can pass here if the
        // fragment is visible. This starts a page-1 request besides the refresh that autoRefresh
        // starts through onRefresh.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isInit && isVisible && !isLoad) {//执行数据加载操作
            // Calls doRefresh directly rather than through autoRefresh. isLoad then blocks every
            // later call.
            doRefresh();
            isLoad = true;
        }
    }

    private void doRefresh() {
        // Saved so that a failed refresh can restore the page that matches the rows still shown.
        pageNoBeforeRefresh = pageNo;
        pageNo = 1;
        loadData();
    }

    private void doLoadMore() {
        loadData();
    }


    private void loadData() {
        WithdrawalRecorderRequest incomeRequest = new WithdrawalRecorderRequest();
        incomeRequest.page = pageNo;
        incomeRequest.pagesize = pageSize;
        // Fixed when the request is built, because pageNo can change while this request is still
        // waiting for its reply.
        final int requestPage = pageNo;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getWithDrawalRecord(incomeRequest)
                .subscribe(new Consumer<WithdrawalRecordInfoResp>() {
                    @Override
                    public void accept(WithdrawalRecordInfoResp data) throws Exception {
                        // The next page follows the page this reply answers, so a repeated reply
                        // for the same page does not skip one.
                        pageNo = requestPage;
                        // Example: two replies for page 1 each set pageNo to 1, and onLoadSuccess
                        // adds one, leaving 2 rather than 3.
                        onLoadSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // API errors keep their code and message; any other throwable becomes code
                        // "-1".
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
                            onLoadFail(exception.code, exception.message);
                        } else {
                            onLoadFail("-1", throwable.getMessage());
                        }
                    }
                }));
    }

    private void onLoadFail(String code, String msg) {
        //关闭刷新
        if (mSmartRefreshLayout.isRefreshing()) {
            // Closes the refresh indicator after 50 ms (1000 / 20) and restores the page saved by
            // doRefresh.
            mSmartRefreshLayout.finishRefresh(1000 / 20);
            pageNo = pageNoBeforeRefresh;
        }

        //关闭加载更多
        if (mSmartRefreshLayout.isLoading()) {
            // A failed load more keeps pageNo, so the next attempt asks for the same page.
            mSmartRefreshLayout.finishLoadmore(1000 / 20);
        }
    }


    /**
     * Rows are replaced or appended only if the layout reports refreshing or loading when the
     * reply arrives. The page-size check and the visibility update run in every case.
     */
    private void onLoadSuccess(WithdrawalRecordInfoResp result) {
        //关闭刷新
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(1000 / 20);
            withdrawalRecordInfos.clear();
            withdrawalRecordInfos.addAll(result.list);
            withdrawalItemRvAdapter.updateData(withdrawalRecordInfos);
        }

        //关闭加载更多
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(1000 / 20);
            withdrawalRecordInfos.addAll(result.list);
            withdrawalItemRvAdapter.updateData(withdrawalRecordInfos);
        }

        // Example: a page-1 reply of 15 rows moves pageNo to 2 and keeps load more on; a reply of
        // 4 rows turns it off and leaves pageNo unchanged.
        if (result.list.size() == pageSize) {
            pageNo += 1;
            mSmartRefreshLayout.setEnableLoadmore(true);
        } else {
            mSmartRefreshLayout.setEnableLoadmore(false);
        }

        // Visibility follows all accumulated rows, not this reply alone; no rows at all shows the
        // empty view.
        noRelativeLayout.setVisibility(withdrawalRecordInfos.size() > 0 ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(withdrawalRecordInfos.size() > 0 ? View.VISIBLE : View.GONE);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData.
        RxBus.get().unregister(this);
    }

}
