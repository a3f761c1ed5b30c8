/*
 * Typed view holder for one data-binding layout: the abstract class keeps final references to four
 * of its views, and a generated subclass supplies them through the protected constructor. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_refresh_recycler_list, and both bind overloads end in ViewDataBinding.bind
 * with the same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landerex.lib.R;
import com.landerex.lib.view.EmptyLayout;

/**
 * Typed holder for activity_refresh_recycler_list: a RecyclerView in a SwipeRefreshLayout and the empty hint
 * over it. The root LinearLayout is exposed as linearList.
 */
public abstract class ActivityRefreshRecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearList;

  @NonNull
  public final EmptyLayout mEmptyLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  /**
   * The views come in the order of the fields above; the Impl passes them from its bindings array.
   */
  protected ActivityRefreshRecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearList, EmptyLayout mEmptyLayout, RecyclerView mRecyclerView,
      SwipeRefreshLayout mRefreshLayout) {
    // Java requires the superclass constructor to run first; the fields are assigned after it, so
    // each is set once per binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearList = linearList;
    this.mEmptyLayout = mEmptyLayout;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @NonNull
  public static ActivityRefreshRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, as a RecyclerView adapter or fragment needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefreshRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type, so no cast is
    // needed here, unlike in bind.
    return ViewDataBinding.<ActivityRefreshRecyclerListBinding>inflateInternal(inflater, R.layout.activity_refresh_recycler_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefreshRecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefreshRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the layout gets no parent and no layout params from one,
    // which suits setContentView.
    return ViewDataBinding.<ActivityRefreshRecyclerListBinding>inflateInternal(inflater, R.layout.activity_refresh_recycler_list, null, false, component);
  }

  public static ActivityRefreshRecyclerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The view must be the root of activity_refresh_recycler_list.
   */
  @Deprecated
  public static ActivityRefreshRecyclerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding, so the result is cast to this subclass.
    return (ActivityRefreshRecyclerListBinding)bind(component, view, R.layout.activity_refresh_recycler_list);
  }
}
