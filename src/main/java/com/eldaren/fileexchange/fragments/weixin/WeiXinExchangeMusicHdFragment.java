/*
 * Shows the music list for the WeiXin exchange screen, with an empty-state hint for when there is
 * nothing to show. initUiViews creates the view model and the adapter, sets the adapter on the
 * list and passes it to the view model; initUiData then calls init() on that view model. The view
 * model answers through onHdViewModelCallback, which shows or hides the hint held in
 * linearEmptyList. A listener on the ResourseWeiXinManage singleton redraws the list on music
 * selection changes, from setUiListener until onDestroyView.
 */
package com.eldaren.fileexchange.fragments.weixin;

import com.landerex.lib.R;
import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.ActivityListBinding;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;
import com.eldaren.fileexchange.adapter.weixin.WeiXinLocalMusicAdapterHd;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;
import com.eldaren.fileexchange.viewmodel.WeiXinExchangeMusicBaseViewModel;

/**
 * Music tab. It uses the shared list layout and binding from com.landerex.lib rather than this app's
 * own resources.
 */
public class WeiXinExchangeMusicHdFragment extends BaseHdFragment<WeiXinExchangeMusicBaseViewModel, com.landerex.lib.databinding.ActivityListBinding> {
    /**
     * Null until initUiViews runs; the view model is given this same instance.
     */
    private WeiXinLocalMusicAdapterHd mLocalMusicAdapter;

    public static WeiXinExchangeMusicHdFragment getNewFragment() {
        return new WeiXinExchangeMusicHdFragment();
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initUiData() {
        // Relies on the view model that initUiViews sets.
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        setViewModel(new WeiXinExchangeMusicBaseViewModel());
        mLocalMusicAdapter = new WeiXinLocalMusicAdapterHd();
        getBinding().mListView.setAdapter(mLocalMusicAdapter);
        getViewModel().mLocalMusicAdapter = mLocalMusicAdapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(onHdViewModelCallback);
        // Paired with the removal in onDestroyView, because the singleton lives longer than this
        // view.
        ResourseWeiXinManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    ResourseWeiXinManage.OnSelectChangeListener onSelectChangeListener = new ResourseWeiXinManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Events for other file types are ignored, so only music selection changes redraw this
            // list.
            if (FileTypeEnum.music == fte) {
                mLocalMusicAdapter.notifyDataSetChanged();
            }
        }
    };

    OnHdViewModelCallback onHdViewModelCallback = new OnHdViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig config) {
            // The base handling runs first, then the hint is shown with the supplied config.
            super.onReminder(config);
            getBinding().linearEmptyList.showHint(config);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            getBinding().linearEmptyList.hideHint();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ResourseWeiXinManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }
}
