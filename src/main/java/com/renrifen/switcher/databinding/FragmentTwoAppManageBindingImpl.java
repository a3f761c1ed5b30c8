/*
 * Creates the app-manage binding from an inflated tree in three steps. The static table gives each
 * id'd view a slot, mapBindings collects the views into those slots in one walk, and the private
 * constructor casts each slot and passes it to the parent. No variables or observed fields exist,
 * so setVariable, onFieldChange and executeBindings do no view work. mDirtyFlags is the only
 * mutable state: invalidateAll sets it and executeBindings clears it.
 */
package com.renrifen.switcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.R;

/**
 * Binding for fragment_two_app_manage, which has no variables.
 * executeBindings only clears the dirty flag.
 */
public class FragmentTwoAppManageBindingImpl extends FragmentTwoAppManageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root and the id'd views take slots 1 to 15 in layout order, so
    // mapBindings gets an array of 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutMenuImage, 1);
    sViewsWithIds.put(R.id.layoutMenuVideo, 2);
    sViewsWithIds.put(R.id.layoutMenuWord, 3);
    sViewsWithIds.put(R.id.layoutMenuMusic, 4);
    sViewsWithIds.put(R.id.textVideoProjection, 5);
    sViewsWithIds.put(R.id.textImageProjection, 6);
    sViewsWithIds.put(R.id.textMusicProjection, 7);
    sViewsWithIds.put(R.id.textCustomProjection, 8);
    sViewsWithIds.put(R.id.textWeiXinFile, 9);
    sViewsWithIds.put(R.id.textQQFile, 10);
    sViewsWithIds.put(R.id.textDownloadFile, 11);
    sViewsWithIds.put(R.id.textAPKFile, 12);
    sViewsWithIds.put(R.id.textBanJia, 13);
    sViewsWithIds.put(R.id.textHelp, 14);
    sViewsWithIds.put(R.id.linearAd, 15);
  }
  // views
  // The root has no id of its own, so it is kept as a private field rather than a public one.
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentTwoAppManageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is one more than slot 15, which linearAd takes as the last id'd view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentTwoAppManageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parameters follow field name order, so slots are reordered: layoutMenuMusic comes from slot
    // 4 but is second, and textWeiXinFile from slot 9 is last. A view of another type in a slot
    // makes its cast throw ClassCastException here.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[8]
        , (TextView) bindings[11]
        , (TextView) bindings[14]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[5]
        , (TextView) bindings[9]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1, so hasPendingBindings reports true until the first executeBindings
    // runs.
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
      // Accepts any id and returns true without storing the value, as there are no variable fields
      // to hold it.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never asks for a rebind, since the parent was told there are 0 local fields to observe.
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
