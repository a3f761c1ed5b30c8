/*
 * Before received data is imported, this screen asks for the write permissions the incoming
 * transfer needs and, for SMS, offers to make this app the default SMS app. The QRHdMessage passed
 * to start says which kinds of data are coming. initUiViews collects the missing call-log and
 * contacts permissions, or finishes at once when nothing is needed. The button then opens either a
 * settings-redirect dialog after an earlier refusal, an XXPermissions request, or the SMS dialog.
 * A return from settings is checked in onResume, and the default-SMS answer arrives in
 * onActivityResult. Each finish() here is preceded by setResult(RESULT_OK), so the caller gets the
 * same result whether or not permissions were granted.
 */
package com.eldaren.fileexchange;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.permission.PermissionCheck;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.AndroidUtil;
import com.landerex.lib.utils.PermissionsUtils;
import com.landerex.lib.utils.StringUtils;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.databinding.ActivityHdNewDevicePermissionBinding;
import com.eldaren.fileexchange.dialogs.HDSMSDialog;
import com.eldaren.fileexchange.sms.SMSUtils;
import com.eldaren.fileexchange.wifi.QRHdMessage;

import java.util.ArrayList;
import java.util.List;

/*权限开启：申请通话记录、通讯录写入权限，需要时请求设为默认短信应用*/
public class HdNewDevicePermissionActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdNewDevicePermissionBinding> {

    /**
     * Permissions still missing, filled once in initUiViews; an empty array means only the SMS
     * step can remain.
     */
    private String[] permissionStringItem;
    /**
     * Key given to PermissionCheck; it is marked after a refusal and checked again on the next
     * button tap to decide whether to send the user to settings.
     */
    public static final String ALL_ADDRESSBOOK_PERMISSION = "android.ALL_ADDRESSBOOK_PERMISSION";
    /**
     * Stored preference that becomes true once the default-SMS request returns RESULT_OK; while it
     * is true, the SMS dialog is skipped.
     */
    public static final String SYSTEM_SMS_BOOL = "system_sms_bool";

