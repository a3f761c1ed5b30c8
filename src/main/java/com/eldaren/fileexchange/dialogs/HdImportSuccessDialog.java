/*
 * Non-cancelable import-result dialog built from import_success_dialog. Three tappable views share
 * one click handler: the confirm text goes to onAgree, the close icon to onNoAgree, and the pay
 * text to onDaXiePay, and then the dialog closes. The listener must be set before any tap, and
 * setDialogTitle relies on the title view that the constructor looked up.
 */
package com.eldaren.fileexchange.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldaren.fileexchange.R;

/**
 * 导入成功提示对话框
 */
public class HdImportSuccessDialog extends Dialog {

    private Context context = null;
    private TextView textTitle = null;
    private OnImportSuccessListener mImportSuccessListener = null;

    public HdImportSuccessDialog(@NonNull Context context) {
        super(context, com.landerex.lib.R.style.PublicDialogStyle);
        this.context = context;
        initHD();
    }

    private void initHD() {

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.import_success_dialog, null, false);
        setContentView(view);
        setCancelable(false);
        // The confirm text, the close icon and the pay text share one listener, and the confirm
        // label is set here in code.
        TextView textView = (TextView) view.findViewById(R.id.textComplete);
        textView.setOnClickListener(onClickListener);
        view.findViewById(R.id.imageClose).setOnClickListener(onClickListener);
        view.findViewById(R.id.textDaXiePay).setOnClickListener(onClickListener);
        textView.setText("确定");
        // Kept as a field so setDialogTitle can change the heading after construction.
        this.textTitle = (TextView) view.findViewById(R.id.textTitle);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.textComplete) {//兩個按鈕共用一個點击事件
                mImportSuccessListener.onAgree();

            } else if (id == R.id.imageClose) {
                mImportSuccessListener.onNoAgree();

            } else if (id == R.id.textDaXiePay) {
                mImportSuccessListener.onDaXiePay();

            } else if (id == R.id.textDaXiePay) {
                mImportSuccessListener.onNoAgree();

            }

            // Runs after whichever branch matched, so every tap on the three views closes the
            // dialog.
            dismiss();
        }
    };

    /**
     * 设置标题
     */
    public void setDialogTitle(String text) {
        // textTitle comes from findViewById in the constructor. The guard only matters if the
        // layout lacks that id, in which case the call does nothing.
        if (textTitle != null) {
            textTitle.setText(text);
        }
    }

    public void setOnImportSuccessListener(OnImportSuccessListener mImportSuccessListener) {
        this.mImportSuccessListener = mImportSuccessListener;
    }


    public interface OnImportSuccessListener {
        void onAgree();

        void onDaXiePay();

        void onNoAgree();
    }
}
