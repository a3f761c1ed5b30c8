/*
 * Concrete binding for the projection screen tab layout, whose content includes a nested device
 * list layout with its own binding. mapBindings fills nine slots: the root frame in slot 0, the
 * device list frame in slot 1, the included binding in slot 2, and the remaining views in slots 3
 * to 8. Each lifecycle step is applied to the nested binding too. invalidateAll marks both
 * bindings dirty, hasPendingBindings reports pending work in either, setLifecycleOwner gives both
 * the same owner, and executeBindings clears its own flag and then runs the nested binding's
 * pending work.
 */
package com.renrifen.switcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.renrifen.switcher.R;
import com.kekstudio.dachshundtablayout.DachshundTabLayout;

public class ActivityHdProjectionScreenTabBindingImpl extends ActivityHdProjectionScreenTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 9 to match the slot array, so include data can be indexed by the same slot numbers.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The view in slot 1 contains an include of dialog_projection_screen_device_list; mapBindings
    // puts that layout's binding, not a view, into slot 2.
    sIncludes.setIncludes(1, 
            new String[] {"dialog_projection_screen_device_list"},
            new int[] {2},
            new int[] {com.renrifen.switcher.R.layout.dialog_projection_screen_device_list});
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 3 to 8; with root 0, frame 1 and include 2, that makes the nine slots
    // requested from mapBindings.
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.mViewPager, 4);
    sViewsWithIds.put(R.id.linearBottomDevice, 5);
    sViewsWithIds.put(R.id.linearProjectionScreenBody, 6);
    sViewsWithIds.put(R.id.textDeviceName, 7);
    sViewsWithIds.put(R.id.textWifiName, 8);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @Nullable
  private final com.renrifen.switcher.databinding.DialogProjectionScreenDeviceListBinding mboundView1;

  public ActivityHdProjectionScreenTabBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityHdProjectionScreenTabBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        , (FrameLayout) bindings[1]
        , (LinearLayout) bindings[6]
        , (ViewPager) bindings[4]
        , (DachshundTabLayout) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
    // Both views were located by their tags, so the tags are cleared once mapped, and setRootTag
    // then ties this binding to the root.
    this.linearDeviceList.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.renrifen.switcher.databinding.DialogProjectionScreenDeviceListBinding) bindings[2];
    // Registers the nested binding as a child so the base class manages it with this binding.
    setContainedBinding(this.mboundView1);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The nested binding is invalidated as well, so a full rebind refreshes the included layout
    // too.
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending only in the included layout still counts as pending here.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding gets the same owner, so both stop and resume observing with the same
    // lifecycle.
    mboundView1.setLifecycleOwner(lifecycleOwner);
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
    // The flag is cleared first, and then the nested binding's pending work runs in the same pass.
    executeBindingsOn(mboundView1);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
