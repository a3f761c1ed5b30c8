/*
 * Lists received apps in a sectioned one-column grid and installs the APK of a tapped app from the
 * app's cache directory. ReceiveAppViewModel fills the adapter that the fragment hands it and
 * calls onEmptyList to show the empty hint. A tap builds the APK path from the package name, then
 * insterApp installs it directly. When AndroidUtil.IsO() is true and the app may not yet install
 * packages, insterApp instead shows a dialog that leads to the system screen for granting that
 * right. setListener reads the adapter from the view model, so initViews must run first.
 */
package com.eldaren.fileexchange.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.RecyclerLayoutBinding;
import com.cydadex.library.update.AppUpdateManage;
import com.cydadex.library.utils.AndroidUtil;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.StringUtils;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.ReceiveAppAdapter;
import com.eldaren.fileexchange.entity.AppInfo;
import com.eldaren.fileexchange.viewmodel.ReceiveAppViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.ReceiveFileViewModelCallbacks;

import java.io.File;

public class ReceiveAppFragment extends BaseFragment<ReceiveAppViewModel, RecyclerLayoutBinding> {
    /**
     * Request code sent with the settings intent; the result returns to this fragment's
     * onActivityResult carrying this value.
     */
    private final int REQUEST_CODE_APP_INSTALL = 10;


    public static ReceiveAppFragment getNewFragment() {
        return new ReceiveAppFragment();
    }

    @Override
    public int getLayoutId() {
        return com.cydadex.library.R.layout.recycler_layout;
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public void initViews() {
        setViewModel(new ReceiveAppViewModel());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        ReceiveAppAdapter adapter = new ReceiveAppAdapter();
        // The lookup takes its section layout from the adapter to decide how many spans each
        // header or item uses; with a span count of 1, every cell fills the row.
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        getBinding().mListView.setLayoutManager(layoutManager);
        getBinding().mListView.setAdapter(adapter);

        // The view model keeps this reference and fills the adapter from it.
        getViewModel().adapter = adapter;
    }

    @Override
    public void setListener() {
        this.getViewModel().setOnViewModelCallback(mReceiveFileViewModelCallbacks);
        // The adapter is read back from the view model, so this fails if initViews has not yet
        // assigned it.
        this.getViewModel().adapter.setOnItemClickListener(onMusicItemClickListener);
    }

    ReceiveAppAdapter.OnAppItemClickListener onMusicItemClickListener = new ReceiveAppAdapter.OnAppItemClickListener() {
        @Override
        public void onItemClick(View view, AppInfo appInfo, int section, int offset) {
            File file = new File(FileUtils.getCacheFilesDir(BaseApplication.getApp(), "apps"), appInfo.getPackageName() + ".apk");
            String filePath = file.getPath();
            insterApp(filePath);
        }
    };

    ReceiveFileViewModelCallbacks mReceiveFileViewModelCallbacks = new ReceiveFileViewModelCallbacks() {
        @Override
        public void onEmptyList() {
            super.onEmptyList();
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("哦，什么都没有哟!", R.mipmap.data_empty));
        }
    };


    private void startInstallPermissionSettingActivity(Activity activity) {
        // When the fragment is detached, getActivity() can be null, and nothing is launched.
        if (activity == null) {
            return;
        }
        // The package: URI with this app's own name makes the settings screen open for this app
        // only instead of listing every app.
        Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * 判断8.0安装权限
     */
    private boolean isHasInstallPermissionWithO(Context context) {
        // A null context counts as lacking permission, which sends insterApp down the dialog path.
        if (context == null) {
            return false;
        }

        return context.getPackageManager().canRequestPackageInstalls();
    }

    private void insterApp(String filePath) {
        // The permission is only checked when AndroidUtil.IsO() is true; otherwise the install
        // goes ahead at once.
        if (AndroidUtil.IsO() && !isHasInstallPermissionWithO(getContext())) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setMessage("请同意" + StringUtils.getAppName(getActivity().getApplication()) + "安装应用权限!");
            // The dialog cannot be dismissed with back or an outside tap, so the positive button
            // is its only exit.
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startInstallPermissionSettingActivity(getActivity());
                }
            });
            alertDialog.show();
        } else {
            // Installation is delegated to AppUpdateManage with the cache path built in the click
            // handler.
            AppUpdateManage.install(getActivity(), filePath);
        }
    }
 }
