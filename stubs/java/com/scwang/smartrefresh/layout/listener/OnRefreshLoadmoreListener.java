// Stands in for the refresh-layout library's OnRefreshLoadmoreListener (not served here).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {
    /** A pull down past the header height, or autoRefresh(). */
    void onRefresh(RefreshLayout refreshLayout);

    /** A pull up past the footer height, or a scroll that reaches the end of the content. */
    void onLoadmore(RefreshLayout refreshLayout);
}
