/*
 * Non-cancelable two-button prompt built from the dialog_sms layout. Both buttons share one click
 * handler, which sends a close tap to onClose and an open tap to onAgree, then dismisses the
 * dialog. setOnSmsClickListener has to be called before the dialog is shown, because both taps
 * call the listener directly.
 */
package com.eldaren.fileexchange.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.eldaren.fileexchange.R;

/**
 * 短信功能开启提示对话框
 */
public class HDSMSDialog extends Dialog {

    private Context context = null;
    private OnSmsClickListener onSmsClickListener = null;

    public HDSMSDialog(@NonNull Context context) {
        super(context, com.landerex.lib.R.style.PublicDialogStyle);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = getLayoutInflater();
        View mView = inflater.inflate(R.layout.dialog_sms, null, false);
        setContentView(mView);
        // Back presses and outside taps do not close it, so the two buttons are the only way out.
        setCancelable(false);
        mView.findViewById(R.id.textColse).setOnClickListener(onClickListener);
        mView.findViewById(R.id.textOpen).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.textColse) {
                onSmsClickListener.onClose();
            } else if (id == R.id.textOpen) {
                onSmsClickListener.onAgree();
            }

            // Dismisses after either button, once the listener call has returned.
            dismiss();
        }
    };

    public void setOnSmsClickListener(OnSmsClickListener onSmsClickListener) {
        this.onSmsClickListener = onSmsClickListener;
    }

    public interface OnSmsClickListener {
        void onClose();

        void onAgree();
    }
}
