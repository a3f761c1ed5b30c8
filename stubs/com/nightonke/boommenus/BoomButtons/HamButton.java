// Stand-in for the BoomMenu library (renamed package, not served here): the wide menu button with an
// icon, a text and a smaller second text, and its Builder.
package com.nightonke.boommenus.BoomButtons;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the menu: icon on the left, text with the sub text below it on the right.
 */
public class HamButton extends BoomButton {

    HamButton(Context context, Builder builder) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(16), dp(12), dp(16), dp(12));
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setBackground(a.getDrawable(0));
        a.recycle();

        if (builder.normalImageRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(builder.normalImageRes);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams iconParams = new LayoutParams(dp(40), dp(40));
            iconParams.rightMargin = dp(16);
            addView(icon, iconParams);
        }

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView text = new TextView(context);
        text.setText(builder.normalText);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTextColor(0xFF333333);
        texts.addView(text);
        if (!TextUtils.isEmpty(builder.subNormalText)) {
            TextView subText = new TextView(context);
            subText.setText(builder.subNormalText);
            subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            subText.setTextColor(0xFF999999);
            texts.addView(subText);
        }
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Describes a button; BoomMenuButtons builds the view when its menu is shown.
     */
    public static class Builder {
        private int normalImageRes;
        private String normalText;
        private String subNormalText;

        public Builder() {
        }

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder normalText(String normalText) {
            this.normalText = normalText;
            return this;
        }

        public Builder subNormalText(String subNormalText) {
            this.subNormalText = subNormalText;
            return this;
        }

        /**
         * The button view for this description (called by BoomMenuButtons).
         */
        public HamButton build(Context context) {
            return new HamButton(context, this);
        }
    }
}
