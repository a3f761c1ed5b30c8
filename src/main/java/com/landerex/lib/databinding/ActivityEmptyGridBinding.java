/*
 * Binds the activity_empty_grid layout to typed references for its root, its GridView and its
 * EmptyLayout. The inflate overloads without a component pass DataBindingUtil's default component
 * to the overloads that take one. Those inflate R.layout.activity_empty_grid through
 * ViewDataBinding.inflateInternal. The bind overloads follow the same pattern for a view that is
 * already inflated. The fields are final and set once in the constructor, so they keep pointing at
 * the same views for the binding's lifetime.
 */
package com.landerex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.R;
import com.landerex.lib.view.EmptyLayout;

/**
 * Typed holder for activity_empty_grid: a GridView and the empty hint over it. The root LinearLayout is
 * exposed as linearListLayout.
 */
public abstract class ActivityEmptyGridBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearListLayout;

  @NonNull
  public final EmptyLayout mEmptyLayout;

  @NonNull
  public final GridView mGridView;

  /**
   * The views come in the order of the fields above; the Impl passes them from its bindings array.
   */
  protected ActivityEmptyGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearListLayout, EmptyLayout mEmptyLayout, GridView mGridView) {
    // The base class is set up with the root and the observable field count before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearListLayout = linearListLayout;
    this.mEmptyLayout = mEmptyLayout;
    this.mGridView = mGridView;
  }

  /**
   * attachToRoot follows LayoutInflater: when true the inflated tree is added to root; when false,
   * root only supplies layout params and may be null.
   */
  @NonNull
  public static ActivityEmptyGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmptyGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmptyGridBinding>inflateInternal(inflater, R.layout.activity_empty_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmptyGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached and its layout_* attributes are
    // not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmptyGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmptyGridBinding>inflateInternal(inflater, R.layout.activity_empty_grid, null, false, component);
  }

  public static ActivityEmptyGridBinding bind(@NonNull View view) {
    // Uses the default component; the other overload does the work.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The view must be the root of activity_empty_grid.
   */
  @Deprecated
  public static ActivityEmptyGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on DataBindingUtil returning the binding class registered for
    // activity_empty_grid.
    return (ActivityEmptyGridBinding)bind(component, view, R.layout.activity_empty_grid);
  }
}
