/*
 * Lists local files of one type (0, 1 or 2 from the "key1" extra) in a three-column sectioned grid
 * built from FileItemGroup sections. Loading runs as a loop: refresh or load-more calls
 * getListData on the view model, its callback passes each page to handlerFile, and handlerFile
 * replaces or appends adapter data. A long press opens a menu to set a wallpaper, share or delete.
 * The toolbar button toggles an edit mode for deleting files in bulk. Both delete paths edit the
 * adapter's group lists in place. mAppFileType, the adapter and the view model are created in
 * initViews, and initData, setListener and the menu all use them.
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

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renrifen.switcher.adapter.GalleryFileListAdapter;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.LocalFile;
import com.renrifen.switcher.utils.WallpaperUtils;
import com.renrifen.switcher.viewmodel.GalleryFileListViewModel;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileViewModelCallBacks;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.RecyclerLayoutBinding;
import com.cydadex.library.dialogs.AppProgressDialog;
import com.cydadex.library.utils.BitmapUtil;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.IntentUtils;
import com.cydadex.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.io.File;
import java.util.List;
import java.util.Map;

public class GalleryFileListActivity extends MTitleBaseActivity<GalleryFileListViewModel, RecyclerLayoutBinding> {

    /**
     * Stays null until initViews runs, so every listener that touches it relies on initViews
     * having run first.
     */
    private GalleryFileListAdapter adapter = null;

    /**
     * The file type travels in the "key1" extra. initViews reads it back with a default of 0, so a
     * launch without the extra shows images.
     */
    public static  void start(Activity activity, int appFileType){
        Intent intent=new Intent();
        intent.putExtra("key1",appFileType);
        intent.setClass(activity,GalleryFileListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // The first load is a refresh (false), so handlerFile replaces the adapter data instead of
        // appending to it.
        getViewModel().getListData(false);
    }

    @Override
    public int getLayoutId() {
        return com.cydadex.library.R.layout.recycler_layout;
    }

    @Override
    public void initViews() {
        // A value outside 0 to 2 sets no title but is still passed to the view model.
        mAppFileType = getIntent().getIntExtra("key1", 0);
        if (mAppFileType == 0) {
            setToolBarTitle("图片");
        } else if (mAppFileType == 1) {
            setToolBarTitle("视频");
        } else if (mAppFileType == 2) {
            setToolBarTitle("文档");
        }
        setViewModel(new GalleryFileListViewModel(mAppFileType));
        // The right-hand text at index 0 is the edit and delete toggle. Later code reaches it
        // through getRightView(0) and setRightViewText(0, ...).
        addRigthText("编辑");
        adapter = new GalleryFileListAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity().getApplication(), 3);
        getBinding().mListView.setHasFixedSize(true);
        // SectionedSpanSizeLookup lets section headers span all three columns while each file
        // takes one cell.
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, gridLayoutManager));
        getBinding().mListView.setLayoutManager(gridLayoutManager);
        getBinding().mListView.setAdapter(adapter);

        showBanner(getBinding().linearFooterContent);
    }

    @Override
    public void setListener() {
        getRightView(0).setOnClickListener(mEditorBtnClickListener);
        adapter.setOnAppListItemListener(onItemClickListener);
        getBinding().mRefreshLayout.setOnRefreshLoadMoreListener(mOnRefreshLoadMoreListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);
    }

    /**
     * Pull-to-refresh reloads from the start and replaces the list, while load-more asks for the
     * next page and appends it.
     */
    OnRefreshLoadMoreListener mOnRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            getViewModel().getListData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            getViewModel().getListData(true);
        }
    };


    /**
     * A null list shows the empty hint without clearing the adapter. A non-null list hides the
     * hint, even when that list is empty.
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
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("哦，什么都没有哟!", com.cydadex.library.R.mipmap.empty_data));
        }
    }

    RecentFileViewModelCallBacks onViewModelCallback = new RecentFileViewModelCallBacks() {
        @Override
        public void onRecentList(List<FileItemGroup> list, boolean isLoadMore) {
            handlerFile(list, isLoadMore);
        }

        @Override
        public void onLoadMoreComplete(boolean isNoMoreData) {
            getBinding().mRefreshLayout.finishLoadMore();
        }

        @Override
        public void onRefreshComplete() {
            getBinding().mRefreshLayout.finishRefresh();
        }
    };


    /**
     * A long press opens the context menu anchored to the pressed view. A tap opens the file with
     * the MIME type already stored on the LocalFile.
     */
    GalleryFileListAdapter.OnAppListItemListener onItemClickListener = new GalleryFileListAdapter.OnAppListItemListener() {
        @Override
        public void onLongItem(LocalFile mLocalFile, View v) {
            showDialog(mLocalFile, v);
        }

        @Override
        public void onClickItem(LocalFile mLocalFile, View v) {
            String path = mLocalFile.getPath();
            File file = new File(path);
            IntentUtils.openFile(getActivity(), file, mLocalFile.getMimeType());
        }
    };

    /**
     * The button has three outcomes. If file-management access is missing, it shows a permission
     * prompt and changes nothing else. If edit mode is off, it turns edit mode on and relabels the
     * button "删除". If edit mode is on, it asks to confirm deletion of every selected file.
     */
    private View.OnClickListener mEditorBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The access check comes first, so the user cannot enter edit mode or delete anything
            // until access is granted.
            if (!FileUtils.isAppExternalStorageManager()) {
                new XPopup.Builder(getActivity()).hasNavigationBar(false).asConfirm("", "因Android11系统限制，要操作本软件以外的文件需要授予文件管理权限？", "取消", "开启",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                FileUtils.intentExternalStorageManager(getActivity(), 0);
                            }
                        }, null, false).show();
                return;
            }

            if (adapter.isEditor()) {
                androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity()).create();
                alertDialog.setMessage("是否删除选中的文件？");
                alertDialog.setButton(DialogInterface.BUTTON1, "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int i) {
                        AppProgressDialog.showDialog(getActivity(), "删除中...");
                        // Work is split between threads. doInBackground deletes files and clears
                        // the flag of any file it could not delete. onPostExecute then drops from
                        // the list only the entries whose flag is still true, so the selection map
                        // carries the result between the two steps.
                        new AsyncTask<String, String, String>() {
                            @Override
                            protected String doInBackground(String... params) {
                                Map<String, Boolean> selectMap = adapter.getSelectMap();
                                if (selectMap != null && selectMap.size() > 0) {
                                    for (String key : selectMap.keySet()) {
                                        boolean isSelect = selectMap.get(key);
                                        // A file that is already gone from disk counts as deleted,
                                        // because the flag is only cleared when delete fails and
                                        // the file still exists.
                                        if (isSelect) {
                                            File file = new File(key);
                                            // A file that could not be deleted stays in the list.
                                            if (!file.delete() && file.exists()) {
                                                selectMap.put(key, false);
                                            }
                                        }
                                    }
                                }
                                return null;
                            }

                            // Drops the deleted files from the adapter's groups, removing groups left empty
                            private void removeSelectModle() {
                                Map<String, Boolean> selectMap = adapter.getSelectMap();
                                // Each path that is still selected removes at most one entry: the
                                // search stops at the first LocalFile whose path matches. For
                                // example, with group A holding a.jpg and group B holding b.jpg
                                // and c.jpg, deleting a.jpg and c.jpg removes group A entirely and
                                // leaves B with one file and a child size of 1.
                                for (String key : selectMap.keySet()) {
                                    boolean isSelect = selectMap.get(key);
                                    if (isSelect) {
                                        List<FileItemGroup> allTagList = adapter.getAllTagList();
                                        boolean isBreak = false;
                                        for (int i = 0; i < allTagList.size(); i++) {
                                            FileItemGroup fileItemGroup = allTagList.get(i);
                                            List<LocalFile> fileList = fileItemGroup.getFileList();
                                            for (int j = 0; j < fileList.size(); j++) {
                                                LocalFile localFile = fileList.get(j);
                                                if (key.equals(localFile.getPath())) {
                                                    fileList.remove(localFile);
                                                    fileItemGroup.setChildFileSize(fileList.size());
                                                    if (fileList.size() == 0) {
                                                        allTagList.remove(fileItemGroup);
                                                    }
                                                    isBreak = true;
                                                    break;
                                                }
                                            }
                                            if (isBreak)
                                                break;
                                        }
                                    }
                                }
                            }

                            @Override
                            protected void onPostExecute(String s) {
                                Map<String, Boolean> selectMap = adapter.getSelectMap();
                                if (selectMap != null && selectMap.size() > 0) {
                                    // Runs in onPostExecute, so the adapter's lists change on
                                    // the UI thread.
                                    removeSelectModle();
                                }
                                // After the list is trimmed, the screen leaves edit mode, resets
                                // the button text and sends the "action.update.recent.group.list"
                                // broadcast, so any receiver registered for it can reload its
                                // grouped list.
                                AppProgressDialog.onDismiss();
                                adapter.setEditor(false);
                                setRightViewText(0, "编辑");
                                sendBroadcast(new Intent("action.update.recent.group.list"));
                            }
                        }.execute("");
                    }
                });

                // Cancelling leaves edit mode and restores the label without deleting anything.
                alertDialog.setButton(DialogInterface.BUTTON2, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.setEditor(false);
                        setRightViewText(0, "编辑");
                    }
                });
                alertDialog.show();
            } else {
                adapter.setEditor(true);
                setRightViewText(0, "删除");
            }
        }
    };

    /**
     * Deletes one file after confirmation. The list entry is removed only if the file is really
     * gone, under the same rule as the bulk path: a failed delete only counts as a failure while
     * the file still exists.
     */
    private void delFile(LocalFile mLocalFile, File file) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
        alertDialog.setMessage("是否删除当前文件?");
        alertDialog.setButton(DialogInterface.BUTTON1, "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (!file.delete() && file.exists()) {
                    ToastUtils.showToast("删除失败");
                    return;
                }
                List<FileItemGroup> allTagList = adapter.allTagList;
                for (int i1 = 0; i1 < allTagList.size(); i1++) {
                    FileItemGroup group = allTagList.get(i1);
                    List<LocalFile> fileList = group.getFileList();
                    boolean back = false;
                    for (int j = 0; j < fileList.size(); j++) {
                        LocalFile localFile = fileList.get(j);
                        // The match is by object identity, so only the exact LocalFile passed from
                        // the long press is removed, even if another entry has the same path.
                        if (localFile == mLocalFile) {
                            fileList.remove(localFile);
                            group.setChildFileSize(fileList.size());
                            if (fileList.size() == 0) {
                                allTagList.remove(group);
                            }
                            back = true;
                        }
                    }
                    if (back)
                        break;
                }
                // The whole adapter is refreshed because a section may have vanished along with
                // its last file.
                adapter.notifyDataSetChanged();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON2, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    /**
     * Set in initViews from the intent extra and read by showDialog. Only type 0 (images) offers
     * the wallpaper option.
     */
    private int mAppFileType = 0;
    private void showDialog(LocalFile mLocalFile, View atView) {
        String[] mStrings = null;
        if (mAppFileType == 0) {
            mStrings = new String[]{"设为壁纸", "分享", "删除"};
        } else {
            mStrings = new String[]{"分享", "删除",};
        }

        // The icon array is empty, so the menu items show no icons.
        int[] mIntResIds = new int[]{};
        new XPopup.Builder(getActivity()).hasShadowBg(false).maxWidth(200).atView(atView)
                .asAttachList(mStrings, mIntResIds, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        File file = new File(mLocalFile.getPath());
                        // Actions are chosen by comparing the selected text, so these literals
                        // must stay identical to the entries in mStrings.
                        if (text.equals("设为壁纸")) {
                            // Glide loads through the application context and decodes the image to
                            // a Bitmap. setWallpaper runs only after a non-null bitmap has been
                            // stored in mBitmap.
                            Glide.with(getApplication()).asBitmap().load(mLocalFile.getPath()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (resource != null) {
                                        mBitmap = resource;
                                        setWallpaper();
                                    }
                                }
                            });

                        } else if (text.equals("分享")) {
                            IntentUtils.shareFile(getActivity(), file,mLocalFile.getMimeType());
                        } else if (text.equals("删除")) {
                            delFile(mLocalFile,file);
                        }
                    }
                }).show();
    }

    /**
     * mBitmap is written on the UI thread by the Glide callback, read by the wallpaper thread and
     * its posted runnable, and cleared in onDestroy. handler posts results back to the main thread
     * and is set to null on destroy.
     */
    private Bitmap mBitmap = null;
    private Handler handler = new Handler();
    /**
     * Saves mBitmap to cache/wall.jpg on a worker thread, deleting any earlier copy first, then
     * hands the result to the main thread. The saved file is only used on the Huawei and Honor
     * path. Every other brand receives the bitmap directly.
     */
    private void setWallpaper() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cacheDir = FileUtils.getCacheFilesDir(getApplication(), "cache");
                File file = new File(cacheDir, "wall.jpg");
                file.delete();
                final String savePath = BitmapUtil.saveBitmap(mBitmap, file.getPath());

                // Copying the field into a local means the null check and the post use the same
                // reference, even if onDestroy sets the field to null between them.
                final Handler mainHandler = handler;
                if (mainHandler == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The field is checked again because onDestroy may run after the post and
                        // before this runnable executes.
                        if (handler == null) {
                            return;
                        }
                        AppProgressDialog.onDismiss();
                        // The brand is lower-cased before comparing. For example, a BRAND of
                        // "HONOR" becomes "honor" and takes the setHuawei path, while "Xiaomi"
                        // falls through to setWallpaper.
                        String brand = Build.BRAND.toLowerCase();
                        try {
                            if (brand.equals("huawei")) {
                                WallpaperUtils.setHuawei(getActivity(), Uri.parse(savePath));
                            } else if(brand.equals("honor")) {
                                WallpaperUtils.setHuawei(getActivity(), Uri.parse(savePath));
                            } else {
                                WallpaperUtils.setWallpaper(getActivity(), mBitmap);
                                ToastUtils.showToast("设置成功!");
                            }
                        } catch (Exception e) {
                            WallpaperUtils.setWallpaper(getActivity(), mBitmap);
                            ToastUtils.showToast("设置成功!");
                        }
                    }
                });

            }
        } ).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap belongs to Glide's pool, so only the reference is dropped here.
        mBitmap = null;
        // Pending posts are dropped first. Setting handler to null then makes a wallpaper thread
        // that finishes later return without posting.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
