/*
 * Gives fragments a shared setup and teardown around a data-bound layout, an optional view model,
 * an optional banner ad and an optional broadcast receiver. onCreateView inflates the layout from
 * getUiLayoutId and then runs initUiViews, setUiListener and initUiData in that order, so
 * getBinding already works inside each hook. The view model is never created here; a subclass
 * hands it in through setViewModel. onResume and onStop forward to the banner, and onDestroyView
 * releases the banner, the view model and the receiver, resetting each field.
 */
package com.landerex.lib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.landerex.hdads.AdHdManage;
import com.landerex.hdads.BannerHdManage;
import com.landerex.lib.viewmodel.BaseViewModel;

public abstract class BaseHdFragment<VM extends BaseViewModel, B extends ViewDataBinding>
        extends Fragment {
    //banner广告
    private BannerHdManage bannerHdManage = null;
    //是否注册广播接受者
    protected boolean registerBroadcast = false;
    //binding
    private B binding;
    //viewmodel
    private VM viewModel;


    public VM getViewModel() {
        return viewModel;
    }

    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    public B getBinding() {
        return binding;
    }


    /**
     * 设置加载布局
     */
    public abstract int getUiLayoutId();

    /**
     * 初始化Views
     */
    public abstract void initUiViews();

    /**
     * 设置监听
     */
    public abstract void setUiListener();


    /**
     * 初始化数据
     */
    public void initUiData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getUiLayoutId(), null, false);
        initUiViews();
        setUiListener();
        initUiData();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerHdManage != null) {
            bannerHdManage.destroy();
            bannerHdManage = null;
        }

        //关闭viewmodel
        if (viewModel != null) {
            // This runs when the view goes away, not the fragment, so a fragment whose view is
            // recreated must call setViewModel again.
            viewModel.onDestroy();
            viewModel = null;
        }

        //取消广播注册
        if (registerBroadcast) {
            // The receiver is unregistered from the same activity it was registered on, and the
            // flag is cleared so a second onDestroyView does not unregister twice.
            getActivity().unregisterReceiver(hdReceiver);
            registerBroadcast = false;
        }
    }

    /**
     * 接收广播
     *
     * @param action
     */
    protected void onReceiveBroadcast(String action, Intent data, Context context) {

    }

    /**
     * 扩展广播
     */
    protected final void registerBroadcastAddAction(String... actions) {
        // A null or empty list returns before the flag is set, so nothing is registered and
        // onDestroyView skips unregistering.
        if (actions == null || actions.length <= 0) {
            return;
        }
        registerBroadcast = true;
        IntentFilter filter = new IntentFilter();
        for (int i = 0; i < actions.length; i++) {
            filter.addAction(actions[i]);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            getActivity().registerReceiver(hdReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(hdReceiver, filter);
        }


    }

    private final BroadcastReceiver hdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every matching broadcast reaches onReceiveBroadcast with its action string, which is
            // how subclasses tell actions apart.
            onReceiveBroadcast(intent.getAction(), intent, context);
        }
    };

    /**
     * 显示banner广告
     *
     * @param linearLayout
     */
    public void showHdBanner(LinearLayout linearLayout) {
        if (!AdHdManage.getAdManage().isShowAd() || linearLayout == null) {
            return;
        }
        // Each call stores a new BannerHdManage in the one field that onResume, onStop and
        // onDestroyView forward to.
        bannerHdManage = new BannerHdManage(getActivity()
                , linearLayout);
        bannerHdManage.load();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerHdManage != null) {
            bannerHdManage.onResume();
        }


    }


    @Override
    public void onStop() {
        super.onStop();
        if (bannerHdManage != null) {
            bannerHdManage.onStop();
        }
    }
}
