/*
 * Fills the fields of RecyclerLayoutBinding from an inflated recycler_layout. mapBindings puts the
 * root in slot 0 and the SmartRefreshLayout, RecyclerView, EmptyLayout and footer LinearLayout in
 * slots 1 to 4 by id. The constructor passes all five up in the base class's order, ties the root
 * to this binding and marks it dirty. The binding holds no data of its own.
 */
package com.landerex.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerex.lib.R;
import com.landerex.lib.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for recycler_layout, which has no variables. executeBindings only clears the dirty flag.
 */
public class RecyclerLayoutBindingImpl extends RecyclerLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the LinearLayout root, passed up as linearListLayout; the 4 id'd views take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mRefreshLayout, 1);
    sViewsWithIds.put(R.id.mListView, 2);
    sViewsWithIds.put(R.id.mEmptyLayout, 3);
    sViewsWithIds.put(R.id.linearFooterContent, 4);
  }

  public RecyclerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Length 5 is the root plus the four ids; putting an id at slot 5 would mean raising it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RecyclerLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base order is footer, root, empty layout, list, refresh layout, which reads the slots as
    // 4, 0, 3, 2, 1.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[0]
        , (EmptyLayout) bindings[3]
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[1]
        );
    this.linearListLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executePendingBindings rather than running it now; that pass clears the flag set
    // just above.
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
    // Takes no variables: nothing is stored, and every id gets true.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
