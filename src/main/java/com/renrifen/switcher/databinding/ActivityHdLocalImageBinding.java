/*
 * Gives the local-image screen typed access to its refresh layout, grid and footer, filled once by
 * ActivityHdLocalImageBindingImpl, and sends every inflate and bind overload to ViewDataBinding
 * with R.layout.activity_hd_local_image. mRefreshLayout needs the SmartRefreshLayout library,
 * because the Impl casts slot 1 to that type.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.renrifen.switcher.R;

/**
 * Typed holder for activity_hd_local_image: a grid of one folder's images inside a refresh
 * layout, with a footer container for the banner.
 */
public abstract class ActivityHdLocalImageBinding extends ViewDataBinding {
  /**
   * In the Impl's array, slot 1 is the refresh layout, slot 2 the grid and slot 3 the footer. The
   * constructor takes footer, grid, refresh layout, so the slots are passed as 3, 2, 1.
   */
  @NonNull
  public final LinearLayout linearFooterContent;

  @NonNull
  public final GridView mListView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected ActivityHdLocalImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearFooterContent, GridView mListView, SmartRefreshLayout mRefreshLayout) {
    // The Impl passes 0 local fields, since nothing in this layout is observed; the three views
    // are stored once.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearFooterContent = linearFooterContent;
    this.mListView = mListView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @NonNull
  public static ActivityHdLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHdLocalImageBinding>inflateInternal(inflater, R.layout.activity_hd_local_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHdLocalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned unattached and without parent layout params.
    return ViewDataBinding.<ActivityHdLocalImageBinding>inflateInternal(inflater, R.layout.activity_hd_local_image, null, false, component);
  }

  public static ActivityHdLocalImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_hd_local_image, or the cast fails.
   */
  @Deprecated
  public static ActivityHdLocalImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHdLocalImageBinding)bind(component, view, R.layout.activity_hd_local_image);
  }
}
