package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of one received image tile.
 */
public abstract class ReceiveHdImageChildItemBinding extends ViewDataBinding {
	@NonNull
	public final NiceImageView imagePic;

	@NonNull
	public final FrameLayout layoutItem;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected ReceiveHdImageChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			NiceImageView imagePic, FrameLayout layoutItem) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imagePic = imagePic;
		this.layoutItem = layoutItem;
	}

	@NonNull
	public static ReceiveHdImageChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ReceiveHdImageChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ReceiveHdImageChildItemBinding>inflateInternal(inflater, R.layout.receive_hd_image_child_item, root, attachToRoot, component);
	}

	@NonNull
	public static ReceiveHdImageChildItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ReceiveHdImageChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ReceiveHdImageChildItemBinding>inflateInternal(inflater, R.layout.receive_hd_image_child_item, null, false, component);
	}

	public static ReceiveHdImageChildItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ReceiveHdImageChildItemBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// receive_hd_image_child_item before the cast.
		return (ReceiveHdImageChildItemBinding)bind(component, view, R.layout.receive_hd_image_child_item);
	}
}
