/*
 * Holds final references to the five id'd views of the projection_local_music_item row, including
 * the BoomMenuButtons menu button. The inflate overloads end in inflateInternal with
 * R.layout.projection_local_music_item, and bind wraps an existing view of that layout.
 * ProjectionLocalMusicItemBindingImpl keeps the root FrameLayout private and passes slots 5, 1, 4,
 * 3 and 2 of its id map in field order. No layout variables exist, so callers fill the views
 * themselves.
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

import com.nightonke.boommenus.BoomMenuButtons;

import com.renrifen.switcher.R;

/**
 * Typed holder for projection_local_music_item: one local music row with name, size and
 * duration, plus the pop-up menu button bmb2.
 */
public abstract class ProjectionLocalMusicItemBinding extends ViewDataBinding {
  /**
   * Slot 5 of the Impl's id map, placed after the text views in layout order.
   */
  @NonNull
  public final BoomMenuButtons bmb2;

  /**
   * Unlike the music file row, layoutItem here is a child of the root FrameLayout, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textFileSize;

  @NonNull
  public final TextView textName;

  /**
   * Subclasses pass the views in the order of the fields above.
   */
  protected ProjectionLocalMusicItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BoomMenuButtons bmb2, LinearLayout layoutItem, TextView textDuration,
      TextView textFileSize, TextView textName) {
    // The Impl passes 0 fields because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.bmb2 = bmb2;
    this.layoutItem = layoutItem;
    this.textDuration = textDuration;
    this.textFileSize = textFileSize;
    this.textName = textName;
  }

  @NonNull
  public static ProjectionLocalMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectionLocalMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the row its layout params, and attachToRoot decides whether the row is also added
    // now.
    return ViewDataBinding.<ProjectionLocalMusicItemBinding>inflateInternal(inflater, R.layout.projection_local_music_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProjectionLocalMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProjectionLocalMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Unparented inflation: the root's layout params are dropped until the caller adds the view.
    return ViewDataBinding.<ProjectionLocalMusicItemBinding>inflateInternal(inflater, R.layout.projection_local_music_item, null, false, component);
  }

  public static ProjectionLocalMusicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of projection_local_music_item, or the cast fails.
   */
  @Deprecated
  public static ProjectionLocalMusicItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProjectionLocalMusicItemBinding)bind(component, view, R.layout.projection_local_music_item);
  }
}
