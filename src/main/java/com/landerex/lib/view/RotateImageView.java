package com.landerex.lib.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * ImageView that turns round and round, like a playing record, while something is in progress
 * (the device search of the projection screens). playMusic starts the turning, stopMusic stops it
 * and puts the image upright again.
 */
public class RotateImageView extends ImageView {

    //旋转一圈的时间(毫秒)
    private static final long ROTATE_DURATION = 2000;

    private ObjectAnimator mRotateAnimator = null;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始旋转
     * Calling it while already turning keeps the running turn.
     */
    public void playMusic() {
        if (mRotateAnimator == null) {
            mRotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            mRotateAnimator.setDuration(ROTATE_DURATION);
            mRotateAnimator.setInterpolator(new LinearInterpolator());
            mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        if (!mRotateAnimator.isStarted()) {
            mRotateAnimator.start();
        }
    }

    /**
     * 停止旋转
     */
    public void stopMusic() {
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
        }
        setRotation(0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // An endless animation would otherwise keep running for a view that is gone.
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
