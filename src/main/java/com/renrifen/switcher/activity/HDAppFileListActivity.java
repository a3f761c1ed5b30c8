/*
 * Lists installable package files in grouped sections and lets the user install, share or delete
 * them. The view model loads the groups, and its callback passes them to handlerFile, which feeds
 * HDNativeAppListAdapter or shows an empty hint; a second callback stops the pull-to-refresh
 * spinner. A tap installs the tapped file, first asking for the unknown-sources permission where
 * the platform requires it; a long press opens a small menu to share or delete. Deleting edits the
 * adapter's allTagList in place and refreshes the whole list without reloading from the view
 * model.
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

import com.renrifen.switcher.adapter.HDNativeAppListAdapter;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.renrifen.switcher.viewmodel.HDAppFileListBaseViewModel;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileHdViewModelCallBacks;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.landerex.lib.R;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.ActivityRefreshRecyclerListBinding;
import com.landerex.lib.update.AppUpdateManage;
import com.landerex.lib.utils.AndroidUtil;
import com.landerex.lib.utils.IntentUtils;
import com.landerex.lib.utils.StringUtils;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.io.File;
import java.util.List;

public class HDAppFileListActivity extends MHdTitleHdBaseActivity<HDAppFileListBaseViewModel, ActivityRefreshRecyclerListBinding> {

    private HDNativeAppListAdapter adapter = null;
    /**
     * Request code passed to startActivityForResult when opening the unknown-sources settings
     * screen.
     */
    private final int REQUEST_CODE_APP_INSTALL = 10;

    public static void start(Activity context) {
        Intent starter = new Intent();
        starter.setClass(context, HDAppFileListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initUiData() {
        // The first load uses the same non-load-more request as pull-to-refresh.
        getViewModel().getListData(false);
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.activity_refresh_recycler_list;
    }

    @Override
    public void initUiViews() {
        setHdHdToolBarTitle("安装包");
        setHdViewModel(new HDAppFileListBaseViewModel());

        adapter = new HDNativeAppListAdapter();
        // A one-column grid lets SectionedSpanSizeLookup assign spans to section headers and
        // items; with one column every row spans the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity().getApplication(), 1);
        getBinding().mRecyclerView.setHasFixedSize(true);
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, gridLayoutManager));
        getBinding().mRecyclerView.setLayoutManager(gridLayoutManager);
        getBinding().mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setUiListener() {
        adapter.setOnAppListItemListener(onItemClickListener);
        getBinding().mRefreshLayout.setOnRefreshListener(mOnRefreshLoadMoreListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);
    }

    HDNativeAppListAdapter.OnAppListItemListener onItemClickListener = new HDNativeAppListAdapter.OnAppListItemListener() {
        @Override
        public void onLongItem(HDLocalFile mHDLocalFile, View view) {
            showDialog(mHDLocalFile, view);
        }

        @Override
        public void onClickItem(HDLocalFile mHDLocalFile, View view) {
            String path = mHDLocalFile.getPath();
            installApp(path);
        }
    };

    SwipeRefreshLayout.OnRefreshListener mOnRefreshLoadMoreListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            getViewModel().getListData(false);
        }
    };

    RecentFileHdViewModelCallBacks onViewModelCallback = new RecentFileHdViewModelCallBacks() {
        @Override
        public void onRecentList(List<FileItemGroup> list, boolean isLoadMore) {
            handlerFile(list, isLoadMore);
        }

        // Called by the view model when a load ends, to stop the spinner started by the swipe
        // gesture.
        @Override
        public void onRefreshComplete() {
            getBinding().mRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onLoadMoreComplete(boolean hasMore) {

        }


    };

    /**
     * A null list means nothing was found and shows the empty hint; a non-null list, even an empty
     * one, hides the hint and replaces the adapter data.
     */
    private void handlerFile(List<FileItemGroup> list, boolean isLoadMore) {

        if (list != null) {
            getBinding().mEmptyLayout.hideHint();
            adapter.setData(list);
        } else {
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("未发现安装包",
                    com.eldaren.fileexchange.R.mipmap.data_empty));
        }
    }

    private void delFile(HDLocalFile mHDLocalFile, File file) {
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
        dialog.setMessage("是否删除当前安装包?");
        dialog.setButton(android.app.Dialog.BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //删除
                file.delete();
                // Walks the adapter's groups to find the entry by reference (==), not by equals,
                // so it must be the same object the adapter handed to the long-press listener.
                List<FileItemGroup> allList = adapter.allTagList;
                for (int i = 0; i < allList.size(); i++) {
                    FileItemGroup mIntroductionGroupEntity = allList.get(i);
                    List<HDLocalFile> tagItemList = mIntroductionGroupEntity.getFileList();
                    boolean next = false;
                    for (int j = 0; j < tagItemList.size(); j++) {
                        HDLocalFile mTagItemEntity = tagItemList.get(j);
                        if (mTagItemEntity == mHDLocalFile) {
                            tagItemList.remove(mTagItemEntity);
                            // The group's child count is kept in step with its list, and a group
                            // left with no files is dropped so no empty header remains.
                            mIntroductionGroupEntity.setChildFileSize(tagItemList.size());
                            if (tagItemList.size() == 0) {
                                allList.remove(mIntroductionGroupEntity);
                            }
                            next = true;
                        }
                    }
                    // Once the entry has been found in one group, the outer search stops.
                    if (next) {
                        break;
                    }
                }

                // A full notifyDataSetChanged is used because both items and section headers may
                // have changed.
                adapter.notifyDataSetChanged();
            }
        });
        dialog.setButton(android.app.Dialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }

    private void showDialog(HDLocalFile mHDLocalFile, View view) {

        // Position 0 is share and any other position is delete, so this order must match the check
        // in onSelect; the icon array is empty.
        String[] items = new String[]{"分享", "删除"};
        int[] icons = new int[]{};
        new XPopup.Builder(getActivity())
                .hasShadowBg(false) // 去掉半透明背景,
                .maxWidth(200)
                .atView(view)
                .asAttachList(items, icons,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {

                                File mFile = new File(mHDLocalFile.getPath());
                                if (position == 0) {
                                    // Sharing passes the MIME type stored on the list entry along
                                    // with the file.
                                    IntentUtils.shareFile(getActivity(), mFile, mHDLocalFile.getMimeType());
                                } else {
                                    delFile(mHDLocalFile, mFile);
                                }

                            }

                        }).show();
    }

    private void startInstallPermissionSettingActivity(Activity context) {
        if (context == null) {
            return;
        }
        // The package: Uri opens the unknown-sources settings page for this app rather than the
        // general list.
        Uri uri = Uri.parse("package:" + getAppContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);

    }

    /**
     * canRequestPackageInstalls reports whether the user has allowed this app to install packages;
     * a null context counts as not allowed.
     */
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    private void installApp(String path) {
        // When AndroidUtil.IsO() holds, the install permission is checked first; without it, a
        // non-cancelable dialog sends the user to settings and returns, so the user has to tap the
        // file again after granting.
        if (AndroidUtil.IsO()) {
            boolean b = isHasInstallPermissionWithO(getAppContext());
            if (!b) {
                android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
                dialog.setMessage("请同意" + StringUtils.getAppName(getActivity().getApplication()) + "安装应用权限!");
                dialog.setCancelable(false);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startInstallPermissionSettingActivity(getActivity());
                    }
                });
                dialog.show();
                return;
            }
        }

        // The path and a content Uri built from it are both handed to AppUpdateManage.install.
        Uri mUri = IntentUtils.getVideoContentUri(getApplication(),path);
        AppUpdateManage.install(getActivity(), path, mUri);
    }

}
