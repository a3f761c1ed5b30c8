/*
 * Renders a list of permission-gated categories, each row showing an icon, name, selected/total
 * count and either a file size or a missing-permission prompt. The check state lives in selectMap,
 * keyed by list position. bindView fills the map lazily, forces rows without focus to unselected,
 * and preselects focused rows still flagged as default-select. A tap on the icon area toggles a
 * focused row, rebinds the whole list and then calls the listener, so a caller reads getSelectMap
 * inside onChange.
 */
package com.eldaren.fileexchange.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;

import com.landerex.hdads.AdHdManage;
import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.PermissionCheckItemBinding;
import com.eldaren.fileexchange.entity.PermissionEntity;

public class HdPermissionCheckAdapterHd extends ListHdBaseAdapter<PermissionEntity> {
    /**
     * Selection per adapter position, not per entity; an entry exists only after bindView or
     * setSelect has touched that position.
     */
    private ArrayMap<Integer, Boolean> selectMap = new ArrayMap();

    /**
     * The stored value can be overridden again by the next bind: an unfocused entity is forced to
     * false, a focused default-select one to true.
     */
    public void setSelect(int selectIndex, boolean select){
        selectMap.put(selectIndex, select);
    }

    public ArrayMap<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    public HdPermissionCheckAdapterHd() {

    }

    @Override
    protected View newView(int viewType, View convertView, ViewGroup parent) {
        PermissionCheckItemBinding itemDataBinding = inflate(parent.getContext(), R.layout.permission_check_item);
        return itemDataBinding.getRoot();
    }

    private OnSelectCheckBoxChangeListener onSelectCheckBoxChangeListener=null;
    @Override
    protected void bindView(View view, final int position, final PermissionEntity entity) {
        final PermissionCheckItemBinding binding = DataBindingUtil.bind(view);
        if(entity.isVip()){
            binding.imageVip.setVisibility(View.VISIBLE);
        }else{
            binding.imageVip.setVisibility(View.GONE);
        }

        binding.imageIcon.setImageResource(entity.getDrawableIcon());
        binding.textName.setText(entity.getPermissionName());
        // Shows selected and total counts, for example 3 and 10 give 3/10.
        binding.textSize.setText(entity.getSelectNum()+"/"+entity.getTotalNum());
        // A position seen for the first time starts unselected, so the get below never unboxes
        // null; an existing entry is kept so a user's toggle survives rebinding.
        if(!selectMap.containsKey(position)){
            selectMap.put(position, false);
        }
        if(entity.isFocus()){
            binding.textLengthOrPermission.setTextColor(StringUtils.getColorValue(com.landerex.lib.R.color.text_808080));
            binding.textLengthOrPermission.setText(FileUtils.renderFileSize(entity.getFileSize()));
            // Default selection is reapplied on every bind while the flag is set, which is why the
            // click handler clears it first.
            if(entity.isDefaultSelect()){
                selectMap.put(position, true);
            }
        }else{
            binding.textLengthOrPermission.setTextColor(StringUtils.getColorValue(com.landerex.lib.R.color.text_E03325));
            binding.textLengthOrPermission.setText("无"+entity.getPermissionName()+"权限,如需要传输请点击开启");
            // An entity without focus never stays selected, whatever was stored before.
            selectMap.put(position, false);
        }
        boolean selected=selectMap.get(position);
        binding.mCheckBox.setImageResource(selected?R.mipmap.hdcheck_box_pressed:R.mipmap.hdcheck_box_normal);
        if(!selected){
            binding.mCheckBox.setColorFilter(StringUtils.getColorValue(com.landerex.lib.R.color.text_919191));
        }else{
            binding.mCheckBox.clearColorFilter();
        }
        // The arrow is hidden only for a focused entity that is not clickable.
        if(!entity.isClickable()&&entity.isFocus()){
            binding.imageArrows.setVisibility(View.GONE);
        }else{
            binding.imageArrows.setVisibility(View.VISIBLE);
        }
        binding.layoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AdHdManage.getAdManage().getConfigAd().isPayVip()){
                    entity.isVip();
                }
                // Cleared before toggling so the rebind below does not reselect the row: a focused
                // default-select row goes from true to false here, and bindView then leaves it
                // false.
                entity.setDefaultSelect(false);
                boolean select=selectMap.get(position);
                // An unfocused row only redraws its check image as unchecked; its map entry is
                // already false.
                if(!entity.isFocus()){
                    binding.mCheckBox.setImageResource(R.mipmap.hdcheck_box_normal);
                }else {
                    if(select){
                        selectMap.put(position, false);
                    }else{
                        selectMap.put(position, true);
                    }
                    notifyDataSetChanged();
                }
                // Called on every tap, focused or not, after the map has been updated.
                if(onSelectCheckBoxChangeListener!=null){
                    onSelectCheckBoxChangeListener.onChange();
                }

            }
        });
        binding.executePendingBindings();

    }

    public void setOnSelectCheckBoxChangeListener(OnSelectCheckBoxChangeListener listener){
        onSelectCheckBoxChangeListener=listener;
    }
    public interface OnSelectCheckBoxChangeListener{
        void onChange();
    }
}
