/*
 * Gives typed access to the six views of the activity_export layout. This abstract class holds the
 * fields and the factory methods, and ActivityExportBindingImpl looks each view up by id and
 * passes it to the constructor. Each inflate or bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the matching deprecated overload, which does the work
 * with the activity_export layout id.
 */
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

import cn.bingoogolapple.bgabanner.BGABanner;
import com.hanks.htextview.evaporate.EvaporateTextView;
import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of the activity_export layout, the transfer-in-progress
 * screen.
 */
public abstract class ActivityExportBinding extends ViewDataBinding {
	@NonNull
	public final ImageView imageGifPhoto;

	@NonNull
	public final LinearLayout linearAd;

	@NonNull
	public final LinearLayout linearBannerAd;

	/**
	 * BGABanner and EvaporateTextView are library view types, so the layout must declare these
	 * exact classes or the casts in the Impl constructor fail.
	 */
	@NonNull
	public final BGABanner mBanner;

	@NonNull
	public final EvaporateTextView mEvaporateTextView;

	@NonNull
	public final TextView textAdHint;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected ActivityExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView imageGifPhoto, LinearLayout linearAd, LinearLayout linearBannerAd, BGABanner mBanner,
			EvaporateTextView mEvaporateTextView, TextView textAdHint) {
		// The Impl passes 0 here, as its layout declares no variables to observe.
		super(_bindingComponent, _root, _localFieldCount);
		this.imageGifPhoto = imageGifPhoto;
		this.linearAd = linearAd;
		this.linearBannerAd = linearBannerAd;
		this.mBanner = mBanner;
		this.mEvaporateTextView = mEvaporateTextView;
		this.textAdHint = textAdHint;
	}

	@NonNull
	public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// inflateInternal inflates activity_export and returns the binding built for the new view.
		// With attachToRoot false, root only supplies the layout params.
		return ViewDataBinding.<ActivityExportBinding>inflateInternal(inflater, R.layout.activity_export, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null root with false leaves the view unattached and without parent layout params, so
		// the caller must add it to a parent.
		return ViewDataBinding.<ActivityExportBinding>inflateInternal(inflater, R.layout.activity_export, null, false, component);
	}

	public static ActivityExportBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityExportBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// activity_export before the cast.
		return (ActivityExportBinding)bind(component, view, R.layout.activity_export);
	}
}
