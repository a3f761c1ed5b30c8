/*
 * Shows a paged, grouped list of files under one root folder, lets the user open a file by its
 * type, install APK files, and delete selected files in bulk. start passes the folder path as an
 * extra; initViews reads it back and builds the view model that initData, setListener and the
 * refresh listener then use. Pull-to-refresh and load-more both call getListData with a flag. The
 * view model callback hands the groups to handlerFile, which either replaces or appends the
 * adapter data. The right toolbar button switches the adapter in and out of edit mode. Deletion
 * removes files in a background task, then prunes the adapter's groups on the main thread and
 * sends a broadcast.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendetra.dfileselector.R;
import com.fendetra.dfileselector.provide.icon.FileIconProvide;
import com.fendetra.dfileselector.provide.icon.FileIconProvideDefault;
import com.renrifen.switcher.adapter.RecentFileChildAdapter;
import com.renrifen.switcher.databinding.FragmentRecentFileBinding;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.LocalFile;
import com.renrifen.switcher.utils.SDCardUtils;
import com.renrifen.switcher.viewmodel.RecentChildFileViewModel;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileViewModelCallBacks;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.dialogs.AppProgressDialog;
import com.cydadex.library.update.AppUpdateManage;
import com.cydadex.library.utils.AndroidUtil;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.IntentUtils;
import com.cydadex.library.utils.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.List;
import java.util.Map;

//最近浏览子文件列表
public class RecentChildFileActivity extends MTitleBaseActivity<RecentChildFileViewModel, FragmentRecentFileBinding> {

    /**
     * Holds the file groups, the edit-mode flag and the selection map, which is keyed by file path
     * with a Boolean for selected; the delete flow reads and changes all three.
     */
    private RecentFileChildAdapter  mScreenshotAdapter = null;
    /**
     * Used only to sort a clicked file into a type, by the drawable it would show for that file.
     */
    private FileIconProvide fileIconProvideDefault = new FileIconProvideDefault();
    /**
     * Request code for the unknown-app-sources settings screen opened before an APK install.
     */
    private final int REQUEST_CODE_APP_INSTALL = 10;
    /**
     * The path goes under the "key1" extra, the same key that initViews reads back.
     */
    public static void start(Activity activity, String rootPath) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, RecentChildFileActivity.class);
        mIntent.putExtra("key1",rootPath);
        activity.startActivity(mIntent);
    }
    @Override
    public void initData() {
        // false makes the first load replace the adapter data instead of appending to it.
        getViewModel().getListData(false);
    }

    @Override
    public int getLayoutId() {
        return com.renrifen.switcher.R.layout.fragment_recent_file;
    }

    @Override
    public void initViews() {
        // The activity must be launched with extras, as start does; getExtras returns null
        // otherwise and this line would throw.
        String rootPath =  getIntent().getExtras().getString("key1");
        // Each screen gets its own view model bound to this root path, so any earlier view model
        // is replaced here.
        setViewModel(new RecentChildFileViewModel(rootPath));
        // This is right view index 0, which setListener and the edit flow address through
        // getRightView(0) and setRightViewText(0, ...).
        addRigthText("编辑");
        // The title is the folder name that SDCardUtils derives from the root path.
        setToolBarTitle(SDCardUtils.getSDCardFolderName(rootPath));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAppContext());
        mScreenshotAdapter = new RecentFileChildAdapter();
        getBinding().mListView.setLayoutManager(linearLayoutManager);
        getBinding().mListView.setAdapter(mScreenshotAdapter);
        showBanner(getBinding().linearAd);
    }

    @Override
    public void setListener() {
        getRightView(0).setOnClickListener(mEditorBtnClickListener);
        mScreenshotAdapter.setOnRecentItemClickListener(onItemClickListener);
        getBinding().mRefreshLayout.setOnRefreshLoadMoreListener(mOnRefreshLoadMoreListener);
        getViewModel().setOnViewModelCallback(onViewModelCallback);
    }
    private View.OnClickListener mEditorBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The all-files access check runs before anything else, so without that permission
            // neither edit mode nor deletion happens; confirming the dialog opens the system
            // settings screen.
            if(!FileUtils.isAppExternalStorageManager()){
                new XPopup.Builder(getActivity())
                        .hasNavigationBar(false)
                        .asConfirm("", "因Android11系统限制，要操作本软件以外的文件需要授予文件管理权限？", "取消", "开启",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                FileUtils.intentExternalStorageManager(getActivity(),0);
                            }
                        }, null, false).show();
                return;
            }
            // A first press enters edit mode. A second press, while files can be selected, asks
            // whether to delete them.
            if(mScreenshotAdapter.isEditor()){
                AlertDialog alertDialog1 = new AlertDialog.Builder(getActivity()).create();
                alertDialog1.setMessage("是否删除选中的文件？");
                alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "删除",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AppProgressDialog.showDialog(getActivity(), "删除中...");
                                // doInBackground only touches files on disk. The adapter lists are
                                // changed in onPostExecute, which runs on the main thread.
                                new AsyncTask<String, String, String>(){
                                    // Removes the deleted files from the adapter's groups, dropping groups that become empty
                                    private void removeSelectModle(){
                                        Map<String,Boolean> map = mScreenshotAdapter.getSelectMap();
                                        for(String key:map.keySet()){
                                            // Entries that doInBackground set to false are
                                            // skipped, so files that failed to delete stay listed.
                                            if(map.get(key)){
                                                List<FileItemGroup> modles  = mScreenshotAdapter.getListData();
                                                boolean isRemove = false;
                                                for(int i=0;i<modles.size();i++){
                                                    FileItemGroup rootModel = modles.get(i);
                                                    List<LocalFile> files = rootModel.getFileList();
                                                    for(int j=0;j<files.size();j++){
                                                        LocalFile file = files.get(j);
                                                        if(key.equals(file.getPath())){
                                                            // The loops stop right after this removal, so
                                                            // shifting indices cannot skip an element. For
                                                            // example, a group with files A and B keeps B and
                                                            // reports a size of 1; deleting B later leaves 0
                                                            // files, and the whole group is dropped.
                                                            files.remove(file);
                                                            rootModel.setChildFileSize(files.size());
                                                            if(files.size()==0){
                                                                modles.remove(rootModel);
                                                            }
                                                            isRemove = true;
                                                            // Each path is matched at most once. isRemove also
                                                            // stops the outer loop over the groups.
                                                            break;
                                                        }
                                                    }
                                                    if(isRemove){
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    @Override
                                    protected String doInBackground(String... strings) {
                                        Map<String,Boolean> map = mScreenshotAdapter.getSelectMap();
                                        if(null!=map&&map.size()>0){
                                            for(String key:map.keySet()){
                                                // Only entries marked true are deleted; unselected
                                                // paths may still be present in the map as false.
                                                if(map.get(key)==true){
                                                    File file =  new File(key);
                                                    // A file that could not be deleted stays in the list.
                                                    if(!file.delete()&&file.exists()){
                                                        map.put(key,false);
                                                    }
                                                }
                                            }
                                        }
                                        return null;
                                    }
                                    @Override
                                    protected void onPostExecute(String s) {
                                        // An empty or null selection skips the pruning, but the
                                        // dialog is still closed and edit mode is still reset.
                                        Map<String,Boolean> map = mScreenshotAdapter.getSelectMap();
                                        if(null!=map&&map.size()>0){
                                            removeSelectModle();
                                        }
                                        AppProgressDialog.onDismiss();
                                        // Edit mode ends whether every deletion succeeded or not,
                                        // and the button label goes back to edit.
                                        mScreenshotAdapter.setEditor(false);
                                        setRightViewText(0,"编辑");
                                        // Any receiver registered for this action string learns
                                        // that the recent files changed and can reload its grouped
                                        // list.
                                        sendBroadcast(new Intent("action.update.recent.group.list"));
                                    }
                                }.execute("");
                            }
                        });
                alertDialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel leaves edit mode without deleting anything.
                                mScreenshotAdapter.setEditor(false);
                                setRightViewText(0,"编辑");
                            }
                        });
                alertDialog1.show();
            }else{
                // The label changes to delete, so the next press takes the confirm-and-delete
                // branch above.
                mScreenshotAdapter.setEditor(true);
                setRightViewText(0,"删除");
            }

        }
    };
    RecentFileChildAdapter.OnRecentItemClickListener onItemClickListener = new RecentFileChildAdapter.OnRecentItemClickListener() {
        @Override
        public void onItemClick(int groupPosition, int childPosition, LocalFile FileItem) {
            String path = FileItem.getPath();
            File file = new File(path);
            // The file's type is inferred from the drawable resource the icon provider picks, not
            // from its extension directly.
            int resId = fileIconProvideDefault.getFileDrawableResId(BaseApplication.getApp(),file);
            if(resId== R.drawable.dfileselector_file_type_mp4){
                IntentUtils.openFile(getActivity(),file,"video/mp4");
            }else if(resId==R.drawable.dfileselector_file_type_png){
                IntentUtils.openFile(getActivity(),file,"image/jpeg");
            }else if(resId==R.drawable.dfileselector_file_type_apk){
                // APK files go through the install flow instead of a viewer.
                insterApp(path);
            }else{
                // Any other type opens with the MIME type stored on the item.
                IntentUtils.openFile(getActivity(),file,FileItem.getMimeType());
            }
        }

        @Override
        public void onMoreItem(FileItemGroup fileGroupItem) {

        }
    };
    OnRefreshLoadMoreListener mOnRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // true makes the view model's results get appended by handlerFile.
            getViewModel().getListData(true);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // false reloads from the start and replaces the adapter data.
            getViewModel().getListData(false);
        }
    };
    RecentFileViewModelCallBacks onViewModelCallback = new RecentFileViewModelCallBacks() {
        @Override
        public void onRecentList(List<FileItemGroup> modles,boolean isLoadMore) {
            // The isLoadMore flag is passed through so handlerFile knows whether to append or
            // replace.
            handlerFile(modles,isLoadMore);
        }

        @Override
        public void onLoadMoreComplete(boolean hasMore) {
            // Ends the load-more indicator; the hasMore value is not read here.
            getBinding().mRefreshLayout.finishLoadMore();
        }

        @Override
        public void onRefreshComplete() {
            getBinding().mRefreshLayout.finishRefresh();
        }
    };
    /**
     * A null list leaves the adapter unchanged. The refresh indicators are closed separately by
     * the completion callbacks.
     */
    private void handlerFile(List<FileItemGroup> fileGroupItems,boolean isLoadMore) {
        if(null!=fileGroupItems){
            if(isLoadMore){
                mScreenshotAdapter.addData(fileGroupItems);
            }else {
                mScreenshotAdapter.setData(fileGroupItems);
            }
            // A full refresh follows both append and replace.
            mScreenshotAdapter.notifyDataSetChanged();
        }
    }
    private void startInstallPermissionSettingActivity(Activity context) {
        if (context == null) {
            return;
        }
        // The package: URI makes the settings screen open on this app's own entry.
        Uri packageURI = Uri.parse("package:" + getAppContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        // Returns whether this app is currently allowed to install packages, which is the
        // permission the unknown-sources settings screen grants.
        return context.getPackageManager().canRequestPackageInstalls();
    }
    private void insterApp(String filePath) {
        // Only when AndroidUtil.IsO() is true is the install permission checked; otherwise
        // installation starts right away.
        if(AndroidUtil.IsO()){
            if(!isHasInstallPermissionWithO(getAppContext())){
                android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
                dialog.setMessage("请同意" + StringUtils.getAppName(getActivity().getApplication())+"安装应用权限!");
                // The dialog cannot be dismissed, so the only way out is the confirm button, which
                // opens settings. The file is not installed on this pass; tapping it again after
                // granting runs this check again.
                dialog.setCancelable(false);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startInstallPermissionSettingActivity(getActivity());
                    }
                });
                dialog.show();
                return;
            }
        }
        // The installer gets both the file path and a content URI that IntentUtils builds from
        // that path.
        AppUpdateManage.install(getActivity(), filePath, IntentUtils.getVideoContentUri(getApplication(),filePath));
    }
}
