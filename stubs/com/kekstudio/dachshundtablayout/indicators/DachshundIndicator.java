// Stand-in for the DachshundTabLayout library (not served here): the line under the selected tab that
// stretches towards the next tab while the pages are swiped and then pulls its tail after it.
package com.kekstudio.dachshundtablayout.indicators;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;

/**
 * Drawn by the DachshundTabLayout it is set on, in the theme's accent colour.
 */
public class DachshundIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mHeight;

    public DachshundIndicator(DachshundTabLayout tabLayout) {
        TypedArray a = tabLayout.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mPaint.setColor(a.getColor(0, 0xFF3F51B5));
        a.recycle();
        mHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                tabLayout.getResources().getDisplayMetrics());
    }

    /**
     * Draws the line at the bottom edge, between the span of the tab the pager is on (from) and
     * the span of the next tab (to), offset being the swipe progress from 0 to 1. The right edge
     * covers its way in the first half of the swipe and the left edge in the second half, so the
     * line stretches and then contracts whichever way the pages move.
     */
    public void draw(Canvas canvas, float fromLeft, float fromRight, float toLeft, float toRight,
                     float offset, int bottom) {
        float rightProgress = Math.min(1f, offset * 2f);
        float leftProgress = Math.max(0f, offset * 2f - 1f);
        float left = fromLeft + (toLeft - fromLeft) * leftProgress;
        float right = fromRight + (toRight - fromRight) * rightProgress;
        mRect.set(left, bottom - mHeight, right, bottom);
        canvas.drawRoundRect(mRect, mHeight / 2f, mHeight / 2f, mPaint);
    }
}
