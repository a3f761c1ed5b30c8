/*
 * Shows music files grouped into sections in a one-column list, loads them through the view model,
 * and lets the user open, share or delete them. The view model reports each page through
 * onViewModelCallback, and handlerFile either replaces or appends the adapter's groups depending
 * on whether the page came from a refresh or a load-more. The toolbar's right text toggles an edit
 * mode on the adapter; a second tap asks for confirmation, deletes the selected paths on a
 * background task, then prunes the adapter's group list. A long press opens a share/delete popup
 * whose delete path removes one file and its entry. The adapter's group list and select map are
 * the shared state that both deletion paths change.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.renrifen.switcher.adapter.HDMusicFileListAdapter;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.renrifen.switcher.viewmodel.HDMusicFileListBaseViewModel;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileHdViewModelCallBacks;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.landerex.lib.R;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.RecyclerLayoutBinding;
import com.landerex.lib.dialogs.AppProgressDialog;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.IntentUtils;
import com.landerex.lib.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 音乐文件列表
 */
public class HDMusicFileListActivity extends MHdTitleHdBaseActivity<HDMusicFileListBaseViewModel, RecyclerLayoutBinding> {
    /**
     * Starts the activity with an explicit intent and no extras.
     */
    public static void start(Activity mContext) {
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, HDMusicFileListActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    public void initUiData() {
        // The first load passes false, the same flag a pull-down refresh uses, so its result
        // replaces the adapter data rather than appending to it.
        getViewModel().getListData(false);
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.recycler_layout;
    }

    @Override
    public void initUiViews() {
        // Sets the title and view model and adds the "编辑" text that setUiListener later looks up
        // as right view 0 and that the edit flow relabels.
        setHdHdToolBarTitle("音乐");
        setHdViewModel(new HDMusicFileListBaseViewModel());
        addHdRightText("编辑");
        // The adapter must exist before the span lookup below is built from it.
        adapter = new HDMusicFileListAdapter();
        // With a span count of 1, every header and item takes a full row, so the grid behaves as a
        // plain vertical list.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity().getApplication(), 1);
        getBinding().mListView.setHasFixedSize(true);
        mGridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, mGridLayoutManager));
        getBinding().mListView.setLayoutManager(mGridLayoutManager);
        getBinding().mListView.setAdapter(adapter);
    }

    @Override
    public void setUiListener() {
        // Connects the toolbar text, item clicks, pull-to-refresh/load-more and the view-model
        // results, which all lead back to handlerFile or to the adapter.
        getHdRightView(0).setOnClickListener(mEditorBtnClickListener);
        adapter.setOnAppListItemListener(onItemClickListener);
        getBinding().mRefreshLayout.setOnRefreshLoadMoreListener(mOnRefreshLoadMoreListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);
    }

    private HDMusicFileListAdapter adapter = null;

    /**
     * Handles the toolbar text as a three-way action: ask for all-files access if it is missing,
     * otherwise enter edit mode, or, when already in edit mode, confirm deletion of the selection.
     */
    private View.OnClickListener mEditorBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Without all-files access the tap only offers the system settings screen and returns,
            // so edit mode is not entered until access is granted.
            if (!FileUtils.isAppExternalStorageManager()) {
                new XPopup.Builder(getActivity()).hasNavigationBar(false).
                        asConfirm("", "因Android11系统限制，要操作本软件以外的文件需要授予文件管理权限？", "取消",
                                "开启", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        FileUtils.intentExternalStorageManager(getActivity(), 0);
                                    }
                                }, null, false)
                        .show();
                return;
            }
            // In edit mode the button reads "删除", so this tap goes through a confirm dialog before
            // any file is touched.
            if (adapter.isEditor()) {
                AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
                mAlertDialog.setMessage("是否删除选中的文件？");
                mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "删除",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The progress dialog stays up until onPostExecute dismisses it;
                                // files are deleted in doInBackground off the main thread, and all
                                // adapter changes happen in onPostExecute.
                                AppProgressDialog.showDialog(getActivity(), "删除中...");
                                new AsyncTask<String, String, String>() {
                                    // Filled in doInBackground and read in onPostExecute after the
                                    // task completes.
                                    private final List<String> failedPaths = new ArrayList<>();

                                    @Override
                                    protected void onPostExecute(String s) {
                                        AppProgressDialog.onDismiss();
                                        Map<String, Boolean> mSelectMap = adapter.getSelectMap();
                                        if (mSelectMap != null && mSelectMap.size() > 0) {
                                            // Failed paths are marked unselected before pruning,
                                            // so removeSelectMode keeps them. Example: selecting
                                            // A, B and C where only B fails leaves B in the list,
                                            // removes A and C, and drops any group that ends up
                                            // empty.
                                            for (String failedPath : failedPaths) {
                                                mSelectMap.put(failedPath, false);
                                            }
                                            removeSelectMode();
                                        }
                                        if (!failedPaths.isEmpty()) {
                                            ToastUtils.showToast("部分文件删除失败");
                                        }
                                        // Edit mode ends whether or not any deletion failed, and
                                        // the label goes back to "编辑".
                                        adapter.setEditor(false);
                                        setHdRightViewText(0, "编辑");
                                        // Broadcasts this action so any receiver registered for it
                                        // can reload its recent-file groups after the deletion.
                                        sendBroadcast(new Intent("action.update.recent.group.list"));
                                    }

                                    @Override
                                    protected String doInBackground(String... strings) {
                                        // Only entries mapped to true are deleted; a file that is
                                        // already gone counts as deleted, because exists() then
                                        // returns false.
                                        Map<String, Boolean> mSelectMap = adapter.getSelectMap();
                                        if (mSelectMap != null && mSelectMap.size() > 0) {
                                            Iterator mIterator = mSelectMap.keySet().iterator();
                                            while (mIterator.hasNext()) {
                                                String path = (String) mIterator.next();
                                                boolean isSelect = mSelectMap.get(path);
                                                if (isSelect) {
                                                    File mFile = new File(path);
                                                    // A file that could not be deleted is kept in the
                                                    // list and reported after the task finishes.
                                                    if (!mFile.delete() && mFile.exists()) {
                                                        failedPaths.add(path);
                                                    }
                                                }
                                            }
                                        }
                                        return null;
                                    }

                                    // For each path still selected, searches the adapter's groups
                                    // for the entry with the same path, removes it, updates that
                                    // group's child count and drops the group once it has no
                                    // files.
                                    private void removeSelectMode() {
                                        Map<String, Boolean> mSelectMap = adapter.getSelectMap();
                                        Iterator mIterator = mSelectMap.keySet().iterator();
                                        while (mIterator.hasNext()) {
                                            String path = (String) mIterator.next();
                                            boolean isSelect = mSelectMap.get(path);
                                            if (isSelect) {
                                                List<FileItemGroup> allList = adapter.getAllTagList();
                                                boolean isDel = false;
                                                for (int i = 0; i < allList.size(); i++) {
                                                    FileItemGroup mFileItemGroup = allList.get(i);
                                                    List<HDLocalFile> mFileList = mFileItemGroup.getFileList();
                                                    for (int j = 0; j < mFileList.size(); j++) {
                                                        HDLocalFile mHDLocalFile = mFileList.get(j);
                                                        if (path.equals(mHDLocalFile.getPath())) {
                                                            // Each removal is followed at once by breaks out of
                                                            // both loops, so the index loops never continue over
                                                            // a list that has just shrunk.
                                                            mFileList.remove(mHDLocalFile);
                                                            mFileItemGroup.setChildFileSize(mFileList.size());
                                                            if (mFileList.size() == 0) {
                                                                allList.remove(mFileItemGroup);
                                                            }
                                                            isDel = true;
                                                            break;
                                                        }
                                                    }
                                                    if (isDel) {
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }.execute("");
                            }
                        });
                // Cancel only leaves edit mode; nothing is deleted.
                mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        adapter.setEditor(false);
                        setHdRightViewText(0, "编辑");
                    }
                });
                mAlertDialog.show();
            } else {
                // The first permitted tap switches the adapter into selection mode and relabels
                // the button, so the next tap triggers deletion.
                adapter.setEditor(true);
                setHdRightViewText(0, "删除");
            }

        }
    };

    /**
     * Pull-down reloads from the start (false, replace) and pull-up asks for the next page (true,
     * append), matching the isLoadMore flag that handlerFile checks.
     */
    OnRefreshLoadMoreListener mOnRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            getViewModel().getListData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            getViewModel().getListData(true);
        }
    };

    /**
     * onRecentList hands each page to handlerFile, and the two completion callbacks stop the
     * refresh layout's load-more and refresh indicators.
     */
    RecentFileHdViewModelCallBacks onViewModelCallback = new RecentFileHdViewModelCallBacks() {
        @Override
        public void onRecentList(List<FileItemGroup> list, boolean isLoadMore) {
            handlerFile(list, isLoadMore);
        }

        @Override
        public void onLoadMoreComplete(boolean isRefresh) {
            getBinding().mRefreshLayout.finishLoadMore();
        }

        @Override
        public void onRefreshComplete() {
            getBinding().mRefreshLayout.finishRefresh();
        }
    };

    /**
     * A null list shows the empty hint; a non-null list, even an empty one, hides the hint and is
     * either appended (load-more) or replaces the adapter data (refresh).
     */
    private void handlerFile(List<FileItemGroup> list, boolean isLoadMore) {
        if (list != null) {
            getBinding().mEmptyLayout.hideHint();
            if (isLoadMore) {
                adapter.addData(list);
            } else {
                adapter.setData(list);
            }
        } else {
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("哦，什么都没有哟!", R.mipmap.empty_data));
        }
    }

    HDMusicFileListAdapter.OnAppListItemListener onItemClickListener = new HDMusicFileListAdapter.OnAppListItemListener() {
        @Override
        public void onLongItem(HDLocalFile mHDLocalFile, View view) {
            showDialog(mHDLocalFile, view);
        }

        @Override
        public void onClickItem(HDLocalFile mHDLocalFile, View view) {
            String path = mHDLocalFile.getPath();
            File mFile = new File(path);
            IntentUtils.openFile(getActivity(), mFile, mHDLocalFile.getMimeType());
        }
    };

    /**
     * 删除文件
     */
    private void delFile(final HDLocalFile mHDLocalFile, final File mFile) {
        android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
        mAlertDialog.setMessage("是否删除当前文件?");

        mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A delete counts as failed only if it returns false and the file still
                        // exists; a failure is reported and leaves the list unchanged.
                        if (!mFile.delete() && mFile.exists()) {
                            ToastUtils.showToast("删除失败");
                            return;
                        }
                        //删除集合中对应文件数据
                        List<FileItemGroup> allList = adapter.allTagList;
                        for (int i1 = 0; i1 < allList.size(); i1++) {
                            FileItemGroup mFileItemGroup = allList.get(i1);
                            List<HDLocalFile> mFileList = mFileItemGroup.getFileList();
                            boolean isDel = false;
                            for (int i2 = 0; i2 < mFileList.size(); i2++) {
                                HDLocalFile mHDLocalFile1 = mFileList.get(i2);
                                if (mHDLocalFile1 == mHDLocalFile) {
                                    mFileList.remove(mHDLocalFile1);
                                    mFileItemGroup.setChildFileSize(mFileList.size());
                                    if (mFileList.size() == 0) {
                                        allList.remove(mFileItemGroup);
                                    }
                                    isDel = true;
                                }
                            }
                            if (isDel) {
                                break;
                            }
                        }
                        // This single-file path refreshes the adapter itself once the entry has
                        // been removed.
                        adapter.notifyDataSetChanged();
                    }
                });
        // Cancel does nothing beyond closing the dialog.
        mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
        mAlertDialog.show();
    }

    /**
     * 显示对话框
     * 1.分享
     * 2.删除
     */
    private void showDialog(final HDLocalFile mHDLocalFile, View view) {
        // The chosen item is matched by its text in onSelect, so these strings must equal the
        // comparisons below; no icons are supplied.
        final String[] items = {"分享", "删除"};
        final int[] icons = {};

        new XPopup.Builder(getActivity())
                .hasShadowBg(false)
                .maxWidth(200)
                .atView(view)
                .asAttachList(items,
                        icons,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The File is built from the entry's path on each selection and
                                // passed either to share or to the delete confirmation.
                                final File mFile = new File(mHDLocalFile.getPath());
                                if (text.equals("分享")) {//分享
                                    IntentUtils.shareFile(getActivity(), mFile, mHDLocalFile.getMimeType());
                                } else if (text.equals("删除")) {//删除
                                    delFile(mHDLocalFile, mFile);
                                }
                            }
                        })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
