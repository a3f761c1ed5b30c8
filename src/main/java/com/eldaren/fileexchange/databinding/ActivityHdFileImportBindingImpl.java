/*
 * Implements the file-import binding for a layout with no variables or expressions. A static table
 * assigns each of the seventeen identified views a slot. The public constructor has mapBindings
 * walk the root into an eighteen-entry array, and the private constructor casts each slot into the
 * parent's fields. The dirty flags only report whether a rebind is pending, and executing bindings
 * just clears them.
 */
package com.eldaren.fileexchange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.view.MyGridView;
import com.eldaren.fileexchange.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class ActivityHdFileImportBindingImpl extends ActivityHdFileImportBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slot numbers start at 1 because mapBindings places the root at index 0. The mScrollView ID
	 * maps to slot 1 and btnClose maps to slot 17.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.mScrollView, 1);
		sViewsWithIds.put(R.id.scrollLayout, 2);
		sViewsWithIds.put(R.id.imageBack, 3);
		sViewsWithIds.put(R.id.textSwitchHint, 4);
		sViewsWithIds.put(R.id.textTotalNum, 5);
		sViewsWithIds.put(R.id.textDownloadNum, 6);
		sViewsWithIds.put(R.id.mGridView, 7);
		sViewsWithIds.put(R.id.qn_fence, 8);
		sViewsWithIds.put(R.id.linearAd, 9);
		sViewsWithIds.put(R.id.textFileType, 10);
		sViewsWithIds.put(R.id.textDownloadProgress, 11);
		sViewsWithIds.put(R.id.progressbar, 12);
		sViewsWithIds.put(R.id.linearFileProgress, 13);
		sViewsWithIds.put(R.id.mFileReceiveProgress, 14);
		sViewsWithIds.put(R.id.textDownloadFileName, 15);
		sViewsWithIds.put(R.id.textFileSavePath, 16);
		sViewsWithIds.put(R.id.btnClose, 17);
	}

	@NonNull
	private final LinearLayout rootLinearLayout;

	private long mDirtyFlags = 0xffffffffffffffffL;

	public ActivityHdFileImportBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// The size 18 is the root plus seventeen IDs. A view added to the table would need this
		// count raised to fit its slot.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}
	private ActivityHdFileImportBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Casts are in the parent's parameter order, not slot order. btnClose is taken from slot
		// 17, and mScrollView from slot 1, matching the table. No fields are observed.
		super(bindingComponent, root, 0
			, (Button) bindings[17]
			, (ImageView) bindings[3]
			, (LinearLayout) bindings[9]
			, (LinearLayout) bindings[13]
			, (ProgressBar) bindings[14]
			, (MyGridView) bindings[7]
			, (ScrollView) bindings[1]
			, (SmoothProgressBar) bindings[12]
			, (ImageView) bindings[8]
			, (LinearLayout) bindings[2]
			, (TextView) bindings[15]
			, (TextView) bindings[6]
			, (TextView) bindings[11]
			, (TextView) bindings[16]
			, (TextView) bindings[10]
			, (TextView) bindings[4]
			, (TextView) bindings[5]
			);
		// Slot 0 is the layout's root, kept as a LinearLayout.
		this.rootLinearLayout = (LinearLayout) bindings[0];
		// Tags the root view with this binding so the binding can be found from the view.
		setRootTag(root);
		// Starts dirty so that a first rebind is scheduled.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Once set, the value is non-zero, so hasPendingBindings reports true until
				// executeBindings runs.
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// The layout has no variables, so any id and value are ignored and true is returned.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so no change ever triggers a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// There are no expressions to evaluate; this only marks the binding clean.
			mDirtyFlags = 0;
		}
	}

}
