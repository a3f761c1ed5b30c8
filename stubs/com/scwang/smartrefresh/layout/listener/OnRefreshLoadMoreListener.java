// Stand-in for SmartRefreshLayout 1.x (not served here): the refresh and load-more callbacks.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh as in OnRefreshListener, plus load-more: called when the list is scrolled to its end.
 * The receiver ends it with finishLoadMore once the next page is loaded.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
