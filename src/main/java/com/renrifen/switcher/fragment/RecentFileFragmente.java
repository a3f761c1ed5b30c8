/*
 * Shows recent files as grouped rows in a pull-to-refresh list, and lets the user filter, open or
 * install them. initViews creates the view model and adapter and registers a broadcast action.
 * setListener wires the buttons, the refresh layout and a callback into the view model, so it
 * needs initViews to have run first. Each load request goes to the view model, which answers
 * through onViewModelCallback; that callback replaces the adapter rows on a fresh load, appends
 * them on load-more, and stops the matching refresh animation. A tapped item is opened with a MIME
 * type chosen from its icon, and APK items go through an install-permission check first.
 */
package com.renrifen.switcher.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendetra.dfileselector.provide.icon.FileIconProvide;
import com.fendetra.dfileselector.provide.icon.FileIconProvideDefault;
import com.renrifen.switcher.R;
import com.renrifen.switcher.activity.RecentChildFileActivity;
import com.renrifen.switcher.adapter.RecentFileAdapter;
import com.renrifen.switcher.databinding.FragmentRecentFileBinding;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.LocalFile;
import com.renrifen.switcher.viewmodel.RecentFileViewModel;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileViewModelCallBacks;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.update.AppUpdateManage;
import com.cydadex.library.utils.AndroidUtil;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.IntentUtils;
import com.cydadex.library.utils.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.List;

public class RecentFileFragmente extends BaseFragment<RecentFileViewModel, FragmentRecentFileBinding> {

    /**
     * Stays null until initViews builds it, so setListener and handlerFile rely on initViews
     * running first.
     */
    private RecentFileAdapter mScreenshotAdapter = null;
    /**
     * Maps a File to a drawable resource id, and onItemClick compares that id against three known
     * drawables to decide how to open the file.
     */
    private FileIconProvide fileIconProvideDefault = new FileIconProvideDefault();
    /**
     * Request code passed to startActivityForResult when the install-permission settings screen is
     * opened.
     */
    private final int REQUEST_CODE_APP_INSTALL = 10;

    /**
     * Plain factory that sets no arguments on the fragment.
     */
    public static RecentFileFragmente getNewFragment() {
        RecentFileFragmente recentFileFragmente = new RecentFileFragmente();
        return recentFileFragmente;
    }

