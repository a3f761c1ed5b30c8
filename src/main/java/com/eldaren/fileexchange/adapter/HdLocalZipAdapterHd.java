/*
 * Binds rows of local archive files in the app item layout: a fixed archive icon, the formatted
 * name, and the size stored on the entity. Selection is held by
 * HdResourseWordManage.getInstance(), the same object the word and PDF rows use. Tapping a row
 * adds or removes the archive and redraws the list. Each bind then tints the icon and sets the
 * checkbox from that state.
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
import com.eldaren.fileexchange.entity.HdLocalZip;
import com.eldaren.fileexchange.resourse.HdResourseWordManage;

public class HdLocalZipAdapterHd extends ListHdBaseAdapter<HdLocalZip> {


    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        return inflate(parent.getContext(), R.layout.sw_hd_local_app_item).getRoot();
    }


    @Override
    protected void bindView(View itemView, final int position, final HdLocalZip mLocalZip) {
        NiceImageView picView = (NiceImageView) itemView.findViewById(R.id.imagePic);
        ImageView checkBox = (ImageView) itemView.findViewById(R.id.mCheckBox);
        FrameLayout checkBoxLayout = (FrameLayout) itemView.findViewById(R.id.layoutCheckBox);
        FrameLayout itemLayout = (FrameLayout) itemView.findViewById(R.id.layoutItem);
        TextView nameView = (TextView) itemView.findViewById(R.id.textName);
        TextView sizeView = (TextView) itemView.findViewById(R.id.textFileSize);

            // Every archive row shows the same icon regardless of the archive's format.
            picView.setImageResource(R.mipmap.hdic_zip_item);
        nameView.setText(StringUtils.formatString(mLocalZip.getName()));
        // The size is the stored getSize() value, so the file is not touched during the bind.
        sizeView.setText("大小: "+FileUtils.renderFileSize(mLocalZip.getSize()));

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles through isHdSelectZip, removeHdZip and addHdZip.
                // notifyDataSetChanged then rebinds all rows so the checkbox and tint below
                // reflect the change.
                if (HdResourseWordManage.getInstance().isHdSelectZip(mLocalZip)) {
                    HdResourseWordManage.getInstance().removeHdZip(mLocalZip);
                } else {
                    HdResourseWordManage.getInstance().addHdZip(mLocalZip);
                }

                notifyDataSetChanged();
            }
        });


        // Selected rows get a color_black_4 tint over the icon with SRC_ATOP plus the pressed
        // checkbox; others get color_black_5 and the normal checkbox. Both branches write both
        // values, so a reused row never keeps the look of its previous item.
        if (HdResourseWordManage.getInstance().isHdSelectZip(mLocalZip)) {
            picView.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            checkBox.setImageResource(R.mipmap.hdcheck_box_pressed);
        } else {
            picView.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            checkBox.setImageResource(R.mipmap.hdcheck_box_normal);
        }
    }
}
