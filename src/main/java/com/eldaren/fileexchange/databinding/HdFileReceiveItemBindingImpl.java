/*
 * Concrete binding for hd_file_receive_item. mapBindings fills a five-slot array in one pass over
 * the tree: slot 0 is the root and slots 1 to 4 are the views listed in sViewsWithIds. The
 * constructor casts those slots into the parent's fields, and the remaining overrides only set and
 * clear one dirty flag because the layout has no variables.
 */
package com.eldaren.fileexchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

public class HdFileReceiveItemBindingImpl extends HdFileReceiveItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // R.id.imageState maps to 4, so bindings[4] is cast to ImageView and passed first,
        // becoming imageState.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutMenuImage, 1);
        sViewsWithIds.put(R.id.textFileType, 2);
        sViewsWithIds.put(R.id.textTotalNum, 3);
        sViewsWithIds.put(R.id.imageState, 4);
    }
    // views
    @NonNull
    private final com.landerex.lib.view.SquareLayout mboundView0;

    public HdFileReceiveItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HdFileReceiveItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root must be a com.landerex.lib.view.SquareLayout, or this cast fails.
        this.mboundView0 = (com.landerex.lib.view.SquareLayout) bindings[0];
        // Associates this binding with the root view through its tag.
        setRootTag(root);
        // Sets the flag to 0x1 in place of the initializer's all-ones value and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flags one pending pass for requestRebind.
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
            // Returns true for any id and value while storing nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields, no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag so hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
