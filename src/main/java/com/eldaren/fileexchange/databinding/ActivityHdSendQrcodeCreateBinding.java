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
 * Holds a typed reference to each view of the activity_hd_send_qrcode_create layout. The screen has
 * no title bar, so imageBack is a worded back button.
 */
public abstract class ActivityHdSendQrcodeCreateBinding extends ViewDataBinding {
	@NonNull
	public final TextView imageBack;

	@NonNull
	public final ImageView imageQRCode;

	@NonNull
	public final LinearLayout linearAd;

	@NonNull
	public final TextView textBranchNum;

	@NonNull
	public final TextView textFileSize;

	@NonNull
	public final TextView textHint;

	@NonNull
	public final TextView textSendTime;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected ActivityHdSendQrcodeCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView imageBack, ImageView imageQRCode, LinearLayout linearAd, TextView textBranchNum,
			TextView textFileSize, TextView textHint, TextView textSendTime) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageBack = imageBack;
		this.imageQRCode = imageQRCode;
		this.linearAd = linearAd;
		this.textBranchNum = textBranchNum;
		this.textFileSize = textFileSize;
		this.textHint = textHint;
		this.textSendTime = textSendTime;
	}

	@NonNull
	public static ActivityHdSendQrcodeCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdSendQrcodeCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityHdSendQrcodeCreateBinding>inflateInternal(inflater, R.layout.activity_hd_send_qrcode_create, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityHdSendQrcodeCreateBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdSendQrcodeCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityHdSendQrcodeCreateBinding>inflateInternal(inflater, R.layout.activity_hd_send_qrcode_create, null, false, component);
	}

	public static ActivityHdSendQrcodeCreateBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityHdSendQrcodeCreateBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// activity_hd_send_qrcode_create before the cast.
		return (ActivityHdSendQrcodeCreateBinding)bind(component, view, R.layout.activity_hd_send_qrcode_create);
	}
}
