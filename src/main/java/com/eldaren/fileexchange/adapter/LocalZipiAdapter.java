/*
 * Binds local archive entries into list rows with a zip icon, a formatted name and a readable
 * size, and toggles each entry's place in the archive selection of the ResourseWordManage
 * singleton on tap. Selection state lives only in that singleton: bindView reads it to tint the
 * icon and pick the checkbox image, and the click handler changes it and then calls
 * notifyDataSetChanged so every row is redrawn from the updated selection.
 */
package com.eldaren.fileexchange.adapter;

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
import com.eldaren.fileexchange.entity.LocalZip;
import com.eldaren.fileexchange.resourse.ResourseWordManage;

public class LocalZipiAdapter extends ListBaseAdapter<LocalZip> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        // Returns the root of the same row layout the document list uses, so bindView relies on
        // the ids found in that layout.
        return inflate(parent.getContext(), R.layout.sw_local_app_item).getRoot();
    }

    @Override
    protected void bindView(final View view, final int position, final LocalZip mLocalZip) {
        NiceImageView picView = view.findViewById(R.id.imagePic);
        ImageView checkBox = view.findViewById(R.id.mCheckBox);
        FrameLayout checkBoxLayout = view.findViewById(R.id.layoutCheckBox);
        FrameLayout itemLayout = view.findViewById(R.id.layoutItem);
        TextView name = view.findViewById(R.id.textName);
        TextView fileSize = view.findViewById(R.id.textFileSize);
        // Size text is the label prefix followed by FileUtils.renderFileSize applied to the
        // entry's byte size.
        picView.setImageResource(R.mipmap.ic_zip_item);
        name.setText(StringUtils.formatString(mLocalZip.getName()));
        fileSize.setText("大小: " +  FileUtils.renderFileSize(mLocalZip.getSize()));
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zip-specific check, add and remove calls are used here, so archive selection
                // is kept apart from document selection in the same manager.
                if (ResourseWordManage.getInstance().isSelectZip(mLocalZip))
                    ResourseWordManage.getInstance().removeZip(mLocalZip);
                else
                    ResourseWordManage.getInstance().addZip(mLocalZip);
                notifyDataSetChanged();
            }
        });

        // A selected archive gets the color_black_4 overlay and the pressed box, and any other
        // gets color_black_5 and the normal box, so each bind fully resets the row's look.
        if (ResourseWordManage.getInstance().isSelectZip(mLocalZip)) {
            picView.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            checkBox.setImageResource(R.mipmap.check_box_pressed);
        } else {
            picView.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            checkBox.setImageResource(R.mipmap.check_box_normal);
        }
    }

}
