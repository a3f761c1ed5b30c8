/*
 * Binds rows of local PDF and CAD drawing files in the app item layout: an icon chosen by type,
 * the formatted name, and the stored size. Selection is held by
 * HdResourseWordManage.getInstance(). Tapping a row adds or removes the file and redraws the list,
 * and each bind tints the icon and sets the checkbox from that selection.
 */
package com.eldaren.fileexchange.adapter;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.HdLocalPdf;
import com.eldaren.fileexchange.resourse.HdResourseWordManage;

public class HdLocalPdfAdapterHd extends ListHdBaseAdapter<HdLocalPdf> {


    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        return inflate(parent.getContext(), R.layout.sw_hd_local_app_item).getRoot();
    }


    @Override
    protected void bindView(View itemView, final int position, final HdLocalPdf mHdLocalPdf) {
        NiceImageView picView = (NiceImageView) itemView.findViewById(R.id.imagePic);
        ImageView checkBox = (ImageView) itemView.findViewById(R.id.mCheckBox);
        FrameLayout checkBoxLayout = (FrameLayout) itemView.findViewById(R.id.layoutCheckBox);
        FrameLayout itemLayout = (FrameLayout) itemView.findViewById(R.id.layoutItem);
        TextView nameView = (TextView) itemView.findViewById(R.id.textName);
        TextView sizeView = (TextView) itemView.findViewById(R.id.textFileSize);

        //文件类型区分
        if(mHdLocalPdf.getMimeType().equals("dwg")){
            // Only a mime type equal to exactly "dwg" gets the CAD icon; every other value,
            // including "pdf", gets the PDF icon.
            picView.setImageResource(R.mipmap.hdic_cad_item);
        }else{
            picView.setImageResource(R.mipmap.hdic_pdf_item);
        }

        nameView.setText(StringUtils.formatString(mHdLocalPdf.getName()));
        // The size comes from the entity's stored getSize() value rather than from the file on
        // disk, unlike the music and video rows.
        sizeView.setText("大小: "+ FileUtils.renderFileSize(mHdLocalPdf.getSize()));

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles membership through the isHdSelectPdf, removeHdPdf and addHdPdf
                // calls. notifyDataSetChanged then rebinds every row so the state block below is
                // applied again.
                if (HdResourseWordManage.getInstance().isHdSelectPdf(mHdLocalPdf)) {
                    HdResourseWordManage.getInstance().removeHdPdf(mHdLocalPdf);
                } else {
                    HdResourseWordManage.getInstance().addHdPdf(mHdLocalPdf);
                }

                notifyDataSetChanged();
            }
        });
        // Selected rows get a color_black_4 tint and the pressed checkbox; unselected rows get
        // color_black_5 and the normal checkbox. Both branches are always written, because list
        // row views are reused between items.
        if (HdResourseWordManage.getInstance().isHdSelectPdf(mHdLocalPdf)) {
            picView.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            checkBox.setImageResource(R.mipmap.hdcheck_box_pressed);
        } else {
            picView.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            checkBox.setImageResource(R.mipmap.hdcheck_box_normal);
        }
    }
}
