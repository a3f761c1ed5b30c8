package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.application.HdAppManager;
import com.landerex.lib.dialogs.AppProgressDialog;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.PayHdViewModelCallbacks;

/**
 * orders() puts a progress dialog over the current top activity. init and onDestroy add nothing
 * beyond the base class.
 */
public class PayBaseViewModel extends BaseViewModel<PayHdViewModelCallbacks> {

    private String nonce_str= "";

    public void orders(){
        AppProgressDialog.showDialog(HdAppManager.getInstance().getTopActivity(), "支付中...");
        long out_trade_no1 = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void init() {

    }
}
