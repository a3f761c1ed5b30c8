/*
 * Asks for the contacts, call-log and storage permissions needed to import received data, then, on
 * KitKat or later, asks the user to make this app the default SMS app. It is started for a result
 * and returns RESULT_OK once the flow is complete. Failures and returns from the system settings
 * page or the SMS-app request bring the SMS dialog back. The flag isToSystemPermissionSetting ties
 * the click handler to onResume.
 */
package com.eldaren.fileexchange;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.permission.PermissionCheck;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.utils.AndroidUtil;
import com.cydadex.library.utils.PermissionsUtils;
import com.cydadex.library.utils.StringUtils;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.databinding.ActivityNewDevicePermissionBinding;
import com.eldaren.fileexchange.dialogs.SMSDialog;
import com.eldaren.fileexchange.sms.SMSUtils;

import java.util.List;

public class NewDevicePermissionActivity extends MTitleBaseActivity<ViewModel, ActivityNewDevicePermissionBinding> {
    /**
     * Preference key that is set to true once the user has made this app the default SMS app.
     */
    public static final String SYSTEM_SMS_BOOL = "system_sms_bool";
    public static final String ALL_ADDRESSBOOK_PERMISSION = "android.ALL_ADDRESSBOOK_PERMISSION";

    /**
     * Request code passed to SMSUtils.setDefaultSMS; onActivityResult matches it to see whether
     * the change succeeded.
     */
    private final int SETTING_SMS_APP = 0;
    /**
     * Set when the user is sent to the system settings page, so the next onResume knows to check
     * the permissions again.
     */
    private boolean isToSystemPermissionSetting = false;

    /**
     * Must be started for a result: the caller learns from RESULT_OK that the permissions and SMS
     * setup are done.
     */
    public static void start(Activity activity,int requestCode){
        Intent intent = new Intent();
        intent.setClass(activity,NewDevicePermissionActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_device_permission;
    }

    @Override
    protected void initViews() {
        setViewModel(new ViewModel());
        setToolBarTitle("权限开启");

    }

    @Override
    protected void setListener() {
        getBinding().btnOpenPermission.setOnClickListener(onClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsDialog = null;
    }

    private String[] permissionItem = new String[]{
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private SMSDialog smsDialog = null;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When none of permissionItem is missing and PermissionCheck.PermissionValidation
            // holds for the address-book key, the user is only pointed to system settings, and the
            // runtime request is skipped.
            if (!PermissionsUtils.lacksPermissions( getApplication(), permissionItem)&&
                PermissionCheck.PermissionValidation(getActivity(),ALL_ADDRESSBOOK_PERMISSION)) {
                PermissionCheck.PermissionRefuseDilaog(getActivity(),"禁止"+ StringUtils.getAppName(getApplication())+"的【通讯录、短信、通话记录】后将会出现无法接收数据导入的问题，是否前往设置中开启【通讯录、短信、通话记录】");
                isToSystemPermissionSetting = true;
                return;
            }
            XXPermissions.with(getActivity())
                    // 申请多个权限
                    .permission(permissionItem)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The follow-up only runs when every requested permission was granted;
                            // a partial grant counts as a failure.
                            if (all) {
                                // On KitKat and later the flow also asks to become the default SMS
                                // app; on older versions finishing with RESULT_OK completes the
                                // setup.
                                if (AndroidUtil.isKitKatOrLater()) {
                                    smsDialog = new SMSDialog(getActivity());
                                    smsDialog.setOnSmsClickListener(onSmsClickListener);
                                    smsDialog.show();
                                }else {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            } else {
                                // Records the failed request under the address-book key, which
                                // PermissionCheck can consult on the next click.
                                PermissionCheck.markingPermissionApply(getActivity(),ALL_ADDRESSBOOK_PERMISSION);
                                ToastUtils.showToast("开启失败!");
                            }
                        }
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            PermissionCheck.markingPermissionApply(getActivity(),ALL_ADDRESSBOOK_PERMISSION);
                            ToastUtils.showToast("开启失败!");
                        }
                    });
        }
    };

    SMSDialog.OnSmsClickListener onSmsClickListener = new SMSDialog.OnSmsClickListener() {
        @Override
        public void onClose() {
            // Closing the SMS dialog still reports success, so the caller goes on even without the
            // default SMS app.
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onAgree() {
            SMSUtils.setDefaultSMS(getActivity(),getPackageName(),SETTING_SMS_APP);
        }
    };

    /**
     * Only request code SETTING_SMS_APP with RESULT_OK stores the preference and finishes; any
     * other code or result falls through to the toast and shows the SMS dialog again, so the user
     * is asked until they accept or close it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case SETTING_SMS_APP:
                if (resultCode == Activity.RESULT_OK){
                    PreferenceUtils.setPrefBoolean(getApplication(),SYSTEM_SMS_BOOL,true);
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                }
                break;
        }
        ToastUtils.showToast("设置失败!请重新设置");
        smsDialog = null;
        smsDialog = new SMSDialog(getActivity());
        smsDialog.setOnSmsClickListener(onSmsClickListener);
        smsDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so this check runs only once for each visit to the settings
        // page.
        if (isToSystemPermissionSetting){
            isToSystemPermissionSetting = false;
            // If a permission is still missing after returning from settings, the SMS dialog is
            // shown.
            if (PermissionsUtils.lacksPermissions( getApplication(), permissionItem)){
                smsDialog = new SMSDialog(getActivity());
                smsDialog.setOnSmsClickListener(onSmsClickListener);
                smsDialog.show();
            }
        }
    }

    @Override
    public void initData() {

    }
}
