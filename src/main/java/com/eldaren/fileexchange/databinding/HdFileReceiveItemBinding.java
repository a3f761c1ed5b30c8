/*
 * Abstract binding for the hd_file_receive_item layout, holding an image view, a frame layout and
 * two text views as public final fields. Static inflate and bind methods delegate to
 * ViewDataBinding helpers with R.layout.hd_file_receive_item; those helpers build the concrete
 * subclass, which looks up the views and passes them to the protected constructor. Overloads
 * without a component argument substitute DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

public abstract class HdFileReceiveItemBinding extends ViewDataBinding {
  /**
   * Every view field is fixed after construction and is annotated non-null.
   */
  @NonNull
  public final ImageView imageState;

  @NonNull
  public final FrameLayout layoutMenuImage;

  @NonNull
  public final TextView textFileType;

  @NonNull
  public final TextView textTotalNum;

  protected HdFileReceiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageState, FrameLayout layoutMenuImage, TextView textFileType, TextView textTotalNum) {
    // The subclass passes a local field count of 0, since no observable fields are bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageState = imageState;
    this.layoutMenuImage = layoutMenuImage;
    this.textFileType = textFileType;
    this.textTotalNum = textTotalNum;
  }

  @NonNull
  public static HdFileReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the item view to root; false uses root only for layout parameters,
    // which list item layouts usually need.
    return HdFileReceiveItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HdFileReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HdFileReceiveItemBinding>inflateInternal(inflater, R.layout.hd_file_receive_item, root, attachToRoot, component);
  }

  @NonNull
  public static HdFileReceiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from one.
    return HdFileReceiveItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HdFileReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HdFileReceiveItemBinding>inflateInternal(inflater, R.layout.hd_file_receive_item, null, false, component);
  }

  public static HdFileReceiveItemBinding bind(@NonNull View view) {
    return HdFileReceiveItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HdFileReceiveItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a hd_file_receive_item layout; the bind helper chooses
    // the class by that layout id.
    return (HdFileReceiveItemBinding)bind(component, view, R.layout.hd_file_receive_item);
  }
}
