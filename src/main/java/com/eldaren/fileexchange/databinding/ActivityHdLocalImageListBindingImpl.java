/*
 * Implements the local image list binding for a layout without variables or expressions. Three IDs
 * are given slots, and mapBindings fills a four-entry array from the root. The private constructor
 * passes the slots, including the root in slot 0, to the parent in its parameter order. Dirty
 * flags only signal whether a rebind is pending.
 */
package com.eldaren.fileexchange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.eldaren.fileexchange.R;

public class ActivityHdLocalImageListBindingImpl extends ActivityHdLocalImageListBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slot 0 is reserved for the root, so the refresh layout, list and footer use slots 1 to 3.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.mRefreshLayout, 1);
		sViewsWithIds.put(R.id.mListView, 2);
		sViewsWithIds.put(R.id.footer, 3);
	}

	private long mDirtyFlags = 0xffffffffffffffffL;

	public ActivityHdLocalImageListBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// A size of 4 covers the root plus the three IDs.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ActivityHdLocalImageListBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The root in slot 0 is passed as linearListLayout, so this class keeps no separate root
		// field. The footer comes from slot 3, matching its table entry. No fields are observed.
		super(bindingComponent, root, 0
			, (ClassicsFooter) bindings[3]
			, (LinearLayout) bindings[0]
			, (RecyclerView) bindings[2]
			, (SmartRefreshLayout) bindings[1]
			);
		// Tags the root so the binding can be retrieved from the view.
		this.setRootTag(root);
		// Schedules the first rebind right after construction.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Any non-zero value means a rebind is pending.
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
		// There are no variables, so the id and value are ignored and true is returned.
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
			// Nothing is bound, so executing bindings only clears the pending state.
			mDirtyFlags = 0;
		}
	}

}
