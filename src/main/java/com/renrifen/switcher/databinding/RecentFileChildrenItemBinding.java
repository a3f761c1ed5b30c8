/*
 * Gives typed access to the four views of recent_file_children_item that carry ids. Every inflate
 * overload and both bind forms end in ViewDataBinding, which builds the generated subclass from
 * the layout id and passes it the views found. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones, so inflating always resolves
 * the same layout in the same way. The fields are final and set once in the constructor, so a
 * binding stays tied to the views of one inflated layout.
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

/**
 * Holds the four views of recent_file_children_item that carry ids.
 * RecentFileChildrenItemBindingImpl fills them from the inflated layout.
 */
public abstract class RecentFileChildrenItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final RecyclerView mGridList;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNum;

  /**
   * Views arrive in the order layoutMore, mGridList, textName, textNum. Subclasses must pass
   * them in that order.
   */
  protected RecentFileChildrenItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutMore, RecyclerView mGridList, TextView textName,
      TextView textNum) {
    // The superclass takes the root and the local field count before the views are stored; the
    // four final fields can be assigned only in this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMore = layoutMore;
    this.mGridList = mGridList;
    this.textName = textName;
    this.textNum = textNum;
  }

  @NonNull
  public static RecentFileChildrenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a caller without its own DataBindingComponent gets
    // the same binding as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentFileChildrenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for it; the type argument only sets the return type.
    return ViewDataBinding.<RecentFileChildrenItemBinding>inflateInternal(inflater, R.layout.recent_file_children_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecentFileChildrenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentFileChildrenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is neither attached nor given layout params by a
    // parent; the caller adds getRoot() itself.
    return ViewDataBinding.<RecentFileChildrenItemBinding>inflateInternal(inflater, R.layout.recent_file_children_item, null, false, component);
  }

  public static RecentFileChildrenItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of recent_file_children_item, or the cast fails.
   */
  @Deprecated
  public static RecentFileChildrenItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecentFileChildrenItemBinding)bind(component, view, R.layout.recent_file_children_item);
  }
}
