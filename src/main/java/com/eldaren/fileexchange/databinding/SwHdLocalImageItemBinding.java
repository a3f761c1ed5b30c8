package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of one image folder: four thumbnails, the folder name, the
 * count and the check mark.
 */
public abstract class SwHdLocalImageItemBinding extends ViewDataBinding {
	@NonNull
	public final NiceImageView imagePic;

	@NonNull
	public final NiceImageView imagePic1;

	@NonNull
	public final NiceImageView imagePic2;

	@NonNull
	public final NiceImageView imagePic3;

	@NonNull
	public final LinearLayout linearItem;

	@NonNull
	public final ImageView mCheckBox;

	@NonNull
	public final TextView textFolderName;

	@NonNull
	public final TextView textNum;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected SwHdLocalImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			NiceImageView imagePic, NiceImageView imagePic1, NiceImageView imagePic2,
			NiceImageView imagePic3, LinearLayout linearItem, ImageView mCheckBox, TextView textFolderName,
			TextView textNum) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imagePic = imagePic;
		this.imagePic1 = imagePic1;
		this.imagePic2 = imagePic2;
		this.imagePic3 = imagePic3;
		this.linearItem = linearItem;
		this.mCheckBox = mCheckBox;
		this.textFolderName = textFolderName;
		this.textNum = textNum;
	}

	@NonNull
	public static SwHdLocalImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SwHdLocalImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<SwHdLocalImageItemBinding>inflateInternal(inflater, R.layout.sw_hd_local_image_item, root, attachToRoot, component);
	}

	@NonNull
	public static SwHdLocalImageItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SwHdLocalImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<SwHdLocalImageItemBinding>inflateInternal(inflater, R.layout.sw_hd_local_image_item, null, false, component);
	}

	public static SwHdLocalImageItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SwHdLocalImageItemBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// sw_hd_local_image_item before the cast.
		return (SwHdLocalImageItemBinding)bind(component, view, R.layout.sw_hd_local_image_item);
	}
}
