/*
 * Lists recent files as groups in a vertical list, with four tabs that set the view model's
 * filter, plus pull-to-refresh and load-more. Results come back through onRecentList: a refresh
 * replaces the adapter's groups, and a load-more appends to them. The broadcast
 * "action.update.recent.group.list" reloads the first page. A tapped file is opened according to
 * the icon the file-selector library assigns to it: video and image icons use fixed MIME types,
 * the installer icon goes through an install flow that may first ask for the unknown-sources
 * permission, and anything else uses the file's stored MIME type. A group's "more" action opens
 * the child file activity for that group's parent folder.
 */
package com.renrifen.switcher.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendetra.dfileselector.provide.icon.FileIconProvide;
import com.fendetra.dfileselector.provide.icon.FileIconProvideDefault;
import com.renrifen.switcher.R;
import com.renrifen.switcher.activity.HDRecentChildFileActivity;
import com.renrifen.switcher.adapter.HDRecentFileAdapter;
import com.renrifen.switcher.databinding.FragmentHdRecentFileBinding;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.renrifen.switcher.viewmodel.HDRecentFileBaseViewModel;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileHdViewModelCallBacks;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.update.AppUpdateManage;
import com.landerex.lib.utils.AndroidUtil;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.IntentUtils;
import com.landerex.lib.utils.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.List;

public class HDRecentFileFragmente extends BaseHdFragment<HDRecentFileBaseViewModel, FragmentHdRecentFileBinding> {
    /**
     * Created in initUiViews and used by setUiListener and handlerFile, which therefore rely on
     * initUiViews having run first.
     */
    private HDRecentFileAdapter mScreenshotAdapter = null;
    /**
     * Reused to classify a tapped file by the drawable resource it would show for that file.
     */
    private FileIconProvide fileIconProvideDefault = new FileIconProvideDefault();
    /**
     * Request code sent with the unknown-sources settings screen from
     * startInstallPermissionSettingActivity.
     */
    private final int REQUEST_CODE_APP_INSTALL = 10;

    public static HDRecentFileFragmente getNewFragment() {
        return new HDRecentFileFragmente();
    }

    @Override
    public void initUiData() {
        // false asks for a fresh first page rather than an appended one; refresh and the update
        // broadcast make the same call.
        getViewModel().getListData(false);
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.fragment_hd_recent_file;
    }

    @Override
    public void initUiViews() {
        getBinding().textBoldTitle.setVisibility(View.VISIBLE);
        // Registers the action that onReceiveBroadcast handles, so a broadcast from elsewhere can
        // make this list reload.
        registerBroadcastAddAction("action.update.recent.group.list");
        setViewModel(new HDRecentFileBaseViewModel());
        getBinding().linearHeaderContent.setVisibility(View.VISIBLE);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mScreenshotAdapter = new HDRecentFileAdapter();
        getBinding().mListView.setLayoutManager(mLinearLayoutManager);
        getBinding().mListView.setAdapter(mScreenshotAdapter);
    }

    @Override
    public void setUiListener() {
        getBinding().textAllFile.setOnClickListener(mHdBtnClickListener);
        getBinding().textImageFile.setOnClickListener(mHdBtnClickListener);
        getBinding().textVideoFile.setOnClickListener(mHdBtnClickListener);
        getBinding().textApkFile.setOnClickListener(mHdBtnClickListener);
        mScreenshotAdapter.setOnRecentItemClickListener(onItemClickListener);
        getBinding().mRefreshLayout.setOnRefreshLoadMoreListener(mOnRefreshLoadMoreListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);
    }

    @Override
    protected void onReceiveBroadcast(String action, Intent intent, Context context) {
        if (action.equals("action.update.recent.group.list")) {
            getViewModel().getListData(false);
        }
    }

    //列表点击事件
    HDRecentFileAdapter.OnRecentItemClickListener onItemClickListener = new HDRecentFileAdapter.OnRecentItemClickListener() {

        @Override
        public void onItemClick(int groupPosition, int childPosition, HDLocalFile mClickHDLocalFile) {
            String filePath = mClickHDLocalFile.getPath();
            File mFile = new File(filePath);
            // The type is chosen by comparing resource ids. For example, a file that gets the mp4
            // drawable opens as video/mp4 whatever its stored MIME type is, and one that gets the
            // png drawable opens as image/jpeg.
            int fileDrawableResId = fileIconProvideDefault.getFileDrawableResId(HdBaseApplication.getApp(), mFile);
            if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_mp4) {
                IntentUtils.openFile(getActivity(), mFile, "video/mp4");
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_png) {
                IntentUtils.openFile(getActivity(), mFile, "image/jpeg");
            } else if (fileDrawableResId == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_apk) {
                // Installer files go through the permission check in installApp instead of a
                // viewer.
                installApp(filePath);
            } else {
                IntentUtils.openFile(getActivity(), mFile, mClickHDLocalFile.getMimeType());
            }

        }

