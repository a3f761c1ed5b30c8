/*
 * Shows received music files in a sectioned single-column list and opens a tapped file in an
 * external player. ReceiveMusicViewModel fills the ReceiveMusicAdapter that the fragment creates
 * and hands over. It reports an empty result through onEmptyList, which shows the empty hint. The
 * view model only exists after initViews, which initData and setListener both depend on.
 */
package com.eldaren.fileexchange.fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cydadex.library.base.BaseFragment;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.databinding.RecyclerLayoutBinding;
import com.cydadex.library.utils.IntentUtils;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.ReceiveMusicAdapter;
import com.eldaren.fileexchange.entity.LocalMusic;
import com.eldaren.fileexchange.viewmodel.ReceiveMusicViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.ReceiveFileViewModelCallbacks;

public class ReceiveMusicFragment extends BaseFragment<ReceiveMusicViewModel, RecyclerLayoutBinding> {


    public static ReceiveMusicFragment getNewFragment(){
        return new ReceiveMusicFragment();
    }

    @Override
    public int getLayoutId() {
        return com.cydadex.library.R.layout.recycler_layout;
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    public void initViews() {
        setViewModel(new ReceiveMusicViewModel());

        // Refresh and load-more gestures are disabled; the view model is the only source of rows.
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);

        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),1);
        ReceiveMusicAdapter adapter=new ReceiveMusicAdapter();
        // With one column, the sectioned lookup still reads header and item positions from the
        // adapter, and each cell takes the whole row.
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        getBinding().mListView.setLayoutManager(layoutManager);
        getBinding().mListView.setAdapter(adapter);

        // The view model fills this shared adapter instance.
        getViewModel().adapter=adapter;
    }

    @Override
    public void setListener() {
        this.getViewModel().setOnViewModelCallback(mReceiveFileViewModelCallbacks);
        // The adapter is fetched from the view model, so it must already have been assigned in
        // initViews.
        this.getViewModel().adapter.setOnItemClickListener(onMusicItemClickListener);
    }

    ReceiveMusicAdapter.OnMusicItemClickListener onMusicItemClickListener=new ReceiveMusicAdapter.OnMusicItemClickListener() {
        @Override
        public void onItemClick(View view, LocalMusic localMusic, int section, int offset) {
            // Every file is opened with the audio/mp3 MIME type, whatever its actual format.
            IntentUtils.openFile(localMusic.getPath(),"audio/mp3",getActivity());
        }
    };

    ReceiveFileViewModelCallbacks mReceiveFileViewModelCallbacks=new ReceiveFileViewModelCallbacks(){
        @Override
        public void onEmptyList() {
            super.onEmptyList();
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("哦，什么都没有哟!",R.mipmap.data_empty));
        }
    };
}
