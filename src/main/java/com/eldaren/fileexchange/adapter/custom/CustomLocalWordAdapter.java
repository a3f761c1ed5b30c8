/*
 * Lists the LocalOther documents of the custom selection. Each row gets an icon chosen from the
 * entry's type string, its name and its stored size. A delete icon removes the document from the
 * ResourseCustomManage selection. Every bind builds the row from the entity alone and reads no
 * file on disk.
 */
package com.eldaren.fileexchange.adapter.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydadex.library.adapter.ListBaseAdapter;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

/**
 * 功能说明：(自定义选取Word文件页面的子Adapter)
 */
public class CustomLocalWordAdapter extends ListBaseAdapter<LocalOther> {
    @Override
    protected View newView(int position, View view, ViewGroup parent) {
        return inflate(parent.getContext(), R.layout.sw_local_app_item).getRoot();
    }

    @Override
    protected void bindView(View vHolder, int position, LocalOther mLocalWord) {
        NiceImageView imagePic = vHolder.findViewById(R.id.imagePic);
        ImageView mCheckBox = vHolder.findViewById(R.id.mCheckBox);
        FrameLayout layoutCheckBox = vHolder.findViewById(R.id.layoutCheckBox);
        FrameLayout layoutItem = vHolder.findViewById(R.id.layoutItem);

        TextView textName = vHolder.findViewById(R.id.textName);
        TextView textFileSize = vHolder.findViewById(R.id.textFileSize);

        // The type is compared with exact, case-sensitive equals. For example docx gives
        // icon_word, pdf gives ic_pdf_item, 7z gives ic_zip_item and dwg gives ic_cad_item, while
        // DOCX or txt fall through to the default ic_yiwen_item.
        String type = mLocalWord.getMimeType();

        //按照文件类型决定Item的样式
        if (type.equals("doc") || type.equals("docx") || type.equals("ppt") || type.equals("pptx") || type.equals("xls") || type.equals("xlsx")) {
            imagePic.setImageResource(R.mipmap.icon_word);
        } else if (type.equals("pdf")) {
            imagePic.setImageResource(R.mipmap.ic_pdf_item);
        } else if (type.equals("zip") || type.equals("7z")) {
            imagePic.setImageResource(R.mipmap.ic_zip_item);
        } else if (type.equals("dwg")) {
            imagePic.setImageResource(R.mipmap.ic_cad_item);
        } else {
            imagePic.setImageResource(R.mipmap.ic_yiwen_item);
        }

        textName.setText(StringUtils.formatString(mLocalWord.getName()));
        // Size comes from the entity's getSize, not from a File lookup as in the music and video
        // rows.
        textFileSize.setText("大小: " + FileUtils.renderFileSize(mLocalWord.getSize()));

        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a document that is still selected is removed; notifyDataSetChanged then
                // rebinds every row.
                if (ResourseCustomManage.getInstance().isSelectOther(mLocalWord)) {
                    ResourseCustomManage.getInstance().removeOther(mLocalWord);
                }
                notifyDataSetChanged();
            }
        });
        mCheckBox.setImageResource(com.cydadex.library.R.mipmap.ic_delete_text);
    }
}
