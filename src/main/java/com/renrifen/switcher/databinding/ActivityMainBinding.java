/*
 * Declares typed references to the views of activity_main, plus static factories that produce a
 * binding for that layout. Every inflate or bind call ends in a ViewDataBinding library call that
 * inflates the layout, or walks an inflated one, and constructs the concrete
 * ActivityMainBindingImpl. That subclass's constructor fills each final field exactly once. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated component-taking versions.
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

import com.renrifen.switcher.R;

/**
 * Typed holder for activity_main, the transfer hub: one clickable LinearLayout per entry, the
 * app-download row (hidden until the ad config shows it) and the banner container.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is final and assigned only in the constructor, so callers see
   * the same view for the binding's whole life.
   */
  @NonNull
  public final LinearLayout layoutAppDownload;

  @NonNull
  public final LinearLayout layoutMenuNewPhone;

  @NonNull
  public final LinearLayout layoutMenuOldPhone;

  @NonNull
  public final LinearLayout layoutWeiXin;

  @NonNull
  public final LinearLayout linearAd;

  @NonNull
  public final LinearLayout linearBanJia;

  @NonNull
  public final LinearLayout linearHuChuan;

  @NonNull
  public final LinearLayout linearProjection;

  @NonNull
  public final LinearLayout linearVip;

  @NonNull
  public final LinearLayout linearWenDangQianYi;

  @NonNull
  public final LinearLayout linearZhiDingYiQianYi;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutAppDownload, LinearLayout layoutMenuNewPhone,
      LinearLayout layoutMenuOldPhone, LinearLayout layoutWeiXin, LinearLayout linearAd,
      LinearLayout linearBanJia, LinearLayout linearHuChuan, LinearLayout linearProjection,
      LinearLayout linearVip, LinearLayout linearWenDangQianYi,
      LinearLayout linearZhiDingYiQianYi) {
    // The base class records the root and the local field count before any view is stored; the
    // subclass passes 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAppDownload = layoutAppDownload;
    this.layoutMenuNewPhone = layoutMenuNewPhone;
    this.layoutMenuOldPhone = layoutMenuOldPhone;
    this.layoutWeiXin = layoutWeiXin;
    this.linearAd = linearAd;
    this.linearBanJia = linearBanJia;
    this.linearHuChuan = linearHuChuan;
    this.linearProjection = linearProjection;
    this.linearVip = linearVip;
    this.linearWenDangQianYi = linearWenDangQianYi;
    this.linearZhiDingYiQianYi = linearZhiDingYiQianYi;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with DataBindingUtil,
    // then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated view; when it
    // is true, the view is also added to root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root's layout_ attributes have nothing to resolve
    // against, so the caller supplies layout params when adding the view.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than creating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_main, or the cast fails.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
