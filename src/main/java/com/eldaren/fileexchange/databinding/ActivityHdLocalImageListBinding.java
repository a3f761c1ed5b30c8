/*
 * Gives typed access to the four views of the local image list layout: the root list container, a
 * refresh wrapper, the recycler list inside it, and a footer. Static inflate and bind methods
 * produce the binding. Each overload without a component obtains the library's default component
 * and delegates to the deprecated overload. That overload passes this layout's resource ID to
 * ViewDataBinding, which returns the concrete subclass that fills these fields.
 */
package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.eldaren.fileexchange.R;

/**
 * Callers set the adapter and the refresh and load-more handling on the views exposed here. The
 * binding holds no list data itself.
 */
public abstract class ActivityHdLocalImageListBinding extends ViewDataBinding {
	@NonNull
	public final ClassicsFooter footer;

	@NonNull
	public final LinearLayout linearListLayout;

	@NonNull
	public final RecyclerView mListView;

	@NonNull
	public final SmartRefreshLayout mRefreshLayout;

	/**
	 * The views arrive already located in the inflated tree. linearListLayout receives the
	 * layout's root view, not a child found by ID.
	 */
	protected ActivityHdLocalImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ClassicsFooter footer, LinearLayout linearListLayout, RecyclerView mListView,
			SmartRefreshLayout mRefreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.footer = footer;
		this.linearListLayout = linearListLayout;
		this.mListView = mListView;
		this.mRefreshLayout = mRefreshLayout;
	}

	@NonNull
	public static ActivityHdLocalImageListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates with the default component so callers need not manage one.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdLocalImageListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// When attachToRoot is false, root only provides layout params and the tree is not added
		// to it.
		return ViewDataBinding.<ActivityHdLocalImageListBinding>inflateInternal(inflater, R.layout.activity_hd_local_image_list, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityHdLocalImageListBinding inflate(@NonNull LayoutInflater inflater) {
		// Routes through the component overload, which inflates without a parent.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdLocalImageListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Passing a null root and false means the returned tree is detached and has no parent
		// layout params.
		return ViewDataBinding.<ActivityHdLocalImageListBinding>inflateInternal(inflater, R.layout.activity_hd_local_image_list, null, false, component);
	}

	public static ActivityHdLocalImageListBinding bind(@NonNull View view) {
		// Wraps an existing view inflated from this layout, using the default component.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityHdLocalImageListBinding bind(@NonNull View view,
			@Nullable Object component) {
		// The cast assumes the binding the library finds for this layout ID is of this type.
		return (ActivityHdLocalImageListBinding)bind(component, view, R.layout.activity_hd_local_image_list);
	}
}
