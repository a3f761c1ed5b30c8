/*
 * Exposes the views of the activity_hd_local_video layout as typed final fields and provides
 * static factories that either inflate that layout or attach to a hierarchy already inflated from
 * it. Each inflate or bind overload without a component argument forwards to its deprecated twin
 * with DataBindingUtil's default component. Those twins pass R.layout.activity_hd_local_video to
 * ViewDataBinding, which builds the concrete binding. The protected constructor fills the fields
 * once, so callers hold fixed references to the refresh layout, its list, the footer and the two
 * containers.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrifen.switcher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public abstract class ActivityHdLocalVideoBinding extends ViewDataBinding {
  public final ClassicsFooter footer;

  public final LinearLayout linearFooterContent;

  public final LinearLayout linearListLayout;

  public final RecyclerView mListView;

  public final SmartRefreshLayout mRefreshLayout;

  /**
   * Only subclasses construct this, passing views already found in the inflated hierarchy;
   * _localFieldCount tells the base class how many observable fields it must watch.
   */
  protected ActivityHdLocalVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsFooter footer, LinearLayout linearFooterContent, LinearLayout linearListLayout,
      RecyclerView mListView, SmartRefreshLayout mRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.linearFooterContent = linearFooterContent;
    this.linearListLayout = linearListLayout;
    this.mListView = mListView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @NonNull
  public static ActivityHdLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds process-wide, so callers without
    // their own component all share it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the new hierarchy to root, while false uses
    // root only for layout parameters, or none when root is null.
    return ViewDataBinding.<ActivityHdLocalVideoBinding>inflateInternal(inflater, R.layout.activity_hd_local_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHdLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false give a detached hierarchy with no parent layout parameters, which suits
    // callers that set the content view themselves.
    return ViewDataBinding.<ActivityHdLocalVideoBinding>inflateInternal(inflater, R.layout.activity_hd_local_video, null, false, component);
  }

  public static ActivityHdLocalVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHdLocalVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding registered for this layout id on the view, and
    // the cast narrows it to this type.
    return (ActivityHdLocalVideoBinding)bind(component, view, R.layout.activity_hd_local_video);
  }
}
