/*
 * Shows a list of transferable data categories (images, videos, music, contacts, SMS, call log),
 * asks for the runtime permission each one needs when it is tapped, and otherwise opens the
 * matching media picker. initViews builds the view model from the intent's type and attaches a
 * PermissionCheckAdapter, which setListener and initData then use, so initViews must run first.
 * Selections made in the pickers come back through ResourseManage's select-change listener, which
 * writes counts and sizes into the fixed adapter rows and recomputes the size and time totals. The
 * send button stores the adapter's selection map in ResourseManage before opening the QR code
 * screen.
 */
package com.eldaren.fileexchange;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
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
import com.cydadex.ad.AdManage;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.exceptions.AppException;
import com.cydadex.library.interfaces.AppResultCallback;
import com.cydadex.library.permission.PermissionCheck;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.utils.DateUtils;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.PermissionsUtils;
import com.cydadex.library.utils.StringUtils;
import com.eldaren.fileexchange.adapter.PermissionCheckAdapter;
import com.eldaren.fileexchange.databinding.ActivityPermissionCheckBinding;
import com.eldaren.fileexchange.dialogs.VipPayDialog;
import com.eldaren.fileexchange.entity.PermissionEntity;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.viewmodel.FilePermissionCheckViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.PermissionCheckViewModelCallBacks;

import java.util.List;

/**
 * Rows are addressed by fixed adapter positions: 0 image, 1 video, 2 music, then 3 contacts, 4 SMS
 * and 5 call log, as the setSelectPosition calls and the select-change listener show.
 */
public class AppPermissionCheckActivity extends MTitleBaseActivity<FilePermissionCheckViewModel, ActivityPermissionCheckBinding> {

    //接收
    public static final int RECEIVE_FILE = 0;
    //发送 ,选择资料
    public static final int SEND_FILE = 1;

    /**
     * Preference key that records whether the same-Wi-Fi hint has already been acknowledged.
     */
    public static final String SWITCH_HINT = "switch_hint";

