/*
 * Gives typed access to the single Switch in the activity_hd_private_setting layout and supplies
 * the static factories that produce a binding for it. Inflate and bind overloads without a
 * component delegate to the deprecated overloads with DataBindingUtil's default component. Those
 * overloads pass R.layout.activity_hd_private_setting to ViewDataBinding, which creates or looks
 * up the concrete binding.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.R;

public abstract class ActivityHdPrivateSettingBinding extends ViewDataBinding {
  public final Switch mAdSwitcher;

  /**
   * Subclasses supply the switch found in the inflated hierarchy; _localFieldCount sets how many
   * observable fields the base class tracks.
   */
  protected ActivityHdPrivateSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch mAdSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAdSwitcher = mAdSwitcher;
  }

  @NonNull
  public static ActivityHdPrivateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdPrivateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root, if not null, only lends layout parameters and the caller adds
    // the view itself.
    return ViewDataBinding.<ActivityHdPrivateSettingBinding>inflateInternal(inflater, R.layout.activity_hd_private_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHdPrivateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdPrivateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a hierarchy with no parent and no parent layout parameters.
    return ViewDataBinding.<ActivityHdPrivateSettingBinding>inflateInternal(inflater, R.layout.activity_hd_private_setting, null, false, component);
  }

  public static ActivityHdPrivateSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHdPrivateSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which concrete binding the base class creates or returns for the given
    // view.
    return (ActivityHdPrivateSettingBinding)bind(component, view, R.layout.activity_hd_private_setting);
  }
}
