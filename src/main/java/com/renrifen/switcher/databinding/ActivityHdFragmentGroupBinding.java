/*
 * Wraps the fragment-group layout, whose only bound view is its root, and funnels every inflate
 * and bind overload into ViewDataBinding with R.layout.activity_hd_fragment_group.
 * ActivityHdFragmentGroupBindingImpl maps a single slot, slot 0, and passes it as
 * layoutGroupFragment, so this field and getRoot() are the same view.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.R;

/**
 * Typed holder for activity_hd_fragment_group. The root FrameLayout is itself the fragment
 * container layoutGroupFragment.
 */
public abstract class ActivityHdFragmentGroupBinding extends ViewDataBinding {
  /**
   * If the layout's root became another view type, the FrameLayout cast of slot 0 in the Impl
   * would fail.
   */
  @NonNull
  public final FrameLayout layoutGroupFragment;

  /**
   * The root is passed as layoutGroupFragment.
   */
  protected ActivityHdFragmentGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutGroupFragment) {
    // The Impl passes 0 local fields, as the layout has no observable variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGroupFragment = layoutGroupFragment;
  }

  @NonNull
  public static ActivityHdFragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdFragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated FrameLayout is added to root;
    // otherwise root only supplies its layout params.
    return ViewDataBinding.<ActivityHdFragmentGroupBinding>inflateInternal(inflater, R.layout.activity_hd_fragment_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHdFragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdFragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the FrameLayout without a parent, so it can be handed to
    // setContentView.
    return ViewDataBinding.<ActivityHdFragmentGroupBinding>inflateInternal(inflater, R.layout.activity_hd_fragment_group, null, false, component);
  }

  public static ActivityHdFragmentGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_hd_fragment_group, or the cast fails.
   */
  @Deprecated
  public static ActivityHdFragmentGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHdFragmentGroupBinding)bind(component, view, R.layout.activity_hd_fragment_group);
  }
}
