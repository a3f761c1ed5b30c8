/*
 * Loads the installed-app list asynchronously from HdResourseManage while a progress dialog covers
 * the wait. The dialog opens on the top activity before the request, and both callback branches
 * dismiss it before doing anything else. A non-empty result fills the adapter and reports
 * onSuccess; an empty result or an error reports onReminder instead.
 */
package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.application.HdAppManager;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.dialogs.AppProgressDialog;
import com.landerex.lib.exceptions.AppException;
import com.landerex.lib.interfaces.AppResultCallback;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdLocalAppAdapterHd;
import com.eldaren.fileexchange.entity.HdAppInfo;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.util.List;

/**
 * 分享APP
 */
public class HdExchangeAppBaseViewModel extends BaseViewModel {
    /**
     * Holds the app-list adapter; it starts null and must be assigned before init, because a
     * non-empty result is written into it.
     */
    public HdLocalAppAdapterHd mLocalMusicAdapter = null;

    @Override
    public void init() {
        getAllAppsFile();
    }

    private void getAllAppsFile() {
        // Shown before the request starts so the dialog is already up even if the result comes
        // back at once.
        AppProgressDialog.showDialog(HdAppManager.getInstance().getTopActivity(), "正在加载APP软件...");
        HdResourseManage.getInstance().getHdAppList(new AppResultCallback<List<HdAppInfo>>() {
            @Override
            public void onSuccess(List<HdAppInfo> hdAppInfoList) {
                AppProgressDialog.onDismiss();
                // A null or empty result is not treated as an error; it shows a reminder asking
                // the user to refresh later.
                if (hdAppInfoList != null && hdAppInfoList.size() > 0) {
                    mLocalMusicAdapter.setData(hdAppInfoList);
                    mLocalMusicAdapter.notifyDataSetChanged();
                    getOnViewModelCallback().onSuccess();
                } else {
                    getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("APP正在加载中，请下位更新列表！", R.mipmap.data_empty));
                }
            }

            @Override
            public void onError(AppException e) {
                // On error the dialog is closed and the view model callback gets a reminder.
                AppProgressDialog.onDismiss();
                // The reminder text is the exception message, so what the user reads depends on
                // what the loader put in the AppException.
                getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance(e.getMessage(), R.mipmap.data_empty));
            }
        });
    }
}
