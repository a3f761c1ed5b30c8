/*
 * Exposes the views of the activity_hd_setting layout: a container, a logo image, a declaration
 * text and five RelativeLayout rows. Static factories inflate the layout or attach to an existing
 * hierarchy. Overloads without a component forward to the deprecated ones with DataBindingUtil's
 * default component, which hand R.layout.activity_hd_setting to ViewDataBinding to create or look
 * up the concrete binding. The protected constructor sets every field once, so callers can keep
 * and reuse these references for as long as the hierarchy exists.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.R;

public abstract class ActivityHdSettingBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ImageView imageLogo;

  public final RelativeLayout linearGrade;

  public final RelativeLayout linearPermissionSetting;

  public final RelativeLayout linearPrivateSetting;

  public final RelativeLayout linearServiceAgreement;

  public final RelativeLayout linearYinSiXieYi;

  public final TextView tvDeclare;

  /**
   * Only subclasses call this, passing the views found in the inflated hierarchy in this parameter
   * order; _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivityHdSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView imageLogo, RelativeLayout linearGrade,
      RelativeLayout linearPermissionSetting, RelativeLayout linearPrivateSetting,
      RelativeLayout linearServiceAgreement, RelativeLayout linearYinSiXieYi, TextView tvDeclare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageLogo = imageLogo;
    this.linearGrade = linearGrade;
    this.linearPermissionSetting = linearPermissionSetting;
    this.linearPrivateSetting = linearPrivateSetting;
    this.linearServiceAgreement = linearServiceAgreement;
    this.linearYinSiXieYi = linearYinSiXieYi;
    this.tvDeclare = tvDeclare;
  }

  @NonNull
  public static ActivityHdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, so every caller without its own
    // component shares the same one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the hierarchy to root; false uses root only
    // for layout parameters, or none if root is null.
    return ViewDataBinding.<ActivityHdSettingBinding>inflateInternal(inflater, R.layout.activity_hd_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHdSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component forwarding as above, for callers that have no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false produce a detached hierarchy that the caller places itself, for example
    // as an activity's content view.
    return ViewDataBinding.<ActivityHdSettingBinding>inflateInternal(inflater, R.layout.activity_hd_setting, null, false, component);
  }

  public static ActivityHdSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHdSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding registered for this layout id on the view, and
    // the cast narrows the result to this type.
    return (ActivityHdSettingBinding)bind(component, view, R.layout.activity_hd_setting);
  }
}
