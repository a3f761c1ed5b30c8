/*
 * Lists installed apps as selectable rows showing an icon decoded from a Base64 string, a
 * formatted name and a readable size. Tapping a row adds or removes the app in the shared
 * ResourseManage selection and refreshes the list. bindView redraws the tint and checkbox from
 * that selection every time a row is bound.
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
import com.cydadex.library.utils.BitmapUtil;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.SwLocalAppItemBinding;
import com.eldaren.fileexchange.entity.AppInfo;
import com.eldaren.fileexchange.resourse.ResourseManage;

public class LocalAppAdapter extends ListBaseAdapter<AppInfo> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        SwLocalAppItemBinding swLocalAppItemBinding = inflate(parent.getContext(), R.layout.sw_local_app_item);
        return swLocalAppItemBinding.getRoot();
    }

    @Override
    protected void bindView(View view, int i, final AppInfo mLocalMusic) {
        // Views are found by id on each bind rather than through the binding object, so these ids
        // must exist in sw_local_app_item.
        NiceImageView imagePic = view.findViewById(R.id.imagePic);
        ImageView mCheckBox = view.findViewById(R.id.mCheckBox);
        FrameLayout layoutCheckBox = view.findViewById(R.id.layoutCheckBox);
        FrameLayout layoutItem = view.findViewById(R.id.layoutItem);
        TextView textName = view.findViewById(R.id.textName);
        TextView textFileSize = view.findViewById(R.id.textFileSize);
        // AppInfo holds its icon as a Base64 string, and it is decoded to a bitmap on every bind.
        imagePic.setImageBitmap(BitmapUtil.base64ToBitmap(mLocalMusic.getIcon()));
        textName.setText(StringUtils.formatString(mLocalMusic.getName()));
        // renderFileSize turns the byte count into readable text, and the literal prefix labels it
        // as the size.
        textFileSize.setText("大小: " + FileUtils.renderFileSize(mLocalMusic.getAppSize()));
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind, so a tap always acts on the app this view
                // currently shows.
                if (ResourseManage.getInstance().isSelectApp(mLocalMusic)) {
                    ResourseManage.getInstance().removeApp(mLocalMusic);
                } else {
                    ResourseManage.getInstance().addApp(mLocalMusic);
                }
                // Redraws all rows so each tint and checkbox reflects the new selection.
                notifyDataSetChanged();
            }
        });
        // Both branches set the filter and the checkbox, so a recycled row never keeps the look of
        // its previous app.
        if (ResourseManage.getInstance().isSelectApp(mLocalMusic)) {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_pressed);
        } else {
            imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.check_box_normal);
        }
    }
}
