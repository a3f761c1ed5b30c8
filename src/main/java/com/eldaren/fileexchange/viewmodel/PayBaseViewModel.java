package com.eldaren.fileexchange.viewmodel;

import com.landerex.hdads.AdHdManage;
import com.landerex.lib.application.HdAppManager;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.dialogs.AppProgressDialog;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.viewmodel.callbacks.PayHdViewModelCallbacks;
import com.renrifen.standin.billing.BillingStandIn;

/**
 * orders() puts a progress dialog over the current top activity and hands the order to the billing
 * service; its answer closes the dialog and reaches the callback. init and onDestroy add nothing
 * beyond the base class.
 */
public class PayBaseViewModel extends BaseViewModel<PayHdViewModelCallbacks> {

    private String nonce_str= "";

    public void orders(){
        AppProgressDialog.showDialog(HdAppManager.getInstance().getTopActivity(), "支付中...");
        long out_trade_no1 = System.currentTimeMillis();
        BillingStandIn.pay(String.valueOf(out_trade_no1), AdHdManage.getAdManage().getConfigAd().getVipPrice(),
                new BillingStandIn.OnPayResultListener() {
                    @Override
                    public void onPayResult(boolean paid) {
                        AppProgressDialog.onDismiss();
                        // An unpaid order is reported like the other view models report a result
                        // with nothing to show.
                        if (paid) {
                            getOnViewModelCallback().onSuccess();
                        } else {
                            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("未支付", R.mipmap.data_empty));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void init() {

    }
}
