/*
 * Shows a non-cancelable alert saying that sending the given transfer type needs a VIP purchase.
 * The buy button opens PayActivityHdHd; the other button only closes the alert.
 */
package com.eldaren.fileexchange.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.eldaren.fileexchange.PayActivityHdHd;

/**
 * 需要購買VIP  对话框提示
 */
public class VipPayDialog {

    public static void showHdVipDialog(Activity activity, String transferType) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        // transferType is joined into the message exactly as given, so callers pass the wording
        // they want shown.
        alertDialog.setMessage("亲 为了持续发展更新，传输" + transferType + "需要购买Vip，谢谢！");
        alertDialog.setCancelable(false);
        // 点击“立即购买”转向付款界面
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "立即购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PayActivityHdHd.start(activity);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "算了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }
}
