package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of one video or song row: the thumbnail with its duration
 * and check mark over it, then the name and the size.
 */
public abstract class SwHdLocalVideoItemBinding extends ViewDataBinding {
	@NonNull
	public final NiceImageView imagePic;

	@NonNull
	public final FrameLayout layoutCheckBox;

	@NonNull
	public final FrameLayout layoutItem;

	@NonNull
	public final ImageView mCheckBox;

	@NonNull
	public final TextView textDuration;

	@NonNull
	public final TextView textFileSize;

	@NonNull
	public final TextView textName;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected SwHdLocalVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			NiceImageView imagePic, FrameLayout layoutCheckBox, FrameLayout layoutItem, ImageView mCheckBox,
			TextView textDuration, TextView textFileSize, TextView textName) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imagePic = imagePic;
		this.layoutCheckBox = layoutCheckBox;
		this.layoutItem = layoutItem;
		this.mCheckBox = mCheckBox;
		this.textDuration = textDuration;
		this.textFileSize = textFileSize;
		this.textName = textName;
	}

	@NonNull
	public static SwHdLocalVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SwHdLocalVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<SwHdLocalVideoItemBinding>inflateInternal(inflater, R.layout.sw_hd_local_video_item, root, attachToRoot, component);
	}

	@NonNull
	public static SwHdLocalVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SwHdLocalVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<SwHdLocalVideoItemBinding>inflateInternal(inflater, R.layout.sw_hd_local_video_item, null, false, component);
	}

	public static SwHdLocalVideoItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SwHdLocalVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// sw_hd_local_video_item before the cast.
		return (SwHdLocalVideoItemBinding)bind(component, view, R.layout.sw_hd_local_video_item);
	}
}
