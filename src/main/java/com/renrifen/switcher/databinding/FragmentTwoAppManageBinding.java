/*
 * Exposes the fifteen id'd views of fragment_two_app_manage as public final fields and provides
 * the static inflate and bind calls that create the concrete binding. Two inflate overloads pick
 * DataBindingUtil's default component and delegate to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal with this layout id. bind delegates the same way to the base
 * lookup by layout id. Once the constructor has run, each field points at one view for the life of
 * the binding, so callers can use the tiles and text entries directly.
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
 * Typed holder for fragment_two_app_manage: the four file-type tiles, the labelled entries for
 * projection, folders and tools, and the banner container.
 */
public abstract class FragmentTwoAppManageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutMenuImage;

  @NonNull
  public final LinearLayout layoutMenuMusic;

  @NonNull
  public final LinearLayout layoutMenuVideo;

  @NonNull
  public final LinearLayout layoutMenuWord;

  @NonNull
  public final LinearLayout linearAd;

  @NonNull
  public final TextView textAPKFile;

  @NonNull
  public final TextView textBanJia;

  @NonNull
  public final TextView textCustomProjection;

  @NonNull
  public final TextView textDownloadFile;

  @NonNull
  public final TextView textHelp;

  @NonNull
  public final TextView textImageProjection;

  @NonNull
  public final TextView textMusicProjection;

  @NonNull
  public final TextView textQQFile;

  @NonNull
  public final TextView textVideoProjection;

  @NonNull
  public final TextView textWeiXinFile;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected FragmentTwoAppManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutMenuImage, LinearLayout layoutMenuMusic, LinearLayout layoutMenuVideo,
      LinearLayout layoutMenuWord, LinearLayout linearAd, TextView textAPKFile, TextView textBanJia,
      TextView textCustomProjection, TextView textDownloadFile, TextView textHelp,
      TextView textImageProjection, TextView textMusicProjection, TextView textQQFile,
      TextView textVideoProjection, TextView textWeiXinFile) {
    // The base constructor keeps the root and component. The fifteen assignments after it only
    // copy views that the subclass has already cast.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMenuImage = layoutMenuImage;
    this.layoutMenuMusic = layoutMenuMusic;
    this.layoutMenuVideo = layoutMenuVideo;
    this.layoutMenuWord = layoutMenuWord;
    this.linearAd = linearAd;
    this.textAPKFile = textAPKFile;
    this.textBanJia = textBanJia;
    this.textCustomProjection = textCustomProjection;
    this.textDownloadFile = textDownloadFile;
    this.textHelp = textHelp;
    this.textImageProjection = textImageProjection;
    this.textMusicProjection = textMusicProjection;
    this.textQQFile = textQQFile;
    this.textVideoProjection = textVideoProjection;
    this.textWeiXinFile = textWeiXinFile;
  }

  @NonNull
  public static FragmentTwoAppManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the four-argument overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoAppManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_two_app_manage and returns the binding created
    // for it. With attachToRoot false and a non-null root, root only supplies layout parameters.
    return ViewDataBinding.<FragmentTwoAppManageBinding>inflateInternal(inflater, R.layout.fragment_two_app_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoAppManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoAppManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not turned into layout parameters, so
    // the caller must supply them when adding the view.
    return ViewDataBinding.<FragmentTwoAppManageBinding>inflateInternal(inflater, R.layout.fragment_two_app_manage, null, false, component);
  }

  public static FragmentTwoAppManageBinding bind(@NonNull View view) {
    // Uses the default component, as the one-argument inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_two_app_manage, or the cast fails.
   */
  @Deprecated
  public static FragmentTwoAppManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTwoAppManageBinding)bind(component, view, R.layout.fragment_two_app_manage);
  }
}
