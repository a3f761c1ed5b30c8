package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of the sw_hd_activity_local_image layout. mListView is a
 * GridView, since the screens give it a ListAdapter.
 */
public abstract class SwHdActivityLocalImageBinding extends ViewDataBinding {
	@NonNull
	public final EmptyLayout layoutEmpty;

	@NonNull
	public final LinearLayout linearFooterContent;

	@NonNull
	public final GridView mListView;

	@NonNull
	public final SmartRefreshLayout mRefreshLayout;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected SwHdActivityLocalImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
			EmptyLayout layoutEmpty, LinearLayout linearFooterContent, GridView mListView,
			SmartRefreshLayout mRefreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.layoutEmpty = layoutEmpty;
		this.linearFooterContent = linearFooterContent;
		this.mListView = mListView;
		this.mRefreshLayout = mRefreshLayout;
	}

	@NonNull
	public static SwHdActivityLocalImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SwHdActivityLocalImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<SwHdActivityLocalImageBinding>inflateInternal(inflater, R.layout.sw_hd_activity_local_image, root, attachToRoot, component);
	}

	@NonNull
	public static SwHdActivityLocalImageBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SwHdActivityLocalImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<SwHdActivityLocalImageBinding>inflateInternal(inflater, R.layout.sw_hd_activity_local_image, null, false, component);
	}

	public static SwHdActivityLocalImageBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SwHdActivityLocalImageBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// sw_hd_activity_local_image before the cast.
		return (SwHdActivityLocalImageBinding)bind(component, view, R.layout.sw_hd_activity_local_image);
	}
}
