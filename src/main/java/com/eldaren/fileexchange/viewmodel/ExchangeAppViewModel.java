/*
 * Shows a progress dialog over the top activity and asks ResourseManage for the app list
 * asynchronously. When the list arrives, it is handed to mLocalMusicAdapter. Both the success and
 * error callbacks dismiss the dialog before reporting to the view model callback, so the dialog
 * closes on either reply.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.application.AppManager;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.dialogs.AppProgressDialog;
import com.cydadex.library.exceptions.AppException;
import com.cydadex.library.interfaces.AppResultCallback;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.LocalAppAdapter;
import com.eldaren.fileexchange.entity.AppInfo;
import com.eldaren.fileexchange.resourse.ResourseManage;

import java.util.List;

public class ExchangeAppViewModel extends ViewModel {
    public LocalAppAdapter mLocalMusicAdapter = null;

    @Override
    public void init() {
        getAllApps();
    }

    private void getAllApps() {
        AppProgressDialog.showDialog(AppManager.getInstance().getTopActivity(), "正在加载APP软件...");
        ResourseManage.getInstance().getAppList(new AppResultCallback<List<AppInfo>>() {
            @Override
            public void onSuccess(List<AppInfo> musicList) {
                AppProgressDialog.onDismiss();

                // A null or empty result is treated as still loading and shows a reminder asking
                // the user to refresh later. This is separate from the failure reminder sent by
                // onError.
                if (musicList != null && musicList.size() > 0) {
                    mLocalMusicAdapter.setData(musicList);
                    mLocalMusicAdapter.notifyDataSetChanged();

                    getOnViewModelCallback().onSuccess();
                } else {
                    getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("APP正在加载中，请下位更新列表！", R.mipmap.data_empty));
                }
            }

            @Override
            public void onError(AppException data) {
                AppProgressDialog.onDismiss();
                getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("APP加载失败，请稍后重试！", R.mipmap.data_empty));
            }
        });
    }
}