    /**
     * The message is passed as a Parcelable extra; requestCode belongs to the caller and comes
     * back with RESULT_OK on every finish path shown here.
     */
    public static void start(Activity activity, QRHdMessage qrhdMessage, int requestCode){
        Intent intent = new Intent();
        intent.putExtra("mQRMessage",qrhdMessage);
        intent.setClass(activity, HdNewDevicePermissionActivityHdHd.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_new_device_permission;
    }

    /**
     * Request code for the default-SMS request started in onAgree; onActivityResult compares
     * against it.
     */
    private final int SETTING_SMS_APP = 0;
    private QRHdMessage mQRMessage = null;
    /**
     * Set when the settings dialog is shown, so that the next onResume re-checks the permissions
     * once and then clears the flag.
     */
    private boolean isToSystemPermissionSetting = false;
    private HDSMSDialog mHDSMSDialog = null;
    @Override
    protected void initUiViews() {
        // start must supply this extra, because the checks below use it without a null check.
        mQRMessage = getIntent().getParcelableExtra("mQRMessage");
        setHdViewModel(new BaseViewModel<>());
        setHdHdToolBarTitle("权限开启");

        List<String> permissionItem = new ArrayList<>();

        // A permission is requested only when that data type is being sent and the permission is
        // not yet granted; its row is then made visible.
        if(mQRMessage.isSendCall() && !PermissionsUtils.isGrantedPermissions(getApplication(), Manifest.permission.WRITE_CALL_LOG)) {
            getBinding().layoutItemCall.setVisibility(View.VISIBLE);
            permissionItem.add(Manifest.permission.WRITE_CALL_LOG);
        }
        if(mQRMessage.isSendContact() && !PermissionsUtils.isGrantedPermissions(getApplication(), Manifest.permission.WRITE_CONTACTS)) {
            getBinding().layoutItemContact.setVisibility(View.VISIBLE);
            permissionItem.add(Manifest.permission.WRITE_CONTACTS);
        }
        // SMS adds nothing to the permission list; it is handled through the default-SMS dialog
        // instead.
        if(mQRMessage.isSendSMS()) {
            getBinding().layoutItemSMS.setVisibility(View.VISIBLE);
        }
        boolean isSystemHandSms = PreferenceUtils.getPrefBoolean(getApplication(),SYSTEM_SMS_BOOL,false);
        // Leaves at once when nothing is missing and either no SMS is sent or SMS handling was
        // already accepted. For example, contacts sent and already granted with no SMS means
        // finish; with SMS sent and the flag false, the screen stays for the button.
        if(permissionItem.size() <=0) {
            if(!mQRMessage.isSendSMS()){
                setResult(RESULT_OK);
                finish();
                return;
            }

            if(isSystemHandSms) {
                setResult(RESULT_OK);
                finish();
                return;
            }
        }

        // Copied into an array because both the grant check and XXPermissions take the permissions
        // as an array.
        permissionStringItem = new String[permissionItem.size()];
        for(int i =0; i < permissionItem.size();i++){
            String per = permissionItem.get(i);
            permissionStringItem[i] = per;
        }

    }

    @Override
    protected void setUiListener() {
        getBinding().btnOpenPermission.setOnClickListener(onHdClickListener);
    }

    @Override
    public void initUiData() { }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHDSMSDialog = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code shows the failure toast; both branches still
        // finish with RESULT_OK, and only the success branch stores the flag.
        if(requestCode == SETTING_SMS_APP && resultCode == RESULT_OK){
            PreferenceUtils.setPrefBoolean(getApplication(),SYSTEM_SMS_BOOL,true);
            setResult(RESULT_OK);
            finish();
        }else {
            ToastUtils.showToast("设置失败!请重新设置");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isToSystemPermissionSetting)
        {
            isToSystemPermissionSetting = false;
            if(permissionStringItem !=null && permissionStringItem.length >0){
                boolean iallGranted = PermissionsUtils.isGrantedPermissions(getApplication(),permissionStringItem);
                boolean isSystemHandSms = PreferenceUtils.getPrefBoolean(getApplication(),SYSTEM_SMS_BOOL,false);
                // The SMS dialog appears only if everything was granted, SMS is sent, the device
                // is KitKat or later and the flag is unset; otherwise the screen finishes even if
                // permissions are still missing.
                if(iallGranted && mQRMessage.isSendSMS() && AndroidUtil.isKitKatOrLater() && !isSystemHandSms) {
                    mHDSMSDialog = new HDSMSDialog(getActivity());
                    mHDSMSDialog.setOnSmsClickListener(onHdSmsClickListener);
                    mHDSMSDialog.show();
                }else {
                    setResult(RESULT_OK);
                    finish();
                }
            }else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private View.OnClickListener onHdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // After an earlier refusal has marked the key, a dialog pointing to app settings
            // replaces a fresh request.
            if(!PermissionsUtils.isGrantedPermissions(getApplication(),permissionStringItem) &&
                    PermissionCheck.PermissionValidation(getActivity(),ALL_ADDRESSBOOK_PERMISSION)){
                PermissionCheck.PermissionRefuseDialog(getActivity(),"禁止"+StringUtils.getAppName(getApplication())+"的【通讯录、短信、通话记录】后将会出现无法接收数据导入的问题，是否前往设置中开启【通讯录、短信、通话记录】");
                // This is set whether or not the user actually leaves for settings, so the next
                // onResume for any reason runs the check.
                isToSystemPermissionSetting = true;
                return;
            }

            // An empty list means only the SMS step is left, so no permission request is made.
            if(permissionStringItem != null && permissionStringItem.length <= 0)
            {
                boolean isSystemHandSms = PreferenceUtils.getPrefBoolean(getApplication(),SYSTEM_SMS_BOOL,false);
                if(mQRMessage.isSendSMS() && AndroidUtil.isKitKatOrLater() && !isSystemHandSms) {
                    mHDSMSDialog = new HDSMSDialog(getActivity());
                    mHDSMSDialog.setOnSmsClickListener(onHdSmsClickListener);
                    mHDSMSDialog.show();
                }else{
                    setResult(RESULT_OK);
                    finish();
                }
            }else{
                XXPermissions.with(getActivity())
                        .permission(permissionStringItem)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // On a partial grant the key is marked and a toast shown, but the
                                // screen stays open so the user can tap again.
                                if(all) {
                                    boolean isSystemHandSms = PreferenceUtils.getPrefBoolean(getApplication(),SYSTEM_SMS_BOOL,false);
                                    if( mQRMessage.isSendSMS() && AndroidUtil.isKitKatOrLater() && !isSystemHandSms) {
                                        mHDSMSDialog = new HDSMSDialog(getActivity());
                                        mHDSMSDialog.setOnSmsClickListener(onHdSmsClickListener);
                                        mHDSMSDialog.show();
                                    }else{
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }else {
                                    PermissionCheck.markingPermissionApply(getActivity(),ALL_ADDRESSBOOK_PERMISSION);
                                    ToastUtils.showToast("开启失败，请在应用设置中开启");
                                }
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // On denial the key is marked and the screen closes, still
                                // reporting RESULT_OK.
                                PermissionCheck.markingPermissionApply(getActivity(),ALL_ADDRESSBOOK_PERMISSION);
                                ToastUtils.showToast("开启失败!");
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }
        }
    };

    HDSMSDialog.OnSmsClickListener onHdSmsClickListener = new HDSMSDialog.OnSmsClickListener() {
        @Override
        public void onClose() {
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onAgree() {
            // Starts the default-SMS request with SETTING_SMS_APP; its answer returns to
            // onActivityResult.
            SMSUtils.setDefaultSMS(getActivity(),getPackageName(),SETTING_SMS_APP);
        }
    };

}
