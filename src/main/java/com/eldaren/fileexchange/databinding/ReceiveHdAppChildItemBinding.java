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

import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of one received app or document row.
 */
public abstract class ReceiveHdAppChildItemBinding extends ViewDataBinding {
	@NonNull
	public final ImageView imagePic;

	@NonNull
	public final LinearLayout layoutItem;

	@NonNull
	public final TextView textFileSize;

	@NonNull
	public final TextView textName;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected ReceiveHdAppChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView imagePic, LinearLayout layoutItem, TextView textFileSize, TextView textName) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imagePic = imagePic;
		this.layoutItem = layoutItem;
		this.textFileSize = textFileSize;
		this.textName = textName;
	}

	@NonNull
	public static ReceiveHdAppChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ReceiveHdAppChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ReceiveHdAppChildItemBinding>inflateInternal(inflater, R.layout.receive_hd_app_child_item, root, attachToRoot, component);
	}

	@NonNull
	public static ReceiveHdAppChildItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ReceiveHdAppChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ReceiveHdAppChildItemBinding>inflateInternal(inflater, R.layout.receive_hd_app_child_item, null, false, component);
	}

	public static ReceiveHdAppChildItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ReceiveHdAppChildItemBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// receive_hd_app_child_item before the cast.
		return (ReceiveHdAppChildItemBinding)bind(component, view, R.layout.receive_hd_app_child_item);
	}
}
