/*
 * Declares the typed handle for the recent_file_group_item layout. It holds four child views as
 * final public fields and offers static inflate and bind entry points. Each entry point routes
 * through ViewDataBinding, which builds the concrete binding for that layout and fills the fields
 * once in its constructor.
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

import com.renrifen.switcher.R;

public abstract class RecentFileGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final RecyclerView mGridList;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNum;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views are stored
   * as given and never reassigned.
   */
  protected RecentFileGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutMore, RecyclerView mGridList, TextView textName, TextView textNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMore = layoutMore;
    this.mGridList = mGridList;
    this.textName = textName;
    this.textNum = textNum;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated view is
   * added to root.
   */
  @NonNull
  public static RecentFileGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentFileGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentFileGroupItemBinding>inflateInternal(inflater, R.layout.recent_file_group_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and the view is not attached
   * anywhere.
   */
  @NonNull
  public static RecentFileGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentFileGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecentFileGroupItemBinding>inflateInternal(inflater, R.layout.recent_file_group_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The cast assumes the view came from
   * recent_file_group_item.
   */
  public static RecentFileGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentFileGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecentFileGroupItemBinding)bind(component, view, R.layout.recent_file_group_item);
  }
}
