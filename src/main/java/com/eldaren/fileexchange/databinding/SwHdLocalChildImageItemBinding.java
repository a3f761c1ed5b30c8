package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of one image tile in a picture grid.
 */
public abstract class SwHdLocalChildImageItemBinding extends ViewDataBinding {
	@NonNull
	public final ImageView imagePic;

	@NonNull
	public final LinearLayout linearItem;

	@NonNull
	public final ImageView mCheckBox;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected SwHdLocalChildImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView imagePic, LinearLayout linearItem, ImageView mCheckBox) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imagePic = imagePic;
		this.linearItem = linearItem;
		this.mCheckBox = mCheckBox;
	}

	@NonNull
	public static SwHdLocalChildImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SwHdLocalChildImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<SwHdLocalChildImageItemBinding>inflateInternal(inflater, R.layout.sw_hd_local_child_image_item, root, attachToRoot, component);
	}

	@NonNull
	public static SwHdLocalChildImageItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SwHdLocalChildImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<SwHdLocalChildImageItemBinding>inflateInternal(inflater, R.layout.sw_hd_local_child_image_item, null, false, component);
	}

	public static SwHdLocalChildImageItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SwHdLocalChildImageItemBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// sw_hd_local_child_image_item before the cast.
		return (SwHdLocalChildImageItemBinding)bind(component, view, R.layout.sw_hd_local_child_image_item);
	}
}
