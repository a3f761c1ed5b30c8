package com.eldaren.fileexchange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
public class ActivityCustomExchangeBindingImpl extends ActivityCustomExchangeBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so the
	 * ids take slots 1 to 16.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.textTotalNum, 1);
		sViewsWithIds.put(R.id.textFileSize, 2);
		sViewsWithIds.put(R.id.layoutImage, 3);
		sViewsWithIds.put(R.id.imageImage, 4);
		sViewsWithIds.put(R.id.textPicNum, 5);
		sViewsWithIds.put(R.id.layoutVideo, 6);
		sViewsWithIds.put(R.id.imageVideo, 7);
		sViewsWithIds.put(R.id.textVideoNum, 8);
		sViewsWithIds.put(R.id.layoutMusic, 9);
		sViewsWithIds.put(R.id.imageMusic, 10);
		sViewsWithIds.put(R.id.textMusicNum, 11);
		sViewsWithIds.put(R.id.layoutOther, 12);
		sViewsWithIds.put(R.id.imageOther, 13);
		sViewsWithIds.put(R.id.textOtherNum, 14);
		sViewsWithIds.put(R.id.btnAdd, 15);
		sViewsWithIds.put(R.id.linearAd, 16);
	}

	@NonNull
	private final LinearLayout mboundView0;

	/**
	 * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
	 */
	private long mDirtyFlags = 0xffffffffffffffffL;

	public ActivityCustomExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The array length is the root in slot 0 plus the 16 mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
	}
	private ActivityCustomExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the field order of ActivityCustomExchangeBinding,
		// each taken from the slot its id was given above.
		super(bindingComponent, root, 0
			, (Button) bindings[15]
			, (ImageView) bindings[4]
			, (ImageView) bindings[10]
			, (ImageView) bindings[13]
			, (ImageView) bindings[7]
			, (LinearLayout) bindings[3]
			, (LinearLayout) bindings[9]
			, (LinearLayout) bindings[12]
			, (LinearLayout) bindings[6]
			, (LinearLayout) bindings[16]
			, (TextView) bindings[2]
			, (TextView) bindings[11]
			, (TextView) bindings[14]
			, (TextView) bindings[5]
			, (TextView) bindings[1]
			, (TextView) bindings[8]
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
