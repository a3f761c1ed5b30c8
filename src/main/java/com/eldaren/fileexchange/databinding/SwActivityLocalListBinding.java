package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of the sw_activity_local_list layout: the refresh layout,
 * its ListView and the empty hint over them.
 */
public abstract class SwActivityLocalListBinding extends ViewDataBinding {
	@NonNull
	public final EmptyLayout layoutEmpty;

	@NonNull
	public final ListView mListView;

	@NonNull
	public final SmartRefreshLayout mRefreshLayout;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected SwActivityLocalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
			EmptyLayout layoutEmpty, ListView mListView, SmartRefreshLayout mRefreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.layoutEmpty = layoutEmpty;
		this.mListView = mListView;
		this.mRefreshLayout = mRefreshLayout;
	}

	@NonNull
	public static SwActivityLocalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SwActivityLocalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<SwActivityLocalListBinding>inflateInternal(inflater, R.layout.sw_activity_local_list, root, attachToRoot, component);
	}

	@NonNull
	public static SwActivityLocalListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SwActivityLocalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<SwActivityLocalListBinding>inflateInternal(inflater, R.layout.sw_activity_local_list, null, false, component);
	}

	public static SwActivityLocalListBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SwActivityLocalListBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// sw_activity_local_list before the cast.
		return (SwActivityLocalListBinding)bind(component, view, R.layout.sw_activity_local_list);
	}
}
