/*
 * Exposes the QR code layout activity_hd_qrcode as two typed fields, a hint TextView and a
 * ZXingView scanner, with static factories that inflate the layout or bind an existing hierarchy.
 * Overloads without a component forward to their deprecated twins with DataBindingUtil's default
 * component. Those twins pass the layout id to ViewDataBinding, which creates or returns the
 * concrete binding.
 */
package com.renrifen.switcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.renrifen.switcher.R;

public abstract class ActivityHdQrcodeBinding extends ViewDataBinding {
  public final TextView textHint;

  public final ZXingView zxingview;

  /**
   * Subclasses supply both views from the inflated hierarchy; _localFieldCount tells the base
   * class how many observable fields to watch.
   */
  protected ActivityHdQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textHint, ZXingView zxingview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textHint = textHint;
    this.zxingview = zxingview;
  }

  @NonNull
  public static ActivityHdQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the hierarchy joins root; when false, root at most supplies layout
    // parameters.
    return ViewDataBinding.<ActivityHdQrcodeBinding>inflateInternal(inflater, R.layout.activity_hd_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHdQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false inflate a standalone hierarchy without parent layout parameters.
    return ViewDataBinding.<ActivityHdQrcodeBinding>inflateInternal(inflater, R.layout.activity_hd_qrcode, null, false, component);
  }

  public static ActivityHdQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHdQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the concrete binding the base class finds or creates for the view, and
    // the cast narrows the result.
    return (ActivityHdQrcodeBinding)bind(component, view, R.layout.activity_hd_qrcode);
  }
}
