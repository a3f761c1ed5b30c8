/*
 * Shows a sectioned, four-column grid of local files for the file type passed to start(), and lets
 * the user open, install, share or delete them. initUiViews reads the type, builds the view model
 * with it and sets up the adapter and grid. initUiData and pull-to-refresh both call
 * getListData(false), and the results arrive through onViewModelCallback and go to handlerFile. A
 * tap opens the file, or starts APK installation after checking the unknown-sources permission on
 * API 26 and later. A long press shows a share/delete popup, and a confirmed delete removes the
 * item from the adapter's groups in place.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrifen.switcher.adapter.WeiXinOrQQFileListAdapter;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.renrifen.switcher.viewmodel.WeiXinOrQQFileListBaseViewModel;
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

public class WeiXinOrQQFileListActivity extends MHdTitleHdBaseActivity<WeiXinOrQQFileListBaseViewModel, ActivityRefreshRecyclerListBinding> {
    /**
     * Request code used when startInstallPermissionSettingActivity opens the unknown-sources
     * settings screen.
     */
    private final int REQUEST_CODE_APP_INSTALL = 10;
    private WeiXinOrQQFileListAdapter adapter = null;
    /**
     * Type read from the "key1" extra: 0 and 1 select the first two toolbar titles, and any other
     * value selects the third. The same value is passed to the view model constructor.
     */
    private int mAppFileType = 0;

    /**
     * Puts fileType in the "key1" extra; initUiViews reads it back and treats a missing extra as
     * 0.
     */
    public static void start(Activity activity, int fileType) {
        Intent mIntent = new Intent();
        mIntent.putExtra("key1", fileType);
        mIntent.setClass(activity, WeiXinOrQQFileListActivity.class);
        activity.startActivity(mIntent);
    }

    @Override
    public void initUiData() {
        getViewModel().getListData(false);
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.activity_refresh_recycler_list;
    }

    @Override
    public void initUiViews() {
        // A missing extra defaults to 0, which selects the first title.
        mAppFileType = getIntent().getIntExtra("key1", 0);
        if (mAppFileType == 0) {
            setHdHdToolBarTitle("微信");
        } else if (mAppFileType == 1) {
            setHdHdToolBarTitle("QQ");
        } else {
            setHdHdToolBarTitle("下载管理器");
        }
        getBinding().linearList.setBackgroundColor(Color.WHITE);
        // The view model is created here from the file type, so every getViewModel() call in this
        // class relies on this assignment having run.
        setHdViewModel(new WeiXinOrQQFileListBaseViewModel(mAppFileType));
        adapter = new WeiXinOrQQFileListAdapter();
        // Four spans per row; SectionedSpanSizeLookup lets section headers fill the whole row
        // while each file cell takes one span.
        GridLayoutManager manager = new GridLayoutManager(getActivity().getApplication(), 4);
        getBinding().mRecyclerView.setHasFixedSize(true);
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, manager));
        getBinding().mRecyclerView.setLayoutManager(manager);
        getBinding().mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setUiListener() {
        adapter.setOnAppListItemListener(onItemClickListener);
        getBinding().mRefreshLayout.setOnRefreshListener(mOnRefreshLoadMoreListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);
    }

    /**
     * Pull-to-refresh reloads from the start, with false meaning "not a load-more", the same call
     * initUiData makes. The spinner stops in onRefreshComplete.
     */
    SwipeRefreshLayout.OnRefreshListener mOnRefreshLoadMoreListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getViewModel().getListData(false);
        }
    };

    RecentFileHdViewModelCallBacks onViewModelCallback = new RecentFileHdViewModelCallBacks() {
        @Override
        public void onRecentList(List<FileItemGroup> mList, boolean mIsLoadMore) {
            // Each result list goes to handlerFile, which replaces the adapter data.
            handlerFile(mList, mIsLoadMore);
        }

        @Override
        public void onLoadMoreComplete(boolean hasNext) {
        }

        @Override
        public void onRefreshComplete() {
            getBinding().mRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * A non-empty list hides the empty hint and becomes the adapter's data. A null or empty list
     * shows the empty hint and leaves the adapter's previous data as it was.
     */
    private void handlerFile(List<FileItemGroup> mList, boolean mIsLoadMore) {
        if (mList != null && mList.size() > 0) {
            getBinding().mEmptyLayout.hideHint();
            adapter.setData(mList);
        } else {
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("未发现文件!", com.eldaren.fileexchange.R.mipmap.data_empty));
        }
    }

    WeiXinOrQQFileListAdapter.OnAppListItemListener onItemClickListener = new WeiXinOrQQFileListAdapter.OnAppListItemListener() {
        @Override
        public void onLongItem(HDLocalFile mHDLocalFile, View mView) {
            showDialog(mHDLocalFile, mView);
        }

        @Override
        public void onClickItem(HDLocalFile mHDLocalFile, View mView) {
            // Paths ending in "apk" go to installApp. The match is case-sensitive and needs no
            // dot. Every other file is opened with the item's own MIME type.
            String pathVideo = mHDLocalFile.getPath();
            if (pathVideo.endsWith("apk")) {
                installApp(pathVideo);
            } else {
                File file = new File(pathVideo);
                IntentUtils.openFile(getActivity(), file, mHDLocalFile.getMimeType());
            }
        }
    };

    private void delFile(HDLocalFile mHDLocalFile, File file) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setMessage("是否删除当前文件?");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Continues when delete succeeds, or when it fails but the file no longer exists.
                // It returns silently only when the file is still present.
                if (!file.delete() && file.exists()) {
                    return;
                }
                // Finds the item by identity (==) in the adapter's groups, removes it and sets the
                // group's child count to the new size. An emptied group is dropped, and the search
                // stops after the group that held the item. For example, a group of 3 files
                // becomes a count of 2, and deleting its last file removes the whole section.
                List<FileItemGroup> allTagList = adapter.allTagList;

                for (int i = 0; i < allTagList.size(); i++) {
                    boolean delSuccess = false;
                    FileItemGroup mFileItemGroup = allTagList.get(i);
                    List<HDLocalFile> mHDLocalFileList = mFileItemGroup.getFileList();
                    for (int j = 0; j < mHDLocalFileList.size(); j++) {
                        if (mHDLocalFileList.get(j) == mHDLocalFile) {
                            mHDLocalFileList.remove(mHDLocalFile);
                            mFileItemGroup.setChildFileSize(mHDLocalFileList.size());
                            if (mHDLocalFileList.size() == 0) {
                                allTagList.remove(mFileItemGroup);
                            }
                            delSuccess = true;
                        }
                    }
                    if (delSuccess) {
                        break;
                    }
                }
                // A full rebind refreshes the header counts and removes any section that was
                // dropped.
                adapter.notifyDataSetChanged();
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }

    private void showDialog(HDLocalFile mHDLocalFile, View mView) {
        // Index 0 shares the file and any other index deletes it. The empty icon array shows the
        // entries without icons.
        final String[] strsAttachList = new String[]{"分享", "删除"};
        final int[] icons = new int[]{};
        new XPopup.Builder(getActivity())
                .hasShadowBg(false)
                .maxWidth(200)
                .atView(mView)
                .asAttachList(strsAttachList, icons,
                        new OnSelectListener() {
                            public void onSelect(int position, String text) {
                                File file = new File(mHDLocalFile.getPath());
                                if (position == 0) {
                                    IntentUtils.shareFile(getActivity(), file, mHDLocalFile.getMimeType());
                                } else {
                                    delFile(mHDLocalFile, file);
                                }
                            }
                        }).show();
    }

    /**
     * 开启设置安装未知来源应用权限界面
     */
    private void startInstallPermissionSettingActivity(Activity activity) {
        if (activity == null) return;
        // A "package:" URI scopes the settings screen to this app's own package.
        Uri packageURI = Uri.parse("package:" + getAppContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * 检查是否有安装未知来源应用权限
     */
    private boolean isHasInstallPermissionWithO(Context mContext) {
        if (mContext == null) {
            return false;
        }
        // canRequestPackageInstalls exists only from API 26. installApp calls this only when
        // AndroidUtil.IsO() is true.
        return mContext.getPackageManager().canRequestPackageInstalls();
    }

    private void installApp(String mPath) {
        // Below API 26 the permission check is skipped and installation goes ahead. On API 26 and
        // later without permission, a dialog the user can't cancel only opens settings, so the
        // user must tap the file again to install.
        if (AndroidUtil.IsO() && !isHasInstallPermissionWithO(getAppContext())) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setMessage("请同意" + StringUtils.getAppName(getActivity().getApplication()) + "安装应用权限!");
            dialog.setCancelable(false);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startInstallPermissionSettingActivity(getActivity());
                }
            });
            dialog.show();
        } else {
            // Passes both the raw path and a content URI built from it by
            // IntentUtils.getVideoContentUri.
            AppUpdateManage.install(getActivity(), mPath, IntentUtils.getVideoContentUri(getApplication(), mPath));
        }
    }
}
