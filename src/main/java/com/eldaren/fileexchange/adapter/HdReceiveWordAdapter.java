/*
 * Renders groups of document-like files in a sectioned RecyclerView: each HdReceiveFile in
 * allTagList is a section headed by its creation date and a count, followed by one row per
 * HdLocalWord in its receive list. The FileTypeEnum given to the constructor drives two choices:
 * the noun after the count in every header, and the icon on every row. setData replaces the list
 * and redraws everything, after which the base adapter asks for counts and calls the create and
 * bind methods. Sections never have footers. Row taps go to the listener set through
 * setOnItemClickListener, together with their section and in-section position.
 */
package com.eldaren.fileexchange.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerex.lib.utils.FileUtils;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.HdreceiveFileGroupItemBinding;
import com.eldaren.fileexchange.databinding.ReceiveHdAppChildItemBinding;
import com.eldaren.fileexchange.entity.HdLocalWord;
import com.eldaren.fileexchange.entity.HdReceiveFile;
import com.eldaren.fileexchange.enums.FileTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class HdReceiveWordAdapter extends SectionedRecyclerViewAdapter<HdReceiveWordAdapter.HeadViewHolder, HdReceiveWordAdapter.ItemViewHolder, RecyclerView.ViewHolder> {
    public List<HdReceiveFile<HdLocalWord>> allTagList = new ArrayList<>();
    private OnWordItemClickListener onItemClickListener = null;
    /**
     * Fixed at construction, so one adapter instance only ever shows one file type's labels and
     * icons.
     */
    private FileTypeEnum mFileTypeEnum;
    public HdReceiveWordAdapter(FileTypeEnum mFileTypeEnum) {
         this.mFileTypeEnum = mFileTypeEnum;
    }

    /**
     * Stores the caller's list itself rather than a copy. The list must not be null, since
     * getSectionCount calls size() on it.
     */
    public void setData(List<HdReceiveFile<HdLocalWord>> list) {
        this.allTagList = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // position in the bind method is counted within the section, so this per-group size bounds
        // it.
        return allTagList.get(section).getReceiveList().size();  // 每一个section的item个数
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps the binding so the header bind can cast it back to
        // HdreceiveFileGroupItemBinding.
        HdreceiveFileGroupItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.hdreceive_file_group_item, null, false);
        HeadViewHolder holder = new HeadViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ReceiveHdAppChildItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.receive_hd_app_child_item, null, false);
        ItemViewHolder holder = new ItemViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
        HdreceiveFileGroupItemBinding binding = (HdreceiveFileGroupItemBinding) holder.getBinding();
        HdReceiveFile receiveFile = allTagList.get(section);
        binding.textName.setText(receiveFile.getCreateDate());
        // pdf and word both use 个文档, zip uses 个压缩包 and other uses 个其它文件; a zip group with count 5
        // shows 5个压缩包. For any other enum value no branch runs, so the text is not set here and
        // the view keeps whatever it last held.
        if (mFileTypeEnum == FileTypeEnum.pdf){
            binding.textFileSize.setText(receiveFile.getCount() + "个文档");
        } else if (mFileTypeEnum == FileTypeEnum.zip){
            binding.textFileSize.setText(receiveFile.getCount() + "个压缩包");
        } else if (mFileTypeEnum == FileTypeEnum.word){
            binding.textFileSize.setText(receiveFile.getCount() + "个文档");
        } else if (mFileTypeEnum == FileTypeEnum.other){
            binding.textFileSize.setText(receiveFile.getCount() + "个其它文件");
        }

        binding.executePendingBindings();
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, final int section, final int position) {
        ReceiveHdAppChildItemBinding binding = (ReceiveHdAppChildItemBinding) holder.getBinding();
        // section indexes allTagList and position indexes that group's receive list.
        final HdLocalWord mRecordScreen = allTagList.get(section).getReceiveList().get(position);
        binding.textName.setText(mRecordScreen.getName());

        // Only pdf checks the mime type. A value of exactly dwg gets the CAD icon; null, empty, or
        // any other value such as pdf gets the PDF icon.
        if (mFileTypeEnum == FileTypeEnum.pdf){
            if (!TextUtils.isEmpty(mRecordScreen.getMimeType())){
                if (mRecordScreen.getMimeType().equals("dwg")) {
                    binding.imagePic.setImageResource(R.mipmap.hdic_cad_item);
                }else {
                    binding.imagePic.setImageResource(R.mipmap.hdic_pdf_item);
                }
            }else {
                binding.imagePic.setImageResource(R.mipmap.hdic_pdf_item);
            }
        } else if (mFileTypeEnum == FileTypeEnum.zip){
            binding.imagePic.setImageResource(R.mipmap.hdic_zip_item);
        } else if (mFileTypeEnum == FileTypeEnum.word){
            binding.imagePic.setImageResource(R.mipmap.hdicon_word);
        } else if (mFileTypeEnum == FileTypeEnum.other){
                binding.imagePic.setImageResource(R.mipmap.hdic_yiwen_item);
        }
        binding.textFileSize.setText("大小: " + FileUtils.renderFileSize(mRecordScreen.getSize()));
        // Each bind attaches a fresh listener that replaces the old one, so a tap reports the
        // file, section and position of this row's latest bind. Taps do nothing while no listener
        // is set.
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, mRecordScreen, section, position);
            }
        });
        // Applies pending binding changes immediately, so a recycled row does not briefly show the
        // previous file's name or icon.
        binding.executePendingBindings();
    }


    public void setOnItemClickListener(OnWordItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnWordItemClickListener {
        void onItemClick(View view, HdLocalWord mRecordScreen, int section, int position);
    }

    /**
     * Holds the binding created in onCreateItemViewHolder; onBindItemViewHolder casts it to
     * ReceiveHdAppChildItemBinding, which must match the inflated layout.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
