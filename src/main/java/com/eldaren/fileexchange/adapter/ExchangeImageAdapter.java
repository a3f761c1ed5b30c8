/*
 * Renders local images as selectable tiles. Tapping a tile adds or removes the image in the shared
 * ResourseManage selection, unless the paid-membership check opens a VIP payment dialog instead.
 * newView inflates a new item layout through data binding, and bindView refills that view for each
 * position. All per-item state therefore comes from the LocalImage and the singleton selection,
 * not from the view.
 */
package com.eldaren.fileexchange.adapter;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cydadex.ad.AdManage;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.adapter.ListBaseAdapter;
import com.cydadex.library.application.AppManager;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.image.ImageLoader;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.databinding.SwLocalChildImageItemBinding;
import com.eldaren.fileexchange.dialogs.VipPayDialog;
import com.eldaren.fileexchange.entity.LocalImage;
import com.eldaren.fileexchange.resourse.ResourseManage;

public class ExchangeImageAdapter extends ListBaseAdapter<LocalImage> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        SwLocalChildImageItemBinding swLocalImageChildBinding = inflate(parent.getContext(), R.layout.sw_local_child_image_item);
        return swLocalImageChildBinding.getRoot();
    }

    @Override
    protected void bindView(View view, int position, LocalImage mLocalImage) {
        // DataBindingUtil.bind returns the binding already attached to a view that newView
        // inflated, so a recycled view reuses it instead of being inflated again.
        SwLocalChildImageItemBinding swLocalImageChildBinding = DataBindingUtil.bind(view);
        ImageLoader.displayImage(swLocalImageChildBinding.imagePic, mLocalImage.getPath(), com.cydadex.library.R.mipmap.defultdang);
        swLocalImageChildBinding.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //非会员
                if (AdManage.getAdManage().getConfigAd().isPayVip() && !UserManage.getInstance().isVipUser()) {
                    VipPayDialog.showVipDialog(AppManager.getInstance().getTopActivity(), "图片");
                } else {
                    if (ResourseManage.getInstance().isSelectImage(mLocalImage)) {
                        ResourseManage.getInstance().removeImage(mLocalImage);
                    } else {
                        ResourseManage.getInstance().addImage(mLocalImage);
                    }
                    // Redraws every tile so that the tint and checkbox below are recomputed from
                    // the updated selection.
                    notifyDataSetChanged();
                }
            }
        });
        // Selection is read from the singleton on each bind, so a recycled view shows the state of
        // its new image. Selected tiles get color_black_4 and the pressed checkbox, and unselected
        // tiles get color_black_5 and the normal checkbox.
        if (ResourseManage.getInstance().isSelectImage(mLocalImage)) {
            swLocalImageChildBinding.imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_4), android.graphics.PorterDuff.Mode.SRC_ATOP);
            swLocalImageChildBinding.mCheckBox.setImageResource(R.mipmap.check_box_pressed);
        } else {
            swLocalImageChildBinding.imagePic.setColorFilter(ContextCompat.getColor(BaseApplication.getApp(), com.cydadex.library.R.color.color_black_5), android.graphics.PorterDuff.Mode.SRC_ATOP);
            swLocalImageChildBinding.mCheckBox.setImageResource(R.mipmap.check_box_normal);
        }
        // Runs pending binding work now instead of on the next frame, so the tile is complete
        // before it is drawn.
        swLocalImageChildBinding.executePendingBindings();
    }
}
