/*
 * Concrete binding for the local video layout. A static table assigns the four view ids to slots 1
 * through 4. mapBindings fills a five-slot array with the root in slot 0, and the constructor
 * hands the views to the parent in the parent's field order. The layout has no variables or
 * observed fields, so a rebind only moves a dirty flag: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
 */
package com.renrifen.switcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrifen.switcher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ActivityHdLocalVideoBindingImpl extends ActivityHdLocalVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indexes into the array mapBindings returns; slot 0 is kept for the root, so
    // the ids take 1 to 4 and the array needs 5 entries.
    sViewsWithIds.put(R.id.mRefreshLayout, 1);
    sViewsWithIds.put(R.id.mListView, 2);
    sViewsWithIds.put(R.id.footer, 3);
    sViewsWithIds.put(R.id.linearFooterContent, 4);
  }

  public ActivityHdLocalVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityHdLocalVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's field order, not slot order: footer from slot 3,
    // linearFooterContent from 4, the root linearListLayout from 0, mListView from 2 and
    // mRefreshLayout from 1.
    super(bindingComponent, root, 0
        , (ClassicsFooter) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[1]
        );
    // mapBindings has already located the root by its tag, so the tag is cleared before setRootTag
    // attaches this binding to the root view.
    this.linearListLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 1 replaces the all-ones initial value, so any nonzero state means a pass is
        // still due.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
