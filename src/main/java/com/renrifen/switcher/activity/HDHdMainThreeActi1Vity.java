/*
 * Hosts three fragments behind a bottom navigation bar and switches between them by hiding every
 * known fragment, then showing or adding the chosen one in one transaction. On view setup it picks
 * up fragments the FragmentManager already holds, builds the bar and shows the privacy dialog
 * until agreement is saved. initUiData then opens tab 1. The storage permission flag is refreshed
 * in onResume; it blocks tab 0 and starts loading the resource list. onResume also posts a delayed
 * rating prompt on the shared handler, which onDestroy clears.
 */
package com.renrifen.switcher.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.renrifen.switcher.R;
import com.renrifen.switcher.application.HDSwitcherApplicationHd;
import com.renrifen.switcher.databinding.ActivityTwoMainBinding;
import com.renrifen.switcher.fragment.HDRecentFileFragmente;
import com.renrifen.switcher.fragment.HDSettingHdFragment;
import com.renrifen.switcher.fragment.TwoAPPManageHdFragment;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.IntentUtils;
import com.landerex.lib.utils.PermissionsUtils;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.privacyagreement.PrivacyDialog;

public class HDHdMainThreeActi1Vity extends MHdTitleHdBaseActivity<BaseViewModel, ActivityTwoMainBinding> {

    private FragmentManager mFragmentManager;
    private final String PRIVACY = "privacy";
    /**
     * Starts false, so tab 0 is refused until onResume finds the permissions granted. Once true it
     * is never checked again, because onResume only re-tests while it is false.
     */
    private boolean isSdCardPermission = false;
    /**
     * The storage permissions that tab 0 and resource loading wait for.
     */
    String[] permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final String SWITCH_HINT = "switch_hint";
    private final String SHARE_STATE = "share_state";
    /**
     * Bound to the looper of the thread that builds the activity. It only carries the rating
     * prompt runnable, and onDestroy sets it to null.
     */
    private Handler handler = new Handler();
    private PrivacyDialog mPrivacyDialog = null;
    private AlertDialog dialog = null;
    private HDRecentFileFragmente mHDRecentFileFragmente = null;
    private HDSettingHdFragment mHDSettingFragment = null;
    private Fragment mAPPManageFragment = null;

