package com.eldaren.privacyagreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaren.privacyagreement.R;

/**
 * Typed holder for arreement_content: the WebView for the privacy policy and the TextView for the service
 * agreement. Both start hidden.
 */
public abstract class ArreementContentBinding extends ViewDataBinding {
  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TextView textContent;

  /**
   * The views come in the order of the fields above; the Impl passes them from its bindings array.
   */
  protected ArreementContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView mWebView, TextView textContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mWebView = mWebView;
    this.textContent = textContent;
  }

  @NonNull
  public static ArreementContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. In that case attachToRoot has no effect and the view is returned detached.
   */
  @NonNull
  @Deprecated
  public static ArreementContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArreementContentBinding>inflateInternal(inflater, R.layout.arreement_content, root, attachToRoot, component);
  }

  @NonNull
  public static ArreementContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArreementContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArreementContentBinding>inflateInternal(inflater, R.layout.arreement_content, null, false, component);
  }

  public static ArreementContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The view must be the root of arreement_content.
   */
  @Deprecated
  public static ArreementContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArreementContentBinding)bind(component, view, R.layout.arreement_content);
  }
}
