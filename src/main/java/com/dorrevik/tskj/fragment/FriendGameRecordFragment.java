/*
 * Shows a paged, pull-to-refresh list of friend game income records fetched through the encrypting
 * Retrofit wrapper. A pull-down, or the first lazy load, resets the page counter to 1. A pull-up
 * asks for the current counter. Both go through loadData. onLoadSuccess reads the layout's current
 * state to decide whether to replace or append to incomeRecordInfos, a list the adapter also
 * holds. A full page advances the counter and keeps load-more on, a short page turns it off, and a
 * failed refresh puts back the counter saved before it.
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
import com.dorrevik.tskj.adapter.invitation.FriendGameIncomeItemRvAdapter;
import com.dorrevik.tskj.data.entity.FriendGameIncomeRecordInfo;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.IncomeRecorderRequest;
import com.dorrevik.tskj.net.resp.FriendGameIncomeRecordInfoResp;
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
 * There is no presenter or IView. The fragment makes its network calls itself and keeps all paging
 * state in its own fields.
 */
public class FriendGameRecordFragment extends AbsTemplateTitleBarFragment {


    @BindView(R.id.iv_gif)
    SmartRefreshLayout mSmartRefreshLayout;


    @BindView(R.id.iv_detail_back)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_camera)
    RelativeLayout noRelativeLayout;
    private FriendGameIncomeItemRvAdapter incomeItemRvAdapter;
    /**
     * This backing list is handed to the adapter at construction and changed in place on each
     * response. Only a successful refresh clears it.
     */
    private final List<FriendGameIncomeRecordInfo> incomeRecordInfos = new ArrayList<>();

    /**
     * This value is sent as the request's page size and is also the threshold for more pages. A
     * response with exactly this many items means another page may exist.
     */
    private final int pageSize = 15;
    /**
     * The next page to request, counting from 1. It is advanced only after a full page arrives.
     */
    private int pageNo = 1;
    /**
     * Holds the value of pageNo when the last refresh started, so a failed refresh can restore it
     * and load-more carries on from where it was.
     */
    private int pageNoBeforeRefresh = 1;


    @Override
    protected void initData(Bundle inState) {
        super.initData(inState);

        // Registered here and unregistered in onDestroy, so keep the two calls paired.
        RxBus.get().register(this);
        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
                // Load-more is re-enabled because an earlier short page may have turned it off,
                // and a fresh first page may again be full.
                mSmartRefreshLayout.setEnableLoadmore(true);
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                doLoadMore();
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, RecyclerView.VERTICAL);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_lucky_nineteen_select_number_select));
        mRecyclerView.addItemDecoration(gridItemDecoration);
        // The adapter receives the same list instance that onLoadSuccess later fills.
        incomeItemRvAdapter = new FriendGameIncomeItemRvAdapter(getContext(), incomeRecordInfos);
        incomeItemRvAdapter.setCommonItemClickListener(new CommonItemClickListener<FriendGameIncomeRecordInfo>() {
            @Override
            public void onItemClick(FriendGameIncomeRecordInfo item, int pos) {

            }
        });
        mRecyclerView.setAdapter(incomeItemRvAdapter);

    }

    @Override
    protected void lazyLoad() {
        // Runs at most once per instance, and only after init, while visible, and before any load.
        // autoRefresh shows the refresh animation and fires the refresh listener, which calls
        // doRefresh. The first load therefore takes the same path as a pull-down.
        if (!isInit || !isVisible || isLoad)
            return;
        mSmartRefreshLayout.autoRefresh();
        isLoad = true;
    }


    private void doRefresh() {
        // Saves the current page before the reset. For example, pageNo 3 is stored, the request
        // asks for page 1, and onLoadFail restores 3 if the request fails.
        pageNoBeforeRefresh = pageNo;
        pageNo = 1;
        loadData();
    }

    private void doLoadMore() {
        // pageNo is used as it stands, because onLoadSuccess already moved it past the last full
        // page.
        loadData();
    }


    private void loadData() {
        IncomeRecorderRequest request = new IncomeRecorderRequest();

        request.page = pageNo;
        request.pagesize = pageSize;
        // The subscription is added to the base class's mSubscriptions. The success callback
        // passes the whole response to onLoadSuccess.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getFriendGameIncomeRecord(request)
                .subscribe(new Consumer<FriendGameIncomeRecordInfoResp>() {
                    @Override
                    public void accept(FriendGameIncomeRecordInfoResp resp) throws Exception {
                        onLoadSuccess(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // API errors keep the server's code and message. Any other throwable is
                        // reported with code "-1" and its own message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
                            onLoadFail(exception.code, exception.message);
                        } else {
                            onLoadFail("-1", throwable.getMessage());
                        }
                    }
                }));
    }


    private void onLoadFail(String errCode, String message) {
        // The layout's state tells which kind of request failed. Only a refresh rolls pageNo back.
        // A failed load-more leaves pageNo unchanged, so the next pull-up asks for the same page
        // again.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            pageNo = pageNoBeforeRefresh;
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
        }
    }

    private void onLoadSuccess(FriendGameIncomeRecordInfoResp resp) {


        // A refresh replaces the list and a load-more appends to it. Both checks depend on the
        // layout still being in that state when the response arrives.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            incomeRecordInfos.clear();
            incomeRecordInfos.addAll(resp.list);
            incomeItemRvAdapter.updateData(incomeRecordInfos);
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            incomeRecordInfos.addAll(resp.list);
            incomeItemRvAdapter.updateData(incomeRecordInfos);
        }

        // For example, page 1 returns 15 items, so pageNo becomes 2 and load-more stays on. If
        // page 2 then returns 4 items, load-more turns off and pageNo stays 2.
        if (resp.list.size() == pageSize) {
            pageNo += 1;
            mSmartRefreshLayout.setEnableLoadmore(true);
        } else {
            mSmartRefreshLayout.setEnableLoadmore(false);
        }

        // The empty-state view and the list are switched in opposite ways, based on the
        // accumulated list rather than this response alone.
        noRelativeLayout.setVisibility(incomeRecordInfos.size() > 0 ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(incomeRecordInfos.size() > 0 ? View.VISIBLE : View.GONE);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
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
        return R.layout.item_fitness_record_list;
    }

}
