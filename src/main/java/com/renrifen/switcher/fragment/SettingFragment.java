/*
 * Settings page that sends taps on its rows to the rating, agreement, private-setting and
 * permission screens, and sends a long press on the logo to RewardVideoActivity. It uses the base
 * ViewModel and loads no data, so initData is empty and initViews only installs the model. A
 * single click listener serves all five rows by comparing view ids.
 */
package com.renrifen.switcher.fragment;

import android.content.Intent;
import android.view.View;

import com.renrifen.switcher.R;
import com.renrifen.switcher.activity.PrivateSettingActivity;
import com.renrifen.switcher.databinding.ActivitySettingBinding;
import com.cydadex.ad.RewardVideoActivity;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.utils.IntentUtils;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.privacyagreement.AreementActivity;

public class SettingFragment extends BaseFragment<ViewModel, ActivitySettingBinding> {


    public static SettingFragment getNewFragment() {
        SettingFragment fragmeng=new SettingFragment();
        return fragmeng;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        // A plain base ViewModel is installed because this page has no data of its own to load.
        setViewModel(new ViewModel());

    }

    @Override
    public void setListener() {
        ((ActivitySettingBinding) getBinding()).linearGrade.setOnClickListener(mBtnClickListener);
        ((ActivitySettingBinding) getBinding()).linearYinSiXieYi.setOnClickListener(mBtnClickListener);
        ((ActivitySettingBinding) getBinding()).linearServiceAgreement.setOnClickListener(mBtnClickListener);
        ((ActivitySettingBinding) getBinding()).imageLogo.setOnLongClickListener(onLongClickListener);
        ((ActivitySettingBinding) getBinding()).linearPrivateSetting.setOnClickListener(mBtnClickListener);
        ((ActivitySettingBinding) getBinding()).linearPermissionSetting.setOnClickListener(mBtnClickListener);
    }

    /**
     * Preference key that is set to true after the rating row opens the store page.
     */
    private final String SHARE_STATE = "share_state";
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            RewardVideoActivity.start(getActivity(), 0);//播放广告
            // Returning false reports the long press as not consumed, and no click listener is set
            // on the logo here.
            return false;
        }
    };

    /**
     * Shows a toast only when the system_sms_bool preference is false or absent, and changes
     * nothing else.
     */
    public void onSettingSMS(View view) {
        if (!PreferenceUtils.getPrefBoolean(getActivity().getApplication(), "system_sms_bool", false)) {
            ToastUtils.showToast("当前短信应用就是系统应用");
        }
    }

    private View.OnClickListener mBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            final int i = view.getId();
            if (i == R.id.linearGrade) {//评分
                IntentUtils.goAppShop(getActivity(), getActivity().getPackageName(), "");
                // The flag is written right after the store page is launched, whether or not the
                // user actually rates.
                PreferenceUtils.setPrefBoolean(getActivity().getApplication(), SHARE_STATE, true);

            } else if (i == R.id.linearYinSiXieYi) {//隐私协议
                // The second argument picks the agreement page: 0 for the privacy row here, 1 for
                // the service row below.
                AreementActivity.start(getActivity(), 0);

            } else if (i == R.id.linearServiceAgreement) {//用户协议
                AreementActivity.start(getActivity(), 1);

            } else if (i == R.id.linearPrivateSetting) {//隐私设置
                PrivateSettingActivity.start(getActivity());

            } else if (i == R.id.linearPermissionSetting) {//授权管理
                // Opens the app's own system settings page, using the application context.
                IntentUtils.toSelfSetting(getActivity().getApplication());

            }
        }
    };


    private final int RECONER_SMS = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards the result to the base implementation and adds no handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
