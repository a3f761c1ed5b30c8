/*
 * Provides static factories that produce a binding for fragment_hd_app_manage; the binding carries
 * no view fields, because only the layout's root is kept. The inflate overloads create the layout
 * through ViewDataBinding, and the bind overloads wrap a root that has already been inflated. The
 * overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated versions.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.R;

/**
 * Typed holder for fragment_hd_app_manage, a layout with no id'd views; only its root is bound.
 */
public abstract class FragmentHdAppManageBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, so the subclass passes only the component, the root and a local field
   * count.
   */
  protected FragmentHdAppManageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHdAppManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHdAppManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params; when it is true, the inflated
    // view is also added to root.
    return ViewDataBinding.<FragmentHdAppManageBinding>inflateInternal(inflater, R.layout.fragment_hd_app_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHdAppManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHdAppManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller gives the root layout params when
    // placing it.
    return ViewDataBinding.<FragmentHdAppManageBinding>inflateInternal(inflater, R.layout.fragment_hd_app_manage, null, false, component);
  }

  public static FragmentHdAppManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_hd_app_manage, or the cast fails.
   */
  @Deprecated
  public static FragmentHdAppManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if bind returns a binding generated for this layout id.
    return (FragmentHdAppManageBinding)bind(component, view, R.layout.fragment_hd_app_manage);
  }
}
