/*
 * Provides typed access to the device-list views of dialog_projection_screen_device_list, along
 * with the static factories that inflate that layout or wrap an inflated one. Every path ends in a
 * ViewDataBinding library call that constructs the concrete subclass, whose constructor fills the
 * four final fields in the order declared here. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated component-taking versions.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.view.RotateImageView;

import com.renrifen.switcher.R;

/**
 * Typed holder for dialog_projection_screen_device_list. The same layout is shown in a dialog and
 * included in activity_hd_projection_screen_tab, whose screen finds these views by id.
 */
public abstract class DialogProjectionScreenDeviceListBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor, like the other three view fields.
   */
  @NonNull
  public final LinearLayout linearSearchDevice;

  /**
   * A plain ListView, so device rows come from an adapter the caller sets.
   */
  @NonNull
  public final ListView mDeviceListView;

  /**
   * Typed as RotateImageView from com.landerex.lib.view rather than a framework view.
   */
  @NonNull
  public final RotateImageView mSearchDevice;

  /**
   * The id is spelled textColse in the layout and in R.id, so the field keeps that spelling.
   */
  @NonNull
  public final TextView textColse;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected DialogProjectionScreenDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearSearchDevice, ListView mDeviceListView,
      RotateImageView mSearchDevice, TextView textColse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearSearchDevice = linearSearchDevice;
    this.mDeviceListView = mDeviceListView;
    this.mSearchDevice = mSearchDevice;
    this.textColse = textColse;
  }

  @NonNull
  public static DialogProjectionScreenDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProjectionScreenDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params; when it is true, the inflated
    // view is also added to root.
    return ViewDataBinding.<DialogProjectionScreenDeviceListBinding>inflateInternal(inflater, R.layout.dialog_projection_screen_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProjectionScreenDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProjectionScreenDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, which suits a dialog that receives its content view directly.
    return ViewDataBinding.<DialogProjectionScreenDeviceListBinding>inflateInternal(inflater, R.layout.dialog_projection_screen_device_list, null, false, component);
  }

  public static DialogProjectionScreenDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of dialog_projection_screen_device_list, or the cast fails.
   */
  @Deprecated
  public static DialogProjectionScreenDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if bind returns a binding generated for this layout id.
    return (DialogProjectionScreenDeviceListBinding)bind(component, view, R.layout.dialog_projection_screen_device_list);
  }
}
