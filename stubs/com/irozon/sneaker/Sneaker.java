// Stand-in for the Sneaker library (not served here): a banner with a title and a message shown at the
// top of an activity's content, hidden after a few seconds or when told.
package com.irozon.sneaker;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Built per activity with {@link #with(Activity)}, filled with setTitle/setMessage/autoHide and
 * shown with a sneak method. The banner is laid over the activity's content view.
 */
public class Sneaker {

    private static final long AUTO_HIDE_DELAY = 3000;
    private static final int WARNING_COLOR = 0xFFFFA000;

    private final Activity mActivity;
    private String mTitle = "";
    private String mMessage = "";
    private boolean mAutoHide = true;
    private View mBanner;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private Sneaker(Activity activity) {
        mActivity = activity;
    }

    public static Sneaker with(Activity activity) {
        return new Sneaker(activity);
    }

    public Sneaker setTitle(String title) {
        mTitle = title;
        return this;
    }

    public Sneaker setMessage(String message) {
        mMessage = message;
        return this;
    }

    /**
     * Whether the banner goes away by itself; when false it stays until hide().
     */
    public Sneaker autoHide(boolean autoHide) {
        mAutoHide = autoHide;
        return this;
    }

    /**
     * Shows the banner in the warning colour, replacing one this Sneaker already shows.
     */
    public void sneakWarning() {
        hide();
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        LinearLayout banner = new LinearLayout(mActivity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(WARNING_COLOR);
        int padding = dp(16);
        banner.setPadding(padding, padding + statusBarOverlap(content), padding, padding);
        banner.setElevation(dp(8));

        if (mTitle != null && mTitle.length() > 0) {
            TextView title = new TextView(mActivity);
            title.setText(mTitle);
            title.setTextColor(0xFFFFFFFF);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            banner.addView(title);
        }
        if (mMessage != null && mMessage.length() > 0) {
            TextView message = new TextView(mActivity);
            message.setText(mMessage);
            message.setTextColor(0xFFFFFFFF);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            banner.addView(message);
        }

        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mBanner = banner;
        if (mAutoHide) {
            banner.postDelayed(mHideRunnable, AUTO_HIDE_DELAY);
        }
    }

    /**
     * Removes the banner if it is shown.
     */
    public void hide() {
        View banner = mBanner;
        mBanner = null;
        if (banner == null) {
            return;
        }
        banner.removeCallbacks(mHideRunnable);
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    /**
     * How far the status bar reaches into the content view, for screens drawn behind it.
     */
    private int statusBarOverlap(View content) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(content);
        if (insets == null) {
            return 0;
        }
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        int[] location = new int[2];
        content.getLocationInWindow(location);
        return Math.max(0, statusBars.top - location[1]);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }
}
