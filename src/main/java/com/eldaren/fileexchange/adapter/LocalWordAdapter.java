/*
 * Renders each local document as a list row with a fixed document icon, a formatted name and a
 * readable size, and lets a tap add or remove that document from the selection held by the
 * ResourseWordManage singleton. The adapter keeps no selection of its own: every bind reads the
 * singleton to choose the icon tint and checkbox image, and every tap writes to it and then calls
 * notifyDataSetChanged so the rows are bound again from the new state.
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
import com.eldaren.fileexchange.entity.LocalWord;
import com.eldaren.fileexchange.resourse.ResourseWordManage;

public class LocalWordAdapter extends ListBaseAdapter<LocalWord> {
    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        // The row layout must contain every id that bindView looks up, because bindView finds
        // children on the returned root view.
        return inflate(parent.getContext(), R.layout.sw_local_app_item).getRoot();
    }

    @Override
    protected void bindView(final View view, final int position, final LocalWord mLocalWord) {
        NiceImageView picView = view.findViewById(R.id.imagePic);
        ImageView checkBox = view.findViewById(R.id.mCheckBox);
        FrameLayout checkBoxLayout = view.findViewById(R.id.layoutCheckBox);
        FrameLayout itemLayout = view.findViewById(R.id.layoutItem);
        TextView name= view.findViewById(R.id.textName);
        TextView fileSize= view.findViewById(R.id.textFileSize);
        // Icon, name and size are set on every bind, so a reused row never keeps another
        // document's values.
        picView.setImageResource(R.mipmap.icon_word);
        name.setText(StringUtils.formatString(mLocalWord.getName()));
        fileSize.setText("大小: "+ FileUtils.renderFileSize(mLocalWord.getSize()));
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership is judged by the singleton, not by position, so a tap flips the state
                // of this exact document: a selected one is removed and any other is added.
                if (ResourseWordManage.getInstance().isSelectWord(mLocalWord))
                    ResourseWordManage.getInstance().removeWord(mLocalWord);
                else
                    ResourseWordManage.getInstance().addWord(mLocalWord);
                notifyDataSetChanged();
            }
        });

        // Both branches set the tint and the checkbox image, so a reused row cannot keep the look
        // of its previous selection state.
        if (ResourseWordManage.getInstance().isSelectWord(mLocalWord)) {
            picView.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), PorterDuff.Mode.SRC_ATOP);
            checkBox.setImageResource(R.mipmap.check_box_pressed);
        } else {
            picView.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_5), PorterDuff.Mode.SRC_ATOP);
            checkBox.setImageResource(R.mipmap.check_box_normal);
        }
    }

}
