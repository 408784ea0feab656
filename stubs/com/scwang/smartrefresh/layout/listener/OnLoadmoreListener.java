// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.listener.OnLoadmoreListener), not served by
// Maven Central. Written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    /** The layout entered its loading state (content scrolled to its end, or pulled up); finishLoadmore ends it. */
    void onLoadmore(RefreshLayout refreshLayout);
}
