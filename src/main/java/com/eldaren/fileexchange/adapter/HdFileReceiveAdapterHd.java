package com.eldaren.fileexchange.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.HdFileReceiveItemBinding;
import com.eldaren.fileexchange.entity.HdFileReceiveInfo;

/**
 * Fills one row per received-file category with its name, a top icon, its total, and a state
 * marker that is shown only once the category's receive state equals 2.
 */
public class HdFileReceiveAdapterHd extends ListHdBaseAdapter<HdFileReceiveInfo> {

    @Override
	protected View newView(int position, View view, ViewGroup parent) {
        HdFileReceiveItemBinding binding = inflate(parent.getContext(), R.layout.hd_file_receive_item);
        return binding.getRoot();
	}

    @Override
	protected void bindView(View view, int position, HdFileReceiveInfo data) {
        HdFileReceiveItemBinding binding = DataBindingUtil.bind(view);
        binding.textFileType.setText(data.getName());
        // The drawable goes above the text; a 0 for left, right and bottom means no drawable
        // there.
        binding.textFileType.setCompoundDrawablesWithIntrinsicBounds(0, data.getDrawableId(), 0, 0);
        binding.textTotalNum.setText(data.getTotal());
        // state 2: receiving finished
        if (data.getReceiveState() == 2) {
            binding.imageState.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the marker takes no space in rows of any other state.
            binding.imageState.setVisibility(View.GONE);
        }
        binding.executePendingBindings();
	}
}
