/*
 * Abstract binding for the import_success_dialog layout, holding six views: a plain View named
 * btnLine, an image view and four text views. The inflate and bind overloads pass
 * R.layout.import_success_dialog to ViewDataBinding helpers, which construct the concrete subclass
 * and supply the looked-up views to the protected constructor. Overloads lacking a component
 * argument fill in DataBindingUtil's default component.
 */
package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.R;

public abstract class ImportSuccessDialogBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get no widget-specific methods from btnLine.
   */
  @NonNull
  public final View btnLine;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textComplete;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDaXiePay;

  @NonNull
  public final TextView textTitle;

  protected ImportSuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnLine, ImageView imageClose, TextView textComplete, TextView textContent,
      TextView textDaXiePay, TextView textTitle) {
    // The subclass hands 0 as the local field count because no observable fields are bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLine = btnLine;
    this.imageClose = imageClose;
    this.textComplete = textComplete;
    this.textContent = textContent;
    this.textDaXiePay = textDaXiePay;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ImportSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the dialog view is added to root; otherwise root only contributes
    // layout parameters.
    return ImportSuccessDialogBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImportSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImportSuccessDialogBinding>inflateInternal(inflater, R.layout.import_success_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ImportSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated view has no parent and no parent layout parameters.
    return ImportSuccessDialogBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImportSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImportSuccessDialogBinding>inflateInternal(inflater, R.layout.import_success_dialog, null, false, component);
  }

  public static ImportSuccessDialogBinding bind(@NonNull View view) {
    return ImportSuccessDialogBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImportSuccessDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root view of an import_success_dialog layout, since the bind helper
    // resolves the class from that layout id.
    return (ImportSuccessDialogBinding)bind(component, view, R.layout.import_success_dialog);
  }
}
