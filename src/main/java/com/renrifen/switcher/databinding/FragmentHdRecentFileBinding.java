/*
 * Holds the views of fragment_hd_recent_file as public final fields and provides static inflate
 * and bind entry points that build the concrete binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Both bind overloads end in the base bind
 * lookup by layout id. Either way the caller gets a subclass whose constructor has already filled
 * every field. The fields are fixed at construction and never reassigned, so a holder of the
 * binding can reach the title, filter tabs, list and refresh layout at any time without
 * findViewById.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.renrifen.switcher.R;

/**
 * Typed holder for fragment_hd_recent_file: the title and the filter row (both hidden until the
 * recent tab shows them), the grouped list in a refresh layout and the banner container.
 */
public abstract class FragmentHdRecentFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearAd;

  @NonNull
  public final LinearLayout linearHeaderContent;

  @NonNull
  public final RecyclerView mListView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView textAllFile;

  @NonNull
  public final TextView textApkFile;

  @NonNull
  public final TextView textBoldTitle;

  @NonNull
  public final TextView textImageFile;

  @NonNull
  public final TextView textVideoFile;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected FragmentHdRecentFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearAd, LinearLayout linearHeaderContent, RecyclerView mListView,
      SmartRefreshLayout mRefreshLayout, TextView textAllFile, TextView textApkFile,
      TextView textBoldTitle, TextView textImageFile, TextView textVideoFile) {
    // The base class sizes its table of observed fields from the local field count; the concrete
    // binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearAd = linearAd;
    this.linearHeaderContent = linearHeaderContent;
    this.mListView = mListView;
    this.mRefreshLayout = mRefreshLayout;
    this.textAllFile = textAllFile;
    this.textApkFile = textApkFile;
    this.textBoldTitle = textBoldTitle;
    this.textImageFile = textImageFile;
    this.textVideoFile = textVideoFile;
  }

  @NonNull
  public static FragmentHdRecentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHdRecentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root, but the binding is still
    // returned, not the parent.
    return ViewDataBinding.<FragmentHdRecentFileBinding>inflateInternal(inflater, R.layout.fragment_hd_recent_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHdRecentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root are not turned into layout
    // parameters until the caller adds the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHdRecentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHdRecentFileBinding>inflateInternal(inflater, R.layout.fragment_hd_recent_file, null, false, component);
  }

  public static FragmentHdRecentFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_hd_recent_file, or the cast fails.
   */
  @Deprecated
  public static FragmentHdRecentFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHdRecentFileBinding)bind(component, view, R.layout.fragment_hd_recent_file);
  }
}
