/*
 * Shows the user's invitation records as a vertical list inside a pull-to-refresh layout, loading
 * 15 rows per page. initData wires the refresh and load-more listeners and the adapter. lazyLoad
 * starts the first refresh once the fragment is initialised and visible. Both gestures call
 * loadData, which asks for page 1 while the layout reports refreshing and for pageNo otherwise.
 * The reply goes to onLoadSuccess or onLoadFail. invitationInfos is given to the adapter at
 * construction and again after every change, so it is always changed in place.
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
import com.dorrevik.tskj.adapter.invitation.InvitationRecordItemRvAdapter;
import com.dorrevik.tskj.data.entity.InvitationRecordInfo;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.IncomeRecorderRequest;
import com.dorrevik.tskj.net.resp.InvitationRecordInfoResp;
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
 * @ClassName: InvitationRecordFragment
 */
public class InvitationRecordFragment extends AbsTemplateTitleBarFragment {

    /**
     * Refresh container whose refreshing or loading state, read when a reply arrives, decides
     * whether that reply replaces or appends rows.
     */
    @BindView(R.id.layout_coins_result_dialog_flAd)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.layout_checkout_name_sucess_ll_content)
    RecyclerView mRecyclerView;

    /**
     * Empty-state view, shown only when no rows are held after a successful load.
     */
    @BindView(R.id.layout_checkout_name_sucess_dialog_tv_ok)
    RelativeLayout noRelativeLayout;

    private InvitationRecordItemRvAdapter invitationRecordItemRvAdapter;
    private List<InvitationRecordInfo> invitationInfos = new ArrayList<>();

    /**
     * Next page for load more; set to 1 when a refresh reply arrives, then raised by one after
     * each full page.
     */
    private int pageNo = 1;
    /**
     * A reply of exactly this many rows is read as "more pages may follow"; any other count ends
     * paging.
     */
    private int pageSize = 15;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.item_goods_order_bao;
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

        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);

        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doRefresh();
                // Turns load more back on, since a short page may have turned it off; the refresh
                // reply can turn it off again.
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

        invitationRecordItemRvAdapter = new InvitationRecordItemRvAdapter(getContext(), invitationInfos);
        invitationRecordItemRvAdapter.setCommonItemClickListener(new CommonItemClickListener<InvitationRecordInfo>() {
            @Override
            public void onItemClick(InvitationRecordInfo data, int position) {

            }
        });
        mRecyclerView.setAdapter(invitationRecordItemRvAdapter);
    }

    @Override
    protected void lazyLoad() {
        // Runs at most once, because isLoad stays true afterwards. autoRefresh shows the indicator
        // and fires the onRefresh listener, which leads to loadData.
        if (isInit && isVisible && !isLoad) {//执行数据加载操作
            mSmartRefreshLayout.autoRefresh();
            isLoad = true;
        }
    }

    private void doRefresh() {
        // A refresh always restarts from page 1. The old rows and pageNo are reset only when its
        // response arrives.
        loadData();
    }

    private void doLoadMore() {
        loadData();
    }

    private void loadData() {
        IncomeRecorderRequest incomeRequest = new IncomeRecorderRequest();
        // The page comes from the live refreshing state rather than pageNo, so a refresh asks for
        // page 1 even while pageNo is, say, 4.
        incomeRequest.page = mSmartRefreshLayout.isRefreshing() ? 1 : pageNo;
        incomeRequest.pagesize = pageSize;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getInvitationRecord(incomeRequest)
                .subscribe(new Consumer<InvitationRecordInfoResp>() {
                    @Override
                    public void accept(InvitationRecordInfoResp data) throws Exception {
                        onLoadSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // API errors carry their own code and message; any other throwable is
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

    /**
     * Only closes whichever indicator is open, after 50 ms (1000 / 20). Rows, pageNo and the
     * load-more switch stay as they were, so the same page can be asked for again.
     */
    private void onLoadFail(String code, String msg) {
        //关闭刷新
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(1000 / 20);
        }

        //关闭加载更多
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(1000 / 20);
        }
    }

    private void onLoadSuccess(InvitationRecordInfoResp result) {
        //关闭刷新
        if (mSmartRefreshLayout.isRefreshing()) {
            // A refresh reply replaces every row and resets pageNo to 1, before the page-size
            // check below advances it.
            mSmartRefreshLayout.finishRefresh(1000 / 20);
            pageNo = 1;
            invitationInfos.clear();
            invitationInfos.addAll(result.list);
            invitationRecordItemRvAdapter.updateData(invitationInfos);
        }

        //关闭加载更多
        if (mSmartRefreshLayout.isLoading()) {
            // A load-more reply is appended after the rows already held.
            mSmartRefreshLayout.finishLoadmore(1000 / 20);
            invitationInfos.addAll(result.list);
            invitationRecordItemRvAdapter.updateData(invitationInfos);
        }

        // Example: a refresh returns 15 rows, so pageNo goes from 1 to 2 and load more stays on. A
        // later page of 6 rows turns load more off and leaves pageNo at 2.
        if (result.list.size() == pageSize) {
            pageNo += 1;
            mSmartRefreshLayout.setEnableLoadmore(true);
        } else {
            mSmartRefreshLayout.setEnableLoadmore(false);
        }

        // The empty view and the list are opposites, judged by all accumulated rows rather than by
        // this reply alone; an empty refresh reply shows the empty view.
        noRelativeLayout.setVisibility(invitationInfos.size() > 0 ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(invitationInfos.size() > 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
