/*
 * Binding class for the privacy dialog layout. The public constructor maps the inflated view tree
 * into a five-slot array using the static id table, then passes the four views with ids to the
 * superclass. Dirty state lives in one long flag guarded by synchronized(this). invalidateAll sets
 * it and requests a rebind, hasPendingBindings reads it, and executeBindings resets it to zero.
 */
package com.eldaren.privacyagreement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaren.privacyagreement.R;

/**
 * Binding for dialog_privacy, which has no variables. executeBindings only clears the dirty flag.
 */
public class DialogPrivacyBindingImpl extends DialogPrivacyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the LinearLayout root; the 4 id'd views take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textContent, 1);
    sViewsWithIds.put(R.id.layoutItem, 2);
    sViewsWithIds.put(R.id.textNotAgree, 3);
    sViewsWithIds.put(R.id.textAgree, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public DialogPrivacyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 is the root plus the four entries in sViewsWithIds, so adding an id needs this
    // count raised too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogPrivacyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view type at that slot in the layout, or the constructor fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only bit used, and any nonzero value counts as a pending binding.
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
        // Once this is zero, hasPendingBindings returns false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
