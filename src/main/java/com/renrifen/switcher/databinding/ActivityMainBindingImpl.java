/*
 * Builds the concrete activity_main binding in two steps: the public constructor has mapBindings
 * collect the id'd views into an array by slot, and the private constructor casts each slot into
 * its base-class field. After tagging the root it calls invalidateAll, which sets one dirty bit
 * and asks the library to rebind; executeBindings later just clears that bit. mDirtyFlags is read
 * and written only under the instance lock, so hasPendingBindings sees a consistent value.
 */
package com.renrifen.switcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.R;

/**
 * Binding for activity_main, which has no variables.
 * executeBindings only clears the dirty flag.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root and the id'd views take slots 1 to 11 in layout order, so
    // mapBindings gets an array of 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearVip, 1);
    sViewsWithIds.put(R.id.layoutMenuOldPhone, 2);
    sViewsWithIds.put(R.id.layoutMenuNewPhone, 3);
    sViewsWithIds.put(R.id.linearHuChuan, 4);
    sViewsWithIds.put(R.id.linearBanJia, 5);
    sViewsWithIds.put(R.id.layoutWeiXin, 6);
    sViewsWithIds.put(R.id.linearWenDangQianYi, 7);
    sViewsWithIds.put(R.id.linearZhiDingYiQianYi, 8);
    sViewsWithIds.put(R.id.linearProjection, 9);
    sViewsWithIds.put(R.id.layoutAppDownload, 10);
    sViewsWithIds.put(R.id.linearAd, 11);
  }
  // views
  // The root has no id of its own, so it is kept as a private field rather than a public one.
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's field order, not slot order: slot 10
    // (layoutAppDownload) comes first and slot 3 (layoutMenuNewPhone) second. Reordering the ids
    // above without updating these indexes puts the wrong view in a field.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Drops the layout tag that mapBindings matched on; setRootTag then records this binding on
    // the root so it can be looked up from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, after every field is set, because requestRebind may lead to executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag this binding uses.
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
      // Returns true for every id and stores nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never triggers a rebind, since with a local field count of 0 no field is observed.
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing under the same lock makes hasPendingBindings report false until the next
        // invalidateAll.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
