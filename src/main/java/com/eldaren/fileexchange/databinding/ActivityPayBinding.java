/*
 * Abstract binding for the activity_pay layout that keeps final references to five of its views: a
 * button, two linear layouts and two text views. Static factories either inflate the layout or
 * attach to a view that is already inflated. Both routes end in ViewDataBinding helpers keyed by
 * R.layout.activity_pay, which build the concrete subclass and hand the found views to the
 * protected constructor. Overloads without a component argument fill in DataBindingUtil's default
 * component.
 */
package com.eldaren.fileexchange.databinding;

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

import com.eldaren.fileexchange.R;

public abstract class ActivityPayBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is never reassigned, so callers can
   * read it directly after inflate or bind returns.
   */
  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout layoutAlipay;

  @NonNull
  public final LinearLayout linearWeiXinPay;

  @NonNull
  public final TextView textPaySuccess;

  @NonNull
  public final TextView textPrice;

  protected ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPay, LinearLayout layoutAlipay, LinearLayout linearWeiXinPay, TextView textPaySuccess,
      TextView textPrice) {
    // The local field count goes to the base class; the concrete subclass passes 0 because it
    // watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.layoutAlipay = layoutAlipay;
    this.linearWeiXinPay = linearWeiXinPay;
    this.textPaySuccess = textPaySuccess;
    this.textPrice = textPrice;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the inflated root is added to root; otherwise root only supplies
    // layout parameters and may be null.
    return ActivityPayBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attaching, so the returned root view is detached until the
    // caller adds it somewhere.
    return ActivityPayBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, null, false, component);
  }

  public static ActivityPayBinding bind(@NonNull View view) {
    return ActivityPayBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_pay layout, because the
    // bind helper picks the binding class by that layout id.
    return (ActivityPayBinding)bind(component, view, R.layout.activity_pay);
  }
}
