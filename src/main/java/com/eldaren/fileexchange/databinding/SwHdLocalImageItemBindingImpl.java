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

import com.shehuan.niv.NiceImageView;
import com.eldaren.fileexchange.R;

/**
 * Fills the views by id at construction. The layout declares no variables, so executeBindings
 * only clears the dirty flag.
 */
public class SwHdLocalImageItemBindingImpl extends SwHdLocalImageItemBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so the
	 * ids take slots 1 to 8.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.linearItem, 1);
		sViewsWithIds.put(R.id.imagePic, 2);
		sViewsWithIds.put(R.id.imagePic1, 3);
		sViewsWithIds.put(R.id.imagePic2, 4);
		sViewsWithIds.put(R.id.imagePic3, 5);
		sViewsWithIds.put(R.id.textFolderName, 6);
		sViewsWithIds.put(R.id.textNum, 7);
		sViewsWithIds.put(R.id.mCheckBox, 8);
	}

	@NonNull
	private final LinearLayout mboundView0;

	/**
	 * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
	 */
	private long mDirtyFlags = 0xffffffffffffffffL;

	public SwHdLocalImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The array length is the root in slot 0 plus the 8 mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}
	private SwHdLocalImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the field order of SwHdLocalImageItemBinding,
		// each taken from the slot its id was given above.
		super(bindingComponent, root, 0
			, (NiceImageView) bindings[2]
			, (NiceImageView) bindings[3]
			, (NiceImageView) bindings[4]
			, (NiceImageView) bindings[5]
			, (LinearLayout) bindings[1]
			, (ImageView) bindings[8]
			, (TextView) bindings[6]
			, (TextView) bindings[7]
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
