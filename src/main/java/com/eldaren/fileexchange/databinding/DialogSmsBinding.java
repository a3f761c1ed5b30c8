/*
 * Abstract binding for the dialog_sms layout that holds four text views as public final fields.
 * The inflate overloads and bind all go through ViewDataBinding helpers with R.layout.dialog_sms,
 * which construct the concrete subclass and pass the looked-up views to the protected constructor.
 * Overloads that take no component use DataBindingUtil's default one.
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

public abstract class DialogSmsBinding extends ViewDataBinding {
  /**
   * Field names such as textColse are the view ids of the layout and must stay in step with it.
   */
  @NonNull
  public final TextView textColse;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textOpen;

  @NonNull
  public final TextView textTitle;

  protected DialogSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textColse, TextView textContent, TextView textOpen, TextView textTitle) {
    // The concrete subclass passes 0 here because it has no observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.textColse = textColse;
    this.textContent = textContent;
    this.textOpen = textOpen;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only provides layout
    // parameters.
    return DialogSmsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSmsBinding>inflateInternal(inflater, R.layout.dialog_sms, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated dialog view stays detached and has no parent layout
    // parameters.
    return DialogSmsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSmsBinding>inflateInternal(inflater, R.layout.dialog_sms, null, false, component);
  }

  public static DialogSmsBinding bind(@NonNull View view) {
    return DialogSmsBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSmsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a dialog_sms layout.
    return (DialogSmsBinding)bind(component, view, R.layout.dialog_sms);
  }
}
