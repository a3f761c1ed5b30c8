/*
 * Shows the list of transferable data types (images, video, music, contacts, SMS, call log), gets
 * the runtime permissions each one needs, and totals the selected items before moving on to the
 * QR-code send screen. initUiViews builds the view model and its adapter, and setUiListener wires
 * the adapter, the HdResourseManage singleton and the view-model callbacks to listeners held in
 * fields. Item clicks request permissions, and a grant loads the item's count through
 * updateHdAddressbookInfo. Each change in selection goes back through
 * onHdSelectCheckBoxChangeListener, which recomputes the size and estimated time shown at the
 * bottom. onResume rechecks permissions after a trip to system settings.
 */
package com.eldaren.fileexchange;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import androidx.collection.ArrayMap;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.landerex.hdads.AdHdManage;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.exceptions.AppException;
import com.landerex.lib.interfaces.AppResultCallback;
import com.landerex.lib.permission.PermissionCheck;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.DateUtils;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.PermissionsUtils;
import com.landerex.lib.utils.StringUtils;
import com.eldaren.fileexchange.adapter.HdPermissionCheckAdapterHd;
import com.eldaren.fileexchange.databinding.ActivityHdPermissionCheckBinding;
import com.eldaren.fileexchange.dialogs.VipPayDialog;
import com.eldaren.fileexchange.entity.PermissionEntity;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.viewmodel.HdFilePermissionCheckBaseViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.PermissionCheckHdViewModelCallBacks;

import java.util.List;

public class HdAppPermissionCheckActivityHdHd extends MHdTitleHdBaseActivity<HdFilePermissionCheckBaseViewModel, ActivityHdPermissionCheckBinding> {

    /**
     * Passed as the "key1" extra and handed to the view model's constructor; any other int is
     * passed through unchanged.
     */
    public static final int RECEIVE_FILE = 0;  //接收
    public static final int SEND_FILE = 1;  //发送
    public int type = RECEIVE_FILE;

    public static final String SWITCH_HINT = "switch_hint";
    private Handler handler = new Handler();

