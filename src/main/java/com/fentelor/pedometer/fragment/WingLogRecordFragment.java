/*
 * Shows a paged list of wing log records in a pull-to-refresh RecyclerView, with a placeholder
 * layout when the list is empty. A refresh, started by pulling or by lazyLoad's autoRefresh,
 * resets pageNo to 1 and calls loadData; load-more calls loadData with the current pageNo.
 * onLoadSuccess replaces the list after a refresh or appends to it after a load-more, advances
 * pageNo, and enables load-more only when a full page arrives. onLoadFail just closes the spinner.
 * The record list is shared with the adapter and changed in place, and the fragment registers with
 * RxBus in initData and unregisters in onDestroy.
 */
package com.fentelor.pedometer.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.fentelor.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.fentelor.androidlib.mvp.presenter.AbsBasePresenter;
import com.fentelor.androidlib.mvp.view.IView;
import com.fentelor.pedometer.R;
import com.fentelor.pedometer.adapter.WingLogRecordItemRvAdapter;
import com.fentelor.pedometer.data.entity.WingLogInfo;
import com.fentelor.pedometer.net.resp.WingLogRecordInfoResp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WingLogRecordFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.srlView)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_no)
    RelativeLayout noRelativeLayout;

    /**
     * A response of exactly this many items counts as a full page, which advances pageNo and keeps
     * load-more on.
     */
    private final int pageSize = 15;
    private int pageNo = 1;
    /**
     * This is the same list instance handed to the adapter, so it is cleared and filled in place
     * rather than replaced.
     */
    private final List<WingLogInfo> wingRecordInfos = new ArrayList<>();
    private WingLogRecordItemRvAdapter wingRecordItemRvAdapter;


    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_wing_record_info;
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
    protected void initData(Bundle paramBundle) {
        super.initData(paramBundle);
        RxBus.get().register(this);
        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doRefresh();
                // Load-more is turned back on because a short page in onLoadSuccess may have
                // switched it off.
                mSmartRefreshLayout.setEnableLoadmore(true);
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                doLoadMore();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        wingRecordItemRvAdapter = new WingLogRecordItemRvAdapter(getContext(), wingRecordInfos);
        mRecyclerView.setAdapter(wingRecordItemRvAdapter);
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh fires the refresh listener, so the first data load goes through doRefresh.
        // Setting isLoad stops it from repeating.
        if (isInit && isVisible && !isLoad) {
            mSmartRefreshLayout.autoRefresh();
            isLoad = true;
        }
    }

    private void doRefresh() {
        // Restarting from the first page pairs with the refresh branch of onLoadSuccess, which
        // discards the old items.
        pageNo = 1;
        loadData();
    }


    private void doLoadMore() {
        loadData();
    }

    private void loadData() {
    }

    private void onLoadFail(String code, String error) {
        if (mSmartRefreshLayout.isRefreshing()) {
            // The 50 is a delay in milliseconds before the header closes.
            mSmartRefreshLayout.finishRefresh(50);
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
        }
    }

    private void onLoadSuccess(final WingLogRecordInfoResp resp) {
        // Example: a refresh returning 15 items leaves 15 in the list, pageNo at 2 and load-more
        // on. A following load-more returning 7 items makes 22 and turns load-more off.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            wingRecordInfos.clear();
            wingRecordInfos.addAll(resp.list);
            wingRecordItemRvAdapter.updateData(wingRecordInfos);
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            wingRecordInfos.addAll(resp.list);
            wingRecordItemRvAdapter.updateData(wingRecordInfos);
        }
        // A full page means more items may follow
        if (resp.list.size() == pageSize) {
            pageNo = pageNo + 1;
            mSmartRefreshLayout.setEnableLoadmore(true);
        } else {
            mSmartRefreshLayout.setEnableLoadmore(false);
        }
        // The placeholder and the list are shown alternately, so exactly one of them is visible.
        noRelativeLayout.setVisibility(wingRecordInfos.size() > 0 ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(wingRecordInfos.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
