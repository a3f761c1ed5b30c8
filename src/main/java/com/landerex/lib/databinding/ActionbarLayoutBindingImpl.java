/*
 * Keeps the state layer of actionbar_layout in step with the view model. setMViewModel and changes
 * to the observed ObservableBoolean set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, reads the field's current value and sets the layer's
 * visibility from it. Reads and writes of mDirtyFlags after construction take the binding's lock.
 */
package com.landerex.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.BR;
import com.landerex.lib.R;
import com.landerex.lib.viewmodel.BaseViewModel;

/**
 * Binding for actionbar_layout. Its one expression shows the state layer over the page (the tagged
 * view binding_3) while mViewModel.mBoolShowLayout is true, and hides it otherwise, also while no
 * view model is set.
 */
public class ActionbarLayoutBindingImpl extends ActionbarLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the RelativeLayout root (linearActionBar) and slot 3 the tagged state layer; the
    // six id'd views take the other slots, giving an array of 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutContent, 1);
    sViewsWithIds.put(R.id.linearViewGroup, 2);
    sViewsWithIds.put(R.id.layoutTitleView, 4);
    sViewsWithIds.put(R.id.linearLeftLayout, 5);
    sViewsWithIds.put(R.id.textTitle, 6);
    sViewsWithIds.put(R.id.linearRightLayout, 7);
  }
  // views
  @NonNull
  private final FrameLayout mboundView3;

  public ActionbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated root and fills the array by slot, using the ids in
    // sViewsWithIds and the layout's tags for the root and the state layer.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActionbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observable fields this binding can register; that one field is local
    // field id 0 in updateRegistration and onFieldChange.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[1]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[0]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[6]
        );
    // mapBindings found the root and the state layer by their tags, and those tags are cleared
    // once the views are held in fields.
    this.linearActionBar.setTag(null);
    this.mboundView3 = (FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // The first pass binds even with no view model set, so the state layer starts GONE.
    invalidateAll();
  }

  /**
   * Bit 0: mViewModel.mBoolShowLayout changed, bit 1: mViewModel was set, bit 2: full rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A set bit means a change from invalidateAll, setMViewModel or the observed field that
        // executeBindings has not yet applied.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.mViewModel is the only variable this layout declares; any other id returns false, telling
    // the caller the value was not taken.
    if (BR.mViewModel == variableId) {
        setMViewModel((BaseViewModel) variable);
    }
    else {
        variableSet = false;
    }
      return variableSet;
  }

  public void setMViewModel(@Nullable BaseViewModel MViewModel) {
    this.mMViewModel = MViewModel;
    synchronized(this) {
        // Bit 0x2 makes the next pass read mBoolShowLayout from the new model and move the
        // registration onto it.
        mDirtyFlags |= 0x2L;
    }
    // Anything observing the @Bindable mViewModel property of this binding is told that it
    // changed.
    notifyPropertyChanged(BR.mViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only registration, made in executeBindings for
    // mViewModel.mBoolShowLayout; other ids return false and cause no rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeMViewModelMBoolShowLayout((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMViewModelMBoolShowLayout(ObservableBoolean MViewModelMBoolShowLayout, int fieldId) {
    // ObservableBoolean reports its changes as BR._all, and returning true makes the framework
    // request a rebind.
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing the flags in one locked step means a change that arrives during the
        // pass sets new bits for the next pass and is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    BaseViewModel mViewModel = mMViewModel;
    ObservableBoolean mViewModelMBoolShowLayout = null;
    boolean mViewModelMBoolShowLayoutGet = false;
    int mViewModelMBoolShowLayoutViewVISIBLEViewGONE = 0;

    // The mask 0x7 covers all three bits, so any one of them triggers a re-read; for example,
    // after only setMViewModel, 0x2 & 0x7 = 0x2, which is not zero.
    if ((dirtyFlags & 0x7L) != 0) {
            if (mViewModel != null) {
                // read mViewModel.mBoolShowLayout
                mViewModelMBoolShowLayout = mViewModel.mBoolShowLayout;
            }
            // A new field is observed and the old one released, so a later set() rebinds.
            updateRegistration(0, mViewModelMBoolShowLayout);

            // With no model or no field, the value stays false and the layer is hidden.
            if (mViewModelMBoolShowLayout != null) {
                // read mViewModel.mBoolShowLayout.get()
                mViewModelMBoolShowLayoutGet = mViewModelMBoolShowLayout.get();
            }
            // false maps to GONE, not INVISIBLE, so the hidden layer takes no space in the layout.
            mViewModelMBoolShowLayoutViewVISIBLEViewGONE = mViewModelMBoolShowLayoutGet ? View.VISIBLE : View.GONE;
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
        this.mboundView3.setVisibility(mViewModelMBoolShowLayoutViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
