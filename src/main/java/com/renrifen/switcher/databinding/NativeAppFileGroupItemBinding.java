/*
 * Holds final references to the two text views of the native_app_file_group_item header. The
 * inflate overloads reach inflateInternal with R.layout.native_app_file_group_item, and bind wraps
 * an existing view of that layout. NativeAppFileGroupItemBindingImpl keeps the root LinearLayout
 * private and passes slot 2 then slot 1 of its id map, which match textFileSize and textName in
 * constructor order. Callers set the header text on these views directly.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.R;

/**
 * Typed holder for native_app_file_group_item: a group header with its date and file count.
 */
public abstract class NativeAppFileGroupItemBinding extends ViewDataBinding {
  /**
   * Slot 2 of the Impl's id map, the later of the two views in layout order.
   */
  @NonNull
  public final TextView textFileSize;

  @NonNull
  public final TextView textName;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected NativeAppFileGroupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textFileSize, TextView textName) {
    // The field count of 0 comes from the Impl, which observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.textFileSize = textFileSize;
    this.textName = textName;
  }

  @NonNull
  public static NativeAppFileGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeAppFileGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NativeAppFileGroupItemBinding>inflateInternal(inflater, R.layout.native_app_file_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static NativeAppFileGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the header itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeAppFileGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NativeAppFileGroupItemBinding>inflateInternal(inflater, R.layout.native_app_file_group_item, null, false, component);
  }

  public static NativeAppFileGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of native_app_file_group_item, or the cast fails.
   */
  @Deprecated
  public static NativeAppFileGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NativeAppFileGroupItemBinding)bind(component, view, R.layout.native_app_file_group_item);
  }
}
