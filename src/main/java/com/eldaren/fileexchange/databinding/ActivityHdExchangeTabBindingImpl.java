/*
 * Implements the exchange-tab binding for a layout that has no bound variables or expressions. A
 * static table assigns each identified view a slot. The public constructor has ViewDataBinding
 * walk the root and fill an eight-entry array, and the private constructor casts those slots into
 * the parent's fields. The dirty-flag field records whether a rebind is pending. Because nothing
 * is bound, executing bindings only clears that field.
 */
package com.eldaren.fileexchange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.eldaren.fileexchange.R;

public class ActivityHdExchangeTabBindingImpl extends ActivityHdExchangeTabBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view IDs to indexes in the array that mapBindings fills. Slot 0 holds the root, so the
	 * seven IDs use slots 1 to 7.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.tab_layout, 1);
		sViewsWithIds.put(R.id.mViewPager, 2);
		sViewsWithIds.put(R.id.linearAd, 3);
		sViewsWithIds.put(R.id.layoutBottomMenu, 4);
		sViewsWithIds.put(R.id.textSelectNum, 5);
		sViewsWithIds.put(R.id.textFileSize, 6);
		sViewsWithIds.put(R.id.btnNext, 7);
	}

	@NonNull
	private final LinearLayout rootLinearLayout;

	private long mDirtyFlags = 0xffffffffffffffffL;

	public ActivityHdExchangeTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The count 8 covers the root plus the seven IDs in the table.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	private ActivityHdExchangeTabBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Zero local fields means no observable objects are watched. Arguments follow the parent's
		// parameter order, not slot order: btnNext comes from slot 7 because its ID maps to 7.
		super(bindingComponent, root, 0
			, (TextView) bindings[7]
			, (RelativeLayout) bindings[4]
			, (LinearLayout) bindings[3]
			, (ViewPager) bindings[2]
			, (DachshundTabLayout) bindings[1]
			, (TextView) bindings[6]
			, (TextView) bindings[5]
			);
		this.rootLinearLayout = (LinearLayout) bindings[0];
		// Tags the root view with this binding so the binding can later be found from the view.
		setRootTag(root);
		// Marks the binding dirty and schedules a rebind as soon as it is constructed.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// The flags are read and written under the instance lock, so callers on different
				// threads see a consistent value.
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
		// The layout declares no variables, so the id and value are ignored and true is returned.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// There is nothing to apply. Clearing the flags makes hasPendingBindings return false
			// until the next invalidateAll.
			mDirtyFlags = 0;
		}
	}

}
