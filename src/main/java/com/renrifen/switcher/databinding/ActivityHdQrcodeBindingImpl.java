/*
 * Concrete binding for the QR code screen. mapBindings fills a three-slot array: the root
 * ConstraintLayout in slot 0, and through the id table the hint text in slot 1 and the scanner
 * view in slot 2. The layout binds no variables or observed fields, so the rebind cycle only sets,
 * tests and clears a dirty flag under the instance lock.
 */
package com.renrifen.switcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.renrifen.switcher.R;

public class ActivityHdQrcodeBindingImpl extends ActivityHdQrcodeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is kept for the root, so these two ids take slots 1 and 2, which is why mapBindings
    // is asked for 3 entries.
    sViewsWithIds.put(R.id.textHint, 1);
    sViewsWithIds.put(R.id.zxingview, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityHdQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityHdQrcodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is cast to TextView and slot 2 to ZXingView, in the order the parent constructor
    // expects.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ZXingView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root was found by its tag, so the tag is cleared before setRootTag attaches this binding
    // to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 replaces the all-ones start value, and any nonzero value makes hasPendingBindings
        // report true until executeBindings runs.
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
        // No expressions are bound, so resetting the flag is all a pass does.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
