package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of the activity_hd_permission_check layout. mMenuList is a
 * ListView, since its adapter is a ListAdapter and it takes an AdapterView item listener.
 */
public abstract class ActivityHdPermissionCheckBinding extends ViewDataBinding {
	@NonNull
	public final Button btnOpenPermission;

	@NonNull
	public final ListView mMenuList;

	@NonNull
	public final TextView textBranchNum;

	@NonNull
	public final TextView textSendTime;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected ActivityHdPermissionCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button btnOpenPermission, ListView mMenuList, TextView textBranchNum, TextView textSendTime) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnOpenPermission = btnOpenPermission;
		this.mMenuList = mMenuList;
		this.textBranchNum = textBranchNum;
		this.textSendTime = textSendTime;
	}

	@NonNull
	public static ActivityHdPermissionCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdPermissionCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityHdPermissionCheckBinding>inflateInternal(inflater, R.layout.activity_hd_permission_check, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityHdPermissionCheckBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdPermissionCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityHdPermissionCheckBinding>inflateInternal(inflater, R.layout.activity_hd_permission_check, null, false, component);
	}

	public static ActivityHdPermissionCheckBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityHdPermissionCheckBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// activity_hd_permission_check before the cast.
		return (ActivityHdPermissionCheckBinding)bind(component, view, R.layout.activity_hd_permission_check);
	}
}
