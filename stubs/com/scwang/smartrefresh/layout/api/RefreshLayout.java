// Stand-in for SmartRefreshLayout 1.x (not served here): the layout handed to the refresh listeners.
package com.scwang.smartrefresh.layout.api;

/**
 * A refresh container as its listeners see it: they end the refresh or the load-more they were
 * asked for.
 */
public interface RefreshLayout {

    /**
     * Ends a running pull-to-refresh.
     */
    void finishRefresh();

    /**
     * Ends a running load-more.
     */
    void finishLoadMore();
}
