/*
 * Gives typed access to the activity_grid layout's root LinearLayout and its GridView. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_grid. The short
 * forms only add DataBindingUtil.getDefaultComponent() as the component. bind wraps a view
 * inflated elsewhere. Unlike activity_empty_grid, this layout has no empty-state view among its
 * fields.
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

/**
 * Typed holder for activity_grid: one GridView. The root LinearLayout is exposed as linearListLayout.
 */
public abstract class ActivityGridBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearListLayout;

  @NonNull
  public final GridView mGridView;

  /**
   * The views come in the order of the fields above; the Impl passes them from its bindings array.
   */
  protected ActivityGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearListLayout, GridView mGridView) {
    // The base class takes the root and the observable field count before the two view fields are
    // filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearListLayout = linearListLayout;
    this.mGridView = mGridView;
  }

  @NonNull
  public static ActivityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added under root. With false, root only provides
    // layout params and can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGridBinding>inflateInternal(inflater, R.layout.activity_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root's layout_* attributes are not applied until the
    // caller adds it to a container.
    return ViewDataBinding.<ActivityGridBinding>inflateInternal(inflater, R.layout.activity_grid, null, false, component);
  }

  public static ActivityGridBinding bind(@NonNull View view) {
    // Uses the default component. The view must already be the inflated activity_grid root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The view must be the root of activity_grid.
   */
  @Deprecated
  public static ActivityGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGridBinding)bind(component, view, R.layout.activity_grid);
  }
}
