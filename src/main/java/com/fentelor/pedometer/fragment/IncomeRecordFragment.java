/*
 * Shows a paged list of income records: pull-to-refresh reloads page 1 and load-more appends the
 * next page, and both go through loadData. The response handler chooses between replacing and
 * appending by asking the refresh layout whether it is refreshing or loading. pageNo advances only
 * on a full page and is rolled back when a refresh fails. An empty list swaps the recycler for a
 * no-data view.
 */
package com.fentelor.pedometer.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.fentelor.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.pedometer.adapter.CommonItemClickListener;
import com.fentelor.pedometer.adapter.IncomeItemRvAdapter;
import com.fentelor.pedometer.data.entity.IncomeRecordInfo;
import com.fentelor.pedometer.net.ESRetrofitUtil;
import com.fentelor.pedometer.net.EnpcryptionRetrofitWrapper;
import com.fentelor.pedometer.net.req.IncomeRecorderRequest;
import com.fentelor.pedometer.net.resp.IncomeRecordInfoResp;
import com.fentelor.pedometer.widget.recy.GridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tskj.jibuq.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class IncomeRecordFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rcv_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_relativelayout)
    RelativeLayout noRelativeLayout;

    private IncomeItemRvAdapter incomeItemRvAdapter;
    /**
     * Shared with the adapter; changed in place and handed back through updateData after each
     * successful load.
     */
    private final List<IncomeRecordInfo> incomeRecordInfos = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Lets a failed refresh restore pageNo: after two full pages pageNo is 3, a refresh sets it to
     * 1, and on failure it returns to 3 so load-more resumes at page 3.
     */
    private int pageNoBeforeRefresh = 1;
    /**
     * Rows per request, and also the count that signals another page may exist.
     */
    private final int pageSize = 15;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_income_record_layout;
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
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);

        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        // onLoadSuccess turns load-more off after a short page, so each refresh turns it back on.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
                //刷新时重置加载更多状态
                mSmartRefreshLayout.setEnableLoadmore(true);
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                doLoadMore();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, RecyclerView.VERTICAL);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_lucky_nineteen_select_number_select));
        mRecyclerView.addItemDecoration(gridItemDecoration);

        incomeItemRvAdapter = new IncomeItemRvAdapter(getContext(), incomeRecordInfos);
        incomeItemRvAdapter.setCommonItemClickListener(new CommonItemClickListener<IncomeRecordInfo>() {
            @Override
            public void onItemClick(IncomeRecordInfo incomeRecordInfo, int position) {
            }
        });
        mRecyclerView.setAdapter(incomeItemRvAdapter);

        // autoRefresh fires the refresh listener above, which is what loads the first page.
        mSmartRefreshLayout.autoRefresh();
        // Because isLoad is already true, the lazyLoad call below returns without sending a second
        // request.
        isLoad = true;

        //这两个变量，保证首页，能真正见该页变可见的时候，才去加载数据是必须的
        isInit = true;
        lazyLoad();
    }

    /**
     * Loads page 1 only when the inherited isInit and isVisible flags are set and no load has
     * started yet.
     */
    protected void lazyLoad() {
        if (!isInit || !isVisible || isLoad) {
            return;
        }
        doRefresh();
        isLoad = true;
    }

    private void doRefresh() {
        // Saved before the reset so onLoadFail can roll back.
        pageNoBeforeRefresh = pageNo;
        pageNo = 1;
        loadData();
    }

    private void doLoadMore() {
        loadData();
    }

    /**
     * The subscription is kept in mSubscriptions; success goes to onLoadSuccess and every error to
     * onLoadFail.
     */
    private void loadData() {
        IncomeRecorderRequest incomeRecorderRequest = new IncomeRecorderRequest();
        incomeRecorderRequest.page = pageNo;
        incomeRecorderRequest.pagesize = pageSize;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getIncomeRecord(incomeRecorderRequest)
                .subscribe(new Consumer<IncomeRecordInfoResp>() {
                    @Override
                    public void accept(IncomeRecordInfoResp incomeRecordInfoResp) throws Exception {
                        onLoadSuccess(incomeRecordInfoResp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // API errors carry their own code and message; any other throwable is
                        // reported as code "-1".
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException t = (ESRetrofitUtil.APIException) throwable;
                            onLoadFail(t.code, t.message);
                        } else {
                            onLoadFail("-1", throwable.getMessage());
                        }
                    }
                }));
    }

    /**
     * Ends the running animation after 50 ms. A failed load-more leaves pageNo alone, so the next
     * load-more asks for the same page.
     */
    private void onLoadFail(String code, String message) {
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            pageNo = pageNoBeforeRefresh;
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
        }
    }

    /**
     * The layout state when the response arrives decides the branch: refreshing replaces the list,
     * loading appends to it.
     */
    private void onLoadSuccess(IncomeRecordInfoResp incomeRecordInfoResp) {
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            incomeRecordInfos.clear();
            incomeRecordInfos.addAll(incomeRecordInfoResp.list);
            incomeItemRvAdapter.updateData(incomeRecordInfos);
        }

        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            incomeRecordInfos.addAll(incomeRecordInfoResp.list);
            incomeItemRvAdapter.updateData(incomeRecordInfos);
        }

        //如果返回的条数足够15条，则认定为下一页还有数据，让加载更多
        if (incomeRecordInfoResp.list.size() == pageSize) {
            // A 15-item page after a refresh moves pageNo from 1 to 2 and keeps load-more on; a
            // page of 9 or 0 items leaves pageNo as it is and turns load-more off until the next
            // refresh.
            pageNo++;
            mSmartRefreshLayout.setEnableLoadmore(true);
        } else {
            mSmartRefreshLayout.setEnableLoadmore(false);
        }
        //列表为空时，展现没有数据界面
        noRelativeLayout.setVisibility(incomeRecordInfos.size() <= 0 ? View.VISIBLE : View.GONE);
        // Both visibilities follow the whole accumulated list, not just the last page.
        mRecyclerView.setVisibility(incomeRecordInfos.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
