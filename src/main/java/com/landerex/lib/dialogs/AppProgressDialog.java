package com.landerex.lib.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Plain progress dialog: a spinning ProgressBar with a message beside it, its views built in
 * code. Only one is shown at a time; showDialog replaces the one showing and onDismiss closes it.
 * Both must run on the main thread.
 */
public class AppProgressDialog extends Dialog {

    private static AppProgressDialog mAppProgressDialog = null;

    private final TextView mMessageView;

    private AppProgressDialog(Activity activity, String message) {
        super(activity);
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(activity, 20);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(activity, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        int size = dp(activity, 36);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        mMessageView = new TextView(activity);
        mMessageView.setTextColor(Color.parseColor("#333333"));
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mMessageView.setText(message);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(activity, 16);
        layout.addView(mMessageView, textParams);

        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back still closes it, so a load that never reports back cannot lock the screen.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 显示加载框
     *
     * @param activity owner of the dialog; nothing is shown when it is null or finishing
     * @param message  text beside the spinner
     */
    public static void showDialog(Activity activity, String message) {
        onDismiss();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        mAppProgressDialog = new AppProgressDialog(activity, message);
        mAppProgressDialog.show();
    }

    /**
     * 关闭加载框
     */
    public static void onDismiss() {
        AppProgressDialog dialog = mAppProgressDialog;
        mAppProgressDialog = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        // A dialog whose activity is already destroyed has lost its window with it.
        if (owner != null && owner.isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }
}
