/*
 * Shows received images in a three-column sectioned grid and opens a tapped image in an external
 * viewer. The fragment creates ReceiveImageAdapter, sets it on the list, and gives it to
 * ReceiveImageViewModel, which fills it once init runs. When the view model reports an empty list
 * through onEmptyList, the empty hint is shown. setListener reads the adapter back from the view
 * model, so it only works after initViews has set it.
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
import com.eldaren.fileexchange.adapter.ReceiveImageAdapter;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.viewmodel.ReceiveImageViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.ReceiveFileViewModelCallbacks;

public class ReceiveImageFragment extends BaseFragment<ReceiveImageViewModel, RecyclerLayoutBinding> {


    public static ReceiveImageFragment getNewFragment() {
        return new ReceiveImageFragment();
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
        setViewModel(new ReceiveImageViewModel());

        // Pull-to-refresh and load-more are both turned off, so the list is only filled by the
        // view model, not by swipe gestures.
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);

        // Three columns tile images three per row, while the sectioned lookup gives section
        // headers the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        ReceiveImageAdapter adapter = new ReceiveImageAdapter();
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        getBinding().mListView.setLayoutManager(layoutManager);
        getBinding().mListView.setAdapter(adapter);

        getViewModel().adapter = adapter;
    }

    @Override
    public void setListener() {
        this.getViewModel().setOnViewModelCallback(mReceiveFileViewModelCallbacks);
        this.getViewModel().adapter.setOnItemClickListener(onImageItemClickListener);
    }

    ReceiveImageAdapter.OnImageItemClickListener onImageItemClickListener = new ReceiveImageAdapter.OnImageItemClickListener() {
        @Override
        public void onItemClick(View view, LocalImage localImage, int section, int offset) {
            // Every image is opened with the image/jpeg MIME type, whatever its file extension.
            IntentUtils.openFile(localImage.getPath(), "image/jpeg", getActivity());
        }
    };

    ReceiveFileViewModelCallbacks mReceiveFileViewModelCallbacks = new ReceiveFileViewModelCallbacks() {
        @Override
        public void onEmptyList() {
            super.onEmptyList();
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("哦，什么都没有哟!", R.mipmap.data_empty));
        }
    };

    /**
     * Nothing is registered outside this fragment, so no listener needs removing here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