    /**
     * Clears activities above an existing instance, so reopening returns to that instance instead
     * of stacking a new one; the caller's type travels in the "key1" extra.
     */
    public static void start(Activity from, int type) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key1", type);
        intent.setClass(from, HdAppPermissionCheckActivityHdHd.class);
        from.startActivity(intent);
    }

    @Override
    public void initUiData() {
        // The 500 ms delay lets the adapter fill before the first totals are computed; onDestroy
        // removes this pending callback, so it never runs after teardown.
        getViewModel().init();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onHdSelectCheckBoxChangeListener.onChange();
            }
        }, 500);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_permission_check;
    }

    @Override
    protected void initUiViews() {
        setHdHdToolBarTitle("资料选择");
        // The view model and adapter must exist before setUiListener runs, because that method
        // reads getViewModel().mHdPermissionCheckAdapter.
        type = getIntent().getIntExtra("key1", RECEIVE_FILE);
        setHdViewModel(new HdFilePermissionCheckBaseViewModel(type));
        HdPermissionCheckAdapterHd mAdapter = new HdPermissionCheckAdapterHd();
        getBinding().mMenuList.setAdapter(mAdapter);
        getViewModel().mHdPermissionCheckAdapter = mAdapter;
    }

    @Override
    protected void setUiListener() {
        // Registers with an app-wide singleton, which then holds a reference to this activity
        // until onDestroy removes it.
        HdResourseManage.getInstance().addHdSelectChangeListener(onHdSelectChangeListener);
        getBinding().mMenuList.setOnItemClickListener(onHdItemClickListener);
        getBinding().btnOpenPermission.setOnClickListener(onHdClickListener);
        getViewModel().setOnViewModelCallback(mHdPermissionCheckViewModelCallBacks);
        getViewModel().mHdPermissionCheckAdapter.setOnSelectCheckBoxChangeListener(onHdSelectCheckBoxChangeListener);
    }

    private View.OnClickListener onHdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //跳转到二维码页面
            ArrayMap<Integer, Boolean> selectMap = getViewModel().mHdPermissionCheckAdapter.getSelectMap();
            // Hands the current selection to the shared manager so that the QR screen can read it.
            HdResourseManage.getInstance().setSelectMap(selectMap);
            // The "switch_hint" preference is shared with HdExchangeCustomTabActivityHdHd under
            // the same key, so confirming the network hint in either screen hides it in both.
            if (PreferenceUtils.getPrefBoolean(getApplication(), SWITCH_HINT, false)) {
                HdSendQRCodeCreateActivityHdHd.start(getActivity(), 5);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setMessage("请确保新机和旧机在同一WIFI网络中")
                        .setCancelable(false);
                builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved only when the user taps the button, and the dialog can't be
                        // cancelled, so the hint keeps coming back until it is acknowledged.
                        PreferenceUtils.setPrefBoolean(getApplication(),SWITCH_HINT,true);
                        HdSendQRCodeCreateActivityHdHd.start(getActivity(), 5);
                    }
                }).show();
            }
        }
    };

    HdPermissionCheckAdapterHd.OnSelectCheckBoxChangeListener onHdSelectCheckBoxChangeListener = new HdPermissionCheckAdapterHd.OnSelectCheckBoxChangeListener() {
        @Override
        public void onChange() {
            // Treats the map keys as adapter positions 0..size-1 and adds up the file size of
            // every checked row.
            ArrayMap<Integer, Boolean> selectMap = getViewModel().mHdPermissionCheckAdapter.getSelectMap();
            if (selectMap != null) {
                long totalSize = 0;
                for (int i = 0; i < selectMap.size(); i++) {
                    if (selectMap.get(i)) {
                        PermissionEntity mItem = getViewModel().mHdPermissionCheckAdapter.getItem(i);
                        totalSize += mItem.getFileSize();
                    }
                }
                // Converts bytes to whole MB and assumes 7 MB per second. For example, 70 MB gives
                // 10 s, while 3 MB gives 0, which the next check raises to 1 so that a non-empty
                // selection never shows zero time.
                int min = (int) ((totalSize / 1024) / 1024) / 7; //秒
                if (min <= 0 && totalSize > 0) {
                    min = 1;
                }
                getBinding().textSendTime.setText(DateUtils.secondToTime(min));
                getBinding().textBranchNum.setText(FileUtils.renderFileSize(totalSize));
            }
        }
    };

    PermissionCheckHdViewModelCallBacks mHdPermissionCheckViewModelCallBacks = new PermissionCheckHdViewModelCallBacks() {
        @Override
        public void onAllFocus(boolean isAllFocus) {
            // Only a refusal shows a dialog; its button just dismisses it.
            if (!isAllFocus) {
                new AlertDialog.Builder(getActivity()).setMessage("请开启权限")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        }
    };

    AdapterView.OnItemClickListener onHdItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PermissionEntity mPermission = getViewModel().mHdPermissionCheckAdapter.getItem(position);
            if (mPermission != null) {
                // When the ad config has paid VIP enabled, VIP rows open the purchase dialog and
                // permission handling is skipped.
                if (AdHdManage.getAdManage().getConfigAd().isPayVip() && mPermission.isVip()) {
                    VipPayDialog.showHdVipDialog(getActivity(), mPermission.getPermissionName());
                } else if (!mPermission.isFocus()) {
                    // Only the first permission string of the item is checked. When it reports
                    // true, the user is sent toward system settings, and the flag makes onResume
                    // check again on return.
                    if (PermissionCheck.PermissionValidation(getActivity(), mPermission.getPermissionItem()[0])) {
                        PermissionCheck.PermissionRefuseDialog(getActivity(), "禁止" + StringUtils.getAppName(getApplication()) + "的" + "【" + mPermission.getPermissionName() + "权限】" + "后将会出现无法传输" + mPermission.getPermissionName() + "的问题，" + "是否前往设置中开启" + "【" + mPermission.getPermissionName() + "权限】");
                        isToSystemPermissionSetting = true;
                        return;
                    }

                    XXPermissions.with(getActivity())
                            .permission(mPermission.getPermissionItem())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // Runs for any grant callback, even when allGranted is false.
                                    updateHdAddressbookInfo(mPermission);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    PermissionCheck.markingPermissionApply(getActivity(), mPermission.getPermissionItem()[0]);
                                }
                            });
                } else {
                    // Rows that already have permission open a media picker matched by display
                    // name; rows with any other name do nothing.
                    String permissionName = mPermission.getPermissionName();
                    if (permissionName.equals("图片")) {
                        HdFileLocalImageListActivityHdHd.start(getActivity());
                    } else if (permissionName.equals("视频")) {
                        HdFileLocalVideoListActivityHdHd.start(getActivity());
                    } else if (permissionName.equals("音乐")) {
                        HdFileLocalMusicListActivityHdHd.start(getActivity());
                    }
                }

            }
        }
    };

    HdResourseManage.OnSelectChangeListener onHdSelectChangeListener = new HdResourseManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            try {
                if (fte == FileTypeEnum.music) {
                    PermissionEntity musicEntity = getViewModel().mHdPermissionCheckAdapter.getItem(2);
                    musicEntity.setSelectNum(HdResourseManage.getInstance().getHdSelectMusicLists().size());
                    musicEntity.setFileSize(HdResourseManage.getInstance().getHdSelectMusicSize());
                } else if (fte == FileTypeEnum.video) {
                    PermissionEntity videoEntity = getViewModel().mHdPermissionCheckAdapter.getItem(1);
                    videoEntity.setFileSize(HdResourseManage.getInstance().getHdSelectVideoSize());
                    videoEntity.setSelectNum(HdResourseManage.getInstance().getSelectVideoLists().size());
                } else if (fte == FileTypeEnum.image) {
                    PermissionEntity imageEntity = getViewModel().mHdPermissionCheckAdapter.getItem(0);
                    imageEntity.setFileSize(HdResourseManage.getInstance().getHdSelectImageSize());
                    imageEntity.setSelectNum(HdResourseManage.getInstance().getHdSelectImageLists().size());
                }
                onHdSelectCheckBoxChangeListener.onChange();
                getViewModel().mHdPermissionCheckAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    };

    /**
     * Set just before sending the user to system permission settings and cleared in onResume, so
     * the recheck runs once per return.
     */
    private boolean isToSystemPermissionSetting = false;

    /**
     * Matches the row by display name, and at most one branch applies. The count becomes both the
     * selected and total number, and the size is set to count + 1224. For example, 50 entries give
     * 1274. The row is then selected at its fixed position: 3 for contacts, 4 for SMS, 5 for call
     * log.
     */
    private void updateHdAddressbookInfo(final PermissionEntity mPermission) {
        if (mPermission.getPermissionName().equals("短信息")) {
            try {
                Uri status = Uri.parse("content://sms/");
                // The cursor is opened and closed at once; the actual count comes from the manager
                // callback below.
                Cursor cursor = getContentResolver().query(status, new String[]{"_id", "address", "body", "date", "type"}, null, null, null);
                if (cursor != null) {
                    cursor.close();
                }
                // The SMS row is marked as having permission before the async count returns,
                // whereas contacts and call log set it only inside onSuccess.
                mPermission.setFocus(true);
                HdResourseManage.getInstance().getHdSmsListCallBack(new AppResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        //短信息
                        mPermission.setSelectNum(result);
                        mPermission.setTotalNum(result);
                        mPermission.setFileSize(mPermission.getTotalNum() + 1224);
                        getViewModel().setSelectPosition(4, true);
                        getViewModel().updatePermission(mPermission);
                    }

                    @Override
                    public void onError(AppException e) {

                    }
                });
            } catch (Exception e) {
                System.out.println("");
            }
        } else if (mPermission.getPermissionName().equals("联系人")) {
            HdResourseManage.getInstance().getHdContactRecordCallBack(new AppResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    //联系人
                    mPermission.setSelectNum(result);
                    mPermission.setTotalNum(result);
                    mPermission.setFileSize(mPermission.getTotalNum() + 1224);
                    getViewModel().setSelectPosition(3, true);
                    mPermission.setFocus(true);
                    getViewModel().updatePermission(mPermission);
                }

                @Override
                public void onError(AppException e) {

                }
            });
        }
        if (mPermission.getPermissionName().equals("通话记录")) {
            HdResourseManage.getInstance().getHdCallListCallBack(new AppResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    mPermission.setSelectNum(result);
                    mPermission.setTotalNum(result);
                    mPermission.setFileSize(mPermission.getTotalNum() + 1224);
                    getViewModel().setSelectPosition(5, true);
                    mPermission.setFocus(true);
                    getViewModel().updatePermission(mPermission);
                }

                @Override
                public void onError(AppException e) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener releases the singleton's reference to this activity, and clearing
        // the handler drops the pending initial total.
        HdResourseManage.getInstance().removeHdSelectChangeListener(onHdSelectChangeListener);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isToSystemPermissionSetting) {
            //从系统权限设置界面返回
            isToSystemPermissionSetting = false;
            // Starts at position 3 because only the contacts, SMS and call-log rows are rechecked
            // here. Rows that now have every permission are marked and their counts loaded.
            for (int i = 3; i < getViewModel().mHdPermissionCheckAdapter.getCount(); i++) {
                PermissionEntity mItem = getViewModel().mHdPermissionCheckAdapter.getItem(i);
                if (!mItem.isFocus()) {
                    if (PermissionsUtils.isGrantedPermissions(getApplication(), mItem.getPermissionItem())) {
                        mItem.setFocus(true);
                        updateHdAddressbookInfo(mItem);
                    }
                }
            }
        }
    }

    /**
     * Groups the media, storage, contacts, SMS and call-log permission names into one static
     * array.
     */
    public static String[] hdWriteOrReadPermissions = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_SMS,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_CALL_LOG,
    };
}
