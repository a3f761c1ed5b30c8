/*
 * Typed view holder for the recycler_layout data-binding layout: a generated subclass passes five
 * views to the protected constructor, which stores them in final fields. The static inflate
 * overloads all reach ViewDataBinding.inflateInternal with R.layout.recycler_layout, and the bind
 * overloads reach ViewDataBinding.bind with the same id. The overloads that take no component use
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

import com.landerex.lib.R;
import com.landerex.lib.view.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for recycler_layout: a RecyclerView in a SmartRefreshLayout, the empty hint over it and the
 * banner strip below. The root LinearLayout is exposed as linearListLayout.
 */
public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearFooterContent;

  @NonNull
  public final LinearLayout linearListLayout;

  @NonNull
  public final EmptyLayout mEmptyLayout;

  @NonNull
  public final RecyclerView mListView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * The views come in the order of the fields above; the Impl passes them from its bindings array.
   */
  protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearFooterContent, LinearLayout linearListLayout, EmptyLayout mEmptyLayout,
      RecyclerView mListView, SmartRefreshLayout mRefreshLayout) {
    // The superclass constructor runs first; each field is then assigned once from the argument of
    // the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearFooterContent = linearFooterContent;
    this.linearListLayout = linearListLayout;
    this.mEmptyLayout = mEmptyLayout;
    this.mListView = mListView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here. With attachToRoot false, root only lends layout
    // parameters; with true, the inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return RecyclerLayoutBinding directly.
    return ViewDataBinding.<RecyclerLayoutBinding>inflateInternal(inflater, R.layout.recycler_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is known here, so the next overload inflates with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no layout params from one until it is attached, for
    // example by setContentView.
    return ViewDataBinding.<RecyclerLayoutBinding>inflateInternal(inflater, R.layout.recycler_layout, null, false, component);
  }

  public static RecyclerLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component, so callers need not use the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The view must be the root of recycler_layout.
   */
  @Deprecated
  public static RecyclerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this subclass.
    return (RecyclerLayoutBinding)bind(component, view, R.layout.recycler_layout);
  }
}
