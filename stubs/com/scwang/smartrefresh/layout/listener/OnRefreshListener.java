// Stand-in for SmartRefreshLayout 1.x (not served here): the pull-to-refresh callback.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user pulls the list down to refresh it. The receiver ends the refresh with
 * finishRefresh once its data is loaded.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
