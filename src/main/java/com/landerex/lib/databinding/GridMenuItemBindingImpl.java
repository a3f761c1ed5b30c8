/*
 * Fills the fields of GridMenuItemBinding from an inflated grid_menu_item. Unlike the list
 * bindings, its FrameLayout root has no base-class field, so this class keeps it in mboundView0,
 * and only the two TextViews go up to the base. The rest is the same dirty-bit cycle:
 * invalidateAll sets the bit and executeBindings clears it.
 */
package com.landerex.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.R;

/**
 * Binding for grid_menu_item, which has no variables. executeBindings only clears the dirty flag.
 */
public class GridMenuItemBindingImpl extends GridMenuItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the FrameLayout root; the 2 id'd views take slots 1 to 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textTitle, 1);
    sViewsWithIds.put(R.id.textHint, 2);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public GridMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Length 3 is the root plus textTitle and textHint.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private GridMenuItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base takes textHint before textTitle, so slot 2 is passed ahead of slot 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Slot 0 holds the root as mapBindings found it, and its tag is cleared next because
    // mapBindings has already read it.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // With a local field count of 0 no observable fields are registered, so this never reports a
    // change.
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
