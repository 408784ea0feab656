/*
 * Shows a paged list of withdrawal records in a pull-to-refresh list, with a no-data view when
 * nothing has been loaded. Both the refresh gesture and the load-more gesture lead to loadData.
 * loadData requests page pageNo of pageSize rows through the encrypted Retrofit wrapper and passes
 * the result to onLoadSuccess or onLoadFail. Those callbacks ask the refresh layout which spinner
 * is active to decide whether to replace or append rows. The spinner state and pageNo are
 * therefore the state all the steps share.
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
import com.fentelor.pedometer.adapter.WithdrawalItemRvAdapter;
import com.fentelor.pedometer.data.entity.WithdrawalRecordInfo;
import com.fentelor.pedometer.net.ESRetrofitUtil;
import com.fentelor.pedometer.net.EnpcryptionRetrofitWrapper;
import com.fentelor.pedometer.net.req.WithdrawalRecorderRequest;
import com.fentelor.pedometer.net.resp.WithdrawalRecordInfoResp;
import com.fentelor.pedometer.widget.recy.GridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tskj.jibuq.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout noRelativeLayout;

    /**
     * Backing list shared with the adapter: a refresh clears and refills it, and a load-more
     * appends to it.
     */
    private final List<WithdrawalRecordInfo> withdrawalRecordInfos = new ArrayList<>();
    private WithdrawalItemRvAdapter withdrawalItemRvAdapter;

    /**
     * Next page to request, starting at 1; it advances only after a full page arrives.
     */
    private int pageNo = 1;
    /**
     * pageNo as it stood before the last refresh, kept so a failed refresh can restore the paging
     * position.
     */
    private int pageNoBeforeRefresh = 1;
    private final int pageSize = 15;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registered here and unregistered in onDestroy.
        RxBus.get().register(this);
        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
                // Turned back on with every pull, because onLoadSuccess switches load-more off
                // once a short page shows the end was reached.
                mSmartRefreshLayout.setEnableLoadmore(true);
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                doLoadMore();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(layoutManager);
        GridItemDecoration itemDecoration = new GridItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_lucky_nineteen_select_number_select));
        mRecyclerView.addItemDecoration(itemDecoration);

        withdrawalItemRvAdapter = new WithdrawalItemRvAdapter(getContext(), withdrawalRecordInfos);
        withdrawalItemRvAdapter.setCommonItemClickListener(new CommonItemClickListener<WithdrawalRecordInfo>() {
            @Override
            public void onItemClick(WithdrawalRecordInfo withdrawalRecordInfo, int position) {

            }
        });
        mRecyclerView.setAdapter(withdrawalItemRvAdapter);

        // The first request comes from autoRefresh firing the refresh listener. isLoad is already
        // true when lazyLoad runs below, so that call returns without sending a second request.
        mSmartRefreshLayout.autoRefresh();
        isLoad = true;
        isInit = true;
        lazyLoad();
    }

    protected void lazyLoad() {
        if (!isInit || !isVisible || isLoad) {
            return;
        }
        doRefresh();
        isLoad = true;
    }


    private void doRefresh() {
        // Save the current page before resetting it to 1. For example, after two full pages pageNo
        // is 3, and a failed refresh restores 3 so the next load-more still asks for page 3.
        pageNoBeforeRefresh = pageNo;
        pageNo = 1;
        loadData();
    }

    private void doLoadMore() {
        // Uses pageNo unchanged, since it already points past the last full page. A failed
        // load-more leaves pageNo untouched, so a retry asks for the same page.
        loadData();
    }

    private void loadData() {
        WithdrawalRecorderRequest req = new WithdrawalRecorderRequest();
        req.page = this.pageNo;
        req.pagesize = pageSize;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getWithDrawalRecord(req)
                .subscribe(new Consumer<WithdrawalRecordInfoResp>() {
                    @Override
                    public void accept(WithdrawalRecordInfoResp withdrawalRecordInfoResp) throws Exception {
                        onLoadSuccess(withdrawalRecordInfoResp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // API errors carry their own code and message; any other throwable is
                        // reported with code "-1".
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException apiException = (ESRetrofitUtil.APIException) throwable;
                            onLoadFail(apiException.code, apiException.message);
                        } else {
                            onLoadFail("-1", throwable.getMessage());
                        }
                    }
                })
        );
    }

    private void onLoadFail(String code, String message) {
        // Only a failed refresh rolls pageNo back; the list keeps whatever rows it already showed.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            pageNo = pageNoBeforeRefresh;
        }
        if (mSmartRefreshLayout.isLoading())
            mSmartRefreshLayout.finishLoadmore(50);
    }

    private void onLoadSuccess(WithdrawalRecordInfoResp recordInfoResp) {
        // The active spinner picks the action: a refresh replaces the rows and a load-more appends
        // them. The 50 ms argument only delays closing the spinner.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            withdrawalRecordInfos.clear();
            withdrawalRecordInfos.addAll(recordInfoResp.list);
            withdrawalItemRvAdapter.updateData(withdrawalRecordInfos);
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            withdrawalRecordInfos.addAll(recordInfoResp.list);
            withdrawalItemRvAdapter.updateData(withdrawalRecordInfos);
        }

        // A full page means more rows may follow. With pageSize 15, getting 15 rows moves pageNo
        // from 1 to 2 and keeps load-more on, while getting 9 rows switches load-more off.
        if (recordInfoResp.list.size() == pageSize) {
            pageNo++;
            mSmartRefreshLayout.setEnableLoadmore(true);
        } else {
            mSmartRefreshLayout.setEnableLoadmore(false);
        }

        // Chooses between the list and the no-data view from the total rows held, not from this
        // page alone.
        noRelativeLayout.setVisibility(withdrawalRecordInfos.size() > 0 ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(withdrawalRecordInfos.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    protected AbsBasePresenter createPresenter() {
        return null;
    }

    protected int getChildViewLayoutRes() {
        return R.layout.fragment_my_wallet_view;
    }

    protected IView getIView() {
        return null;
    }
}
