/*
 * Exposes the views of the activity_hd_projection_screen_tab layout: a tab strip, a ViewPager, two
 * text views for device and Wi-Fi names, and several containers. Callers inflate the layout or
 * bind an existing hierarchy through the static factories. Overloads without a component forward
 * to the deprecated ones with DataBindingUtil's default component, which pass the layout id to
 * ViewDataBinding to create or find the concrete binding. The protected constructor stores every
 * view once, and the concrete class also keeps the binding of a device list layout included in one
 * container.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renrifen.switcher.R;
import com.kekstudio.dachshundtablayout.DachshundTabLayout;

public abstract class ActivityHdProjectionScreenTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearBottomDevice;

  /**
   * This frame is the parent of the included device list layout, whose binding the concrete class
   * keeps apart from these public fields.
   */
  @NonNull
  public final FrameLayout linearDeviceList;

  @NonNull
  public final LinearLayout linearProjectionScreenBody;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final DachshundTabLayout tabLayout;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textWifiName;

  /**
   * Subclasses pass views already located in the inflated hierarchy in this parameter order, which
   * the concrete class follows when it casts from its slot array.
   */
  protected ActivityHdProjectionScreenTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearBottomDevice, FrameLayout linearDeviceList,
      LinearLayout linearProjectionScreenBody, ViewPager mViewPager, DachshundTabLayout tabLayout,
      TextView textDeviceName, TextView textWifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearBottomDevice = linearBottomDevice;
    this.linearDeviceList = linearDeviceList;
    this.linearProjectionScreenBody = linearProjectionScreenBody;
    this.mViewPager = mViewPager;
    this.tabLayout = tabLayout;
    this.textDeviceName = textDeviceName;
    this.textWifiName = textWifiName;
  }

  @NonNull
  public static ActivityHdProjectionScreenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers that never supply one share the same
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdProjectionScreenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only provides
    // layout parameters, or none when null.
    return ViewDataBinding.<ActivityHdProjectionScreenTabBinding>inflateInternal(inflater, R.layout.activity_hd_projection_screen_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHdProjectionScreenTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdProjectionScreenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false produce a detached hierarchy for callers that place it themselves.
    return ViewDataBinding.<ActivityHdProjectionScreenTabBinding>inflateInternal(inflater, R.layout.activity_hd_projection_screen_tab, null, false, component);
  }

  public static ActivityHdProjectionScreenTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHdProjectionScreenTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which concrete binding the base class finds or creates for the view,
    // and the cast narrows it to this type.
    return (ActivityHdProjectionScreenTabBinding)bind(component, view, R.layout.activity_hd_projection_screen_tab);
  }
}
