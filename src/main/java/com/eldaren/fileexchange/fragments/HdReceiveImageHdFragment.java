/*
 * Shows received images in a three-column sectioned grid and opens a tapped image in an external
 * viewer. initUiViews builds the view model and adapter and stores the adapter on the view model.
 * initUiData and setUiListener both go through getViewModel(), so they need initUiViews to have
 * run first. When the view model reports an empty list, the callback shows a hint in the empty
 * layout.
 */
package com.eldaren.fileexchange.fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.landerex.lib.base.BaseHdFragment;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.databinding.RecyclerLayoutBinding;
import com.landerex.lib.utils.IntentUtils;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.HdReceiveImageAdapter;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.viewmodel.HdReceiveImageBaseViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.HdReceiveFileHdViewModelCallbacks;

public class HdReceiveImageHdFragment extends BaseHdFragment<HdReceiveImageBaseViewModel, RecyclerLayoutBinding> {


    public static HdReceiveImageHdFragment getNewFragment() {
        return new HdReceiveImageHdFragment();
    }

    @Override
    public int getUiLayoutId() {
        return com.landerex.lib.R.layout.recycler_layout;
    }

    @Override
    public void initUiData() {
        getViewModel().init();
    }

    @Override
    public void initUiViews() {
        setViewModel(new HdReceiveImageBaseViewModel());
        getBinding().mRefreshLayout.setEnableLoadMore(false);
        getBinding().mRefreshLayout.setEnableRefresh(false);

        // There are three spans per row. SectionedSpanSizeLookup gives section headers the full
        // width and each item one span, so a section of 7 images shows a header row, then rows of
        // 3, 3 and 1.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        HdReceiveImageAdapter adapter = new HdReceiveImageAdapter();
        gridLayoutManager.setSpanSizeLookup(
                new SectionedSpanSizeLookup(adapter, gridLayoutManager));

        getBinding().mListView.setLayoutManager(gridLayoutManager);
        getBinding().mListView.setAdapter(adapter);

        // setUiListener later reaches the adapter through this view-model field to attach the
        // click listener.
        getViewModel().adapter = adapter;
    }

    @Override
    public void setUiListener() {
        getViewModel().setOnViewModelCallback(mHdReceiveFileViewModelCallbacks);
        getViewModel().adapter.setOnItemClickListener(onHdImageItemClickListener);
    }

    HdReceiveImageAdapter.OnImageItemClickListener onHdImageItemClickListener = new HdReceiveImageAdapter.OnImageItemClickListener() {
        @Override
        public void onItemClick(View view, HdLocalImage hdLocalPicture, int position, int viewType) {
            // Every image is opened with the MIME type image/jpeg, whatever its file extension.
            IntentUtils.openFile(hdLocalPicture.getPath(),"image/jpeg",getActivity());
        }
    };


    HdReceiveFileHdViewModelCallbacks mHdReceiveFileViewModelCallbacks = new HdReceiveFileHdViewModelCallbacks() {

        @Override
        public void onEmptyList() {
            super.onEmptyList();
            getBinding().mEmptyLayout.showHint(EmptyConfig.createNewInstance("哦，什么都没有哟!", R.mipmap.data_empty));
        }
    };

    @Override
    public void onDestroyView() {
        // Adds nothing beyond the superclass teardown.
        super.onDestroyView();

    }
}
