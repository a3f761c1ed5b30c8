/*
 * Lists installation packages found on the device in grouped sections and lets the user install,
 * share or delete them. AppFileListViewModel loads the groups, both at start and on
 * pull-to-refresh, and answers through RecentFileViewModelCallBacks. That callback stops the
 * refresh spinner and either hands the groups to NativeAppListAdapter or shows an empty hint. A
 * tap installs the package, but first sends the user to the unknown-sources settings when
 * AndroidUtil.IsO() holds and the app cannot request installs. A long press opens a popup to share
 * or delete; deleting edits the adapter's group list in place.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrifen.switcher.adapter.NativeAppListAdapter;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.LocalFile;
import com.renrifen.switcher.viewmodel.AppFileListViewModel;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileViewModelCallBacks;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.cydadex.library.R;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.ActivityRefreshRecyclerListBinding;
import com.cydadex.library.update.AppUpdateManage;
import com.cydadex.library.utils.AndroidUtil;
import com.cydadex.library.utils.IntentUtils;
import com.cydadex.library.utils.StringUtils;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.io.File;
import java.util.List;

public class AppFileListActivity extends MTitleBaseActivity<AppFileListViewModel, ActivityRefreshRecyclerListBinding> {

    private NativeAppListAdapter adapter = null;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AppFileListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // Uses the same call and the same false argument as pull-to-refresh, so the first load and
        // a refresh take one path.
        getViewModel().getListData(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_recycler_list;
    }

    @Override
    public void initViews() {
        setToolBarTitle("安装包");
        setViewModel(new AppFileListViewModel());
        adapter = new NativeAppListAdapter();
        // A one-column grid lets SectionedSpanSizeLookup ask the adapter for span sizes of headers
        // and items; with one span, every row fills the width.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplication(), 1);
        // Tells the RecyclerView that adapter changes do not resize the view itself, so its own
        // bounds need no re-layout.
        getBinding().mRecyclerView.setHasFixedSize(true);
        mLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, mLayoutManager));
        getBinding().mRecyclerView.setLayoutManager(mLayoutManager);
        getBinding().mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // Must run after initViews, because adapter and the view model are null until that method
        // creates them.
        adapter.setOnAppListItemListener(onItemClickListener);
        getBinding().mRefreshLayout.setOnRefreshListener(mOnRefreshLoadMoreListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);
    }

    SwipeRefreshLayout.OnRefreshListener mOnRefreshLoadMoreListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getViewModel().getListData(false);
        }
    };


    /**
     * onLoadMoreComplete does nothing because no load-more listener is registered; only refresh
     * completion and the list result are handled.
     */
    RecentFileViewModelCallBacks onViewModelCallback = new RecentFileViewModelCallBacks() {
        @Override
        public void onLoadMoreComplete(boolean isNoData) {

        }

        @Override
        public void onRefreshComplete() {
            getBinding().mRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onRecentList(List<FileItemGroup> allTags, boolean isRefeshche) {
            handlerFile(allTags, isRefeshche);
        }
    };

    /**
     * A null list means nothing was found and shows the empty hint. A non-null list, even an empty
     * one, hides the hint and replaces the adapter data.
     */
    private void handlerFile(List<FileItemGroup> allTags, boolean isRefeshche) {
        if (allTags != null) {
            getBinding().mEmptyLayout.hideHint();
            adapter.setData(allTags);
        } else {
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("未发现安装包", com.eldaren.fileexchange.R.mipmap.data_empty));
        }
    }

    NativeAppListAdapter.OnAppListItemListener onItemClickListener = new NativeAppListAdapter.OnAppListItemListener() {

        @Override
        public void onLongItem(LocalFile mLocalFile, View pView) {
            showDialog(mLocalFile, pView);
        }

        @Override
        public void onClickItem(LocalFile mLocalFile, View pView) {
            // A plain tap goes straight to installing the package at the item's path.
            String apkFilePath = mLocalFile.getPath();
            insterApp(apkFilePath);
        }
    };


    /**
     * Asks for confirmation, then deletes the file on disk and removes the matching entry from the
     * adapter's live group list, so the row disappears without a reload.
     */
    private void delFile(LocalFile mLocalFile, File file) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setMessage("是否删除当前安装包?");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface Instance, int which) {
                        file.delete();

                        // Works on the adapter's own list, so the change shows after
                        // notifyDataSetChanged without setting new data.
                        List<FileItemGroup> lists = adapter.allTagList;
                        boolean flags = false;
                        for (int i = 0; i < lists.size(); i++) {
                            FileItemGroup mFilePathGroup = lists.get(i);
                            List<LocalFile> tempListData = mFilePathGroup.getFileList();
                            for (int y = 0; y < tempListData.size(); y++) {
                                LocalFile mLocalFile2 = tempListData.get(y);
                                // Matches by reference, so only the exact LocalFile object from
                                // the pressed row is removed, not another entry with the same
                                // path.
                                if (mLocalFile2 == mLocalFile) {
                                    tempListData.remove(mLocalFile2);
                                    // Keeps the group's shown count equal to its remaining files;
                                    // for example, a group of 3 reads 2 after one deletion.
                                    mFilePathGroup.setChildFileSize(tempListData.size());
                                    if (tempListData.size() == 0) {
                                        // A group left with no files is dropped so that no empty
                                        // section header remains.
                                        lists.remove(mFilePathGroup);
                                    }
                                    flags = true;
                                }
                            }
                            // Once the item has been found in one group, the other groups are not
                            // scanned.
                            if (flags) {
                                break;
                            }
                        }
                        // A full refresh is used because both the section count and the item
                        // positions may have changed.
                        adapter.notifyDataSetChanged();
                    }
                });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0,
                                        int arg1) {
                    }
                });

        dialog.show();
    }

    /**
     * Popup menu anchored at the long-pressed row, with no dimmed background and a maximum width
     * of 200.
     */
    private void showDialog(final LocalFile mLocalFile, View pView) {
        String[] itemStr = new String[]{"分享", "删除"};
        // The empty icon array makes the entries text-only.
        final int[] icons_attach_list = new int[]{};
        new XPopup.Builder(getActivity())
                .hasShadowBg(false)
                .maxWidth(200)
                .atView(pView)
                .asAttachList(itemStr, icons_attach_list,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                File mFile = new File(mLocalFile.getPath());
                                // Position 0 is "分享" (share); the only other entry, "删除", deletes
                                // after confirmation.
                                if (position == 0) {
                                    IntentUtils.shareFile(getActivity(), mFile, mLocalFile.getMimeType());
                                } else {
                                    delFile(mLocalFile, mFile);
                                }
                            }
                        }).show();
    }

    /**
     * Request code passed with the unknown-sources settings screen.
     */
    private final int REQUEST_CODE_APP_INSTALL = 10;

    private void startInstallPermissionSettingActivity(Activity pActivity) {
        if (pActivity == null) {
            return;
        }
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + getAppContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // The new-task flag makes the settings screen start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * 8.0 检测
     */
    private boolean isHasInstallPermissionWithO(Context pContext) {
        if (pContext == null) {
            return false;
        }
        // Reports whether the user has allowed this app to install packages.
        return pContext.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Installs only when the install right is held or AndroidUtil.IsO() is false; otherwise it
     * shows a prompt and returns without installing.
     */
    private void insterApp(String apkFilePath) {
        if (AndroidUtil.IsO() && !isHasInstallPermissionWithO(getAppContext())) {
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setMessage("请同意" + StringUtils.getAppName(getActivity().getApplication()) + "安装应用权限!");
            // The dialog cannot be dismissed and has only a confirm button, so the only way out
            // leads to the settings screen.
            dialog.setCancelable(false);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface Instance, int which) {
                            startInstallPermissionSettingActivity(getActivity());
                        }
                    });
            dialog.show();
            // The install is not resumed here after the user comes back from settings; the package
            // has to be tapped again.
            return;
        }
        // Hands the path and the content URI that IntentUtils builds for it to AppUpdateManage,
        // which starts the install.
        AppUpdateManage.install(getActivity(), apkFilePath, IntentUtils.getVideoContentUri(getApplication(), apkFilePath));
    }

}
