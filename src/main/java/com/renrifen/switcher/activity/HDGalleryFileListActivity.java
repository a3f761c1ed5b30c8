/*
 * Lists the app's files of one type (pictures, videos or documents, picked by the int passed to
 * start) as a three-column grid grouped into sections. From that grid the user can open, share or
 * delete a file, or set a picture as wallpaper. The view model loads pages of FileItemGroup lists
 * and reports back through the callback registered in setUiListener, and handlerFile either
 * replaces or appends them in the adapter. The toolbar's right text toggles the adapter's edit
 * mode, and a second tap deletes the selected paths on a background task before the groups are
 * pruned on the main thread. The view model is only created in initUiViews, from the file type, so
 * getViewModel has nothing to return before that.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renrifen.switcher.adapter.HDGalleryFileListAdapter;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.renrifen.switcher.utils.WallpaperUtils;
import com.renrifen.switcher.viewmodel.HDGalleryFileListBaseViewModel;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileHdViewModelCallBacks;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.RecyclerLayoutBinding;
import com.landerex.lib.dialogs.AppProgressDialog;
import com.landerex.lib.utils.BitmapUtil;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.IntentUtils;
import com.landerex.lib.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HDGalleryFileListActivity extends MHdTitleHdBaseActivity<HDGalleryFileListBaseViewModel, RecyclerLayoutBinding> {

    /**
     * Created in initUiViews; the listeners wired in setUiListener and both delete paths
     * dereference it.
     */
    private HDGalleryFileListAdapter adapter = null;

    // 0 = pictures, 1 = videos, 2 = documents
    private int mAppFileType = 0;

    /**
     * Bitmap decoded for the wallpaper action. setWallpaper's worker thread reads it, and
     * onDestroy releases the reference. Glide owns it, so it is never recycled here.
     */
    private Bitmap mBitmap = null;

    /**
     * Bound to the thread that constructs the activity, and used by setWallpaper to get back to it
     * from its worker thread. onDestroy sets it to null, and the posted task checks that before
     * touching the UI.
     */
    private Handler handler = new Handler();

    /**
     * The type travels under key1. initUiViews reads it back with 0 (pictures) as the default, so
     * an unknown value leaves the title unset but still builds a view model for that type.
     */
    public static void start(Activity activity, int fileType) {
        Intent intent = new Intent();
        intent.putExtra("key1", fileType);
        intent.setClass(activity, HDGalleryFileListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initUiData() {
        // First load with append false, so the callback's handlerFile replaces the adapter's data
        // instead of adding to it.
        getViewModel().getListData(false);
    }

    @Override
    public int getUiLayoutId() {
        return com.landerex.lib.R.layout.recycler_layout;
    }

    @Override
    public void initUiViews() {

        mAppFileType = getIntent().getIntExtra("key1", 0);

        if (mAppFileType == 0) {
            setHdHdToolBarTitle("图片");
        } else if (mAppFileType == 1) {
            setHdHdToolBarTitle("视频");
        } else if (mAppFileType == 2) {
            setHdHdToolBarTitle("文档");
        }

        setHdViewModel(new HDGalleryFileListBaseViewModel(mAppFileType));

        addHdRightText("编辑");

        adapter = new HDGalleryFileListAdapter();

        // Three columns per row. The adapter-backed SectionedSpanSizeLookup sets each position's
        // span size, so section rows can take a different width from file cells.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity().getApplication(), 3);
        getBinding().mListView.setHasFixedSize(true);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        getBinding().mListView.setLayoutManager(layoutManager);
        getBinding().mListView.setAdapter(adapter);

        showHdBanner(getBinding().linearFooterContent);
    }

    /**
     * Three cases: without all-files access it offers the permission screen and stops; outside
     * edit mode it only enters edit mode; in edit mode it asks for confirmation and deletes every
     * selected file.
     */
    private View.OnClickListener mEditorBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!FileUtils.isAppExternalStorageManager()) {
                new XPopup.Builder(getActivity())
                        .hasNavigationBar(false)
                        .asConfirm("", "因Android11系统限制，要操作本软件以外的文件需要授予文件管理权限？", "取消", "开启", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                FileUtils.intentExternalStorageManager(getActivity(), 0);
                            }
                        }, null, false)
                        .show();
                return;
            }

            // A second tap while editing leads here, so the button label set below doubles as the
            // delete action.
            if (adapter.isEditor()) {

                AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
                mAlertDialog.setMessage("是否删除选中的文件？");
                mAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        AppProgressDialog.showDialog(getActivity(), "删除中...");

                        // File deletion runs on the AsyncTask worker thread, while onPostExecute
                        // edits the adapter's lists and views on the main thread, so list changes
                        // stay on the UI thread.
                        new AsyncTask<String, String, String>() {

                            // Paths whose file could not be deleted; their entries stay in the list.
                            private final Set<String> failedPaths = new HashSet<>();

                            @Override
                            protected void onPostExecute(String bean2) {
                                // Pruning and the redraw only happen when something was selected;
                                // a null or empty map skips them, but edit mode is still left and
                                // the label restored.
                                Map<String, Boolean> selectMap = adapter.getSelectMap();
                                if (selectMap != null && selectMap.size() > 0) {
                                    removeSelectMode();
                                    adapter.notifyDataSetChanged();
                                }
                                if (!failedPaths.isEmpty()) {
                                    ToastUtils.showToast("部分文件删除失败");
                                }
                                AppProgressDialog.onDismiss();
                                adapter.setEditor(false);
                                setHdRightViewText(0, "编辑");
                                // Sent after every batch, even when nothing was deleted, so
                                // receivers of this action rebuild their recent group list.
                                sendBroadcast(new Intent("action.update.recent.group.list"));
                            }

                            @Override
                            protected String doInBackground(String... strings) {
                                //删除文件
                                Map<String, Boolean> hashMap = adapter.getSelectMap();
                                if (hashMap != null && hashMap.size() > 0) {
                                    for (String key : hashMap.keySet()) {
                                        // Only entries marked true are deleted; a path mapped to
                                        // false stays untouched.
                                        if (hashMap.get(key)) {
                                            File file = new File(key);
                                            // A failed delete counts only if the file still
                                            // exists, so a path that was already gone is treated
                                            // as deleted and its entry is removed.
                                            if (!file.delete() && file.exists()) {
                                                failedPaths.add(key);
                                            }
                                        }
                                    }
                                }

                                // The list entries of deleted files are removed in onPostExecute,
                                // on the main thread.
                                return null;
                            }

                            // For each selected path that is not in failedPaths, finds the first
                            // HDLocalFile with that path across all groups and removes it. It
                            // updates that group's child count and drops the group once it is
                            // empty. Example: a group holding a and b with only a deleted keeps b
                            // and a child size of 1; deleting b as well removes the group. The
                            // search stops at the first match, so only one entry per path is
                            // removed.
                            private void removeSelectMode() {
                                Map<String, Boolean> hashMap = adapter.getSelectMap();
                                for (String key : hashMap.keySet()) {
                                    if (hashMap.get(key) && !failedPaths.contains(key)) {

                                        List<FileItemGroup> list = adapter.getAllTagList();
                                        boolean isFind = false;
                                        for (int i = 0; i < list.size(); i++) {
                                            FileItemGroup mFileItemGroup = list.get(i);
                                            List<HDLocalFile> mList = mFileItemGroup.getFileList();
                                            for (int j = 0; j < mList.size(); j++) {
                                                HDLocalFile mLocalFile = mList.get(j);
                                                if (key.equals(mLocalFile.getPath())) {
                                                    mList.remove(mLocalFile);
                                                    mFileItemGroup.setChildFileSize(mList.size());
                                                    if (mList.size() == 0) {
                                                        list.remove(mFileItemGroup);
                                                    }
                                                    isFind = true;
                                                    // Leaving right after the removal keeps the index
                                                    // loop from running on over a list that just shrank.
                                                    break;
                                                }
                                            }
                                            // Stops scanning groups once the path is found, since
                                            // the group list may also have lost an element above.
                                            if (isFind) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }.execute("");
                    }
                });
                // Cancel leaves edit mode and restores the label without deleting anything.
                mAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.setEditor(false);
                        setHdRightViewText(0, "编辑");
                    }
                });
                mAlertDialog.show();
            } else {
                // The first tap only switches the adapter to edit mode and relabels the button;
                // deletion waits for the next tap.
                adapter.setEditor(true);
                setHdRightViewText(0, "删除");
            }
        }
    };

    @Override
    public void setUiListener() {
        getHdRightView(0).setOnClickListener(mEditorBtnClickListener);
        adapter.setOnAppListItemListener(onItemClickListener);
        getBinding().mRefreshLayout.setOnRefreshLoadMoreListener(mOnRefreshLoadMoreListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);
    }

    /**
     * Pull-to-refresh reloads with append false and replaces the list, while load-more passes true
     * so the next page is appended. The view model ends each case through onRefreshComplete or
     * onLoadMoreComplete.
     */
    OnRefreshLoadMoreListener mOnRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            getViewModel().getListData(false);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            getViewModel().getListData(true);
        }
    };


    RecentFileHdViewModelCallBacks onViewModelCallback = new RecentFileHdViewModelCallBacks() {
        @Override
        public void onRecentList(List<FileItemGroup> mList, boolean append) {
            handlerFile(mList, append);
        }

        @Override
        public void onLoadMoreComplete(boolean noMoreData) {
            // Only stops the load-more footer.
            getBinding().mRefreshLayout.finishLoadMore();
        }

        @Override
        public void onRefreshComplete() {
            getBinding().mRefreshLayout.finishRefresh();
        }
    };

    /**
     * A null list shows the empty hint and leaves whatever the adapter already holds. Any non-null
     * list, even an empty one, hides the hint, then is appended when isLoadMore is true and
     * replaces the data otherwise.
     */
    private void handlerFile(List<FileItemGroup> mList, boolean isLoadMore) {
        if (mList != null) {
            getBinding().mEmptyLayout.hideHint();
            if (isLoadMore) {
                adapter.addData(mList);
            } else {
                adapter.setData(mList);
            }
        } else {
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("哦，什么都没有哟!", com.landerex.lib.R.mipmap.empty_data));
        }
    }

    HDGalleryFileListAdapter.OnAppListItemListener onItemClickListener = new HDGalleryFileListAdapter.OnAppListItemListener() {
        @Override
        public void onLongItem(HDLocalFile mHDLocalFile, View view) {
            showDialog(mHDLocalFile, view);
        }

        @Override
        public void onClickItem(HDLocalFile mHDLocalFile, View view) {
            // Opens the file in an outside viewer chosen by the MIME type stored on the entry.
            String filePath = mHDLocalFile.getPath();
            File file = new File(filePath);
            IntentUtils.openFile(getActivity(), file, mHDLocalFile.getMimeType());
        }
    };


    /**
     * Deletes one file after confirmation on the main thread. It then removes that exact object,
     * matched by reference rather than path, from its group, updates the group's count, drops the
     * group if it is now empty and redraws the whole adapter.
     */
    private void delFile(HDLocalFile mHDLocalFile, File file) {
        android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
        mAlertDialog.setMessage("是否删除当前文件?");
        mAlertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As in the batch delete, a failed delete is only reported when the file still
                // exists; otherwise the entry is removed.
                if (!file.delete() && file.exists()) {
                    ToastUtils.showToast("删除失败");
                    return;
                }
                boolean isFind = false;
                List<FileItemGroup> list = adapter.allTagList;
                for (int i1 = 0; i1 < list.size(); i1++) {
                    FileItemGroup mFileItemGroup = list.get(i1);
                    List<HDLocalFile> mList = mFileItemGroup.getFileList();
                    for (int j = 0; j < mList.size(); j++) {
                        HDLocalFile mLocalFile = mList.get(j);
                        if (mLocalFile == mHDLocalFile) {
                            mList.remove(mLocalFile);
                            mFileItemGroup.setChildFileSize(mList.size());
                            if (mList.size() == 0) {
                                list.remove(mFileItemGroup);
                            }
                            isFind = true;
                        }
                    }
                    if (isFind) {
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        mAlertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        mAlertDialog.show();
    }


    /**
     * Writes the bitmap to cache/wall.jpg on a new thread, then applies it on the handler's
     * thread. On huawei or honor devices it calls setHuawei with the saved file's path parsed as a
     * Uri; on every other brand, and when setHuawei throws, it calls setWallpaper with the bitmap
     * itself.
     */
    private void setWallpaper() {
        // Both fields are copied before the thread starts, so onDestroy clearing them does not
        // change what the worker and the posted task use.
        final Handler mainHandler = handler;
        final Bitmap bitmap = mBitmap;
        // A null handler means onDestroy has already run, so no thread is started.
        if (mainHandler == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {

                String path = FileUtils.getCacheFilesDir(getApplication(), "cache");
                File cacheFile = new File(path, "wall.jpg");
                // Removes any earlier wall.jpg first; the result is ignored because the file may
                // not exist yet.
                cacheFile.delete();

                String fileName = cacheFile.getPath();

                String wallpaperPath = BitmapUtil.saveBitmap(bitmap, fileName);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field rather than the local copy, because onDestroy sets only
                        // the field to null.
                        if (handler == null) {
                            return;
                        }
                        AppProgressDialog.onDismiss();

                        // The brand is lower-cased first, so any letter case of the two brand
                        // names matches.
                        String brand = Build.BRAND.toLowerCase();

                        try {
                            if (brand.equals("huawei")) {
                                WallpaperUtils.setHuawei(getActivity(), Uri.parse(wallpaperPath));
                            } else if (brand.equals("honor")) {
                                WallpaperUtils.setHuawei(getActivity(), Uri.parse(wallpaperPath));
                            } else {
                                WallpaperUtils.setWallpaper(getActivity(), bitmap);
                                ToastUtils.showToast("设置成功!");
                            }
                        } catch (Exception e) {
                            WallpaperUtils.setWallpaper(getActivity(), bitmap);
                            ToastUtils.showToast("设置成功!");
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Long-press menu attached to the pressed item's view, with an empty icon id array. Pictures
     * (type 0) get an extra wallpaper entry. onSelect picks the action by the label text, so these
     * labels and the comparisons below must stay identical.
     */
    private void showDialog(HDLocalFile mHDLocalFile, View parentView) {
        String[] strings = null;
        int[] ids = new int[0];
        if (mAppFileType == 0) {
            strings = new String[]{"设为壁纸", "分享", "删除"};
        } else {
            strings = new String[]{"分享", "删除"};
        }
        new XPopup.Builder(getActivity())
                .hasShadowBg(false) // 去掉半透明背景
                .maxWidth(200)
                .atView(parentView)  // 依附于所点击的View
                .asAttachList(strings, ids,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                File file = new File(mHDLocalFile.getPath());
                                if (text.equals("设为壁纸")) {

                                    // Glide decodes the file off the main thread and delivers the
                                    // bitmap on the main thread. The load uses the application
                                    // context, so it is not tied to this activity's lifecycle.
                                    // setWallpaper reads mBitmap, so the field is set before the
                                    // call.
                                    Glide.with(getApplication())
                                            .asBitmap()
                                            .load(mHDLocalFile.getPath())
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    if (resource != null) {
                                                        mBitmap = resource;
                                                        setWallpaper();
                                                    }
                                                }
                                            });

                                } else if (text.equals("分享")) {
                                    IntentUtils.shareFile(getActivity(), file, mHDLocalFile.getMimeType());
                                } else if (text.equals("删除")) {
                                    delFile(mHDLocalFile, file);
                                }
                            }
                        })
                .show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap belongs to Glide, so only the reference is dropped. Pending posts from
        // setWallpaper are removed before the handler is released.
        mBitmap = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
