/*
 * Lists local music for a custom exchange and keeps it in step with the shared
 * ResourseCustomManage selection. initViews creates the view model and adapter and gives the
 * adapter to the view model. setListener sends view model results to the empty-hint layout and
 * registers a selection listener that redraws only for music changes. onDestroyView removes that
 * listener, and updateList reloads through the view model's getAllMusics.
 */
package com.eldaren.fileexchange.fragments.custom;

import com.cydadex.library.R;
import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.ActivityListBinding;
import com.cydadex.library.viewmodel.OnViewModelCallback;
import com.eldaren.fileexchange.adapter.custom.CustomLocalMusicAdapter;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;
import com.eldaren.fileexchange.viewmodel.CustomExchangeMusicViewModel;

public class CustomExchangeMusicFragment extends BaseFragment<CustomExchangeMusicViewModel, ActivityListBinding> {

    /**
     * Held so the selection listener can call notifyDataSetChanged on it. It stays null until
     * initViews runs.
     */
    private CustomLocalMusicAdapter mLocalMusicAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public void initViews() {
        setViewModel(new CustomExchangeMusicViewModel());
        mLocalMusicAdapter = new CustomLocalMusicAdapter();
        getBinding().mListView.setAdapter(mLocalMusicAdapter);
        // The view model fills this same adapter, which ties its loaded music to this
        // RecyclerView.
        getViewModel().mLocalMusicAdapter = mLocalMusicAdapter;
    }

    @Override
    public void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        ResourseCustomManage.getInstance().addSelectChangeListener(onSelectChangeListener);
    }

    public static CustomExchangeMusicFragment getNewFragment(){
        return new CustomExchangeMusicFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the singleton manager so it stops notifying this fragment after the
        // view is destroyed. Each setListener call registers the listener again.
        ResourseCustomManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
    }

    public void updateList(){
        getViewModel().getAllMusics();
    }

    ResourseCustomManage.OnSelectChangeListener onSelectChangeListener = new ResourseCustomManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Only music selection changes redraw here; the manager also reports other file types.
            if(FileTypeEnum.music == fte){
                mLocalMusicAdapter.notifyDataSetChanged();
            }
        }
    };

    OnViewModelCallback onViewModelCallback = new OnViewModelCallback(){
        @Override
        public void onReminder(EmptyConfig config) {
            super.onReminder(config);
            // The hint comes from the view model's EmptyConfig after the base callback has run.
            getBinding().linearEmptyList.showHint(config);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // Success hides any empty hint that a previous reminder showed.
            getBinding().linearEmptyList.hideHint();
        }
    };
}
