/*
 * Holds final references to the five id'd views of the recent_file_child_item grid cell, with a
 * RelativeLayout as layoutItem. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.recent_file_child_item, and bind wraps a view already inflated from that layout. A
 * subclass supplies the views through the protected constructor, which stores them once in field
 * order.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.R;

/**
 * Typed holder for recent_file_child_item: one grid cell with the picture or file icon, the
 * video mark, the file name line and the selection mark.
 */
public abstract class RecentFileChildItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePic;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final ImageView mCheckBox;

  @NonNull
  public final TextView textFileName;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected RecentFileChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imagePic, ImageView imageVideo, RelativeLayout layoutItem, ImageView mCheckBox,
      TextView textFileName) {
    // Any subclass must pass the views in field order. A swapped pair of ImageViews would still
    // compile but would bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePic = imagePic;
    this.imageVideo = imageVideo;
    this.layoutItem = layoutItem;
    this.mCheckBox = mCheckBox;
    this.textFileName = textFileName;
  }

  @NonNull
  public static RecentFileChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentFileChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the cell even when attachToRoot is false.
    return ViewDataBinding.<RecentFileChildItemBinding>inflateInternal(inflater, R.layout.recent_file_child_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecentFileChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentFileChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root's layout params are dropped and the caller adds the view.
    return ViewDataBinding.<RecentFileChildItemBinding>inflateInternal(inflater, R.layout.recent_file_child_item, null, false, component);
  }

  public static RecentFileChildItemBinding bind(@NonNull View view) {
    // Defaults the component, just as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of recent_file_child_item, or the cast fails.
   */
  @Deprecated
  public static RecentFileChildItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecentFileChildItemBinding)bind(component, view, R.layout.recent_file_child_item);
  }
}
