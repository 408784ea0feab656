// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshLayout), not served by Maven
// Central: the refresh layout as its listeners receive it. Written from the app's callers.
package com.scwang.smartrefresh.layout.api;

/**
 * The library's interface also declares the listener setters, such as setOnRefreshListener, which
 * this one lacks.
 */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(int delayed);

    boolean autoRefresh();

    boolean isRefreshing();

    boolean isLoading();
}
