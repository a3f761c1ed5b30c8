package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of the activity_hd_exchange layout.
 */
public abstract class ActivityHdExchangeBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout linearAd;

	@NonNull
	public final TextView textReceive;

	@NonNull
	public final TextView textReceiveFile;

	@NonNull
	public final TextView textSend;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected ActivityHdExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout linearAd, TextView textReceive, TextView textReceiveFile, TextView textSend) {
		super(_bindingComponent, _root, _localFieldCount);
		this.linearAd = linearAd;
		this.textReceive = textReceive;
		this.textReceiveFile = textReceiveFile;
		this.textSend = textSend;
	}

	@NonNull
	public static ActivityHdExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityHdExchangeBinding>inflateInternal(inflater, R.layout.activity_hd_exchange, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityHdExchangeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityHdExchangeBinding>inflateInternal(inflater, R.layout.activity_hd_exchange, null, false, component);
	}

	public static ActivityHdExchangeBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityHdExchangeBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// activity_hd_exchange before the cast.
		return (ActivityHdExchangeBinding)bind(component, view, R.layout.activity_hd_exchange);
	}
}
