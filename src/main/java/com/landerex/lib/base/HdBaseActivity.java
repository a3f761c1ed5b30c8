/*
 * Builds each activity's content from a data-bound layout, optionally wrapped in a shared
 * title-bar layout, and then drives the subclass setup hooks. onCreate inflates the layout from
 * getUiLayoutId; when isCreateTitle returns true it sets actionbar_layout as the window content
 * and nests the page inside it, otherwise the page itself becomes the content. It then records the
 * application, registers the activity with HdAppManager and calls onCreate(), initUiViews,
 * setUiListener and initUiData in that order. onDestroy undoes the receiver registration and the
 * HdAppManager entry.
 */
package com.landerex.lib.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.landerex.lib.R;
import com.landerex.lib.application.HdAppManager;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.databinding.ActionbarLayoutBinding;

public abstract class HdBaseActivity<B extends ViewDataBinding>
        extends AppCompatActivity {

    /**
     * getClass gives the runtime subclass, so each concrete activity gets its own simple name
     * here.
     */
    protected final String TAG = getClass().getSimpleName();

    //初始化binding
    private B binding;

    //是否注册广播接受者
    protected boolean registerBroadcast = false;
    //获取application对象
    protected Application mHdApplication = null;
    //自定义title
    protected ActionbarLayoutBinding mActionbarLayoutBinding = null;


    //初始化binding
    protected B getBinding() {
        return binding;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before the title decision so the same root can be nested in the
        // title layout or set directly, and it exists before the hooks below call getBinding.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getUiLayoutId(), null, false);
        if (isCreateTitle()) {
            mActionbarLayoutBinding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.actionbar_layout, null, false);
            super.setContentView(mActionbarLayoutBinding.getRoot());
            //添加
            mActionbarLayoutBinding.linearViewGroup.addView(
                    binding.getRoot()
                    , RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.MATCH_PARENT);
            //内容是否层叠在标题栏下方
            if (isCascadeTitle()) {
                RelativeLayout.LayoutParams param
                        = (RelativeLayout.LayoutParams) mActionbarLayoutBinding.
                        layoutContent.getLayoutParams();
                // An anchor of 0 clears the BELOW rule on layoutContent, so the content is no
                // longer placed below the title bar.
                param.addRule(RelativeLayout.BELOW, 0);
            }
        } else {
            super.setContentView(binding.getRoot());
        }
        mHdApplication = HdBaseApplication.getApp();
        HdAppManager.getInstance().addActivity(this);
        // This no-argument hook runs after the title layout is attached and before initUiViews;
        // MHdTitleHdBaseActivity adds its back icon here.
        onCreate();
        initUiViews();
        setUiListener();
        initUiData();


    }


    /**
     * 设置标题是否隐藏
     *
     * @param visibility
     */
    private void setTitleVisibility(int visibility) {
        // Only usable when isCreateTitle returned true; otherwise mActionbarLayoutBinding stays
        // null.
        mActionbarLayoutBinding.layoutTitleView.setVisibility(visibility);
    }


    /**
     * 获取application对象
     */
    public Application getAppContext() {
        return mHdApplication;
    }


    protected abstract @LayoutRes
    int getUiLayoutId();


    protected abstract void initUiViews();


    public abstract void initUiData();

    /**
     * 设置UI监听器
     */
    protected abstract void setUiListener();


    /**
     * 接收广播
     *
     * @param intent
     */

    protected void onReceiveBroadcast(String action, Intent intent, Context context) {

    }

    /**
     * 是否创建标题
     */
    public boolean isCreateTitle() {
        return false;
    }

    /**
     * true表示内容层叠在标题栏下方
     */
    public boolean isCascadeTitle() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registerBroadcast) {
            // registerBroadcastAddAction sets the flag only for a non-empty action list, so
            // activities that never registered skip this call.
            unregisterReceiver(hdReceiver);
        }
        HdAppManager.getInstance().remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 扩展广播
     */
    protected final void registerBroadcastAddAction(String... actions) {
        if (actions == null || actions.length <= 0) {
            return;
        }
        registerBroadcast = true;
        IntentFilter filter = new IntentFilter();
        for (int i = 0; i < actions.length; i++) {
            filter.addAction(actions[i]);
        }

        if (Build.VERSION.SDK_INT >= 26) {
            // getActivity returns this activity, so the receiver lives on the same context that
            // onDestroy unregisters from.
            getActivity().registerReceiver(hdReceiver,
                    filter, Context.RECEIVER_NOT_EXPORTED);
        } else {

            getActivity().registerReceiver(hdReceiver, filter);
        }
    }

    private final BroadcastReceiver hdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent.getAction(), intent, context);
        }
    };

    /**
     * 设置状态栏和导航栏颜色
     *
     * @param statusColor     状态栏颜色
     * @param navigationColor 导航栏颜色
     * @param flag            状态栏颜色是否是明颜色 true：亮
     */
    public void setHdStatusNavigationBar(@ColorInt int statusColor
            , @ColorInt int navigationColor, boolean flag) {
        // Zero means leave that bar alone: both colours non-zero style both bars, a non-zero
        // status colour alone styles the status bar, and anything else styles only the navigation
        // bar. For example setHdStatusBar(c, true) arrives as (c, 0, true) and takes the second
        // branch, setNavigationBar(n, true) arrives as (0, n, true) and takes the third, and (0,
        // 0) also takes the third with colour 0.
        if (navigationColor != 0 && statusColor != 0) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .navigationBarDarkIcon(flag)
                    .navigationBarColor(navigationColor)
                    .statusBarColor(statusColor)
                    .statusBarDarkFont(flag,.2f)
                    .init();

        } else if (statusColor != 0) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(statusColor)
                    .statusBarDarkFont(flag,.2f)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .navigationBarDarkIcon(flag)
                    .navigationBarColor(navigationColor)
                    .init();
        }


    }

    /**
     * 设置状态栏
     *
     * @param statusColor
     * @param flag
     */
    public void setHdStatusBar(@ColorInt int statusColor, boolean flag) {
        setHdStatusNavigationBar(statusColor, 0, flag);
    }

    /**
     * 设置导航栏
     *
     * @param navigationColor
     * @param flag
     */
    public void setNavigationBar(@ColorInt int navigationColor, boolean flag) {
        setHdStatusNavigationBar(0, navigationColor, flag);
    }

    /**
     * 创建
     */
    protected void onCreate() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    protected Activity getActivity() {
        // Returns this so the receiver code reads like BaseHdFragment's, where getActivity returns
        // the host.
        return this;
    }


}
