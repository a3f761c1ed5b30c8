/*
 * Lists permission entries with an icon, a name, a selected/total count, and either a grey file
 * size when the entry has focus or a red prompt to grant the permission when it does not. The
 * checked state of each row lives in selectMap, keyed by position, which callers read through
 * getSelectMap. bindView writes to that map as well as drawing the row: it seeds a missing
 * position with false, forces false for an entry without focus, and forces true for a focused
 * entry that is still default-selected. A tap on the icon area flips the state of a focused entry,
 * clears the default flag, and notifies the optional listener.
 */
package com.eldaren.fileexchange.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;

import com.cydadex.ad.AdManage;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.adapter.ListBaseAdapter;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.utils.StringUtils;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.PermissionCheckItemBinding;
import com.eldaren.fileexchange.entity.PermissionEntity;

public class PermissionCheckAdapter extends ListBaseAdapter<PermissionEntity> {

    /**
     * Keys are adapter positions, not entities, and a position has a value only after setSelect or
     * a bind has stored one.
     */
    private ArrayMap<Integer, Boolean> selectMap = new ArrayMap<>();
    /**
     * A value set here can be overwritten on the next bind: it is forced to false when the entity
     * lacks focus, and forced to true while the entity has focus and is default-selected.
     */
    public void setSelect(int position, boolean isSelect) {
        selectMap.put(position, isSelect);
    }

    public ArrayMap<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        return ((PermissionCheckItemBinding) inflate(parent.getContext(), R.layout.permission_check_item)).getRoot();
    }

    @Override
    protected void bindView(View view, final int position, final PermissionEntity entity) {
        final PermissionCheckItemBinding binding = DataBindingUtil.bind(view);
        if (entity.isVip())
            binding.imageVip.setVisibility(View.VISIBLE);
        else
            binding.imageVip.setVisibility(View.GONE);

        binding.imageIcon.setImageResource(entity.getDrawableIcon());
        binding.textName.setText(entity.getPermissionName());
        // For example, 3 selected of 10 total shows as "3/10".
        binding.textSize.setText(entity.getSelectNum()+"/"+entity.getTotalNum());

        // Seeding false means the unboxing of selectMap.get further down never meets a missing
        // key.
        if (!selectMap.containsKey(position)) {
            selectMap.put(position, false);
        }
        if (entity.isFocus()) {
            binding.textLengthOrPermission.setTextColor(StringUtils.getColorValue(com.cydadex.library.R.color.text_808080));
            binding.textLengthOrPermission.setText(FileUtils.renderFileSize(entity.getFileSize()));
            // While the default flag is set, it overrides any earlier unchecking each time the row
            // binds, until a tap clears the flag.
            if (entity.isDefaultSelect()){
                selectMap.put(position, true);
            }
        } else {
            binding.textLengthOrPermission.setTextColor(StringUtils.getColorValue(com.cydadex.library.R.color.text_E03325));
            binding.textLengthOrPermission.setText("无" + entity.getPermissionName() + "权限,请点击开启");

            // An entity without focus is always shown unchecked, whatever setSelect stored.
            selectMap.put(position, false);
        }

        boolean isSelected = selectMap.get(position);
        binding.mCheckBox.setImageResource(isSelected ? R.mipmap.check_box_pressed : R.mipmap.check_box_normal);
        // The grey tint is applied only to the unchecked box and cleared for the checked one, so a
        // reused view does not keep the wrong tint.
        if (!isSelected) {
            binding.mCheckBox.setColorFilter(StringUtils.getColorValue(com.cydadex.library.R.color.text_919191));
        } else {
            binding.mCheckBox.clearColorFilter();
        }

        // The arrow is hidden only when the entry has focus and is not clickable; an entry without
        // focus always shows it.
        if (!entity.isClickable() && entity.isFocus()) {
            binding.imageArrows.setVisibility(View.GONE);
        } else {
            binding.imageArrows.setVisibility(View.VISIBLE);
        }

        binding.layoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored entirely, with no listener call, when the ad config marks VIP
                // as paid, the entry is VIP, and the current user is not a VIP.
                if (AdManage.getAdManage().getConfigAd().isPayVip()&& entity.isVip() && !UserManage.getInstance().isVipUser()){
                    return;
                }
                // Without clearing the flag, the next bind would force a focused, default-selected
                // row back to checked and undo this tap.
                entity.setDefaultSelect(false);
                boolean isSelected = selectMap.get(position);
                // For an entry without focus, only the box image is reset and the map is left
                // unchanged; the listener still fires below.
                if (!entity.isFocus()) {
                    binding.mCheckBox.setImageResource(R.mipmap.check_box_normal);
                } else {
                    if (isSelected) {
                        selectMap.put(position, false);
                    } else {
                        selectMap.put(position, true);
                    }
                    notifyDataSetChanged();
                }

                if (onSelectCheckBoxChangeListener != null) {
                    onSelectCheckBoxChangeListener.onChange();
                }
            }
        });

        // Applies the binding changes at once, so the row is drawn correctly before it is shown.
        binding.executePendingBindings();
    }

    private OnSelectCheckBoxChangeListener onSelectCheckBoxChangeListener = null;

    public void setOnSelectCheckBoxChangeListener(OnSelectCheckBoxChangeListener onSelectCheckBoxChangeListener) {
        this.onSelectCheckBoxChangeListener = onSelectCheckBoxChangeListener;
    }

    public interface OnSelectCheckBoxChangeListener {
        void onChange();
    }

}
