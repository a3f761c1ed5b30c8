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

import cn.bingoogolapple.bgabanner.BGABanner;
import com.hanks.htextview.evaporate.EvaporateTextView;
import com.eldaren.fileexchange.R;

/**
 * Fills the views by id at construction. The layout declares no variables, so executeBindings
 * only clears the dirty flag.
 */
public class ActivityExportBindingImpl extends ActivityExportBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so the
	 * ids take slots 1 to 6.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.imageGifPhoto, 1);
		sViewsWithIds.put(R.id.mEvaporateTextView, 2);
		sViewsWithIds.put(R.id.textAdHint, 3);
		sViewsWithIds.put(R.id.linearBannerAd, 4);
		sViewsWithIds.put(R.id.mBanner, 5);
		sViewsWithIds.put(R.id.linearAd, 6);
	}

	@NonNull
	private final LinearLayout mboundView0;

	/**
	 * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
	 */
	private long mDirtyFlags = 0xffffffffffffffffL;

	public ActivityExportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The array length is the root in slot 0 plus the 6 mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private ActivityExportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the field order of ActivityExportBinding,
		// each taken from the slot its id was given above.
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (LinearLayout) bindings[6]
			, (LinearLayout) bindings[4]
			, (BGABanner) bindings[5]
			, (EvaporateTextView) bindings[2]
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
