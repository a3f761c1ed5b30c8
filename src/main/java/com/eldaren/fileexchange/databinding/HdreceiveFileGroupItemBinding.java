/*
 * Abstract binding for the hdreceive_file_group_item layout that holds two text views,
 * textFileSize and textName. Inflate and bind overloads route through ViewDataBinding helpers
 * keyed by R.layout.hdreceive_file_group_item, which create the concrete subclass and feed the
 * found views to the protected constructor. Variants without a component argument use
 * DataBindingUtil's default component.
 */
package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

public abstract class HdreceiveFileGroupItemBinding extends ViewDataBinding {
  /**
   * Both text view fields are set once in the constructor and are annotated non-null.
   */
  @NonNull
  public final TextView textFileSize;

  @NonNull
  public final TextView textName;

  protected HdreceiveFileGroupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textFileSize, TextView textName) {
    // A local field count of 0 comes from the subclass, which observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.textFileSize = textFileSize;
    this.textName = textName;
  }

  @NonNull
  public static HdreceiveFileGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout parameters for the group row; if true
    // the row is added to root.
    return HdreceiveFileGroupItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HdreceiveFileGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HdreceiveFileGroupItemBinding>inflateInternal(inflater, R.layout.hdreceive_file_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static HdreceiveFileGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated row is detached.
    return HdreceiveFileGroupItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HdreceiveFileGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HdreceiveFileGroupItemBinding>inflateInternal(inflater, R.layout.hdreceive_file_group_item, null, false, component);
  }

  public static HdreceiveFileGroupItemBinding bind(@NonNull View view) {
    return HdreceiveFileGroupItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HdreceiveFileGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view that is the root of a hdreceive_file_group_item layout, or the cast
    // fails.
    return (HdreceiveFileGroupItemBinding)bind(component, view, R.layout.hdreceive_file_group_item);
  }
}
