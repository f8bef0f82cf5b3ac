// Stands in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh, not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishLoadMore(int delayed);
}
