// Stand-in for the BoomMenu library (renamed package, not served here): a small menu icon in a list row
// whose boom() shows the row's buttons in a dialog and reports the chosen one to the OnBoomListener.
package com.nightonke.boommenus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nightonke.boommenus.BoomButtons.HamButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a three-line menu icon. It does not take taps itself, so a tap on it reaches the row it
 * sits in; the row's click handler calls boom(). The menu lists one button per added builder, in
 * order; picking one reports its index, tapping outside or Back reports a background click, and
 * either closes the menu.
 */
public class BoomMenuButtons extends View {

    private final List<HamButton.Builder> mBuilders = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnBoomListener mOnBoomListener;

    public BoomMenuButtons(Context context) {
        this(context, null);
    }

    public BoomMenuButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF999999);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(dp(2));
    }

    /**
     * Always gives HAM_2, however many builders were added, where the library returns the piece
     * place set on the view.
     */
    public PiecePlaceEnum getPiecePlaceEnum() {
        return PiecePlaceEnum.HAM_2;
    }

    public void clearBuilders() {
        mBuilders.clear();
    }

    public void addBuilder(HamButton.Builder builder) {
        mBuilders.add(builder);
    }

    public void setOnBoomListener(OnBoomListener onBoomListener) {
        mOnBoomListener = onBoomListener;
    }

    /**
     * Shows the menu.
     */
    public void boom() {
        if (mBuilders.isEmpty()) {
            return;
        }
        final OnBoomListener listener = mOnBoomListener;
        Context context = getContext();
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(buttons);
        // The buttons appear as rows of a plain scrolling AlertDialog with no animation, where the
        // library draws them animated over the screen.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(scrollView).create();
        dialog.setCanceledOnTouchOutside(true);

        for (int i = 0; i < mBuilders.size(); i++) {
            final int index = i;
            final HamButton button = mBuilders.get(i).build(context);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClicked(index, button);
                        listener.onBoomWillHide();
                    }
                    dialog.dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onBackgroundClick();
                    listener.onBoomWillHide();
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (listener != null) {
                    listener.onBoomDidShow();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onBoomDidHide();
                }
            }
        });
        if (listener != null) {
            listener.onBoomWillShow();
        }
        dialog.show();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = dp(40);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float halfWidth = dp(8);
        float gap = dp(5);
        for (int i = -1; i <= 1; i++) {
            float y = centerY + i * gap;
            canvas.drawLine(centerX - halfWidth, y, centerX + halfWidth, y, mPaint);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
