/*
 * Shows a blocking alert after a failed connection that asks whether to open connection help. The
 * positive button starts HelpActivityHdHd from the given activity; the negative button only closes
 * the alert.
 */
package com.eldaren.fileexchange.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.eldaren.fileexchange.HelpActivityHdHd;

/**
 * 连接失败时的帮助提示对话框
 */
public class HdConnectionHelpDialog {

    /**
     * show hd help dialog 帮助对话框
     */
    public static void showHDHelpDialog(Activity activity) {

        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setMessage("连接失败，是否查看连接帮助？");
        // Not cancelable, so the user must choose one of the two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "算了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "查看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HelpActivityHdHd.start(activity);
            }
        });
        alertDialog.show();
    }
}
