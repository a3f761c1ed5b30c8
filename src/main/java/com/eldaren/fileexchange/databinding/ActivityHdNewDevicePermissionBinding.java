/*
 * Exposes eight views of the new-device permission layout: three card items, an icon inside a
 * frame, name and length-or-permission labels, and a button. It also provides static factories
 * that inflate the layout or bind an existing view. Component-free overloads fetch the library's
 * default component and delegate to deprecated overloads, which give ViewDataBinding this layout's
 * resource ID. The concrete subclass returned assigns every field through the protected
 * constructor, so callers can attach listeners and set text without ID lookups.
 */
package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

/**
 * The fields are final and assigned once, so the binding always refers to the views of the
 * hierarchy it was created from.
 */
public abstract class ActivityHdNewDevicePermissionBinding extends ViewDataBinding {
	@NonNull
	public final Button btnOpenPermission;

	@NonNull
	public final ImageView imageIcon;

	@NonNull
	public final FrameLayout layoutIcon;

	@NonNull
	public final CardView layoutItemCall;

	@NonNull
	public final CardView layoutItemContact;

	@NonNull
	public final CardView layoutItemSMS;

	@NonNull
	public final TextView textLengthOrPermission;

	@NonNull
	public final TextView textName;

	/**
	 * Parameters follow field order. Each must be the view of the matching type from the inflated
	 * layout.
	 */
	protected ActivityHdNewDevicePermissionBinding(Object _bindingComponent, View _root,
			int _localFieldCount, Button btnOpenPermission, ImageView imageIcon, FrameLayout layoutIcon,
			CardView layoutItemCall, CardView layoutItemContact, CardView layoutItemSMS,
			TextView textLengthOrPermission, TextView textName) {
		// The parent records the component and root and sets up tracking for the given count of
		// observed fields.
		super(_bindingComponent, _root, _localFieldCount);
		this.btnOpenPermission = btnOpenPermission;
		this.imageIcon = imageIcon;
		this.layoutIcon = layoutIcon;
		this.layoutItemCall = layoutItemCall;
		this.layoutItemContact = layoutItemContact;
		this.layoutItemSMS = layoutItemSMS;
		this.textLengthOrPermission = textLengthOrPermission;
		this.textName = textName;
	}

	@NonNull
	public static ActivityHdNewDevicePermissionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Supplies the default component and forwards to the deprecated overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdNewDevicePermissionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// When attachToRoot is true, the inflated tree is added to root. When it is false, root
		// only supplies layout params.
		return ViewDataBinding.<ActivityHdNewDevicePermissionBinding>inflateInternal(inflater, R.layout.activity_hd_new_device_permission, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityHdNewDevicePermissionBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent by way of the component overload.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdNewDevicePermissionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// A null root and false attach flag leave the inflated tree detached.
		return ViewDataBinding.<ActivityHdNewDevicePermissionBinding>inflateInternal(inflater, R.layout.activity_hd_new_device_permission, null, false, component);
	}

	public static ActivityHdNewDevicePermissionBinding bind(@NonNull View view) {
		// Wraps a view already inflated from this layout, using the default component.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityHdNewDevicePermissionBinding bind(@NonNull View view,
			@Nullable Object component) {
		// The cast assumes the binding the library finds for this layout ID is this type.
		return (ActivityHdNewDevicePermissionBinding)bind(component, view, R.layout.activity_hd_new_device_permission);
	}
}
