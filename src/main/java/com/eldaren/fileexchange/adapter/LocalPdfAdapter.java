/*
 * Lists local PDF and CAD documents as selectable rows in the app item layout. The icon is chosen
 * from the mime type, and the name and size come from LocalPdf. Tapping a row adds or removes it
 * in ResourseWordManage, a selection store separate from the ResourseManage one used by the media
 * adapters.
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
import com.eldaren.fileexchange.databinding.SwLocalAppItemBinding;
import com.eldaren.fileexchange.entity.LocalPdf;
import com.eldaren.fileexchange.resourse.ResourseWordManage;

public class LocalPdfAdapter extends ListBaseAdapter<LocalPdf> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        SwLocalAppItemBinding swLocalAppItemBinding = inflate(parent.getContext(), R.layout.sw_local_app_item);
        return swLocalAppItemBinding.getRoot();
    }

    @Override
    protected void bindView(View view, int i, final LocalPdf mLocalPdf) {
        NiceImageView imagePic = view.findViewById(R.id.imagePic);
        ImageView mCheckBox = view.findViewById(R.id.mCheckBox);
        FrameLayout layoutCheckBox = view.findViewById(R.id.layoutCheckBox);
        FrameLayout layoutItem = view.findViewById(R.id.layoutItem);
        TextView textName = view.findViewById(R.id.textName);
        TextView textFileSize = view.findViewById(R.id.textFileSize);
        // Only an exact "dwg" match gets the CAD icon. Every other value, including "DWG" in
        // capitals, gets the PDF icon. getMimeType must not return null, or equals throws.
        if (mLocalPdf.getMimeType().equals("dwg")){
            imagePic.setImageResource(R.mipmap.ic_cad_item);
        }else {
            imagePic.setImageResource(R.mipmap.ic_pdf_item);
        }

        // StringUtils.formatString is applied to the name before display, as the other list
        // adapters do.
        textName.setText(StringUtils.formatString(mLocalPdf.getName()));
        // Size comes from the value stored on LocalPdf rather than from the file on disk.
        textFileSize.setText("大小: " + FileUtils.renderFileSize(mLocalPdf.getSize()));
        // The listener is replaced on each bind, so a tap always acts on the document this row
        // shows.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResourseWordManage.getInstance().isSelectPdf(mLocalPdf)) {
                    ResourseWordManage.getInstance().removePdf(mLocalPdf);
                } else {
                    ResourseWordManage.getInstance().addPdf(mLocalPdf);
                }
                // Redraws every row so all checkboxes match the new selection.
                notifyDataSetChanged();
            }
        });
        // Selection is read from ResourseWordManage on every bind, so a recycled row shows the
        // state of its current document.
        if (ResourseWordManage.getInstance().isSelectPdf(mLocalPdf)) {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_pressed);
        } else {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_normal);
        }
    }
}
