/*
 * Lists music files in sections, one per FileItemGroup, using a single-column grid, with
 * pull-to-refresh and load-more both calling MusicFileListViewModel.getListData. The view model
 * answers through RecentFileViewModelCallBacks, and handlerFile then replaces or appends adapter
 * data or shows an empty hint. The right title button toggles the adapter's edit mode. In edit
 * mode a second press asks to delete the selected paths, which an AsyncTask removes from disk and
 * then from the adapter's groups. A long press offers share or single delete, which removes the
 * file and its entry on the UI thread. Editing first requires all-files access.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.renrifen.switcher.adapter.MusicFileListAdapter;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.LocalFile;
import com.renrifen.switcher.viewmodel.MusicFileListViewModel;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileViewModelCallBacks;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.cydadex.library.R;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.RecyclerLayoutBinding;
import com.cydadex.library.dialogs.AppProgressDialog;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.IntentUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MusicFileListActivity extends MTitleBaseActivity<MusicFileListViewModel, RecyclerLayoutBinding> {

    //列表显示适配器
    private MusicFileListAdapter adapter = null;

    //进入
    public static void start(Activity activity) {
        // Explicit intent with the caller as context and no extras.
        Intent intent = new Intent();
        intent.setClass(activity, MusicFileListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // Passes the same false argument as onRefresh; load-more passes true.
        getViewModel().getListData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_layout;
    }

    @Override
    public void initViews() {
        setToolBarTitle("音乐");
        // Set here; initData and setListener reach it through getViewModel.
        setViewModel(new MusicFileListViewModel());

        // Right view 0 is the edit button; its label switches between 编辑 and 删除 together with the
        // adapter's edit state, which mEditorBtnClickListener reads.
        addRigthText("编辑");
        adapter = new MusicFileListAdapter();
        // One span gives a single column; SectionedSpanSizeLookup assigns section headers and
        // items their spans on this manager.
        GridLayoutManager manager = new GridLayoutManager(getActivity().getApplication(), 1);
        //设置固定大小
        ((RecyclerLayoutBinding) getBinding()).mListView.setHasFixedSize(true);
         //单组单个位大小设置
        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(adapter, manager);
        manager.setSpanSizeLookup(lookup);
        ((RecyclerLayoutBinding) getBinding()).mListView.setLayoutManager(manager);
        ((RecyclerLayoutBinding) getBinding()).mListView.setAdapter(adapter);

    }

    @Override
    public void setListener() {

        // getRightView(0) is the view added by addRigthText in initViews, so initViews must run
        // first.
        getRightView(0).setOnClickListener(mEditorBtnClickListener);

        adapter.setOnAppListItemListener(onItemClickListener);

        ((RecyclerLayoutBinding) getBinding()).mRefreshLayout.setOnRefreshLoadMoreListener(mOnRefreshLoadMoreListener);

        ((MusicFileListViewModel) getViewModel()).setOnViewModelCallback(onViewModelCallback);
    }

    private View.OnClickListener mEditorBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //还没有权限则提启查询
            if (!FileUtils.isAppExternalStorageManager()) {
                // Without all-files access the click only offers to open the system setting and
                // returns, leaving edit mode unchanged.
                new XPopup.Builder(getActivity())
                        .hasNavigationBar(false)
                        .asConfirm("", "因Android11系统限制，要操作本软件以外的文件需要授予文件管理权限？", "取消", "开启",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        FileUtils.intentExternalStorageManager(getActivity(), 0);
                                    }
                                }, null, false)
                        .show();

                return ;
            }
            // Edit mode already on means this press is the delete step; otherwise edit mode turns
            // on and the label becomes 删除.
            if (adapter.isEditor()) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setMessage("是否删除选中的文件？");
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The progress dialog stays up until onPostExecute, which runs on the UI
                        // thread after disk deletion finishes.
                        AppProgressDialog.showDialog(getActivity(), "删除中...");
                        // doInBackground deletes files off the UI thread, then onPostExecute edits
                        // the adapter lists on the UI thread, so the list changes only after the
                        // disk work completes.
                        new AsyncTask<String, String, String>() {

                            @Override
                            protected void onPostExecute(String s) {

                                //删除程序显示文件
                                Map<String, Boolean> maps = adapter.getSelectMap();
                                // Paths whose deletion failed were set to false in doInBackground,
                                // so only files actually gone leave the list.
                                if (maps != null && maps.size() > 0) {
                                    removeSelectModle();
                                }
                                // Called even when nothing was selected, so the list is redrawn
                                // either way.
                                adapter.notifyDataSetChanged();

                                //结束删除，恢复编辑状态,重新加载数据
                                AppProgressDialog.onDismiss();
                                adapter.setEditor(false);
                                setRightViewText(0, "编辑");
                                // Sent after each delete run, whether or not any file was removed.
                                sendBroadcast(new Intent("action.update.recent.group.list"));

                            }

                            //删除在表显示文件信息
                            private void removeSelectModle() {
                                // For each path still mapped to true, the groups are scanned for a
                                // file with that exact path. The first match is removed, the
                                // group's count is updated, an empty group is dropped, and the
                                // search stops. Example: a group holding one selected file loses
                                // it, reaches size 0 and disappears from the adapter list.
                                Map<String, Boolean> maps = adapter.getSelectMap();
                                Set<String> keys = maps.keySet();

                                for (String key : keys) {
                                    if (maps.get(key)) {

                                        List<FileItemGroup> groupList = adapter.getAllTagList();
                                        boolean isExit = false;
                                        for (int i = 0; i < groupList.size(); i++) {
                                            FileItemGroup mFileItemGroup = groupList.get(i);
                                            List<LocalFile> childLists = mFileItemGroup.getFileList();


                                            for (int j = 0; j < childLists.size(); j++) {
                                                LocalFile childFile = childLists.get(j);
                                                if (key.equals(childFile.getPath())) {
                                                    // Removing inside the index loops works only because
                                                    // the breaks right after it leave both loops.
                                                    childLists.remove(childFile);
                                                    // Keeps the group's stored count equal to its list
                                                    // size after the removal.
                                                    mFileItemGroup.setChildFileSize(childLists.size());

                                                    if (childLists.size() == 0) {
                                                        groupList.remove(mFileItemGroup);
                                                    }
                                                    isExit = true;
                                                    break;
                                                }
                                            }
                                            if (isExit) {
                                                break;
                                            }
                                        }

                                    }
                                }
                            }

                            @Override
                            protected String doInBackground(String... params) {

                                //删除系统文件
                                Map<String, Boolean> maps = adapter.getSelectMap();
                                // Only paths mapped to true are deleted, since a false entry is a
                                // cleared selection. A null or empty map skips the disk step here
                                // and the list step in onPostExecute.
                                if (maps != null && maps.size() > 0) {
                                    Set<String> keys = maps.keySet();

                                    for (String key : keys) {
                                        if (maps.get(key)) {
                                            File file = new File(key);
                                            // A file that could not be deleted stays in the list.
                                            if (!file.delete() && file.exists()) {
                                                maps.put(key, false);
                                            }
                                        }
                                    }
                                }


                                // The return value is not read; onPostExecute takes the adapter's
                                // map again instead.
                                return null;
                            }
                        }.execute("");
                    }
                });
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Cancel leaves edit mode without deleting anything.
                        adapter.setEditor(false);
                        setRightViewText(0, "编辑");
                    }
                });
                dialog.show();
            } else {
                adapter.setEditor(true);
                setRightViewText(0, "删除");
            }
        }
    };

    OnRefreshLoadMoreListener mOnRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A pull-down reload passes false, while load-more below passes true.
            getViewModel().getListData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            getViewModel().getListData(true);
        }
    };
    RecentFileViewModelCallBacks onViewModelCallback = new RecentFileViewModelCallBacks() {
        @Override
        public void onRecentList(List<FileItemGroup> mMessageItems, boolean isRefresh) {
            handlerFile(mMessageItems, isRefresh);
        }

        @Override
        public void onLoadMoreComplete(boolean enableLoadMore) {
            ((RecyclerLayoutBinding) getBinding()).mRefreshLayout.finishLoadMore();
        }

        @Override
        public void onRefreshComplete() {
            ((RecyclerLayoutBinding) getBinding()).mRefreshLayout.finishRefresh();
        }
    };
    //list控件单击回调
    MusicFileListAdapter.OnAppListItemListener onItemClickListener = new MusicFileListAdapter.OnAppListItemListener() {
        @Override
        public void onLongItem(LocalFile itemFile, View longView) {
            showDialog(itemFile, longView);
        }

        @Override
        public void onClickItem(LocalFile itemFile, View clickView) {
            // Opens the file with the item's own MIME type, so the system chooses an app for that
            // type.
            String str = itemFile.getPath();
            File file = new File(str);
            IntentUtils.openFile(getActivity(), file, itemFile.getMimeType());
        }
    };

    private void handlerFile(List<FileItemGroup> mMessageItems, boolean isRefresh) {
        // Only null shows the empty hint; an empty list hides it and leaves the adapter with no
        // rows.
        if (null != mMessageItems) {
            ((RecyclerLayoutBinding) getBinding()).mEmptyLayout.hideHint();
            // True appends the groups to the current data, while false replaces it.
            if (isRefresh) {
                adapter.addData(mMessageItems);
            } else {
                adapter.setData(mMessageItems);
            }

        } else {
            ((RecyclerLayoutBinding) getBinding()).mEmptyLayout.showHint(EmptyConfig.createNewInstance("哦，什么都没有哟!", R.mipmap.empty_data));
        }
    }

    //删除指定的文件
    private void delFile(final LocalFile mLocalFile, final File file) {

        // Uses the platform AlertDialog, unlike the AndroidX one in the edit flow.
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
        dialog.setMessage("是否删除当前文件?");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // A failed delete of a file that still exists leaves the list untouched; if the
                // file was already gone, the entry is removed anyway.
                if (!file.delete() && file.exists()) {
                    return;
                }

                //同时更新最列表，进行刷新
                List<FileItemGroup> maps = adapter.allTagList;
                for (int i = 0; i < maps.size(); i++) {
                    boolean isRemove = false;
                    FileItemGroup mFileItemGroup = maps.get(i);
                    List<LocalFile> localFiles = mFileItemGroup.getFileList();
                    for (int j = 0; j < localFiles.size(); j++) {
                        LocalFile f = localFiles.get(j);

                        // Matched by identity, not by path as in the batch delete, so only the
                        // object from the long-pressed row is removed.
                        if (f == mLocalFile) {
                            localFiles.remove(f);
                            mFileItemGroup.setChildFileSize(localFiles.size());
                            if (localFiles.size()==0){
                                // An emptied group is dropped; the outer break follows, so the
                                // removed index is not visited again.
                                maps.remove(mFileItemGroup);
                            }

                            isRemove = true;
                        }
                    }

                    if (isRemove) {
                        break;
                    }

                }
                // Runs even when no matching entry was found, redrawing the list as is.
                adapter.notifyDataSetChanged();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // The cancel handler is empty; the dialog simply dismisses.
        dialog.show();
    }

    //列表子项长按处理
    private void showDialog(final LocalFile mLocalFile, View longView) {

        // onSelect matches on these labels, so renaming one needs the same change there; the empty
        // icon array gives a text-only list.
        String[] attachList = new String[]{"分享", "删除"};
        int[] attachList_ic = new int[]{};
        // The popup is anchored at the long-pressed view, has no shadow background and is at most
        // 200 wide.
        new XPopup.Builder(getActivity()).
                hasShadowBg(false).
                maxWidth(200).
                atView(longView).
                asAttachList(
                        attachList, attachList_ic,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String item) {

                                File file = new File(mLocalFile.getPath());
                                // Share passes the stored MIME type; delete goes through delFile's
                                // confirm dialog before touching the file.
                                if (item.equals("分享")) {
                                    IntentUtils.shareFile(getActivity(), file, mLocalFile.getMimeType());
                                } else if (item.equals("删除")) {
                                    delFile(mLocalFile, file);
                                }

                            }
                        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
