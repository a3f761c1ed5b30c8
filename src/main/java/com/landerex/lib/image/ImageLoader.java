package com.landerex.lib.image;

import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads images into ImageViews with Glide. The source is a file path, a content uri or a url;
 * for a video file Glide shows a frame of it.
 */
public class ImageLoader {

    /**
     * Corner radius, in dp, of displayFilletImage without a radius argument.
     */
    private static final int DEFAULT_FILLET_RADIUS = 2;

    /**
     * 加载图片
     */
    public static void displayImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param defRes shown while loading and when the image cannot be loaded
     */
    public static void displayImage(ImageView imageView, String url, @DrawableRes int defRes) {
        Glide.with(imageView)
                .load(url)
                .placeholder(defRes)
                .error(defRes)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param defRes shown while loading and when the image cannot be loaded
     */
    public static void displayFilletImage(ImageView imageView, String url, @DrawableRes int defRes) {
        displayFilletImage(imageView, url, DEFAULT_FILLET_RADIUS, defRes);
    }

    /**
     * 加载圆角图片，图片居中裁剪后切圆角
     *
     * @param radius corner radius in dp
     * @param defRes shown while loading and when the image cannot be loaded
     */
    public static void displayFilletImage(ImageView imageView, String url, int radius
            , @DrawableRes int defRes) {
        int radiusPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                imageView.getResources().getDisplayMetrics());
        // RoundedCorners needs a radius above 0.
        if (radiusPx <= 0) {
            radiusPx = 1;
        }
        Glide.with(imageView)
                .load(url)
                .placeholder(defRes)
                .error(defRes)
                .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                .into(imageView);
    }
}
