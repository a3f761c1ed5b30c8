/*
 * Lists the files of one folder in FileItemGroup sections, with pull-to-refresh, paging, opening
 * by file type and a bulk delete mode. The folder path arrives as the "key1" extra, and
 * initUiViews builds the view model from it. The view model then delivers pages through
 * onViewModelCallback, which replaces or appends the adapter's data. The right toolbar button
 * switches between entering edit mode and confirming deletion. Deletion runs in an AsyncTask that
 * deletes the selected paths off the main thread, then removes them from the adapter's groups on
 * the main thread and sends a broadcast. Tapping a file opens it with an intent chosen from its
 * icon resource, or installs it if it is an APK, first asking for the install-unknown-apps
 * permission where needed.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendetra.dfileselector.R;
import com.fendetra.dfileselector.provide.icon.FileIconProvide;
import com.fendetra.dfileselector.provide.icon.FileIconProvideDefault;
import com.renrifen.switcher.adapter.HDRecentFileChildAdapter;
import com.renrifen.switcher.databinding.FragmentHdRecentFileBinding;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.renrifen.switcher.utils.SDCardUtils;
import com.renrifen.switcher.viewmodel.HDRecentChildFileBaseViewModel;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileHdViewModelCallBacks;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.dialogs.AppProgressDialog;
import com.landerex.lib.update.AppUpdateManage;
import com.landerex.lib.utils.AndroidUtil;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.IntentUtils;
import com.landerex.lib.utils.StringUtils;
import com.landerex.lib.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HDRecentChildFileActivity extends MHdTitleHdBaseActivity<HDRecentChildFileBaseViewModel,FragmentHdRecentFileBinding> {
    /**
     * The adapter owns the grouped list data, the edit flag and the selection map from file path
     * to selected flag, which the delete flow reads directly.
     */
    private HDRecentFileChildAdapter mScreenshotAdapter = null;

    /**
     * Used only to classify a tapped file by comparing the drawable resource id it returns.
     */
    private FileIconProvide fileIconProvideDefault = new FileIconProvideDefault();

    /**
     * Request code passed with the unknown-app-sources settings screen.
     */
    private final int REQUEST_CODE_APP_INSTALL = 10;

    public static void start(Activity activity, String keyFolderPath){
        Intent intent= new Intent();
        intent.setClass(activity,HDRecentChildFileActivity.class);
        // The folder path travels under "key1", and initUiViews reads it back with the same key.
        intent.putExtra("key1",keyFolderPath);
        activity.startActivity(intent);
    }

    @Override
    public void initUiData() {
        // Loads the first page with isLoadMore false, so handlerFile replaces any data rather than
        // appending. This relies on initUiViews having already created the view model.
        getViewModel().getListData(false);
    }

    @Override
    public int getUiLayoutId() {
        return com.renrifen.switcher.R.layout.fragment_hd_recent_file;
    }

    @Override
    public void initUiViews() {
        Bundle mBundle=getIntent().getExtras();
        // getExtras() is null when the activity is launched without extras, so it must be started
        // through start().
        String keyFolderPath=mBundle.getString("key1");
        // The view model is created here with the folder path, and every later getViewModel() call
        // depends on this step.
        setHdViewModel(new HDRecentChildFileBaseViewModel(keyFolderPath));
        // Right view index 0; its label switches between the edit and delete texts as edit mode
        // toggles.
        addHdRightText("编辑");

        setHdHdToolBarTitle(SDCardUtils.getSDCardFolderName(keyFolderPath));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getAppContext());
        mScreenshotAdapter = new HDRecentFileChildAdapter();
        getBinding().mListView.setLayoutManager(mLayoutManager);
        getBinding().mListView.setAdapter(mScreenshotAdapter);
        showHdBanner(getBinding().linearAd);
    }

    @Override
    public void setUiListener() {
        getHdRightView(0).setOnClickListener(mEditorBtnClickListener);
        mScreenshotAdapter.setOnRecentItemClickListener(onItemClickListener);
        getBinding().mRefreshLayout.setOnRefreshLoadMoreListener(mOnRefreshLoadMoreListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);
    }

    View.OnClickListener mEditorBtnClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without all-files access, a click only offers the permission screen and returns, so
            // it can neither enter edit mode nor delete.
            if (!FileUtils.isAppExternalStorageManager()) {
                new XPopup.Builder(getActivity())
                        .hasNavigationBar(false)
                        .asConfirm("", "因Android11系统限制，要操作本软件以外的文件需要授予文件管理权限？", "取消","开启",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        FileUtils.intentExternalStorageManager(getActivity(), 0);
                                    }
                                },null, false)
                        .show();
                return;
            }
            // A second click while in edit mode asks for confirmation before deleting the selected
            // files.
            if(mScreenshotAdapter.isEditor()){
                AlertDialog dialog= new AlertDialog.Builder(getActivity()).create();
                dialog.setMessage("是否删除选中的文件？");
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dia, int which) {
                        // Shown on the main thread and dismissed in onPostExecute once the
                        // background deletion ends.
                        AppProgressDialog.showDialog(getActivity(),"删除中...");
                        AsyncTask<String, String, String>  mAsyncTask= new AsyncTask<String, String, String>(){
                            // Filled only in doInBackground and read in onPostExecute. AsyncTask
                            // runs these in order, so the list is complete when read.
                            private final List<String> failedPaths = new ArrayList<>();

                            @Override
                            protected String doInBackground(String... strings) {
                                // This runs on a background thread and reads the adapter's
                                // selection map directly. It must not change while the
                                // task runs.
                                Map<String, Boolean> mSelectMap= mScreenshotAdapter.getSelectMap();
                                if(mSelectMap!=null&&mSelectMap.size()>0){
                                    for (String path :mSelectMap.keySet()) {
                                        // Only entries mapped to true are deleted. A null value
                                        // would throw on unboxing. A file that could not be
                                        // deleted is kept in the list.
                                        boolean isSelect= mSelectMap.get(path);
                                        // A path counts as failed only when delete() returns false
                                        // and the file still exists. A file that is already gone
                                        // counts as deleted.
                                        if(isSelect&&!new File(path).delete()&&new File(path).exists()){
                                            failedPaths.add(path);
                                        }
                                    }
                                }

                                // The result is not used; onPostExecute works from failedPaths and
                                // the selection map.
                                return null;
                            }


                            /**
                             * 用于数据跟新
                             */
                            private void removeSelectMode() {
                                // For each path still marked true, removes the first matching file
                                // from its group, updates the group's count and drops a group once
                                // it is empty. For example, if a group holds [a, b] and both are
                                // selected, removing a sets its count to 1 and removing b removes
                                // the group.
                                Map<String, Boolean> mSelectMap= mScreenshotAdapter.getSelectMap();
                                for (String path :mSelectMap.keySet()) {
                                    boolean isSelect= mSelectMap.get(path);
                                    if(isSelect){
                                        List<FileItemGroup> listData = mScreenshotAdapter.getListData();
                                        boolean isDeleteFinish=false;
                                        for (int j = 0; j < listData.size(); j++) {
                                            FileItemGroup fileItemGroup= listData.get(j);
                                            List<HDLocalFile> hdFileList= fileItemGroup.getFileList();
                                            for (int z = 0; z < hdFileList.size(); z++) {
                                                HDLocalFile hdLocalFile= hdFileList.get(z);
                                                if(path.equals(hdLocalFile.getPath())){
                                                    // Removes the file by object identity. The breaks
                                                    // just after stop both loops, so iteration never
                                                    // continues over a list that has just shrunk.
                                                    hdFileList.remove(hdLocalFile);
                                                    fileItemGroup.setChildFileSize(hdFileList.size());
                                                    if(hdFileList.size()==0){
                                                        listData.remove(fileItemGroup);
                                                    }
                                                    isDeleteFinish=true;
                                                    break;
                                                }
                                            }

                                            if(isDeleteFinish){
                                                break;
                                            }
                                        }


                                    }
                                }
                            }

                            @Override
                            protected void onPostExecute(String s) {
                                AppProgressDialog.onDismiss();
                                // Runs on the main thread after the deletion, so it changes the
                                // adapter's data only from that thread.
                                Map<String, Boolean> mSelectMap= mScreenshotAdapter.getSelectMap();
                                if(mSelectMap!=null&&mSelectMap.size()>0){
                                    for (String failedPath : failedPaths) {
                                        // Marks failed paths false so removeSelectMode leaves them
                                        // in the list, which still matches what is on disk.
                                        mSelectMap.put(failedPath, false);
                                    }
                                    removeSelectMode();
                                }
                                if (!failedPaths.isEmpty()) {
                                    ToastUtils.showToast("部分文件删除失败");
                                }
                                // Edit mode ends and the label is restored whether or not some
                                // deletions failed.
                                mScreenshotAdapter.setEditor(false);
                                setHdRightViewText(0,"编辑");
                                // Sends this action string after every delete run, including
                                // partly failed ones.
                                sendBroadcast(new Intent("action.update.recent.group.list"));
                            }
                        };
                        // The argument is ignored; doInBackground reads the selection map from the
                        // adapter.
                        mAsyncTask.execute("");
                    }
                });
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dia, int which) {
                        // Cancelling deletes nothing and only leaves edit mode.
                        mScreenshotAdapter.setEditor(false);
                        setHdRightViewText(0,"编辑");
                    }
                });
                dialog.show();
            }else{
                // The first click only enters edit mode, so the user can select files before the
                // next click deletes them.
                mScreenshotAdapter.setEditor(true);
                setHdRightViewText(0,"删除");
            }
        }
    };

    OnRefreshLoadMoreListener mOnRefreshLoadMoreListener= new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // true makes handlerFile append the page instead of replacing the data.
            getViewModel().getListData(true);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A pull refresh reloads with isLoadMore false, so the adapter's data is replaced.
            getViewModel().getListData(false);
        }
    };

    RecentFileHdViewModelCallBacks onViewModelCallback= new RecentFileHdViewModelCallBacks() {
        @Override
        public void onRecentList(List<FileItemGroup> mHdRecentList, boolean isLoadMore) {
            handlerFile(mHdRecentList,isLoadMore);
        }

        @Override
        public void onLoadMoreComplete(boolean hasLoadMore) {
            getBinding().mRefreshLayout.finishLoadMore();
        }

        @Override
        public void onRefreshComplete() {
            getBinding().mRefreshLayout.finishRefresh();
        }
    };

    HDRecentFileChildAdapter.OnRecentItemClickListener onItemClickListener= new HDRecentFileChildAdapter.OnRecentItemClickListener() {
        @Override
        public void onItemClick(int position, int superPosition, HDLocalFile localFileBean) {
            // Assumes the file is one of the adapter's entries, which carry a path and MIME type.
            String filePath= localFileBean.getPath();
            File file= new File(filePath);
            // The type is taken from the icon the provider picks. Three known icons choose a fixed
            // handling, and any other file opens with its own MIME type. A file with the png icon
            // opens as "image/jpeg".
            int drawableId= fileIconProvideDefault.getFileDrawableResId(HdBaseApplication.getApp(),file);
            int fileDrawableId = R.drawable.dfileselector_file_type_mp4;
            int fileDrawableId_PNG = R.drawable.dfileselector_file_type_png;
            int fileDrawableId_APP = R.drawable.dfileselector_file_type_apk;
            if(drawableId==fileDrawableId){
                IntentUtils.openFile(getActivity(),file,"video/mp4");
            }else if(drawableId==fileDrawableId_PNG){
                IntentUtils.openFile(getActivity(),file,"image/jpeg");
            }else if(drawableId==fileDrawableId_APP){
                installApp(filePath);
            }else{
                IntentUtils.openFile(getActivity(),file,localFileBean.getMimeType());
            }
        }

        @Override
        public void onMoreItem(FileItemGroup fileItemGroup) {

        }
    };

    /**
     * A null list is ignored, so the current rows stay on screen.
     */
    private void handlerFile(List<FileItemGroup> mHdRecentList,boolean isLoadMore){
        if(mHdRecentList!=null){
            if(isLoadMore){
                mScreenshotAdapter.addData(mHdRecentList);
            }else{
                mScreenshotAdapter.setData(mHdRecentList);
            }
            mScreenshotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 开启安装未知来源权限
     */
    private void startInstallPermissionSettingActivity(Activity activity) {
        // The argument is only null-checked. The settings screen is launched through this activity
        // with this app's package URI.
        if (null == activity) {
            return;
        }
        Uri packageURI = Uri.parse("package:" + getAppContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * 检查8.0的未知来源权限
     */
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        // Reached only after AndroidUtil.IsO() has returned true in installApp.
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 安装APK文件，没有安装权限时先引导用户开启
     */
    private void installApp(String apkFilePath) {
        // When IsO() is true and install permission is missing, a non-cancelable dialog leads to
        // settings and the method returns without installing, so the user has to tap the APK
        // again.
        boolean isOOrHUAWEI = AndroidUtil.IsO();
        if (isOOrHUAWEI && !isHasInstallPermissionWithO(getAppContext())) {
            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
            dialog.setMessage("请同意"+StringUtils.getAppName(getActivity().getApplication())
                    + "安装应用权限!");
            dialog.setCancelable(false);
            dialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dia, int which) {
                            startInstallPermissionSettingActivity(getActivity());
                        }
                    });
            dialog.show();
            return;
        }
        // Hands the path and a content URI built from it by IntentUtils to the installer helper.
        AppUpdateManage.install(getActivity(),apkFilePath,  IntentUtils.getVideoContentUri(getApplication(),apkFilePath));
    }
}
