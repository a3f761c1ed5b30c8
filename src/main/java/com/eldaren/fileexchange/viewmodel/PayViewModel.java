/*
 * View-model for the pay screen: orders shows a payment progress dialog over the activity
 * currently on top, while init and onDestroy add nothing beyond the base class.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.application.AppManager;
import com.cydadex.library.dialogs.AppProgressDialog;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.PayViewModelCallbacks;

public class PayViewModel extends ViewModel<PayViewModelCallbacks> {

    private String nonce_str = "";

    public void orders() {
        AppProgressDialog.showDialog(AppManager.getInstance().getTopActivity(), "支付中...");
        long time = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void init() {
    }

}