    /**
     * Reacts to the privacy dialog shown by serviceAgreement. Declining closes this activity, and
     * agreeing records the choice so the dialog is not shown again.
     */
    PrivacyDialog.OnPrivacyBtnClickListener onPrivacyBtnClickListener = new PrivacyDialog.OnPrivacyBtnClickListener() {
        @Override
        public void onNotAgree() {
            // 不同意用户协议，app直接退出
            finish();
        }

        @Override
        public void onAgree() {
            // 同意用户协议，保存状态并进行初始化
            PreferenceUtils.setPrefBoolean(getApplication(), PRIVACY, true);
            HDSwitcherApplicationHd.getSwitcherApplication().agreeHdPrivacyPolicy();
        }
    };

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HDHdMainThreeActi1Vity.class);
        activity.startActivity(intent);
    }


    @Override
    public void initUiData() {
        // Loads resources here only if onResume has already seen the permissions granted.
        // Otherwise onResume does the loading once they are granted.
        if (isSdCardPermission) {
            HdResourseManage.getInstance().initHdAllResourseList();
        }
        // Position 1 matches setFirstSelectedPosition(1), so the bar's highlight and the visible
        // fragment agree at start.
        selectFragment(1);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_two_main;
    }

    @Override
    protected void initUiViews() {
        setHdViewModel(new BaseViewModel());
        initFragments();
        serviceAgreement();
    }

    @Override
    public boolean isCreateTitle() {
        return false;
    }

    private void serviceAgreement() {
        // Defaults to false, so on a first launch, with nothing stored, the dialog is shown.
        boolean privacyCheck = PreferenceUtils.getPrefBoolean(getApplication(), PRIVACY, false);
        if (!privacyCheck) {
            mPrivacyDialog = new PrivacyDialog(this);
            // 设置回调
            mPrivacyDialog.setOnPrivacyBtnClickListener(onPrivacyBtnClickListener);
            // 显示隐私政策对话框
            mPrivacyDialog.show();
        }
    }

    private void initFragments() {
        mFragmentManager = getSupportFragmentManager();
        // After the activity is recreated the FragmentManager already holds restored fragments.
        // Reusing them keeps selectFragment from adding a second copy of the same tab on top.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof HDRecentFileFragmente) {
                mHDRecentFileFragmente = (HDRecentFileFragmente) fragment;
            } else if (fragment instanceof TwoAPPManageHdFragment) {
                mAPPManageFragment = fragment;
            } else if (fragment instanceof HDSettingHdFragment) {
                mHDSettingFragment = (HDSettingHdFragment) fragment;
            }
        }
        //set bnve
        getBinding().bnve.addItem(new BottomNavigationItem(R.mipmap.menu_zuijing_icon, "最近")
                .setActiveColorResource(com.landerex.lib.R.color.theme_color)
                .setInActiveColorResource(com.landerex.lib.R.color.color_909090))
                .addItem(new BottomNavigationItem(R.mipmap.hdmenu_manage_icon, "管理")
                        .setActiveColorResource(com.landerex.lib.R.color.theme_color)
                        .setInActiveColorResource(com.landerex.lib.R.color.color_909090))
                .addItem(new BottomNavigationItem(R.mipmap.hdmenu_my_icon, "我的")
                        .setActiveColorResource(com.landerex.lib.R.color.theme_color)
                        .setInActiveColorResource(com.landerex.lib.R.color.color_909090));
        // The items must all be added before initialise, which builds the bar with tab 1
        // highlighted.
        getBinding().bnve.setFirstSelectedPosition(1).initialise();
    }

    @Override
    protected void setUiListener() {
        getBinding().bnve.setTabSelectedListener(mOnTabSelectedListener);
    }

    BottomNavigationBar.OnTabSelectedListener mOnTabSelectedListener = new BottomNavigationBar.OnTabSelectedListener() {

        @Override
        public void onTabSelected(int position) {
            // Without storage permission, tab 0 is refused with an explanation, and the bar is
            // moved back to tab 1 instead of switching.
            if (!isSdCardPermission && position == 0) {
                showPermissionDialog("最近需要获取手机存储权限，查找并显示文件信息，请打启后重试");
                getBinding().bnve.selectTab(1);
                return;
            }
            selectFragment(position);
        }

        @Override
        public void onTabUnselected(int position) {

        }

        @Override
        public void onTabReselected(int position) {

        }
    };

    /**
     * Every existing fragment is hidden first, so exactly one tab is visible after the commit. A
     * fragment is created and added only the first time its tab is chosen, and shown later. A
     * position outside 0 to 2 just hides everything.
     */
    private void selectFragment(int position) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        hideAllFragment(fragmentTransaction);
        switch (position) {
            case 0:
                setHdStatusBar(com.landerex.lib.R.color.layout_bg,true);
                if (mHDRecentFileFragmente == null) {
                    mHDRecentFileFragmente = HDRecentFileFragmente.getNewFragment();
                    fragmentTransaction.add(R.id.vp, mHDRecentFileFragmente);
                } else {
                    fragmentTransaction.show(mHDRecentFileFragmente);
                }
                break;
            case 1:
                setHdStatusBar(com.landerex.lib.R.color.layout_bg,true);
                if (mAPPManageFragment == null) {
                    mAPPManageFragment = TwoAPPManageHdFragment.getNewFragment();
                    fragmentTransaction.add(R.id.vp, mAPPManageFragment);
                } else {
                    fragmentTransaction.show(mAPPManageFragment);
                }
                break;
            case 2:
                // Tab 2 uses a white status bar, while tabs 0 and 1 use layout_bg.
                setHdStatusBar(com.landerex.lib.R.color.white,true);
                if (mHDSettingFragment == null) {
                    mHDSettingFragment = HDSettingHdFragment.getNewFragment();
                    fragmentTransaction.add(R.id.vp, mHDSettingFragment);
                } else {
                    fragmentTransaction.show(mHDSettingFragment);
                }
                break;
        }
        // commit is applied asynchronously by the FragmentManager, not at this line.
        fragmentTransaction.commit();
    }

    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (mHDRecentFileFragmente != null) {
            fragmentTransaction.hide(mHDRecentFileFragmente);
        }
        if (mAPPManageFragment != null) {
            fragmentTransaction.hide(mAPPManageFragment);
        }
        if (mHDSettingFragment != null) {
            fragmentTransaction.hide(mHDSettingFragment);
        }
    }

    public boolean isSdCardPermission() {
        return isSdCardPermission;
    }

    /**
     * Both buttons only close the dialog and no permission request is made here.
     * isSdCardPermission changes only when onResume later finds the permissions granted.
     */
    public void showPermissionDialog(String content) {
        new AlertDialog.Builder(this).setMessage(content).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();
    }

    /**
     * Builds the rating prompt. Any dialog still held is dismissed first, so at most one prompt is
     * held at a time. The dialog cannot be cancelled, so it closes only through one of its two
     * buttons.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            HdBaseApplication.getApp().setShareCount(2, 0);
            dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setCancelable(false);
            dialog.setMessage("请给我们一个5星好评吧!犒劳我们几个月的熬夜 ≧◇≦");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "去评价", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    IntentUtils.goAppShop(getActivity(), getPackageName(), "");
                    // Saving SHARE_STATE as true makes the check in onResume fail from then on, so
                    // the prompt is not posted again.
                    PreferenceUtils.setPrefBoolean(getActivity(), SHARE_STATE, true);
                    dialog = null;
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Declining resets the application's share count. The prompt is posted again
                    // only once getShareCount returns 1 once more.
                    HdBaseApplication.getApp().setShareCount(0, 0);
                    dialog = null;
                }
            });
            dialog.show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The prompt is posted only when the share count is 1 and no rating was recorded.
        // removeCallbacks comes first, so several resumes within 3500 ms still leave a single
        // pending prompt.
        if (HdBaseApplication.getApp().getShareCount() == 1) {
            if (!PreferenceUtils.getPrefBoolean(getActivity(), SHARE_STATE, false)) {
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 3500);
            }
        }

        if (!isSdCardPermission) {
            // This is re-checked on every resume while not yet granted, so permissions granted
            // elsewhere are picked up when the user returns.
            isSdCardPermission = PermissionsUtils.isGrantedPermissions(getApplication(), permissions);
            if (isSdCardPermission) {
                HdResourseManage.getInstance().initHdAllResourseList();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Starting at 0 means the first back press always shows the toast, because the current time
     * minus 0 is far above 2000.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        /*只监听返回键*/
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            /*如果两次按键时间间隔大于2000毫秒，则不退出*/
            long secondTime = System.currentTimeMillis();
            // For example, a press at 10000 ms shows the toast. A second press at 11500 ms differs
            // by 1500 and closes the activity. A second press at 13000 ms differs by 3000, so it
            // shows the toast again and becomes the new firstTime.
            if (secondTime - firstTime > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                /*更新firstTime*/
                firstTime = secondTime;
                return true;
            } else {
                // After finish the method still falls through to super.onKeyUp rather than
                // returning true.
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) drops everything queued on the handler, so the pending
        // prompt cannot run against a destroyed activity.
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
