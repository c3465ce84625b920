// Stands in for the refresh-layout library's RefreshLayout interface (not served here): the
// layout handed to OnRefreshLoadmoreListener, with the calls that end or start a refresh.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();

    void finishLoadmore(boolean success);

    void autoRefresh();

    void setEnableRefresh(boolean enable);

    void setEnableLoadmore(boolean enable);
}
