/*
 * Binds rows for documents and other files in a pick list, where tapping a row adds the entry to
 * the shared ResourseWeiXinManage selection or removes it. Each row gets an icon picked from the
 * stored type string, the name and the stored size, so no file on disk is read. Each bind asks the
 * manager whether the entry is selected and picks the check box icon and icon tint from that
 * answer. After a toggle the list is redrawn, so every visible row is bound again from the new
 * state.
 */
package com.eldaren.fileexchange.adapter.weixin;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

public class WeiXinLocalWordAdapterHd extends ListHdBaseAdapter<LocalOther> {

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
        // The type is matched by exact, case-sensitive equality, and equals is called on it, so it
        // must not be null. For example, "xlsx" gets the word icon, while "Xlsx" matches no branch
        // and gets the fallback icon.
        String mSubStringName = mLocalWord.getMimeType();
        // Word, slide and sheet formats share this single icon.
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
        // The size comes from the stored entry rather than the file, so it still shows if the file
        // has been removed.
        textFileSize.setText("大小: " + FileUtils.renderFileSize(mLocalWord.getSize()));
        // A tap anywhere on the row flips the entry. For example, if it is unselected, addOther
        // runs, and the redraw then shows the pressed box. Tapping again runs removeOther and
        // brings back the normal box.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourseWeiXinManage.getInstance().isSelectOther(mLocalWord)) {
                    ResourseWeiXinManage.getInstance().removeOther(mLocalWord);
                } else {
                    ResourseWeiXinManage.getInstance().addOther(mLocalWord);
                }
                notifyDataSetChanged();
            }
        });
        // The selection is read from the manager on every bind. Both branches set the tint and the
        // icon, so a reused row never carries over the previous entry's state.
        boolean mIsSelected = ResourseWeiXinManage.getInstance().isSelectOther(mLocalWord);
        if (mIsSelected) {
            // SRC_ATOP tints only the icon's opaque pixels. Selected and unselected rows differ
            // just in the color resource.
            imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4), android.graphics.PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.hdcheck_box_pressed);
        } else {
            imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_5), android.graphics.PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.hdcheck_box_normal);
        }
    }

}
