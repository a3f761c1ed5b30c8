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
import com.landerex.lib.utils.BitmapUtil;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.entity.HdAppInfo;
import com.eldaren.fileexchange.resourse.HdResourseManage;

/**
 * Lists installed apps with an icon, a formatted name and a size line. Tapping a row adds or
 * removes that app in HdResourseManage's shared app selection, and the list is then redrawn. Views
 * are looked up with findViewById on each bind rather than through a data binding. The bound item
 * is an HdAppInfo even though its parameter is named mLocalMusic.
 */
public class HdLocalAppAdapterHd extends ListHdBaseAdapter<HdAppInfo> {

    @Override
	protected View newView(int position, View view, ViewGroup parent) {
        // inflate returns a binding; only its root view is kept, and bindView later finds the
        // children by id.
        View convertView = inflate(parent.getContext(), R.layout.sw_hd_local_app_item).getRoot();
        return convertView;
	}

    @Override
    protected void bindView(View convertView, int position, final HdAppInfo mLocalMusic) {
        NiceImageView imagePic = (NiceImageView) convertView.findViewById(R.id.imagePic);
        ImageView mCheckBox = (ImageView) convertView.findViewById(R.id.mCheckBox);
        FrameLayout layoutCheckBox = (FrameLayout) convertView.findViewById(R.id.layoutCheckBox);
        FrameLayout layoutItem = (FrameLayout) convertView.findViewById(R.id.layoutItem);
        TextView textName = (TextView) convertView.findViewById(R.id.textName);
        TextView textFileSize = (TextView) convertView.findViewById(R.id.textFileSize);
        // The icon is stored as a base64 string and is decoded into a bitmap on every bind.
        imagePic.setImageBitmap(BitmapUtil.base64ToBitmap(mLocalMusic.getIcon()));
        textName.setText(StringUtils.formatString(mLocalMusic.getName()));
        // The size line is the literal prefix "大小: " followed by the value
        // FileUtils.renderFileSize builds from getAppSize().
        textFileSize.setText("大小: " + FileUtils.renderFileSize(mLocalMusic.getAppSize()));
        layoutItem.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips membership: a selected app is removed and an unselected one is
                // added, then the whole list redraws to reflect it.
                if (HdResourseManage.getInstance().isHdSelectApp(mLocalMusic)) {
                    HdResourseManage.getInstance().removeHdApp(mLocalMusic);
                } else {
                    HdResourseManage.getInstance().addHdApp(mLocalMusic);
                }
                notifyDataSetChanged();
            }
        });

        // Selection is read from the singleton on every bind, so a recycled row never keeps the
        // checkbox or tint of the app it showed before.
        if (HdResourseManage.getInstance().isHdSelectApp(mLocalMusic)) {
            imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.hdcheck_box_pressed);
        } else {
            imagePic.setColorFilter(ContextCompat.getColor(HdBaseApplication.getApp(), com.landerex.lib.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            mCheckBox.setImageResource(R.mipmap.hdcheck_box_normal);
        }
    }
}
