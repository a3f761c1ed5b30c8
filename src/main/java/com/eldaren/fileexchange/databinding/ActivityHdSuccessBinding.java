package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of the activity_hd_success layout.
 */
public abstract class ActivityHdSuccessBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout linearAd;

	@NonNull
	public final LinearLayout linearAdHint;

	@NonNull
	public final LinearLayout linearHome;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected ActivityHdSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout linearAd, LinearLayout linearAdHint, LinearLayout linearHome) {
		super(_bindingComponent, _root, _localFieldCount);
		this.linearAd = linearAd;
		this.linearAdHint = linearAdHint;
		this.linearHome = linearHome;
	}

	@NonNull
	public static ActivityHdSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityHdSuccessBinding>inflateInternal(inflater, R.layout.activity_hd_success, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityHdSuccessBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityHdSuccessBinding>inflateInternal(inflater, R.layout.activity_hd_success, null, false, component);
	}

	public static ActivityHdSuccessBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityHdSuccessBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// activity_hd_success before the cast.
		return (ActivityHdSuccessBinding)bind(component, view, R.layout.activity_hd_success);
	}
}
