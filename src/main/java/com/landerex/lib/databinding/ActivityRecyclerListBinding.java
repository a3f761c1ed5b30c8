/*
 * Holds typed references to the RecyclerView and root LinearLayout of activity_recycler_list, made
 * either by inflating that layout or by binding an existing view of it. The inflate forms without
 * a component forward DataBindingUtil's default component to the deprecated forms. Those call
 * ViewDataBinding.inflateInternal with R.layout.activity_recycler_list, so all inflation goes
 * through one path. The RecyclerView reference is final, so code that sets its adapter or layout
 * manager can rely on it for the binding's lifetime.
 */
package com.landerex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerex.lib.R;

/**
 * Typed holder for activity_recycler_list: one RecyclerView. The root LinearLayout is exposed as
 * linearListLayout.
 */
public abstract class ActivityRecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearListLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * The views come in the order of the fields above; the Impl passes them from its bindings array.
   */
  protected ActivityRecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearListLayout, RecyclerView mRecyclerView) {
    // The ViewDataBinding base receives the root and the observable field count before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearListLayout = linearListLayout;
    this.mRecyclerView = mRecyclerView;
  }

  @NonNull
  public static ActivityRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the inflated tree under root, false lets root
    // only lend layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecyclerListBinding>inflateInternal(inflater, R.layout.activity_recycler_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ActivityRecyclerListBinding>inflateInternal(inflater, R.layout.activity_recycler_list, null, false, component);
  }

  public static ActivityRecyclerListBinding bind(@NonNull View view) {
    // Delegates with the default component to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The view must be the root of activity_recycler_list.
   */
  @Deprecated
  public static ActivityRecyclerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of activity_recycler_list.
    return (ActivityRecyclerListBinding)bind(component, view, R.layout.activity_recycler_list);
  }
}
