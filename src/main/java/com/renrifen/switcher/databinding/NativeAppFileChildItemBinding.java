/*
 * Holds final references to the five id'd views of the native_app_file_child_item row. The inflate
 * overloads end in inflateInternal with R.layout.native_app_file_child_item, and bind wraps an
 * existing view of that layout. NativeAppFileChildItemBindingImpl builds the instance: its root
 * LinearLayout becomes layoutItem, and slots 1 to 4 of its id map give the icon, name, size and
 * date views. There are no layout variables, so the row's content is set on these views directly.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.R;

/**
 * Typed holder for native_app_file_child_item: one installation-package row with the app icon,
 * name, size and date. The root row is layoutItem.
 */
public abstract class NativeAppFileChildItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  /**
   * This is the root row itself, taken from slot 0 rather than looked up by id.
   */
  @NonNull
  public final LinearLayout layoutItem;

  /**
   * Comes from slot 4, the last id'd view. The constructor takes views in field order, not slot
   * order, so the Impl passes slot 4 before slots 3 and 2.
   */
  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textFileSize;

  @NonNull
  public final TextView textName;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected NativeAppFileChildItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageIcon, LinearLayout layoutItem, TextView textDate,
      TextView textFileSize, TextView textName) {
    // The Impl passes a field count of 0 because nothing observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.layoutItem = layoutItem;
    this.textDate = textDate;
    this.textFileSize = textFileSize;
    this.textName = textName;
  }

  @NonNull
  public static NativeAppFileChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeAppFileChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater build layout params for the row even when attachToRoot is
    // false.
    return ViewDataBinding.<NativeAppFileChildItemBinding>inflateInternal(inflater, R.layout.native_app_file_child_item, root, attachToRoot, component);
  }

  @NonNull
  public static NativeAppFileChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeAppFileChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NativeAppFileChildItemBinding>inflateInternal(inflater, R.layout.native_app_file_child_item, null, false, component);
  }

  public static NativeAppFileChildItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of native_app_file_child_item, or the cast fails.
   */
  @Deprecated
  public static NativeAppFileChildItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NativeAppFileChildItemBinding)bind(component, view, R.layout.native_app_file_child_item);
  }
}
