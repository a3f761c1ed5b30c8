/*
 * Exposes the app-download screen's views as final typed fields, filled once by
 * ActivityHdAppDownloadBindingImpl, and routes every inflate and bind overload to ViewDataBinding
 * with R.layout.activity_hd_app_download.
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

import com.renrifen.switcher.R;

/**
 * Typed holder for activity_hd_app_download: the two app-store name lines and the banner
 * container.
 */
public abstract class ActivityHdAppDownloadBinding extends ViewDataBinding {
  /**
   * This is slot 3 in the Impl's array, yet it is passed first, because the arguments follow this
   * name order; textHarmonyAppName and textOtherAppName come from slots 1 and 2.
   */
  @NonNull
  public final LinearLayout linearAd;

  @NonNull
  public final TextView textHarmonyAppName;

  @NonNull
  public final TextView textOtherAppName;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected ActivityHdAppDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearAd, TextView textHarmonyAppName, TextView textOtherAppName) {
    // The Impl passes 0 local fields, since no observable values are tracked; the three views are
    // then stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearAd = linearAd;
    this.textHarmonyAppName = textHarmonyAppName;
    this.textOtherAppName = textOtherAppName;
  }

  @NonNull
  public static ActivityHdAppDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil; the four-argument overload below does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdAppDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHdAppDownloadBinding>inflateInternal(inflater, R.layout.activity_hd_app_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHdAppDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdAppDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view is left unattached and gets no parent layout params.
    return ViewDataBinding.<ActivityHdAppDownloadBinding>inflateInternal(inflater, R.layout.activity_hd_app_download, null, false, component);
  }

  public static ActivityHdAppDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_hd_app_download, or the cast fails.
   */
  @Deprecated
  public static ActivityHdAppDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands this layout id to ViewDataBinding's static bind, which looks up the binding for that
    // layout.
    return (ActivityHdAppDownloadBinding)bind(component, view, R.layout.activity_hd_app_download);
  }
}
