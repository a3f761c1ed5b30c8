/*
 * Implements the new-device permission binding for a layout with no variables or expressions. A
 * static table gives each of eight view IDs a slot. mapBindings fills a nine-entry array from the
 * root, and the private constructor casts those entries into the parent's fields. A dirty-flag
 * field reports whether a rebind is pending, and executing bindings only clears it.
 */
package com.eldaren.fileexchange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

public class ActivityHdNewDevicePermissionBindingImpl extends ActivityHdNewDevicePermissionBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slot 0 belongs to the root. layoutItemContact takes slot 1 and btnOpenPermission takes slot
	 * 8.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.layoutItemContact, 1);
		sViewsWithIds.put(R.id.layoutIcon, 2);
		sViewsWithIds.put(R.id.imageIcon, 3);
		sViewsWithIds.put(R.id.textName, 4);
		sViewsWithIds.put(R.id.textLengthOrPermission, 5);
		sViewsWithIds.put(R.id.layoutItemCall, 6);
		sViewsWithIds.put(R.id.layoutItemSMS, 7);
		sViewsWithIds.put(R.id.btnOpenPermission, 8);
	}

	@NonNull
	private final LinearLayout rootLinearLayout;

	private long mDirtyFlags = 0xffffffffffffffffL;

	public ActivityHdNewDevicePermissionBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// Nine slots: the root plus eight IDs.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}
	private ActivityHdNewDevicePermissionBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// The order matches the parent's parameters rather than slot numbers. layoutItemContact is
		// the fifth argument but comes from slot 1. No fields are observed.
		super(bindingComponent, root, 0
			, (Button) bindings[8]
			, (ImageView) bindings[3]
			, (FrameLayout) bindings[2]
			, (CardView) bindings[6]
			, (CardView) bindings[1]
			, (CardView) bindings[7]
			, (TextView) bindings[5]
			, (TextView) bindings[4]
			);
		// The root, in slot 0, is a LinearLayout.
		this.rootLinearLayout = (LinearLayout) bindings[0];
		// Tags the root with this binding so the binding can later be retrieved from the view.
		setRootTag(root);
		// Starts dirty and schedules a first rebind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Guarded by the instance lock so reads in hasPendingBindings see a consistent
				// value.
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
		// There are no variables, so any id and value are ignored and true is returned.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so no field change requests a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Marks the binding clean. No expressions need evaluating.
			mDirtyFlags = 0;
		}
	}

}
