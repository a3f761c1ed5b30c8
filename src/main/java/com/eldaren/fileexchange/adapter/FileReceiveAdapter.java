/*
 * Shows one row per received file category, with a name, an icon drawn above the text, a total and
 * a completion mark. newView inflates rows through data binding and bindView fills them from
 * FileReceiveInfo; no click handling is attached.
 */
package com.eldaren.fileexchange.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cydadex.library.adapter.ListBaseAdapter;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.FileReceiveItemBinding;
import com.eldaren.fileexchange.entity.FileReceiveInfo;

public class FileReceiveAdapter extends ListBaseAdapter<FileReceiveInfo> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        FileReceiveItemBinding fileReceiveItemBinding = inflate(parent.getContext(), R.layout.file_receive_item);
        return fileReceiveItemBinding.getRoot();
    }

    @Override
    protected void bindView(View view, int position, FileReceiveInfo mLocalPdf) {
        FileReceiveItemBinding fileReceiveItemBinding = DataBindingUtil.bind(view);
        fileReceiveItemBinding.textFileType.setText(mLocalPdf.getName());
        // Only the top drawable is set. The zeros clear the left, right and bottom drawable slots.
        fileReceiveItemBinding.textFileType.setCompoundDrawablesWithIntrinsicBounds(0,
                mLocalPdf.getDrawableId(), 0, 0);
        fileReceiveItemBinding.textTotalNum.setText(mLocalPdf.getTotal());
        // state 2: receiving finished
        if (mLocalPdf.getReceiveState()==2){
            fileReceiveItemBinding.imageState.setVisibility(View.VISIBLE);
        }else {
            // GONE removes the mark's space as well as hiding it. Setting it explicitly matters
            // because a recycled view may still show the mark from an earlier row.
            fileReceiveItemBinding.imageState.setVisibility(View.GONE);
        }
        fileReceiveItemBinding.executePendingBindings();
    }
}
