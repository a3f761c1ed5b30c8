package com.landerex.lib.viewmodel;

import com.landerex.lib.configs.EmptyConfig;

/**
 * What a BaseViewModel reports to its screen. Every method is empty, so a screen overrides only
 * the ones it needs; subclasses add the callbacks of their own view models.
 */
public class OnHdViewModelCallback {

    /**
     * 数据加载成功
     */
    public void onSuccess() {

    }

    /**
     * 数据为空时的提示
     */
    public void onReminder(EmptyConfig config) {

    }

    /**
     * 刷新完成
     */
    public void onRefreshComplete() {

    }

    /**
     * 加载更多完成
     *
     * @param noMoreData true when there is nothing more to load
     */
    public void onLoadMoreComplete(boolean noMoreData) {

    }
}
