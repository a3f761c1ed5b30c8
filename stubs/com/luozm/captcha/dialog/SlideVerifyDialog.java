// Stand-in for the luozm Captcha library (not served here): the slide-to-verify dialog. The user drags
// the slider from its start to the end to pass; the dialog then closes and tells the listener.
package com.luozm.captcha.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shown by showDialog() only when built with isShow true. It cannot be dismissed any other way
 * than by passing. A slide that stops short of the end springs back to the start; taps on the
 * track away from the thumb do not move it.
 */
public class SlideVerifyDialog extends Dialog {

    /**
     * Told when the user has slid to the end.
     */
    public interface OnSlideVerifyListener {
        void verifyPass();
    }

    private final boolean mShow;
    private final OnSlideVerifyListener mListener;

    public SlideVerifyDialog(Context context, boolean isShow, OnSlideVerifyListener listener) {
        super(context);
        mShow = isShow;
        mListener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(24);
        layout.setPadding(padding, padding, padding, padding);

        TextView hint = new TextView(context);
        hint.setText("拖动滑块到最右边完成验证");
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        hint.setGravity(Gravity.CENTER);
        layout.addView(hint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        final SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setProgress(0);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = dp(20);
        layout.addView(seekBar, barParams);

        seekBar.setOnTouchListener(new View.OnTouchListener() {
            private boolean ignoring;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ignoring = !isOnThumb(seekBar, event.getX());
                }
                boolean ignore = ignoring;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    ignoring = false;
                }
                return ignore;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (bar.getProgress() >= bar.getMax()) {
                    dismiss();
                    if (mListener != null) {
                        mListener.verifyPass();
                    }
                } else {
                    bar.setProgress(0);
                }
            }
        });
        setContentView(layout);
    }

    /**
     * Shows the dialog if it was built to be shown.
     */
    public void showDialog() {
        if (mShow) {
            show();
        }
    }

    private boolean isOnThumb(SeekBar seekBar, float x) {
        Drawable thumb = seekBar.getThumb();
        if (thumb == null) {
            return true;
        }
        Rect bounds = thumb.getBounds();
        float offset = seekBar.getPaddingLeft() - seekBar.getThumbOffset();
        int slop = dp(16);
        return x >= offset + bounds.left - slop && x <= offset + bounds.right + slop;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
