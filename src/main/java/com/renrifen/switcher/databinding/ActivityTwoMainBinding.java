/*
 * Exposes the two views of activity_two_main and the static factories that create a binding for
 * it. The inflate overloads create the layout through ViewDataBinding, while the bind overloads
 * wrap a root that has already been inflated. The overloads without a component look up
 * DataBindingUtil's default component and delegate to the deprecated versions, and the concrete
 * subclass passes the bottom bar and the frame in constructor order.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import com.renrifen.switcher.R;

/**
 * Typed holder for activity_two_main: the fragment container vp above the bottom bar bnve.
 */
public abstract class ActivityTwoMainBinding extends ViewDataBinding {
  /**
   * The bottom bar comes from the ashokvarma bottomnavigation library and is assigned once, by the
   * constructor.
   */
  @NonNull
  public final BottomNavigationBar bnve;

  @NonNull
  public final FrameLayout vp;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected ActivityTwoMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationBar bnve, FrameLayout vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnve = bnve;
    this.vp = vp;
  }

  @NonNull
  public static ActivityTwoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless one was registered, and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params; when it is true, the inflated
    // view is also added to root.
    return ViewDataBinding.<ActivityTwoMainBinding>inflateInternal(inflater, R.layout.activity_two_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must give the root layout params when adding it.
    return ViewDataBinding.<ActivityTwoMainBinding>inflateInternal(inflater, R.layout.activity_two_main, null, false, component);
  }

  public static ActivityTwoMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_two_main, or the cast fails.
   */
  @Deprecated
  public static ActivityTwoMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if bind returns a binding generated for this layout id.
    return (ActivityTwoMainBinding)bind(component, view, R.layout.activity_two_main);
  }
}
