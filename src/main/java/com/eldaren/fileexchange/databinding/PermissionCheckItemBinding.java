/*
 * Abstract binding for the permission_check_item layout that holds nine views as public final
 * fields: four image views, a frame layout, a CardView and three text views. Static inflate and
 * bind methods delegate to ViewDataBinding helpers with R.layout.permission_check_item, which
 * create the concrete subclass and hand the found views to the protected constructor. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

public abstract class PermissionCheckItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageArrows;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageVip;

  @NonNull
  public final FrameLayout layoutIcon;

  /**
   * The item's CardView, typed from androidx.cardview, so the layout depends on that library.
   */
  @NonNull
  public final CardView layoutItem;

  /**
   * Despite its name, mCheckBox is an ImageView, so it has no checked state of its own.
   */
  @NonNull
  public final ImageView mCheckBox;

  @NonNull
  public final TextView textLengthOrPermission;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSize;

  protected PermissionCheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageArrows, ImageView imageIcon, ImageView imageVip, FrameLayout layoutIcon,
      CardView layoutItem, ImageView mCheckBox, TextView textLengthOrPermission, TextView textName,
      TextView textSize) {
    // The local field count passes straight to the base class, which uses it to size its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageArrows = imageArrows;
    this.imageIcon = imageIcon;
    this.imageVip = imageVip;
    this.layoutIcon = layoutIcon;
    this.layoutItem = layoutItem;
    this.mCheckBox = mCheckBox;
    this.textLengthOrPermission = textLengthOrPermission;
    this.textName = textName;
    this.textSize = textSize;
  }

  @NonNull
  public static PermissionCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the item to root; false keeps it detached while root still supplies
    // layout parameters, the form list adapters usually need.
    return PermissionCheckItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionCheckItemBinding>inflateInternal(inflater, R.layout.permission_check_item, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated item has no parent layout parameters.
    return PermissionCheckItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PermissionCheckItemBinding>inflateInternal(inflater, R.layout.permission_check_item, null, false, component);
  }

  public static PermissionCheckItemBinding bind(@NonNull View view) {
    return PermissionCheckItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionCheckItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a permission_check_item layout, since the bind
    // helper selects the binding class by that layout id.
    return (PermissionCheckItemBinding)bind(component, view, R.layout.permission_check_item);
  }
}
