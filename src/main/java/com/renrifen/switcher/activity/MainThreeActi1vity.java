/*
 * Hosts a bottom navigation bar with three tabs (recent, manage, mine) and swaps three lazily
 * created fragments in one container, starting on the manage tab. On first run it shows a privacy
 * dialog until the choice is stored in preferences. onResume fills isSdCardPermission from
 * PermissionsUtils.lacksPermissions and, once it is true, loads the resource lists through
 * ResourseManage. The same flag makes the tab listener refuse the recent tab. onResume can also
 * schedule a delayed rating prompt on the shared handler, and onDestroy drops that callback. A
 * back press must be repeated within two seconds to finish the activity.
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
import com.renrifen.switcher.application.SwitcherApplication;
import com.renrifen.switcher.databinding.ActivityTwoMainBinding;
import com.renrifen.switcher.fragment.RecentFileFragmente;
import com.renrifen.switcher.fragment.SettingFragment;
import com.renrifen.switcher.fragment.TwoAPPManageFragment;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.utils.IntentUtils;
import com.cydadex.library.utils.PermissionsUtils;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.privacyagreement.PrivacyDialog;

//设计：最下底部三个页面 ，最近，管理，我的
public class MainThreeActi1vity extends MTitleBaseActivity<ViewModel, ActivityTwoMainBinding> {
    //选隐私协议
    private final String PRIVACY = "privacy";
    /**
     * Set in onResume once the storage permissions are granted. While it is false, initData skips
     * loading the resource lists and the recent tab is refused.
     */
    private boolean isSdCardPermission =false;
    /**
     * Checked as one set in onResume, and the result is stored in isSdCardPermission: three media
     * read permissions plus the write permission.
     */
    String[] permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final String SWITCH_HINT = "switch_hint";
    private final String SHARE_STATE = "share_state";

    /**
     * Assigned in initFragments; selectFragment dereferences it, so it must be set before the
     * first selectFragment call.
     */
    private FragmentManager mFragmentManager;

    /**
     * Built during construction, so it posts to the looper of the thread creating the activity; it
     * carries only the delayed rating prompt and is nulled in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Holds the privacy dialog after serviceAgreement returns; it stays null when agreement was
     * already stored.
     */
    private PrivacyDialog mPrivacyDialog = null;

    /**
     * The rating dialog currently built; the runnable dismisses a stale one before creating
     * another, and both dialog buttons reset it to null.
     */
    private AlertDialog dialog = null;

    //切换的Fragment
    private RecentFileFragmente mRecentFileFragmente = null;
    /**
     * Each fragment stays null until its tab is first selected; selectFragment then adds it to
     * R.id.vp once and only hides or shows it afterwards, so its state survives tab switches.
     */
    private SettingFragment mSettingFragment = null;
    private Fragment mAPPManageFragment = null;

    //进入
    public static void start(Activity activity) {
        // Explicit intent with the caller as context and no extras.
        Intent intent = new Intent();
        intent.setClass(activity, MainThreeActi1vity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        //当SD卡有权限后初始化所有资源文件
        if (isSdCardPermission ) {
            // While the flag is still false, loading is left to onResume, which loads the lists
            // when the check turns the flag true.
            ResourseManage.getInstance().initAllResourseList();
        }
        //设置默认的页面
        selectFragment(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_main;
    }

    @Override
    protected void initViews() {
        setViewModel(new ViewModel());

        // The navigation bar is built before the privacy check, so it exists even while the dialog
        // covers the screen.
        initFragments();
        serviceAgreement();

    }

    private void serviceAgreement(){
        // The preference defaults to false, so the dialog appears on every launch until onAgree
        // stores true; onNotAgree stores nothing, so the dialog returns next time.
        if (!PreferenceUtils.getPrefBoolean(getApplication(), PRIVACY, false)) {
            mPrivacyDialog = new PrivacyDialog(this);
            mPrivacyDialog.setOnPrivacyBtnClickListener(onPrivacyBtnClickListener);
            mPrivacyDialog.show();

        }
    }
    private void initFragments() {
        // The order of the three items fixes the tab positions 0 recent, 1 manage, 2 mine, which
        // must match the cases in selectFragment and the position 0 check in the tab listener; the
        // first selected position 1 matches the default page chosen in initData.
        mFragmentManager = getSupportFragmentManager();
        ((ActivityTwoMainBinding)getBinding()).bnve.addItem(new BottomNavigationItem(R.mipmap.menu_zuijing_icon, "最近").setActiveColorResource(com.cydadex.library.R.color.theme_color).setInActiveColorResource(com.cydadex.library.R.color.color_909090))
                .addItem(new BottomNavigationItem(R.mipmap.menu_manage_icon, "管理").setActiveColorResource(com.cydadex.library.R.color.theme_color).setInActiveColorResource(com.cydadex.library.R.color.color_909090))
                .addItem(new BottomNavigationItem(R.mipmap.menu_my_icon, "我的").setActiveColorResource(com.cydadex.library.R.color.theme_color).setInActiveColorResource(com.cydadex.library.R.color.color_909090));

        ((ActivityTwoMainBinding)getBinding()).bnve.setFirstSelectedPosition(1);
        ((ActivityTwoMainBinding)getBinding()).bnve.initialise();
    }


    @Override
    protected void setListener() {
        ((ActivityTwoMainBinding)getBinding()).bnve.setTabSelectedListener(mOnTabSelectedListener);
    }

    PrivacyDialog.OnPrivacyBtnClickListener onPrivacyBtnClickListener = new PrivacyDialog.OnPrivacyBtnClickListener() {
        @Override
        public void onNotAgree() {
            // Refusing closes only this activity and leaves the preference false.
            MainThreeActi1vity.this.finish();
        }

        @Override
        public void onAgree() {
            //记录用户已同意隐私协议
            PreferenceUtils.setPrefBoolean(getApplication(), PRIVACY, true);
            //回调SwitcherApplication类完成一些初始化
            SwitcherApplication.getSwitcherApplication().agreePrivacyPolicy();
        }
    };
    BottomNavigationBar.OnTabSelectedListener mOnTabSelectedListener = new BottomNavigationBar.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            // Without the flag the recent tab is refused: a hint dialog is shown and the bar is
            // moved back to the manage tab, so the recent fragment is never created.
            if (!isSdCardPermission && position==0){
                showPermissionDialog("最近需要获取手机存储权限，查找并显示文件信息，请打启后重试");
                ((ActivityTwoMainBinding)getBinding()).bnve.selectTab(1);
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

    private void selectFragment(int position) {
        // One transaction per switch: every fragment already added is hidden, then the target is
        // added on first use or shown otherwise, and a single commit applies both steps. Example:
        // picking 2 after 1 hides the manage fragment and adds a new SettingFragment; picking 1
        // again hides that and shows the existing manage fragment.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideAllFragment(transaction);

        switch (position) {
            case 0:
                // The recent and manage tabs use the layout background colour for the status bar,
                // the mine tab uses white.
                setStatusBar(com.cydadex.library.R.color.layout_bg, true);
                if (null == mRecentFileFragmente) {
                    mRecentFileFragmente = RecentFileFragmente.getNewFragment();
                    transaction.add(R.id.vp, mRecentFileFragmente);
                } else {
                    transaction.show(mRecentFileFragmente);
                }
                break;


            case 1:
                setStatusBar(com.cydadex.library.R.color.layout_bg, true);
                if (null == mAPPManageFragment) {
                    mAPPManageFragment = TwoAPPManageFragment.getNewFragment();
                    transaction.add(R.id.vp, mAPPManageFragment);
                } else {
                    transaction.show(mAPPManageFragment);
                }
                break;
            case 2:
                setStatusBar(com.cydadex.library.R.color.white, true);
                if (null == mSettingFragment) {
                    mSettingFragment = SettingFragment.getNewFragment();
                    transaction.add(R.id.vp, mSettingFragment);
                } else {
                    transaction.show(mSettingFragment);
                }
                break;
            // A position outside 0 to 2 still commits, leaving every fragment hidden.
            default:
                break;
        }

        transaction.commit();
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        // Only fragments already created can be hidden; the null checks skip tabs that were never
        // opened.
        if (null != mRecentFileFragmente) {
            transaction.hide(mRecentFileFragmente);
        }

        if (null != mAPPManageFragment) {
            transaction.hide(mAPPManageFragment);
        }

        if (null != mSettingFragment) {
            transaction.hide(mSettingFragment);
        }

    }

    /**
     * Read access to the permission flag for code outside the activity.
     */
    public boolean isSdCardPermission() {
        return isSdCardPermission;
    }

    public void showPermissionDialog(final String message) {
        // Both button handlers are empty; an AlertDialog dismisses itself on a button click, so
        // the dialog only informs.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    @Override
    public boolean isCreateTitle() {
        return false;
    }

    //弹出好评提示对话框
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // A dialog left from an earlier run is dismissed before the reference is replaced.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            //设置值，下次已经启动便不弹出
            BaseApplication.getApp().setShareCount(2, 0);
            dialog = new AlertDialog.Builder(getActivity()).create();
            // Not cancelable, so back or an outside touch cannot close it; one of the two buttons
            // must be chosen.
            dialog.setCancelable(false);
            dialog.setMessage("请给我们一个5星好评吧!犒劳我们几个月的熬夜 ≧◇≦");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "去评价", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Opens the store page for this package, then stores SHARE_STATE true, which
                    // stops onResume from scheduling the prompt again.
                    IntentUtils.goAppShop(getActivity(), getPackageName(), "");

                    PreferenceUtils.setPrefBoolean(getActivity(), SHARE_STATE, true);

                    MainThreeActi1vity.this.dialog = null;
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining resets the share count instead of setting SHARE_STATE.
                    BaseApplication.getApp().setShareCount(0, 0);
                    MainThreeActi1vity.this.dialog = null;
                }
            });
            dialog.show();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        // The prompt is scheduled only when the share count is 1 and SHARE_STATE is not yet true.
        // Removing a pending callback first keeps a single prompt when resumes repeat within 3.5
        // seconds, timed from the latest resume.
        if (BaseApplication.getApp().getShareCount() == 1 && !PreferenceUtils.getPrefBoolean(getActivity(), SHARE_STATE, false)) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3500);
        }

        // The check repeats on every resume while the flag is false, so the lists load on the
        // first resume where lacksPermissions returns true and are not reloaded afterwards.
        if (!isSdCardPermission) {
            isSdCardPermission = PermissionsUtils.lacksPermissions(getApplication(), permissions);
            if (isSdCardPermission) {
                ResourseManage.getInstance().initAllResourseList();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A first press, or any press more than 2000 ms after the last recorded one, only shows a
        // toast, records the time and consumes the event. Example: presses at 10000 and 11500 ms
        // differ by 1500, so the second finishes; a press at 13000 after one at 10000 only toasts
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

            long nowTime = System.currentTimeMillis();
            if (nowTime - firstTime > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                firstTime = nowTime;
                return true;
            } else {
                // After finish the event still falls through to super.onKeyUp.
                MainThreeActi1vity.this.finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) clears anything else still queued; the handler is then
        // nulled, so nothing may post to it after destroy.
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
