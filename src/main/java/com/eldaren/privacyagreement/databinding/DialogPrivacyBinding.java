/*
 * Holds typed references to the views of the dialog_privacy layout and gives static ways to get
 * them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_privacy, and each bind overload ends in the base bind lookup with the same id.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones, which do the work.
 */
package com.eldaren.privacyagreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.privacyagreement.R;

/**
 * Typed holder for dialog_privacy: the introduction text and the row with the two buttons.
 */
public abstract class DialogPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView textAgree;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textNotAgree;

  /**
   * The views come in the order of the fields above; the Impl passes them from its bindings array.
   */
  protected DialogPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutItem, TextView textAgree, TextView textContent, TextView textNotAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    // textAgree, textContent and textNotAgree are all TextViews, so a caller passing them in the
    // wrong order still compiles and binds the wrong views.
    this.layoutItem = layoutItem;
    this.textAgree = textAgree;
    this.textContent = textContent;
    this.textNotAgree = textNotAgree;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated under root, and attached to it only when attachToRoot is true.
    return ViewDataBinding.<DialogPrivacyBinding>inflateInternal(inflater, R.layout.dialog_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new view is attached to nothing; the caller adds it where
    // needed.
    return ViewDataBinding.<DialogPrivacyBinding>inflateInternal(inflater, R.layout.dialog_privacy, null, false, component);
  }

  public static DialogPrivacyBinding bind(@NonNull View view) {
    // Like inflate, this hands on the default component, so the lookup and cast happen in the
    // overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The view must be the root of dialog_privacy.
   */
  @Deprecated
  public static DialogPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPrivacyBinding)bind(component, view, R.layout.dialog_privacy);
  }
}
