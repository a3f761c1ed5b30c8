package com.eldaren.fileexchange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

/**
 * Fills the views by id at construction. The layout declares no variables, so executeBindings
 * only clears the dirty flag.
 */
public class ReceiveHdMusicChildItemBindingImpl extends ReceiveHdMusicChildItemBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so the
	 * ids take slots 1 to 5.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.layoutItem, 1);
		sViewsWithIds.put(R.id.imagePic, 2);
		sViewsWithIds.put(R.id.textName, 3);
		sViewsWithIds.put(R.id.textFileSize, 4);
		sViewsWithIds.put(R.id.textDuration, 5);
	}

	@NonNull
	private final LinearLayout mboundView0;

	/**
	 * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
	 */
	private long mDirtyFlags = 0xffffffffffffffffL;

	public ReceiveHdMusicChildItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The array length is the root in slot 0 plus the 5 mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private ReceiveHdMusicChildItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the field order of ReceiveHdMusicChildItemBinding,
		// each taken from the slot its id was given above.
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			, (LinearLayout) bindings[1]
			, (TextView) bindings[5]
			, (TextView) bindings[4]
			, (TextView) bindings[3]
			);
		this.mboundView0 = (LinearLayout) bindings[0];
		setRootTag(root);
		// Runs last, so the fields and the root tag are set before a rebind is requested.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
			mDirtyFlags = 0;
		}
	}

}
