/*
 * Fills rows for chosen documents and other files with an icon picked from the stored type string,
 * the name and the stored size, plus a delete icon. Tapping the icon removes the entry from the
 * shared ResourseCustomManage selection if it is selected, then redraws the list. No file on disk
 * is read, so every value shown comes from the LocalOther entry.
 */
package com.eldaren.fileexchange.adapter.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

public class CustomLocalWordAdapterHd extends ListHdBaseAdapter<LocalOther> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding mViewDataBindings = inflate(parent.getContext(), R.layout.sw_hd_local_app_item);
        return mViewDataBindings.getRoot();
    }

    @Override
    protected void bindView(View mView, int position, LocalOther mLocalWord) {
        NiceImageView imagePic = mView.findViewById(R.id.imagePic);
        ImageView mCheckBox = mView.findViewById(R.id.mCheckBox);
        FrameLayout layoutCheckBox = mView.findViewById(R.id.layoutCheckBox);
        FrameLayout layoutItem = mView.findViewById(R.id.layoutItem);
        TextView textName = mView.findViewById(R.id.textName);
        TextView textFileSize = mView.findViewById(R.id.textFileSize);
        // The type is compared by exact, case-sensitive equality, and equals is called on it, so
        // it must not be null. For example, "docx" gets the word icon, while "PDF" in capitals
        // matches no branch and gets the fallback icon.
        String mSubStringName = mLocalWord.getMimeType();
        // Word, slide and sheet formats all share this one icon.
        if (mSubStringName.equals("doc") || mSubStringName.equals("docx")
                || mSubStringName.equals("ppt") || mSubStringName.equals("pptx")
                || mSubStringName.equals("xls") || mSubStringName.equals("xlsx")) {
            imagePic.setImageResource(R.mipmap.hdicon_word);
        } else if (mSubStringName.equals("pdf")) {
            imagePic.setImageResource(R.mipmap.hdic_pdf_item);
        } else if (mSubStringName.equals("zip") || mSubStringName.equals("7z")) {
            imagePic.setImageResource(R.mipmap.hdic_zip_item);
        } else if (mSubStringName.equals("dwg")) {
            imagePic.setImageResource(R.mipmap.hdic_cad_item);
        } else {
            imagePic.setImageResource(R.mipmap.hdic_yiwen_item);
        }
        textName.setText(StringUtils.formatString(mLocalWord.getName()));
        // The size comes from the stored entry, not from the file, so it still shows if the file
        // is gone.
        textFileSize.setText("大小: " + FileUtils.renderFileSize(mLocalWord.getSize()));
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only removes. Tapping an entry that is not selected leaves the selection
                // unchanged but still redraws the list.
                if (ResourseCustomManage.getInstance().isSelectOther(mLocalWord)) {
                    ResourseCustomManage.getInstance().removeOther(mLocalWord);
                }
                notifyDataSetChanged();
            }
        });
        mCheckBox.setImageResource(com.landerex.lib.R.mipmap.ic_delete_text);
    }

}
