/*
 * Holds the FTP screen's views as typed final fields and routes every inflate and bind overload to
 * ViewDataBinding with R.layout.activity_ftp_manage. ActivityFtpManageBindingImpl supplies the
 * views: it maps the layout into a slot array and hands each slot to the constructor, after which
 * the fields never change.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.R;

/**
 * Typed holder for activity_ftp_manage: the Wi-Fi line, the two hints, the ftp:// address, the
 * open/close button and the ad container.
 */
public abstract class ActivityFtpManageBinding extends ViewDataBinding {
  /**
   * The fields follow name order, not layout order. btnOpen is slot 5 in the Impl's array but is
   * the first constructor argument, while textWifiName, slot 1, is the last.
   */
  @NonNull
  public final Button btnOpen;

  @NonNull
  public final LinearLayout linearAd;

  @NonNull
  public final TextView textHint1;

  @NonNull
  public final TextView textHint2;

  @NonNull
  public final TextView textNetAddress;

  @NonNull
  public final TextView textWifiName;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected ActivityFtpManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpen, LinearLayout linearAd, TextView textHint1, TextView textHint2,
      TextView textNetAddress, TextView textWifiName) {
    // The Impl passes 0 local fields, since this layout observes nothing; the six views below are
    // stored only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.linearAd = linearAd;
    this.textHint1 = textHint1;
    this.textHint2 = textHint2;
    this.textNetAddress = textNetAddress;
    this.textWifiName = textWifiName;
  }

  @NonNull
  public static ActivityFtpManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFtpManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, LayoutInflater adds the inflated view to
    // root; when it is false, root only supplies layout params.
    return ViewDataBinding.<ActivityFtpManageBinding>inflateInternal(inflater, R.layout.activity_ftp_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFtpManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFtpManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent returns the root view unattached and without parent layout params, so the
    // caller must place it, for example with setContentView.
    return ViewDataBinding.<ActivityFtpManageBinding>inflateInternal(inflater, R.layout.activity_ftp_manage, null, false, component);
  }

  public static ActivityFtpManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_ftp_manage, or the cast fails.
   */
  @Deprecated
  public static ActivityFtpManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFtpManageBinding)bind(component, view, R.layout.activity_ftp_manage);
  }
}
