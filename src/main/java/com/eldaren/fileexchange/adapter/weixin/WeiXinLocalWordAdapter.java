/*
 * Lists the LocalOther documents on the WeChat exchange page as a multi-select list. Each row gets
 * an icon chosen from the entry's type string, its name and its stored size. Tapping a row toggles
 * the document in the ResourseWeiXinManage selection and rebinds all rows. Each bind reads that
 * selection again to set the check icon and overlay tint. No file on disk is read; every value
 * comes from the entity.
 */
package com.eldaren.fileexchange.adapter.weixin;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydadex.library.adapter.ListBaseAdapter;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

public class WeiXinLocalWordAdapter extends ListBaseAdapter<LocalOther> {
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

        //文件的类型
        String type = mLocalWord.getMimeType();

        //按照文件类型决定Item的样式
        if (type.equals("doc") || type.equals("docx") || type.equals("ppt") || type.equals("pptx") || type.equals("xls") || type.equals("xlsx")) {
            // The type is compared with exact, case-sensitive equals. For example xlsx lands here
            // on icon_word, pdf gives ic_pdf_item, zip gives ic_zip_item and dwg gives
            // ic_cad_item, while PDF or txt reach the default ic_yiwen_item.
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

        // Tapping anywhere on the row toggles the selection. An unselected document is added and
        // shown with check_box_pressed and the color_black_4 tint after the redraw; a second tap
        // removes it.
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

        // Both branches set the tint and the icon, so a view bound before to a selected document
        // does not keep that look for an unselected one.
        if (ResourseWeiXinManage.getInstance().isSelectOther(mLocalWord)) {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_pressed);
        } else {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_normal);
        }
    }
}
