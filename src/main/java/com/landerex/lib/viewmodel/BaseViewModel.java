package com.landerex.lib.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.landerex.lib.application.HdBaseApplication;

/**
 * Base of the screens' view models. A screen creates it with new, registers its callback with
 * setOnViewModelCallback and calls init(); MHdTitleHdBaseActivity and BaseHdFragment call
 * onDestroy when the screen goes away.
 */
public class BaseViewModel<T extends OnHdViewModelCallback> {

    /**
     * Whether the title layout shows its state page. MHdTitleHdBaseActivity sets it through
     * showContentLayout and hideContentLayout, and the title layout binding observes it.
     */
    public final ObservableBoolean mBoolShowLayout = new ObservableBoolean(false);

    //分页页码，从0开始
    protected int page = 0;

    //application对象
    protected Application application;

    private T onViewModelCallback = null;

    public BaseViewModel() {
        application = HdBaseApplication.getApp();
    }

    /**
     * 初始化数据
     */
    public void init() {

    }

    /**
     * 加载列表数据
     *
     * @param more true loads the next page, false reloads from the first page
     */
    public void getListData(boolean more) {

    }

    public T getOnViewModelCallback() {
        return onViewModelCallback;
    }

    public void setOnViewModelCallback(T onViewModelCallback) {
        this.onViewModelCallback = onViewModelCallback;
    }

    /**
     * 销毁
     * Hook for subclasses to release what they hold. The callback is kept: loads still running
     * when the screen goes away report through it, and several view models call it without a
     * null check.
     */
    public void onDestroy() {

    }
}
