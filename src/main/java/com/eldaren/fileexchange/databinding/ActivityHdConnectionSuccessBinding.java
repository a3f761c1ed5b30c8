package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of the activity_hd_connection_success layout.
 */
public abstract class ActivityHdConnectionSuccessBinding extends ViewDataBinding {
	@NonNull
	public final Button btnNoUpdate;

	@NonNull
	public final Button btnUpdate;

	@NonNull
	public final TextView textHint;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected ActivityHdConnectionSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button btnNoUpdate, Button btnUpdate, TextView textHint) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnNoUpdate = btnNoUpdate;
		this.btnUpdate = btnUpdate;
		this.textHint = textHint;
	}

	@NonNull
	public static ActivityHdConnectionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdConnectionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityHdConnectionSuccessBinding>inflateInternal(inflater, R.layout.activity_hd_connection_success, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityHdConnectionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdConnectionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityHdConnectionSuccessBinding>inflateInternal(inflater, R.layout.activity_hd_connection_success, null, false, component);
	}

	public static ActivityHdConnectionSuccessBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityHdConnectionSuccessBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// activity_hd_connection_success before the cast.
		return (ActivityHdConnectionSuccessBinding)bind(component, view, R.layout.activity_hd_connection_success);
	}
}
