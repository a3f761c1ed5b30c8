/*
 * Main screen with a three-tab bottom bar (recent, management, mine). Each tab is a fragment
 * created on first use and then shown or hidden inside container R.id.vp. Storage access is
 * tracked in isSdCardPermission: it is checked in initUiViews, rechecked in onResume until
 * granted, and set by the request in showPermissionDialog. Whenever it becomes true,
 * HdResourseManage loads its resource list. Tab 0 needs that permission, so the tab listener sends
 * the user back to tab 1 and prompts. onResume can also schedule a rating dialog 3500 ms later,
 * and Back must be pressed twice within 2000 ms to exit.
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
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityTwoMainBinding;
import com.renrifen.switcher.fragment.HDRecentFileFragmente;
import com.renrifen.switcher.fragment.HDSettingHdFragment;
import com.renrifen.switcher.fragment.TwoAPPManageHdFragment;
import com.irozon.sneaker.Sneaker;
import com.luozm.captcha.dialog.SlideVerifyDialog;
import com.landerex.hdads.AdHdManage;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.permission.PermissionCheck;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.IntentUtils;
import com.landerex.lib.utils.PermissionsUtils;
import com.landerex.lib.utils.StringUtils;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.util.List;

public class MainThreeActivity extends MHdTitleHdBaseActivity<BaseViewModel, ActivityTwoMainBinding> {

    /**
     * Plain launch with no extras; LaunchActivity calls it and then finishes itself.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainThreeActivity.class);
        activity.startActivity(intent);
    }

    private FragmentManager mFragmentManager;
    /**
     * Becomes true from the initial check, a resume recheck or a granted request, and nothing in
     * this class sets it back to false.
     */
    private boolean isSdCardPermission = false;


    private final String SWITCH_HINT = "switch_hint";
    /**
     * Preference key set to true once the user answers the rating dialog with either button, which
     * stops onResume from scheduling it again.
     */
    private final String SHARE_STATE = "share_state";
    private Handler handler = new Handler();

    /**
     * The same array is used both for the granted check and for the runtime request.
     */
    String[] permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void initUiData() {
        // Without permission, loading waits until onResume's recheck or a granted request sets the
        // flag.
        if (isSdCardPermission) {
            HdResourseManage.getInstance().initHdAllResourseList();
        }

        // Index 1 (management) matches the bottom bar's first selected position set in
        // initFragments.
        selectFragment(1);
        // The ad configuration's isVerifyDialog flag is passed to the slide verification dialog;
        // its listener's verifyPass does nothing.
        SlideVerifyDialog dialog = new SlideVerifyDialog(this, AdHdManage.getAdManage().getConfigAd().isVerifyDialog(), new SlideVerifyListener());
        dialog.showDialog();
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_two_main;
    }

    @Override
    protected void initUiViews() {
        isSdCardPermission = PermissionsUtils.isGrantedPermissions(getApplication(), permissions);
        setHdViewModel(new BaseViewModel());
        initFragments();
    }

    private void initFragments() {
        mFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, FragmentManager restores the earlier fragments. Binding
        // them back to the fields stops selectFragment from adding a second copy of a tab.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof HDRecentFileFragmente) {
                mHDRecentFileFragmente = (HDRecentFileFragmente) fragment;
            } else if (fragment instanceof TwoAPPManageHdFragment) {
                mAPPManageFragment = fragment;
            } else if (fragment instanceof HDSettingHdFragment) {
                mHDSettingFragment = (HDSettingHdFragment) fragment;
            }
        }
        // The order of items sets the positions used by the tab listener and selectFragment: 0
        // recent, 1 management, 2 mine.
        getBinding().bnve.addItem(
                new BottomNavigationItem(R.mipmap.menu_zuijing_icon, "最近")
                        .setActiveColorResource(com.landerex.lib.R.color.theme_color)
                        .setInActiveColorResource(com.landerex.lib.R.color.color_909090))
                .addItem(new BottomNavigationItem(R.mipmap.hdmenu_manage_icon, "管理")
                        .setActiveColorResource(com.landerex.lib.R.color.theme_color)
                        .setInActiveColorResource(com.landerex.lib.R.color.color_909090))
                .addItem(new BottomNavigationItem(R.mipmap.hdmenu_my_icon, "我的")
                        .setActiveColorResource(com.landerex.lib.R.color.theme_color)
                        .setInActiveColorResource(com.landerex.lib.R.color.color_909090));

        // The first selected position must be set before initialise for it to take effect.
        getBinding().bnve.setFirstSelectedPosition(1);
        getBinding().bnve.initialise();

    }

    @Override
    protected void setUiListener() {
        getBinding().bnve.setTabSelectedListener(mOnTabSelectedListener);
    }

    BottomNavigationBar.OnTabSelectedListener mOnTabSelectedListener = new BottomNavigationBar.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            // Only the recent tab is gated. Without storage permission the bar is reselected to
            // management and the explanation dialog is shown instead of switching tabs.
            if (!isSdCardPermission && position == 0) {
                getBinding().bnve.selectTab(1);
                showPermissionDialog("最近需要获取手机存储权限，查找并显示文件信息，请开启后重试", "存储权限使用说明", "供用户查看最近的文件和预览编辑");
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

    private HDRecentFileFragmente mHDRecentFileFragmente = null;
    private HDSettingHdFragment mHDSettingFragment = null;
    private Fragment mAPPManageFragment = null;

    /**
     * Relies on mFragmentManager, which initFragments assigns. Every existing tab fragment is
     * hidden, then only the requested one is added (first time) or shown, all in one commit, so at
     * most one tab is visible. A position outside 0–2 hides everything and shows nothing.
     */
    private void selectFragment(int position) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideAllFragment(transaction);
        switch (position) {
            case 0:
                setHdStatusBar(com.landerex.lib.R.color.layout_bg, true);
                if (mHDRecentFileFragmente == null) {
                    mHDRecentFileFragmente = HDRecentFileFragmente.getNewFragment();
                    transaction.add(R.id.vp, mHDRecentFileFragmente);
                } else {
                    transaction.show(mHDRecentFileFragmente);
                }
                break;
            case 1:
                setHdStatusBar(com.landerex.lib.R.color.layout_bg, true);
                if (mAPPManageFragment == null) {
                    mAPPManageFragment = TwoAPPManageHdFragment.getNewFragment();
                    transaction.add(R.id.vp, mAPPManageFragment);
                } else {
                    transaction.show(mAPPManageFragment);
                }
                break;
            case 2:
                // The mine tab uses a white status bar; the other two use the layout background
                // colour.
                setHdStatusBar(com.landerex.lib.R.color.white, true);
                if (mHDSettingFragment == null) {
                    mHDSettingFragment = HDSettingHdFragment.getNewFragment();
                    transaction.add(R.id.vp, mHDSettingFragment);
                } else {
                    transaction.show(mHDSettingFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    private void hideAllFragment(FragmentTransaction transaction) {
        if (mHDRecentFileFragmente != null) {
            transaction.hide(mHDRecentFileFragmente);
        }
        if (mAPPManageFragment != null) {
            transaction.hide(mAPPManageFragment);
        }
        if (mHDSettingFragment != null) {
            transaction.hide(mHDSettingFragment);
        }
    }

    public boolean isSdCardPermission() {
        return isSdCardPermission;
    }

    public void showPermissionDialog(String message, String title, String hintMessage) {
        // If PermissionValidation reports true for READ_MEDIA_IMAGES (the permission onDenied
        // marks), only the dialog pointing to settings is shown. Otherwise an explanation dialog
        // leads to the runtime request.
        if (PermissionCheck.PermissionValidation(getActivity(), Manifest.permission.READ_MEDIA_IMAGES)) {
            PermissionCheck.PermissionRefuseDialog(getActivity(), "禁止" + StringUtils.getAppName(getApplication()) + "的【存储权限】后将会出现无法浏览手机上文件和文件无法传输的问题，是否前往设置中开启【存储权限】");
        } else {
            // The banner is created outside the button handler so the confirm click can show it
            // and both permission callbacks can hide the same instance.
            Sneaker mSneaker = Sneaker.with(getActivity());
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // autoHide(false) keeps the usage explanation on screen while the
                            // system permission prompt is open.
                            mSneaker.setTitle(title)
                                    .autoHide(false)
                                    .setMessage(hintMessage)
                                    .sneakWarning();
                            XXPermissions.with(getActivity()).permission(permissions).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    mSneaker.hide();
                                    // The flag is set before loading so tab 0 becomes usable at
                                    // once; the all parameter is not checked.
                                    isSdCardPermission = true;
                                    HdResourseManage.getInstance().initHdAllResourseList();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    mSneaker.hide();
                                    // Marking the denial changes what PermissionValidation reports
                                    // on later calls.
                                    PermissionCheck.markingPermissionApply(getActivity(), Manifest.permission.READ_MEDIA_IMAGES);
                                    ToastUtils.showToast("开启失败!");
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    /**
     * Holds the current rating dialog. The runnable dismisses any earlier one before creating a
     * new one, so only one is referenced at a time.
     */
    private AlertDialog dialog = null;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            // Moving the share count off 1 means later onResume calls no longer match its == 1
            // check, even before the user answers.
            HdBaseApplication.getApp().setShareCount(2, 0);

            dialog = new AlertDialog.Builder(getActivity()).create();
            // Not cancelable, so the user must pick a button, and both buttons set SHARE_STATE.
            dialog.setCancelable(false);
            dialog.setMessage("请给《" + getString(R.string.app_name) +
                    "》一个5星好评吧!犒劳我们几个月的熬夜 ≧◇≦");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "去评价", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the app's store listing by package name.
                    IntentUtils.goAppShop(getActivity(), getPackageName(), "");
                    PreferenceUtils.setPrefBoolean(getActivity(), SHARE_STATE, true);
                    MainThreeActivity.this.dialog = null;
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining also resets the share count to 0.
                    HdBaseApplication.getApp().setShareCount(0, 0);
                    PreferenceUtils.setPrefBoolean(getActivity(), SHARE_STATE, true);
                    MainThreeActivity.this.dialog = null;
                }
            });
            dialog.show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Runs only when the share count is exactly 1 and no earlier answer is stored. Removing
        // pending callbacks before posting means repeated resumes within 3500 ms leave only one
        // scheduled dialog.
        if (HdBaseApplication.getApp().getShareCount() == 1) {
            if (!PreferenceUtils.getPrefBoolean(getActivity(), SHARE_STATE, false)) {
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 3500);
            }
        }

        // Rechecked on every resume until granted, so permission granted in system settings is
        // picked up on return.
        if (!isSdCardPermission) {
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

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first press, or any press more than 2000 ms after the last one, shows a toast and
        // consumes the event. Because firstTime starts at 0, the first press always hits this
        // branch. Example: press at 10000 ms gives a toast; press at 11500 ms gives a 1500 ms gap,
        // which is ≤ 2000, so the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                firstTime = secondTime;
                return true;
            }
            // After finish, the event still falls through to the superclass handler.
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    private long firstTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * A static nested class, so the dialog's listener holds no reference to the activity.
     */
    static class SlideVerifyListener implements SlideVerifyDialog.OnSlideVerifyListener {
        SlideVerifyListener() {

        }

        @Override
        public void verifyPass() {
        }
    }

    @Override
    public boolean isCreateTitle() {
        return false;
    }
}
