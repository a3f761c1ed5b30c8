/*
 * Exposes the seven id'd views of an image folder entry: four ImageViews, the outer linearItem and
 * two TextViews. The concrete binding is created from local_image_item either by inflating or by
 * binding an existing root. The static methods form two chains: inflate picks the default
 * component and reaches inflateInternal, while bind picks it and reaches the base lookup by layout
 * id. The fields are final, so a caller holding the binding can read them at any time after
 * construction.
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
 * Typed holder for local_image_item: an image folder with one large and three small thumbnails,
 * its name and its image count.
 */
public abstract class LocalImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePic;

  @NonNull
  public final ImageView imagePic1;

  @NonNull
  public final ImageView imagePic2;

  @NonNull
  public final ImageView imagePic3;

  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView textFolderName;

  @NonNull
  public final TextView textNum;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected LocalImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imagePic, ImageView imagePic1, ImageView imagePic2, ImageView imagePic3,
      LinearLayout linearItem, TextView textFolderName, TextView textNum) {
    // Four parameters are ImageView and two are TextView, so the order imagePic, imagePic1,
    // imagePic2, imagePic3 must match what the subclass passes. A mix-up compiles and shows
    // thumbnails in the wrong places.
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePic = imagePic;
    this.imagePic1 = imagePic1;
    this.imagePic2 = imagePic2;
    this.imagePic3 = imagePic3;
    this.linearItem = linearItem;
    this.textFolderName = textFolderName;
    this.textNum = textNum;
  }

  @NonNull
  public static LocalImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalImageItemBinding>inflateInternal(inflater, R.layout.local_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static LocalImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item with no parent, so the layout_ attributes on its root are ignored until it
    // is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalImageItemBinding>inflateInternal(inflater, R.layout.local_image_item, null, false, component);
  }

  public static LocalImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of local_image_item, or the cast fails.
   */
  @Deprecated
  public static LocalImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocalImageItemBinding)bind(component, view, R.layout.local_image_item);
  }
}
