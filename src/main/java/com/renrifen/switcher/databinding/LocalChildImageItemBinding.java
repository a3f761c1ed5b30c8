/*
 * Wraps one image cell's layout so callers reach its single ImageView, imagePic, through a field,
 * and provides the inflate and bind factories that create the concrete binding from the layout id.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.R;

/**
 * Typed holder for local_child_image_item: one image cell of a folder grid.
 */
public abstract class LocalChildImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePic;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected LocalChildImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imagePic) {
    // The local field count is forwarded unchanged; the base class uses it to size its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePic = imagePic;
  }

  @NonNull
  public static LocalChildImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout parameters and the
    // cell stays detached, as adapters need when they create item views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalChildImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalChildImageItemBinding>inflateInternal(inflater, R.layout.local_child_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static LocalChildImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the cell without a parent, so its layout_ attributes are dropped until it is added to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalChildImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalChildImageItemBinding>inflateInternal(inflater, R.layout.local_child_image_item, null, false, component);
  }

  public static LocalChildImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of local_child_image_item, or the cast fails.
   */
  @Deprecated
  public static LocalChildImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocalChildImageItemBinding)bind(component, view, R.layout.local_child_image_item);
  }
}
