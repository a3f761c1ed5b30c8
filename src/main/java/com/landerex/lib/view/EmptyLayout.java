package com.landerex.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landerex.lib.R;
import com.landerex.lib.configs.EmptyConfig;

/**
 * Empty-list hint of the list layouts (activity_list, recycler_layout, ...): an image above a
 * text, centred over the list. showHint fills both from an EmptyConfig and shows the hint,
 * hideHint hides it again.
 */
public class EmptyLayout extends LinearLayout {

    //提示图片
    private ImageView mImageHint;
    //提示文字
    private TextView mTextHint;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageHint = new ImageView(context);
        addView(mImageHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextHint = new TextView(context);
        mTextHint.setGravity(Gravity.CENTER);
        mTextHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextHint.setTextColor(ContextCompat.getColor(context, R.color.text_919191));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        addView(mTextHint, textParams);
    }

    /**
     * 显示提示
     * A resId of 0 shows the text without an image.
     */
    public void showHint(EmptyConfig config) {
        if (config.getResId() != 0) {
            mImageHint.setImageResource(config.getResId());
            mImageHint.setVisibility(VISIBLE);
        } else {
            mImageHint.setVisibility(GONE);
        }
        mTextHint.setText(config.getHint());
        setVisibility(VISIBLE);
    }

    /**
     * 隐藏提示
     */
    public void hideHint() {
        setVisibility(GONE);
    }
}
