/*
 * Exposes seventeen views of the file-import layout as public final fields and provides static
 * factories that produce them. One group of views covers a scrolling area with a back image, hint
 * and count labels, a grid and an ad container. The other group covers progress: two progress
 * bars, a progress container, file name, type, save-path and percentage labels, and a close
 * button. The inflate and bind overloads without a component fetch the library's default component
 * and delegate to the deprecated overloads, which give ViewDataBinding this layout's resource ID.
 * The concrete subclass that comes back fills every field through the protected constructor.
 */
package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.view.MyGridView;
import com.eldaren.fileexchange.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * The fields are set once at construction and never reassigned. Code that updates the screen reads
 * them directly rather than calling findViewById.
 */
public abstract class ActivityHdFileImportBinding extends ViewDataBinding {
	@NonNull
	public final Button btnClose;

	@NonNull
	public final ImageView imageBack;

	@NonNull
	public final LinearLayout linearAd;

	@NonNull
	public final LinearLayout linearFileProgress;

	@NonNull
	public final ProgressBar mFileReceiveProgress;

	@NonNull
	public final MyGridView mGridView;

	@NonNull
	public final ScrollView mScrollView;

	@NonNull
	public final SmoothProgressBar progressbar;

	@NonNull
	public final ImageView qnFence;

	@NonNull
	public final LinearLayout scrollLayout;

	@NonNull
	public final TextView textDownloadFileName;

	@NonNull
	public final TextView textDownloadNum;

	@NonNull
	public final TextView textDownloadProgress;

	@NonNull
	public final TextView textFileSavePath;

	@NonNull
	public final TextView textFileType;

	@NonNull
	public final TextView textSwitchHint;

	@NonNull
	public final TextView textTotalNum;

	/**
	 * Parameters are in field order. A subclass must pass each view cast to the declared type, or
	 * the assignment into the final fields fails to match at the call site.
	 */
	protected ActivityHdFileImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button btnClose, ImageView imageBack, LinearLayout linearAd, LinearLayout linearFileProgress,
			ProgressBar mFileReceiveProgress, MyGridView mGridView, ScrollView mScrollView,
			SmoothProgressBar progressbar, ImageView qnFence, LinearLayout scrollLayout,
			TextView textDownloadFileName, TextView textDownloadNum, TextView textDownloadProgress,
			TextView textFileSavePath, TextView textFileType, TextView textSwitchHint, TextView textTotalNum) {
		// The parent records the root and the count of observed fields before the views are
		// stored.
		super(_bindingComponent, _root, _localFieldCount);
		this.btnClose = btnClose;
		this.imageBack = imageBack;
		this.linearAd = linearAd;
		this.linearFileProgress = linearFileProgress;
		this.mFileReceiveProgress = mFileReceiveProgress;
		this.mGridView = mGridView;
		this.mScrollView = mScrollView;
		this.progressbar = progressbar;
		this.qnFence = qnFence;
		this.scrollLayout = scrollLayout;
		this.textDownloadFileName = textDownloadFileName;
		this.textDownloadNum = textDownloadNum;
		this.textDownloadProgress = textDownloadProgress;
		this.textFileSavePath = textFileSavePath;
		this.textFileType = textFileType;
		this.textSwitchHint = textSwitchHint;
		this.textTotalNum = textTotalNum;
	}

	@NonNull
	public static ActivityHdFileImportBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Supplies the default component, which the deprecated overload then forwards to
		// inflation.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdFileImportBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// When attachToRoot is true, the tree is added to root. When it is false, root only
		// contributes layout params.
		return ViewDataBinding.<ActivityHdFileImportBinding>inflateInternal(inflater, R.layout.activity_hd_file_import, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityHdFileImportBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent by routing through the component overload with the default
		// component.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdFileImportBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// A null root and false attach flag produce a detached tree with no parent layout params.
		return ViewDataBinding.<ActivityHdFileImportBinding>inflateInternal(inflater, R.layout.activity_hd_file_import, null, false, component);
	}

	/**
	 * Wraps a view that was already inflated from this layout, using the default component.
	 */
	public static ActivityHdFileImportBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityHdFileImportBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes the view was inflated from this layout. The library looks up the
		// binding class by the layout ID passed here.
		return (ActivityHdFileImportBinding)bind(component, view, R.layout.activity_hd_file_import);
	}
}
