/*
 * Shows a completion screen whose toolbar title is a hint string supplied by the caller. The title
 * slides in with an animation. When ads are enabled, an ad hint row is revealed, and a banner is
 * requested either way. Tapping the home control closes the screen. start() stores the hint under
 * the "key1" extra, and initUiViews reads it back, so the screen expects to be opened with that
 * extra present.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.landerex.hdads.AdHdManage;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.databinding.ActivityHdSuccessBinding;

public class SuccessActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdSuccessBinding> {

    public static void start(Activity activity, String hint) {
        Intent intent = new Intent();
        // With FLAG_ACTIVITY_CLEAR_TOP, if this activity already runs in the task, the activities
        // above it are cleared instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key1", hint);
        intent.setClass(activity, SuccessActivityHdHd.class);
        activity.startActivity(intent);
    }

    @Override
    public void initUiData() {
        // Sets the application-wide share count to 1 whenever the base class calls initUiData for
        // this screen.
        HdBaseApplication.getApp().setShareCount(1);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_success;
    }

    @Override
    protected void initUiViews() {
        setHdViewModel(new BaseViewModel<>());
        setHdHdToolBarTitle(getIntent().getExtras().getString("key1"));
        Animation animation = AnimationUtils.loadAnimation(SuccessActivityHdHd.this, com.landerex.lib.R.anim.success_translate);
        mActionbarLayoutBinding.textTitle.startAnimation(animation);
        // The ad hint row keeps its layout visibility unless the ad manager reports ads are shown;
        // showHdBanner below is called regardless.
        if (AdHdManage.getAdManage().isShowAd()) {
            getBinding().linearAdHint.setVisibility(View.VISIBLE);
        }
        showHdBanner(getBinding().linearAd);
    }

    @Override
    protected void setUiListener() {
        getBinding().linearHome.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only linearHome is registered with this listener, so any other view id is ignored.
            if (v.getId() == R.id.linearHome) {
                SuccessActivityHdHd.this.finish();
            }
        }
    };
}
