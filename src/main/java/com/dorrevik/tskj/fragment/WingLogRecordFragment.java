/*
 * Shows wing log records as a vertical list in a pull-to-refresh layout, 15 rows per page.
 * Pull-to-refresh and the first lazy load go through doRefresh, which saves pageNo and resets it
 * to 1; load more asks for the current pageNo, and both call loadData. onLoadSuccess replaces or
 * appends rows, depending on whether the layout reports refreshing or loading, and advances pageNo
 * after a full page. onLoadFail closes the indicator and, for a refresh, restores the saved page
 * so that it matches the rows still on screen.
 */
package com.dorrevik.tskj.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.adapter.WingLogRecordItemRvAdapter;
import com.dorrevik.tskj.data.entity.WingLogInfo;
import com.dorrevik.tskj.net.ESRetrofitUtil;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.dorrevik.tskj.net.req.IncomeRecorderRequest;
import com.dorrevik.tskj.net.resp.WingLogRecordInfoResp;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WingLogRecordFragment extends AbsTemplateTitleBarFragment {

    /**
     * Refresh container whose state, read when a reply arrives, decides whether that reply
     * replaces or appends rows.
     */
    @BindView(R.id.layout_invitation_item_civ_img)
    SmartRefreshLayout mSmartRefreshLayout;


    @BindView(R.id.layout_ignore_item_name)
    RecyclerView mRecyclerView;

    /**
     * Empty-state view, shown only while no rows are held after a successful load.
     */
    @BindView(R.id.layout_ignore_item_memory)
    RelativeLayout noRelativeLayout;

    private WingLogRecordItemRvAdapter wingRecordItemRvAdapter;
    private final List<WingLogInfo> wingRecordInfos = new ArrayList<>();

    /**
     * Page asked for by the next loadData; doRefresh sets it to 1, and each full page raises it by
     * one.
     */
    private int pageNo = 1;
    /**
     * The page number held before the latest refresh, put back if that refresh fails.
     */
    private int pageNoBeforeRefresh = 1;
    /**
     * A reply of exactly 15 rows keeps load more on; a shorter reply turns it off.
     */
    private final int pageSize = 15;


    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.item_index_course;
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

        wingRecordItemRvAdapter = new WingLogRecordItemRvAdapter(getContext(), wingRecordInfos);
        mRecyclerView.setAdapter(wingRecordItemRvAdapter);
    }

    @Override
    protected void lazyLoad() {
        // Runs at most once, because isLoad stays true. autoRefresh fires the onRefresh listener,
        // which leads to doRefresh.
        if (isInit && isVisible && !isLoad) {//执行数据加载操作
            mSmartRefreshLayout.autoRefresh();
            isLoad = true;
        }
    }

    private void doRefresh() {
        // Example: after three full pages pageNo is 4. A refresh saves 4 and asks for page 1; if
        // that fails, pageNo goes back to 4, which matches the rows still shown.
        pageNoBeforeRefresh = pageNo;
        pageNo = 1;
        loadData();
    }

    private void doLoadMore() {
        loadData();
    }


    private void loadData() {
        IncomeRecorderRequest incomeRequest = new IncomeRecorderRequest();
        // For a refresh, doRefresh has already set this to 1 before calling here.
        incomeRequest.page = pageNo;
        incomeRequest.pagesize = pageSize;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getWingLogList(incomeRequest)
                .subscribe(new Consumer<WingLogRecordInfoResp>() {
                    @Override
                    public void accept(WingLogRecordInfoResp data) throws Exception {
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
            // Closes the refresh indicator after 50 ms (1000 / 20).
            mSmartRefreshLayout.finishRefresh(1000 / 20);
            // The old rows are kept, so paging continues from where it was.
            pageNo = pageNoBeforeRefresh;
        }

        //关闭加载更多
        if (mSmartRefreshLayout.isLoading()) {
            // A failed load more leaves pageNo unchanged, so the next attempt asks for the same
            // page.
            mSmartRefreshLayout.finishLoadmore(1000 / 20);
        }
    }


    private void onLoadSuccess(WingLogRecordInfoResp result) {
        //关闭刷新
        if (mSmartRefreshLayout.isRefreshing()) {
            // pageNo is already 1 from doRefresh, so replacing the rows is enough here.
            mSmartRefreshLayout.finishRefresh(1000 / 20);
            wingRecordInfos.clear();
            wingRecordInfos.addAll(result.list);
            wingRecordItemRvAdapter.updateData(wingRecordInfos);
        }

        //关闭加载更多
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(1000 / 20);
            // A load-more reply is appended after the rows already held.
            wingRecordInfos.addAll(result.list);
            wingRecordItemRvAdapter.updateData(wingRecordInfos);
        }

        // Example: a refresh returns 15 rows, so pageNo goes from 1 to 2; a later reply of 9 rows
        // turns load more off and leaves pageNo at 2.
        if (result.list.size() == pageSize) {
            pageNo += 1;
            mSmartRefreshLayout.setEnableLoadmore(true);
        } else {
            mSmartRefreshLayout.setEnableLoadmore(false);
        }

        // Visibility follows all accumulated rows; an empty list shows the empty view and hides
        // the list.
        noRelativeLayout.setVisibility(wingRecordInfos.size() > 0 ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(wingRecordInfos.size() > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