    /**
     * The type travels under extra "key1" and initViews reads it back with default 0, so a missing
     * extra means RECEIVE_FILE.
     */
    public static void start(Activity context, int type) {
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TOP reuses an existing instance of this screen in the back stack
        // instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key1", type);
        intent.setClass(context, AppPermissionCheckActivity.class);
        context.startActivity(intent);
    }
    /**
     * Media-read, storage-write, contacts, SMS and call log permissions grouped in one array.
     */
    public static String[] writeOrReadPrmissions = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_SMS,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_CALL_LOG};
    /**
     * Used only for the delayed first total refresh; onDestroy clears and nulls it.
     */
    private Handler handler = new Handler();
    public int type = RECEIVE_FILE;

    /**
     * Runs after initViews has created the view model and adapter; the totals refresh is posted
     * 500 ms later, presumably to give init time to fill the rows.
     */
    @Override
    public void initData() {
        getViewModel().init();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onSelectCheckBoxChangeListener.onChange();
            }
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_check;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("资料选择");
        // Read before the view model is built, because FilePermissionCheckViewModel receives the
        // type in its constructor.
        type = getIntent().getIntExtra("key1", 0);
        setViewModel(new FilePermissionCheckViewModel(type));
        PermissionCheckAdapter adapter = new PermissionCheckAdapter();
        getBinding().mMenuList.setAdapter(adapter);
        // The adapter is shared through the view model field, and every listener below reaches it
        // that way, so it must be set before setListener runs.
        getViewModel().mPermissionCheckAdapter = adapter;
    }

    @Override
    protected void setListener() {
        // Registered on the ResourseManage singleton and removed in onDestroy so the singleton
        // does not keep calling into a destroyed activity.
        ResourseManage.getInstance().addSelectChangeListener(onSelectChangeListener);
        getBinding().mMenuList.setOnItemClickListener(onItemClickListener);
        getBinding().btnOpenPermission.setOnClickListener(onClickListener);
        getViewModel().setOnViewModelCallback(mPermissionCheckViewModelCallBacks);
        getViewModel().mPermissionCheckAdapter.setOnSelectCheckBoxChangeListener(onSelectCheckBoxChangeListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter's current selection is copied into ResourseManage first so the next
            // screen sees what was ticked here.
            ArrayMap<Integer, Boolean> selectMap = getViewModel().mPermissionCheckAdapter.getSelectMap();
            ResourseManage.getInstance().setSelectMap(selectMap);
            // On the first send a non-cancelable hint dialog appears; the flag is saved only when
            // "知道了" is pressed, so later sends go straight to the QR screen.
            boolean switchHint = PreferenceUtils.getPrefBoolean(getApplication(), SWITCH_HINT, false);
            if (switchHint) {
                SendQRCodeCreateActivity.start(getActivity(), 5);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                AlertDialog alertDialog = builder.setMessage("请确保新机和旧机在同一WIFI网络中")
                        .setCancelable(false)
                        .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferenceUtils.setPrefBoolean(getApplication(), SWITCH_HINT, true);
                                SendQRCodeCreateActivity.start(getActivity(), 5);
                            }
                        })
                        .show();
            }
        }

    };
    /**
     * Recomputes the total selected size and an estimated send time from the adapter's selection
     * map; it is called by the adapter, by the delayed initData task and after every picker
     * change.
     */
    PermissionCheckAdapter.OnSelectCheckBoxChangeListener onSelectCheckBoxChangeListener = new PermissionCheckAdapter.OnSelectCheckBoxChangeListener() {
        @Override
        public void onChange() {
            ArrayMap<Integer, Boolean> selectMap = getViewModel().mPermissionCheckAdapter.getSelectMap();
            if (selectMap != null) {
                long totalSize = 0;
                // The map's keys are treated as adapter positions 0 to size-1, and each selected
                // row adds its stored file size.
                for (int i = 0; i < selectMap.size(); i++) {
                    if (selectMap.get(i)) {
                        totalSize += getViewModel().mPermissionCheckAdapter.getItem(i).getFileSize();
                    }
                }
                // Estimated seconds are whole megabytes divided by 7, truncated: 100 MB gives 14
                // s, while 3 MB gives 0, which the next check raises to 1 because some data is
                // selected.
                long selectTime = (int) (totalSize / 1024 / 1024) / 7;
                if (selectTime <= 0 && totalSize > 0) {
                    selectTime = 1;
                }
                getBinding().textSendTime.setText(DateUtils.secondToTime((int) selectTime));
                getBinding().textBranchNum.setText(FileUtils.renderFileSize(totalSize));
            }
        }
    };
    /**
     * When the view model reports that not every permission is granted, a plain dialog asks the
     * user to enable them; its button only dismisses it.
     */
    PermissionCheckViewModelCallBacks mPermissionCheckViewModelCallBacks = new PermissionCheckViewModelCallBacks() {
        @Override
        public void onAllFocus(boolean focus) {
            if (!focus) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                AlertDialog alertDialog = builder.setMessage("请开启权限")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        }
    };

    //进入资源界面 /存储信息 / 请求权限
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PermissionEntity mPermission = getViewModel().mPermissionCheckAdapter.getItem(position);
            if (mPermission != null) {
                // The VIP dialog blocks the row only when all three hold: paid VIP is switched on
                // in the ad config, the row is VIP-only and the user is not a VIP.
                if (AdManage.getAdManage().getConfigAd().isPayVip() && mPermission.isVip() && !UserManage.getInstance().isVipUser()) {
                    VipPayDialog.showVipDialog(getActivity(), mPermission.getPermissionName());
                    return;
                }
                //未授权 -- 请求
                if (!mPermission.isFocus()) {
                    //已拒绝过,提示前往系统设置开启
                    if (PermissionCheck.PermissionValidation(getActivity(), mPermission.getPermissionItem()[0])) {
                        PermissionCheck.PermissionRefuseDilaog(getActivity(), "禁止" + StringUtils.getAppName(getApplication()) + "的【" + mPermission.getPermissionName() + "权限】后将会出现无法传输" + mPermission.getPermissionName() + "的问题，是否前往设置中开启【" + mPermission.getPermissionName() + "权限】");
                        isToSystemPermissionSetting = true;
                    } else {
                        XXPermissions.with(getActivity())
                                .permission(mPermission.getPermissionItem())
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        updateAddressbookInfo(mPermission);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // Only the row's first permission is marked, the same one
                                        // the validation check above reads on the next tap.
                                        PermissionCheck.markingPermissionApply(getActivity(), mPermission.getPermissionItem()[0]);
                                    }
                                });
                    }
                } else {
                    // Granted rows are routed by their display name; only the three media names
                    // open a picker, so tapping a granted contacts, SMS or call log row does
                    // nothing here.
                    String permissionName = mPermission.getPermissionName();
                    if (permissionName.equals("图片")) {
                        //图片
                        FileLocalImageListActivity.start(getActivity());
                    } else if (permissionName.equals("视频")) {
                        //视频
                        FileLocalVideoListActivity.start(getActivity());
                    } else if (permissionName.equals("音乐")) {
                        //音乐
                        FileLocalMusicListActivity.start(getActivity());
                    }
                }
            }
        }
    };

    //系统授权设置界面未设置返回
    private boolean isToSystemPermissionSetting = false;


    ResourseManage.OnSelectChangeListener onSelectChangeListener = new ResourseManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Any exception thrown while updating, for example when the adapter has fewer rows
            // than the fixed index, is swallowed and the refresh for that change is skipped.
            try {
                if (fte == FileTypeEnum.music) {
                    PermissionEntity permissionEntity = getViewModel().mPermissionCheckAdapter.getItem(2);
                    permissionEntity.setSelectNum(ResourseManage.getInstance().getSelectMusicLists().size());
                    permissionEntity.setFileSize(ResourseManage.getInstance().getSelectMusicSize());
                } else if (fte == FileTypeEnum.video) {
                    PermissionEntity permissionEntity = getViewModel().mPermissionCheckAdapter.getItem(1);
                    permissionEntity.setFileSize(ResourseManage.getInstance().getSelectVideoSize());
                    permissionEntity.setSelectNum(ResourseManage.getInstance().getSelectVideoLists().size());
                } else if (fte == FileTypeEnum.image) {
                    PermissionEntity permissionEntity = getViewModel().mPermissionCheckAdapter.getItem(0);
                    permissionEntity.setFileSize(ResourseManage.getInstance().getSelectImageSize());
                    permissionEntity.setSelectNum(ResourseManage.getInstance().getSelectImageLists().size());
                }
                // Totals are recomputed before notifyDataSetChanged, so the header and the list
                // show the same new counts.
                onSelectCheckBoxChangeListener.onChange();
                getViewModel().mPermissionCheckAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    };

    //请求权限获取通讯录 /短信 /通讯记录
    private void updateAddressbookInfo(PermissionEntity mPermission) {
        // Each branch asks ResourseManage to count its records asynchronously; on success the
        // count becomes both the selected and the total number, the row is selected at its fixed
        // position and the view model is told to refresh it. On error the row is left unchanged.
        if (mPermission.getPermissionName().equals("短信息")) {
            try {
                Uri SMS_INBOX = Uri.parse("content://sms/");
                ContentResolver cr = getContentResolver();
                String[] projection = new String[]{"_id", "address",
                        "body", "date", "type"};
                Cursor cur = cr.query(SMS_INBOX, projection, null, null,
                        null);
                if (cur != null) {
                    cur.close();
                }
                // For SMS the row is marked granted before the count arrives, whereas the contacts
                // and call log branches set it inside onSuccess.
                mPermission.setFocus(true);
                ResourseManage.getInstance().getSmsListCallBack(new AppResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer obj) {
                        mPermission.setSelectNum(obj);
                        mPermission.setTotalNum(obj);

                        // Size is the record count plus 1224, so 50 messages give 1274, which is
                        // what the totals listener then adds up.
                        mPermission.setFileSize(mPermission.getTotalNum() + 1224);
                        getViewModel().setSelectPosition(4, true);
                        getViewModel().updatePermission(mPermission);
                    }

                    @Override
                    public void onError(AppException throwable) {

                    }
                });
            } catch (Exception e) {
                System.out.println("");
            }
        } else if (mPermission.getPermissionName().equals("联系人")) {
            ResourseManage.getInstance().getContactRecordCallBack(new AppResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer obj) {
                    mPermission.setSelectNum(obj);
                    mPermission.setTotalNum(obj);
                    mPermission.setFileSize(mPermission.getTotalNum() + 1224);
                    getViewModel().setSelectPosition(3, true);
                    mPermission.setFocus(true);
                    getViewModel().updatePermission(mPermission);
                }

                @Override
                public void onError(AppException throwable) {
                }
            });
        }
        // A separate if rather than else-if, but the names differ, so at most one branch runs for
        // a given row.
        if (mPermission.getPermissionName().equals("通话记录")) {
            ResourseManage.getInstance().getCallListCallBack(new AppResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer obj) {
                    mPermission.setSelectNum(obj);
                    mPermission.setTotalNum(obj);
                    mPermission.setFileSize(mPermission.getTotalNum() + 1224);
                    getViewModel().setSelectPosition(5, true);
                    mPermission.setFocus(true);
                    getViewModel().updatePermission(mPermission);
                }

                @Override
                public void onError(AppException throwable) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ResourseManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
        // Removing pending callbacks stops the 500 ms refresh from running against a destroyed
        // activity; nulling the handler afterwards leaves it unusable.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }


    //系统权限监听
    @Override
    protected void onResume() {
        super.onResume();
        //系统权限返回
        if (isToSystemPermissionSetting) {
            isToSystemPermissionSetting = false;
            // Starts at position 3, so only the contacts, SMS and call log rows, the ones
            // updateAddressbookInfo handles, are re-checked.
            for (int i = 3; i < getViewModel().mPermissionCheckAdapter.getCount(); i++) {
                PermissionEntity item = getViewModel().mPermissionCheckAdapter.getItem(i);
                if (!item.isFocus()) {
                    if (PermissionsUtils.lacksPermissions(getApplication(), item.getPermissionItem())) {
                        item.setFocus(true);
                        updateAddressbookInfo(item);
                    }
                }

            }
        }
    }
}
