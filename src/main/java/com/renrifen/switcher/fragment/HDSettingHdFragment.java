/*
 * Settings screen whose rows open the store page, the privacy and service agreements, private
 * settings and the app's system settings page. A long press on the logo opens a reward video. It
 * uses a plain BaseViewModel and loads no data of its own. Opening the store row also stores true
 * under the "share_state" preference key.
 */
package com.renrifen.switcher.fragment;

import android.content.Intent;
import android.view.View;

import com.renrifen.switcher.R;
import com.renrifen.switcher.activity.HDPrivateSettingActivity;
import com.renrifen.switcher.databinding.ActivityHdSettingBinding;
import com.landerex.hdads.HdRewardVideoActivity;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.IntentUtils;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.privacyagreement.AreementActivityHdHd;

public class HDSettingHdFragment extends BaseHdFragment<BaseViewModel, ActivityHdSettingBinding> {
    /**
     * Preference key set to true whenever the rate row opens the store page.
     */
    private final String SHARE_STATE = "share_state";
    private final int RECONER_SMS = 2;

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            // Starts the reward video activity with 0; returning false leaves the long press
            // reported as not consumed.
            HdRewardVideoActivity.start(getActivity(), 0);
            return false;
        }
    };


    public static HDSettingHdFragment getNewFragment() {
        return new HDSettingHdFragment();
    }

    @Override
    public void initUiData() {
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.activity_hd_setting;
    }

    @Override
    public void initUiViews() {
        setViewModel(new BaseViewModel<>());
    }

    @Override
    public void setUiListener() {
        getBinding().linearGrade.setOnClickListener(mBtnClickListener);
        getBinding().linearYinSiXieYi.setOnClickListener(mBtnClickListener);
        getBinding().linearServiceAgreement.setOnClickListener(mBtnClickListener);
        getBinding().imageLogo.setOnLongClickListener(onLongClickListener);
        getBinding().linearPrivateSetting.setOnClickListener(mBtnClickListener);
        getBinding().linearPermissionSetting.setOnClickListener(mBtnClickListener);
    }

    private View.OnClickListener mBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.linearGrade) {
                // Opens the store listing for this package; the flag below is written right after,
                // whether or not the user actually rates.
                IntentUtils.goAppShop(getActivity(), getActivity().getPackageName(), "");
                PreferenceUtils.setPrefBoolean(getActivity().getApplication(), SHARE_STATE, true);
            } else if (id == R.id.linearYinSiXieYi) {
                // The agreement activity takes 0 for the privacy row and 1 for the
                // service-agreement row.
                AreementActivityHdHd.start(getActivity(), 0);
            } else if (id == R.id.linearServiceAgreement) {
                AreementActivityHdHd.start(getActivity(), 1);
            } else if (id == R.id.linearPrivateSetting) {
                HDPrivateSettingActivity.start(getActivity());
            } else if (id == R.id.linearPermissionSetting) {
                // Opens this app's page in the system settings, where its permissions can be
                // changed.
                IntentUtils.toSelfSetting(getActivity().getApplication());
            }
        }
    };


    public void onSettingSMS(View v) {
        // The toast appears only when the "system_sms_bool" preference is false or unset;
        // otherwise the method does nothing.
        if (!PreferenceUtils.getPrefBoolean(getActivity().getApplication(), "system_sms_bool", false)) {
            ToastUtils.showToast("当前短信应用就是系统应用");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
