/*
 * Lists received apps and installs the one the user taps. initUiViews creates the view model and a
 * sectioned adapter and stores the adapter on the view model, so setUiListener and initUiData
 * depend on it having run first. A tap turns the item's package name into an APK path in the cache
 * "apps" folder and passes it to installApp. installApp either installs the APK or, on the IsO
 * branch without install permission, shows a dialog that leads to the system's unknown-sources
 * setting.
 */
package com.eldaren.fileexchange.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.RecyclerLayoutBinding;
import com.landerex.lib.update.AppUpdateManage;
import com.landerex.lib.utils.AndroidUtil;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdReceiveAppAdapter;
import com.eldaren.fileexchange.entity.HdAppInfo;
import com.eldaren.fileexchange.viewmodel.HdReceiveAppBaseViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.HdReceiveFileHdViewModelCallbacks;

import java.io.File;

public class HdReceiveAppHdFragment extends BaseHdFragment<HdReceiveAppBaseViewModel, RecyclerLayoutBinding> {
    /**
     * Request code passed to startActivityForResult when the unknown-sources setting is opened.
     */
    private final int REQUEST_CODE_APP_INSTALL = 10;

    public static HdReceiveAppHdFragment getNewFragment() {
        return new HdReceiveAppHdFragment();
    }

    @Override
    public int getUiLayoutId() {
        return com.landerex.lib.R.layout.recycler_layout;
    }

    @Override
    public void initUiData() {
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        // The view model is created here because initUiData and setUiListener both call
        // getViewModel(). One span gives a plain list, and SectionedSpanSizeLookup lets section
        // headers and footers fill the whole row.
        setViewModel(new HdReceiveAppBaseViewModel());
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        HdReceiveAppAdapter adapter = new HdReceiveAppAdapter();
        gridLayoutManager.setSpanSizeLookup(
                new SectionedSpanSizeLookup(adapter, gridLayoutManager));

        getBinding().mListView.setLayoutManager(gridLayoutManager);
        getBinding().mListView.setAdapter(adapter);

        // The view model holds the same adapter instance the RecyclerView shows, and setUiListener
        // reaches the adapter through this field.
        getViewModel().adapter = adapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(mHdReceiveFileViewModelCallbacks);
        getViewModel().adapter.setOnItemClickListener(onHdMusicItemClickListener);
    }

    HdReceiveAppAdapter.OnAppItemClickListener onHdMusicItemClickListener = new HdReceiveAppAdapter.OnAppItemClickListener() {
        @Override
        public void onItemClick(View view, HdAppInfo hdAppInfo, int position, int viewType) {
            // The APK is found by package name alone. For example, package com.example.app
            // resolves to <cache files dir>/apps/com.example.app.apk.
            File apkFile = new File(FileUtils.getCacheFilesDir(HdBaseApplication.getApp(), "apps"),
                    hdAppInfo.getPackageName() + ".apk");
            installApp(apkFile.getPath());
        }
    };


    /**
     * 开启安装应用权限设置页面
     */
    private void startInstallPermissionSettingActivity(Activity context) {
        if (null == context) {
            return;
        }
        // The package: URI limits the unknown-sources screen to this app instead of the general
        // list.
        Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * 检查8.0以上安装权限
     */
    private boolean isHasInstallPermissionWithO(Context context) {
        // A null context counts as no permission, which makes installApp show the dialog.
        // canRequestPackageInstalls is reached only after AndroidUtil.IsO() returns true in
        // installApp.
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }


    HdReceiveFileHdViewModelCallbacks mHdReceiveFileViewModelCallbacks = new HdReceiveFileHdViewModelCallbacks() {

        @Override
        public void onEmptyList() {
            // The superclass handling runs first, then the shared empty-state hint replaces the
            // list.
            super.onEmptyList();
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("哦，什么都没有哟!", R.mipmap.data_empty));
        }
    };


    private void installApp(String apkPath) {


        // If IsO holds and permission is missing, a non-cancelable dialog with one button is shown
        // and the method returns without installing. It does not retry after the dialog, so the
        // user taps the item again once permission is granted.
        if (AndroidUtil.IsO() && !isHasInstallPermissionWithO(getContext())) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setMessage("请同意" + StringUtils.getAppName(getActivity().getApplication()) + "安装应用权限!");
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startInstallPermissionSettingActivity(getActivity());
                }
            });
            alertDialog.show();
            return;
        }
        AppUpdateManage.install(getActivity(), apkPath);
    }


}
