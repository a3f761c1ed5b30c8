/*
 * Gives typed access to the six id'd views of one video row, including the BoomMenuButtons view
 * bmb2, and creates the concrete binding through inflate or bind. The inflate overloads without a
 * component pass DataBindingUtil's default one to the deprecated overloads, which call
 * inflateInternal with local_child_video_item. The bind pair works the same way through the base
 * lookup. All six fields are final and assigned once in the constructor.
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

import com.nightonke.boommenus.BoomMenuButtons;

import com.renrifen.switcher.R;

/**
 * Typed holder for local_child_video_item: one video of a folder with its thumbnail, duration,
 * name and size, plus the pop-up menu button bmb2.
 */
public abstract class LocalChildVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final BoomMenuButtons bmb2;

  @NonNull
  public final ImageView imagePic;

  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textFileSize;

  @NonNull
  public final TextView textName;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected LocalChildVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoomMenuButtons bmb2, ImageView imagePic, LinearLayout linearItem, TextView textDuration,
      TextView textFileSize, TextView textName) {
    // Three parameters share the TextView type, so swapped arguments still compile and would put,
    // for example, the name view into textDuration. Only the parameter order keeps them apart.
    super(_bindingComponent, _root, _localFieldCount);
    this.bmb2 = bmb2;
    this.imagePic = imagePic;
    this.linearItem = linearItem;
    this.textDuration = textDuration;
    this.textFileSize = textFileSize;
    this.textName = textName;
  }

  @NonNull
  public static LocalChildVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalChildVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalChildVideoItemBinding>inflateInternal(inflater, R.layout.local_child_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static LocalChildVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalChildVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the row's root comes back unattached and
    // without layout parameters from the XML.
    return ViewDataBinding.<LocalChildVideoItemBinding>inflateInternal(inflater, R.layout.local_child_video_item, null, false, component);
  }

  public static LocalChildVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of local_child_video_item, or the cast fails.
   */
  @Deprecated
  public static LocalChildVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LocalChildVideoItemBinding)bind(component, view, R.layout.local_child_video_item);
  }
}
