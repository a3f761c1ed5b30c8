package com.landerex.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.R;

/**
 * Typed holder for grid_menu_item: the title (its icon is the top compound drawable) and the hint badge.
 */
public abstract class GridMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textTitle;

  /**
   * The views come in the order of the fields above; the Impl passes them from its bindings array.
   */
  protected GridMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textHint, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textHint = textHint;
    this.textTitle = textTitle;
  }

  @NonNull
  public static GridMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. In that case attachToRoot has no effect and the view is returned detached.
   */
  @NonNull
  @Deprecated
  public static GridMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridMenuItemBinding>inflateInternal(inflater, R.layout.grid_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static GridMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GridMenuItemBinding>inflateInternal(inflater, R.layout.grid_menu_item, null, false, component);
  }

  public static GridMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The view must be the root of grid_menu_item.
   */
  @Deprecated
  public static GridMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GridMenuItemBinding)bind(component, view, R.layout.grid_menu_item);
  }
}