        @Override
        public void onMoreItem(FileItemGroup item) {
            // Opens the full file list for the group's parent folder.
            HDRecentChildFileActivity.start(getActivity(), item.getFileParentPath());
        }
    };


    OnRefreshLoadMoreListener mOnRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // true marks the page to be appended; the flag comes back to onRecentList as
            // isAddList.
            getViewModel().getListData(true);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getViewModel().getListData(false);
        }
    };

    RecentFileHdViewModelCallBacks onViewModelCallback = new RecentFileHdViewModelCallBacks() {
        @Override
        public void onRecentList(List<FileItemGroup> fileItemList, boolean isAddList) {
            // Passes isAddList through, so handlerFile can choose between appending and replacing.
            handlerFile(fileItemList, isAddList);
        }

        @Override
        public void onLoadMoreComplete(boolean isAddList) {
            getBinding().mRefreshLayout.finishLoadMore();
        }

        @Override
        public void onRefreshComplete() {
            getBinding().mRefreshLayout.finishRefresh();
        }
    };

    private View.OnClickListener mHdBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped tab becomes fully opaque and the other three drop to half alpha, marking
            // the active filter. The installer tab waits until its permission check passes.
            if (v.getId() != R.id.textApkFile) v.setAlpha(1f);
            int id = v.getId();
            if (id == R.id.textAllFile) {
                getBinding().textImageFile.setAlpha(0.5f);
                getBinding().textVideoFile.setAlpha(0.5f);
                getBinding().textApkFile.setAlpha(0.5f);
                getViewModel().setFilterType("");
            } else if (id == R.id.textImageFile) {
                getBinding().textAllFile.setAlpha(0.5f);
                getBinding().textVideoFile.setAlpha(0.5f);
                getBinding().textApkFile.setAlpha(0.5f);
                // The image, video and installer tabs send the filter codes "1", "2" and "3"; the
                // view model decides how each code is applied.
                getViewModel().setFilterType("1");
            } else if (id == R.id.textVideoFile) {
                getBinding().textAllFile.setAlpha(0.5f);
                getBinding().textImageFile.setAlpha(0.5f);
                getBinding().textApkFile.setAlpha(0.5f);
                getViewModel().setFilterType("2");
            } else if (id == R.id.textApkFile) {
                // Without all-files access, the user is only asked to grant it, and the tab alphas
                // and filter stay as they were. The installer tab takes effect on a later tap,
                // once access has been granted.
                if (!FileUtils.isAppExternalStorageManager()) {
                    new XPopup.Builder(getActivity())
                            .hasNavigationBar(false)
                            .asConfirm("", "因Android11系统限制，要查看本机安装包文件需要授予文件管理权限？", "取消", "开启",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Confirming opens the storage-manager settings
                                            // through FileUtils; cancelling just closes the popup.
                                            FileUtils.intentExternalStorageManager(getActivity(), 0);
                                        }
                                    }, null, false)
                            .show();
                } else {
                    v.setAlpha(1f);
                    getBinding().textAllFile.setAlpha(0.5f);
                    getBinding().textImageFile.setAlpha(0.5f);
                    getBinding().textVideoFile.setAlpha(0.5f);
                    getViewModel().setFilterType("3");
                }
            }
        }
    };


    private void handlerFile(List<FileItemGroup> fileItemList, boolean isAddList) {
        // A null list is ignored, so the rows already shown stay as they are.
        if (fileItemList != null) {
            if (isAddList) {
                mScreenshotAdapter.addData(fileItemList);
            } else {
                mScreenshotAdapter.setData(fileItemList);
            }
            // The whole list is redrawn after both a replace and an append.
            mScreenshotAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 安装应用
     *
     * @param filePath
     */
    private void installApp(final String filePath) {
        // The permission check runs only when IsO reports true; otherwise installation starts
        // directly. A null context counts as no permission, so the dialog is shown.
        if (AndroidUtil.IsO() && !isHasInstallPermissionWithO(getContext())) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setMessage("请同意" + StringUtils.getAppName(getActivity().getApplication()) + "安装应用权限!");
            // The dialog cannot be cancelled, so its only exit is the confirm button, which opens
            // the settings screen.
            alertDialog.setCancelable(false);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startInstallPermissionSettingActivity(getActivity());
                        }
                    });
            alertDialog.show();
        } else {
            // Hands the install helper both the raw path and a content URI built from that path.
            AppUpdateManage.install(getActivity(), filePath, IntentUtils.getVideoContentUri(getContext(), filePath));
        }
    }

    private void startInstallPermissionSettingActivity(Activity act) {
        // Without an activity, no settings screen is opened.
        if (act == null) {
            return;
        }
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }


    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }

        // canRequestPackageInstalls reports whether the user has allowed this app to install
        // packages.
        return context.getPackageManager().canRequestPackageInstalls();
    }
}
