/*
 * Shows a paged, pull-to-refresh list of income records fetched through the encrypting Retrofit
 * wrapper. initData starts a refresh, marks the fragment initialised and calls lazyLoad, which
 * calls doRefresh directly when the fragment is visible. Refresh resets the page counter to 1 and
 * load-more reuses it, and both go through loadData. onLoadSuccess uses the layout's refreshing or
 * loading state to replace or append to the list shared with the adapter. It advances the counter
 * only after a full page, and a failed refresh restores the counter saved before it.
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
import com.dorrevik.tskj.adapter.IncomeItemRvAdapter;
import com.dorrevik.tskj.data.entity.IncomeRecordInfo;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.IncomeRecorderRequest;
import com.dorrevik.tskj.net.resp.IncomeRecordInfoResp;
import com.dorrevik.tskj.widget.recy.GridItemDecoration;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class IncomeRecordFragment extends AbsTemplateTitleBarFragment {


    @BindView(R.id.layout_check_real_name_tv_name)
    SmartRefreshLayout mSmartRefreshLayout;


    @BindView(R.id.layout_check_real_name_tv_idcard)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_check_real_name_commit)
    RelativeLayout noRelativeLayout;
    /**
     * The adapter is built over incomeRecordInfos and told about each change through updateData.
     */
    private IncomeItemRvAdapter incomeItemRvAdapter;
    private final List<IncomeRecordInfo> incomeRecordInfos = new ArrayList<>();
    /**
     * The next page to request, counting from 1. A successful response first resets it to the page
     * that was asked for.
     */
    private int pageNo = 1;
    /**
     * Holds the value of pageNo when the last refresh started, which onLoadFail restores if that
     * refresh fails.
     */
    private int pageNoBeforeRefresh = 1;
    /**
     * A response with exactly this many items counts as a full page and keeps load-more enabled.
     */
    private final int pageSize = 15;


    @Override
    protected void initData(Bundle inState) {
        super.initData(inState);

        // Paired with the unregister call in onDestroy.
        RxBus.get().register(this);
        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
                // A refresh turns load-more back on, since an earlier short page may have turned
                // it off.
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
        incomeItemRvAdapter = new IncomeItemRvAdapter(getContext(), incomeRecordInfos);
        incomeItemRvAdapter.setCommonItemClickListener(new CommonItemClickListener<IncomeRecordInfo>() {
            @Override
            public void onItemClick(IncomeRecordInfo item, int pos) {

            }
        });
        mRecyclerView.setAdapter(incomeItemRvAdapter);
        // autoRefresh puts the layout into the refreshing state and fires the refresh listener.
        // onLoadSuccess relies on that state to decide whether to replace or append.
        mSmartRefreshLayout.autoRefresh();
        // Setting isInit lets lazyLoad pass its first check. It still returns early unless the
        // fragment is visible and not yet loaded.
        isInit = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible || isLoad)
            return;
        // Unlike a pull-down, this calls doRefresh directly. The response replaces the list only
        // if the layout is still refreshing when it arrives.
        doRefresh();
        isLoad = true;
    }


    private void doRefresh() {
        // For example, pageNo 4 is stored and page 1 is requested. If the request fails, pageNo
        // goes back to 4.
        pageNoBeforeRefresh = pageNo;
        pageNo = 1;
        loadData();
    }

    private void doLoadMore() {
        loadData();
    }


    private void loadData() {
        IncomeRecorderRequest request = new IncomeRecorderRequest();

        request.page = pageNo;
        request.pagesize = pageSize;
        // Captures the page this request asks for. Restoring it on success bases the increment in
        // onLoadSuccess on the response's own page. A request for page 2 sets pageNo to 2, and a
        // full response then makes it 3, even if pageNo changed while the request was pending.
        final int requestedPage = pageNo;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getIncomeRecord(request)
                .subscribe(new Consumer<IncomeRecordInfoResp>() {
                    @Override
                    public void accept(IncomeRecordInfoResp resp) throws Exception {
                        pageNo = requestedPage;
                        onLoadSuccess(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // API errors keep the server's code and message. Other throwables are
                        // reported as code "-1" with their own message.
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
        // Only a failed refresh rolls back pageNo. A failed load-more keeps it, so the next
        // pull-up asks for the same page.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            pageNo = pageNoBeforeRefresh;
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
        }
    }

    private void onLoadSuccess(IncomeRecordInfoResp resp) {


        // A refresh clears the list and fills it with the response. Load-more below appends to it
        // instead.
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

        // For example, a full page of 15 moves pageNo from 2 to 3. A page of 9 turns load-more off
        // and leaves pageNo at 2.
        if (resp.list.size() == pageSize) {
            pageNo += 1;
            mSmartRefreshLayout.setEnableLoadmore(true);
        } else {
            mSmartRefreshLayout.setEnableLoadmore(false);
        }

        // Visibility follows the whole accumulated list, so an empty later page does not hide rows
        // that are already shown.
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
        return R.layout.item_goods_index_bao;
    }

}
