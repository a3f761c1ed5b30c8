package com.fendetra.dfileselector.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendetra.dfileselector.R;
import com.fendetra.dfileselector.provide.icon.FileIconProvide;
import com.fendetra.dfileselector.provide.icon.FileIconProvideDefault;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the folder shown by DefaultSelectorActivity: icon, name, last-modified time, and the size
 * of a file or the entry count of a folder. Only the kind of entry that can be picked (files, or
 * folders when selecting folders) shows a check box, ticked when its absolute path is in the shared
 * selection list.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

    /**
     * Taps on a row and on its check box; the activity changes the selection and redraws.
     */
    public interface OnFileItemListener {
        void onItemClick(File file);

        void onCheckClick(File file);
    }

    private final List<File> mFiles = new ArrayList<File>();
    /**
     * The activity's selection, read at bind time only.
     */
    private final List<String> mSelectPaths;
    private final boolean mSelectFile;
    private final OnFileItemListener mListener;
    private final FileIconProvide mFileIconProvide = new FileIconProvideDefault();
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public FileListAdapter(List<String> selectPaths, boolean selectFile, OnFileItemListener listener) {
        mSelectPaths = selectPaths;
        mSelectFile = selectFile;
        mListener = listener;
    }

    public void setFiles(List<File> files) {
        mFiles.clear();
        mFiles.addAll(files);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dfileselector_list_item, parent, false);
        return new FileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        final File file = mFiles.get(position);
        Context context = holder.itemView.getContext();
        holder.imageView.setImageResource(mFileIconProvide.getFileDrawableResId(context, file));
        holder.nameView.setText(file.getName());
        holder.modifyView.setText(mDateFormat.format(new Date(file.lastModified())));
        if (file.isDirectory()) {
            // list() is null for a folder that cannot be read; it then counts as empty.
            String[] children = file.list();
            int count = children == null ? 0 : children.length;
            holder.sizeOrCountView.setText(context.getString(R.string.dfileselector_folder_item) + " " + count);
        } else {
            holder.sizeOrCountView.setText(Formatter.formatFileSize(context, file.length()));
        }

        // Files are pickable when selecting files, folders when selecting folders.
        boolean selectable = file.isDirectory() != mSelectFile;
        holder.checkBox.setVisibility(selectable ? View.VISIBLE : View.INVISIBLE);
        holder.checkBox.setChecked(selectable && mSelectPaths.contains(file.getAbsolutePath()));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCheckClick(file);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFiles.size();
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameView;
        final TextView modifyView;
        final TextView sizeOrCountView;
        final CheckBox checkBox;

        FileViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.file_item_image);
            nameView = (TextView) itemView.findViewById(R.id.file_item_name);
            modifyView = (TextView) itemView.findViewById(R.id.file_item_modify);
            sizeOrCountView = (TextView) itemView.findViewById(R.id.file_item_size_or_count);
            checkBox = (CheckBox) itemView.findViewById(R.id.file_item_checkbox);
        }
    }
}
