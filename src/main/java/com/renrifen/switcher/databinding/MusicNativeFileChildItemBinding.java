/*
 * Holds final references to the six id'd views of the music_native_file_child_item row for use by
 * list code. The inflate overloads all reach inflateInternal with
 * R.layout.music_native_file_child_item, and bind wraps an existing view of that layout.
 * MusicNativeFileChildItemBindingImpl fills the fields: the root LinearLayout itself becomes
 * layoutItem, and the other five views come from slots 1 to 5 of its id map. With no layout
 * variables, callers write text, icons and the check mark straight into the views.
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
 * Typed holder for music_native_file_child_item: one music file row with icon, name, size, date
 * and the selection mark used in edit mode. The root row is layoutItem.
 */
public abstract class MusicNativeFileChildItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  /**
   * This is the root view itself (slot 0), so setting its visibility or click listener affects the
   * whole row.
   */
  @NonNull
  public final LinearLayout layoutItem;

  /**
   * An ImageView, not a CheckBox, so it holds no checked state of its own and its look is set
   * through its image.
   */
  @NonNull
  public final ImageView mCheckBox;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textFileSize;

  @NonNull
  public final TextView textName;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected MusicNativeFileChildItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageIcon, LinearLayout layoutItem, ImageView mCheckBox,
      TextView textDate, TextView textFileSize, TextView textName) {
    // The Impl passes 0 as the field count since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.layoutItem = layoutItem;
    this.mCheckBox = mCheckBox;
    this.textDate = textDate;
    this.textFileSize = textFileSize;
    this.textName = textName;
  }

  @NonNull
  public static MusicNativeFileChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicNativeFileChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicNativeFileChildItemBinding>inflateInternal(inflater, R.layout.music_native_file_child_item, root, attachToRoot, component);
  }

  @NonNull
  public static MusicNativeFileChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicNativeFileChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's layout params are not applied and the caller adds the
    // view later.
    return ViewDataBinding.<MusicNativeFileChildItemBinding>inflateInternal(inflater, R.layout.music_native_file_child_item, null, false, component);
  }

  public static MusicNativeFileChildItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of music_native_file_child_item, or the cast fails.
   */
  @Deprecated
  public static MusicNativeFileChildItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MusicNativeFileChildItemBinding)bind(component, view, R.layout.music_native_file_child_item);
  }
}
