/*
 * On init, fills the adapter with the music list from ResourseWeiXinManage, then reports success
 * or an empty-state reminder to the callback, which must be set.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.weixin.WeiXinLocalMusicAdapter;
import com.eldaren.fileexchange.entity.LocalMusic;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

import java.util.List;

public class WeiXinExchangeMusicViewModel extends ViewModel {

    public WeiXinLocalMusicAdapter mLocalMusicAdapter = null;

    @Override
    public void init() {
        getAllImages();

    }

    private void getAllImages() {
        List<LocalMusic> list = ResourseWeiXinManage.getInstance().getMusicList();

        // Null and empty are handled alike: the adapter is not touched and a reminder with the
        // empty-state text and image replaces onSuccess.
        if (list != null && list.size() > 0) {
            mLocalMusicAdapter.setData(list);
            mLocalMusicAdapter.notifyDataSetChanged();

            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有音乐哟！", R.mipmap.data_empty));
        }
    }
}
