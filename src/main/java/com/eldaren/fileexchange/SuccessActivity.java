/*
 * Confirms a finished operation. The title comes from the key1 extra passed to start and plays a
 * slide animation, and an ad hint row and a banner go in when ads are enabled. The home button
 * just finishes the screen.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cydadex.ad.AdManage;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.databinding.ActivitySuccessBinding;

public class SuccessActivity extends MTitleBaseActivity<ViewModel, ActivitySuccessBinding> {

    public static void start(Activity mActivity, String content) {
        Intent intent = new Intent();
        // CLEAR_TOP returns to an existing instance, clearing the activities above it, instead of
        // stacking a duplicate.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key1", content);
        intent.setClass(mActivity, SuccessActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void initData() {
        // Resets the shared counter to 1 each time the screen loads.
        BaseApplication.getApp().setShareCount(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected void initViews() {
        ViewModel viewModel = new ViewModel();
        setViewModel(viewModel);
        // Must be launched through start, since the title is read from the extras bundle that
        // start supplies.
        String content = getIntent().getExtras().getString("key1");

        setToolBarTitle(content);
        Animation shake = AnimationUtils.loadAnimation(this, com.cydadex.library.R.anim.success_translate);//加载动画资源文件
        mActionbarLayoutBinding.textTitle.startAnimation(shake); //给组件播放动画效果
        // The hint row is only ever made visible here; when ads are off it keeps its layout
        // visibility.
        if (AdManage.getAdManage().isShowAd()) {
            ((ActivitySuccessBinding) getBinding()).linearAdHint.setVisibility(View.VISIBLE);
        }
        showBanner(((ActivitySuccessBinding)getBinding()).linearAd);

    }

    @Override
    protected void setListener() {
        ((ActivitySuccessBinding) getBinding()).linearHome.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks the id because this listener acts only for the home row.
            if (v.getId() == R.id.linearHome) {
                SuccessActivity.this.finish();
            }
        }
    };

}
