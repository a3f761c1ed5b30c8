package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of the activity_custom_exchange layout: the selected total
 * and size, the four category tiles with their thumbnail and count, the add-file button and the
 * banner strip. imageImage and imageVideo sit directly in a FrameLayout, whose layout params the
 * screen rewrites.
 */
public abstract class ActivityCustomExchangeBinding extends ViewDataBinding {
	@NonNull
	public final Button btnAdd;

	@NonNull
	public final ImageView imageImage;

	@NonNull
	public final ImageView imageMusic;

	@NonNull
	public final ImageView imageOther;

	@NonNull
	public final ImageView imageVideo;

	@NonNull
	public final LinearLayout layoutImage;

	@NonNull
	public final LinearLayout layoutMusic;

	@NonNull
	public final LinearLayout layoutOther;

	@NonNull
	public final LinearLayout layoutVideo;

	@NonNull
	public final LinearLayout linearAd;

	@NonNull
	public final TextView textFileSize;

	@NonNull
	public final TextView textMusicNum;

	@NonNull
	public final TextView textOtherNum;

	@NonNull
	public final TextView textPicNum;

	@NonNull
	public final TextView textTotalNum;

	@NonNull
	public final TextView textVideoNum;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected ActivityCustomExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button btnAdd, ImageView imageImage, ImageView imageMusic, ImageView imageOther,
			ImageView imageVideo, LinearLayout layoutImage, LinearLayout layoutMusic,
			LinearLayout layoutOther, LinearLayout layoutVideo, LinearLayout linearAd,
			TextView textFileSize, TextView textMusicNum, TextView textOtherNum, TextView textPicNum,
			TextView textTotalNum, TextView textVideoNum) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnAdd = btnAdd;
		this.imageImage = imageImage;
		this.imageMusic = imageMusic;
		this.imageOther = imageOther;
		this.imageVideo = imageVideo;
		this.layoutImage = layoutImage;
		this.layoutMusic = layoutMusic;
		this.layoutOther = layoutOther;
		this.layoutVideo = layoutVideo;
		this.linearAd = linearAd;
		this.textFileSize = textFileSize;
		this.textMusicNum = textMusicNum;
		this.textOtherNum = textOtherNum;
		this.textPicNum = textPicNum;
		this.textTotalNum = textTotalNum;
		this.textVideoNum = textVideoNum;
	}

	@NonNull
	public static ActivityCustomExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityCustomExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityCustomExchangeBinding>inflateInternal(inflater, R.layout.activity_custom_exchange, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityCustomExchangeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityCustomExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityCustomExchangeBinding>inflateInternal(inflater, R.layout.activity_custom_exchange, null, false, component);
	}

	public static ActivityCustomExchangeBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityCustomExchangeBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// activity_custom_exchange before the cast.
		return (ActivityCustomExchangeBinding)bind(component, view, R.layout.activity_custom_exchange);
	}
}