    @Override
    public void initData() {
        // The value false asks for a fresh load, so the callback will replace the adapter contents
        // instead of appending to them.
        getViewModel().getListData(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recent_file;
    }

    @Override
    public void initViews() {
        ((FragmentRecentFileBinding) getBinding()).textBoldTitle.setVisibility(View.VISIBLE);
        // onReceiveBroadcast matches this action, so the string must stay identical in both
        // places.
        registerBroadcastAddAction("action.update.recent.group.list");
        // getViewModel calls in setListener, initData and the listeners all depend on this
        // instance existing.
        setViewModel(new RecentFileViewModel());
        ((FragmentRecentFileBinding) getBinding()).linearHeaderContent.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mScreenshotAdapter = new RecentFileAdapter();
        ((FragmentRecentFileBinding) getBinding()).mListView.setLayoutManager(manager);
        ((FragmentRecentFileBinding) getBinding()).mListView.setAdapter(mScreenshotAdapter);
    }

    @Override
    public void setListener() {
        ((FragmentRecentFileBinding) getBinding()).textAllFile.setOnClickListener(mBtnClickListener);
        ((FragmentRecentFileBinding) getBinding()).textImageFile.setOnClickListener(mBtnClickListener);
        ((FragmentRecentFileBinding) getBinding()).textVideoFile.setOnClickListener(mBtnClickListener);
        ((FragmentRecentFileBinding) getBinding()).textApkFile.setOnClickListener(mBtnClickListener);
        mScreenshotAdapter.setOnRecentItemClickListener(onItemClickListener);
        ((FragmentRecentFileBinding) getBinding()).mRefreshLayout.setOnRefreshLoadMoreListener(mOnRefreshLoadMoreListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);
    }

    @Override
    protected void onReceiveBroadcast(String name, Intent intent, Context mContext) {
        // Only this action is handled, and any sender of it causes a full reload that replaces the
        // rows.
        if (name.equals("action.update.recent.group.list")) {
            getViewModel().getListData(false);
        }
    }

    private View.OnClickListener mBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The tapped view is made fully opaque here, and each branch dims the other three to
            // 0.5 to mark the selection. In the APK branch this waits until the permission
            // check passes.
            if (view.getId() != R.id.textApkFile) view.setAlpha(1);
            int i = view.getId();
            if (i == R.id.textAllFile) {
                ((FragmentRecentFileBinding) getBinding()).textImageFile.setAlpha(0.5f);
                ((FragmentRecentFileBinding) getBinding()).textVideoFile.setAlpha(0.5f);
                ((FragmentRecentFileBinding) getBinding()).textApkFile.setAlpha(0.5f);
                // Each branch passes the filter code tied to its button, and whether the list
                // reloads is up to setFilterType.
                getViewModel().setFilterType("");
            } else if (i == R.id.textImageFile) {
                ((FragmentRecentFileBinding) getBinding()).textAllFile.setAlpha(0.5f);
                ((FragmentRecentFileBinding) getBinding()).textVideoFile.setAlpha(0.5f);
                ((FragmentRecentFileBinding) getBinding()).textApkFile.setAlpha(0.5f);
                getViewModel().setFilterType("1");
            } else if (i == R.id.textVideoFile) {
                ((FragmentRecentFileBinding) getBinding()).textAllFile.setAlpha(0.5f);
                ((FragmentRecentFileBinding) getBinding()).textImageFile.setAlpha(0.5f);
                ((FragmentRecentFileBinding) getBinding()).textApkFile.setAlpha(0.5f);
                getViewModel().setFilterType("2");
            } else if (i == R.id.textApkFile) {
                // Without all-files access, a confirm dialog is shown and the handler returns
                // before any alpha change or filter update, so the previous selection stays as it
                // was. Confirming calls intentExternalStorageManager with request code 0, and
                // cancelling does nothing.
                if (!FileUtils.isAppExternalStorageManager()) {
                    new XPopup.Builder(getActivity())
                            .hasNavigationBar(false)
                            .asConfirm("", "因Android11系统限制，要查看本机安装包文件需要授予文件管理权限？", "取消", "开启",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            FileUtils.intentExternalStorageManager(getActivity(), 0);
                                        }
                                    }, null, false)
                            .show();
                    return;
                }
                // Highlighting happens only here, after the access check passes, so a failed check
                // leaves every button's alpha unchanged.
                view.setAlpha(1);
                ((FragmentRecentFileBinding) getBinding()).textAllFile.setAlpha(0.5f);
                ((FragmentRecentFileBinding) getBinding()).textImageFile.setAlpha(0.5f);
                ((FragmentRecentFileBinding) getBinding()).textVideoFile.setAlpha(0.5f);
                getViewModel().setFilterType("3");
            }
        }
    };

    OnRefreshLoadMoreListener mOnRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The value true asks for the next page, and onRecentList appends the result to the
            // existing rows.
            getViewModel().getListData(true);
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Pull-to-refresh reloads from scratch, the same request that initData makes.
            getViewModel().getListData(false);
        }
    };


    /**
     * A null list is ignored entirely, leaving the current rows and skipping the notify. An empty
     * non-null list clears the rows on a fresh load and adds nothing on load-more.
     * notifyDataSetChanged redraws every row in both cases.
     */
    private void handlerFile(List<FileItemGroup> list, boolean isLoadMore) {
        if (list != null) {
            if (isLoadMore) {
                mScreenshotAdapter.addData(list);
            } else {
                mScreenshotAdapter.setData(list);
            }
            mScreenshotAdapter.notifyDataSetChanged();
        }
    }

    RecentFileViewModelCallBacks onViewModelCallback = new RecentFileViewModelCallBacks() {
        @Override
        public void onRecentList(List<FileItemGroup> list, boolean isLoadMore) {
            handlerFile(list, isLoadMore);
        }

        // Stops the load-more footer animation whatever value isEmpty has.
        @Override
        public void onLoadMoreComplete(boolean isEmpty) {
            ((FragmentRecentFileBinding) getBinding()).mRefreshLayout.finishLoadMore();
        }

        // Stops the pull-to-refresh header animation once a fresh load finishes.
        @Override
        public void onRefreshComplete() {
            ((FragmentRecentFileBinding) getBinding()).mRefreshLayout.finishRefresh();
        }
    };


    RecentFileAdapter.OnRecentItemClickListener onItemClickListener = new RecentFileAdapter.OnRecentItemClickListener() {


        // Opens a screen of more files for the group, keyed by the group's parent folder path.
        @Override
        public void onMoreItem(FileItemGroup fileItemGroup) {
            //获取分组最近更多文件
            RecentChildFileActivity.start(getActivity(),fileItemGroup.getFileParentPath());
        }

        @Override
        public void onItemClick(int groupPosition, int childPosition, LocalFile fileItem) {
            String filePath = fileItem.getPath();
            File mFile = new File(filePath);
            // The icon's resource id serves as the file-type test. A file mapped to the mp4
            // drawable opens as video/mp4, one mapped to the png drawable opens as image/jpeg, and
            // one mapped to the apk drawable goes to insterApp. Anything else opens with the
            // item's own MIME type.
            int fileImgSrc = fileIconProvideDefault.getFileDrawableResId(BaseApplication.getApp(), mFile);
            if (fileImgSrc == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_mp4) {
                IntentUtils.openFile(getActivity(), mFile, "video/mp4");
            } else if (fileImgSrc == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_png) {
                IntentUtils.openFile(getActivity(), mFile, "image/jpeg");
            } else if (fileImgSrc == com.fendetra.dfileselector.R.drawable.dfileselector_file_type_apk) {
                insterApp(filePath);
            } else {
                IntentUtils.openFile(getActivity(), mFile, fileItem.getMimeType());
            }
        }
    };

    /**
     * Opens the system screen where the user lets this package install unknown apps, aimed at this
     * package through a package: URI. It returns early if the passed activity is null, but takes
     * the package name from getContext.
     */
    private void startInstallPermissionSettingActivity(Activity mActivity) {
        if (mActivity == null) return;
        Uri packageUri = Uri.parse("package:" + getContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts the screen through the fragment so that its result comes back to this fragment
        // with REQUEST_CODE_APP_INSTALL.
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * canRequestPackageInstalls only exists from API 26, which is why the annotation is there. A
     * null context counts as having no permission.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * When AndroidUtil.IsO() is true and install permission is missing, a dialog is shown whose
     * only button opens the settings screen, and the method returns without installing, so the
     * user must tap the item again after granting. In every other case the path is handed straight
     * to AppUpdateManage.install.
     */
    private void insterApp(String filePath) {
        if (AndroidUtil.IsO()) {
            if (!isHasInstallPermissionWithO(getContext())) {
                AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
                mAlertDialog.setMessage("请同意" + StringUtils.getAppName(getActivity().getApplication()) + "安装应用权限!");
                // The dialog cannot be cancelled, so the back key and outside taps can't dismiss
                // it; only its button closes it.
                mAlertDialog.setCancelable(false);
                mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startInstallPermissionSettingActivity(getActivity());
                    }
                });
                mAlertDialog.show();
                return;
            }
        }
        // The content URI passed alongside the raw path is built by IntentUtils.getVideoContentUri
        // from that same path.
        AppUpdateManage.install(getActivity(), filePath, IntentUtils.getVideoContentUri(getContext(), filePath));
    }

}
