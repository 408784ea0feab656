// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.listener.OnRefreshListener), not served by
// Maven Central. Written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** The layout entered its refreshing state (pulled down, or autoRefresh()); finishRefresh ends it. */
    void onRefresh(RefreshLayout refreshLayout);
}
