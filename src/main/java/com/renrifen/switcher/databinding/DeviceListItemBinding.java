/*
 * Gives typed access to the two views of one device_list_item row and provides the static
 * factories that create or attach a binding for it. The inflate overloads build a new row through
 * ViewDataBinding, and the bind overloads wrap a row view that already exists. Overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated versions.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.R;

/**
 * Typed holder for device_list_item: a projection device's name and the mark shown on the
 * current device.
 */
public abstract class DeviceListItemBinding extends ViewDataBinding {
  /**
   * Declared as an ImageView, so callers show the mark through its image or visibility; it has no
   * checked state.
   */
  @NonNull
  public final ImageView mCheckBox;

  @NonNull
  public final TextView textName;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected DeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mCheckBox, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCheckBox = mCheckBox;
    this.textName = textName;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For list rows, pass the list as root with attachToRoot false: the row picks up the list's
    // layout params and the list itself adds the row.
    return ViewDataBinding.<DeviceListItemBinding>inflateInternal(inflater, R.layout.device_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the row's layout_ attributes are not applied until it is given layout
    // params.
    return ViewDataBinding.<DeviceListItemBinding>inflateInternal(inflater, R.layout.device_list_item, null, false, component);
  }

  public static DeviceListItemBinding bind(@NonNull View view) {
    // Wraps an existing row view, so a recycled row can get its binding without being inflated
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of device_list_item, or the cast fails.
   */
  @Deprecated
  public static DeviceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceListItemBinding)bind(component, view, R.layout.device_list_item);
  }
}
