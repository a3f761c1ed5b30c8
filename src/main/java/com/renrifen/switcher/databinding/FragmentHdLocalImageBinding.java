/*
 * Offers typed access to the list and refresh views of fragment_hd_local_image, plus static
 * factories that inflate that layout or wrap a root that already exists. Each path ends in a
 * ViewDataBinding library call that constructs the concrete subclass, whose constructor assigns
 * both final fields once. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated component-taking versions.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.renrifen.switcher.R;

/**
 * Typed holder for fragment_hd_local_image: the image-folder list inside a refresh layout.
 */
public abstract class FragmentHdLocalImageBinding extends ViewDataBinding {
  /**
   * A RecyclerView, so it shows nothing until the caller sets a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView mListView;

  /**
   * The refresh wrapper comes from the scwang SmartRefreshLayout library; refresh and load
   * callbacks are registered on it by the caller.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected FragmentHdLocalImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mListView, SmartRefreshLayout mRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mListView = mListView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @NonNull
  public static FragmentHdLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHdLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params; when it is true, the inflated
    // view is also added to root.
    return ViewDataBinding.<FragmentHdLocalImageBinding>inflateInternal(inflater, R.layout.fragment_hd_local_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHdLocalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHdLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not applied
    // until it is placed.
    return ViewDataBinding.<FragmentHdLocalImageBinding>inflateInternal(inflater, R.layout.fragment_hd_local_image, null, false, component);
  }

  public static FragmentHdLocalImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_hd_local_image, or the cast fails.
   */
  @Deprecated
  public static FragmentHdLocalImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if bind returns a binding generated for this layout id.
    return (FragmentHdLocalImageBinding)bind(component, view, R.layout.fragment_hd_local_image);
  }
}
